package com.bradetec.mf.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.IMgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtException;

/**
 * A user of an authentication domain, stored in the domain's "_MFUsers" folder under its name.
 */
public interface IAuthenticationUserBean extends IMgmtBeanBase
{
    /**
     * Names a new user; the user is stored under that name.
     *
     * @throws MgmtException if the user was saved already
     */
    public void setUserName(String value) throws MgmtException;

    public void setPassword(String value) throws MgmtException;
}
