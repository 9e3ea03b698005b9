/*
 * Declares the accessors of one authorization ACL entry: principal type and name, resource type
 * and name, permission, ACL type, and the authentication domain it refers to. Each attribute has a
 * getter, a setter and a metadata method, and none has a default-taking overload.
 */
package com.bradetec.mq.mgmtapi.config.gen;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.*;

/**
 * Configuration Bean representing a 'AuthorizationAcl': the accessors of gen.impl.AbstractAuthorizationAclBean.
 */
public interface IAbstractAuthorizationAclBean extends IMgmtBeanBase
{
    public String getPermission() throws MgmtException;

    public void setPermission(String value) throws MgmtException;

    public IMgmtAttributeMetaData getPermissionMetaData() throws MgmtException;

    public String getAclType() throws MgmtException;

    public void setAclType(String value) throws MgmtException;

    public IMgmtAttributeMetaData getAclTypeMetaData() throws MgmtException;

    public String getResourceType() throws MgmtException;

    public void setResourceType(String value) throws MgmtException;

    public IMgmtAttributeMetaData getResourceTypeMetaData() throws MgmtException;

    public String getPrincipalType() throws MgmtException;

    public void setPrincipalType(String value) throws MgmtException;

    public IMgmtAttributeMetaData getPrincipalTypeMetaData() throws MgmtException;

    public String getResourceName() throws MgmtException;

    public void setResourceName(String value) throws MgmtException;

    public IMgmtAttributeMetaData getResourceNameMetaData() throws MgmtException;

    /**
     * The authentication domain is a bean reference typed as IMgmtBeanBase rather than a name
     * string, so the compiler does not restrict which kind of bean is passed to the setter.
     */
    public IMgmtBeanBase getAuthenticationDomain() throws MgmtException;

    public void setAuthenticationDomain(IMgmtBeanBase value) throws MgmtException;

    public IMgmtAttributeMetaData getAuthenticationDomainMetaData() throws MgmtException;

    public String getPrincipalName() throws MgmtException;

    public void setPrincipalName(String value) throws MgmtException;

    public IMgmtAttributeMetaData getPrincipalNameMetaData() throws MgmtException;
}
