/*
 * Extends the generated cluster bean with the same queues, routes, global subscriptions,
 * authorization policy and authentication domain accessors that IBrokerBean offers, plus a clone
 * by name. The policy and domain are set by name and read back as beans. Two nested types
 * re-declare the generated member and reference types.
 */
package com.bradetec.mq.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mf.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.gen.*;

/**
 * Configuration Bean representing a 'Cluster'.
 */
public interface IClusterBean extends IAbstractClusterBean
{
    public IQueuesBean getQueuesBean() throws MgmtException;

    public IMgmtBeanBase clone(String name) throws MgmtException;

    public IRoutesBean getRoutesBean() throws MgmtException;

    public IGlobalSubscriptionsBean getGlobalSubscriptionsBean() throws MgmtException;

    /**
     * Takes a name string, while getAuthorizationPolicy returns the bean; setAuthenticationDomain
     * pairs with its getter the same way.
     */
    public void setAuthorizationPolicy(String name) throws MgmtException;

    public void setAuthenticationDomain(String name) throws MgmtException;

    public IAuthenticationDomainBean getAuthenticationDomain() throws MgmtException;

    public IAuthorizationPolicyBean getAuthorizationPolicy() throws MgmtException;

    public interface IClusterMembers extends IAbstractClusterBean.IAbstractClusterMembers
    {
    }

    public interface IClusterReferencesType extends IAbstractClusterBean.IAbstractClusterReferencesType
    {
    }
}
