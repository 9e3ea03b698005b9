package com.ixravio.edc.framework.client.messaging;

import com.ixravio.edc.core.DIException;

/**
 * A checked failure while registering, removing or dispatching to request handlers. Every
 * constructor only forwards to the matching DIException constructor.
 */
@Deprecated
public class RequestHandlerException extends DIException
{
	private static final long serialVersionUID = 1L;

	/**
	 * Super constructor
	 */
	public RequestHandlerException()
	{
		super();
	}

	/**
	 * Super constructor
	 *
	 * @param _errorCode
	 *            to be set for the Exception
	 */
	public RequestHandlerException(long _errorCode)
	{
		super(_errorCode);
	}

	/**
	 * Super constructor
	 *
	 * @param _message
	 *            to be associated with error
	 */
	public RequestHandlerException(String _message)
	{
		super(_message);
	}

	/**
	 * Super constructor
	 *
	 * @param _message
	 *            to be associated with the error
	 * @param _errCode
	 *            the error code
	 */
	public RequestHandlerException(String _message, long _errCode)
	{
		super(_message, _errCode);
	}

	/**
	 * Super constructor
	 *
	 * @param _cause
	 *            association
	 */
	public RequestHandlerException(Throwable _cause)
	{
		super(_cause);
	}

	/**
	 * Super constructor
	 *
	 * @param _message
	 *            to be associated with the error
	 * @param _cause
	 *            association
	 */
	public RequestHandlerException(String _message, Throwable _cause)
	{
		super(_message, _cause);
	}

	/**
	 * Super constructor
	 *
	 * @param _message
	 *            to be associated with the error
	 * @param _cause
	 *            association
	 * @param _errCode
	 *            the error code
	 */
	public RequestHandlerException(String _message, Throwable _cause, long _errCode)
	{
		super(_message, _cause, _errCode);
	}
}
