/*
 * Base for the Qop authorization bean. Three string attributes, RESOURCE_TYPE, QOP and
 * RESOURCE_NAME, are each stored in the inherited MgmtBeanBase under that literal key and exposed
 * as a get, a set and a MetaData lookup.
 */
package com.bradetec.mq.mgmtapi.config.gen.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase;
import com.bradetec.mq.mgmtapi.config.IAuthorizationQopBean;
import com.bradetec.mq.mgmtapi.config.constants.IAuthorizationQopConstants;

public abstract class AbstractAuthorizationQopBean extends MgmtBeanBase implements IAuthorizationQopConstants, IAuthorizationQopBean {

	public AbstractAuthorizationQopBean(MgmtBeanFactory factory)
	{
		super( factory);
	}

	/**
	 * RESOURCE_TYPE and RESOURCE_NAME are the same key strings the ACL bean uses, but each call
	 * reads this bean's own attributes through its inherited helpers.
	 */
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

	/**
	 * The Qop value is handled as a plain string; no set of allowed values is enforced here.
	 */
	public String getQop() throws MgmtException 
	{
		return getStringAttribute( "QOP");
	}
    
	public void setQop( String value) throws MgmtException  
	{
		setStringAttribute( "QOP", value);
	}

	public IMgmtAttributeMetaData getQopMetaData() throws MgmtException 
	{
		return getAttributeMetaData( "QOP");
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

}
