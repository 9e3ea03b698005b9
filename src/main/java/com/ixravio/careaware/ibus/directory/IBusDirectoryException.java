/*
 * Checked exception that bus directory operations throw, for instance while the directory is in
 * downtime, with an optional underlying cause.
 */
package com.ixravio.careaware.ibus.directory;

/**
 * Thrown when a bus directory operation fails.
 */
public class IBusDirectoryException extends Exception {
    private static final long serialVersionUID = 1L;

    public IBusDirectoryException(String message) {
        super(message);
    }

    public IBusDirectoryException(String message, Throwable cause) {
        super(message, cause);
    }
}
