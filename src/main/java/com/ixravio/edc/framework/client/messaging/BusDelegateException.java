package com.ixravio.edc.framework.client.messaging;

import com.ixravio.edc.core.DIException;

/**
 * Exceptions for the bus delegate class.
 */
@Deprecated
public class BusDelegateException extends DIException {

    /**
     * auto generated.
     */
    private static final long serialVersionUID = -5983387256814489964L;

    /**
     * simple constructor.
     */
    public BusDelegateException() {
        // Every constructor forwards to the DIException constructor of the same shape; nothing is
        // added here.
        super();
    }

    /**
     * simple constructor.
     * 
     * @param errorCode
     *            the number representing the error code
     */
    public BusDelegateException(long errorCode) {
        super(errorCode);
    }

    /**
     * simple constructor.
     * 
     * @param message
     *            the plain text message of the exception
     */
    public BusDelegateException(String message) {
        // The message-only form, used by ErrorMessageGeneratorFactory when no generator exists for
        // an encoding.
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
    public BusDelegateException(String message, long errorCode) {
        // Used when there is no cause, such as a missing connection manager with error code 14.
        super(message, errorCode);
    }

    /**
     * simple constructor.
     * 
     * @param cause
     *            exception that caused this child exception
     */
    public BusDelegateException(Throwable cause) {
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
    public BusDelegateException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * simple constructor.
     * 
     * @param message the plain text message of the exception
     * @param cause exception that caused this child exception
     * @param errorCode the number representing the error code
     */
    public BusDelegateException(String message, Throwable cause, long errorCode) {
        // The form BusDelegate uses when wrapping a failure: localized message, the lower-level
        // exception, and its error code carried over.
        super(message, cause, errorCode);
    }
}
