package com.ixravio.edc.framework.client.filesystem;

import com.ixravio.edc.core.DIException;

/**
 * BusFileSystemException is a DIException which is used to report exceptions that occur while using
 * the {@link BusFileSystem filesystem}.
 * 
 * @see com.ixravio.edc.core.DIException
 */
@Deprecated
public class BusFileSystemException extends DIException {

    /**
     * The serial version id
     */
    private static final long serialVersionUID = -7419696479582100534L;

    /**
     * Constructs a BusFileSystemException exception without a detail message.
     */
    public BusFileSystemException() {
    }

    /**
     * Constructs a BusFileSystemException with the specified error code.
     * 
     * @param errorCode detailed error code as a long
     */
    public BusFileSystemException(long errorCode) {
        // Every constructor only forwards to the DIException constructor with the same arguments.
        // This class adds no fields, so its serialized form is that of DIException plus this
        // serialVersionUID.
        super(errorCode);
    }

    /**
     * Constructs a BusFileSystemException exception with the specified detail message.
     * 
     * @param message the detail message
     */
    public BusFileSystemException(String message) {
        super(message);
    }

    /**
     * Constructs a BusFileSystemException with the specified detailed message and error code.
     * 
     * @param message the detail message
     * @param errorCode detailed error code as a long
     */
    public BusFileSystemException(String message, long errorCode) {
        super(message, errorCode);
    }

    /**
     * Constructs a BusFileSystemException with the specified cause. The cause indicates another
     * exception which caused this exception to be thrown.
     * 
     * @param cause the cause of this exception
     */
    public BusFileSystemException(Throwable cause) {
        super(cause);
    }

    /**
     * Constructs a BusFileSystemException exception with the specified detail message and cause.
     * 
     * @param message the detail message
     * @param cause the cause of this exception
     */
    public BusFileSystemException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructs a BusFileSystemException with the specified detailed message, cause and error code.
     * 
     * @param message the detail message
     * @param cause the cause of this exception
     * @param errorCode detailed error code as a long
     */
    public BusFileSystemException(String message, Throwable cause, long errorCode) {
        // The message, cause and error code are all kept by DIException, not here. Callers should
        // pick the overload matching what they can supply, since this class offers no setters.
        super(message, cause, errorCode);
    }
}
