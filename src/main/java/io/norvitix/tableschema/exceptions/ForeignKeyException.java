package io.norvitix.tableschema.exceptions;

/**
 * TODO: this could have names of both fields in the key
 */
public class ForeignKeyException extends Exception {

    /**
     * Checked exception; this form leaves getMessage() returning null.
     */
    public ForeignKeyException() {
    }

    public ForeignKeyException( String msg ) {
        super( msg );
    }
}
