package com.ixravio.careaware.ibus.core.bind.exception;

/**
 * Thrown when the ObjectLoader has nothing bound to, and can make nothing for, a requested type or name.
 */
public class MissingBindingException extends Exception {

    private static final long serialVersionUID = 1L;

    public MissingBindingException(String message) {
        super(message);
    }

    public MissingBindingException(String message, Throwable cause) {
        super(message, cause);
    }
}
