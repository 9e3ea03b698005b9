package com.bradetec.mf.common.runtime.impl;

import com.bradetec.mf.common.config.IElementIdentity;
import com.bradetec.mf.common.runtime.IComponentIdentity;

/**
 * A runtime name together with the identity of the configuration it runs with. Two identities
 * are equal when their runtime names and configuration names are.
 */
public final class ComponentIdentity implements IComponentIdentity
{
    private static final long serialVersionUID = 1L;

    private final CanonicalName m_name;

    private final IElementIdentity m_configIdentity;

    public ComponentIdentity(CanonicalName name, IElementIdentity configIdentity)
    {
        m_name = name;
        m_configIdentity = configIdentity;
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof ComponentIdentity))
        {
            return false;
        }
        ComponentIdentity other = (ComponentIdentity) obj;
        return m_name.equals(other.m_name) && configName().equals(other.configName());
    }

    public int hashCode()
    {
        return m_name.hashCode();
    }

    private String configName()
    {
        return m_configIdentity == null ? "" : m_configIdentity.getName();
    }

    public String toString()
    {
        return m_name + " (" + configName() + ")";
    }
}
