package com.ixravio.careaware.ibus.container;

/**
 * An unexpected failure of the multi-tenant container.
 */
public class DockerIBusContainerException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public DockerIBusContainerException(Throwable cause) {
        super(cause);
    }
}
