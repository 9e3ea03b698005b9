package com.ixravio.management.util;

/**
 * Thrown when no implementation of a service can be found.
 */
public class ServiceLookupException extends Exception {

    private static final long serialVersionUID = -3650514873413393446L;

    public ServiceLookupException(String message) {
        super(message);
    }
}
