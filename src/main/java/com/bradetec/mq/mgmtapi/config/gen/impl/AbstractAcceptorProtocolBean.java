/*
 * Exposes an acceptor protocol's direct settings as named attributes in the storage inherited from
 * MgmtBeanBase. Scalar properties use string accessors, and DIRECT_TYPE and DIRECT_FACTORY have no
 * setters here. Two nested map classes built on MgmtMapBase hold keyed entries: the content map
 * returns typed AcceptorDirectContentMapItemType entries holding JMS and HTTP type strings, while
 * the URL map returns untyped IMgmtBeanBase values. Both maps are reached through getters that
 * build a new wrapper each call, and new content-map items come from createItem before they are
 * passed to addItem under a chosen name.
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
import com.bradetec.mq.mgmtapi.config.IAcceptorProtocolBean;
import com.bradetec.mq.mgmtapi.config.constants.IAcceptorProtocolConstants;
import com.bradetec.mq.mgmtapi.config.gen.IAbstractAcceptorProtocolBean;
import com.bradetec.mq.mgmtapi.config.impl.AcceptorProtocolBean;

/**
 * Abstract base class to support generation of manageable property.
 */
public abstract class AbstractAcceptorProtocolBean extends MgmtBeanBase
                              implements IAcceptorProtocolConstants, 
                                         IAcceptorProtocolBean
{

    /**
     * Only forwards the factory to MgmtBeanBase; the class declares no fields, so its state is the
     * inherited attribute storage.
     */
    public AbstractAcceptorProtocolBean (MgmtBeanFactory factory)
    {
        super (factory);
    }

    public String getDirectName () throws MgmtException
    {
        return getStringAttribute ("DIRECT_NAME");
    }

    public void setDirectName (String value) throws MgmtException
    {
        setStringAttribute ("DIRECT_NAME", value);
    }

    public IMgmtAttributeMetaData getDirectNameMetaData () throws MgmtException
    {
        return getAttributeMetaData("DIRECT_NAME");
    }

    /**
     * DIRECT_TYPE can be read and described here but has no setter in this class.
     */
    public String getDirectType () throws MgmtException
    {
        return getStringAttribute ("DIRECT_TYPE");
    }

    public IMgmtAttributeMetaData getDirectTypeMetaData () throws MgmtException
    {
        return getAttributeMetaData("DIRECT_TYPE");
    }

    /**
     * Creates a new wrapper on each call with this bean as parent, DIRECT_CONTENT_MAP as name and
     * isNew false, so separate calls return separate objects.
     */
    public IAcceptorProtocolBean.IAcceptorDirectContentMapType getDirectContentMap () throws MgmtException
    {
        return new AcceptorProtocolBean.AcceptorDirectContentMapType (this, "DIRECT_CONTENT_MAP", false);
    }

    public IMgmtAttributeMetaData getDirectContentMapMetaData () throws MgmtException
    {
        return getAttributeMetaData("DIRECT_CONTENT_MAP");
    }

    /**
     * Keyed collection of content-map items. getItem and createItem construct items directly,
     * while addItem and deleteItem pass through to the MgmtMapBase add and delete.
     */
    public static class AbstractAcceptorDirectContentMapType extends MgmtMapBase
                  implements IAbstractAcceptorProtocolBean.IAbstractAcceptorDirectContentMapType
    {
        public AbstractAcceptorDirectContentMapType (IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super (parent, name, isNew);
        }

        /**
         * Builds a wrapper for the given name with isNew false; it does not check here that an
         * entry with that name exists.
         */
        public IAcceptorProtocolBean.IAcceptorDirectContentMapItemType getItem (String name) throws MgmtException
        {
            return new AcceptorProtocolBean.AcceptorDirectContentMapItemType (this, name, false);
        }

        /**
         * Every new item is named item with isNew true. This method does not call add, so the item
         * is placed in the map under a caller-chosen name by passing it to addItem.
         */
        public IAcceptorProtocolBean.IAcceptorDirectContentMapItemType createItem () throws MgmtException
        {
            return new AcceptorProtocolBean.AcceptorDirectContentMapItemType (this, "item", true);
        }

        /**
         * The value is cast to IMgmtBeanBase before add, so an implementation of the item
         * interface that is not also an IMgmtBeanBase fails with ClassCastException.
         */
        public void addItem (String name, IAcceptorProtocolBean.IAcceptorDirectContentMapItemType value) throws MgmtException
        {
            super.add(name, (IMgmtBeanBase) value);
        }

        public void deleteItem (String name) throws MgmtException
        {
            super.delete(name);
        }

        /**
         * Uses the fixed key item, the same name createItem gives new entries, so the metadata
         * covers entries in general rather than one named entry.
         */
        public IMgmtAttributeMetaData getItemMetaData () throws MgmtException
        {
            return getAttributeMetaData("item");
        }

    }

    /**
     * Like DIRECT_TYPE, DIRECT_FACTORY is read-only through this class.
     */
    public String getDirectFactory () throws MgmtException
    {
        return getStringAttribute ("DIRECT_FACTORY");
    }

    public IMgmtAttributeMetaData getDirectFactoryMetaData () throws MgmtException
    {
        return getAttributeMetaData("DIRECT_FACTORY");
    }

    /**
     * Returns a new HttpDirectURLMapType wrapper on every call, with parent this, name
     * DIRECT_URL_MAP and isNew false.
     */
    public IAcceptorProtocolBean.IHttpDirectURLMapType getDirectUrlMap () throws MgmtException
    {
        return new AcceptorProtocolBean.HttpDirectURLMapType (this, "DIRECT_URL_MAP", false);
    }

    public IMgmtAttributeMetaData getDirectUrlMapMetaData () throws MgmtException
    {
        return getAttributeMetaData("DIRECT_URL_MAP");
    }

    /**
     * Unlike the content map, this map stores and returns plain IMgmtBeanBase values and has no
     * createItem.
     */
    public static class AbstractHttpDirectURLMapType extends MgmtMapBase
                  implements IAbstractAcceptorProtocolBean.IAbstractHttpDirectURLMapType
    {
        public AbstractHttpDirectURLMapType (IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super (parent, name, isNew);
        }

        /**
         * Casts whatever getAttribute returns for the name; a stored value that is not an
         * IMgmtBeanBase raises ClassCastException here.
         */
        public IMgmtBeanBase getItem (String name) throws MgmtException
        {
            return (IMgmtBeanBase) super.getAttribute(name);
        }

        public void addItem (String name, IMgmtBeanBase value) throws MgmtException
        {
            super.add(name, value);
        }

        public void deleteItem (String name) throws MgmtException
        {
            super.delete(name);
        }

        public IMgmtAttributeMetaData getItemMetaData () throws MgmtException
        {
            return getAttributeMetaData("item");
        }

    }

    /**
     * One content-map entry, holding a JMS type and an HTTP type as string attributes read and
     * written through the MgmtSubBeanBase accessors.
     */
    public static class AbstractAcceptorDirectContentMapItemType extends MgmtSubBeanBase
                                  implements IAbstractAcceptorProtocolBean.IAbstractAcceptorDirectContentMapItemType
    {
        /**
         * Called from getItem with isNew false and from createItem with the name item and isNew
         * true.
         */
        public AbstractAcceptorDirectContentMapItemType (IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super (parent, name, isNew);
        }

        public String getJmsType () throws MgmtException
        {
            return getStringAttribute ("JMS_TYPE");
        }

        public void setJmsType (String value) throws MgmtException
        {
            setStringAttribute ("JMS_TYPE", value);
        }

        public IMgmtAttributeMetaData getJmsTypeMetaData () throws MgmtException
        {
            return getAttributeMetaData("JMS_TYPE");
        }

        /**
         * HTTP_TYPE is the second half of the entry's type pair; getter, setter and metadata all
         * use the same key.
         */
        public String getHttpType () throws MgmtException
        {
            return getStringAttribute ("HTTP_TYPE");
        }

        public void setHttpType (String value) throws MgmtException
        {
            setStringAttribute ("HTTP_TYPE", value);
        }

        public IMgmtAttributeMetaData getHttpTypeMetaData () throws MgmtException
        {
            return getAttributeMetaData("HTTP_TYPE");
        }

    }

}
