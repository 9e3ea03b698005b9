package com.bradetec.mx.config.impl;

import com.bradetec.mf.common.config.IAttributeSet;
import com.bradetec.mx.config.ConfigServiceException;
import com.bradetec.mx.config.IConfigServer;
import com.bradetec.mx.config.IConfigType;

/**
 * A config type as the directory holds it: an attribute description with a name and a version,
 * kept as the element ConfigServer.CONFIG_TYPES_FOLDER/name/version.
 */
public class ConfigTypeImpl extends AttributeDescriptionImpl implements IConfigType
{
    protected final String m_name;

    protected final String m_version;

    protected boolean m_modified = false;

    protected ConfigTypeImpl(String name, String version, IAttributeSet description, ConfigServer configServer)
        throws ConfigServiceException
    {
        super(description, configServer);
        m_name = name;
        m_version = version;
        m_attributeDescriptions.setOwner(this);
    }

    public String getName()
    {
        return m_name;
    }

    public String getVersion()
    {
        return m_version;
    }

    /**
     * @return null: the directory keeps every type whole, with no super type
     */
    public IConfigType getSuper()
    {
        return null;
    }

    public IConfigServer getConfigServer()
    {
        return m_configServer;
    }

    /**
     * Records that a description of this type was changed after it was loaded.
     */
    public void setModified()
    {
        m_modified = true;
    }

    public boolean isModified()
    {
        return m_modified;
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof ConfigTypeImpl))
        {
            return false;
        }
        ConfigTypeImpl other = (ConfigTypeImpl) obj;
        return m_name.equals(other.m_name) && m_version.equals(other.m_version);
    }

    public int hashCode()
    {
        return m_name.hashCode();
    }

    public String toString()
    {
        return m_name + " (" + m_version + ") " + super.toString();
    }
}
