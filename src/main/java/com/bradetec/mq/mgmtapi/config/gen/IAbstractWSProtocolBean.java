/*
 * Declares the configuration accessors for a WS protocol bean. There is a name that can be read
 * and set, a type and a factory string that have no setter here, and two maps, one of content
 * items and one of URL entries, that are reached only through getters. Every attribute pairs its
 * value accessor with a metadata accessor, and every method may throw MgmtException. The nested
 * interfaces give the shapes of the two maps and of a content item, which holds a JMS type string
 * and an HTTP type string.
 */
package com.bradetec.mq.mgmtapi.config.gen;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.*;

/**
 * Configuration Bean representing a 'WSProtocol': the accessors of gen.impl.AbstractWSProtocolBean.
 */
public interface IAbstractWSProtocolBean extends IMgmtBeanBase
{
    public String getDirectName() throws MgmtException;

    public void setDirectName(String value) throws MgmtException;

    public IMgmtAttributeMetaData getDirectNameMetaData() throws MgmtException;

    public String getDirectType() throws MgmtException;

    public IMgmtAttributeMetaData getDirectTypeMetaData() throws MgmtException;

    /**
     * No setter is declared for the content map or the URL map, so callers work on the map object
     * the getter returns.
     */
    public IWSProtocolBean.IWsProtocolContentMapType getDirectContentMap() throws MgmtException;

    public IMgmtAttributeMetaData getDirectContentMapMetaData() throws MgmtException;

    public String getDirectFactory() throws MgmtException;

    public IMgmtAttributeMetaData getDirectFactoryMetaData() throws MgmtException;

    public IWSProtocolBean.IWsProtocolURLMapType getDirectUrlMap() throws MgmtException;

    public IMgmtAttributeMetaData getDirectUrlMapMetaData() throws MgmtException;

    public interface IAbstractWsProtocolContentMapType extends IMgmtMapBase
    {
        public IWSProtocolBean.IWsContentMapItemType getItem(String key) throws MgmtException;
        /**
         * createItem takes no key, so a made item gets its key only through a separate addItem
         * call.
         */
        public IWSProtocolBean.IWsContentMapItemType createItem() throws MgmtException;
        public void addItem(String key, IWSProtocolBean.IWsContentMapItemType value) throws MgmtException;
        public void deleteItem(String key) throws MgmtException;
        public IMgmtAttributeMetaData getItemMetaData() throws MgmtException;
    }

    public interface IAbstractWsProtocolURLMapType extends IMgmtMapBase
    {
        /**
         * URL map values are typed only as IMgmtBeanBase, and unlike the content map there is no
         * createItem, so values are built elsewhere before addItem.
         */
        public IMgmtBeanBase getItem(String key) throws MgmtException;
        public void addItem(String key, IMgmtBeanBase value) throws MgmtException;
        public void deleteItem(String key) throws MgmtException;
        public IMgmtAttributeMetaData getItemMetaData() throws MgmtException;
    }

    public interface IAbstractWsContentMapItemType extends IMgmtSubBeanBase
    {
        public String getJmsType() throws MgmtException;
        public void setJmsType(String value) throws MgmtException;
        public IMgmtAttributeMetaData getJmsTypeMetaData() throws MgmtException;
        public String getHttpType() throws MgmtException;
        public void setHttpType(String value) throws MgmtException;
        public IMgmtAttributeMetaData getHttpTypeMetaData() throws MgmtException;
    }
}
