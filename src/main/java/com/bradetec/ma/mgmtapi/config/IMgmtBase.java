package com.bradetec.ma.mgmtapi.config;

import com.bradetec.mx.config.IConfigBean;

/**
 * What every part of a management bean has: the bean itself, a group of its attributes, or a map
 * or list in it.
 */
public interface IMgmtBase
{
    /**
     * @return the bean or group that holds this part; null for a bean
     */
    public IMgmtBase getParent();

    public MgmtBeanFactory getMgmtBeanFactory();

    /**
     * @return the configuration element of the bean that this part belongs to
     */
    public IConfigBean getConfigBean();

    /**
     * @return the name of that configuration element
     */
    public String getConfigBeanName();

    /**
     * @return true until the bean has been saved for the first time
     */
    public boolean isNewBean();
}
