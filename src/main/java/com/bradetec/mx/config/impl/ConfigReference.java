package com.bradetec.mx.config.impl;

import com.bradetec.mx.config.ConfigServiceException;
import com.bradetec.mx.config.IConfigElement;

/**
 * An attribute value that refers to another configuration element by its name.
 */
public class ConfigReference
{
    private final String m_elementName;

    private final ConfigServer m_configServer;

    public ConfigReference(String elementName, ConfigServer configServer)
    {
        m_elementName = elementName;
        m_configServer = configServer;
    }

    public String getElementName()
    {
        return m_elementName;
    }

    /**
     * @return the element referred to, or null if there is no such element
     */
    public IConfigElement getElement() throws ConfigServiceException
    {
        return m_configServer.loadConfigElement(m_elementName);
    }

    public boolean equals(Object obj)
    {
        return obj instanceof ConfigReference && m_elementName.equals(((ConfigReference) obj).m_elementName);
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
