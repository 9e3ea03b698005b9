/*
 * Extends the generated broker bean with navigation to the broker's child and related
 * configuration beans. These are the backup broker, acceptors, routes, queues, global
 * subscriptions, replication connections, cluster, security and certificates store. The
 * authorization policy, authentication domain and certificates store are set by passing a view
 * name and read back as typed beans. Getters that reach other beans declare MgmtException, while
 * the two boolean checks do not. The nested types are empty subinterfaces that re-declare the
 * generated parent's parameter types under this interface.
 */
package com.bradetec.mq.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mf.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.gen.*;

/**
 * Configuration Bean representing a 'Broker'.
 */
public interface IBrokerBean extends IAbstractBrokerBean
{
    /**
     * Deletes the single backup broker; the getter and the two creators below likewise deal with
     * one backup, not a list.
     */
    public void deleteBackupBrokerBean() throws MgmtException;

    public IBackupBrokerBean getBackupBrokerBean() throws MgmtException;

    public IBackupBrokerBean createBackupBrokerBean() throws MgmtException;

    /**
     * This overload takes the view name for the new backup from the caller; the no-argument form
     * takes no name.
     */
    public IBackupBrokerBean createBackupBrokerBean(String viewName) throws MgmtException;

    /**
     * Returns the copy as IMgmtBeanBase, so callers that need broker methods must cast it.
     */
    public IMgmtBeanBase clone(String viewName) throws MgmtException;

    public IGlobalSubscriptionsBean getGlobalSubscriptionsBean() throws MgmtException;

    public IRoutesBean getRoutesBean() throws MgmtException;

    public IAcceptorsBean getAcceptorsBean() throws MgmtException;

    /**
     * Declares no MgmtException, unlike getClusterBean, so membership can be checked before the
     * cluster bean is fetched.
     */
    public boolean isClusterMember();

    public IClusterBean getClusterBean() throws MgmtException;

    /**
     * Takes a cluster bean directly, whereas the security and certificate relations below are set
     * by view name.
     */
    public void setClusterBean(IClusterBean cluster) throws MgmtException;

    public IQueuesBean getQueuesBean() throws MgmtException;

    /**
     * The returned bean keeps its own parent link, typed as IBrokerBean, through its
     * setParentBroker.
     */
    public IReplicationConnectionsBean getReplicationConnectionsBean() throws MgmtException;

    /**
     * Set by a view name string but read back by getAuthorizationPolicy as an
     * IAuthorizationPolicyBean; the authentication domain and certificates store follow the same
     * pairing.
     */
    public void setAuthorizationPolicy(String viewName) throws MgmtException;

    public IAuthorizationPolicyBean getAuthorizationPolicy() throws MgmtException;

    public void setAuthenticationDomain(String viewName) throws MgmtException;

    public IAuthenticationDomainBean getAuthenticationDomain() throws MgmtException;

    /**
     * Like isClusterMember, declares no MgmtException, so it can be called without exception
     * handling.
     */
    public boolean isSecurityEnabled();

    public void setCertificatesStore(String viewName) throws MgmtException;

    public ICertificatesStoreBean getCertificatesStore() throws MgmtException;

    /**
     * The nested types from here on are empty and only let callers name each generated parameter
     * type through IBrokerBean.
     */
    public interface IFTParametersType extends IAbstractBrokerBean.IAbstractFTParametersType
    {
    }

    public interface IRecoveryLogType extends IAbstractBrokerBean.IAbstractRecoveryLogType
    {
    }

    public interface IDuplicateDetectionParametersType extends IAbstractBrokerBean.IAbstractDuplicateDetectionParametersType
    {
    }

    public interface IConnectionBuffersType extends IAbstractBrokerBean.IAbstractConnectionBuffersType
    {
    }

    public interface IDatabaseParametersType extends IAbstractBrokerBean.IAbstractDatabaseParametersType
    {
    }

    public interface IMetricsCollectionType extends IAbstractBrokerBean.IAbstractMetricsCollectionType
    {
    }

    public interface IClusteringType extends IAbstractBrokerBean.IAbstractClusteringType
    {
    }

    public interface IBrokerReferencesType extends IAbstractBrokerBean.IAbstractBrokerReferencesType
    {
    }

    public interface IRoutingParametersType extends IAbstractBrokerBean.IAbstractRoutingParametersType
    {
    }

    public interface ITunnelingParametersType extends IAbstractBrokerBean.IAbstractTunnelingParametersType
    {
    }

    public interface ICipherSuiteType extends IAbstractBrokerBean.IAbstractCipherSuiteType
    {
    }

    public interface IWsSecurityType extends IAbstractBrokerBean.IAbstractWsSecurityType
    {
    }

    public interface IWsRmType extends IAbstractBrokerBean.IAbstractWsRmType
    {
    }

    public interface IActionalParametersType extends IAbstractBrokerBean.IAbstractActionalParametersType
    {
    }

    public interface ISslParametersType extends IAbstractBrokerBean.IAbstractSslParametersType
    {
    }

    public interface IPubSubParametersType extends IAbstractBrokerBean.IAbstractPubSubParametersType
    {
    }

    public interface ITuningParametersType extends IAbstractBrokerBean.IAbstractTuningParametersType
    {
    }

    public interface IProductInformationType extends IAbstractBrokerBean.IAbstractProductInformationType
    {
    }

    public interface ITxnParametersType extends IAbstractBrokerBean.IAbstractTxnParametersType
    {
    }

    public interface ISecurityParametersType extends IAbstractBrokerBean.IAbstractSecurityParametersType
    {
    }

    public interface IQueueParametersType extends IAbstractBrokerBean.IAbstractQueueParametersType
    {
    }

    public interface IDebugParametersType extends IAbstractBrokerBean.IAbstractDebugParametersType
    {
    }

    public interface INotificationParametersType extends IAbstractBrokerBean.IAbstractNotificationParametersType
    {
    }

    public interface IReplicationParametersType extends IAbstractBrokerBean.IAbstractReplicationParametersType
    {
    }

    public interface IWsKeystoreType extends IAbstractBrokerBean.IAbstractWsKeystoreType
    {
    }

    public interface ICredentialsType extends IAbstractBrokerBean.IAbstractCredentialsType
    {
    }

    public interface ILdapConnectionType extends IAbstractBrokerBean.IAbstractLdapConnectionType
    {
    }

    public interface ICaListType extends IAbstractBrokerBean.IAbstractCaListType
    {
    }

    public interface IJsseParametersType extends IAbstractBrokerBean.IAbstractJsseParametersType
    {
    }

    public interface ICaType extends IAbstractBrokerBean.IAbstractCaType
    {
    }
}
