/*
 * Exposes the configuration attributes of a JMS acceptor protocol bean as typed accessors, each
 * forwarding to the inherited string, attribute and metadata lookups under a fixed attribute key
 * such as DIRECT_NAME. The two map-valued attributes, DIRECT_CONTENT_MAP and DIRECT_URL_MAP, come
 * back as map wrappers built around this bean on each call. The content map in turn hands out item
 * wrappers that read and write JMS_TYPE and HTTP_TYPE. The nested static classes are the typed
 * bases for those wrappers, but the getters instantiate the concrete nested types of
 * AcceptorProtocolJmsBean.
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
import com.bradetec.mq.mgmtapi.config.IAcceptorProtocolJmsBean;
import com.bradetec.mq.mgmtapi.config.constants.IAcceptorProtocolJmsConstants;
import com.bradetec.mq.mgmtapi.config.gen.IAbstractAcceptorProtocolJmsBean;
import com.bradetec.mq.mgmtapi.config.impl.AcceptorProtocolJmsBean;

/**
 * Abstract base with no fields of its own: every accessor reads or writes through the attribute
 * store inherited from MgmtBeanBase, so all state lives there.
 */
public abstract class AbstractAcceptorProtocolJmsBean
    extends MgmtBeanBase
    implements IAcceptorProtocolJmsConstants, IAcceptorProtocolJmsBean
{

    /**
     * The factory is handed straight to MgmtBeanBase; nothing else is initialised here.
     */
    public AbstractAcceptorProtocolJmsBean( MgmtBeanFactory beanFactory )
    {
        super( beanFactory );
    }

    public String getDirectName()
       throws MgmtException
    {
        // The getter, the setter and the metadata accessor all address the same stored value by
        // this key string, so the three must stay spelled alike.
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

    /**
     * This class declares only a getter and a metadata accessor for DIRECT_TYPE, so it offers no
     * setter for that attribute.
     */
    public String getDirectType()
       throws MgmtException
    {
        return getStringAttribute( "DIRECT_TYPE" );
    }



    public IMgmtAttributeMetaData getDirectTypeMetaData()
        throws MgmtException
    {
        return getAttributeMetaData("DIRECT_TYPE");
    }

    public IAcceptorProtocolJmsBean.IAcceptorDirectContentMapType getDirectContentMap()
       throws MgmtException
    {
        // Each call builds a new wrapper bound to this bean and the DIRECT_CONTENT_MAP key, with
        // isNew false. Two calls therefore return distinct objects over the same attribute, so
        // compare contents rather than references.
        return new AcceptorProtocolJmsBean.AcceptorDirectContentMapType( this, "DIRECT_CONTENT_MAP", false );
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

    public IAcceptorProtocolJmsBean.IHttpDirectURLMapType getDirectUrlMap()
       throws MgmtException
    {
        // As with the content map, each call builds a fresh HttpDirectURLMapType wrapper over the
        // DIRECT_URL_MAP key with isNew false.
        return new AcceptorProtocolJmsBean.HttpDirectURLMapType( this, "DIRECT_URL_MAP", false );
    }

    public IMgmtAttributeMetaData getDirectUrlMapMetaData()
        throws MgmtException
    {
        return getAttributeMetaData("DIRECT_URL_MAP");
    }

    /**
     * Typed base for the DIRECT_CONTENT_MAP wrapper: lookups return
     * AcceptorDirectContentMapItemType wrappers, while add and delete pass straight to
     * MgmtMapBase.
     */
    public static class AbstractAcceptorDirectContentMapType
        extends MgmtMapBase
        implements IAbstractAcceptorProtocolJmsBean.IAbstractAcceptorDirectContentMapType
    {
        public AbstractAcceptorDirectContentMapType( IMgmtBase ownerBean, String attrName, boolean isNew )
           throws MgmtException
        {
            super( ownerBean, attrName, isNew );
        }

        public IAcceptorProtocolJmsBean.IAcceptorDirectContentMapItemType getItem( String name )
            throws MgmtException
        {
            // Builds an item wrapper under the caller's name with isNew false; this method itself
            // does not check that an entry with that name exists.
            return new AcceptorProtocolJmsBean.AcceptorDirectContentMapItemType( this, name, false );
        }

        public IAcceptorProtocolJmsBean.IAcceptorDirectContentMapItemType createItem()
            throws MgmtException
        {
            // Uses isNew true and the fixed name "item", which is the same key getItemMetaData
            // reads, instead of a caller-supplied name. addItem later takes the name the item is
            // stored under.
            return new AcceptorProtocolJmsBean.AcceptorDirectContentMapItemType( this, "item", true );
        }

        public void addItem( String name, IAcceptorProtocolJmsBean.IAcceptorDirectContentMapItemType bean )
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
     * Unlike the content map, this map has no createItem, and its getItem returns the raw stored
     * attribute rather than a typed wrapper.
     */
    public static class AbstractHttpDirectURLMapType
        extends MgmtMapBase
        implements IAbstractAcceptorProtocolJmsBean.IAbstractHttpDirectURLMapType
    {
        public AbstractHttpDirectURLMapType( IMgmtBase ownerBean, String attrName, boolean isNew )
           throws MgmtException
        {
            super( ownerBean, attrName, isNew );
        }

        public IMgmtBeanBase getItem( String name )
            throws MgmtException
        {
            // The cast throws ClassCastException if the value stored under name is not an
            // IMgmtBeanBase.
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
     * Entry of the content map. The constructor accepts either the owning bean or the owning map,
     * and each accessor forwards to the inherited string and metadata lookups under JMS_TYPE or
     * HTTP_TYPE.
     */
    public static class AbstractAcceptorDirectContentMapItemType
        extends MgmtSubBeanBase
        implements IAbstractAcceptorProtocolJmsBean.IAbstractAcceptorDirectContentMapItemType
    {

        public AbstractAcceptorDirectContentMapItemType( IMgmtBase ownerBeanOrMap, String beanName, boolean isNew )
            throws MgmtException
        {
            super(  ownerBeanOrMap, beanName, isNew  );
        }

        public String getJmsType()
           throws MgmtException
        {
            // JMS_TYPE and HTTP_TYPE are the two fields of each content map entry. Each key string
            // appears in its getter, setter and metadata accessor, so renaming one means renaming
            // all three.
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
