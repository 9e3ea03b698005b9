package com.bradetec.mx.config.impl;

import com.bradetec.mf.common.dirconfig.IDirElement;
import com.bradetec.mx.config.ConfigServiceException;
import com.bradetec.mx.config.IConfigBean;
import com.bradetec.mx.config.IConfigType;

/**
 * A configuration element of a config type. The element's type and release version name the
 * type and its version, and its attributes are checked against the type.
 */
public class ConfigBeanImpl extends ConfigElementImpl implements IConfigBean
{
    protected ConfigBeanImpl(String name, String type, String version, ConfigServer configServer)
        throws ConfigServiceException
    {
        super(name, type, version, configServer);
    }

    protected ConfigBeanImpl(String name, ConfigElementImpl source, boolean isInstance) throws ConfigServiceException
    {
        super(name, source, isInstance);
    }

    protected ConfigBeanImpl(IDirElement dsElement, ConfigServer configServer) throws ConfigServiceException
    {
        super(dsElement, configServer);
    }

    public IConfigType getConfigType()
    {
        return (IConfigType) getAttributeDescription();
    }
}
