/*
 * Exposes the attributes of a JMS direct-route management bean as typed accessors that forward to
 * MgmtBeanBase under fixed upper-case keys. Six of the ten string attributes have a second getter
 * that returns a caller-supplied default when the base throws AttributeNotFoundException. Integer
 * and boolean attributes, and the remaining string ones, have only plain getters. Every attribute
 * also has a metadata accessor keyed by the same string, and the class keeps no state of its own.
 */
package com.bradetec.mq.mgmtapi.config.gen.impl;

import com.bradetec.ma.mgmtapi.config.AttributeNotFoundException;
import com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase;
import com.bradetec.mq.mgmtapi.config.IRouteDirectJmsBean;
import com.bradetec.mq.mgmtapi.config.constants.IRouteDirectJmsConstants;

/**
 * Declares no fields; each key is a literal string, so a misspelled key is not caught at compile
 * time.
 */
public abstract class AbstractRouteDirectJmsBean
	extends MgmtBeanBase implements IRouteDirectJmsConstants, IRouteDirectJmsBean
{
    /**
     * The factory goes straight to MgmtBeanBase; this class keeps no reference to it.
     */
    public AbstractRouteDirectJmsBean(MgmtBeanFactory factory) {
        super(factory);
    }


    
    // attributes
        
	public String getProxyPassword()
	   throws MgmtException
	{
		return getStringAttribute( "PROXY_PASSWORD" ) ;
	}

	public String getProxyPassword(String defaultValue)
	   throws MgmtException
	{
		// Only AttributeNotFoundException becomes the default, and other MgmtException failures
		// still propagate. Example: with PROXY_PASSWORD unset, getProxyPassword(null) returns null
		// instead of throwing.
		try 
		{
			return getStringAttribute( "PROXY_PASSWORD" ) ;
		}
		catch (AttributeNotFoundException e)
		{
			return defaultValue;
		}
	}

	public void setProxyPassword(String newValue)
	   throws MgmtException
	{
		setStringAttribute( "PROXY_PASSWORD", newValue ) ;
	}
	
    public IMgmtAttributeMetaData getProxyPasswordMetaData()
        throws MgmtException
    {
    	return getAttributeMetaData( "PROXY_PASSWORD" ) ;
    }
        
	public String getProxyUserName()
	   throws MgmtException
	{
		return getStringAttribute( "PROXY_USER_NAME" ) ;
	}

	public String getProxyUserName(String defaultValue)
	   throws MgmtException
	{
		try 
		{
			return getStringAttribute( "PROXY_USER_NAME" ) ;
		}
		catch (AttributeNotFoundException e)
		{
			return defaultValue;
		}
	}

	public void setProxyUserName(String newValue)
	   throws MgmtException
	{
		setStringAttribute( "PROXY_USER_NAME", newValue ) ;
	}
	
    public IMgmtAttributeMetaData getProxyUserNameMetaData()
        throws MgmtException
    {
    	return getAttributeMetaData( "PROXY_USER_NAME" ) ;
    }
        
	public boolean getGroupByUrl()
	   throws MgmtException
	{
		// Boolean attributes have no default-value overload, so an absent GROUP_BY_URL is reported
		// by the base.
		return getBooleanAttribute( "GROUP_BY_URL" ) ;
	}

	public void setGroupByUrl(boolean newValue)
	   throws MgmtException
	{
		setBooleanAttribute( "GROUP_BY_URL", newValue ) ;
	}
	
    public IMgmtAttributeMetaData getGroupByUrlMetaData()
        throws MgmtException
    {
    	return getAttributeMetaData( "GROUP_BY_URL" ) ;
    }
        
	public int getOnewayRetryCount()
	   throws MgmtException
	{
		return getIntegerAttribute( "ONEWAY_RETRY_COUNT" ) ;
	}

	public void setOnewayRetryCount(int newValue)
	   throws MgmtException
	{
		// Any int is passed through, negative values included; no range check is made here.
		setIntegerAttribute( "ONEWAY_RETRY_COUNT", newValue ) ;
	}
	
    public IMgmtAttributeMetaData getOnewayRetryCountMetaData()
        throws MgmtException
    {
    	return getAttributeMetaData( "ONEWAY_RETRY_COUNT" ) ;
    }
        
	public String getProxyUrl()
	   throws MgmtException
	{
		return getStringAttribute( "PROXY_URL" ) ;
	}

	public String getProxyUrl(String defaultValue)
	   throws MgmtException
	{
		try 
		{
			return getStringAttribute( "PROXY_URL" ) ;
		}
		catch (AttributeNotFoundException e)
		{
			return defaultValue;
		}
	}

	public void setProxyUrl(String newValue)
	   throws MgmtException
	{
		setStringAttribute( "PROXY_URL", newValue ) ;
	}
	
    public IMgmtAttributeMetaData getProxyUrlMetaData()
        throws MgmtException
    {
    	return getAttributeMetaData( "PROXY_URL" ) ;
    }
        
	public String getBroker()
	   throws MgmtException
	{
		return getStringAttribute( "BROKER" ) ;
	}

	public String getBroker(String defaultValue)
	   throws MgmtException
	{
		try 
		{
			return getStringAttribute( "BROKER" ) ;
		}
		catch (AttributeNotFoundException e)
		{
			return defaultValue;
		}
	}

	public void setBroker(String newValue)
	   throws MgmtException
	{
		setStringAttribute( "BROKER", newValue ) ;
	}
	
    public IMgmtAttributeMetaData getBrokerMetaData()
        throws MgmtException
    {
    	return getAttributeMetaData( "BROKER" ) ;
    }
        
	public int getOnewayTimeout()
	   throws MgmtException
	{
		return getIntegerAttribute( "ONEWAY_TIMEOUT" ) ;
	}

	public void setOnewayTimeout(int newValue)
	   throws MgmtException
	{
		setIntegerAttribute( "ONEWAY_TIMEOUT", newValue ) ;
	}
	
    public IMgmtAttributeMetaData getOnewayTimeoutMetaData()
        throws MgmtException
    {
    	return getAttributeMetaData( "ONEWAY_TIMEOUT" ) ;
    }
        
	public String getNodeName()
	   throws MgmtException
	{
		// NODE_NAME is a string attribute without a default-value overload, so its absence always
		// surfaces as an exception.
		return getStringAttribute( "NODE_NAME" ) ;
	}

	public void setNodeName(String newValue)
	   throws MgmtException
	{
		setStringAttribute( "NODE_NAME", newValue ) ;
	}
	
    public IMgmtAttributeMetaData getNodeNameMetaData()
        throws MgmtException
    {
    	return getAttributeMetaData( "NODE_NAME" ) ;
    }
        
	public String getDirectType()
	   throws MgmtException
	{
		// DIRECT_TYPE has a getter and a metadata accessor but no setter in this class.
		return getStringAttribute( "DIRECT_TYPE" ) ;
	}

    public IMgmtAttributeMetaData getDirectTypeMetaData()
        throws MgmtException
    {
    	return getAttributeMetaData( "DIRECT_TYPE" ) ;
    }
        
	public String getUrl()
	   throws MgmtException
	{
		return getStringAttribute( "URL" ) ;
	}

	public void setUrl(String newValue)
	   throws MgmtException
	{
		setStringAttribute( "URL", newValue ) ;
	}
	
    public IMgmtAttributeMetaData getUrlMetaData()
        throws MgmtException
    {
    	return getAttributeMetaData( "URL" ) ;
    }
        
	public String getDirectFactory()
	   throws MgmtException
	{
		// DIRECT_FACTORY, like DIRECT_TYPE, can only be read through this class.
		return getStringAttribute( "DIRECT_FACTORY" ) ;
	}

    public IMgmtAttributeMetaData getDirectFactoryMetaData()
        throws MgmtException
    {
    	return getAttributeMetaData( "DIRECT_FACTORY" ) ;
    }
        
	public int getRetryInterval()
	   throws MgmtException
	{
		// Returned as the base supplies it; no unit conversion or range check happens here.
		return getIntegerAttribute( "RETRY_INTERVAL" ) ;
	}

	public void setRetryInterval(int newValue)
	   throws MgmtException
	{
		setIntegerAttribute( "RETRY_INTERVAL", newValue ) ;
	}
	
    public IMgmtAttributeMetaData getRetryIntervalMetaData()
        throws MgmtException
    {
    	return getAttributeMetaData( "RETRY_INTERVAL" ) ;
    }
        
	public String getUserName()
	   throws MgmtException
	{
		return getStringAttribute( "USER_NAME" ) ;
	}

	public String getUserName(String defaultValue)
	   throws MgmtException
	{
		try 
		{
			return getStringAttribute( "USER_NAME" ) ;
		}
		catch (AttributeNotFoundException e)
		{
			return defaultValue;
		}
	}

	public void setUserName(String newValue)
	   throws MgmtException
	{
		setStringAttribute( "USER_NAME", newValue ) ;
	}
	
    public IMgmtAttributeMetaData getUserNameMetaData()
        throws MgmtException
    {
    	return getAttributeMetaData( "USER_NAME" ) ;
    }
        
	public String getUserPassword()
	   throws MgmtException
	{
		return getStringAttribute( "USER_PASSWORD" ) ;
	}

	public String getUserPassword(String defaultValue)
	   throws MgmtException
	{
		// Same fallback as the other default overloads: only a missing attribute yields
		// defaultValue.
		try 
		{
			return getStringAttribute( "USER_PASSWORD" ) ;
		}
		catch (AttributeNotFoundException e)
		{
			return defaultValue;
		}
	}

	public void setUserPassword(String newValue)
	   throws MgmtException
	{
		setStringAttribute( "USER_PASSWORD", newValue ) ;
	}
	
    public IMgmtAttributeMetaData getUserPasswordMetaData()
        throws MgmtException
    {
    	// Metadata accessors share the literal key with the getter and setter, so all three must
    	// change together.
    	return getAttributeMetaData( "USER_PASSWORD" ) ;
    }
        
}
