/*
 * Abstract base for the cluster configuration bean. Each typed accessor maps one Java property
 * onto a named attribute of the inherited MgmtBeanBase store by passing a fixed upper-case key to
 * the matching get or set helper, so that key string is the only link between a method and its
 * stored value. Scalar properties come in threes: a getter, a setter and a metadata getter that
 * asks for the same key. The member list and the config element references are not read as plain
 * values; their getters build a fresh wrapper bound to this bean and the attribute name. Two
 * nested classes give a map view, with items looked up, added and deleted by string id, and a
 * sub-bean view holding five reference attributes, each with a throwing getter and a
 * default-returning getter. Every accessor declares MgmtException, and none of them catches it
 * except the default-returning reference getters.
 */
package com.bradetec.mq.mgmtapi.config.gen.impl;

public abstract class AbstractClusterBean extends com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase
                                          implements com.bradetec.mq.mgmtapi.config.constants.IClusterConstants,
                                                     com.bradetec.mq.mgmtapi.config.IClusterBean
{
    /*
     * Getter and Setter of ClusterFcMonitorInterval.
     */
    public int getClusterFcMonitorInterval()
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        // Reads by the key CLUSTER_FC_MONITOR_INTERVAL; the setter and metadata getter below must
        // use the identical string, since a different spelling would address a different
        // attribute.
        return getIntegerAttribute("CLUSTER_FC_MONITOR_INTERVAL");
    }
    
    /**
     * The int is handed to the base store unchanged; this class makes no range check, so zero or
     * negative values reach setIntegerAttribute as given.
     */
    public void setClusterFcMonitorInterval(int value)
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        setIntegerAttribute("CLUSTER_FC_MONITOR_INTERVAL", value);
    }
    
    /**
     * Metadata is looked up by the same key as the value, so a caller can inspect it without
     * reading or changing the value itself.
     */
    public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getClusterFcMonitorIntervalMetaData()
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        return getAttributeMetaData("CLUSTER_FC_MONITOR_INTERVAL");
    }
    
    /*
     * Getter of ClusterMembers.
     */
    public com.bradetec.mq.mgmtapi.config.IClusterBean.IClusterMembers getClusterMembers()
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        // A new ClusterMembers wrapper is built on each call, with this bean as parent, the
        // attribute name CLUSTER_MEMBERS and foradd false; two calls return distinct objects, so
        // callers should not compare them by identity. This class declares no setter for this
        // attribute.
        return new com.bradetec.mq.mgmtapi.config.impl.ClusterBean.ClusterMembers(this, "CLUSTER_MEMBERS", false); // open an existing one
    }
    
    public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getClusterMembersMetaData()
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        return getAttributeMetaData("CLUSTER_MEMBERS");
    }
    
    /*
     * Getter of ConfigElementReferences.
     */
    public com.bradetec.mq.mgmtapi.config.IClusterBean.IClusterReferencesType getConfigElementReferences()
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        // Same pattern as getClusterMembers: a fresh ClusterReferencesType wrapper over
        // CONFIG_ELEMENT_REFERENCES, built with foradd false, as the getters here do for existing
        // attributes, rather than true as used for a new one.
        return new com.bradetec.mq.mgmtapi.config.impl.ClusterBean.ClusterReferencesType(this, "CONFIG_ELEMENT_REFERENCES", false); // open an existing one
    }
    
    public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getConfigElementReferencesMetaData()
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        return getAttributeMetaData("CONFIG_ELEMENT_REFERENCES");
    }
    
    /*
     * Getter and Setter of ClusterName.
     */
    public java.lang.String getClusterName()
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        // String attributes go through getStringAttribute; what comes back for an unset name is
        // decided by the base class, not here.
        return getStringAttribute("CLUSTER_NAME");
    }
    
    /**
     * A null value is passed straight through to setStringAttribute; this class does not check it.
     */
    public void setClusterName(java.lang.String value)
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        setStringAttribute("CLUSTER_NAME", value);
    }
    
    public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getClusterNameMetaData()
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        return getAttributeMetaData("CLUSTER_NAME");
    }
    
    /*
     * Getter and Setter of RoutingNodeName.
     */
    public java.lang.String getRoutingNodeName()
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        // ROUTING_NODE_NAME follows the same string getter, setter and metadata triple as
        // CLUSTER_NAME, under its own key.
        return getStringAttribute("ROUTING_NODE_NAME");
    }
    
    public void setRoutingNodeName(java.lang.String value)
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        setStringAttribute("ROUTING_NODE_NAME", value);
    }
    
    public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getRoutingNodeNameMetaData()
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        return getAttributeMetaData("ROUTING_NODE_NAME");
    }
    
    /*
     * Getter and Setter of UseDynamicHostBinding.
     */
    public boolean getUseDynamicHostBinding()
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        // Boolean attributes go through getBooleanAttribute and come back as a primitive, so
        // callers never see a null here; an absent value can only show as whatever the base
        // returns or throws.
        return getBooleanAttribute("USE_DYNAMIC_HOST_BINDING");
    }
    
    public void setUseDynamicHostBinding(boolean value)
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        setBooleanAttribute("USE_DYNAMIC_HOST_BINDING", value);
    }
    
    public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getUseDynamicHostBindingMetaData()
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        return getAttributeMetaData("USE_DYNAMIC_HOST_BINDING");
    }
    
    /*
     * Getter and Setter of ClusterBrokerPingInterval.
     */
    public int getClusterBrokerPingInterval()
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        // The ping interval, ping timeout and connect timeout are independent int attributes;
        // nothing in this class checks one against another, so a ping timeout of 30 with a ping
        // interval of 10 is stored without complaint here.
        return getIntegerAttribute("CLUSTER_BROKER_PING_INTERVAL");
    }
    
    public void setClusterBrokerPingInterval(int value)
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        setIntegerAttribute("CLUSTER_BROKER_PING_INTERVAL", value);
    }
    
    public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getClusterBrokerPingIntervalMetaData()
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        return getAttributeMetaData("CLUSTER_BROKER_PING_INTERVAL");
    }
    
    /*
     * Getter and Setter of ClusterBrokerPingTimeout.
     */
    public int getClusterBrokerPingTimeout()
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        // Same int triple as the ping interval, under CLUSTER_BROKER_PING_TIMEOUT.
        return getIntegerAttribute("CLUSTER_BROKER_PING_TIMEOUT");
    }
    
    public void setClusterBrokerPingTimeout(int value)
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        setIntegerAttribute("CLUSTER_BROKER_PING_TIMEOUT", value);
    }
    
    public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getClusterBrokerPingTimeoutMetaData()
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        return getAttributeMetaData("CLUSTER_BROKER_PING_TIMEOUT");
    }
    
    /*
     * Getter and Setter of ClusterFlowToDisk.
     */
    public boolean getClusterFlowToDisk()
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        // CLUSTER_FLOW_TO_DISK is a boolean attribute handled like USE_DYNAMIC_HOST_BINDING.
        return getBooleanAttribute("CLUSTER_FLOW_TO_DISK");
    }
    
    public void setClusterFlowToDisk(boolean value)
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        setBooleanAttribute("CLUSTER_FLOW_TO_DISK", value);
    }
    
    public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getClusterFlowToDiskMetaData()
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        return getAttributeMetaData("CLUSTER_FLOW_TO_DISK");
    }
    
    /*
     * Getter and Setter of ClusterBrokerConnectTimeout.
     */
    public int getClusterBrokerConnectTimeout()
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        // Connect timeout is read under its own key, separate from the ping timeout; changing one
        // leaves the other as stored.
        return getIntegerAttribute("CLUSTER_BROKER_CONNECT_TIMEOUT");
    }
    
    public void setClusterBrokerConnectTimeout(int value)
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        setIntegerAttribute("CLUSTER_BROKER_CONNECT_TIMEOUT", value);
    }
    
    public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getClusterBrokerConnectTimeoutMetaData()
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        return getAttributeMetaData("CLUSTER_BROKER_CONNECT_TIMEOUT");
    }
    
    /*
     * Getter and Setter of ClientDefaultFcMonitorInterval.
     */
    public int getClientDefaultFcMonitorInterval()
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        // The client default monitor interval uses a key separate from
        // CLUSTER_FC_MONITOR_INTERVAL; setting one does not change the other in this class.
        return getIntegerAttribute("CLIENT_DEFAULT_FC_MONITOR_INTERVAL");
    }
    
    public void setClientDefaultFcMonitorInterval(int value)
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        setIntegerAttribute("CLIENT_DEFAULT_FC_MONITOR_INTERVAL", value);
    }
    
    public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getClientDefaultFcMonitorIntervalMetaData()
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        return getAttributeMetaData("CLIENT_DEFAULT_FC_MONITOR_INTERVAL");
    }
    

    // Map Attribute
    public static class AbstractClusterMembers extends com.bradetec.ma.mgmtapi.config.impl.MgmtMapBase 
                                               implements com.bradetec.mq.mgmtapi.config.gen.IAbstractClusterBean.IAbstractClusterMembers
    {
        /**
         * Map attribute view; the class declares no fields, so any state it has lives in
         * MgmtMapBase, to which the constructor only forwards parent, attribute name and the
         * foradd flag.
         */
        public AbstractClusterMembers( com.bradetec.ma.mgmtapi.config.IMgmtBase parent, String name, boolean foradd) 
                                       throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            super(parent,name,foradd);
        }
        
        /**
         * Looks the item up by its id through getAttribute and casts it to IMgmtBeanBase; a stored
         * value of another type raises ClassCastException here rather than in the caller.
         */
        public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getItem( String itemId ) 
                                                                    throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            return (com.bradetec.ma.mgmtapi.config.IMgmtBeanBase) super.getAttribute(itemId);
        }
       
        /**
         * Stores the item under itemId via MgmtMapBase.add; how a repeated id is treated is left
         * to the base class.
         */
        public void addItem( String itemId, com.bradetec.ma.mgmtapi.config.IMgmtBeanBase item )
                             throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            super.add(itemId, item);
        }
        
        /**
         * Removal is by id only; what happens for an id not in the map comes from
         * MgmtMapBase.delete.
         */
        public void deleteItem( String itemId ) 
                                throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            super.delete(itemId);
        }

        /**
         * Uses the fixed name item rather than any stored id, so the same lookup serves whichever
         * ids the map holds.
         */
        public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getItemMetaData()
                                                                                     throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            return getAttributeMetaData("item");
        }
    }
    
    // Attribute with a Complex Type
    public static class AbstractClusterReferencesType extends com.bradetec.ma.mgmtapi.config.impl.MgmtSubBeanBase 
                                                      implements com.bradetec.mq.mgmtapi.config.gen.IAbstractClusterBean.IAbstractClusterReferencesType
    {
        /**
         * Sub-bean view of the references attribute; like the map view it declares no fields and
         * only forwards its constructor arguments.
         */
        public AbstractClusterReferencesType( com.bradetec.ma.mgmtapi.config.IMgmtBase parent, String name, boolean foradd) 
                                              throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            super(parent,name,foradd);
        }
        
        /*
         * Getter and Setter of GlobalSubscriptionsConfigElementRef.
         */
        public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getGlobalSubscriptionsConfigElementRef() throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            // Plain form catches nothing, so if getReferenceAttribute throws
            // AttributeNotFoundException for an absent reference, that exception reaches the
            // caller.
            return getReferenceAttribute("GLOBAL_SUBSCRIPTIONS_CONFIG_ELEMENT_REF");
        }
        
        /**
         * Defaulting form: only AttributeNotFoundException is turned into defVal, and any other
         * MgmtException still propagates; for example, if the lookup throws
         * AttributeNotFoundException, a call passing null returns null.
         */
        public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getGlobalSubscriptionsConfigElementRef(
                                                com.bradetec.ma.mgmtapi.config.IMgmtBeanBase defVal)
                                                                             throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            try
            {
                return getReferenceAttribute("GLOBAL_SUBSCRIPTIONS_CONFIG_ELEMENT_REF");
            } 
            catch (com.bradetec.ma.mgmtapi.config.AttributeNotFoundException ex)
            {
                return defVal;
            }
        }
        
        /**
         * The referenced bean goes to setReferenceAttribute as given; null is not checked in this
         * class.
         */
        public void setGlobalSubscriptionsConfigElementRef(com.bradetec.ma.mgmtapi.config.IMgmtBeanBase value)
                                                           throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            setReferenceAttribute("GLOBAL_SUBSCRIPTIONS_CONFIG_ELEMENT_REF", value);
        }
        
        /**
         * Metadata for the reference uses the same key as its getters and setter.
         */
        public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getGlobalSubscriptionsConfigElementRefMetaData()
                                          throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            return getAttributeMetaData("GLOBAL_SUBSCRIPTIONS_CONFIG_ELEMENT_REF");
        }
        
        /*
         * Getter and Setter of RoutingConfigElementRef.
         */
        public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getRoutingConfigElementRef() throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            // The routing, authorization policy, authentication domain and queue references repeat
            // the global subscriptions pattern, each under its own key.
            return getReferenceAttribute("ROUTING_CONFIG_ELEMENT_REF");
        }
        
        public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getRoutingConfigElementRef(
                                                com.bradetec.ma.mgmtapi.config.IMgmtBeanBase defVal)
                                                                             throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            try
            {
                return getReferenceAttribute("ROUTING_CONFIG_ELEMENT_REF");
            } 
            catch (com.bradetec.ma.mgmtapi.config.AttributeNotFoundException ex)
            {
                // defVal is returned as given, so a null default yields null to the caller.
                return defVal;
            }
        }
        
        public void setRoutingConfigElementRef(com.bradetec.ma.mgmtapi.config.IMgmtBeanBase value)
                                               throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            setReferenceAttribute("ROUTING_CONFIG_ELEMENT_REF", value);
        }
        
        public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getRoutingConfigElementRefMetaData()
                                          throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            return getAttributeMetaData("ROUTING_CONFIG_ELEMENT_REF");
        }
        
        /*
         * Getter and Setter of AuthorizationPolicyConfigElementRef.
         */
        public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getAuthorizationPolicyConfigElementRef() throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            // Throws rather than defaulting; use the one-argument overload when the reference may
            // be absent.
            return getReferenceAttribute("AUTHORIZATION_POLICY_CONFIG_ELEMENT_REF");
        }
        
        public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getAuthorizationPolicyConfigElementRef(
                                                com.bradetec.ma.mgmtapi.config.IMgmtBeanBase defVal)
                                                                             throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            try
            {
                return getReferenceAttribute("AUTHORIZATION_POLICY_CONFIG_ELEMENT_REF");
            } 
            catch (com.bradetec.ma.mgmtapi.config.AttributeNotFoundException ex)
            {
                return defVal;
            }
        }
        
        public void setAuthorizationPolicyConfigElementRef(com.bradetec.ma.mgmtapi.config.IMgmtBeanBase value)
                                               throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            setReferenceAttribute("AUTHORIZATION_POLICY_CONFIG_ELEMENT_REF", value);
        }
        
        public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getAuthorizationPolicyConfigElementRefMetaData()
                                          throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            return getAttributeMetaData("AUTHORIZATION_POLICY_CONFIG_ELEMENT_REF");
        }
        
        /*
         * Getter and Setter of AuthenticationDomainConfigElementRef.
         */
        public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getAuthenticationDomainConfigElementRef() throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            // Same throwing form, keyed by AUTHENTICATION_DOMAIN_CONFIG_ELEMENT_REF.
            return getReferenceAttribute("AUTHENTICATION_DOMAIN_CONFIG_ELEMENT_REF");
        }
        
        public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getAuthenticationDomainConfigElementRef(
                                                com.bradetec.ma.mgmtapi.config.IMgmtBeanBase defVal)
                                                                             throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            try
            {
                return getReferenceAttribute("AUTHENTICATION_DOMAIN_CONFIG_ELEMENT_REF");
            } 
            catch (com.bradetec.ma.mgmtapi.config.AttributeNotFoundException ex)
            {
                return defVal;
            }
        }
        
        public void setAuthenticationDomainConfigElementRef(com.bradetec.ma.mgmtapi.config.IMgmtBeanBase value)
                                               throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            setReferenceAttribute("AUTHENTICATION_DOMAIN_CONFIG_ELEMENT_REF", value);
        }
        
        public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getAuthenticationDomainConfigElementRefMetaData()
                                          throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            return getAttributeMetaData("AUTHENTICATION_DOMAIN_CONFIG_ELEMENT_REF");
        }
        
        /*
         * Getter and Setter of QueueConfigElementRef.
         */
        public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getQueueConfigElementRef() throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            return getReferenceAttribute("QUEUE_CONFIG_ELEMENT_REF");
        }
        
        public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getQueueConfigElementRef(
                                                com.bradetec.ma.mgmtapi.config.IMgmtBeanBase defVal)
                                                                             throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            try
            {
                return getReferenceAttribute("QUEUE_CONFIG_ELEMENT_REF");
            } 
            catch (com.bradetec.ma.mgmtapi.config.AttributeNotFoundException ex)
            {
                // Only the not-found case reaches here; other failures of the lookup are not
                // caught.
                return defVal;
            }
        }
        
        public void setQueueConfigElementRef(com.bradetec.ma.mgmtapi.config.IMgmtBeanBase value)
                                               throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            setReferenceAttribute("QUEUE_CONFIG_ELEMENT_REF", value);
        }
        
        /**
         * Metadata lookup only; the referenced queue bean itself is not read.
         */
        public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getQueueConfigElementRefMetaData()
                                          throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            return getAttributeMetaData("QUEUE_CONFIG_ELEMENT_REF");
        }
        
    }
    
    
    /**
     * The factory is only passed to MgmtBeanBase; the class is abstract, so this runs from a
     * concrete subclass constructor.
     */
    public AbstractClusterBean( com.bradetec.ma.mgmtapi.config.MgmtBeanFactory factory ){
        super(factory);
    }

    
}
