package com.bradetec.mx.config.impl;

import com.bradetec.mf.common.config.IAttributeSet;
import com.bradetec.mx.config.ConfigServiceException;

import java.util.Set;

/**
 * The properties and facets of an attribute description. Values are kept as in an attribute map:
 * a list, such as the enumeration facet, is an AttributeListImpl and a nested set an
 * AttributeMapImpl.
 */
public class PropertyMapImpl implements Cloneable
{
    private AttributeMapImpl m_values;

    public PropertyMapImpl(ConfigServer configServer)
    {
        m_values = new AttributeMapImpl(configServer);
    }

    public PropertyMapImpl(IAttributeSet properties, ConfigServer configServer)
    {
        this(configServer);
        for (java.util.Iterator it = properties.getAttributes().entrySet().iterator(); it.hasNext();)
        {
            java.util.Map.Entry entry = (java.util.Map.Entry) it.next();
            m_values.put(entry.getKey(), entry.getValue(), false);
        }
    }

    public Object getProperty(String name)
    {
        return m_values.getAttribute(name);
    }

    public void setProperty(String name, Object value) throws ConfigServiceException
    {
        if (value == null)
        {
            throw new ConfigServiceException("ad-set-property-is-null", new Object[] {name});
        }
        m_values.put(name, value, false);
    }

    public Object removeProperty(String name) throws ConfigServiceException
    {
        Object old = m_values.getAttribute(name);
        m_values._remove(name);
        return old;
    }

    public Set getPropertyNames()
    {
        return m_values.getAttributeNames();
    }

    public int size()
    {
        return m_values.getAttributeNames().size();
    }

    /**
     * One "name = value" line per property, indented by four spaces a level.
     */
    public String toString(int indent)
    {
        return m_values.toString(indent, false);
    }

    public String toString()
    {
        return toString(0);
    }

    public Object clone()
    {
        PropertyMapImpl copy = new PropertyMapImpl(m_values.m_configServer);
        copy.m_values = new AttributeMapImpl(m_values);
        return copy;
    }

    public void toAttributeSet(IAttributeSet attrSet) throws ConfigServiceException
    {
        m_values.toAttributeSet(attrSet);
    }
}
