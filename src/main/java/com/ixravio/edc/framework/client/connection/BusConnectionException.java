package com.ixravio.edc.framework.client.connection;

import com.ixravio.edc.core.DIException;

/**
 * This class represents the base connection exception of messaging busses for the EDC
 */
@Deprecated
public class BusConnectionException extends DIException {

    /**
     * Fixed so that serialized instances stay compatible; changing it breaks deserialization of
     * exceptions written with this value.
     */
    private static final long serialVersionUID = -8886854721208063168L;

    /**
     * Creates a new exception.
     */
    public BusConnectionException() {
        super();
    }

    /**
     * Creates a new exception with the given error code.
     * 
     * @param _errorCode
     */
    public BusConnectionException(final long _errorCode) {
        // Each constructor only passes its arguments to DIException. The error code is carried
        // alongside the message; BusConnectionFactory, for example, uses 9 when creation fails.
        super(_errorCode);
    }

    /**
     * Creates a new exception with the given error message.
     * 
     * @param _message
     */
    public BusConnectionException(final String _message) {
        super(_message);
    }

    /**
     * Creates a new exception with the given error message and error code.
     * 
     * @param _message
     * @param _errorCode
     */
    public BusConnectionException(final String _message, final long _errorCode) {
        super(_message, _errorCode);
    }

    /**
     * Creates a new exception with given a throwable cause.
     * 
     * @param _cause a {@link Throwable} the exception is caused from.
     */
    public BusConnectionException(final Throwable _cause) {
        super(_cause);
    }

    /**
     * Creates a new exception with given a throwable cause.
     * 
     * @param _message an error message for this exception.
     * @param _cause a {@link Throwable} the exception is caused from.
     */
    public BusConnectionException(final String _message, final Throwable _cause) {
        super(_message, _cause);
    }

    /**
     * Creates a new exception with given a throwable cause and error code.
     * 
     * @param _message an error message for this exception.
     * @param _cause a {@link Throwable} the exception is caused from.
     * @param _errorCode the error code associated with the exception.
     */
    public BusConnectionException(final String _message, final Throwable _cause, final long _errorCode) {
        super(_message, _cause, _errorCode);
    }
}
