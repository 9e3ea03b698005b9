/*
 * Unchecked exception for data access failures; unlike CareAwareDataAccessException, callers need
 * not declare it, and it takes no error code.
 */
package com.ixravio.careaware.core.dataaccess;

/**
 * DataAccess specific RuntimeException used to indicate errors accessing data.
 */
public class CareAwareDataAccessRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 5645436847539554815L;

    public CareAwareDataAccessRuntimeException() {
        super();
    }

    public CareAwareDataAccessRuntimeException(final String msg) {
        super(msg);
    }

    /**
     * The cause stays reachable through getCause, so the underlying failure appears in stack
     * traces.
     */
    public CareAwareDataAccessRuntimeException(final String msg, final Throwable e) {
        super(msg, e);
    }
}
