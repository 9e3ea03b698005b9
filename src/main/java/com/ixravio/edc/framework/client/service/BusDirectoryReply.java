package com.ixravio.edc.framework.client.service;

import com.ixravio.edc.framework.client.directory.BusDirectoryException;
import com.ixravio.system.i18n.util.ResourceAssistant;

import java.util.List;

/**
 * Container for a BusDirectoryReply
 */
@Deprecated
public class BusDirectoryReply
{
    /**
     * One of the BusDirectoryRequest method constants, checked in the constructor.
     */
    private final int m_methodType;
    private final Object m_returnValue;
    private final BusDirectoryException m_exception;
	private final boolean m_isException;
    
    /**
     * Constructor
     * @param _methodType the original method type
     * @param _isException if the reply object an exception
     * @param _returnValue the return value
     * @param _exception the exception to be returned
     * @throws BusDirectoryException if an error occurs
     */
    public BusDirectoryReply(int _methodType, boolean _isException, Object _returnValue, BusDirectoryException _exception) throws BusDirectoryException
    {
        super();
        // Checks run in order: method type, then return value (only for non-exception replies),
        // then a non-null exception (only for exception replies).
        if(!BusDirectoryRequest.validMethodType(_methodType))
			throw new BusDirectoryException(ResourceAssistant.getString(BusDirectoryReply.class.getName() + ".error.invalidMethod"));
        // An exception reply skips the return value check, and a normal reply may still carry a
        // non-null exception.
        if(!_isException && !validReturnValue(_methodType, _returnValue))
        	throw new BusDirectoryException(ResourceAssistant.getString(BusDirectoryReply.class.getName() + ".error.invalidRetVal"));
        if(_isException && _exception == null)
        	throw new BusDirectoryException(ResourceAssistant.getString(BusDirectoryReply.class.getName() + ".error.nullException"));
            
        m_methodType = _methodType;
		m_isException = _isException;
        m_returnValue = _returnValue;
        m_exception = _exception;
    }
    
    /**
     * Get the method type of this reply.
     * @return the method type
     */
    public int getMethodType()
    {
        return m_methodType;
    }
	
	/**
	 * Returns the returned value if there was no exceptions else null
	 * @return the returned value
	 */
	public Object getReturnValue()
	{
		return m_returnValue;
	}
	/**
	 * Get the exception returned from this reply, if any
	 * @return the exception, or null if no exception occurred
	 */
	public BusDirectoryException getException()
	{
		return m_exception;
	}
	
	/**
	 * Indicates that an {@link BusDirectoryException} executing the request was thrown
	 * @return true if an exception occurred, false otherwise
	 */
	public boolean isException()
	{
		return m_isException;
	}
	
    /**
     * Determine if the return value matches the methodtype
     * @param _methodType the original method type
     * @param _retVal the return value
     * @return true if valid return value, other wise false
     */
    private static boolean validReturnValue(int _methodType, Object _retVal)
    {
        // Mutating methods must return null, presence checks a Boolean, and list calls a List.
        // Lookup accepts anything; unknown types are rejected.
        switch(_methodType)
        {
	        case BusDirectoryRequest.BUSDIR_METHOD_CONNECT:
	        	return _retVal == null;
	        case BusDirectoryRequest.BUSDIR_METHOD_GETSUBDIRECTORIES:
	        	return _retVal instanceof List<?>;
	        case BusDirectoryRequest.BUSDIR_METHOD_ISCONNECTED:
				return _retVal instanceof Boolean;
	        case BusDirectoryRequest.BUSDIR_METHOD_LOOKUPLIST:
	        	return _retVal instanceof List<?>;
	        case BusDirectoryRequest.BUSDIR_METHOD_LOOKUP:
	        	return  true; //any value, including null, is allowed
			case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_CREATEENTRY:
				return _retVal == null;
			case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_CREATEPATH:
				return _retVal == null;
			case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_CREATEPATHFROMPATH:
				return _retVal == null;
			case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_DELETEENTRY:
				return _retVal == null;
			case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_DELETEPATH:
				return _retVal == null;
			case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_ISSUBDIRECTORYPRESENT:
				return _retVal instanceof Boolean;
			case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_RENAMEENTRY:
				return _retVal == null;
			case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_UPDATEENTRYVALUE:
				return _retVal == null;
		    default:
		        return false;
        }
    }
}
