package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.careaware.core.CareAwareException;

/**
 * Exception for problems communicating with the database over a replica connection.
 */
public class DatabaseReplicationException extends CareAwareException
{
    /**
     * Serialized instances only deserialize against a class with this same value, so changing it
     * breaks compatibility with instances written before the change.
     */
    static final long serialVersionUID = -3003944098527438955L;

    /**
     * Default constructor
     */
    public DatabaseReplicationException()
    {
        super();
    }

    /**
     * Creates an instance with the supplied msg
     *
     * @param msg
     *            the message for the exception
     */
    public DatabaseReplicationException(String msg)
    {
        super(msg);
    }

    /**
     * Creates an instance with the supplied errorCode
     *
     * @param errorCode
     *            the error code for the exception.
     */
    public DatabaseReplicationException(long errorCode)
    {
        super(errorCode);
    }

    /**
     * Creates an instance with the supplied msg and errorCode
     *
     * @param msg
     *            the message for the exception
     * @param errorCode
     *            the error code for the exception.
     */
    public DatabaseReplicationException(String msg, long errorCode)
    {
        super(msg, errorCode);
    }

    /**
     * Creates an instance with the cause being the supplied Throwable
     *
     * @param cause
     *            the Throwable causing the exception
     */
    public DatabaseReplicationException(Throwable cause)
    {
        super(cause);
    }

    /**
     * Creates an instance with the supplied msg and cause
     *
     * @param msg
     *            the message for the exception
     * @param cause
     *            the Throwable causing the exception
     */
    public DatabaseReplicationException(String msg, Throwable cause)
    {
        super(msg, cause);
    }

    /**
     * Creates an instance with the supplied msg, cause and errorCode
     *
     * @param msg
     *            the message for the exception
     * @param cause
     *            the Throwable causing the exception
     * @param errorCode
     *            the error code for the exception.
     */
    public DatabaseReplicationException(String msg, Throwable cause, long errorCode)
    {
        // Every constructor only forwards to CareAwareException, so handling of the message, cause
        // and error code is defined there, not here.
        super(msg, cause, errorCode);
    }
}
