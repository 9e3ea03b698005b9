/*
 * Declares the accessor contract for a SOAP acceptor protocol bean: a settable name, a read-only
 * type and factory, a content map of JMS-to-HTTP type pairs, and a URL map of generic beans. Its
 * members mirror the plain and JMS protocol beans, but its composite getters return types nested
 * in IAcceptorProtocolSoapBean. Every call can throw MgmtException.
 */
package com.bradetec.mq.mgmtapi.config.gen;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.*;

/**
 * Configuration Bean representing a 'AcceptorProtocolSoap': the accessors of gen.impl.AbstractAcceptorProtocolSoapBean.
 */
public interface IAbstractAcceptorProtocolSoapBean extends IMgmtBeanBase
{
    public String getDirectName() throws MgmtException;

    public void setDirectName(String val) throws MgmtException;

    public IMgmtAttributeMetaData getDirectNameMetaData() throws MgmtException;

    /**
     * No setter for the direct type or the factory below, so both are read-only through this
     * interface.
     */
    public String getDirectType() throws MgmtException;

    public IMgmtAttributeMetaData getDirectTypeMetaData() throws MgmtException;

    /**
     * The content map is fetched, not replaced; no setter is declared for it.
     */
    public IAcceptorProtocolSoapBean.IAcceptorDirectContentMapType getDirectContentMap() throws MgmtException;

    public IMgmtAttributeMetaData getDirectContentMapMetaData() throws MgmtException;

    public String getDirectFactory() throws MgmtException;

    public IMgmtAttributeMetaData getDirectFactoryMetaData() throws MgmtException;

    public IAcceptorProtocolSoapBean.IHttpDirectURLMapType getDirectUrlMap() throws MgmtException;

    public IMgmtAttributeMetaData getDirectUrlMapMetaData() throws MgmtException;

    /**
     * Name-keyed map in which createItem hands back the IAcceptorProtocolSoapBean item type that
     * addItem expects, so new entries can be built and inserted without a cast.
     */
    public interface IAbstractAcceptorDirectContentMapType extends IMgmtMapBase
    {
        public IAcceptorProtocolSoapBean.IAcceptorDirectContentMapItemType getItem(String name) throws MgmtException;
        public IAcceptorProtocolSoapBean.IAcceptorDirectContentMapItemType createItem() throws MgmtException;
        public void addItem(String name, IAcceptorProtocolSoapBean.IAcceptorDirectContentMapItemType bean) throws MgmtException;
        public void deleteItem(String name) throws MgmtException;
        public IMgmtAttributeMetaData getItemMetaData() throws MgmtException;
    }

    /**
     * Generic URL map: IMgmtBeanBase values, String keys, and no createItem.
     */
    public interface IAbstractHttpDirectURLMapType extends IMgmtMapBase
    {
        public IMgmtBeanBase getItem(String name) throws MgmtException;
        public void addItem(String name, IMgmtBeanBase bean) throws MgmtException;
        public void deleteItem(String name) throws MgmtException;
        public IMgmtAttributeMetaData getItemMetaData() throws MgmtException;
    }

    /**
     * Item sub-bean with two String fields mapping a JMS type to an HTTP type.
     */
    public interface IAbstractAcceptorDirectContentMapItemType extends IMgmtSubBeanBase
    {
        public String getJmsType() throws MgmtException;
        public void setJmsType(String val) throws MgmtException;
        public IMgmtAttributeMetaData getJmsTypeMetaData() throws MgmtException;
        public String getHttpType() throws MgmtException;
        public void setHttpType(String val) throws MgmtException;
        public IMgmtAttributeMetaData getHttpTypeMetaData() throws MgmtException;
    }
}
