package com.ixravio.edc.core;

/**
 * The base checked exception of the EDC client. Besides its message and cause it carries a numeric
 * error code that callers branch on and that is written into error replies.
 */
public class DIException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * The error code of this exception; 0 when none was given.
     */
    private long m_errorCode;

    public DIException() {
        super();
    }

    public DIException(long _errorCode) {
        super();
        m_errorCode = _errorCode;
    }

    public DIException(String _message) {
        super(_message);
    }

    public DIException(String _message, long _errorCode) {
        super(_message);
        m_errorCode = _errorCode;
    }

    public DIException(Throwable _cause) {
        super(_cause);
    }

    public DIException(String _message, Throwable _cause) {
        super(_message, _cause);
    }

    public DIException(String _message, Throwable _cause, long _errorCode) {
        super(_message, _cause);
        m_errorCode = _errorCode;
    }

    /**
     * @return the error code of this exception, 0 when none was given
     */
    public long getErrorCode() {
        return m_errorCode;
    }
}
