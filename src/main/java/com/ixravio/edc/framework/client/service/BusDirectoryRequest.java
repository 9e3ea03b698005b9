/*
 * Holds one directory operation as an int method code plus its argument array, and the constructor
 * checks both. validMethodType accepts exactly the thirteen constants 1 to 13 and is also used by
 * BusDirectoryReply. validParams fixes the argument count and types for each code. An invalid code
 * or argument list throws a BusDirectoryException, so every built instance holds a valid pair. The
 * arguments are copied on the way in and again on every read.
 */
package com.ixravio.edc.framework.client.service;

import com.ixravio.edc.framework.client.directory.BusDirectoryEntry;
import com.ixravio.edc.framework.client.directory.BusDirectoryException;
import com.ixravio.system.i18n.util.ResourceAssistant;

/**
 * Container for a BusDirectoryRequest
 */
@Deprecated
public class BusDirectoryRequest
{
	/**
	 * The codes run from 1 to 13 with no gaps. A new code needs a case in validMethodType,
	 * validParams and BusDirectoryReply.validReturnValue; otherwise it is rejected.
	 */
	public static final int BUSDIR_METHOD_CONNECT = 1;
	public static final int BUSDIR_METHOD_GETSUBDIRECTORIES = 2;
	public static final int BUSDIR_METHOD_ISCONNECTED = 3;
	public static final int BUSDIR_METHOD_LOOKUPLIST = 4;
	public static final int BUSDIR_METHOD_LOOKUP = 5;
	public static final int MUTABLEBUSDIR_METHOD_CREATEENTRY = 6;
	public static final int MUTABLEBUSDIR_METHOD_CREATEPATH = 7;
	public static final int MUTABLEBUSDIR_METHOD_CREATEPATHFROMPATH = 8;
	public static final int MUTABLEBUSDIR_METHOD_DELETEENTRY = 9;
	public static final int MUTABLEBUSDIR_METHOD_DELETEPATH = 10;
	public static final int MUTABLEBUSDIR_METHOD_ISSUBDIRECTORYPRESENT = 11;
	public static final int MUTABLEBUSDIR_METHOD_RENAMEENTRY = 12;
	public static final int MUTABLEBUSDIR_METHOD_UPDATEENTRYVALUE = 13;
	
    private final int m_methodType;
	/**
	 * This is a shallow copy of the caller's array; the elements themselves are shared. It is null
	 * only when null was passed explicitly in place of the varargs array.
	 */
	private final Object[] m_params;

	
    /**
     * Constructor
     * @param _methodType one of the static final {@link BusDirectoryRequest} method constants
     * @param _parameter the parameters expected by the method type
	 * @throws BusDirectoryException if an error occurs
     */
    public BusDirectoryRequest(int _methodType, Object... _parameter) throws BusDirectoryException
    {
        super();
		// The method code is checked first, so an unknown code gets the invalidMethod message
		// rather than invalidParams.
		if(!validMethodType(_methodType))
			throw new BusDirectoryException(ResourceAssistant.getString(BusDirectoryRequest.class.getName() + ".error.invalidMethod"));
		if(!validParams(_methodType, _parameter))
			throw new BusDirectoryException(ResourceAssistant.getString(BusDirectoryRequest.class.getName() + ".error.invalidParams"));
        m_methodType = _methodType;
        // Cloning means later changes to the caller's array do not affect this request.
        m_params = _parameter == null? null : _parameter.clone();
    }
    
    /**
     * Get the method type of this request.
     * @return the method type
     */
    public int getMethodType()
    {
        return m_methodType;
    }
    
    /**
     * Get the method parameters.
     * @return the parameters
     */
    public Object[] getParamaters()
    {
        // Each call returns a new copy, so changing the result does not alter the stored
        // arguments.
        return  m_params == null? null : m_params.clone();
    }
    
	/**
	 * Checks if the methodtype is valid
	 * @param _methodType the methodtype to be verified
	 * @return true, if the methodtype is valid; otherwise false
	 */
	public static boolean validMethodType(int _methodType)
	{
		switch(_methodType)
		{
			case BUSDIR_METHOD_CONNECT:
			case BUSDIR_METHOD_GETSUBDIRECTORIES:
			case BUSDIR_METHOD_ISCONNECTED:
			case BUSDIR_METHOD_LOOKUPLIST:
			case BUSDIR_METHOD_LOOKUP:
			case MUTABLEBUSDIR_METHOD_CREATEENTRY:
			case MUTABLEBUSDIR_METHOD_CREATEPATH:
			case MUTABLEBUSDIR_METHOD_CREATEPATHFROMPATH:
			case MUTABLEBUSDIR_METHOD_DELETEENTRY:
			case MUTABLEBUSDIR_METHOD_DELETEPATH:
			case MUTABLEBUSDIR_METHOD_ISSUBDIRECTORYPRESENT:
			case MUTABLEBUSDIR_METHOD_RENAMEENTRY:
			case MUTABLEBUSDIR_METHOD_UPDATEENTRYVALUE:
				return true;
			default:
				return false;
		}
	}
	
