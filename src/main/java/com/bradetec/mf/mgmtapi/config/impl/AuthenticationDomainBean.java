/*
 * Gives access to the users and groups of one authentication domain through the bean factory it
 * was made with. A user or group path is the base bean's name prefix, then USERS or GROUPS, then
 * the name, while loadBean instead appends DESCRIPTOR to the folder it is given. Lookups of a
 * missing entry differ: getUserBean leaves the failure to the load, but getGroupBean checks the
 * path first and returns null.
 */
package com.bradetec.mf.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase;
import com.bradetec.mf.mgmtapi.config.IAuthenticationDomainBean;
import com.bradetec.mf.mgmtapi.config.IAuthenticationGroupBean;
import com.bradetec.mf.mgmtapi.config.IAuthenticationUserBean;

import java.util.List;

/**
 * An authentication domain. Its element is "_MFDomainDescriptor" in the domain folder; users are
 * in the folder's "_MFUsers" folder and groups in its "_MFGroups" folder, each under its name.
 */
public class AuthenticationDomainBean extends MgmtBeanBase implements IAuthenticationDomainBean
{
    public static final String DS_TYPE = "MF_AUTHENTICATION_DOMAIN";

    /**
     * MFMgmtBeanFactory also uses these versions for all three registered types, and
     * createUserBean uses them for new users.
     */
    public static final String DS_C_VERSION = "107";

    public static final String DS_P_VERSION = "10.0";

    static final String DESCRIPTOR = "_MFDomainDescriptor";

    static final String USERS = "_MFUsers";

    static final String GROUPS = "_MFGroups";

    public AuthenticationDomainBean(MgmtBeanFactory factory)
    {
        super(factory);
    }

    /**
     * @param name the domain folder
     */
    public void loadBean(String name, String type) throws MgmtException
    {
        // Example: loading the domain folder "Sec/D1" reads the element
        // "Sec/D1/_MFDomainDescriptor".
        super.loadBean(name + "/" + DESCRIPTOR, type);
    }

    public IAuthenticationUserBean createUserBean() throws MgmtException
    {
        AuthenticationUserBean bean = new AuthenticationUserBean(getMgmtBeanFactory());
        // The new user starts under a unique generated name in the users folder;
        // AuthenticationUserBean.setUserName later moves it to the chosen name.
        bean.createBean(createUniqueName(getConfigBeanNamePrefix() + "/" + USERS, false), AuthenticationUserBean.DS_TYPE, DS_C_VERSION,
            DS_P_VERSION);
        return bean;
    }

    public void deleteUserBean(IAuthenticationUserBean user) throws MgmtException
    {
        // The factory is handed the user bean itself rather than a path.
        getMgmtBeanFactory().deleteBean(user);
    }

    public IAuthenticationUserBean getUserBean(String name) throws MgmtException
    {
        AuthenticationUserBean bean = new AuthenticationUserBean(getMgmtBeanFactory());
        bean.loadBean(getConfigBeanNamePrefix() + "/" + USERS + "/" + name, AuthenticationUserBean.DS_TYPE);
        return bean;
    }

    public IAuthenticationGroupBean getGroupBean(String name) throws MgmtException
    {
        String path = getConfigBeanNamePrefix() + "/" + GROUPS + "/" + name;
        // Checking existence first lets a missing group return null, as the interface promises,
        // instead of failing in the load.
        if (!getMgmtBeanFactory().pathExists(path))
        {
            return null;
        }
        AuthenticationGroupBean bean = new AuthenticationGroupBean(getMgmtBeanFactory());
        bean.loadBean(path, AuthenticationGroupBean.DS_TYPE);
        return bean;
    }

    public List getGroupBeans() throws MgmtException
    {
        return getMgmtBeanFactory().loadBeansInDirectory(getConfigBeanNamePrefix() + "/" + GROUPS);
    }
}
