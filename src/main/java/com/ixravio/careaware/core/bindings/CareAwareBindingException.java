package com.ixravio.careaware.core.bindings;

import com.ixravio.careaware.core.CareAwareException;

/**
 * Checked failure type for the bindings layer. Every constructor hands its arguments unchanged to
 * CareAwareException, so the message, cause and error code are stored and reported there.
 */
public class CareAwareBindingException extends CareAwareException {

	/**
	 * Fixed serialization id. Changing it makes instances serialized under the current value fail
	 * to deserialize with InvalidClassException.
	 */
	static final long serialVersionUID = -3753873455031744239L;

	/**
	 * Creates a CareAwareBindingException with no detail message or error.
	 */
	public CareAwareBindingException() {
		super();
	}

    /**
     * Creates a CareAwareBindingException with a detail message.
     *
     */
    public CareAwareBindingException(String reason) {
    	super(reason);
    }

    /**
     * Creates a CareAwareBindingException with an errorCode.
     *
     */
    public CareAwareBindingException(long errorCode) {
    	super(errorCode);
    }

    /**
     * Creates a CareAwareBindingException with a detail message
     * and an errorCode.
     *
     */
    public CareAwareBindingException(String reason, long errorCode) {
    	super(reason, errorCode);
    }

    /**
     * Creates a CareAwareBindingException with a Throwable.
     *
     */
    public CareAwareBindingException(Throwable cause) {
    	super(cause);
    }

    /**
     * Creates a CareAwareBindingException with a detail message
     * and a Throwable.
     *
     */
    public CareAwareBindingException(String reason, Throwable cause) {
    	super(reason, cause);
    }

    /**
     * Creates a CareAwareBindingException with a detail message,
     * a Throwable, and an errorCode.
     *
     */
    public CareAwareBindingException(
    	String reason, Throwable cause, long errorCode) {
            super(reason, cause, errorCode);
    }
}
