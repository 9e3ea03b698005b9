package com.ixravio.careaware.core;

/**
 * This class defines the base exception type for CareAware
 */
public class CareAwareException extends Exception {
	
	/**
	 * Fixes the version of the serialized form; changing it makes instances serialized earlier
	 * fail to deserialize.
	 */
	static final long serialVersionUID = -8809073748756114785L;
	
	// internal fields
	private long	m_errorCode;

	/**
	 * Class Constructor
	 */
	public CareAwareException 
	()
	{
		// initialize attributes
		m_errorCode = 0;
	}

	/**
	 * Class Constructor
	 */
	public CareAwareException 
	(
		final long _errorCode // error code of the exception
	)
	{
		// initialize attributes
		m_errorCode = _errorCode;
	}

	/**
	 * Class Constructor
	 */
	public CareAwareException 
	(
		final String _msg // message of the exception
	)
	{
		// hand-off to super constructor
		super(_msg);

		// initialize attributes
		m_errorCode = 0;
	}

	/**
	 * Class Constructor
	 */
	public CareAwareException 
	(
		final String _msg,		// message of the exception 
        final long _errorCode	// error code of the exception
	)
	{
        // hand-off to super constructor
        super(_msg);

		// initialize attributes
		m_errorCode = _errorCode;
	}

    /**
     * Class Constructor
     */
   public CareAwareException 
   (
   		final Throwable _cause  // original exception 
	) 
   	{
   		// Throwable(cause) takes the cause's toString() as this exception's message. The error
   		// code stays 0, the same value as ERROR_SUCCESS.
   		super(_cause);
   		m_errorCode = 0;
   	}

   /**
	 * Class Constructor
	 */
	public CareAwareException 
	(
		final String _msg,  	// message of the exception
        final Throwable _cause, // original exception
        final long _errorCode	// error code of the exception
   ) 
   	{
        // hand-off to super constructor
        super(_msg, _cause);

   		// initialize attributes
   		m_errorCode = _errorCode;
   	}

	/**
	 * Class Constructor
	 */
	public CareAwareException 
	(
		final String _msg, 	 // message of the exception
        final Throwable _cause // original exception
   )
   {
        // hand-off to super constructor
        super(_msg, _cause);

   		// initialize attributes
   		m_errorCode = 0;
   }
 
	// --------- getters and setters

	public long getErrorCode ()
	{
		return m_errorCode;
	}

	/**
	 * The code can change after construction, so a handler can attach a code to an exception that
	 * was built without one.
	 */
	public void setErrorCode 
	(
		final long _errorCode
	)
	{
		m_errorCode = _errorCode;
	}
}
