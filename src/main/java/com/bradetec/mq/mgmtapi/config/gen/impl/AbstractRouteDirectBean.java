/*
 * Exposes the attributes of a direct-route management bean as typed getters and setters. Each
 * accessor forwards to MgmtBeanBase's string, integer or boolean attribute methods under a fixed
 * upper-case key. One attribute, DIRECT_CONTENT_MAP, is a map: getDirectContentMap wraps it in a
 * RouteDirectBean.RoutingDirectContentMapType, whose entries are RoutingDirectContentMapItemType
 * sub-beans, each with a JMS_TYPE and an HTTP_TYPE string. The two nested abstract types declared
 * here supply the map and item behaviour, and the map hands out RouteDirectBean's item type rather
 * than its own abstract one. Storage, validation and errors all come from the base classes, since
 * nothing here keeps state.
 */
package com.bradetec.mq.mgmtapi.config.gen.impl;

import com.bradetec.ma.mgmtapi.config.AttributeNotFoundException;
import com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData;
import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtMapBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtSubBeanBase;
import com.bradetec.mq.mgmtapi.config.IRouteDirectBean;
import com.bradetec.mq.mgmtapi.config.constants.IRouteDirectConstants;
import com.bradetec.mq.mgmtapi.config.gen.IAbstractRouteDirectBean;
import com.bradetec.mq.mgmtapi.config.impl.RouteDirectBean;

/**
 * Declares no fields; every accessor passes a literal key string to the base, so a mistyped key is
 * not caught at compile time and only shows up when the base looks it up.
 */
