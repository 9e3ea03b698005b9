/*
 * Declares the accessors of a Qop rule for a resource: resource type, resource name and the Qop
 * value. All three are Strings, each with a getter, a setter and a metadata method, and none has a
 * default-taking overload.
 */
package com.bradetec.mq.mgmtapi.config.gen;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.*;

/**
 * Configuration Bean representing a 'AuthorizationQop': the accessors of gen.impl.AbstractAuthorizationQopBean.
 */
public interface IAbstractAuthorizationQopBean extends IMgmtBeanBase
{
    public String getResourceType() throws MgmtException;

    public void setResourceType(String value) throws MgmtException;

    public IMgmtAttributeMetaData getResourceTypeMetaData() throws MgmtException;

    public String getQop() throws MgmtException;

    public void setQop(String value) throws MgmtException;

    public IMgmtAttributeMetaData getQopMetaData() throws MgmtException;

    public String getResourceName() throws MgmtException;

    public void setResourceName(String value) throws MgmtException;

    public IMgmtAttributeMetaData getResourceNameMetaData() throws MgmtException;
}
