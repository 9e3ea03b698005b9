package com.bradetec.mq.mgmtapi.config.gen.impl;

import com.bradetec.ma.mgmtapi.config.AttributeNotFoundException;
import com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData;
import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtMapBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtSubBeanBase;
import com.bradetec.mq.mgmtapi.config.IRouteDirectWSBean;
import com.bradetec.mq.mgmtapi.config.constants.IRouteDirectWSConstants;
import com.bradetec.mq.mgmtapi.config.gen.IAbstractRouteDirectWSBean;
import com.bradetec.mq.mgmtapi.config.impl.RouteDirectWSBean;

/**
 *    This is a wrapper class for mgmt bean.
 */
public abstract class AbstractRouteDirectWSBean extends MgmtBeanBase 
	implements IRouteDirectWSConstants, IRouteDirectWSBean
{	
  /**
   * This class keeps no fields of its own. Every accessor maps a method to a string key and hands
   * it to MgmtBeanBase. The key literal, not the method name, decides what is read or written, so
   * the getter, setter and metadata accessor of one attribute must all use the identical string.
   * The sub-bean getters return nested types of RouteDirectWSBean, so their concrete behaviour
   * comes from that subclass.
   */
  public AbstractRouteDirectWSBean ( MgmtBeanFactory factory ) { super( factory ); }
  
  /**
   * Gets a value of the <code>CONTENT_REPLY_USER_NAME</code> attribute. 
   * @return A value of the attribute.
   * @throws AttributeNotFoundException Indicates that an attribute of this
   * name does not exist in the bean, and does not have a default value.
   */
  public String getContentReplyUserName ()
    throws MgmtException
  {
    return getStringAttribute("CONTENT_REPLY_USER_NAME");
  }

  /**
   * Gets a value of the <code>CONTENT_REPLY_USER_NAME</code> attribute. 
   * @param defaultValue A default value to return if the attribute
   * is not found in the bean and does not have the default value.
   * @return A value of the attribute or the specified default value.
   */
  public String getContentReplyUserName ( String defaultValue )
    throws MgmtException
  {    
    try {
      // Only AttributeNotFoundException falls back to defaultValue; any other MgmtException still
      // reaches the caller. The fallback applies only when the attribute is absent and has no
      // default of its own, so a stored or built-in default always wins over the argument.
      // defaultValue is returned as given, null included.
      return getStringAttribute("CONTENT_REPLY_USER_NAME");
    }
    catch ( AttributeNotFoundException e ) {
      return defaultValue;
    }  
  }

  /**
   * Updates a value of the <code>CONTENT_REPLY_USER_NAME</code> attribute. 
   * @param value A new value for the attribute.
   */
  public void setContentReplyUserName(String value)
  	throws MgmtException
  {
    // A null value is passed on as is; this method does no checking of its own.
    setStringAttribute("CONTENT_REPLY_USER_NAME", value);
  }
  
  /**
   * Returns a wrapper for metadata of the <code>CONTENT_REPLY_USER_NAME</code> attribute.
   * @return a wrapper for metadata of the attribute.
   */
  public IMgmtAttributeMetaData getContentReplyUserNameMetaData ()
  	throws MgmtException
  {
    // The metadata is looked up under the same key as the getter and setter, so the literals must
    // stay in step.
    return getAttributeMetaData("CONTENT_REPLY_USER_NAME");
  }

  /**
   * Gets a value of the <code>PROXY_PASSWORD</code> attribute. 
   * @return A value of the attribute.
   * @throws AttributeNotFoundException Indicates that an attribute of this
   * name does not exist in the bean, and does not have a default value.
   */
  public String getProxyPassword ()
    throws MgmtException
  {
    return getStringAttribute("PROXY_PASSWORD");
  }

  /**
   * Gets a value of the <code>PROXY_PASSWORD</code> attribute. 
   * @param defaultValue A default value to return if the attribute
   * is not found in the bean and does not have the default value.
   * @return A value of the attribute or the specified default value.
   */
  public String getProxyPassword ( String defaultValue )
    throws MgmtException
  {    
    try {
      // Same fallback rule as the other string getters: only a missing attribute with no default
      // of its own yields defaultValue.
      return getStringAttribute("PROXY_PASSWORD");
    }
    catch ( AttributeNotFoundException e ) {
      return defaultValue;
    }  
  }

  /**
   * Updates a value of the <code>PROXY_PASSWORD</code> attribute. 
   * @param value A new value for the attribute.
   */
  public void setProxyPassword(String value)
  	throws MgmtException
  {
    setStringAttribute("PROXY_PASSWORD", value);
  }
  
  /**
   * Returns a wrapper for metadata of the <code>PROXY_PASSWORD</code> attribute.
   * @return a wrapper for metadata of the attribute.
   */
  public IMgmtAttributeMetaData getProxyPasswordMetaData ()
  	throws MgmtException
  {
    return getAttributeMetaData("PROXY_PASSWORD");
  }

  /**
   * Gets a instance of the <code>WSS_PARAMETERS</code> attribute. 
   * @return A value of the attribute.
   * @throws AttributeNotFoundException Indicates that an attribute of this
   * name does not exist in the bean, and does not have a default value.
   */
  public IRouteDirectWSBean.IWssType getWssParameters()
  	throws MgmtException
  {
    // A fresh wrapper is returned on every call, with this bean as parent and isNew false. It
    // therefore refers to the existing WSS_PARAMETERS element rather than creating one. Callers
    // that keep the object and call this getter again hold two distinct wrappers over the same
    // data.
    return new RouteDirectWSBean.WssType (this, "WSS_PARAMETERS", false);
  }
  
  /**
   * Returns a wrapper for metadata of the <code>WSS_PARAMETERS</code> attribute.
   * @return a wrapper for metadata of the attribute.
   */
  public IMgmtAttributeMetaData getWssParametersMetaData ()
  	throws MgmtException
  {
    return getAttributeMetaData("WSS_PARAMETERS");
  }

  /**
   * Gets a value of the <code>CONTENT_REPLY_TIMEOUT</code> attribute. 
   * @return A value of the attribute.
   * @throws AttributeNotFoundException Indicates that an attribute of this
   * name does not exist in the bean, and does not have a default value.
   */
  public int getContentReplyTimeout ()
    throws MgmtException
  {
    // Integer attributes have no defaultValue overload. The primitive return cannot carry null, so
    // a missing attribute with no default surfaces only as AttributeNotFoundException.
    return getIntegerAttribute("CONTENT_REPLY_TIMEOUT");
  }

  /**
   * Updates a value of the <code>CONTENT_REPLY_TIMEOUT</code> attribute. 
   * @param value A new value for the attribute.
   */
  public void setContentReplyTimeout(int value)
  	throws MgmtException
  {
    // No range check is made here; any int, including zero or a negative value, is forwarded to
    // the attribute store as is.
    setIntegerAttribute("CONTENT_REPLY_TIMEOUT", value);
  }
  
  /**
   * Returns a wrapper for metadata of the <code>CONTENT_REPLY_TIMEOUT</code> attribute.
   * @return a wrapper for metadata of the attribute.
   */
  public IMgmtAttributeMetaData getContentReplyTimeoutMetaData ()
  	throws MgmtException
  {
    return getAttributeMetaData("CONTENT_REPLY_TIMEOUT");
  }

  /**
   * Gets a value of the <code>PROXY_USER_NAME</code> attribute. 
   * @return A value of the attribute.
   * @throws AttributeNotFoundException Indicates that an attribute of this
   * name does not exist in the bean, and does not have a default value.
   */
  public String getProxyUserName ()
    throws MgmtException
  {
    return getStringAttribute("PROXY_USER_NAME");
  }

  /**
   * Gets a value of the <code>PROXY_USER_NAME</code> attribute. 
   * @param defaultValue A default value to return if the attribute
   * is not found in the bean and does not have the default value.
   * @return A value of the attribute or the specified default value.
   */
  public String getProxyUserName ( String defaultValue )
    throws MgmtException
  {    
    try {
      // Only AttributeNotFoundException is caught here; other failures propagate unchanged.
      return getStringAttribute("PROXY_USER_NAME");
    }
    catch ( AttributeNotFoundException e ) {
      return defaultValue;
    }  
  }

  /**
   * Updates a value of the <code>PROXY_USER_NAME</code> attribute. 
   * @param value A new value for the attribute.
   */
  public void setProxyUserName(String value)
  	throws MgmtException
  {
    setStringAttribute("PROXY_USER_NAME", value);
  }
  
  /**
   * Returns a wrapper for metadata of the <code>PROXY_USER_NAME</code> attribute.
   * @return a wrapper for metadata of the attribute.
   */
  public IMgmtAttributeMetaData getProxyUserNameMetaData ()
  	throws MgmtException
  {
    return getAttributeMetaData("PROXY_USER_NAME");
  }

  /**
   * Gets a instance of the <code>DIRECT_CONTENT_MAP</code> attribute. 
   * @return A value of the attribute.
   * @throws AttributeNotFoundException Indicates that an attribute of this
   * name does not exist in the bean, and does not have a default value.
   */
  public IRouteDirectWSBean.IRoutingDirectContentMapType getDirectContentMap()
  	throws MgmtException
  {
    // Same pattern as the WSS wrapper: a new map wrapper on each call, parented to this bean, with
    // isNew false so it binds to the existing DIRECT_CONTENT_MAP rather than creating a new one.
    return new RouteDirectWSBean.RoutingDirectContentMapType (this, "DIRECT_CONTENT_MAP", false);
  }
  
  /**
   * Returns a wrapper for metadata of the <code>DIRECT_CONTENT_MAP</code> attribute.
   * @return a wrapper for metadata of the attribute.
   */
  public IMgmtAttributeMetaData getDirectContentMapMetaData ()
  	throws MgmtException
  {
    return getAttributeMetaData("DIRECT_CONTENT_MAP");
  }

  /**
   * Gets a value of the <code>CONTENT_REPLY</code> attribute. 
   * @return A value of the attribute.
   * @throws AttributeNotFoundException Indicates that an attribute of this
   * name does not exist in the bean, and does not have a default value.
   */
  public boolean getContentReply ()
    throws MgmtException
  {
    // Boolean attributes also lack a defaultValue overload. A missing attribute with no default
    // throws rather than yielding false.
    return getBooleanAttribute("CONTENT_REPLY");
  }

  /**
   * Updates a value of the <code>CONTENT_REPLY</code> attribute. 
   * @param value A new value for the attribute.
   */
  public void setContentReply(boolean value)
  	throws MgmtException
  {
    setBooleanAttribute("CONTENT_REPLY", value);
  }
  
  /**
   * Returns a wrapper for metadata of the <code>CONTENT_REPLY</code> attribute.
   * @return a wrapper for metadata of the attribute.
   */
  public IMgmtAttributeMetaData getContentReplyMetaData ()
  	throws MgmtException
  {
    return getAttributeMetaData("CONTENT_REPLY");
  }

  /**
   * Gets a value of the <code>GROUP_BY_URL</code> attribute. 
   * @return A value of the attribute.
   * @throws AttributeNotFoundException Indicates that an attribute of this
   * name does not exist in the bean, and does not have a default value.
   */
  public boolean getGroupByUrl ()
    throws MgmtException
  {
    return getBooleanAttribute("GROUP_BY_URL");
  }

  /**
   * Updates a value of the <code>GROUP_BY_URL</code> attribute. 
   * @param value A new value for the attribute.
   */
  public void setGroupByUrl(boolean value)
  	throws MgmtException
  {
    setBooleanAttribute("GROUP_BY_URL", value);
  }
  
  /**
   * Returns a wrapper for metadata of the <code>GROUP_BY_URL</code> attribute.
   * @return a wrapper for metadata of the attribute.
   */
  public IMgmtAttributeMetaData getGroupByUrlMetaData ()
  	throws MgmtException
  {
    return getAttributeMetaData("GROUP_BY_URL");
  }

  /**
   * Gets a value of the <code>ONEWAY_RETRY_COUNT</code> attribute. 
   * @return A value of the attribute.
   * @throws AttributeNotFoundException Indicates that an attribute of this
   * name does not exist in the bean, and does not have a default value.
   */
  public int getOnewayRetryCount ()
    throws MgmtException
  {
    // Like the other integer getters, this throws AttributeNotFoundException rather than returning
    // a fallback when the attribute is missing.
    return getIntegerAttribute("ONEWAY_RETRY_COUNT");
  }

  /**
   * Updates a value of the <code>ONEWAY_RETRY_COUNT</code> attribute. 
   * @param value A new value for the attribute.
   */
  public void setOnewayRetryCount(int value)
  	throws MgmtException
  {
    // The count is forwarded unchecked; zero and negative values are not rejected by this method.
    setIntegerAttribute("ONEWAY_RETRY_COUNT", value);
  }
  
  /**
   * Returns a wrapper for metadata of the <code>ONEWAY_RETRY_COUNT</code> attribute.
   * @return a wrapper for metadata of the attribute.
   */
  public IMgmtAttributeMetaData getOnewayRetryCountMetaData ()
  	throws MgmtException
  {
    return getAttributeMetaData("ONEWAY_RETRY_COUNT");
  }

  /**
   * Gets a value of the <code>PROXY_URL</code> attribute. 
   * @return A value of the attribute.
   * @throws AttributeNotFoundException Indicates that an attribute of this
   * name does not exist in the bean, and does not have a default value.
   */
  public String getProxyUrl ()
    throws MgmtException
  {
    return getStringAttribute("PROXY_URL");
  }

  /**
   * Gets a value of the <code>PROXY_URL</code> attribute. 
   * @param defaultValue A default value to return if the attribute
   * is not found in the bean and does not have the default value.
   * @return A value of the attribute or the specified default value.
   */
  public String getProxyUrl ( String defaultValue )
    throws MgmtException
  {    
    try {
      // defaultValue is used only when PROXY_URL is absent and has no default of its own.
      return getStringAttribute("PROXY_URL");
    }
    catch ( AttributeNotFoundException e ) {
      return defaultValue;
    }  
  }

  /**
   * Updates a value of the <code>PROXY_URL</code> attribute. 
   * @param value A new value for the attribute.
   */
  public void setProxyUrl(String value)
  	throws MgmtException
  {
    setStringAttribute("PROXY_URL", value);
  }
  
  /**
   * Returns a wrapper for metadata of the <code>PROXY_URL</code> attribute.
   * @return a wrapper for metadata of the attribute.
   */
  public IMgmtAttributeMetaData getProxyUrlMetaData ()
  	throws MgmtException
  {
    return getAttributeMetaData("PROXY_URL");
  }

  /**
   * Gets a value of the <code>ONEWAY_TIMEOUT</code> attribute. 
   * @return A value of the attribute.
   * @throws AttributeNotFoundException Indicates that an attribute of this
   * name does not exist in the bean, and does not have a default value.
   */
  public int getOnewayTimeout ()
    throws MgmtException
  {
    // No defaultValue overload exists for this integer attribute; callers handle the missing case
    // themselves.
    return getIntegerAttribute("ONEWAY_TIMEOUT");
  }

  /**
   * Updates a value of the <code>ONEWAY_TIMEOUT</code> attribute. 
   * @param value A new value for the attribute.
   */
  public void setOnewayTimeout(int value)
  	throws MgmtException
  {
    // The timeout is forwarded unchecked; this method enforces no lower or upper bound.
    setIntegerAttribute("ONEWAY_TIMEOUT", value);
  }
  
  /**
   * Returns a wrapper for metadata of the <code>ONEWAY_TIMEOUT</code> attribute.
   * @return a wrapper for metadata of the attribute.
   */
  public IMgmtAttributeMetaData getOnewayTimeoutMetaData ()
  	throws MgmtException
  {
    return getAttributeMetaData("ONEWAY_TIMEOUT");
  }

  /**
   * Gets a value of the <code>BROKER</code> attribute. 
   * @return A value of the attribute.
   * @throws AttributeNotFoundException Indicates that an attribute of this
   * name does not exist in the bean, and does not have a default value.
   */
  public String getBroker ()
    throws MgmtException
  {
    return getStringAttribute("BROKER");
  }

  /**
   * Gets a value of the <code>BROKER</code> attribute. 
   * @param defaultValue A default value to return if the attribute
   * is not found in the bean and does not have the default value.
   * @return A value of the attribute or the specified default value.
   */
  public String getBroker ( String defaultValue )
    throws MgmtException
  {    
    try {
      // A stored or built-in BROKER value always takes precedence over defaultValue.
      return getStringAttribute("BROKER");
    }
    catch ( AttributeNotFoundException e ) {
      return defaultValue;
    }  
  }

  /**
   * Updates a value of the <code>BROKER</code> attribute. 
   * @param value A new value for the attribute.
   */
  public void setBroker(String value)
  	throws MgmtException
  {
    setStringAttribute("BROKER", value);
  }
  
  /**
   * Returns a wrapper for metadata of the <code>BROKER</code> attribute.
   * @return a wrapper for metadata of the attribute.
   */
  public IMgmtAttributeMetaData getBrokerMetaData ()
  	throws MgmtException
  {
    return getAttributeMetaData("BROKER");
  }

  /**
   * Gets a value of the <code>NODE_NAME</code> attribute. 
   * @return A value of the attribute.
   * @throws AttributeNotFoundException Indicates that an attribute of this
   * name does not exist in the bean, and does not have a default value.
   */
  public String getNodeName ()
    throws MgmtException
  {
    // Unlike most string attributes in this bean, NODE_NAME has no defaultValue overload, so
    // callers must handle AttributeNotFoundException themselves.
    return getStringAttribute("NODE_NAME");
  }

  /**
   * Updates a value of the <code>NODE_NAME</code> attribute. 
   * @param value A new value for the attribute.
   */
  public void setNodeName(String value)
  	throws MgmtException
  {
    setStringAttribute("NODE_NAME", value);
  }
  
  /**
   * Returns a wrapper for metadata of the <code>NODE_NAME</code> attribute.
   * @return a wrapper for metadata of the attribute.
   */
  public IMgmtAttributeMetaData getNodeNameMetaData ()
  	throws MgmtException
  {
    return getAttributeMetaData("NODE_NAME");
  }

  /**
   * Gets a value of the <code>CONTENT_REPLY_RETRY_COUNT</code> attribute. 
   * @return A value of the attribute.
   * @throws AttributeNotFoundException Indicates that an attribute of this
   * name does not exist in the bean, and does not have a default value.
   */
  public int getContentReplyRetryCount ()
    throws MgmtException
  {
    // A missing attribute with no default throws; there is no fallback variant.
    return getIntegerAttribute("CONTENT_REPLY_RETRY_COUNT");
  }

  /**
   * Updates a value of the <code>CONTENT_REPLY_RETRY_COUNT</code> attribute. 
   * @param value A new value for the attribute.
   */
  public void setContentReplyRetryCount(int value)
  	throws MgmtException
  {
    setIntegerAttribute("CONTENT_REPLY_RETRY_COUNT", value);
  }
  
  /**
   * Returns a wrapper for metadata of the <code>CONTENT_REPLY_RETRY_COUNT</code> attribute.
   * @return a wrapper for metadata of the attribute.
   */
  public IMgmtAttributeMetaData getContentReplyRetryCountMetaData ()
  	throws MgmtException
  {
    return getAttributeMetaData("CONTENT_REPLY_RETRY_COUNT");
  }

  /**
   * Gets a value of the <code>ROUTING_ACCEPTOR</code> attribute. 
   * @return A value of the attribute.
   * @throws AttributeNotFoundException Indicates that an attribute of this
   * name does not exist in the bean, and does not have a default value.
   */
  public String getRoutingAcceptor ()
    throws MgmtException
  {
    return getStringAttribute("ROUTING_ACCEPTOR");
  }

  /**
   * Gets a value of the <code>ROUTING_ACCEPTOR</code> attribute. 
   * @param defaultValue A default value to return if the attribute
   * is not found in the bean and does not have the default value.
   * @return A value of the attribute or the specified default value.
   */
  public String getRoutingAcceptor ( String defaultValue )
    throws MgmtException
  {    
    try {
      // Other MgmtException failures are not turned into defaultValue; they propagate.
      return getStringAttribute("ROUTING_ACCEPTOR");
    }
    catch ( AttributeNotFoundException e ) {
      return defaultValue;
    }  
  }

  /**
   * Updates a value of the <code>ROUTING_ACCEPTOR</code> attribute. 
   * @param value A new value for the attribute.
   */
  public void setRoutingAcceptor(String value)
  	throws MgmtException
  {
    setStringAttribute("ROUTING_ACCEPTOR", value);
  }
  
  /**
   * Returns a wrapper for metadata of the <code>ROUTING_ACCEPTOR</code> attribute.
   * @return a wrapper for metadata of the attribute.
   */
  public IMgmtAttributeMetaData getRoutingAcceptorMetaData ()
  	throws MgmtException
  {
    return getAttributeMetaData("ROUTING_ACCEPTOR");
  }

  /**
   * Gets a value of the <code>DIRECT_TYPE</code> attribute. 
   * @return A value of the attribute.
   * @throws AttributeNotFoundException Indicates that an attribute of this
   * name does not exist in the bean, and does not have a default value.
   */
  public String getDirectType ()
    throws MgmtException
  {
    // DIRECT_TYPE has a getter and a metadata accessor but no setter in this class, so it cannot
    // be changed through this wrapper. There is also no defaultValue overload.
    return getStringAttribute("DIRECT_TYPE");
  }

  /**
   * Returns a wrapper for metadata of the <code>DIRECT_TYPE</code> attribute.
   * @return a wrapper for metadata of the attribute.
   */
  public IMgmtAttributeMetaData getDirectTypeMetaData ()
  	throws MgmtException
  {
    return getAttributeMetaData("DIRECT_TYPE");
  }

  /**
   * Gets a value of the <code>URL</code> attribute. 
   * @return A value of the attribute.
   * @throws AttributeNotFoundException Indicates that an attribute of this
   * name does not exist in the bean, and does not have a default value.
   */
  public String getUrl ()
    throws MgmtException
  {
    // URL has no defaultValue overload either; a missing value surfaces as
    // AttributeNotFoundException.
    return getStringAttribute("URL");
  }

  /**
   * Updates a value of the <code>URL</code> attribute. 
   * @param value A new value for the attribute.
   */
  public void setUrl(String value)
  	throws MgmtException
  {
    setStringAttribute("URL", value);
  }
  
  /**
   * Returns a wrapper for metadata of the <code>URL</code> attribute.
   * @return a wrapper for metadata of the attribute.
   */
  public IMgmtAttributeMetaData getUrlMetaData ()
  	throws MgmtException
  {
    return getAttributeMetaData("URL");
  }

  /**
   * Gets a value of the <code>DIRECT_FACTORY</code> attribute. 
   * @return A value of the attribute.
   * @throws AttributeNotFoundException Indicates that an attribute of this
   * name does not exist in the bean, and does not have a default value.
   */
  public String getDirectFactory ()
    throws MgmtException
  {
    // DIRECT_FACTORY is read-only here in the same way as DIRECT_TYPE: no setter and no
    // defaultValue overload.
    return getStringAttribute("DIRECT_FACTORY");
  }

  /**
   * Returns a wrapper for metadata of the <code>DIRECT_FACTORY</code> attribute.
   * @return a wrapper for metadata of the attribute.
   */
  public IMgmtAttributeMetaData getDirectFactoryMetaData ()
  	throws MgmtException
  {
    return getAttributeMetaData("DIRECT_FACTORY");
  }

  /**
   * Gets a value of the <code>USER_NAME</code> attribute. 
   * @return A value of the attribute.
   * @throws AttributeNotFoundException Indicates that an attribute of this
   * name does not exist in the bean, and does not have a default value.
   */
  public String getUserName ()
    throws MgmtException
  {
    return getStringAttribute("USER_NAME");
  }

  /**
   * Gets a value of the <code>USER_NAME</code> attribute. 
   * @param defaultValue A default value to return if the attribute
   * is not found in the bean and does not have the default value.
   * @return A value of the attribute or the specified default value.
   */
  public String getUserName ( String defaultValue )
    throws MgmtException
  {    
    try {
      // defaultValue is returned unchanged, null included, when USER_NAME is missing.
      return getStringAttribute("USER_NAME");
    }
    catch ( AttributeNotFoundException e ) {
      return defaultValue;
    }  
  }

  /**
   * Updates a value of the <code>USER_NAME</code> attribute. 
   * @param value A new value for the attribute.
   */
  public void setUserName(String value)
  	throws MgmtException
  {
    setStringAttribute("USER_NAME", value);
  }
  
  /**
   * Returns a wrapper for metadata of the <code>USER_NAME</code> attribute.
   * @return a wrapper for metadata of the attribute.
   */
  public IMgmtAttributeMetaData getUserNameMetaData ()
  	throws MgmtException
  {
    return getAttributeMetaData("USER_NAME");
  }

  /**
   * Gets a value of the <code>RETRY_INTERVAL</code> attribute. 
   * @return A value of the attribute.
   * @throws AttributeNotFoundException Indicates that an attribute of this
   * name does not exist in the bean, and does not have a default value.
   */
  public int getRetryInterval ()
    throws MgmtException
  {
    // This throws rather than returning a fallback when RETRY_INTERVAL is missing.
    return getIntegerAttribute("RETRY_INTERVAL");
  }

  /**
   * Updates a value of the <code>RETRY_INTERVAL</code> attribute. 
   * @param value A new value for the attribute.
   */
  public void setRetryInterval(int value)
  	throws MgmtException
  {
    // The interval is passed on without any range check.
    setIntegerAttribute("RETRY_INTERVAL", value);
  }
  
  /**
   * Returns a wrapper for metadata of the <code>RETRY_INTERVAL</code> attribute.
   * @return a wrapper for metadata of the attribute.
   */
  public IMgmtAttributeMetaData getRetryIntervalMetaData ()
  	throws MgmtException
  {
    return getAttributeMetaData("RETRY_INTERVAL");
  }

  /**
   * Gets a value of the <code>USER_PASSWORD</code> attribute. 
   * @return A value of the attribute.
   * @throws AttributeNotFoundException Indicates that an attribute of this
   * name does not exist in the bean, and does not have a default value.
   */
  public String getUserPassword ()
    throws MgmtException
  {
    return getStringAttribute("USER_PASSWORD");
  }

  /**
   * Gets a value of the <code>USER_PASSWORD</code> attribute. 
   * @param defaultValue A default value to return if the attribute
   * is not found in the bean and does not have the default value.
   * @return A value of the attribute or the specified default value.
   */
  public String getUserPassword ( String defaultValue )
    throws MgmtException
  {    
    try {
      // Same fallback rule: only a missing attribute with no default of its own yields
      // defaultValue.
      return getStringAttribute("USER_PASSWORD");
    }
    catch ( AttributeNotFoundException e ) {
      return defaultValue;
    }  
  }

  /**
   * Updates a value of the <code>USER_PASSWORD</code> attribute. 
   * @param value A new value for the attribute.
   */
  public void setUserPassword(String value)
  	throws MgmtException
  {
    setStringAttribute("USER_PASSWORD", value);
  }
  
  /**
   * Returns a wrapper for metadata of the <code>USER_PASSWORD</code> attribute.
   * @return a wrapper for metadata of the attribute.
   */
  public IMgmtAttributeMetaData getUserPasswordMetaData ()
  	throws MgmtException
  {
    return getAttributeMetaData("USER_PASSWORD");
  }

  /**
   * Gets a instance of the <code>WSRM_PARAMETERS</code> attribute. 
   * @return A value of the attribute.
   * @throws AttributeNotFoundException Indicates that an attribute of this
   * name does not exist in the bean, and does not have a default value.
   */
  public IRouteDirectWSBean.IWsrmType getWsrmParameters()
  	throws MgmtException
  {
    // A new WSRM wrapper is built on each call, parented to this bean with isNew false, so it
    // reads and writes the existing WSRM_PARAMETERS element.
    return new RouteDirectWSBean.WsrmType (this, "WSRM_PARAMETERS", false);
  }
  
  /**
   * Returns a wrapper for metadata of the <code>WSRM_PARAMETERS</code> attribute.
   * @return a wrapper for metadata of the attribute.
   */
  public IMgmtAttributeMetaData getWsrmParametersMetaData ()
  	throws MgmtException
  {
    return getAttributeMetaData("WSRM_PARAMETERS");
  }
  
  /**
   * This is the sub-bean behind WSS_PARAMETERS. It is constructed by getWssParameters with the
   * route bean as parent, and it holds the CREDENTIALS sub-bean beneath it.
   */
  public static class AbstractWssType extends MgmtSubBeanBase implements 
    com.bradetec.mq.mgmtapi.config.gen.IAbstractRouteDirectWSBean.IAbstractWssType {
  
    public AbstractWssType(IMgmtBase parent, String name, boolean isNew) throws MgmtException {
      // The parent, name and isNew flag are forwarded unchanged. Whether an element is created or
      // an existing one is bound depends on isNew.
      super(parent, name, isNew);
    }
    
    /**
     * Gets a value of the <code>DESTINATION_CERTIFICATE_ISSUER_NUMBER</code> attribute. 
     * @return A value of the attribute.
     * @throws AttributeNotFoundException Indicates that an attribute of this
     * name does not exist in the bean, and does not have a default value.
     */
    public String getDestinationCertificateIssuerNumber ()
      throws MgmtException
    {
      return getStringAttribute("DESTINATION_CERTIFICATE_ISSUER_NUMBER");
    }
  
    /**
     * Gets a value of the <code>DESTINATION_CERTIFICATE_ISSUER_NUMBER</code> attribute. 
     * @param defaultValue A default value to return if the attribute
     * is not found in the bean and does not have the default value.
     * @return A value of the attribute or the specified default value.
     */
    public String getDestinationCertificateIssuerNumber ( String defaultValue )
      throws MgmtException
    {    
      try {
        // Same fallback rule as the route bean's getters: only AttributeNotFoundException yields
        // defaultValue.
        return getStringAttribute("DESTINATION_CERTIFICATE_ISSUER_NUMBER");
      }
      catch ( AttributeNotFoundException e ) {
        return defaultValue;
      }  
    }
  
    /**
     * Updates a value of the <code>DESTINATION_CERTIFICATE_ISSUER_NUMBER</code> attribute. 
     * @param value A new value for the attribute.
     */
    public void setDestinationCertificateIssuerNumber(String value)
    	throws MgmtException
    {
      setStringAttribute("DESTINATION_CERTIFICATE_ISSUER_NUMBER", value);
    }
    
    /**
     * Returns a wrapper for metadata of the <code>DESTINATION_CERTIFICATE_ISSUER_NUMBER</code> attribute.
     * @return a wrapper for metadata of the attribute.
     */
    public IMgmtAttributeMetaData getDestinationCertificateIssuerNumberMetaData ()
    	throws MgmtException
    {
      return getAttributeMetaData("DESTINATION_CERTIFICATE_ISSUER_NUMBER");
    }
  
    /**
     * Gets a value of the <code>DESTINATION_CERTIFICATE_ISSUER_NAME</code> attribute. 
     * @return A value of the attribute.
     * @throws AttributeNotFoundException Indicates that an attribute of this
     * name does not exist in the bean, and does not have a default value.
     */
    public String getDestinationCertificateIssuerName ()
      throws MgmtException
    {
      return getStringAttribute("DESTINATION_CERTIFICATE_ISSUER_NAME");
    }
  
    /**
     * Gets a value of the <code>DESTINATION_CERTIFICATE_ISSUER_NAME</code> attribute. 
     * @param defaultValue A default value to return if the attribute
     * is not found in the bean and does not have the default value.
     * @return A value of the attribute or the specified default value.
     */
    public String getDestinationCertificateIssuerName ( String defaultValue )
      throws MgmtException
    {    
      try {
        // A stored or built-in value always wins over defaultValue; other MgmtException failures
        // propagate.
        return getStringAttribute("DESTINATION_CERTIFICATE_ISSUER_NAME");
      }
      catch ( AttributeNotFoundException e ) {
        return defaultValue;
      }  
    }
  
    /**
     * Updates a value of the <code>DESTINATION_CERTIFICATE_ISSUER_NAME</code> attribute. 
     * @param value A new value for the attribute.
     */
    public void setDestinationCertificateIssuerName(String value)
    	throws MgmtException
    {
      setStringAttribute("DESTINATION_CERTIFICATE_ISSUER_NAME", value);
    }
    
    /**
     * Returns a wrapper for metadata of the <code>DESTINATION_CERTIFICATE_ISSUER_NAME</code> attribute.
     * @return a wrapper for metadata of the attribute.
     */
    public IMgmtAttributeMetaData getDestinationCertificateIssuerNameMetaData ()
    	throws MgmtException
    {
      return getAttributeMetaData("DESTINATION_CERTIFICATE_ISSUER_NAME");
    }
  
    /**
     * Gets a instance of the <code>CREDENTIALS</code> attribute. 
     * @return A value of the attribute.
     * @throws AttributeNotFoundException Indicates that an attribute of this
     * name does not exist in the bean, and does not have a default value.
     */
    public IRouteDirectWSBean.ICredentialsType getCredentials()
    	throws MgmtException
    {
      // Credentials sit one level below the WSS sub-bean, not directly under the route bean.
      // Passing this makes CREDENTIALS resolve relative to the WSS_PARAMETERS wrapper.
      return new RouteDirectWSBean.CredentialsType (this, "CREDENTIALS", false);
    }
    
    /**
     * Returns a wrapper for metadata of the <code>CREDENTIALS</code> attribute.
     * @return a wrapper for metadata of the attribute.
     */
    public IMgmtAttributeMetaData getCredentialsMetaData ()
    	throws MgmtException
    {
      return getAttributeMetaData("CREDENTIALS");
    }
    
  }
  
  /**
   * This is the map behind DIRECT_CONTENT_MAP. Its elements are RoutingDirectContentMapItemType
   * wrappers keyed by name, and every element shares the single "item" metadata.
   */
  public static class AbstractRoutingDirectContentMapType extends MgmtMapBase implements 
    IAbstractRouteDirectWSBean.IAbstractRoutingDirectContentMapType {
    
    public AbstractRoutingDirectContentMapType(IMgmtBase parent, String name, boolean isNew) throws MgmtException {
      super(parent, name, isNew);
    }
    
    /**
     * Returns a wrapper for a item element
     * 
     * @param name a item name.
     * @return a item wrapper
     */
    public IRouteDirectWSBean.IRoutingDirectContentMapItemType getItem(String name)
    	throws MgmtException
    {
    	// isNew is false, so this wraps an element expected to exist already under this name
    	// rather than creating one. A new wrapper object is built on every call, so two calls with
    	// the same name give two distinct objects over the same stored element.
    	return new RouteDirectWSBean.RoutingDirectContentMapItemType(this, name, false);
    }
    
    /**
     * Creates a new item element
     * 
     * @return a new item wrapper
     */
    public IRouteDirectWSBean.IRoutingDirectContentMapItemType createItem()
    	throws MgmtException
    {
    	// The wrapper is built under the fixed name "item" with isNew set to true, so it is not
    	// yet bound to any key of the map. This method never calls add itself. The key the element
    	// is finally stored under is the name later passed to addItem, not this placeholder.
    	return new RouteDirectWSBean.RoutingDirectContentMapItemType(this, "item", true);
    }
    
    /**
     * Adds a new item element
     * 
     * @param name an element name
     * @param value an element value wrapper
     */
    public void addItem(String name, IRouteDirectWSBean.IRoutingDirectContentMapItemType value)
    	throws MgmtException
    {
   		// The element is stored under the name given here, which may differ from the "item" name
   		// the wrapper was created with. Any check on duplicate or null names is left to
   		// MgmtMapBase.
   		super.add(name, value);
   	}
    
    /**
     * Deletes a item element with a specified name
     * @param name a item name
     */
    public void deleteItem(String name)
    	throws MgmtException
    {
    	super.delete(name);
    }
    
    /**
     * Returns a wrapper for metadata of a item element
     * @return a wrapper for metadata
     */
    public IMgmtAttributeMetaData getItemMetaData()
    	throws MgmtException
    {
      // Metadata is looked up under the same fixed "item" name that createItem uses, so it
      // describes every element of the map alike rather than one keyed entry. If that literal
      // changes, both places must change together.
      return getAttributeMetaData("item");
    }  
  }
  
  /**
   * This is the sub-bean behind CREDENTIALS, reached only through the WSS sub-bean. Its string
   * attributes follow the same missing-value rules as the other string attributes in this file.
   */
  public static class AbstractCredentialsType extends MgmtSubBeanBase implements 
    IAbstractRouteDirectWSBean.IAbstractCredentialsType {
  
    public AbstractCredentialsType(IMgmtBase parent, String name, boolean isNew) throws MgmtException {
      super(parent, name, isNew);
    }
    
    /**
     * Gets a value of the <code>X509TOKEN_PASSWORD</code> attribute. 
     * @return A value of the attribute.
     * @throws AttributeNotFoundException Indicates that an attribute of this
     * name does not exist in the bean, and does not have a default value.
     */
    public String getX509tokenPassword ()
      throws MgmtException
    {
      return getStringAttribute("X509TOKEN_PASSWORD");
    }
  
    /**
     * Gets a value of the <code>X509TOKEN_PASSWORD</code> attribute. 
     * @param defaultValue A default value to return if the attribute
     * is not found in the bean and does not have the default value.
     * @return A value of the attribute or the specified default value.
     */
    public String getX509tokenPassword ( String defaultValue )
      throws MgmtException
    {    
      try {
        // Only AttributeNotFoundException is turned into defaultValue here.
        return getStringAttribute("X509TOKEN_PASSWORD");
      }
      catch ( AttributeNotFoundException e ) {
        return defaultValue;
      }  
    }
  
    /**
     * Updates a value of the <code>X509TOKEN_PASSWORD</code> attribute. 
     * @param value A new value for the attribute.
     */
    public void setX509tokenPassword(String value)
    	throws MgmtException
    {
      setStringAttribute("X509TOKEN_PASSWORD", value);
    }
    
    /**
     * Returns a wrapper for metadata of the <code>X509TOKEN_PASSWORD</code> attribute.
     * @return a wrapper for metadata of the attribute.
     */
    public IMgmtAttributeMetaData getX509tokenPasswordMetaData ()
    	throws MgmtException
    {
      return getAttributeMetaData("X509TOKEN_PASSWORD");
    }
  
    /**
     * Gets a value of the <code>USERNAMETOKEN_USERNAME</code> attribute. 
     * @return A value of the attribute.
     * @throws AttributeNotFoundException Indicates that an attribute of this
     * name does not exist in the bean, and does not have a default value.
     */
    public String getUsernametokenUsername ()
      throws MgmtException
    {
      return getStringAttribute("USERNAMETOKEN_USERNAME");
    }
  
    /**
     * Gets a value of the <code>USERNAMETOKEN_USERNAME</code> attribute. 
     * @param defaultValue A default value to return if the attribute
     * is not found in the bean and does not have the default value.
     * @return A value of the attribute or the specified default value.
     */
    public String getUsernametokenUsername ( String defaultValue )
      throws MgmtException
    {    
      try {
        // defaultValue is returned unchanged, null included, when the attribute is missing and has
        // no default of its own.
        return getStringAttribute("USERNAMETOKEN_USERNAME");
      }
      catch ( AttributeNotFoundException e ) {
        return defaultValue;
      }  
    }
  
    /**
     * Updates a value of the <code>USERNAMETOKEN_USERNAME</code> attribute. 
     * @param value A new value for the attribute.
     */
    public void setUsernametokenUsername(String value)
    	throws MgmtException
    {
      setStringAttribute("USERNAMETOKEN_USERNAME", value);
    }
    
    /**
     * Returns a wrapper for metadata of the <code>USERNAMETOKEN_USERNAME</code> attribute.
     * @return a wrapper for metadata of the attribute.
     */
    public IMgmtAttributeMetaData getUsernametokenUsernameMetaData ()
    	throws MgmtException
    {
      return getAttributeMetaData("USERNAMETOKEN_USERNAME");
    }
  
    /**
     * Gets a value of the <code>USERNAMETOKEN_PASSWORD</code> attribute. 
     * @return A value of the attribute.
     * @throws AttributeNotFoundException Indicates that an attribute of this
     * name does not exist in the bean, and does not have a default value.
     */
    public String getUsernametokenPassword ()
      throws MgmtException
    {
      return getStringAttribute("USERNAMETOKEN_PASSWORD");
    }
  
    /**
     * Gets a value of the <code>USERNAMETOKEN_PASSWORD</code> attribute. 
     * @param defaultValue A default value to return if the attribute
     * is not found in the bean and does not have the default value.
     * @return A value of the attribute or the specified default value.
     */
    public String getUsernametokenPassword ( String defaultValue )
      throws MgmtException
    {    
      try {
        // Other MgmtException failures propagate rather than falling back.
        return getStringAttribute("USERNAMETOKEN_PASSWORD");
      }
      catch ( AttributeNotFoundException e ) {
        return defaultValue;
      }  
    }
  
    /**
     * Updates a value of the <code>USERNAMETOKEN_PASSWORD</code> attribute. 
     * @param value A new value for the attribute.
     */
    public void setUsernametokenPassword(String value)
    	throws MgmtException
    {
      setStringAttribute("USERNAMETOKEN_PASSWORD", value);
    }
    
    /**
     * Returns a wrapper for metadata of the <code>USERNAMETOKEN_PASSWORD</code> attribute.
     * @return a wrapper for metadata of the attribute.
     */
    public IMgmtAttributeMetaData getUsernametokenPasswordMetaData ()
    	throws MgmtException
    {
      return getAttributeMetaData("USERNAMETOKEN_PASSWORD");
    }
  
    /**
     * Gets a value of the <code>X509TOKEN_ALIAS</code> attribute. 
     * @return A value of the attribute.
     * @throws AttributeNotFoundException Indicates that an attribute of this
     * name does not exist in the bean, and does not have a default value.
     */
    public String getX509tokenAlias ()
      throws MgmtException
    {
      return getStringAttribute("X509TOKEN_ALIAS");
    }
  
    /**
     * Gets a value of the <code>X509TOKEN_ALIAS</code> attribute. 
     * @param defaultValue A default value to return if the attribute
     * is not found in the bean and does not have the default value.
     * @return A value of the attribute or the specified default value.
     */
    public String getX509tokenAlias ( String defaultValue )
      throws MgmtException
    {    
      try {
        // A stored or built-in value takes precedence over defaultValue.
        return getStringAttribute("X509TOKEN_ALIAS");
      }
      catch ( AttributeNotFoundException e ) {
        return defaultValue;
      }  
    }
  
    /**
     * Updates a value of the <code>X509TOKEN_ALIAS</code> attribute. 
     * @param value A new value for the attribute.
     */
    public void setX509tokenAlias(String value)
    	throws MgmtException
    {
      setStringAttribute("X509TOKEN_ALIAS", value);
    }
    
    /**
     * Returns a wrapper for metadata of the <code>X509TOKEN_ALIAS</code> attribute.
     * @return a wrapper for metadata of the attribute.
     */
    public IMgmtAttributeMetaData getX509tokenAliasMetaData ()
    	throws MgmtException
    {
      return getAttributeMetaData("X509TOKEN_ALIAS");
    }
    
  }
  
  /**
   * This wraps a single element of the content map. It is built by getItem with isNew false, or by
   * createItem under the placeholder name "item" with isNew true.
   */
  public static class AbstractRoutingDirectContentMapItemType extends MgmtSubBeanBase implements 
    IAbstractRouteDirectWSBean.IAbstractRoutingDirectContentMapItemType {
  
    public AbstractRoutingDirectContentMapItemType(IMgmtBase parent, String name, boolean isNew) throws MgmtException {
      super(parent, name, isNew);
    }
    
    /**
     * Gets a value of the <code>JMS_TYPE</code> attribute. 
     * @return A value of the attribute.
     * @throws AttributeNotFoundException Indicates that an attribute of this
     * name does not exist in the bean, and does not have a default value.
     */
    public String getJmsType ()
      throws MgmtException
    {
      // JMS_TYPE has a setter but no defaultValue overload, so a missing value throws
      // AttributeNotFoundException.
      return getStringAttribute("JMS_TYPE");
    }
  
  
    /**
     * Updates a value of the <code>JMS_TYPE</code> attribute. 
     * @param value A new value for the attribute.
     */
    public void setJmsType(String value)
    	throws MgmtException
    {
      setStringAttribute("JMS_TYPE", value);
    }
    
    /**
     * Returns a wrapper for metadata of the <code>JMS_TYPE</code> attribute.
     * @return a wrapper for metadata of the attribute.
     */
    public IMgmtAttributeMetaData getJmsTypeMetaData ()
    	throws MgmtException
    {
      return getAttributeMetaData("JMS_TYPE");
    }
  
    /**
     * Gets a value of the <code>HTTP_TYPE</code> attribute. 
     * @return A value of the attribute.
     * @throws AttributeNotFoundException Indicates that an attribute of this
     * name does not exist in the bean, and does not have a default value.
     */
    public String getHttpType ()
      throws MgmtException
    {
      // HTTP_TYPE follows the same rule as JMS_TYPE: there is no fallback variant for a missing
      // value.
      return getStringAttribute("HTTP_TYPE");
    }
  
  
    /**
     * Updates a value of the <code>HTTP_TYPE</code> attribute. 
     * @param value A new value for the attribute.
     */
    public void setHttpType(String value)
    	throws MgmtException
    {
      setStringAttribute("HTTP_TYPE", value);
    }
    
    /**
     * Returns a wrapper for metadata of the <code>HTTP_TYPE</code> attribute.
     * @return a wrapper for metadata of the attribute.
     */
    public IMgmtAttributeMetaData getHttpTypeMetaData ()
    	throws MgmtException
    {
      return getAttributeMetaData("HTTP_TYPE");
    }
    
  }
  
  /**
   * This is the sub-bean behind WSRM_PARAMETERS, built by getWsrmParameters with the route bean as
   * parent. It holds only integer attributes.
   */
  public static class AbstractWsrmType extends MgmtSubBeanBase implements 
    com.bradetec.mq.mgmtapi.config.gen.IAbstractRouteDirectWSBean.IAbstractWsrmType {
  
    public AbstractWsrmType(IMgmtBase parent, String name, boolean isNew) throws MgmtException {
      super(parent, name, isNew);
    }
    
    /**
     * Gets a value of the <code>SEQUENCE_EXPIRATION</code> attribute. 
     * @return A value of the attribute.
     * @throws AttributeNotFoundException Indicates that an attribute of this
     * name does not exist in the bean, and does not have a default value.
     */
    public int getSequenceExpiration ()
      throws MgmtException
    {
      // There is no defaultValue overload; a missing SEQUENCE_EXPIRATION with no default throws.
      return getIntegerAttribute("SEQUENCE_EXPIRATION");
    }
  
    /**
     * Updates a value of the <code>SEQUENCE_EXPIRATION</code> attribute. 
     * @param value A new value for the attribute.
     */
    public void setSequenceExpiration(int value)
    	throws MgmtException
    {
      // The value is forwarded without a range check; zero and negative values are accepted by
      // this method.
      setIntegerAttribute("SEQUENCE_EXPIRATION", value);
    }
    
    /**
     * Returns a wrapper for metadata of the <code>SEQUENCE_EXPIRATION</code> attribute.
     * @return a wrapper for metadata of the attribute.
     */
    public IMgmtAttributeMetaData getSequenceExpirationMetaData ()
    	throws MgmtException
    {
      return getAttributeMetaData("SEQUENCE_EXPIRATION");
    }
  
    /**
     * Gets a value of the <code>IDLE_TIMEOUT</code> attribute. 
     * @return A value of the attribute.
     * @throws AttributeNotFoundException Indicates that an attribute of this
     * name does not exist in the bean, and does not have a default value.
     */
    public int getIdleTimeout ()
      throws MgmtException
    {
      // As with SEQUENCE_EXPIRATION, a missing IDLE_TIMEOUT throws rather than returning a
      // fallback.
      return getIntegerAttribute("IDLE_TIMEOUT");
    }
  
    /**
     * Updates a value of the <code>IDLE_TIMEOUT</code> attribute. 
     * @param value A new value for the attribute.
     */
    public void setIdleTimeout(int value)
    	throws MgmtException
    {
      // No bound is enforced here; any int reaches the attribute store.
      setIntegerAttribute("IDLE_TIMEOUT", value);
    }
    
    /**
     * Returns a wrapper for metadata of the <code>IDLE_TIMEOUT</code> attribute.
     * @return a wrapper for metadata of the attribute.
     */
    public IMgmtAttributeMetaData getIdleTimeoutMetaData ()
    	throws MgmtException
    {
      return getAttributeMetaData("IDLE_TIMEOUT");
    }
    
  }
  
  
}
