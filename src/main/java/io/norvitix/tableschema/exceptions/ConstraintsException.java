package io.norvitix.tableschema.exceptions;

/**
 * TODO: this could have reference to offending field name?
 */
public class ConstraintsException extends Exception {

    /**
     * Leaves getMessage() null; the other constructor carries a message.
     */
    public ConstraintsException() {
    }

    public ConstraintsException( String msg ) {
        super( msg );
    }
}
