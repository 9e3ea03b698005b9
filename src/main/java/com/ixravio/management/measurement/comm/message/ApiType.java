package com.ixravio.management.measurement.comm.message;

/**
 * An <tt>ApiType</tt> represents the protocol associated with the routine that
 * 'owns' the communication stream. The type-safe enum pattern is utilized to
 * allow for the situation that a case is encountered that is not handled
 * by static cases, in which the eventual type is "unknown."
 * 
 */
public class ApiType
{
	/**
	 * The byte passed to each constant must equal its index in the types array below, because
	 * fromByte looks constants up by index.
	 */
	public static final ApiType API_JAVA = new ApiType((byte)0, "Java"); 
	public static final ApiType API_CPP = new ApiType((byte)1, "CPP");
	public static final ApiType API_COM = new ApiType((byte)2, "COM");
	public static final ApiType API_UAR = new ApiType((byte)3, "UAR");
	public static final ApiType API_UNKNOWN = new ApiType(Byte.MAX_VALUE, "Unknown");
	
	/**
	 * Order is significant: index 0 is API_JAVA through index 3 is API_UAR. API_UNKNOWN is left
	 * out, so its value 127 always falls outside the lookup range.
	 */
	private static final ApiType[] types = { API_JAVA, API_CPP, API_COM, API_UAR };
	
	private final byte value;
	private final String name;
	/**
	 * Internal constructor to facilitate a type-safe enum.
	 * 
	 * @param type The byte-encoded representation
	 * @param id Human-readable representation of the class
	 */
	private ApiType(byte type, String id)
	{
		value = type;
		name = id;
	}
	
	/**
	 * Create an equivalent <tt>ApiType</tt> from a byte-encoded version.
	 * In the case that the incoming encoding is unidentifiable, an
	 * API_UNKNOWN will be returned.
	 * 
	 * @param type Byte-encoded <tt>ApiType</tt>
	 * @return <tt>ApiType</tt> version
	 */
	public static ApiType fromByte(byte type)
	{
		// Negative bytes and anything from 4 upward give API_UNKNOWN. For example, 3 gives API_UAR
		// and 4 gives API_UNKNOWN.
		if (type >= 0 && type < types.length)
			return types[type];
		
		return API_UNKNOWN;
	}
	
	/**
	 * Obtain the byte-encoded representation of the type.
	 * 
	 * @return Byte form of the type
	 */
	public byte getValue()
	{
		return value;
	}
	
	/**
	 * Obtain the human-readable version of the type.
	 * 
	 * @return Human-readable version of the type
	 */
	public String getName()
	{
		return name;
	}
	
	/** {@inheritDoc} */
	public int hashCode()
	{
		return name.hashCode() + value;
	}
	
	/** {@inheritDoc} */
	public boolean equals(Object obj)
	{
		// Only the byte value is compared; the name plays no part in equality.
		return obj instanceof ApiType && value == ((ApiType)obj).value;
	}
	
	/** {@inheritDoc} */
	public String toString()
	{
		return new StringBuffer("API Type: ").append(name).toString();
	}
}
