/*
 * Manages the ACL and QOP child beans of an authorization policy. Each kind has a list getter, a
 * lookup by name, a create and a delete, and the policy itself can be cloned under a new name.
 */
package com.bradetec.mq.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.gen.*;
import java.util.List;

/**
 * Configuration Bean representing a 'AuthorizationPolicy'.
 */
public interface IAuthorizationPolicyBean extends IAbstractAuthorizationPolicyBean
{
    public IMgmtBeanBase clone(String name) throws MgmtException;

    /**
     * Returns a raw List, so the element type is not checked at compile time and callers cast each
     * element; getQopBeans is the same.
     */
    public java.util.List getAclBeans() throws MgmtException;

    public IAuthorizationAclBean getAclBean(String name) throws MgmtException;

    public java.util.List getQopBeans() throws MgmtException;

    public IAuthorizationQopBean getQopBean(String name) throws MgmtException;

    public IAuthorizationAclBean createAclBean() throws MgmtException;

    public void deleteAclBean(IAuthorizationAclBean bean) throws MgmtException;

    public IAuthorizationQopBean createQopBean() throws MgmtException;

    public void deleteQopBean(IAuthorizationQopBean bean) throws MgmtException;
}
