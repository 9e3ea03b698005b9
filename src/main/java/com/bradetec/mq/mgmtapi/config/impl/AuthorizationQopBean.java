package com.bradetec.mq.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mq.mgmtapi.config.IAuthorizationQopBean;
import com.bradetec.mq.mgmtapi.config.gen.impl.AbstractAuthorizationQopBean;

/**
 * A quality of protection entry, stored in a policy's _MQQoPs folder. As for the policy's ACLs,
 * only the mandatory entries, on system resources, are saved while the policy itself is new.
 */
public class AuthorizationQopBean
extends AbstractAuthorizationQopBean implements IAuthorizationQopBean
{
    /** Set by AuthorizationPolicyBean when it creates the entry. */
    private AuthorizationPolicyBean m_parentBean = null;

    public AuthorizationQopBean(MgmtBeanFactory factory)
    {
        super(factory);
    }

    // package-local method only for AuthorizationPolicyBean
    void setParent(AuthorizationPolicyBean parentBean)
    {
        m_parentBean = parentBean;
    }

    protected void saveBean() throws Exception
    {
        if (m_parentBean != null && m_parentBean.isNewBean() && !isSystem(getResourceName()))
        {
            throw new MgmtException("AuthorizationPolicy bean should be saved first.");
        }
        super.saveBean();
    }

    /**
     * Matches every resource name in the policy's mandatory QoP table.
     */
    private static boolean isSystem(String name)
    {
        return name.startsWith("$") || name.startsWith("SonicMQ.mf") || "#".equals(name);
    }
}
