package com.ixravio.system.exception;

/**
 * Carries a checked exception through code that may throw only unchecked ones. The wrapped exception is the cause,
 * and its message is this one's.
 */
public class ExceptionAdapter extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ExceptionAdapter(Exception exception) {
        super(exception == null ? null : exception.toString(), exception);
    }
}
