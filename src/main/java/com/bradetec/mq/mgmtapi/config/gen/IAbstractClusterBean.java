/*
 * Declares the cluster bean's configuration attributes, most following a get, set and
 * getXxxMetaData triple, so a caller can read a value, change it, and inspect its description. Two
 * attributes, the member map and the references sub-bean, have only a getter and a metadata
 * getter, so their contents change through the objects those getters return. Every method throws
 * MgmtException, so reads can fail as well as writes. The nested member map holds beans by string
 * id, and the nested references type holds single bean references to other configuration elements,
 * each read through two getter overloads.
 */
package com.bradetec.mq.mgmtapi.config.gen;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.*;

/**
 * Configuration Bean representing a 'Cluster': the accessors of gen.impl.AbstractClusterBean.
 */
public interface IAbstractClusterBean extends IMgmtBeanBase
{
    /**
     * Int attribute with no range or unit declared in the signature; the same triple pattern
     * repeats for the ping, connect and client default int attributes further down.
     */
    public int getClusterFcMonitorInterval() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public void setClusterFcMonitorInterval(int value) throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getClusterFcMonitorIntervalMetaData() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    /**
     * Returns IClusterBean.IClusterMembers from the config package, not the
     * IAbstractClusterMembers declared below; with no setter, the member set is changed only
     * through the returned object.
     */
    public com.bradetec.mq.mgmtapi.config.IClusterBean.IClusterMembers getClusterMembers() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getClusterMembersMetaData() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    /**
     * References to other configuration elements come back as one sub-bean; like the member map it
     * has no setter, so references are replaced through the returned object's own setters.
     */
    public com.bradetec.mq.mgmtapi.config.IClusterBean.IClusterReferencesType getConfigElementReferences() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getConfigElementReferencesMetaData() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    /**
     * String attributes such as the cluster and routing node names take any String at the type
     * level; null and empty handling is left to the implementing bean, since the interface
     * performs no checks.
     */
    public java.lang.String getClusterName() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public void setClusterName(java.lang.String value) throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getClusterNameMetaData() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    /**
     * Routing node name is a separate attribute from the cluster name, each with its own setter
     * and metadata, so changing one never changes the other through this interface.
     */
    public java.lang.String getRoutingNodeName() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public void setRoutingNodeName(java.lang.String value) throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getRoutingNodeNameMetaData() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    /**
     * Boolean attributes use a get prefix rather than is, keeping the same naming as the other
     * accessors in each triple.
     */
    public boolean getUseDynamicHostBinding() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public void setUseDynamicHostBinding(boolean value) throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getUseDynamicHostBindingMetaData() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    /**
     * Ping interval and ping timeout are set independently; the interface imposes no ordering or
     * relation between them, so keeping them consistent is up to the caller or the implementation.
     */
    public int getClusterBrokerPingInterval() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public void setClusterBrokerPingInterval(int value) throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getClusterBrokerPingIntervalMetaData() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public int getClusterBrokerPingTimeout() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public void setClusterBrokerPingTimeout(int value) throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getClusterBrokerPingTimeoutMetaData() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    /**
     * Boolean flag with the same get, set and metadata pattern as the dynamic host binding flag.
     */
    public boolean getClusterFlowToDisk() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public void setClusterFlowToDisk(boolean value) throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getClusterFlowToDiskMetaData() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public int getClusterBrokerConnectTimeout() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public void setClusterBrokerConnectTimeout(int value) throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getClusterBrokerConnectTimeoutMetaData() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    /**
     * Client default interval is a separate int from the cluster's own monitor interval declared
     * at the top.
     */
    public int getClientDefaultFcMonitorInterval() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public void setClientDefaultFcMonitorInterval(int value) throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getClientDefaultFcMonitorIntervalMetaData() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    /**
     * Map of member beans keyed by a string itemId; items are typed only as IMgmtBeanBase, so the
     * map signature does not restrict which bean type is added.
     */
    public interface IAbstractClusterMembers extends IMgmtMapBase
    {
        public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getItem(String itemId) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public void addItem(String itemId, com.bradetec.ma.mgmtapi.config.IMgmtBeanBase item) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public void deleteItem(String itemId) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getItemMetaData() throws com.bradetec.ma.mgmtapi.config.MgmtException;
    }

    /**
     * Sub-bean holding one bean reference per kind of configuration element, each kind with a
     * plain getter, a getter taking defVal, a setter and a metadata getter.
     */
    public interface IAbstractClusterReferencesType extends IMgmtSubBeanBase
    {
        public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getGlobalSubscriptionsConfigElementRef() throws com.bradetec.ma.mgmtapi.config.MgmtException;
        /**
         * Overload with a defVal parameter of the same IMgmtBeanBase type it returns; each of the
         * other four reference kinds below has the same pair of getters.
         */
        public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getGlobalSubscriptionsConfigElementRef(com.bradetec.ma.mgmtapi.config.IMgmtBeanBase defVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        /**
         * Setter takes any IMgmtBeanBase, so the signature does not restrict the referenced bean
         * to a particular bean type.
         */
        public void setGlobalSubscriptionsConfigElementRef(com.bradetec.ma.mgmtapi.config.IMgmtBeanBase value) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getGlobalSubscriptionsConfigElementRefMetaData() throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getRoutingConfigElementRef() throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getRoutingConfigElementRef(com.bradetec.ma.mgmtapi.config.IMgmtBeanBase defVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public void setRoutingConfigElementRef(com.bradetec.ma.mgmtapi.config.IMgmtBeanBase value) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getRoutingConfigElementRefMetaData() throws com.bradetec.ma.mgmtapi.config.MgmtException;
        /**
         * Authorization policy and authentication domain references are separate slots, each set
         * on its own.
         */
        public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getAuthorizationPolicyConfigElementRef() throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getAuthorizationPolicyConfigElementRef(com.bradetec.ma.mgmtapi.config.IMgmtBeanBase defVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public void setAuthorizationPolicyConfigElementRef(com.bradetec.ma.mgmtapi.config.IMgmtBeanBase value) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getAuthorizationPolicyConfigElementRefMetaData() throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getAuthenticationDomainConfigElementRef() throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getAuthenticationDomainConfigElementRef(com.bradetec.ma.mgmtapi.config.IMgmtBeanBase defVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public void setAuthenticationDomainConfigElementRef(com.bradetec.ma.mgmtapi.config.IMgmtBeanBase value) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getAuthenticationDomainConfigElementRefMetaData() throws com.bradetec.ma.mgmtapi.config.MgmtException;
        /**
         * Queue reference, the last of the five reference kinds, using the same four-method
         * pattern.
         */
        public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getQueueConfigElementRef() throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getQueueConfigElementRef(com.bradetec.ma.mgmtapi.config.IMgmtBeanBase defVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public void setQueueConfigElementRef(com.bradetec.ma.mgmtapi.config.IMgmtBeanBase value) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getQueueConfigElementRefMetaData() throws com.bradetec.ma.mgmtapi.config.MgmtException;
    }
}
