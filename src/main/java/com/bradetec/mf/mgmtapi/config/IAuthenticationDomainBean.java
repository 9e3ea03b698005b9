package com.bradetec.mf.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.IMgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtException;

import java.util.List;

/**
 * An authentication domain: a folder whose "_MFUsers" and "_MFGroups" folders hold its users and
 * groups.
 */
public interface IAuthenticationDomainBean extends IMgmtBeanBase
{
    /**
     * @return a new user of this domain, to be named and saved
     */
    public IAuthenticationUserBean createUserBean() throws MgmtException;

    public void deleteUserBean(IAuthenticationUserBean user) throws MgmtException;

    /**
     * @throws MgmtException if the domain has no such user
     */
    public IAuthenticationUserBean getUserBean(String name) throws MgmtException;

    /**
     * @return the group, or null if the domain has no such group
     */
    public IAuthenticationGroupBean getGroupBean(String name) throws MgmtException;

    /**
     * @return all groups of the domain
     */
    public List getGroupBeans() throws MgmtException;
}
