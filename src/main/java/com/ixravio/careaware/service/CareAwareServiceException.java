package com.ixravio.careaware.service;

import com.ixravio.careaware.core.CareAwareException;

/**
 * Checked exception class for Care Aware Services.<br>
 * General exception type for Care Aware Services.  
 * 
 */
public class CareAwareServiceException extends CareAwareException
{
	//this must be defined for proper deserialization
	static final long serialVersionUID = -3753873455031744239L;
	
	/**
	 * initialize without params
	 */
	public CareAwareServiceException()
	{
	}
	
	/**
	 * initialize with exception message
	 * 
	 * @param message
	 */
	public CareAwareServiceException( final String message )
	{
		// All constructors only forward to the matching CareAwareException constructor; this class
		// adds no state of its own beyond the serialVersionUID.
		super( message );
	}
	
	/**
	 * initialize with error code
	 * @param errorCode code that represents current error state
	 */
	public CareAwareServiceException( long errorCode )
	{
		// The error code is a primitive long, so it can never be null; this overload sets no
		// message.
		super( errorCode );
	}
	
	/**
	 * initialize with exception message and error code
	 * @param message exception message
	 * @param errorCode code that represents current error state
	 */
	public CareAwareServiceException( final String message, long errorCode  )
	{
		super( message, errorCode );
	}
	
	/**
	 * initialize with exception cause
	 * 
	 * @param cause
	 */
	public CareAwareServiceException( final Throwable cause ) {
		super( cause );
	}
	
	/**
	 * initialize with exception message and cause
	 * 
	 * @param message
	 * @param cause
	 */
	public CareAwareServiceException( final String message , final Throwable cause )
	{
		super( message , cause );
	}
	
	
	/**
	 * <p>
	 * initialize with exception message, cause and error code number
	 * </p>
	 * @param message
	 * @param cause
	 * @param errorCode
	 */
	public CareAwareServiceException( final String message, final Throwable cause, long errorCode )
	{
		// Argument order is message, cause, code, matching the superclass call.
		super( message, cause, errorCode );
	}
}
