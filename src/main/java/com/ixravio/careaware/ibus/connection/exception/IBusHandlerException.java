package com.ixravio.careaware.ibus.connection.exception;

/**
 * Thrown by a message or request handler to tell the connection what to do with the message it
 * could not handle.
 */
public class IBusHandlerException extends Exception {
    private static final long serialVersionUID = 1L;

    private final transient FailureAction failureAction;

    public IBusHandlerException(String message, FailureAction failureAction) {
        super(message);
        this.failureAction = failureAction;
    }

    public IBusHandlerException(String message, FailureAction failureAction, Throwable cause) {
        super(message, cause);
        this.failureAction = failureAction;
    }

    public FailureAction getFailureAction() {
        return failureAction;
    }
}
