package com.ixravio.edc.framework.client.service;

import com.ixravio.edc.core.DIException;

/**
 * BusService Exception
 */
@Deprecated
public class BusServiceException
extends DIException {
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = -8149741005495594009L;

    /**
     * Constructor.
     */
    public BusServiceException()
    {
        super();
    }

    /**
     * Constructor.
     *
     * @param errorCode The error code returned from the broker.
     */
    public BusServiceException(long errorCode)
    {
        // Callers in this package pass small fixed codes: 30 with illegalCallerState and
        // nullTranslator, 31 with nullMarshalledObject, 32 with unknownWireFormat and 17 for
        // unexpected throwables.
        super(errorCode);
    }

    /**
     * Constructor.
     *
     * @param message The exception message.
     */
    public BusServiceException(String message)
    {
        super(message);
    }

    /**
     * Constructor.
     *
     * @param message The exception message.
     * @param errorCode The error code returned from the broker.
     */
    public BusServiceException(String message, long errorCode)
    {
        super(message, errorCode);
    }

    /**
     * Constructor.
     *
     * @param cause The exception that cause this exception.
     */
    public BusServiceException(Throwable cause)
    {
        super(cause);
    }

    /**
     * Constructor.
     *
     * @param message The exception message.
     * @param cause The Throwable that cause this exception.
     */
    public BusServiceException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Constructor.
     *
     * @param message The exception message.
     * @param cause The Throwable that cause this exception.
     * @param errorCode The error code returned from the broker.
     */
    public BusServiceException(String message, Throwable cause, long errorCode)
    {
        // Used when wrapping delegate and producer failures, so both the original cause and its
        // error code are kept.
        super(message, cause, errorCode);
    }
}
