/*
 * Unchecked base of the registry's failures, so callers need not declare it;
 * ContextUnmodifiableException extends it.
 */
package com.ixravio.system.registry;

/**
 * The base of the registry's failures.
 */
public class RegistryException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public RegistryException() {
        super();
    }

    public RegistryException(String message) {
        super(message);
    }
}
