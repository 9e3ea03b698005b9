package com.bradetec.mf.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.IMgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mf.mgmtapi.config.impl.AuthenticationDomainBean;
import com.bradetec.mf.mgmtapi.config.impl.AuthenticationGroupBean;
import com.bradetec.mf.mgmtapi.config.impl.AuthenticationUserBean;

import java.util.HashMap;

/**
 * The bean factory of the management framework's own config types: the authentication domains
 * with their users and groups, which the beans of other products refer to.
 */
public class MFMgmtBeanFactory extends MgmtBeanFactory
{
    public MFMgmtBeanFactory()
    {
        super();
        registerBean(AuthenticationDomainBean.DS_TYPE, AuthenticationDomainBean.class);
        registerBean(AuthenticationUserBean.DS_TYPE, AuthenticationUserBean.class);
        registerBean(AuthenticationGroupBean.DS_TYPE, AuthenticationGroupBean.class);
    }

    private void registerBean(String type, Class beanClass)
    {
        HashMap typeData = new HashMap();
        typeData.put(IMgmtBeanBase.TYPE_PROPERTY, type);
        typeData.put(IMgmtBeanBase.C_VERSION_PROPERTY, AuthenticationDomainBean.DS_C_VERSION);
        typeData.put(IMgmtBeanBase.P_VERSION_PROPERTY, AuthenticationDomainBean.DS_P_VERSION);
        typeData.put(IMgmtBeanBase.CLASS_PROPERTY, beanClass);
        typeData.put(IMgmtBeanBase.TEMPLATE_PROPERTY, Boolean.FALSE);
        registerBean(typeData);
    }

    /**
     * @param name the folder of the domain
     * @throws MgmtException if there is no such domain
     */
    public IAuthenticationDomainBean getAuthenticationDomainBean(String name) throws MgmtException
    {
        AuthenticationDomainBean bean = new AuthenticationDomainBean(this);
        bean.loadBean(name, AuthenticationDomainBean.DS_TYPE);
        return bean;
    }
}
