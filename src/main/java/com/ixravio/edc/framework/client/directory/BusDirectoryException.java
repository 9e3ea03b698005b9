package com.ixravio.edc.framework.client.directory;

import com.ixravio.edc.core.DIException;

/**
 * A checked failure for directory creation, connection and lookup. Every constructor only forwards
 * to the matching DIException constructor, so message, cause and error code handling all come from
 * that class.
 */
@Deprecated
public class BusDirectoryException extends DIException
{
	/**
	 * Keep this value unchanged so instances serialized by other builds can still be read.
	 */
	private static final long serialVersionUID = -29809262698617984L;

	/**
	 * Super constructor
	 */
	public BusDirectoryException()
	{
		super();
	}

	/**
	 * Super constructor
	 *
	 * @param _errorCode
	 *            to be set for the Exception
	 */
	public BusDirectoryException(long _errorCode)
	{
		super(_errorCode);
	}

	/**
	 * Super constructor
	 *
	 * @param _message
	 *            to be associated with error
	 */
	public BusDirectoryException(String _message)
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
	public BusDirectoryException(String _message, long _errCode)
	{
		super(_message, _errCode);
	}

	/**
	 * Super constructor
	 *
	 * @param _cause
	 *            association
	 */
	public BusDirectoryException(Throwable _cause)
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
	public BusDirectoryException(String _message, Throwable _cause)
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
	public BusDirectoryException(String _message, Throwable _cause, long _errCode)
	{
		super(_message, _cause, _errCode);
	}
}
