package com.ixravio.careaware.core.dataaccess;

import com.ixravio.careaware.core.CareAwareException;

/**
 * This is the standard checked exception that is used throughout CareAware Services.  It MUST be
 * used to account for any disruption or potential error that a requirement or service has the
 * ability to handle.
 */
public class CareAwareDataAccessException extends CareAwareException {

	/**
	 * Provide serial support.
	 */
	static final long serialVersionUID = 4041676619008450069L;

	/**
	 * A simple no-op constructor.
	 */
	public CareAwareDataAccessException() {
		// All state is kept by CareAwareException; this type lets callers catch data-access
		// failures apart from other CareAware errors.
		super();
	}

	/**
	 * Constructor that just takes a message string.
	 *
	 * @param _message The message String for this exception. Meant to also
	 *                 represent the root cause of the exception.
	 */
	public CareAwareDataAccessException(String _message) {
		super(_message);
	}

    /**
     * Constructor that takes only an errorCode.
     * 
     * @param _errorCode A numeric error code value for this Exception.
     */
	public CareAwareDataAccessException(long _errorCode) {
		super(_errorCode);
	}

    /**
     * Constructor that takes a message and an errorCode.
     *
     * @param _message The message String for this exception. Meant to also
     *                 represent the root cause of the exception.
     * @param _errorCode A numeric error code value for this Exception.
     */
	public CareAwareDataAccessException(String _message, long _errorCode) {
		// DefaultDataAccessConfigImpl.getParameter uses this with code 100 when a requested
		// parameter is absent.
		super(_message, _errorCode);
	}

    /**
     * Constructor that takes only a cause.  The cause should already have a message.
     *
     * @param _cause The inner Throwable instance that caused this CareAwareDataAccessException.
     */
	public CareAwareDataAccessException(Throwable _cause) {
		super(_cause);
	}

    /**
     * Constructor that takes a message and a cause.
     * 
     * @param _message The message String for this exception. Meant to also
     *                 represent the root cause of the exception.
     * @param _cause The inner Throwable instance that caused this CareAwareDataAccessException.
     */
	public CareAwareDataAccessException(String _message, Throwable _cause) {
		super(_message, _cause);
	}

    /**
     * Constructor that takes a message, a cause, and an errorCode.
     *
     * @param _message The message String for this exception. Meant to also
     *                 represent the root cause of the exception.
     * @param _cause The inner Throwable instance that caused this CareAwareDataAccessException.
     * @param _errorCode A numeric error code value for this Exception.
     */
	public CareAwareDataAccessException(String _message, Throwable _cause, long _errorCode) {
		// DataAccessObjectFactory uses this with code 600 when a model class cannot be loaded or
		// instantiated; the cause keeps the original failure.
		super(_message, _cause, _errorCode);
	}

}
