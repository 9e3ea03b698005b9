package com.bradetec.ma.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.AttributeNotFoundException;
import com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData;
import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.IMgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mx.config.ConfigAttributeException;
import com.bradetec.mx.config.ConfigServiceRuntimeException;
import com.bradetec.mx.config.IAttributeDescription;
import com.bradetec.mx.config.IAttributeList;
import com.bradetec.mx.config.IAttributeMap;
import com.bradetec.mx.config.IAttributeMetaData;
import com.bradetec.mx.config.IConfigBean;
import com.bradetec.mx.config.IConfigElement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The attribute access that beans, their groups of attributes, and the maps and lists in them
 * share. Each part works on a container of the configuration element: the element itself for a
 * bean, a nested attribute map for a group or a map, an attribute list for a list.
 * <p>
 * A value that is not set reads as the default of its config type; with no default the getters
 * throw AttributeNotFoundException. A reference to another element reads as the bean over it.
 */
public abstract class MgmtBase implements IMgmtBase
{
    /**
     * @param create true to create the container, and attach it to the bean, if it is not there
     * @return the IAttributeMap or IAttributeList that holds this part's attributes, or null
     */
    abstract Object getContainer(boolean create) throws MgmtException;

    /**
     * @return the description of this part's attributes from the config type, or null
     */
    abstract IAttributeDescription getDescription() throws MgmtException;

    /**
     * @return the value under the name in this part, references as the element; null if not set
     */
    Object getValue(String name) throws MgmtException
    {
        Object container = getContainer(false);
        try
        {
            if (container instanceof IAttributeMap)
            {
                return ((IAttributeMap) container).getAttribute(name);
            }
            if (container instanceof IAttributeList)
            {
                IAttributeList list = (IAttributeList) container;
                int index = index(name);
                return index >= 0 && index < list.size() ? list.getAttribute(index) : null;
            }
            return null;
        }
        catch (ConfigServiceRuntimeException e)
        {
            throw new MgmtException("Unable to read attribute '" + name + "' of " + getConfigBeanName(), e);
        }
    }

    /**
     * Sets the value under the name, creating this part's container if needed. A part or a bean
     * is stored as its container or as a reference to its element.
     */
    void putValue(String name, Object value) throws MgmtException
    {
        Object inner = toStored(value);
        Object container = getContainer(true);
        try
        {
            if (container instanceof IAttributeList)
            {
                IAttributeList list = (IAttributeList) container;
                int index = index(name);
                if (index == list.size())
                {
                    list.addAttribute(inner);
                }
                else
                {
                    list.setAttribute(index, inner);
                }
            }
            else
            {
                ((IAttributeMap) container).setAttribute(name, inner);
            }
        }
        catch (ConfigAttributeException e)
        {
            throw new MgmtException("Unable to set attribute '" + name + "' of " + getConfigBeanName() + ": " + e.getMessage(), e);
        }
        catch (RuntimeException e)
        {
            throw new MgmtException("Unable to set attribute '" + name + "' of " + getConfigBeanName() + ": " + e.getMessage(), e);
        }
        if (value instanceof MgmtBase && !(value instanceof MgmtBeanBase))
        {
            ((MgmtBase) value).attached(this, name);
        }
    }

    /**
     * Tells a part that was created on its own that it now is the value under the name in the
     * parent.
     */
    void attached(MgmtBase parent, String name)
    {
    }

    /**
     * @return the value in the form the container holds
     */
    Object toStored(Object value) throws MgmtException
    {
        if (value instanceof MgmtBeanBase)
        {
            return ((MgmtBeanBase) value).getConfigBean();
        }
        if (value instanceof MgmtBase)
        {
            return ((MgmtBase) value).getContainer(true);
        }
        return value;
    }

    /**
     * Creates an empty container for the attribute of this part, not yet in it.
     *
     * @param list true for an attribute list, else an attribute map
     */
    Object createContainer(String name, boolean list) throws MgmtException
    {
        Object container = getContainer(true);
        try
        {
            if (container instanceof IAttributeList)
            {
                return list ? (Object) ((IAttributeList) container).createAttributeList(name)
                    : ((IAttributeList) container).createAttributeMap(name);
            }
            return list ? (Object) ((IAttributeMap) container).createAttributeList(name)
                : ((IAttributeMap) container).createAttributeMap(name);
        }
        catch (ConfigAttributeException e)
        {
            throw new MgmtException("Unable to create attribute '" + name + "' of " + getConfigBeanName() + ": " + e.getMessage(), e);
        }
    }

    /**
     * @return the description of the attribute of this part, or null
     */
    IAttributeDescription getDescription(String name) throws MgmtException
    {
        IAttributeDescription description = getDescription();
        if (description == null)
        {
            return null;
        }
        IAttributeDescription child = description.getAttributeDescription(name);
        if (child == null && description.getAttributeDescriptionNames().size() == 1
            && (description.getType() == IAttributeList.class || description.getProperty(IAttributeDescription.UNENUM_MAP_PROPERTY) != null))
        {
            child = description.getAttributeDescription((String) description.getAttributeDescriptionNames().iterator().next());
        }
        return child;
    }

    /**
     * @return the value, else the default of the config type
     * @throws AttributeNotFoundException if there is neither
     */
    Object getSetValue(String name) throws MgmtException
    {
        Object value = getValue(name);
        if (value == null)
        {
            IAttributeDescription description = getDescription(name);
            value = description == null ? null : description.getProperty(IAttributeDescription.DEFAULT_PROPERTY);
        }
        if (value == null)
        {
            throw new AttributeNotFoundException("Attribute '" + name + "' of " + getConfigBeanName() + " is not set");
        }
        return value;
    }

