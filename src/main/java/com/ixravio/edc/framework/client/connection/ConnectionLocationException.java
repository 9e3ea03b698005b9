/*
 * Raised by a connection location resolver when it cannot resolve a location; every constructor
 * hands its message, cause and numeric error code unchanged to the DIException constructor of the
 * same shape.
 */
package com.ixravio.edc.framework.client.connection;

import com.ixravio.edc.core.DIException;

/**
 * Exception thrown by a connection location resolver if it cannot resolve the connection location.
 * 
 * 
 */
@Deprecated
public class ConnectionLocationException extends DIException {

    /**
     * A fixed serial version keeps serialized instances compatible across builds as long as the
     * class's fields stay unchanged.
     */
    private static final long serialVersionUID = -6450065810658563583L;

    public ConnectionLocationException() {
        super();
    }

    public ConnectionLocationException(long _errorCode) {
        super(_errorCode);
    }

    public ConnectionLocationException(String _message) {
        super(_message);
    }

    public ConnectionLocationException(String _message, long _errorCode) {
        super(_message, _errorCode);
    }

    public ConnectionLocationException(Throwable _cause) {
        super(_cause);
    }

    public ConnectionLocationException(String _message, Throwable _cause) {
        super(_message, _cause);
    }

    /**
     * Takes the cause and the code together.
     */
    public ConnectionLocationException(
            String _message,
            Throwable _cause,
            long _errorCode) {
        super(_message, _cause, _errorCode);
    }

}
