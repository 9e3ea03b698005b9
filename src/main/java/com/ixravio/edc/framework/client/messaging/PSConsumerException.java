package com.ixravio.edc.framework.client.messaging;

import com.ixravio.edc.core.DIException;

/**
 * subscription consumer exceptions.
 */
@Deprecated
public class PSConsumerException extends DIException {

    /**
     * auto generated.
     */
    private static final long serialVersionUID = -3558818075294589194L;

    /**
     * simple constructor.
     */
    public PSConsumerException() {
        // Declared by PSConsumerDispatcherFactory.createPSConsumerDispatcher. Every constructor
        // forwards to the DIException constructor of the same shape.
        super();
    }

    /**
     * simple constructor.
     * 
     * @param errorCode
     *            the number representing the error code
     */
    public PSConsumerException(long errorCode) {
        // Only an error code is set; no message is supplied at this level.
        super(errorCode);
    }

    /**
     * simple constructor.
     * 
     * @param message
     *            the plain text message of the exception
     */
    public PSConsumerException(String message) {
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
    public PSConsumerException(String message, long errorCode) {
        super(message, errorCode);
    }

    /**
     * simple constructor.
     * 
     * @param cause
     *            exception that caused this child exception
     */
    public PSConsumerException(Throwable cause) {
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
    public PSConsumerException(String message, Throwable cause) {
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
    public PSConsumerException(String message, Throwable cause, long errorCode) {
        // The full form: localized message, underlying exception, and its error code carried as a
        // long.
        super(message, cause, errorCode);
    }
}
