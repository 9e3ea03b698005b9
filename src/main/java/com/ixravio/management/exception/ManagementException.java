package com.ixravio.management.exception;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Checked exception of the management libraries. The constructors that take a logger also log the
 * exception to it (at FINE).
 */
public class ManagementException extends Exception {

    private static final long serialVersionUID = 2470533712532165283L;

    public ManagementException(Logger logger, Throwable cause) {
        super(cause);
        log(logger);
    }

    public ManagementException(String message, Throwable cause) {
        super(message, cause);
    }

    public ManagementException(Logger logger, String message, Throwable cause) {
        super(message, cause);
        log(logger);
    }

    public ManagementException(Logger logger, String message) {
        super(message);
        log(logger);
    }

    private void log(Logger logger) {
        if (logger != null && logger.isLoggable(Level.FINE)) {
            logger.log(Level.FINE, getMessage(), this);
        }
    }
}
