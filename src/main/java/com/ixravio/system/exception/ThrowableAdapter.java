package com.ixravio.system.exception;

/**
 * Carries any throwable, an error included, through code that may throw only unchecked exceptions. The wrapped
 * throwable is the cause, and its message is this one's.
 */
public class ThrowableAdapter extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ThrowableAdapter(Throwable throwable) {
        super(throwable == null ? null : throwable.toString(), throwable);
    }
}
