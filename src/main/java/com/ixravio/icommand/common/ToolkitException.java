package com.ixravio.icommand.common;

/**
 * Thrown by the event and response toolkits when connecting, registering a listener or publishing
 * fails.
 */
public class ToolkitException extends Exception {

    private static final long serialVersionUID = 1L;

    public ToolkitException(final String message) {
        super(message);
    }

    public ToolkitException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
