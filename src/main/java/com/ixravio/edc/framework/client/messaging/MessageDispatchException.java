package com.ixravio.edc.framework.client.messaging;

import com.ixravio.edc.core.DIException;

/**
 * generic exception thrown to indicate general dispatching error that does not
 * indicate a failed request but something more general such as a null pointer.
 */
@Deprecated
public class MessageDispatchException extends DIException {

    /**
     * auto generated.
     */
    private static final long serialVersionUID = 6317187006710471744L;

    /**
     * simple constructor.
     */
    public MessageDispatchException() {
        // EncodedRequestHandler implementations throw this for failures outside the request
        // itself. MessageDispatchForwardException builds on this no-argument form and keeps its
        // data in its own fields.
        super();
    }

    /**
     * simple constructor.
     * 
     * @param errorCode
     *            the number representing the error code
     */
    public MessageDispatchException(long errorCode) {
        // Only an error code is set; no message is supplied at this level.
        super(errorCode);
    }

    /**
     * simple constructor.
     * 
     * @param message
     *            the plain text message of the exception
     */
    public MessageDispatchException(String message) {
        super(message);
    }

    /**
     * simple constructor.
     * 
     * @param message
     *            the plain text message of the exception
     * 
     * @param errorCode
     *            the number representing the error code
     */
    public MessageDispatchException(String message, long errorCode) {
        super(message, errorCode);
    }

    /**
     * simple constructor.
     * 
     * @param cause
     *            exception that caused this child exception
     */
    public MessageDispatchException(Throwable cause) {
        super(cause);
    }

    /**
     * simple constructor.
     * 
     * @param message
     *            the plain text message of the exception
     * @param cause
     *            exception that caused this child exception
     */
    public MessageDispatchException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * simple constructor.
     * 
     * @param message
     *            the plain text message of the exception
     * @param cause
     *            exception that caused this child exception
     * @param errorCode
     *            the number representing the error code
     */
    public MessageDispatchException(String message, Throwable cause, long errorCode) {
        // All constructors forward unchanged to DIException. The error code is a plain long, and
        // no range is enforced here.
        super(message, cause, errorCode);
    }
}
