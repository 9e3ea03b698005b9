package com.ixravio.careaware.ibus.connection.exception;

/**
 * Thrown when an operation on an iBus connection fails: connecting, publishing, requesting,
 * subscribing or configuring the transport.
 */
public class IBusConnectionException extends Exception {
    private static final long serialVersionUID = 1L;

    public IBusConnectionException(String message) {
        super(message);
    }

    public IBusConnectionException(String message, Throwable cause) {
        super(message, cause);
    }

    public IBusConnectionException(Throwable cause) {
        super(cause);
    }
}
