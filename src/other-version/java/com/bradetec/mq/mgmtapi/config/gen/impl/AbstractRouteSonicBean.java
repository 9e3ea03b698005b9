/*
 * Gives typed access to a route bean's settings, each stored under a string attribute name in
 * MgmtBeanBase. Each setting is reached through a getter, a setter and a metadata accessor.
 * Strings, booleans, one long and one int go through the base's matching typed calls. Eight
 * attributes also have a getter that takes a default: it catches AttributeNotFoundException and
 * returns the caller's value instead. The plain getters let that exception propagate. Every
 * accessor uses its literal name directly, so a name must match across its getter, setter and
 * metadata call.
 */
package com.bradetec.mq.mgmtapi.config.gen.impl;

import com.bradetec.ma.mgmtapi.config.AttributeNotFoundException;
import com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase;
import com.bradetec.mq.mgmtapi.config.IRouteSonicBean;
import com.bradetec.mq.mgmtapi.config.constants.IRouteSonicConstants;

/**
 * Generated Base Management Interface.
 * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean
 */
public abstract class AbstractRouteSonicBean extends MgmtBeanBase implements IRouteSonicConstants, IRouteSonicBean
{   
    /**
     * constructor
     * @param factory
     */
    public AbstractRouteSonicBean( MgmtBeanFactory factory )
    {
        // Only hands the factory to MgmtBeanBase; no attribute value is set by this constructor.
        super( factory );
    }
   
   
 
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getProxyPassword()
    */
   public String getProxyPassword() throws MgmtException
   {
      // Has no default, so an AttributeNotFoundException raised by the lookup when PROXY_PASSWORD
      // is absent reaches the caller.
      return getStringAttribute( "PROXY_PASSWORD" );
   }

   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getProxyPassword( java.lang.String defValue )
    */  
   public String getProxyPassword( String defValue ) throws MgmtException
   {
      // Declared without a value; both the try path and the catch path assign it before the
      // return.
      String value;

      try
      {
         // Only AttributeNotFoundException is caught below; any other MgmtException from this
         // lookup still propagates out of the method.
         value = getStringAttribute( "PROXY_PASSWORD" );
      }
	  catch( AttributeNotFoundException ex )
	  {
         // Example: with PROXY_PASSWORD unset, getProxyPassword("none") returns "none", and a null
         // default yields null; nothing is written back to the bean.
         value = defValue;
	  }

      return value;
   }
   
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#setProxyPassword( java.lang.String value )
    */
   public void setProxyPassword( String value ) throws MgmtException
   {
        
        // The value is passed to the string setter as given; this class does not check it.
        setStringAttribute( "PROXY_PASSWORD", value );
   }
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getProxyPasswordMetaData()
    */
   public IMgmtAttributeMetaData getProxyPasswordMetaData() throws MgmtException
   {
       return getAttributeMetaData( "PROXY_PASSWORD" );
   }

 
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getGlobalSubscriptionExpiration()
    */
   public long getGlobalSubscriptionExpiration() throws MgmtException
   {
      // There is no default-taking overload for this long attribute, so callers must deal with a
      // missing value themselves.
      return getLongAttribute( "GLOBAL_SUBSCRIPTION_EXPIRATION" );
   }

  
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#setGlobalSubscriptionExpiration( long value )
    */
   public void setGlobalSubscriptionExpiration( long value ) throws MgmtException
   {
        
        // Stored through the long setter with no range check in this class.
        setLongAttribute( "GLOBAL_SUBSCRIPTION_EXPIRATION", value );
   }
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getGlobalSubscriptionExpirationMetaData()
    */
   public IMgmtAttributeMetaData getGlobalSubscriptionExpirationMetaData() throws MgmtException
   {
       return getAttributeMetaData( "GLOBAL_SUBSCRIPTION_EXPIRATION" );
   }

 
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getSequential()
    */
   public boolean getSequential() throws MgmtException
   {
      // SEQUENTIAL, STATIC_ROUTING, LOAD_BALANCING and ADVERTISE have no default-taking getter;
      // PROPAGATE_JMSXUSERID is the only boolean that has one.
      return getBooleanAttribute( "SEQUENTIAL" );
   }

  
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#setSequential( boolean value )
    */
   public void setSequential( boolean value ) throws MgmtException
   {
        
        setBooleanAttribute( "SEQUENTIAL", value );
   }
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getSequentialMetaData()
    */
   public IMgmtAttributeMetaData getSequentialMetaData() throws MgmtException
   {
       return getAttributeMetaData( "SEQUENTIAL" );
   }

 
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getStaticRouting()
    */
   public boolean getStaticRouting() throws MgmtException
   {
      return getBooleanAttribute( "STATIC_ROUTING" );
   }

  
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#setStaticRouting( boolean value )
    */
   public void setStaticRouting( boolean value ) throws MgmtException
   {
        
        setBooleanAttribute( "STATIC_ROUTING", value );
   }
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getStaticRoutingMetaData()
    */
   public IMgmtAttributeMetaData getStaticRoutingMetaData() throws MgmtException
   {
       return getAttributeMetaData( "STATIC_ROUTING" );
   }

  
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getUrls()
    */
   public String getUrls() throws MgmtException
   {
      // URLS is a single string attribute, not a map, and this class does not parse it.
      return getStringAttribute( "URLS" );
   }

   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#setUrls( java.lang.String value )
    */
   public void setUrls( String value ) throws MgmtException
   {
        
        setStringAttribute( "URLS", value );
   }
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getUrlsMetaData()
    */
   public IMgmtAttributeMetaData getUrlsMetaData() throws MgmtException
   {
       return getAttributeMetaData( "URLS" );
   }

   
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getLoadBalancing()
    */
   public boolean getLoadBalancing() throws MgmtException
   {
      // Boolean read without a default overload; absence is handled by the base's typed getter.
      return getBooleanAttribute( "LOAD_BALANCING" );
   }

  
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#setLoadBalancing( boolean value )
    */
   public void setLoadBalancing( boolean value ) throws MgmtException
   {
        
        setBooleanAttribute( "LOAD_BALANCING", value );
   }
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getLoadBalancingMetaData()
    */
   public IMgmtAttributeMetaData getLoadBalancingMetaData() throws MgmtException
   {
       return getAttributeMetaData( "LOAD_BALANCING" );
   }

  
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getProxyUserName()
    */
   public String getProxyUserName() throws MgmtException
   {
      // Follows the password pattern: this plain getter lets an absent attribute's exception
      // through, while the overload below substitutes the default.
      return getStringAttribute( "PROXY_USER_NAME" );
   }

   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getProxyUserName( java.lang.String defValue )
    */  
   public String getProxyUserName( String defValue ) throws MgmtException
   {
      String value;

      try
      {
         // Only a missing attribute is caught; other failures from this lookup propagate.
         value = getStringAttribute( "PROXY_USER_NAME" );
      }
	  catch( AttributeNotFoundException ex )
	  {
         value = defValue;
	  }

      // Returns either the stored PROXY_USER_NAME or, if it was not found, the caller's default
      // unchanged.
      return value;
   }
   
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#setProxyUserName( java.lang.String value )
    */
   public void setProxyUserName( String value ) throws MgmtException
   {
        
        setStringAttribute( "PROXY_USER_NAME", value );
   }
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getProxyUserNameMetaData()
    */
   public IMgmtAttributeMetaData getProxyUserNameMetaData() throws MgmtException
   {
       return getAttributeMetaData( "PROXY_USER_NAME" );
   }

 
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getPropagateJmsxuserid()
    */
   public boolean getPropagateJmsxuserid() throws MgmtException
   {
      // Example: with the attribute absent, this throws, while getPropagateJmsxuserid(true)
      // returns true and getPropagateJmsxuserid(false) returns false.
      return getBooleanAttribute( "PROPAGATE_JMSXUSERID" );
   }

   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getPropagateJmsxuserid( boolean defValue )
    */  
   public boolean getPropagateJmsxuserid( boolean defValue ) throws MgmtException
   {
      // A primitive boolean, so unlike in the string overloads the fallback can never be null.
      boolean value;

      try
      {
         value = getBooleanAttribute( "PROPAGATE_JMSXUSERID" );
      }
	  catch( AttributeNotFoundException ex )
	  {
         // Reached only for a missing attribute; the stored value is left untouched.
         value = defValue;
	  }

      return value;
   }
   
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#setPropagateJmsxuserid( boolean value )
    */
   public void setPropagateJmsxuserid( boolean value ) throws MgmtException
   {
        
        setBooleanAttribute( "PROPAGATE_JMSXUSERID", value );
   }
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getPropagateJmsxuseridMetaData()
    */
   public IMgmtAttributeMetaData getPropagateJmsxuseridMetaData() throws MgmtException
   {
       return getAttributeMetaData( "PROPAGATE_JMSXUSERID" );
   }

  
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getAdvertise()
    */
   public boolean getAdvertise() throws MgmtException
   {
      return getBooleanAttribute( "ADVERTISE" );
   }

  
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#setAdvertise( boolean value )
    */
   public void setAdvertise( boolean value ) throws MgmtException
   {
        
        setBooleanAttribute( "ADVERTISE", value );
   }
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getAdvertiseMetaData()
    */
   public IMgmtAttributeMetaData getAdvertiseMetaData() throws MgmtException
   {
       return getAttributeMetaData( "ADVERTISE" );
   }

  
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getProxyUrl()
    */
   public String getProxyUrl() throws MgmtException
   {
      // PROXY_URL is separate from URLS; each has its own accessors and neither is derived from
      // the other.
      return getStringAttribute( "PROXY_URL" );
   }

   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getProxyUrl( java.lang.String defValue )
    */  
   public String getProxyUrl( String defValue ) throws MgmtException
   {
      String value;

      try
      {
         value = getStringAttribute( "PROXY_URL" );
      }
	  catch( AttributeNotFoundException ex )
	  {
         // Example: with PROXY_URL unset, getProxyUrl(null) returns null instead of throwing.
         value = defValue;
	  }

      return value;
   }
   
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#setProxyUrl( java.lang.String value )
    */
   public void setProxyUrl( String value ) throws MgmtException
   {
        
        setStringAttribute( "PROXY_URL", value );
   }
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getProxyUrlMetaData()
    */
   public IMgmtAttributeMetaData getProxyUrlMetaData() throws MgmtException
   {
       return getAttributeMetaData( "PROXY_URL" );
   }

  
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getBroker()
    */
   public String getBroker() throws MgmtException
   {
      // The plain BROKER getter propagates a not-found exception; the overload below does not.
      return getStringAttribute( "BROKER" );
   }

   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getBroker( java.lang.String defValue )
    */  
   public String getBroker( String defValue ) throws MgmtException
   {
      String value;

      try
      {
         value = getStringAttribute( "BROKER" );
      }
	  catch( AttributeNotFoundException ex )
	  {
         // Example: if BROKER is unset, getBroker("b1") returns "b1", but after setBroker("b2")
         // the same call returns "b2".
         value = defValue;
	  }

      return value;
   }
   
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#setBroker( java.lang.String value )
    */
   public void setBroker( String value ) throws MgmtException
   {
        
        setStringAttribute( "BROKER", value );
   }
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getBrokerMetaData()
    */
   public IMgmtAttributeMetaData getBrokerMetaData() throws MgmtException
   {
       return getAttributeMetaData( "BROKER" );
   }

  
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getNodeName()
    */
   public String getNodeName() throws MgmtException
   {
      // NODE_NAME has no default overload, unlike BROKER and ROUTING_ACCEPTOR beside it.
      return getStringAttribute( "NODE_NAME" );
   }

  
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#setNodeName( java.lang.String value )
    */
   public void setNodeName( String value ) throws MgmtException
   {
        
        setStringAttribute( "NODE_NAME", value );
   }
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getNodeNameMetaData()
    */
   public IMgmtAttributeMetaData getNodeNameMetaData() throws MgmtException
   {
       return getAttributeMetaData( "NODE_NAME" );
   }

  
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getRoutingAcceptor()
    */
   public String getRoutingAcceptor() throws MgmtException
   {
      return getStringAttribute( "ROUTING_ACCEPTOR" );
   }

   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getRoutingAcceptor( java.lang.String defValue )
    */  
   public String getRoutingAcceptor( String defValue ) throws MgmtException
   {
      String value;

      try
      {
         // Other MgmtException failures from this read still escape the method.
         value = getStringAttribute( "ROUTING_ACCEPTOR" );
      }
	  catch( AttributeNotFoundException ex )
	  {
         // Returns the caller's default when ROUTING_ACCEPTOR is absent; nothing is stored as a
         // result.
         value = defValue;
	  }

      return value;
   }
   
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#setRoutingAcceptor( java.lang.String value )
    */
   public void setRoutingAcceptor( String value ) throws MgmtException
   {
        
        setStringAttribute( "ROUTING_ACCEPTOR", value );
   }
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getRoutingAcceptorMetaData()
    */
   public IMgmtAttributeMetaData getRoutingAcceptorMetaData() throws MgmtException
   {
       return getAttributeMetaData( "ROUTING_ACCEPTOR" );
   }

  
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getIdleTimeout()
    */
   public int getIdleTimeout() throws MgmtException
   {
      // The only int-valued attribute here; it has no default-taking overload.
      return getIntegerAttribute( "IDLE_TIMEOUT" );
   }

  
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#setIdleTimeout( int value )
    */
   public void setIdleTimeout( int value ) throws MgmtException
   {
        
        // Stored through setIntegerAttribute; this class passes the value on without a range
        // check.
        setIntegerAttribute( "IDLE_TIMEOUT", value );
   }
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getIdleTimeoutMetaData()
    */
   public IMgmtAttributeMetaData getIdleTimeoutMetaData() throws MgmtException
   {
       return getAttributeMetaData( "IDLE_TIMEOUT" );
   }

  
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getUserName()
    */
   public String getUserName() throws MgmtException
   {
      // USER_NAME and PROXY_USER_NAME are distinct attributes; setting one leaves the other
      // unchanged.
      return getStringAttribute( "USER_NAME" );
   }

   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getUserName( java.lang.String defValue )
    */  
   public String getUserName( String defValue ) throws MgmtException
   {
      String value;

      try
      {
         value = getStringAttribute( "USER_NAME" );
      }
	  catch( AttributeNotFoundException ex )
	  {
         // Example: with USER_NAME unset, getUserName("guest") returns "guest", while
         // getUserName() throws.
         value = defValue;
	  }

      return value;
   }
   
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#setUserName( java.lang.String value )
    */
   public void setUserName( String value ) throws MgmtException
   {
        
        setStringAttribute( "USER_NAME", value );
   }
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getUserNameMetaData()
    */
   public IMgmtAttributeMetaData getUserNameMetaData() throws MgmtException
   {
       return getAttributeMetaData( "USER_NAME" );
   }

 
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getUserPassword()
    */
   public String getUserPassword() throws MgmtException
   {
      // USER_PASSWORD is a separate attribute from PROXY_PASSWORD, with its own accessors.
      return getStringAttribute( "USER_PASSWORD" );
   }

   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getUserPassword( java.lang.String defValue )
    */  
   public String getUserPassword( String defValue ) throws MgmtException
   {
      String value;

      try
      {
         value = getStringAttribute( "USER_PASSWORD" );
      }
	  catch( AttributeNotFoundException ex )
	  {
         // Reached only when USER_PASSWORD is not found; the default is returned as given,
         // including null.
         value = defValue;
	  }

      return value;
   }
   
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#setUserPassword( java.lang.String value )
    */
   public void setUserPassword( String value ) throws MgmtException
   {
        
        setStringAttribute( "USER_PASSWORD", value );
   }
   
   /**
    * @see com.bradetec.mq.mgmtapi.config.IRouteSonicBean#getUserPasswordMetaData()
    */
   public IMgmtAttributeMetaData getUserPasswordMetaData() throws MgmtException
   {
       // Uses the same USER_PASSWORD name as the getters and the setter above, so all must change
       // together.
       return getAttributeMetaData( "USER_PASSWORD" );
   }
   
   
   
   
   
}
