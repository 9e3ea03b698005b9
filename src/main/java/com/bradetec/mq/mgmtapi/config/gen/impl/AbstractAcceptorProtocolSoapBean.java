/*
 * Gives typed access to the configuration attributes of a SOAP acceptor protocol bean. Each
 * accessor forwards to inherited string, attribute or metadata lookups under a fixed key such as
 * DIRECT_FACTORY. DIRECT_CONTENT_MAP and DIRECT_URL_MAP are returned as map wrappers constructed
 * around this bean on every call. The content map produces item wrappers holding a JMS_TYPE and
 * HTTP_TYPE pair. The nested static classes are typed bases for those wrappers, while the getters
 * instantiate the concrete nested types of AcceptorProtocolSoapBean.
 */
package com.bradetec.mq.mgmtapi.config.gen.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData;
import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.IMgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtMapBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtSubBeanBase;
import com.bradetec.mq.mgmtapi.config.IAcceptorProtocolSoapBean;
import com.bradetec.mq.mgmtapi.config.constants.IAcceptorProtocolSoapConstants;
import com.bradetec.mq.mgmtapi.config.gen.IAbstractAcceptorProtocolSoapBean;
import com.bradetec.mq.mgmtapi.config.impl.AcceptorProtocolSoapBean;

/**
 * Abstract base declaring no fields: every value it exposes is read from or written to the
 * attribute store of MgmtBeanBase.
 */
