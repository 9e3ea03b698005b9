/*
 * Declares the accessors of an authorization policy: a String policy name and a default domain
 * held as an IMgmtBeanBase reference, each with a getter, a setter and a metadata method.
 */
package com.bradetec.mq.mgmtapi.config.gen;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.*;

/**
 * Configuration Bean representing a 'AuthorizationPolicy': the accessors of gen.impl.AbstractAuthorizationPolicyBean.
 */
public interface IAbstractAuthorizationPolicyBean extends IMgmtBeanBase
{
    public String getPolicyName() throws MgmtException;

    public void setPolicyName(String value) throws MgmtException;

    public IMgmtAttributeMetaData getPolicyNameMetaData() throws MgmtException;

    public IMgmtBeanBase getDefaultDomain() throws MgmtException;

    public void setDefaultDomain(IMgmtBeanBase value) throws MgmtException;

    public IMgmtAttributeMetaData getDefaultDomainMetaData() throws MgmtException;
}
