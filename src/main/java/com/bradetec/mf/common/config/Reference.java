/*
 * Wraps an element name as an attribute value. Equality, hash code and string form all follow that
 * name, so two references to the same name are interchangeable as map keys and in comparisons.
 */
package com.bradetec.mf.common.config;

import java.io.Serializable;

/**
 * An attribute value that refers to another element by its name.
 */
public final class Reference implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String m_elementName;

    public Reference(String elementName)
    {
        m_elementName = elementName;
    }

    public String getElementName()
    {
        return m_elementName;
    }

    public boolean equals(Object obj)
    {
        return obj instanceof Reference && m_elementName.equals(((Reference) obj).m_elementName);
    }

    public int hashCode()
    {
        return m_elementName.hashCode();
    }

    public String toString()
    {
        return m_elementName;
    }
}