	/**
	 * Checks if the paramaters are valid for the method type
	 * @param _methodType the methodtype to be verified
	 * @param _parameter the parameters to be checked
	 * @return true, if the parameters are valid; otherwise false
	 */
	private static boolean validParams(int _methodType, Object... _parameter)
	{
		// Rule used below: instanceof is false for null, so a slot checked only with instanceof
		// must be non-null. A slot that allows null says so explicitly.
		switch (_methodType)
		{
		case BusDirectoryRequest.BUSDIR_METHOD_CONNECT:
			// Needs exactly one non-null String. For example, passing "a", "b" fails the length
			// check of 1.
			if (_parameter == null || _parameter.length != 1)
				return false;
			return (_parameter[0] instanceof String);
		case BusDirectoryRequest.BUSDIR_METHOD_GETSUBDIRECTORIES:
			if (_parameter == null || _parameter.length != 2)
				return false;
			// The first slot may be null or a String; the second must be a non-null Boolean.
			return ((_parameter[0] == null || _parameter[0] instanceof String) && _parameter[1] instanceof Boolean);
		case BusDirectoryRequest.BUSDIR_METHOD_ISCONNECTED:
			// Needs no arguments. Calling the constructor with only the code gives an empty
			// varargs array and passes; any argument fails.
			if (_parameter == null || _parameter.length == 0)
				return true;
			return false;
		case BusDirectoryRequest.BUSDIR_METHOD_LOOKUPLIST:
			if (_parameter == null || _parameter.length != 1)
				return false;
			return (_parameter[0] == null || _parameter[0] instanceof String);
		case BusDirectoryRequest.BUSDIR_METHOD_LOOKUP:
			if (_parameter == null || _parameter.length != 2)
				return false;
			// For example, a null first slot with "x" second passes, while a single "x" fails the
			// length check of 2.
			return ((_parameter[0] == null || _parameter[0] instanceof String) && _parameter[1] instanceof String);

		case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_CREATEENTRY:
			if (_parameter == null || _parameter.length != 2)
				return false;
			return ((_parameter[0] == null || _parameter[0] instanceof String) && _parameter[1] instanceof BusDirectoryEntry);
		case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_CREATEPATH:
			if (_parameter == null || _parameter.length != 1)
				return false;
			// The same rule as CONNECT: one non-null String.
			return (_parameter[0] instanceof String);
		case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_CREATEPATHFROMPATH:
			if (_parameter == null || _parameter.length != 2)
				return false;
			// Here the first slot is required and the second may be null, the reverse of the other
			// two-slot rules.
			return (_parameter[0] instanceof String && (_parameter[1] == null || _parameter[1] instanceof String));
		case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_DELETEENTRY:
			if (_parameter == null || _parameter.length != 2)
				return false;
			return ((_parameter[0] == null || _parameter[0] instanceof String) && _parameter[1] instanceof String);
		case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_DELETEPATH:
			if (_parameter == null || _parameter.length != 2)
				return false;
			// Both slots are required: a String and then a Boolean.
			return (_parameter[0] instanceof String && _parameter[1] instanceof Boolean);
		case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_ISSUBDIRECTORYPRESENT:
			if (_parameter == null || _parameter.length != 1)
				return false;
			return (_parameter[0] == null || _parameter[0] instanceof String);
		case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_RENAMEENTRY:
			if (_parameter == null || _parameter.length != 3)
				return false;
			// The only rule with three slots. The first may be null; the second and third must be
			// non-null Strings.
			return ((_parameter[0] == null || _parameter[0] instanceof String) && _parameter[1] instanceof String && _parameter[2] instanceof String);
		case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_UPDATEENTRYVALUE:
			if (_parameter == null || _parameter.length != 2)
				return false;
			return ((_parameter[0] == null || _parameter[0] instanceof String) && _parameter[1] instanceof BusDirectoryEntry);

		default:
			// The constructor never reaches this case, because validMethodType has already
			// rejected unknown codes.
			return false;
		}
	}
}
