/*
 * Checked exception that can be built with or without a message.
 */
package io.norvitix.tableschema.exceptions;

public class PrimaryKeyException extends Exception {

    public PrimaryKeyException() {
    }

    public PrimaryKeyException( String msg ) {
        super( msg );
    }
}
