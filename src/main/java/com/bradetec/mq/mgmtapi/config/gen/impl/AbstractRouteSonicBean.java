package com.bradetec.mq.mgmtapi.config.gen.impl;

import com.bradetec.ma.mgmtapi.config.AttributeNotFoundException;
import com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase;
import com.bradetec.mq.mgmtapi.config.IRouteSonicBean;
import com.bradetec.mq.mgmtapi.config.constants.IRouteSonicConstants;

/**
 * Base implementation of the Sonic route management bean.
 */
public abstract class AbstractRouteSonicBean extends MgmtBeanBase
    implements
        IRouteSonicConstants,
        IRouteSonicBean
{
    /**
     * Constructor for AbstractRouteSonicBean class.
     */
    public AbstractRouteSonicBean(MgmtBeanFactory mgmtBeanFactory)
    {
        // The factory goes to MgmtBeanBase unchanged. Every accessor below reads or writes through
        // the base class, so this class holds no state of its own.
        super(mgmtBeanFactory);
    }
    
    /**
     * Gets the ProxyPassword attribute from configuration.
     *
     * @return java.lang.String
     *      The ProxyPassword attribute from configuration.
     * @exception AttributeNotFoundException
     *      If the attribute was not found in the configuration.
     * @exception MgmtException
     *      If the attribute could not be retrieved.
     */
    @Override
    public String getProxyPassword()
        throws
            MgmtException
    {
        // A missing PROXY_PASSWORD is not caught here, so the AttributeNotFoundException reaches
        // the caller. Callers that would rather get a fallback value should use the overload that
        // takes a default.
        return 
            getStringAttribute("PROXY_PASSWORD");
    }
    
    /**
     * Gets the ProxyPassword attribute from configuration.
     * The underlying implementation will call getStringAttribute(
     * "PROXY_PASSWORD").
     *
     * @param defaultValue 
     *      Default value to return if the attribute cannot be found.
     * @return java.lang.String
     *      The ProxyPassword attribute from configuration, or the default
     *      value if the attribute cannot be found.
     * @exception MgmtException
     *      If the attribute cannot be retrieved for reasons other than
     *      the not being found.
     */
    @Override
    public String getProxyPassword(
        String                  defaultValue
        )
        throws
            MgmtException
    {
        // Only AttributeNotFoundException is turned into the default. Any other MgmtException from
        // the lookup still propagates, so a failed read is never passed off as an absent
        // attribute.
        try
        {
            return getStringAttribute("PROXY_PASSWORD");
        }
        catch (AttributeNotFoundException e)
        {
            // The default is returned exactly as given, null included. It is not written back to
            // the configuration, so a later call without a default still throws.
            return defaultValue;
        }
    }
    
    /**
     * Sets the ProxyPassword configuration attribute.
     *
     * @param value
     *      New value for the attribute.
     * @exception MgmtException
     *      If the value could not be set for reasons other than the
     *      attribute not being found.
     */
    @Override
    public void setProxyPassword(
        String                  value
        )
        throws
            MgmtException
    {
        // This class passes the value through unchanged, with no check, trimming or null handling
        // before the base class stores it.
        setStringAttribute("PROXY_PASSWORD", value);
    }
    /**
     * Gets the metadata information for the configuration attribute.
     *
     * @return com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData
     *      Metadata information for accessing the attribute.
     * @exception MgmtException
     *      If the metadata could not be obtained.
     */
    @Override
    public IMgmtAttributeMetaData getProxyPasswordMetaData()
        throws
            MgmtException
    {
        // The key string must stay identical to the one used by the getter and setter above.
        // Otherwise the metadata would describe a different attribute from the one being read and
        // written.
        return
            getAttributeMetaData("PROXY_PASSWORD");
    }
    
    /**
     * Gets the GlobalSubscriptionExpiration attribute from configuration.
     *
     * @return long
     *      The GlobalSubscriptionExpiration attribute from configuration.
     * @exception AttributeNotFoundException
     *      If the attribute was not found in the configuration.
     * @exception MgmtException
     *      If the attribute could not be retrieved.
     */
    @Override
    public long getGlobalSubscriptionExpiration()
        throws
            MgmtException
    {
        // This long attribute has no overload that takes a default, and a primitive return has no
        // null to signal absence. A missing GLOBAL_SUBSCRIPTION_EXPIRATION therefore always
        // surfaces as an exception.
        return 
            getLongAttribute("GLOBAL_SUBSCRIPTION_EXPIRATION");
    }
    
    /**
     * Sets the GlobalSubscriptionExpiration configuration attribute.
     *
     * @param value
     *      New value for the attribute.
     * @exception MgmtException
     *      If the value could not be set for reasons other than the
     *      attribute not being found.
     */
    @Override
    public void setGlobalSubscriptionExpiration(
        long                    value
        )
        throws
            MgmtException
    {
        // Any long is accepted here, including zero and negative values. This class checks no
        // range; any limit comes from the base class or the attribute metadata.
        setLongAttribute("GLOBAL_SUBSCRIPTION_EXPIRATION", value);
    }
    /**
     * Gets the metadata information for the configuration attribute.
     *
     * @return com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData
     *      Metadata information for accessing the attribute.
     * @exception MgmtException
     *      If the metadata could not be obtained.
     */
    @Override
    public IMgmtAttributeMetaData getGlobalSubscriptionExpirationMetaData()
        throws
            MgmtException
    {
        // Same key as getGlobalSubscriptionExpiration and setGlobalSubscriptionExpiration; keep
        // all three in step if it is ever renamed.
        return
            getAttributeMetaData("GLOBAL_SUBSCRIPTION_EXPIRATION");
    }
    
    /**
     * Gets the Sequential attribute from configuration.
     *
     * @return boolean
     *      The Sequential attribute from configuration.
     * @exception AttributeNotFoundException
     *      If the attribute was not found in the configuration.
     * @exception MgmtException
     *      If the attribute could not be retrieved.
     */
    @Override
    public boolean getSequential()
        throws
            MgmtException
    {
        // Sequential has no overload that takes a default, unlike PropagateJmsxuserid. A missing
        // SEQUENTIAL must be handled by the caller as an exception, never read as false.
        return 
            getBooleanAttribute("SEQUENTIAL");
    }
    
    /**
     * Sets the Sequential configuration attribute.
     *
     * @param value
     *      New value for the attribute.
     * @exception MgmtException
     *      If the value could not be set for reasons other than the
     *      attribute not being found.
     */
    @Override
    public void setSequential(
        boolean                 value
        )
        throws
            MgmtException
    {
        // The primitive parameter means null can never be stored for this attribute through this
        // setter.
        setBooleanAttribute("SEQUENTIAL", value);
    }
    /**
     * Gets the metadata information for the configuration attribute.
     *
     * @return com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData
     *      Metadata information for accessing the attribute.
     * @exception MgmtException
     *      If the metadata could not be obtained.
     */
    @Override
    public IMgmtAttributeMetaData getSequentialMetaData()
        throws
            MgmtException
    {
        return
            getAttributeMetaData("SEQUENTIAL");
    }
    
    /**
     * Gets the StaticRouting attribute from configuration.
     *
     * @return boolean
     *      The StaticRouting attribute from configuration.
     * @exception AttributeNotFoundException
     *      If the attribute was not found in the configuration.
     * @exception MgmtException
     *      If the attribute could not be retrieved.
     */
    @Override
    public boolean getStaticRouting()
        throws
            MgmtException
    {
        // StaticRouting likewise has no overload that takes a default. Absence is reported only by
        // exception, because the boolean return cannot express it.
        return 
            getBooleanAttribute("STATIC_ROUTING");
    }
    
    /**
     * Sets the StaticRouting configuration attribute.
     *
     * @param value
     *      New value for the attribute.
     * @exception MgmtException
     *      If the value could not be set for reasons other than the
     *      attribute not being found.
     */
    @Override
    public void setStaticRouting(
        boolean                 value
        )
        throws
            MgmtException
    {
        // Writes STATIC_ROUTING only; no other routing flag in this class is changed alongside it.
        setBooleanAttribute("STATIC_ROUTING", value);
    }
    /**
     * Gets the metadata information for the configuration attribute.
     *
     * @return com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData
     *      Metadata information for accessing the attribute.
     * @exception MgmtException
     *      If the metadata could not be obtained.
     */
    @Override
    public IMgmtAttributeMetaData getStaticRoutingMetaData()
        throws
            MgmtException
    {
        return
            getAttributeMetaData("STATIC_ROUTING");
    }
    
    /**
     * Gets the URLs attribute from configuration.
     *
     * @return java.lang.String
     *      The URLs attribute from configuration.
     * @exception AttributeNotFoundException
     *      If the attribute was not found in the configuration.
     * @exception MgmtException
     *      If the attribute could not be retrieved.
     */
    @Override
    public String getUrls()
        throws
            MgmtException
    {
        // The whole URLS value comes back as one string. This class neither splits nor validates
        // it, so any list format is settled by whoever writes and reads it.
        return 
            getStringAttribute("URLS");
    }
    
    /**
     * Gets the URLs attribute from configuration.
     * The underlying implementation will call getStringAttribute(
     * "URLS").
     *
     * @param defaultValue 
     *      Default value to return if the attribute cannot be found.
     * @return java.lang.String
     *      The URLs attribute from configuration, or the default
     *      value if the attribute cannot be found.
     * @exception MgmtException
     *      If the attribute cannot be retrieved for reasons other than
     *      the not being found.
     */
    @Override
    public String getUrls(
        String                  defaultValue
        )
        throws
            MgmtException
    {
        // Same fallback rule as the other default-taking getters: only a missing URLS yields
        // defaultValue, and other failures still throw.
        try
        {
            return getStringAttribute("URLS");
        }
        catch (AttributeNotFoundException e)
        {
            return defaultValue;
        }
    }
    
    /**
     * Sets the URLs configuration attribute.
     *
     * @param value
     *      New value for the attribute.
     * @exception MgmtException
     *      If the value could not be set for reasons other than the
     *      attribute not being found.
     */
    @Override
    public void setUrls(
        String                  value
        )
        throws
            MgmtException
    {
        // Stored as a single string exactly as passed. Callers joining several URLs must apply the
        // same format the readers of URLS expect.
        setStringAttribute("URLS", value);
    }
    /**
     * Gets the metadata information for the configuration attribute.
     *
     * @return com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData
     *      Metadata information for accessing the attribute.
     * @exception MgmtException
     *      If the metadata could not be obtained.
     */
    @Override
    public IMgmtAttributeMetaData getUrlsMetaData()
        throws
            MgmtException
    {
        return
            getAttributeMetaData("URLS");
    }
    
    /**
     * Gets the SONICRN_URL attribute from configuration.
     *
     * @return java.lang.String
     *      The SONICRN_URL attribute from configuration.
     * @exception AttributeNotFoundException
     *      If the attribute was not found in the configuration.
     * @exception MgmtException
     *      If the attribute could not be retrieved.
     */
    @Override
    public String getSonicrnUrl()
        throws
            MgmtException
    {
        // The key is SONICRN_URL, while the method names use Sonicrn. Search by the key string,
        // not the method name, when tracing this attribute.
        return 
            getStringAttribute("SONICRN_URL");
    }
    
    /**
     * Gets the SONICRN_URL attribute from configuration.
     * The underlying implementation will call getStringAttribute(
     * "SONICRN_URL").
     *
     * @param defaultValue 
     *      Default value to return if the attribute cannot be found.
     * @return java.lang.String
     *      The SONICRN_URL attribute from configuration, or the default
     *      value if the attribute cannot be found.
     * @exception MgmtException
     *      If the attribute cannot be retrieved for reasons other than
     *      the not being found.
     */
    @Override
    public String getSonicrnUrl(
        String                  defaultValue
        )
        throws
            MgmtException
    {
        try
        {
            // A stored empty string is returned as is; only a missing attribute falls back to
            // defaultValue.
            return getStringAttribute("SONICRN_URL");
        }
        catch (AttributeNotFoundException e)
        {
            return defaultValue;
        }
    }
    
    /**
     * Sets the SONICRN_URL configuration attribute.
     *
     * @param value
     *      New value for the attribute.
     * @exception MgmtException
     *      If the value could not be set for reasons other than the
     *      attribute not being found.
     */
    @Override
    public void setSonicrnUrl(
        String                  value
        )
        throws
            MgmtException
    {
        setStringAttribute("SONICRN_URL", value);
    }
    /**
     * Gets the metadata information for the configuration attribute.
     *
     * @return com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData
     *      Metadata information for accessing the attribute.
     * @exception MgmtException
     *      If the metadata could not be obtained.
     */
    @Override
    public IMgmtAttributeMetaData getSonicrnUrlMetaData()
        throws
            MgmtException
    {
        return
            getAttributeMetaData("SONICRN_URL");
    }
    
    /**
     * Gets the LoadBalancing attribute from configuration.
     *
     * @return boolean
     *      The LoadBalancing attribute from configuration.
     * @exception AttributeNotFoundException
     *      If the attribute was not found in the configuration.
     * @exception MgmtException
     *      If the attribute could not be retrieved.
     */
    @Override
    public boolean getLoadBalancing()
        throws
            MgmtException
    {
        // LoadBalancing has no overload that takes a default, so callers must be ready for the
        // missing-attribute exception.
        return 
            getBooleanAttribute("LOAD_BALANCING");
    }
    
    /**
     * Sets the LoadBalancing configuration attribute.
     *
     * @param value
     *      New value for the attribute.
     * @exception MgmtException
     *      If the value could not be set for reasons other than the
     *      attribute not being found.
     */
    @Override
    public void setLoadBalancing(
        boolean                 value
        )
        throws
            MgmtException
    {
        // Writes LOAD_BALANCING alone; nothing here ties it to SEQUENTIAL or STATIC_ROUTING.
        setBooleanAttribute("LOAD_BALANCING", value);
    }
    /**
     * Gets the metadata information for the configuration attribute.
     *
     * @return com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData
     *      Metadata information for accessing the attribute.
     * @exception MgmtException
     *      If the metadata could not be obtained.
     */
    @Override
    public IMgmtAttributeMetaData getLoadBalancingMetaData()
        throws
            MgmtException
    {
        return
            getAttributeMetaData("LOAD_BALANCING");
    }
    
    /**
     * Gets the ProxyUserName attribute from configuration.
     *
     * @return java.lang.String
     *      The ProxyUserName attribute from configuration.
     * @exception AttributeNotFoundException
     *      If the attribute was not found in the configuration.
     * @exception MgmtException
     *      If the attribute could not be retrieved.
     */
    @Override
    public String getProxyUserName()
        throws
            MgmtException
    {
        // PROXY_USER_NAME and PROXY_PASSWORD are separate attributes read independently. Either
        // can be present while the other is missing.
        return 
            getStringAttribute("PROXY_USER_NAME");
    }
    
    /**
     * Gets the ProxyUserName attribute from configuration.
     * The underlying implementation will call getStringAttribute(
     * "PROXY_USER_NAME").
     *
     * @param defaultValue 
     *      Default value to return if the attribute cannot be found.
     * @return java.lang.String
     *      The ProxyUserName attribute from configuration, or the default
     *      value if the attribute cannot be found.
     * @exception MgmtException
     *      If the attribute cannot be retrieved for reasons other than
     *      the not being found.
     */
    @Override
    public String getProxyUserName(
        String                  defaultValue
        )
        throws
            MgmtException
    {
        try
        {
            return getStringAttribute("PROXY_USER_NAME");
        }
        catch (AttributeNotFoundException e)
        {
            return defaultValue;
        }
    }
    
    /**
     * Sets the ProxyUserName configuration attribute.
     *
     * @param value
     *      New value for the attribute.
     * @exception MgmtException
     *      If the value could not be set for reasons other than the
     *      attribute not being found.
     */
    @Override
    public void setProxyUserName(
        String                  value
        )
        throws
            MgmtException
    {
        // Setting the user name does not touch PROXY_PASSWORD; callers changing credentials must
        // set both.
        setStringAttribute("PROXY_USER_NAME", value);
    }
    /**
     * Gets the metadata information for the configuration attribute.
     *
     * @return com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData
     *      Metadata information for accessing the attribute.
     * @exception MgmtException
     *      If the metadata could not be obtained.
     */
    @Override
    public IMgmtAttributeMetaData getProxyUserNameMetaData()
        throws
            MgmtException
    {
        return
            getAttributeMetaData("PROXY_USER_NAME");
    }
    
    /**
     * Gets the PropagateJMSXUserID attribute from configuration.
     *
     * @return boolean
     *      The PropagateJMSXUserID attribute from configuration.
     * @exception AttributeNotFoundException
     *      If the attribute was not found in the configuration.
     * @exception MgmtException
     *      If the attribute could not be retrieved.
     */
    @Override
    public boolean getPropagateJmsxuserid()
        throws
            MgmtException
    {
        // The only boolean attribute in this class with an overload that takes a default. The
        // other boolean getters always throw when their attribute is missing.
        return 
            getBooleanAttribute("PROPAGATE_JMSXUSERID");
    }
    
    /**
     * Gets the PropagateJMSXUserID attribute from configuration.
     * The underlying implementation will call getBooleanAttribute(
     * "PROPAGATE_JMSXUSERID").
     *
     * @param defaultValue 
     *      Default value to return if the attribute cannot be found.
     * @return boolean
     *      The PropagateJMSXUserID attribute from configuration, or the default
     *      value if the attribute cannot be found.
     * @exception MgmtException
     *      If the attribute cannot be retrieved for reasons other than
     *      the not being found.
     */
    @Override
    public boolean getPropagateJmsxuserid(
        boolean                 defaultValue
        )
        throws
            MgmtException
    {
        try
        {
            return getBooleanAttribute("PROPAGATE_JMSXUSERID");
        }
        catch (AttributeNotFoundException e)
        {
            // The default replaces only a missing attribute. A stored false is returned as false,
            // even when the default is true.
            return defaultValue;
        }
    }
    
    /**
     * Sets the PropagateJMSXUserID configuration attribute.
     *
     * @param value
     *      New value for the attribute.
     * @exception MgmtException
     *      If the value could not be set for reasons other than the
     *      attribute not being found.
     */
    @Override
    public void setPropagateJmsxuserid(
        boolean                 value
        )
        throws
            MgmtException
    {
        setBooleanAttribute("PROPAGATE_JMSXUSERID", value);
    }
    /**
     * Gets the metadata information for the configuration attribute.
     *
     * @return com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData
     *      Metadata information for accessing the attribute.
     * @exception MgmtException
     *      If the metadata could not be obtained.
     */
    @Override
    public IMgmtAttributeMetaData getPropagateJmsxuseridMetaData()
        throws
            MgmtException
    {
        return
            getAttributeMetaData("PROPAGATE_JMSXUSERID");
    }
    
    /**
     * Gets the Advertise attribute from configuration.
     *
     * @return boolean
     *      The Advertise attribute from configuration.
     * @exception AttributeNotFoundException
     *      If the attribute was not found in the configuration.
     * @exception MgmtException
     *      If the attribute could not be retrieved.
     */
    @Override
    public boolean getAdvertise()
        throws
            MgmtException
    {
        // Advertise has no overload that takes a default; a missing ADVERTISE surfaces as an
        // exception.
        return 
            getBooleanAttribute("ADVERTISE");
    }
    
    /**
     * Sets the Advertise configuration attribute.
     *
     * @param value
     *      New value for the attribute.
     * @exception MgmtException
     *      If the value could not be set for reasons other than the
     *      attribute not being found.
     */
    @Override
    public void setAdvertise(
        boolean                 value
        )
        throws
            MgmtException
    {
        setBooleanAttribute("ADVERTISE", value);
    }
    /**
     * Gets the metadata information for the configuration attribute.
     *
     * @return com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData
     *      Metadata information for accessing the attribute.
     * @exception MgmtException
     *      If the metadata could not be obtained.
     */
    @Override
    public IMgmtAttributeMetaData getAdvertiseMetaData()
        throws
            MgmtException
    {
        return
            getAttributeMetaData("ADVERTISE");
    }
    
    /**
     * Gets the ProxyUrl attribute from configuration.
     *
     * @return java.lang.String
     *      The ProxyUrl attribute from configuration.
     * @exception AttributeNotFoundException
     *      If the attribute was not found in the configuration.
     * @exception MgmtException
     *      If the attribute could not be retrieved.
     */
    @Override
    public String getProxyUrl()
        throws
            MgmtException
    {
        // PROXY_URL is read independently of PROXY_USER_NAME and PROXY_PASSWORD. A proxy URL may
        // exist without credentials and the reverse.
        return 
            getStringAttribute("PROXY_URL");
    }
    
    /**
     * Gets the ProxyUrl attribute from configuration.
     * The underlying implementation will call getStringAttribute(
     * "PROXY_URL").
     *
     * @param defaultValue 
     *      Default value to return if the attribute cannot be found.
     * @return java.lang.String
     *      The ProxyUrl attribute from configuration, or the default
     *      value if the attribute cannot be found.
     * @exception MgmtException
     *      If the attribute cannot be retrieved for reasons other than
     *      the not being found.
     */
    @Override
    public String getProxyUrl(
        String                  defaultValue
        )
        throws
            MgmtException
    {
        try
        {
            return getStringAttribute("PROXY_URL");
        }
        catch (AttributeNotFoundException e)
        {
            return defaultValue;
        }
    }
    
    /**
     * Sets the ProxyUrl configuration attribute.
     *
     * @param value
     *      New value for the attribute.
     * @exception MgmtException
     *      If the value could not be set for reasons other than the
     *      attribute not being found.
     */
    @Override
    public void setProxyUrl(
        String                  value
        )
        throws
            MgmtException
    {
        // The URL string is stored without parsing, so a malformed value is not rejected here.
        setStringAttribute("PROXY_URL", value);
    }
    /**
     * Gets the metadata information for the configuration attribute.
     *
     * @return com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData
     *      Metadata information for accessing the attribute.
     * @exception MgmtException
     *      If the metadata could not be obtained.
     */
    @Override
    public IMgmtAttributeMetaData getProxyUrlMetaData()
        throws
            MgmtException
    {
        return
            getAttributeMetaData("PROXY_URL");
    }
    
    /**
     * Gets the Broker attribute from configuration.
     *
     * @return java.lang.String
     *      The Broker attribute from configuration.
     * @exception AttributeNotFoundException
     *      If the attribute was not found in the configuration.
     * @exception MgmtException
     *      If the attribute could not be retrieved.
     */
    @Override
    public String getBroker()
        throws
            MgmtException
    {
        // BROKER is held as a plain string. This class does not check that it names an existing
        // broker.
        return 
            getStringAttribute("BROKER");
    }
    
    /**
     * Gets the Broker attribute from configuration.
     * The underlying implementation will call getStringAttribute(
     * "BROKER").
     *
     * @param defaultValue 
     *      Default value to return if the attribute cannot be found.
     * @return java.lang.String
     *      The Broker attribute from configuration, or the default
     *      value if the attribute cannot be found.
     * @exception MgmtException
     *      If the attribute cannot be retrieved for reasons other than
     *      the not being found.
     */
    @Override
    public String getBroker(
        String                  defaultValue
        )
        throws
            MgmtException
    {
        try
        {
            // Only absence of BROKER yields the default; other lookup failures still propagate.
            return getStringAttribute("BROKER");
        }
        catch (AttributeNotFoundException e)
        {
            return defaultValue;
        }
    }
    
    /**
     * Sets the Broker configuration attribute.
     *
     * @param value
     *      New value for the attribute.
     * @exception MgmtException
     *      If the value could not be set for reasons other than the
     *      attribute not being found.
     */
    @Override
    public void setBroker(
        String                  value
        )
        throws
            MgmtException
    {
        setStringAttribute("BROKER", value);
    }
    /**
     * Gets the metadata information for the configuration attribute.
     *
     * @return com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData
     *      Metadata information for accessing the attribute.
     * @exception MgmtException
     *      If the metadata could not be obtained.
     */
    @Override
    public IMgmtAttributeMetaData getBrokerMetaData()
        throws
            MgmtException
    {
        return
            getAttributeMetaData("BROKER");
    }
    
    /**
     * Gets the NodeName attribute from configuration.
     *
     * @return java.lang.String
     *      The NodeName attribute from configuration.
     * @exception AttributeNotFoundException
     *      If the attribute was not found in the configuration.
     * @exception MgmtException
     *      If the attribute could not be retrieved.
     */
    @Override
    public String getNodeName()
        throws
            MgmtException
    {
        // NODE_NAME is the only string attribute here without an overload that takes a default, so
        // a missing value always throws.
        return 
            getStringAttribute("NODE_NAME");
    }
    
    /**
     * Sets the NodeName configuration attribute.
     *
     * @param value
     *      New value for the attribute.
     * @exception MgmtException
     *      If the value could not be set for reasons other than the
     *      attribute not being found.
     */
    @Override
    public void setNodeName(
        String                  value
        )
        throws
            MgmtException
    {
        // The name is stored as given; no uniqueness or format check happens in this class.
        setStringAttribute("NODE_NAME", value);
    }
    /**
     * Gets the metadata information for the configuration attribute.
     *
     * @return com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData
     *      Metadata information for accessing the attribute.
     * @exception MgmtException
     *      If the metadata could not be obtained.
     */
    @Override
    public IMgmtAttributeMetaData getNodeNameMetaData()
        throws
            MgmtException
    {
        return
            getAttributeMetaData("NODE_NAME");
    }
    
    /**
     * Gets the RoutingAcceptor attribute from configuration.
     *
     * @return java.lang.String
     *      The RoutingAcceptor attribute from configuration.
     * @exception AttributeNotFoundException
     *      If the attribute was not found in the configuration.
     * @exception MgmtException
     *      If the attribute could not be retrieved.
     */
    @Override
    public String getRoutingAcceptor()
        throws
            MgmtException
    {
        return 
            getStringAttribute("ROUTING_ACCEPTOR");
    }
    
    /**
     * Gets the RoutingAcceptor attribute from configuration.
     * The underlying implementation will call getStringAttribute(
     * "ROUTING_ACCEPTOR").
     *
     * @param defaultValue 
     *      Default value to return if the attribute cannot be found.
     * @return java.lang.String
     *      The RoutingAcceptor attribute from configuration, or the default
     *      value if the attribute cannot be found.
     * @exception MgmtException
     *      If the attribute cannot be retrieved for reasons other than
     *      the not being found.
     */
    @Override
    public String getRoutingAcceptor(
        String                  defaultValue
        )
        throws
            MgmtException
    {
        try
        {
            // ROUTING_ACCEPTOR is read as a plain string and not resolved to an acceptor bean.
            return getStringAttribute("ROUTING_ACCEPTOR");
        }
        catch (AttributeNotFoundException e)
        {
            return defaultValue;
        }
    }
    
    /**
     * Sets the RoutingAcceptor configuration attribute.
     *
     * @param value
     *      New value for the attribute.
     * @exception MgmtException
     *      If the value could not be set for reasons other than the
     *      attribute not being found.
     */
    @Override
    public void setRoutingAcceptor(
        String                  value
        )
        throws
            MgmtException
    {
        setStringAttribute("ROUTING_ACCEPTOR", value);
    }
    /**
     * Gets the metadata information for the configuration attribute.
     *
     * @return com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData
     *      Metadata information for accessing the attribute.
     * @exception MgmtException
     *      If the metadata could not be obtained.
     */
    @Override
    public IMgmtAttributeMetaData getRoutingAcceptorMetaData()
        throws
            MgmtException
    {
        return
            getAttributeMetaData("ROUTING_ACCEPTOR");
    }
    
    /**
     * Gets the IdleTimeout attribute from configuration.
     *
     * @return int
     *      The IdleTimeout attribute from configuration.
     * @exception AttributeNotFoundException
     *      If the attribute was not found in the configuration.
     * @exception MgmtException
     *      If the attribute could not be retrieved.
     */
    @Override
    public int getIdleTimeout()
        throws
            MgmtException
    {
        // Returned as an int, with no overload that takes a default, so a missing IDLE_TIMEOUT
        // always throws. Zero and negative stored values are returned unchanged.
        return 
            getIntegerAttribute("IDLE_TIMEOUT");
    }
    
    /**
     * Sets the IdleTimeout configuration attribute.
     *
     * @param value
     *      New value for the attribute.
     * @exception MgmtException
     *      If the value could not be set for reasons other than the
     *      attribute not being found.
     */
    @Override
    public void setIdleTimeout(
        int                 value
        )
        throws
            MgmtException
    {
        // Any int is accepted, including zero and negative values; this class imposes no range.
        setIntegerAttribute("IDLE_TIMEOUT", value);
    }
    /**
     * Gets the metadata information for the configuration attribute.
     *
     * @return com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData
     *      Metadata information for accessing the attribute.
     * @exception MgmtException
     *      If the metadata could not be obtained.
     */
    @Override
    public IMgmtAttributeMetaData getIdleTimeoutMetaData()
        throws
            MgmtException
    {
        return
            getAttributeMetaData("IDLE_TIMEOUT");
    }
    
    /**
     * Gets the UserName attribute from configuration.
     *
     * @return java.lang.String
     *      The UserName attribute from configuration.
     * @exception AttributeNotFoundException
     *      If the attribute was not found in the configuration.
     * @exception MgmtException
     *      If the attribute could not be retrieved.
     */
    @Override
    public String getUserName()
        throws
            MgmtException
    {
        // USER_NAME is separate from PROXY_USER_NAME. The two are different attributes and are
        // never read in place of each other.
        return 
            getStringAttribute("USER_NAME");
    }
    
    /**
     * Gets the UserName attribute from configuration.
     * The underlying implementation will call getStringAttribute(
     * "USER_NAME").
     *
     * @param defaultValue 
     *      Default value to return if the attribute cannot be found.
     * @return java.lang.String
     *      The UserName attribute from configuration, or the default
     *      value if the attribute cannot be found.
     * @exception MgmtException
     *      If the attribute cannot be retrieved for reasons other than
     *      the not being found.
     */
    @Override
    public String getUserName(
        String                  defaultValue
        )
        throws
            MgmtException
    {
        try
        {
            return getStringAttribute("USER_NAME");
        }
        catch (AttributeNotFoundException e)
        {
            return defaultValue;
        }
    }
    
    /**
     * Sets the UserName configuration attribute.
     *
     * @param value
     *      New value for the attribute.
     * @exception MgmtException
     *      If the value could not be set for reasons other than the
     *      attribute not being found.
     */
    @Override
    public void setUserName(
        String                  value
        )
        throws
            MgmtException
    {
        // Changing USER_NAME leaves USER_PASSWORD as it was; set both when replacing credentials.
        setStringAttribute("USER_NAME", value);
    }
    /**
     * Gets the metadata information for the configuration attribute.
     *
     * @return com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData
     *      Metadata information for accessing the attribute.
     * @exception MgmtException
     *      If the metadata could not be obtained.
     */
    @Override
    public IMgmtAttributeMetaData getUserNameMetaData()
        throws
            MgmtException
    {
        return
            getAttributeMetaData("USER_NAME");
    }
    
    /**
     * Gets the UserPassword attribute from configuration.
     *
     * @return java.lang.String
     *      The UserPassword attribute from configuration.
     * @exception AttributeNotFoundException
     *      If the attribute was not found in the configuration.
     * @exception MgmtException
     *      If the attribute could not be retrieved.
     */
    @Override
    public String getUserPassword()
        throws
            MgmtException
    {
        // USER_PASSWORD is distinct from PROXY_PASSWORD, even though both are read the same way.
        return 
            getStringAttribute("USER_PASSWORD");
    }
    
    /**
     * Gets the UserPassword attribute from configuration.
     * The underlying implementation will call getStringAttribute(
     * "USER_PASSWORD").
     *
     * @param defaultValue 
     *      Default value to return if the attribute cannot be found.
     * @return java.lang.String
     *      The UserPassword attribute from configuration, or the default
     *      value if the attribute cannot be found.
     * @exception MgmtException
     *      If the attribute cannot be retrieved for reasons other than
     *      the not being found.
     */
    @Override
    public String getUserPassword(
        String                  defaultValue
        )
        throws
            MgmtException
    {
        try
        {
            return getStringAttribute("USER_PASSWORD");
        }
        catch (AttributeNotFoundException e)
        {
            return defaultValue;
        }
    }
    
    /**
     * Sets the UserPassword configuration attribute.
     *
     * @param value
     *      New value for the attribute.
     * @exception MgmtException
     *      If the value could not be set for reasons other than the
     *      attribute not being found.
     */
    @Override
    public void setUserPassword(
        String                  value
        )
        throws
            MgmtException
    {
        // The value is handed to the base class exactly as given; this class applies no
        // transformation of its own.
        setStringAttribute("USER_PASSWORD", value);
    }
    /**
     * Gets the metadata information for the configuration attribute.
     *
     * @return com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData
     *      Metadata information for accessing the attribute.
     * @exception MgmtException
     *      If the metadata could not be obtained.
     */
    @Override
    public IMgmtAttributeMetaData getUserPasswordMetaData()
        throws
            MgmtException
    {
        return
            getAttributeMetaData("USER_PASSWORD");
    }
    
}
