package com.bradetec.mf.common.config.query;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The compound name of an attribute: its path of attribute names and list indexes, optionally
 * led by the name of the element that holds it.
 */
public class AttributeName implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String m_elementName;

    private final ArrayList m_components = new ArrayList();

    /**
     * @param name the first attribute name
     */
    public AttributeName(String name)
    {
        m_elementName = null;
        m_components.add(name);
    }

    /**
     * @param elementName the element's name, when isElementName is true; else the first attribute
     *            name
     */
    public AttributeName(String elementName, boolean isElementName)
    {
        if (isElementName)
        {
            m_elementName = elementName;
        }
        else
        {
            m_elementName = null;
            m_components.add(elementName);
        }
    }

    public AttributeName setNextComponent(String name)
    {
        m_components.add(name);
        return this;
    }

    public AttributeName setNextComponent(int index)
    {
        m_components.add(new Integer(index));
        return this;
    }

    public String getElementName()
    {
        return m_elementName;
    }

    /**
     * @return the components, each a String name or an Integer index
     */
    public Object[] getComponents()
    {
        return m_components.toArray();
    }

    public String toString()
    {
        StringBuffer buffer = new StringBuffer(m_elementName == null ? "" : m_elementName);
        for (int i = 0; i < m_components.size(); i++)
        {
            buffer.append('|').append(m_components.get(i));
        }
        return buffer.toString();
    }
}
