package com.ixravio.management.measurement.comm.message;

/**
 * An <tt>ErrorType</tt> represents the error encountered during the protocol.
 * When an exception is encountered which may impair the communication
 * between parties, an <tt>ErrorType</tt> is used to describe the resultant
 * cause of the problem.
 * 
 */
public class ErrorType
{
	/** Success */
	public static final ErrorType ERROR_OK = new ErrorType(0, "Success");
	
	/** Internal object could not be converted into a serial form */
	public static final ErrorType ERROR_NON_SERIAL = new ErrorType(1, "Unable to serialize");
	
	/** Nested message type */
	public static final ErrorType ERROR_NESTED_MESSAGE = new ErrorType(2, "Nested message");
	
	/** Unknown error type */
	public static final ErrorType ERROR_UNKNOWN = new ErrorType(Integer.MAX_VALUE, "Unknown Error");
	
	/**
	 * Index must equal errorCode for fromInt to work, so new codes must be appended in order.
	 * ERROR_UNKNOWN is excluded on purpose.
	 */
	private static final ErrorType[] types = { ERROR_OK, ERROR_NON_SERIAL, ERROR_NESTED_MESSAGE };
	
	private final int errorCode;
	private final String errorDesc;
	
	/**
	 * Constructs an <tt>ErrorType</tt> using an internal int-flag as a
	 * byte-encoded version of the type. A description is similarly provided.
	 * 
	 * The constructor is private to ensure that the type enum cannot be
	 * extended.
	 * 
	 * @param type Encoding for the error
	 * @param description Human-readable error description
	 */
	private ErrorType(int type, String description)
	{
		errorCode = type;
		errorDesc = description;
	}
	
	/**
	 * Creates an <tt>ErrorType</tt> from the associated byte-encoded version.
	 * 
	 * @param type Byte-encoding of the error type
	 * @return True error type
	 */
	public static ErrorType fromInt(int type)
	{
		// Codes outside 0..2 collapse to the shared ERROR_UNKNOWN, and the original code is lost.
		// Use fromUnknownType to keep it.
		if (type >= 0 && type < types.length)
			return types[type];
		   
		return ERROR_UNKNOWN;
	}
	
	/**
	 * Create a standard <tt>ErrorType</tt> given a flag which was used to 
	 * represent an unknown <tt>ErrorType</tt>. The result carries the unknown
	 * error value, with the original flag as its description.
	 * @param errorCode Byte-encoded error type
	 * @return <tt>ErrorType</tt> to be used
	 */
	public static ErrorType fromUnknownType(int errorCode)
	{
		// This builds a new instance each call. It equals ERROR_UNKNOWN under equals, since only
		// the code is compared, but it is never identical to it. For example, fromUnknownType(7)
		// has description "7".
		return new ErrorType(ERROR_UNKNOWN.getValue(), String.valueOf(errorCode));
	}
	
	/**
	 * Get the byte-encoding for the <tt>ErrorType</tt>
	 * 
	 * @return Byte-encoded error type
	 */
	public int getValue()
	{
		return errorCode;
	}
	
	/**
	 * Get the human-readable description of the error type.
	 * 
	 * @return Human-readable error description
	 */
	public String getDescription()
	{
		return errorDesc;
	}
	
	/** {@inheritDoc} */
	public int hashCode()
	{
		return errorCode;
	}
	
	/** {@inheritDoc} */
	public boolean equals(Object obj)
	{
		// Equality uses only the code, so any instance from fromUnknownType equals ERROR_UNKNOWN.
		return obj instanceof ErrorType && errorCode == ((ErrorType)obj).errorCode;
	}
	
	/** {@inheritDoc} */
	public String toString()
	{
		return new StringBuffer("Error Type: ").append(errorDesc).toString();
	}
}