public abstract class AbstractAcceptorProtocolSoapBean
    extends MgmtBeanBase
    implements IAcceptorProtocolSoapConstants, IAcceptorProtocolSoapBean
{

    /**
     * Only passes the factory on to MgmtBeanBase.
     */
    public AbstractAcceptorProtocolSoapBean( MgmtBeanFactory beanFactory )
    {
        super( beanFactory );
    }

    public String getDirectName()
       throws MgmtException
    {
        // DIRECT_NAME is shared by the getter, the setter and getDirectNameMetaData, which all
        // locate the value by this exact string.
        return getStringAttribute( "DIRECT_NAME" );
    }

    public void setDirectName( String val )
       throws MgmtException
    {
        setStringAttribute( "DIRECT_NAME", val );
    }

    public IMgmtAttributeMetaData getDirectNameMetaData()
        throws MgmtException
    {
        return getAttributeMetaData("DIRECT_NAME");
    }

    public String getDirectType()
       throws MgmtException
    {
        // For DIRECT_TYPE this class defines only a getter and metadata, with no setter.
        return getStringAttribute( "DIRECT_TYPE" );
    }

    public IMgmtAttributeMetaData getDirectTypeMetaData()
        throws MgmtException
    {
        return getAttributeMetaData("DIRECT_TYPE");
    }

    public IAcceptorProtocolSoapBean.IAcceptorDirectContentMapType getDirectContentMap()
       throws MgmtException
    {
        // Constructs a new map wrapper on each call for this bean and DIRECT_CONTENT_MAP, with
        // isNew false. Separate calls yield separate objects that refer to the same attribute.
        return new AcceptorProtocolSoapBean.AcceptorDirectContentMapType( this, "DIRECT_CONTENT_MAP", false );
    }

    public IMgmtAttributeMetaData getDirectContentMapMetaData()
        throws MgmtException
    {
        return getAttributeMetaData("DIRECT_CONTENT_MAP");
    }

    public String getDirectFactory()
       throws MgmtException
    {
        return getStringAttribute( "DIRECT_FACTORY" );
    }

    public IMgmtAttributeMetaData getDirectFactoryMetaData()
        throws MgmtException
    {
        return getAttributeMetaData("DIRECT_FACTORY");
    }

    public IAcceptorProtocolSoapBean.IHttpDirectURLMapType getDirectUrlMap()
       throws MgmtException
    {
        // Likewise builds a fresh HttpDirectURLMapType over DIRECT_URL_MAP with isNew false each
        // time it is called.
        return new AcceptorProtocolSoapBean.HttpDirectURLMapType( this, "DIRECT_URL_MAP", false );
    }

    public IMgmtAttributeMetaData getDirectUrlMapMetaData()
        throws MgmtException
    {
        return getAttributeMetaData("DIRECT_URL_MAP");
    }

    /**
     * Typed base for the DIRECT_CONTENT_MAP wrapper: item lookups return
     * AcceptorDirectContentMapItemType wrappers, while addItem and deleteItem hand off directly to
     * MgmtMapBase.
     */
    public static class AbstractAcceptorDirectContentMapType
        extends MgmtMapBase
        implements IAbstractAcceptorProtocolSoapBean.IAbstractAcceptorDirectContentMapType
    {
        public AbstractAcceptorDirectContentMapType( IMgmtBase ownerBean, String attrName, boolean isNew )
           throws MgmtException
        {
            super( ownerBean, attrName, isNew );
        }

        public IAcceptorProtocolSoapBean.IAcceptorDirectContentMapItemType getItem( String name )
            throws MgmtException
        {
            // Wraps the entry for the given name with isNew false, without checking here whether
            // such an entry exists.
            return new AcceptorProtocolSoapBean.AcceptorDirectContentMapItemType( this, name, false );
        }

        public IAcceptorProtocolSoapBean.IAcceptorDirectContentMapItemType createItem()
            throws MgmtException
        {
            // Passes isNew true and the fixed name "item", the key that getItemMetaData also
            // queries, rather than a caller's name. The storage name is supplied later to addItem.
            return new AcceptorProtocolSoapBean.AcceptorDirectContentMapItemType( this, "item", true );
        }

        public void addItem( String name, IAcceptorProtocolSoapBean.IAcceptorDirectContentMapItemType bean )
            throws MgmtException
        {
            super.add( name, bean );
        }

        public void deleteItem( String name )
            throws MgmtException
        {
            super.delete( name );
        }

        public IMgmtAttributeMetaData getItemMetaData()
           throws MgmtException
        {
            return getAttributeMetaData("item");
        }
    }

    /**
     * This map lacks createItem, and getItem returns the stored attribute itself instead of
     * building a typed wrapper.
     */
    public static class AbstractHttpDirectURLMapType
        extends MgmtMapBase
        implements IAbstractAcceptorProtocolSoapBean.IAbstractHttpDirectURLMapType
    {
        public AbstractHttpDirectURLMapType( IMgmtBase ownerBean, String attrName, boolean isNew )
           throws MgmtException
        {
            super( ownerBean, attrName, isNew );
        }

        public IMgmtBeanBase getItem( String name )
            throws MgmtException
        {
            // Throws ClassCastException when the value under name is not an IMgmtBeanBase.
            return (IMgmtBeanBase)super.getAttribute( name );
        }

        public void addItem( String name, IMgmtBeanBase bean )
            throws MgmtException
        {
            super.add( name, bean );
        }

        public void deleteItem( String name )
            throws MgmtException
        {
            super.delete( name );
        }

        public IMgmtAttributeMetaData getItemMetaData()
           throws MgmtException
        {
            return getAttributeMetaData("item");
        }
    }

    /**
     * Entry type of the content map. It may be owned by a bean or a map, as the constructor
     * parameter allows, and it stores a JMS_TYPE and HTTP_TYPE pair through inherited lookups.
     */
    public static class AbstractAcceptorDirectContentMapItemType
        extends MgmtSubBeanBase
        implements IAbstractAcceptorProtocolSoapBean.IAbstractAcceptorDirectContentMapItemType
    {

        public AbstractAcceptorDirectContentMapItemType( IMgmtBase ownerBeanOrMap, String beanName, boolean isNew )
            throws MgmtException
        {
            super(  ownerBeanOrMap, beanName, isNew  );
        }

        public String getJmsType()
           throws MgmtException
        {
            // Each of JMS_TYPE and HTTP_TYPE is named in three places: getter, setter and metadata
            // accessor. All three must use the same string.
            return getStringAttribute( "JMS_TYPE" );
        }

        public void setJmsType( String val )
           throws MgmtException
        {
            setStringAttribute( "JMS_TYPE", val );
        }

        public IMgmtAttributeMetaData getJmsTypeMetaData()
            throws MgmtException
        {
            return getAttributeMetaData("JMS_TYPE");
        }

        public String getHttpType()
           throws MgmtException
        {
            return getStringAttribute( "HTTP_TYPE" );
        }

        public void setHttpType( String val )
           throws MgmtException
        {
            setStringAttribute( "HTTP_TYPE", val );
        }

        public IMgmtAttributeMetaData getHttpTypeMetaData()
            throws MgmtException
        {
            return getAttributeMetaData("HTTP_TYPE");
        }
    }

}
