/*
 * Base for an authorization policy bean with two attributes in the inherited MgmtBeanBase store.
 * POLICY_NAME is a string, and DEFAULT_DOMAIN is a reference to another bean that is read and
 * written with the reference helpers. Each attribute has a get, a set and a MetaData accessor
 * keyed by the same literal.
 */
package com.bradetec.mq.mgmtapi.config.gen.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData;
import com.bradetec.ma.mgmtapi.config.IMgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase;
import com.bradetec.mq.mgmtapi.config.IAuthorizationPolicyBean;
import com.bradetec.mq.mgmtapi.config.constants.IAuthorizationPolicyConstants;

public abstract class AbstractAuthorizationPolicyBean extends MgmtBeanBase implements IAuthorizationPolicyConstants, IAuthorizationPolicyBean {

	public AbstractAuthorizationPolicyBean(MgmtBeanFactory factory)
	{
		super( factory);
	}

	public String getPolicyName() throws MgmtException 
	{
		return getStringAttribute( "POLICY_NAME");
	}
    
	public void setPolicyName( String value) throws MgmtException  
	{
		setStringAttribute( "POLICY_NAME", value);
	}

	public IMgmtAttributeMetaData getPolicyNameMetaData() throws MgmtException 
	{
		return getAttributeMetaData( "POLICY_NAME");
	}

	/**
	 * Unlike the policy name, this returns a bean object; there is no overload with a default, so
	 * a missing value is reported however getReferenceAttribute reports it.
	 */
	public IMgmtBeanBase getDefaultDomain() throws MgmtException 
	{
		return getReferenceAttribute( "DEFAULT_DOMAIN");
	}
    
	public void setDefaultDomain( IMgmtBeanBase value) throws MgmtException  
	{
		setReferenceAttribute( "DEFAULT_DOMAIN", value);
	}

	public IMgmtAttributeMetaData getDefaultDomainMetaData() throws MgmtException 
	{
		return getAttributeMetaData( "DEFAULT_DOMAIN");
	}

}