    static int index(String name)
    {
        try
        {
            return Integer.parseInt(name);
        }
        catch (NumberFormatException e)
        {
            return -1;
        }
    }

    //*****************************************************
    // Typed access

    public String getStringAttribute(String name) throws MgmtException
    {
        return String.valueOf(getSetValue(name));
    }

    public void setStringAttribute(String name, String value) throws MgmtException
    {
        putValue(name, value);
    }

    public int getIntegerAttribute(String name) throws MgmtException
    {
        Object value = getSetValue(name);
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
    }

    public void setIntegerAttribute(String name, int value) throws MgmtException
    {
        putValue(name, Integer.valueOf(value));
    }

    public long getLongAttribute(String name) throws MgmtException
    {
        Object value = getSetValue(name);
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString());
    }

    public void setLongAttribute(String name, long value) throws MgmtException
    {
        putValue(name, Long.valueOf(value));
    }

    public boolean getBooleanAttribute(String name) throws MgmtException
    {
        Object value = getSetValue(name);
        return value instanceof Boolean ? ((Boolean) value).booleanValue() : Boolean.valueOf(value.toString()).booleanValue();
    }

    public void setBooleanAttribute(String name, boolean value) throws MgmtException
    {
        putValue(name, Boolean.valueOf(value));
    }

    public BigDecimal getBigDecimalAttribute(String name) throws MgmtException
    {
        Object value = getSetValue(name);
        return value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString());
    }

    public void setBigDecimalAttribute(String name, BigDecimal value) throws MgmtException
    {
        putValue(name, value);
    }

    /**
     * @return the bean over the element that the attribute refers to
     */
    public IMgmtBeanBase getReferenceAttribute(String name) throws MgmtException
    {
        Object value = getValue(name);
        if (!(value instanceof IConfigBean))
        {
            throw new AttributeNotFoundException("Attribute '" + name + "' of " + getConfigBeanName() + " refers to no bean");
        }
        return getMgmtBeanFactory().createBeanObject((IConfigBean) value);
    }

    /**
     * Makes the attribute refer to the element of the bean.
     */
    public void setReferenceAttribute(String name, IMgmtBeanBase value) throws MgmtException
    {
        putValue(name, value);
    }

    /**
     * @param value a simple value, a bean (stored as a reference to its element), or a group, map
     *            or list created for this attribute
     */
    public void setAttribute(String name, Object value) throws MgmtException
    {
        putValue(name, value);
    }

    public Object removeAttribute(String name) throws MgmtException
    {
        Object container = getContainer(false);
        try
        {
            Object removed = null;
            if (container instanceof IAttributeMap)
            {
                removed = ((IAttributeMap) container).removeAttribute(name);
            }
            else if (container instanceof IAttributeList)
            {
                removed = ((IAttributeList) container).removeAttribute(index(name));
            }
            return removed;
        }
        catch (ConfigAttributeException e)
        {
            throw new MgmtException("Unable to remove attribute '" + name + "' of " + getConfigBeanName(), e);
        }
    }

    /**
     * @throws AttributeNotFoundException if the attribute is neither set nor in the config type
     */
    public IMgmtAttributeMetaData getAttributeMetaData(String name) throws MgmtException
    {
        Object container = getContainer(false);
        try
        {
            if (container instanceof IAttributeMap && getValue(name) != null)
            {
                return new MetaData(((IAttributeMap) container).getAttributeMetaData(name));
            }
            if (container instanceof IAttributeList && getValue(name) != null)
            {
                return new MetaData(((IAttributeList) container).getAttributeMetaData(index(name)));
            }
        }
        catch (ConfigAttributeException e)
        {
            throw new MgmtException("Unable to read attribute '" + name + "' of " + getConfigBeanName(), e);
        }
        if (getDescription(name) == null)
        {
            throw new AttributeNotFoundException("Attribute '" + name + "' of " + getConfigBeanName() + " is not set");
        }
        return new MetaData(null);
    }

    /**
     * @return the names of the attributes that are set, as the container holds them
     */
    Iterator getNames() throws MgmtException
    {
        Object container = getContainer(false);
        if (container instanceof IAttributeMap)
        {
            return ((IAttributeMap) container).getAttributeNames().iterator();
        }
        ArrayList names = new ArrayList();
        for (int i = 0; container instanceof IAttributeList && i < ((IAttributeList) container).size(); i++)
        {
            names.add(Integer.toString(i));
        }
        return names.iterator();
    }

    /**
     * @return the bean for a value that refers to an element, else the value
     */
    Object toBean(Object value) throws MgmtException
    {
        return value instanceof IConfigBean ? getMgmtBeanFactory().createBeanObject((IConfigBean) value) : value;
    }

    public String getConfigBeanName()
    {
        IConfigElement element = getConfigBean();
        return element == null ? null : element.getName();
    }

    public MgmtBeanFactory getMgmtBeanFactory()
    {
        return getParent().getMgmtBeanFactory();
    }

    public IConfigBean getConfigBean()
    {
        return getParent().getConfigBean();
    }

    public boolean isNewBean()
    {
        return getParent().isNewBean();
    }

    /**
     * The origin of a value: the element (and its template), or else the config type's default.
     */
    private static final class MetaData implements IMgmtAttributeMetaData
    {
        private final IAttributeMetaData m_metaData;

        MetaData(IAttributeMetaData metaData)
        {
            m_metaData = metaData;
        }

        public boolean isFromPrototype()
        {
            return m_metaData != null && m_metaData.isFromPrototype();
        }

        public boolean isFromConfigType()
        {
            return m_metaData == null || m_metaData.isFromConfigType();
        }

        public boolean isFromConfigBean()
        {
            return m_metaData != null && m_metaData.isFromConfigBean();
        }
    }
}
