/*
 * Stores a domain user's name and password as string attributes of its config bean. A user can be
 * named only while it is new: setUserName first renames the underlying config bean within its name
 * prefix and only then records USER_NAME. If the rename fails, the method throws before the
 * attribute is set.
 */
package com.bradetec.mf.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase;
import com.bradetec.mf.mgmtapi.config.IAuthenticationUserBean;
import com.bradetec.mx.config.ConfigServiceException;

/**
 * A user of an authentication domain.
 */
public class AuthenticationUserBean extends MgmtBeanBase implements IAuthenticationUserBean
{
    public static final String DS_TYPE = "MF_USER";

    public AuthenticationUserBean(MgmtBeanFactory factory)
    {
        super(factory);
    }

    /**
     * Also moves the new user's element to the name in its folder.
     */
    public void setUserName(String value) throws MgmtException
    {
        if (!isNewBean())
        {
            throw new MgmtException("Can't change the name of an existing user");
        }
        try
        {
            getConfigBean().setName(getConfigBeanNamePrefix() + "/" + value);
        }
        catch (ConfigServiceException e)
        {
            // Turns the config service error into a MgmtException that keeps it as the cause.
            throw new MgmtException("Unable to name the user " + value + ": " + e.getMessage(), e);
        }
        setStringAttribute("USER_NAME", value);
    }

    public void setPassword(String value) throws MgmtException
    {
        setStringAttribute("PASSWORD", value);
    }
}
