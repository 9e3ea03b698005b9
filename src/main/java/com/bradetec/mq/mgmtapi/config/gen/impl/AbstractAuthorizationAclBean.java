/*
 * Base for an authorization ACL entry bean. Each property is one attribute held by the inherited
 * MgmtBeanBase under a fixed key and read or written through its typed helpers. Six properties are
 * strings: permission, ACL type, resource type and name, and principal type and name. The
 * authentication domain is a reference to another bean and goes through the reference helpers
 * instead. Every property has a get, a set and a MetaData lookup on the same literal key, so
 * changing a key means changing all three together.
 */
package com.bradetec.mq.mgmtapi.config.gen.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData;
import com.bradetec.ma.mgmtapi.config.IMgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase;
import com.bradetec.mq.mgmtapi.config.IAuthorizationAclBean;
import com.bradetec.mq.mgmtapi.config.constants.IAuthorizationAclConstants;

/**
 * Abstract, so a concrete subclass supplies the MgmtBeanFactory that the constructor passes to
 * MgmtBeanBase.
 */
public abstract class AbstractAuthorizationAclBean extends MgmtBeanBase implements IAuthorizationAclConstants, IAuthorizationAclBean {

	public AbstractAuthorizationAclBean(MgmtBeanFactory factory)
	{
		super( factory);
	}

	/**
	 * The string helpers carry the value as given; this class adds no checks on allowed permission
	 * values.
	 */
	public String getPermission() throws MgmtException 
	{
		return getStringAttribute( "PERMISSION");
	}
    
	public void setPermission( String value) throws MgmtException  
	{
		setStringAttribute( "PERMISSION", value);
	}

	public IMgmtAttributeMetaData getPermissionMetaData() throws MgmtException 
	{
		return getAttributeMetaData( "PERMISSION");
	}

	public String getAclType() throws MgmtException 
	{
		return getStringAttribute( "ACL_TYPE");
	}
    
	public void setAclType( String value) throws MgmtException  
	{
		setStringAttribute( "ACL_TYPE", value);
	}

	public IMgmtAttributeMetaData getAclTypeMetaData() throws MgmtException 
	{
		return getAttributeMetaData( "ACL_TYPE");
	}

	public String getResourceType() throws MgmtException 
	{
		return getStringAttribute( "RESOURCE_TYPE");
	}
    
	public void setResourceType( String value) throws MgmtException  
	{
		setStringAttribute( "RESOURCE_TYPE", value);
	}

	public IMgmtAttributeMetaData getResourceTypeMetaData() throws MgmtException 
	{
		return getAttributeMetaData( "RESOURCE_TYPE");
	}

	public String getPrincipalType() throws MgmtException 
	{
		return getStringAttribute( "PRINCIPAL_TYPE");
	}
    
	public void setPrincipalType( String value) throws MgmtException  
	{
		setStringAttribute( "PRINCIPAL_TYPE", value);
	}

	public IMgmtAttributeMetaData getPrincipalTypeMetaData() throws MgmtException 
	{
		return getAttributeMetaData( "PRINCIPAL_TYPE");
	}

	public String getResourceName() throws MgmtException 
	{
		return getStringAttribute( "RESOURCE_NAME");
	}
    
	public void setResourceName( String value) throws MgmtException  
	{
		setStringAttribute( "RESOURCE_NAME", value);
	}

	public IMgmtAttributeMetaData getResourceNameMetaData() throws MgmtException 
	{
		return getAttributeMetaData( "RESOURCE_NAME");
	}

	/**
	 * Returns the referenced bean object rather than its name, through the reference helper rather
	 * than the string helper.
	 */
	public IMgmtBeanBase getAuthenticationDomain() throws MgmtException 
	{
		return getReferenceAttribute( "AUTHENTICATION_DOMAIN");
	}
    
	/**
	 * The argument is stored with setReferenceAttribute, so the domain must be supplied as an
	 * IMgmtBeanBase, not as a name string.
	 */
	public void setAuthenticationDomain( IMgmtBeanBase value) throws MgmtException  
	{
		setReferenceAttribute( "AUTHENTICATION_DOMAIN", value);
	}

	public IMgmtAttributeMetaData getAuthenticationDomainMetaData() throws MgmtException 
	{
		return getAttributeMetaData( "AUTHENTICATION_DOMAIN");
	}

	public String getPrincipalName() throws MgmtException 
	{
		return getStringAttribute( "PRINCIPAL_NAME");
	}
    
	public void setPrincipalName( String value) throws MgmtException  
	{
		setStringAttribute( "PRINCIPAL_NAME", value);
	}

	public IMgmtAttributeMetaData getPrincipalNameMetaData() throws MgmtException 
	{
		return getAttributeMetaData( "PRINCIPAL_NAME");
	}

}
