/*
 * Gives typed read and write access to the settings of a direct SOAP route held by a management
 * bean, with each setting stored under a fixed upper-case attribute key. Every accessor passes its
 * key to the attribute helpers inherited from MgmtBeanBase, so no values are kept in this class.
 * The DIRECT_CONTENT_MAP setting is a map reached through getDirectContentMap; its entries are
 * sub-beans that each carry a JMS_TYPE and an HTTP_TYPE string. Map and entry objects are built
 * from the nested types of RouteDirectSoapBean. Several string settings also have an overload that
 * returns a caller default when the attribute is absent.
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
import com.bradetec.mq.mgmtapi.config.IRouteDirectSoapBean;
import com.bradetec.mq.mgmtapi.config.constants.IRouteDirectSoapConstants;
import com.bradetec.mq.mgmtapi.config.gen.IAbstractRouteDirectSoapBean;
import com.bradetec.mq.mgmtapi.config.impl.RouteDirectSoapBean;

/**
 * Abstract, so a bean is only obtained through a concrete subclass such as RouteDirectSoapBean.
 * Its own members hold no fields, and each getter, setter and metadata call is a one-step
 * delegation keyed by a string constant.
 */
public abstract class AbstractRouteDirectSoapBean extends MgmtBeanBase 
															  implements IRouteDirectSoapConstants, IRouteDirectSoapBean
{

    /**
     * Holds one entry of the content map, pairing a JMS_TYPE value with an HTTP_TYPE value; the
     * parent passed to the constructor is the owning map.
     */
    public static class AbstractRoutingDirectContentMapItemType extends MgmtSubBeanBase
						           implements IAbstractRouteDirectSoapBean.IAbstractRoutingDirectContentMapItemType
    {

        /**
         * isNew is handed unchanged to MgmtSubBeanBase; within this class createItem passes true
         * for a new entry, while getItem passes false to refer to an existing one by name.
         */
        public AbstractRoutingDirectContentMapItemType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }

        public String getJmsType() throws MgmtException
        {
            return getStringAttribute("JMS_TYPE");
        }

        public void setJmsType(String value) throws MgmtException
        {
            setStringAttribute("JMS_TYPE", value);
        }

        /**
         * Metadata is looked up under the same key the getter and setter use, so renaming a key
         * must change all three together.
         */
        public IMgmtAttributeMetaData getJmsTypeMetaData() throws MgmtException
        {
            return getAttributeMetaData("JMS_TYPE");
        }

        public String getHttpType() throws MgmtException
        {
            return getStringAttribute("HTTP_TYPE");
        }

        public void setHttpType(String value) throws MgmtException
        {
            setStringAttribute("HTTP_TYPE", value);
        }

        public IMgmtAttributeMetaData getHttpTypeMetaData() throws MgmtException
        {
            return getAttributeMetaData("HTTP_TYPE");
        }
    }

    /**
     * Map of content entries that sits under the route bean's DIRECT_CONTENT_MAP key; entry
     * storage and removal are handled by MgmtMapBase.
     */
    public static class AbstractRoutingDirectContentMapType extends MgmtMapBase
														implements IAbstractRouteDirectSoapBean.IAbstractRoutingDirectContentMapType
    {

        public AbstractRoutingDirectContentMapType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }

        /**
         * Builds a fresh wrapper on every call rather than caching one, passing isNew false so it
         * refers to an entry already stored under the given name.
         */
        public IRoutingDirectContentMapItemType getItem(String name) throws MgmtException
        {
            return new RouteDirectSoapBean.RoutingDirectContentMapItemType(this, name, false);
        }

        /**
         * The wrapper is created under the fixed name "item", the same key getItemMetaData reads;
         * the name of the stored entry is given separately when the item is passed to addItem.
         */
        public IRoutingDirectContentMapItemType createItem() throws MgmtException
        {
            return new RouteDirectSoapBean.RoutingDirectContentMapItemType(this, "item", true);
        }

        /**
         * Storing goes through MgmtMapBase.add, so an item from createItem reaches the map only
         * after this call.
         */
        public void addItem(String name, IRoutingDirectContentMapItemType value) throws MgmtException
        {
             super.add(name, value);
        }

        public void deleteItem(String name) throws MgmtException
        {
            super.delete(name);
        }

        /**
         * Reads metadata under "item", describing map entries in general rather than any one named
         * entry.
         */
        public IMgmtAttributeMetaData getItemMetaData() throws MgmtException
        {
            return getAttributeMetaData("item");
        }
    }

    /**
     * The factory is passed straight to MgmtBeanBase, which uses it for the attribute calls below.
     */
    public AbstractRouteDirectSoapBean (MgmtBeanFactory factory)
    {
        super(factory);
    }

    public String getContentReplyUserName() throws MgmtException
    {
        return getStringAttribute("CONTENT_REPLY_USER_NAME");
    }

    /**
     * Only AttributeNotFoundException falls back to the default; any other MgmtException still
     * propagates. For example, getContentReplyUserName("guest") returns "guest" when
     * CONTENT_REPLY_USER_NAME is not found.
     */
    public String getContentReplyUserName(String defValue) throws MgmtException
    {
		try {
			return getStringAttribute("CONTENT_REPLY_USER_NAME");
		} catch (AttributeNotFoundException e) {
			return defValue;
		}
    }

    public void setContentReplyUserName(String value) throws MgmtException
    {
        setStringAttribute("CONTENT_REPLY_USER_NAME", value);
    }

    public IMgmtAttributeMetaData getContentReplyUserNameMetaData() throws MgmtException
    {
        return getAttributeMetaData("CONTENT_REPLY_USER_NAME");
    }

    public String getProxyPassword() throws MgmtException
    {
        return getStringAttribute("PROXY_PASSWORD");
    }

    /**
     * Same fallback pattern as the other default overloads: a missing PROXY_PASSWORD yields
     * defValue, which may itself be null.
     */
    public String getProxyPassword(String defValue) throws MgmtException
    {
		try {
			return getStringAttribute("PROXY_PASSWORD");
		} catch (AttributeNotFoundException e) {
			return defValue;
		}
    }

    public void setProxyPassword(String value) throws MgmtException
    {
        setStringAttribute("PROXY_PASSWORD", value);
    }

    public IMgmtAttributeMetaData getProxyPasswordMetaData() throws MgmtException
    {
        return getAttributeMetaData("PROXY_PASSWORD");
    }

    /**
     * Integer and boolean settings have no default overload here, so a missing attribute surfaces
     * as an exception from the base class helper.
     */
    public int getContentReplyTimeout() throws MgmtException
    {
        return getIntegerAttribute("CONTENT_REPLY_TIMEOUT");
    }

    public void setContentReplyTimeout(int value) throws MgmtException
    {
        setIntegerAttribute("CONTENT_REPLY_TIMEOUT", value);
    }

    public IMgmtAttributeMetaData getContentReplyTimeoutMetaData() throws MgmtException
    {
        return getAttributeMetaData("CONTENT_REPLY_TIMEOUT");
    }

    public String getProxyUserName() throws MgmtException
    {
        return getStringAttribute("PROXY_USER_NAME");
    }

    public String getProxyUserName(String defValue) throws MgmtException
    {
		try {
			return getStringAttribute("PROXY_USER_NAME");
		} catch (AttributeNotFoundException e) {
			return defValue;
		}
    }

    public void setProxyUserName(String value) throws MgmtException
    {
        setStringAttribute("PROXY_USER_NAME", value);
    }

    public IMgmtAttributeMetaData getProxyUserNameMetaData() throws MgmtException
    {
        return getAttributeMetaData("PROXY_USER_NAME");
    }

    /**
     * Boolean flag read through getBooleanAttribute; like the integer getters it has no fallback
     * form.
     */
    public boolean getContentReply() throws MgmtException
    {
        return getBooleanAttribute("CONTENT_REPLY");
    }

    public void setContentReply(boolean value) throws MgmtException
    {
        setBooleanAttribute("CONTENT_REPLY", value);
    }

    public IMgmtAttributeMetaData getContentReplyMetaData() throws MgmtException
    {
        return getAttributeMetaData("CONTENT_REPLY");
    }

    /**
     * No setter exists for this map; a new wrapper with isNew false is returned on every call, and
     * changes are made through its addItem and deleteItem.
     */
    public IRoutingDirectContentMapType getDirectContentMap() throws MgmtException
    {
        return new RouteDirectSoapBean.RoutingDirectContentMapType(this, "DIRECT_CONTENT_MAP", false);
    }

    public IMgmtAttributeMetaData getDirectContentMapMetaData() throws MgmtException
    {
        return getAttributeMetaData("DIRECT_CONTENT_MAP");
    }

    public boolean getGroupByUrl() throws MgmtException
    {
        return getBooleanAttribute("GROUP_BY_URL");
    }

    public void setGroupByUrl(boolean value) throws MgmtException
    {
        setBooleanAttribute("GROUP_BY_URL", value);
    }

    public IMgmtAttributeMetaData getGroupByUrlMetaData() throws MgmtException
    {
        return getAttributeMetaData("GROUP_BY_URL");
    }

    public int getOnewayRetryCount() throws MgmtException
    {
        return getIntegerAttribute("ONEWAY_RETRY_COUNT");
    }

    public void setOnewayRetryCount(int value) throws MgmtException
    {
        setIntegerAttribute("ONEWAY_RETRY_COUNT", value);
    }

    public IMgmtAttributeMetaData getOnewayRetryCountMetaData() throws MgmtException
    {
        return getAttributeMetaData("ONEWAY_RETRY_COUNT");
    }

    public String getProxyUrl() throws MgmtException
    {
        return getStringAttribute("PROXY_URL");
    }

    /**
     * A missing PROXY_URL returns defValue; any other failure reaching the attribute still throws.
     */
    public String getProxyUrl(String defValue) throws MgmtException
    {
		try {
			return getStringAttribute("PROXY_URL");
		} catch (AttributeNotFoundException e) {
			return defValue;
		}
    }

    public void setProxyUrl(String value) throws MgmtException
    {
        setStringAttribute("PROXY_URL", value);
    }

    public IMgmtAttributeMetaData getProxyUrlMetaData() throws MgmtException
    {
        return getAttributeMetaData("PROXY_URL");
    }

    public int getOnewayTimeout() throws MgmtException
    {
        return getIntegerAttribute("ONEWAY_TIMEOUT");
    }

    public void setOnewayTimeout(int value) throws MgmtException
    {
        setIntegerAttribute("ONEWAY_TIMEOUT", value);
    }

    public IMgmtAttributeMetaData getOnewayTimeoutMetaData() throws MgmtException
    {
        return getAttributeMetaData("ONEWAY_TIMEOUT");
    }

    public String getBroker() throws MgmtException
    {
        return getStringAttribute("BROKER");
    }

    /**
     * The BROKER key is shared by both getters, the setter and the metadata call.
     */
    public String getBroker(String defValue) throws MgmtException
    {
		try {
			return getStringAttribute("BROKER");
		} catch (AttributeNotFoundException e) {
			return defValue;
		}
    }

    public void setBroker(String value) throws MgmtException
    {
        setStringAttribute("BROKER", value);
    }

    public IMgmtAttributeMetaData getBrokerMetaData() throws MgmtException
    {
        return getAttributeMetaData("BROKER");
    }

    /**
     * NODE_NAME has no default overload, so callers must handle the exception when it is absent.
     */
    public String getNodeName() throws MgmtException
    {
        return getStringAttribute("NODE_NAME");
    }

    public void setNodeName(String value) throws MgmtException
    {
        setStringAttribute("NODE_NAME", value);
    }

    public IMgmtAttributeMetaData getNodeNameMetaData() throws MgmtException
    {
        return getAttributeMetaData("NODE_NAME");
    }

    /**
     * Stored as an integer attribute, separate from ONEWAY_RETRY_COUNT.
     */
    public int getContentReplyRetryCount() throws MgmtException
    {
        return getIntegerAttribute("CONTENT_REPLY_RETRY_COUNT");
    }

    public void setContentReplyRetryCount(int value) throws MgmtException
    {
        setIntegerAttribute("CONTENT_REPLY_RETRY_COUNT", value);
    }

    public IMgmtAttributeMetaData getContentReplyRetryCountMetaData() throws MgmtException
    {
        return getAttributeMetaData("CONTENT_REPLY_RETRY_COUNT");
    }

    /**
     * Read-only in this class: DIRECT_TYPE has a getter and metadata but no setter.
     */
    public String getDirectType() throws MgmtException
    {
        return getStringAttribute("DIRECT_TYPE");
    }

    public IMgmtAttributeMetaData getDirectTypeMetaData() throws MgmtException
    {
        return getAttributeMetaData("DIRECT_TYPE");
    }

    /**
     * URL, like NODE_NAME, has only the throwing getter and no default form.
     */
    public String getUrl() throws MgmtException
    {
        return getStringAttribute("URL");
    }

    public void setUrl(String value) throws MgmtException
    {
        setStringAttribute("URL", value);
    }

    public IMgmtAttributeMetaData getUrlMetaData() throws MgmtException
    {
        return getAttributeMetaData("URL");
    }

    /**
     * Also read-only here, with no setter for DIRECT_FACTORY.
     */
    public String getDirectFactory() throws MgmtException
    {
        return getStringAttribute("DIRECT_FACTORY");
    }

    public IMgmtAttributeMetaData getDirectFactoryMetaData() throws MgmtException
    {
        return getAttributeMetaData("DIRECT_FACTORY");
    }

    public String getUserName() throws MgmtException
    {
        return getStringAttribute("USER_NAME");
    }

    /**
     * Falls back to defValue only when USER_NAME is not found.
     */
    public String getUserName(String defValue) throws MgmtException
    {
		try {
			return getStringAttribute("USER_NAME");
		} catch (AttributeNotFoundException e) {
			return defValue;
		}
    }

    public void setUserName(String value) throws MgmtException
    {
        setStringAttribute("USER_NAME", value);
    }

    public IMgmtAttributeMetaData getUserNameMetaData() throws MgmtException
    {
        return getAttributeMetaData("USER_NAME");
    }

    /**
     * RETRY_INTERVAL is a single integer attribute with getter, setter and metadata, and no
     * fallback overload.
     */
    public int getRetryInterval() throws MgmtException
    {
        return getIntegerAttribute("RETRY_INTERVAL");
    }

    public void setRetryInterval(int value) throws MgmtException
    {
        setIntegerAttribute("RETRY_INTERVAL", value);
    }

    public IMgmtAttributeMetaData getRetryIntervalMetaData() throws MgmtException
    {
        return getAttributeMetaData("RETRY_INTERVAL");
    }

    public String getUserPassword() throws MgmtException
    {
        return getStringAttribute("USER_PASSWORD");
    }

    /**
     * A missing USER_PASSWORD yields defValue; the stored value is returned exactly as the base
     * class gives it.
     */
    public String getUserPassword(String defValue) throws MgmtException
    {
		try {
			return getStringAttribute("USER_PASSWORD");
		} catch (AttributeNotFoundException e) {
			return defValue;
		}
    }

    /**
     * Writes through setStringAttribute under the same key the two getters read.
     */
    public void setUserPassword(String value) throws MgmtException
    {
        setStringAttribute("USER_PASSWORD", value);
    }

    public IMgmtAttributeMetaData getUserPasswordMetaData() throws MgmtException
    {
        return getAttributeMetaData("USER_PASSWORD");
    }
}
