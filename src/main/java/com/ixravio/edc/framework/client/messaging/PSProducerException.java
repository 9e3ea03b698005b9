package com.ixravio.edc.framework.client.messaging;

import com.ixravio.edc.core.DIException;

/**
 * Thrown to indicate a failure in the producer for publish-/subscribe
 * messaging.
 *
 * @deprecated (MDBUS) This functionality is deprecated.
 */
@Deprecated
public class PSProducerException extends DIException {

	/**
	 * Generated serial version id
	 */
	private static final long serialVersionUID = 4471731253181868277L;

    /**
     * @inheritDoc
     */
	public PSProducerException() {
		// Every constructor only delegates to DIException. This type exists so producer failures
		// can be caught apart from other DIExceptions.
		super();
	}

	/**
     * @inheritDoc
	 */
	public PSProducerException(long errorCode) {
		super(errorCode);
	}

	
	/**
     * @inheritDoc
	 */
	public PSProducerException(String message) {
		super(message);
	}

	/**
     * @inheritDoc
	 */
	public PSProducerException(String message, long errorCode) {
		super(message, errorCode);
	}
	
	/**
     * @inheritDoc
	 */
	public PSProducerException(Throwable cause) {
		super(cause);
	}

	/**
     * @inheritDoc
	 */
	public PSProducerException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
     * @inheritDoc
	 */
	public PSProducerException(String message, Throwable cause, long errorCode) {
		super(message, cause, errorCode);
	}
	
}
