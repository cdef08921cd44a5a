/*
 * Checked exception that can be built with or without a message.
 */
package io.norvitix.tableschema.exceptions;

public class TypeInferringException extends Exception {

    public TypeInferringException() {
    }

    public TypeInferringException( String msg ) {
        super( msg );
    }
}
