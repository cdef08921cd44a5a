/*
 * Checked exception that can be built with or without a message.
 */
package io.norvitix.tableschema.exceptions;

public class InvalidCastException extends Exception {

    public InvalidCastException() {
    }

    public InvalidCastException( String msg )
    {
        super( msg );
    }
}
