/*
 * Declares the accessors for a SOAP direct route's attributes. It matches the direct route
 * interface: content reply, proxy, user, broker, oneway and retry settings, a GroupByUrl flag,
 * read-only DirectType and DirectFactory, and a direct content map. Its map and item types are
 * typed against IRouteDirectSoapBean, and an entry is created with createItem and then stored
 * under a name with addItem. Every method declares MgmtException.
 */
package com.bradetec.mq.mgmtapi.config.gen;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.*;

/**
 * Configuration Bean representing a 'RouteDirectSoap': the accessors of gen.impl.AbstractRouteDirectSoapBean.
 */
public interface IAbstractRouteDirectSoapBean extends IMgmtBeanBase
{
    public String getContentReplyUserName() throws MgmtException;

    /**
     * Only String attributes get this defValue overload here; the int and boolean attributes have
     * just the plain getter.
     */
    public String getContentReplyUserName(String defValue) throws MgmtException;

    public void setContentReplyUserName(String value) throws MgmtException;

    public IMgmtAttributeMetaData getContentReplyUserNameMetaData() throws MgmtException;

    public String getProxyPassword() throws MgmtException;

    public String getProxyPassword(String defValue) throws MgmtException;

    public void setProxyPassword(String value) throws MgmtException;

    public IMgmtAttributeMetaData getProxyPasswordMetaData() throws MgmtException;

    /**
     * The content reply timeout and retry count are int, and the interface places no range on
     * either value.
     */
    public int getContentReplyTimeout() throws MgmtException;

    public void setContentReplyTimeout(int value) throws MgmtException;

    public IMgmtAttributeMetaData getContentReplyTimeoutMetaData() throws MgmtException;

    public String getProxyUserName() throws MgmtException;

    public String getProxyUserName(String defValue) throws MgmtException;

    public void setProxyUserName(String value) throws MgmtException;

    public IMgmtAttributeMetaData getProxyUserNameMetaData() throws MgmtException;

    /**
     * ContentReply sits alongside the content reply user name, timeout and retry count, but the
     * interface ties none of them to the flag.
     */
    public boolean getContentReply() throws MgmtException;

    public void setContentReply(boolean value) throws MgmtException;

    public IMgmtAttributeMetaData getContentReplyMetaData() throws MgmtException;

    /**
     * The map is returned as IRouteDirectSoapBean's nested type with no setter, so entries are
     * changed through that map object.
     */
    public IRouteDirectSoapBean.IRoutingDirectContentMapType getDirectContentMap() throws MgmtException;

    public IMgmtAttributeMetaData getDirectContentMapMetaData() throws MgmtException;

    public boolean getGroupByUrl() throws MgmtException;

    public void setGroupByUrl(boolean value) throws MgmtException;

    public IMgmtAttributeMetaData getGroupByUrlMetaData() throws MgmtException;

    public int getOnewayRetryCount() throws MgmtException;

    public void setOnewayRetryCount(int value) throws MgmtException;

    public IMgmtAttributeMetaData getOnewayRetryCountMetaData() throws MgmtException;

    public String getProxyUrl() throws MgmtException;

    public String getProxyUrl(String defValue) throws MgmtException;

    public void setProxyUrl(String value) throws MgmtException;

    public IMgmtAttributeMetaData getProxyUrlMetaData() throws MgmtException;

    public int getOnewayTimeout() throws MgmtException;

    public void setOnewayTimeout(int value) throws MgmtException;

    public IMgmtAttributeMetaData getOnewayTimeoutMetaData() throws MgmtException;

    public String getBroker() throws MgmtException;

    public String getBroker(String defValue) throws MgmtException;

    public void setBroker(String value) throws MgmtException;

    public IMgmtAttributeMetaData getBrokerMetaData() throws MgmtException;

    /**
     * NodeName and Url are writable Strings without a default-taking getter, unlike the proxy,
     * broker and user Strings.
     */
    public String getNodeName() throws MgmtException;

    public void setNodeName(String value) throws MgmtException;

    public IMgmtAttributeMetaData getNodeNameMetaData() throws MgmtException;

    public int getContentReplyRetryCount() throws MgmtException;

    public void setContentReplyRetryCount(int value) throws MgmtException;

    public IMgmtAttributeMetaData getContentReplyRetryCountMetaData() throws MgmtException;

    /**
     * DirectType and DirectFactory have no setter, so they are read-only through this interface.
     */
    public String getDirectType() throws MgmtException;

    public IMgmtAttributeMetaData getDirectTypeMetaData() throws MgmtException;

    public String getUrl() throws MgmtException;

    public void setUrl(String value) throws MgmtException;

    public IMgmtAttributeMetaData getUrlMetaData() throws MgmtException;

    public String getDirectFactory() throws MgmtException;

    public IMgmtAttributeMetaData getDirectFactoryMetaData() throws MgmtException;

    public String getUserName() throws MgmtException;

    public String getUserName(String defValue) throws MgmtException;

    public void setUserName(String value) throws MgmtException;

    public IMgmtAttributeMetaData getUserNameMetaData() throws MgmtException;

    public int getRetryInterval() throws MgmtException;

    public void setRetryInterval(int value) throws MgmtException;

    public IMgmtAttributeMetaData getRetryIntervalMetaData() throws MgmtException;

    public String getUserPassword() throws MgmtException;

    public String getUserPassword(String defValue) throws MgmtException;

    public void setUserPassword(String value) throws MgmtException;

    public IMgmtAttributeMetaData getUserPasswordMetaData() throws MgmtException;

    /**
     * Each entry pairs a JMS type with an HTTP type as Strings, each with its own setter and
     * metadata.
     */
    public interface IAbstractRoutingDirectContentMapItemType extends IMgmtSubBeanBase
    {
        public String getJmsType() throws MgmtException;
        public void setJmsType(String value) throws MgmtException;
        public IMgmtAttributeMetaData getJmsTypeMetaData() throws MgmtException;
        public String getHttpType() throws MgmtException;
        public void setHttpType(String value) throws MgmtException;
        public IMgmtAttributeMetaData getHttpTypeMetaData() throws MgmtException;
    }

    /**
     * Entries are keyed by String name and typed as IRouteDirectSoapBean's item type, not the
     * abstract item type declared above.
     */
    public interface IAbstractRoutingDirectContentMapType extends IMgmtMapBase
    {
        public IRouteDirectSoapBean.IRoutingDirectContentMapItemType getItem(String name) throws MgmtException;
        /**
         * createItem takes no name, so the new entry receives its key only through addItem.
         */
        public IRouteDirectSoapBean.IRoutingDirectContentMapItemType createItem() throws MgmtException;
        public void addItem(String name, IRouteDirectSoapBean.IRoutingDirectContentMapItemType value) throws MgmtException;
        /**
         * deleteItem removes an entry by name alone, so call getItem with the same name first if
         * its JMS and HTTP types are still needed.
         */
        public void deleteItem(String name) throws MgmtException;
        public IMgmtAttributeMetaData getItemMetaData() throws MgmtException;
    }
}
