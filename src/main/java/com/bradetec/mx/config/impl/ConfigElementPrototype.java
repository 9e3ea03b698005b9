package com.bradetec.mx.config.impl;

import com.bradetec.mf.common.dirconfig.IDirElement;
import com.bradetec.mx.config.ConfigServiceException;
import com.bradetec.mx.config.IConfigElement;
import com.bradetec.mx.config.IConfigPrototype;

import java.util.HashSet;
import java.util.Set;

/**
 * A prototype: an element stored as a template, whose instances read the attributes that they do
 * not hold themselves from it.
 */
public class ConfigElementPrototype extends ConfigElementImpl implements IConfigPrototype
{
    /**
     * A new prototype with a copy of the source's attributes.
     */
    protected ConfigElementPrototype(String name, ConfigElementImpl source) throws ConfigServiceException
    {
        super(name, source, false);
    }

    protected ConfigElementPrototype(IDirElement dsElement, ConfigServer configServer) throws ConfigServiceException
    {
        super(dsElement, configServer);
    }

    /**
     * A new instance that holds no attributes of its own yet; an instance of a prototype of a
     * config type is a config bean.
     */
    public IConfigElement newInstance(String name) throws ConfigServiceException
    {
        ConfigElementImpl instance = ConfigServer.isBeanType(m_type)
            ? new ConfigBeanImpl(name, this, true) : new ConfigElementImpl(name, this, true);
        instance._clear();
        instance.m_configPrototype = this;
        return instance;
    }

    /**
     * @return the stored instances, as the directory lists them for the stored prototype
     */
    public Set getPrototypeInstances() throws ConfigServiceException
    {
        HashSet instances = new HashSet();
        if (isNew())
        {
            return instances;
        }
        IDirElement dirElement = m_configServer.loadDirElement(getDirectoryElementName());
        String[] names = dirElement == null ? new String[0] : dirElement.getSubclassedList();
        for (int i = 0; i < names.length; i++)
        {
            IConfigElement instance = m_configServer.loadConfigElement(names[i]);
            if (instance != null)
            {
                instances.add(instance);
            }
        }
        return instances;
    }
}
