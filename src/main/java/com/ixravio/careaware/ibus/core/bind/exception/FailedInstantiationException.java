package com.ixravio.careaware.ibus.core.bind.exception;

/**
 * Thrown when the ObjectLoader cannot construct or inject an object.
 */
public class FailedInstantiationException extends Exception {

    private static final long serialVersionUID = 1L;

    public FailedInstantiationException(String message) {
        super(message);
    }

    public FailedInstantiationException(String message, Throwable cause) {
        super(message, cause);
    }
}
