/*
 * Wraps a name string so that it compares, hashes and prints as that string. Both equality and the
 * hash come from the string, so equal names always hash alike.
 */
package com.bradetec.mf.common.runtime.impl;

import java.io.Serializable;

/**
 * The canonical name of a runtime container or component.
 */
public final class CanonicalName implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String m_name;

    public CanonicalName(String name)
    {
        m_name = name;
    }

    public boolean equals(Object obj)
    {
        return obj instanceof CanonicalName && m_name.equals(((CanonicalName) obj).m_name);
    }

    public int hashCode()
    {
        return m_name.hashCode();
    }

    public String toString()
    {
        return m_name;
    }
}