public abstract class AbstractRouteDirectBean
	extends MgmtBeanBase implements IRouteDirectConstants, IRouteDirectBean
{
    /**
     * The factory goes straight to MgmtBeanBase; this class keeps no reference of its own.
     */
    public AbstractRouteDirectBean(MgmtBeanFactory factory) {
        super(factory);
    }


    /**
     * An abstract type representing /routeDirect/../
     */
    public static class AbstractRoutingDirectContentMapType
        extends MgmtMapBase
        implements IAbstractRouteDirectBean.IAbstractRoutingDirectContentMapType
    {

        /**
         * Arguments pass unchanged to MgmtMapBase; parent is the bean that owns the map attribute.
         */
        public AbstractRoutingDirectContentMapType(IMgmtBase parent, String name, boolean isNew)
            throws MgmtException
        {
            super(parent, name, isNew);
        }

        /**
         * Builds a new item wrapper on every call, with isNew false to address an existing entry;
         * no lookup happens in this method, so an unknown name is left to the base class to
         * report.
         */
        public IRoutingDirectContentMapItemType getItem(String name)
            throws MgmtException
        {
            return new RouteDirectBean.RoutingDirectContentMapItemType(this, name, false);
        }
        /**
         * Every new item gets the fixed name "item" and isNew true; this method does not call add,
         * so a caller stores the item under a real key through addItem.
         */
        public IRoutingDirectContentMapItemType createItem()
            throws MgmtException
        {
            return new RouteDirectBean.RoutingDirectContentMapItemType(this, "item", true);
        }
        /**
         * Delegates to MgmtMapBase.add; what happens when the name is already present is decided
         * by the base.
         */
        public void addItem(String name, IRoutingDirectContentMapItemType value)
            throws MgmtException
        {
            super.add(name, value);
        }
        /**
         * Delegates to MgmtMapBase.delete, which also decides how an absent name is handled.
         */
        public void deleteItem(String name)
            throws MgmtException
        {
            super.delete(name);
        }
        /**
         * Looks metadata up under "item", the same name createItem gives every new entry.
         */
        public IMgmtAttributeMetaData getItemMetaData()
            throws MgmtException
        {
            return getAttributeMetaData("item");
        }
    }
    /**
     * An abstract type representing /routeDirect/../
     */
    public static class AbstractRoutingDirectContentMapItemType
        extends MgmtSubBeanBase
        implements IAbstractRouteDirectBean.IAbstractRoutingDirectContentMapItemType
    {

        /**
         * Arguments pass unchanged to MgmtSubBeanBase; parent is the enclosing content map.
         */
        public AbstractRoutingDirectContentMapItemType(IMgmtBase parent, String name, boolean isNew)
            throws MgmtException
        {
            super(parent, name, isNew);
        }

        // ..../@JMS_TYPE attribute

        public String getJmsType()
            throws MgmtException
        {
            // Neither item attribute has a default-value overload, so a missing JMS_TYPE surfaces
            // as whatever getStringAttribute throws.
            return getStringAttribute("JMS_TYPE");
        }


        public void setJmsType(String newValue)
            throws MgmtException
        {
            setStringAttribute("JMS_TYPE", newValue);
        }


        public IMgmtAttributeMetaData getJmsTypeMetaData()
            throws MgmtException
        {
            return getAttributeMetaData("JMS_TYPE");
        }

        // ..../@HTTP_TYPE attribute

        public String getHttpType()
            throws MgmtException
        {
            // HTTP_TYPE is a separate key on the same item; it is read and written independently
            // of JMS_TYPE.
            return getStringAttribute("HTTP_TYPE");
        }


        public void setHttpType(String newValue)
            throws MgmtException
        {
            setStringAttribute("HTTP_TYPE", newValue);
        }


        public IMgmtAttributeMetaData getHttpTypeMetaData()
            throws MgmtException
        {
            return getAttributeMetaData("HTTP_TYPE");
        }
    }

	
    
    // attributes
        
	public String getContentReplyUserName()
	   throws MgmtException
	{
		return getStringAttribute( "CONTENT_REPLY_USER_NAME" ) ;
	}

	public String getContentReplyUserName(String defaultValue)
	   throws MgmtException
	{
		// Only AttributeNotFoundException becomes the default; any other MgmtException from the
		// base still propagates. Example: with CONTENT_REPLY_USER_NAME unset,
		// getContentReplyUserName("guest") returns "guest", while the plain getter above throws.
		try 
		{
			return getStringAttribute( "CONTENT_REPLY_USER_NAME" ) ;
		}
		catch (AttributeNotFoundException e)
		{
			return defaultValue;
		}
	}

	public void setContentReplyUserName(String newValue)
	   throws MgmtException
	{
		setStringAttribute( "CONTENT_REPLY_USER_NAME", newValue ) ;
	}
	
    public IMgmtAttributeMetaData getContentReplyUserNameMetaData()
        throws MgmtException
    {
    	return getAttributeMetaData( "CONTENT_REPLY_USER_NAME" ) ;
    }
        
	public String getProxyPassword()
	   throws MgmtException
	{
		// The value is returned exactly as the base supplies it, with no masking or conversion
		// here.
		return getStringAttribute( "PROXY_PASSWORD" ) ;
	}

	public String getProxyPassword(String defaultValue)
	   throws MgmtException
	{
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
        
	public int getContentReplyTimeout()
	   throws MgmtException
	{
		// Integer attributes have no default-value overload, so an absent CONTENT_REPLY_TIMEOUT is
		// reported by getIntegerAttribute rather than replaced.
		return getIntegerAttribute( "CONTENT_REPLY_TIMEOUT" ) ;
	}

	public void setContentReplyTimeout(int newValue)
	   throws MgmtException
	{
		setIntegerAttribute( "CONTENT_REPLY_TIMEOUT", newValue ) ;
	}
	
    public IMgmtAttributeMetaData getContentReplyTimeoutMetaData()
        throws MgmtException
    {
    	return getAttributeMetaData( "CONTENT_REPLY_TIMEOUT" ) ;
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
        
	public boolean getContentReply()
	   throws MgmtException
	{
		// Boolean attributes likewise have only the plain getter, with no fallback value.
		return getBooleanAttribute( "CONTENT_REPLY" ) ;
	}

	public void setContentReply(boolean newValue)
	   throws MgmtException
	{
		setBooleanAttribute( "CONTENT_REPLY", newValue ) ;
	}
	
    public IMgmtAttributeMetaData getContentReplyMetaData()
        throws MgmtException
    {
    	return getAttributeMetaData( "CONTENT_REPLY" ) ;
    }
        
	public IRouteDirectBean.IRoutingDirectContentMapType getDirectContentMap()
	   throws MgmtException
	{
		// Creates a new map wrapper on every call, bound to this bean under DIRECT_CONTENT_MAP
		// with isNew false; there is no setter for the map, so entries change through its addItem
		// and deleteItem.
		return new RouteDirectBean.RoutingDirectContentMapType( this, "DIRECT_CONTENT_MAP", false ) ;
	}
	
    public IMgmtAttributeMetaData getDirectContentMapMetaData()
        throws MgmtException
    {
    	// Uses the same key as getDirectContentMap, so it describes the map attribute as a whole;
    	// per-entry metadata comes from the map's getItemMetaData.
    	return getAttributeMetaData( "DIRECT_CONTENT_MAP" ) ;
    }
        
	public boolean getGroupByUrl()
	   throws MgmtException
	{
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
		// Any int is passed through, negative values included; this class does no range check.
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
        
	public String getNodeName()
	   throws MgmtException
	{
		// NODE_NAME, like URL, DIRECT_TYPE and DIRECT_FACTORY, has no default-value overload, so
		// absence always reaches the caller as an exception from the base.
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
        
	public int getContentReplyRetryCount()
	   throws MgmtException
	{
		return getIntegerAttribute( "CONTENT_REPLY_RETRY_COUNT" ) ;
	}

	public void setContentReplyRetryCount(int newValue)
	   throws MgmtException
	{
		setIntegerAttribute( "CONTENT_REPLY_RETRY_COUNT", newValue ) ;
	}
	
    public IMgmtAttributeMetaData getContentReplyRetryCountMetaData()
        throws MgmtException
    {
    	return getAttributeMetaData( "CONTENT_REPLY_RETRY_COUNT" ) ;
    }
        
	public String getDirectType()
	   throws MgmtException
	{
		// DIRECT_TYPE has only a getter and a metadata accessor; no setter is declared in this
		// class.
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
		// DIRECT_FACTORY, like DIRECT_TYPE, can be read but not written through this class.
		return getStringAttribute( "DIRECT_FACTORY" ) ;
	}

    public IMgmtAttributeMetaData getDirectFactoryMetaData()
        throws MgmtException
    {
    	return getAttributeMetaData( "DIRECT_FACTORY" ) ;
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
        
	public int getRetryInterval()
	   throws MgmtException
	{
		// The int is returned as the base supplies it; no unit conversion or range check happens
		// in this class.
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
        
	public String getUserPassword()
	   throws MgmtException
	{
		return getStringAttribute( "USER_PASSWORD" ) ;
	}

	public String getUserPassword(String defaultValue)
	   throws MgmtException
	{
		try 
		{
			// Same fallback as the other default overloads: only AttributeNotFoundException is
			// swallowed.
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
    	// Each metadata accessor uses the same literal key as its getter and setter; changing one
    	// key without the others would make them refer to different attributes.
    	return getAttributeMetaData( "USER_PASSWORD" ) ;
    }
        
}
