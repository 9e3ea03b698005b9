package com.ixravio.careaware.ibus.connection.exception;

/**
 * Thrown when a reply or a publish acknowledgement does not arrive in time.
 */
public class IBusTimeoutException extends IBusConnectionException {
    private static final long serialVersionUID = 1L;

    public IBusTimeoutException(String message) {
        super(message);
    }
}
