package com.ixravio.management.measurement.comm.message;

import com.ixravio.management.measurement.MeasurementException;

import java.util.logging.Logger;

/**
 * An <tt>InvalidSerializableObject</tt> represents the situation in which an
 * object that the programmer attempted to serialize during a communication is,
 * in fact, not a subclass of <tt>Serializable</tt>.
 * 
 */
public class InvalidSerializableObject extends MeasurementException
{
	/**
	 * Fixed so serialized instances of this exception stay readable after the class changes.
	 */
	private static final long serialVersionUID = 7950275936986399956L;
	
	/** Creation of an InvalidSerializableObject with a message and cause */
	public InvalidSerializableObject(Logger logger, String message, Throwable cause)
	{
		// Every constructor only forwards to the matching MeasurementException constructor; this
		// class adds no state of its own.
		super(logger, message, cause);
	}
	
	/** Creation of an InvalidSerializableObject with a message only */
	public InvalidSerializableObject(Logger logger, String message)
	{
		super(logger, message);
	}
	
	/** Creation of an InvalidSerializableObject with a cause only */
	public InvalidSerializableObject(Logger logger, Throwable cause)
	{
		super(logger, cause);
	}
	
	/** Creation of an InvalidSerializableObject without a logger */
	public InvalidSerializableObject(String message, Throwable cause)
	{
		super(message, cause);
	}
}
