package com.ixravio.management.measurement.comm.message;

import com.ixravio.management.measurement.MeasurementException;

import java.util.logging.Logger;

/**
 * An exception class for notifying any issues with retrieving objects encoded by a serializer.
 * 
 */
public class UnsupportedDataSource extends MeasurementException {
    
    /**
     * Constructs a new measurement message datasource exception with the
     * specified detail message and cause. <p>Note that the detail message
     * associated with <code>cause</code> is <i>not</i> automatically
     * incorporated in this measurement message exception's detail
     * message. 
     *
     * @param log A logger to record info level messages.
     * @param message The detail message.
     * @param cause The cause (which is saved for later retrieval by the
     *           {@link #getCause()} method).  (A <tt>null</tt> value is
     *           permitted, and indicates that the cause is nonexistent or
     *           unknown.)
     */
    public UnsupportedDataSource(Logger log, String message, Throwable cause) {
        super(log, message, cause);
    }

    /**
     * Constructs a new measurement message exception with the
     * specified detail message.
     *
     * @param log A logger to record info level messages.
     * @param message The detail message.
     */
    public UnsupportedDataSource(Logger log, String message) {
        super(log, message);
    }

    /**
     * Constructs a new measurement message exception with the
     * specified cause.
     *
     * @param log A logger to record info level messages.
     * @param cause The cause (which is saved for later retrieval by the
     *           {@link #getCause()} method).  (A <tt>null</tt> value is
     *           permitted, and indicates that the cause is nonexistent or
     *           unknown.)
     */
    public UnsupportedDataSource(Logger log, Throwable cause) {
        super(log, cause);
    }

    /* (non-Javadoc)
     * @see java.lang.Throwable#Throwable(String, Throwable)
     */
    public UnsupportedDataSource(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Provides a serial number for object.
     * 
     * @serial
     */
    private static final long serialVersionUID = 4301765297356381901L;
}
