/*
 * Declares the configuration accessors for a backup broker, plus nested sub-bean types for its
 * SSL, replication, clustering, config-element reference, tunneling, recovery log, database and
 * debug settings. The bean holds only the class name, archive name and classpath as direct values.
 * Everything else is reached through a getter that returns a nested type of IBackupBrokerBean.
 * Replication and debug parameters can also be created and replaced through a create method and a
 * set method; the other sub-beans and the class name have no setter here.
 */
package com.bradetec.mq.mgmtapi.config.gen;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.*;

/**
 * Configuration Bean representing a 'BackupBroker': the accessors of gen.impl.AbstractBackupBrokerBean.
 */
public interface IAbstractBackupBrokerBean extends IMgmtBeanBase
{
    public IBackupBrokerBean.ISslParametersType getBrokerSslParameters() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public IMgmtAttributeMetaData getBrokerSslParametersMetaData() throws MgmtException;

    /**
     * Class name is read-only here, whereas archive name and classpath below each have a setter
     * and a default-taking getter.
     */
    public String getClassname() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public IMgmtAttributeMetaData getClassnameMetaData() throws MgmtException;

    public String getArchiveName() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public String getArchiveName(String defVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public void setArchiveName(java.lang.String newVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public IMgmtAttributeMetaData getArchiveNameMetaData() throws MgmtException;

    public String getClasspath() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public String getClasspath(String defVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public void setClasspath(java.lang.String newVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public IMgmtAttributeMetaData getClasspathMetaData() throws MgmtException;

    public IBackupBrokerBean.IReplicationParametersType getBrokerReplicationParameters() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public void setBrokerReplicationParameters(IBackupBrokerBean.IReplicationParametersType newVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;

    /**
     * This returns the same type that setBrokerReplicationParameters takes, so a newly created
     * object can be passed to that setter; the getter has no default overload.
     */
    public IBackupBrokerBean.IReplicationParametersType createBrokerReplicationParameters() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public IMgmtAttributeMetaData getBrokerReplicationParametersMetaData() throws MgmtException;

    public IBackupBrokerBean.IClusteringType getBrokerClusterParameters() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public IMgmtAttributeMetaData getBrokerClusterParametersMetaData() throws MgmtException;

    public IBackupBrokerBean.IBrokerReferencesType getConfigElementReferences() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public IMgmtAttributeMetaData getConfigElementReferencesMetaData() throws MgmtException;

    public IBackupBrokerBean.ITunnelingParametersType getBrokerTunnelingParameters() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public IMgmtAttributeMetaData getBrokerTunnelingParametersMetaData() throws MgmtException;

    public IBackupBrokerBean.IRecoveryLogType getBrokerRecoveryLogParameters() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public IMgmtAttributeMetaData getBrokerRecoveryLogParametersMetaData() throws MgmtException;

    public IBackupBrokerBean.IDatabaseParametersType getBrokerDatabaseParameters() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public IMgmtAttributeMetaData getBrokerDatabaseParametersMetaData() throws MgmtException;

    /**
     * Debug parameters follow the same get, set and create pattern as replication parameters,
     * although the abstract debug type declared below has no members of its own.
     */
    public IBackupBrokerBean.IDebugParametersType getBrokerDebugParameters() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public void setBrokerDebugParameters(IBackupBrokerBean.IDebugParametersType newVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public IBackupBrokerBean.IDebugParametersType createBrokerDebugParameters() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public IMgmtAttributeMetaData getBrokerDebugParametersMetaData() throws MgmtException;

    /**
     * These are the SSL settings of the backup broker: certificate chain and its form, private key
     * and its password, and CA certificates directory. All are Strings with both a plain getter
     * and a default-taking overload. Unlike the tunneling acceptor's SSL sub-bean, this one has no
     * client-authentication flag, no cipher suites and no JSSE sub-bean.
     */
    public interface IAbstractSslParametersType extends IMgmtSubBeanBase
    {
        public String getSslCertificateChainForm() throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public String getSslCertificateChainForm(String defVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public void setSslCertificateChainForm(java.lang.String newVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public IMgmtAttributeMetaData getSslCertificateChainFormMetaData() throws MgmtException;
        public String getSslPrivateKey() throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public String getSslPrivateKey(String defVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public void setSslPrivateKey(java.lang.String newVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public IMgmtAttributeMetaData getSslPrivateKeyMetaData() throws MgmtException;
        public String getSslCaCertificatesDir() throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public String getSslCaCertificatesDir(String defVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public void setSslCaCertificatesDir(java.lang.String newVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public IMgmtAttributeMetaData getSslCaCertificatesDirMetaData() throws MgmtException;
        public String getSslCertificateChain() throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public String getSslCertificateChain(String defVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public void setSslCertificateChain(java.lang.String newVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public IMgmtAttributeMetaData getSslCertificateChainMetaData() throws MgmtException;
        /**
         * The private key password passes as a plain String through both the getter and the
         * setter.
         */
        public String getSslPrivateKeyPassword() throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public String getSslPrivateKeyPassword(String defVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public void setSslPrivateKeyPassword(java.lang.String newVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public IMgmtAttributeMetaData getSslPrivateKeyPasswordMetaData() throws MgmtException;
    }

    /**
     * Declares no members beyond those of IMgmtSubBeanBase.
     */
    public interface IAbstractReplicationParametersType extends IMgmtSubBeanBase
    {
    }

    public interface IAbstractClusteringType extends IMgmtSubBeanBase
    {
        /**
         * Load balancing weight is an int, with no range stated in this interface and no
         * default-taking getter.
         */
        public int getLoadBalancingWeight() throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public void setLoadBalancingWeight(int newVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public IMgmtAttributeMetaData getLoadBalancingWeightMetaData() throws MgmtException;
    }

    /**
     * References to the acceptor and primary config elements are typed as IMgmtBeanBase, so the
     * compiler does not restrict the bean kind; both have a getter overload taking a default bean.
     */
    public interface IAbstractBrokerReferencesType extends IMgmtSubBeanBase
    {
        public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getAcceptorConfigElementRef() throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getAcceptorConfigElementRef(com.bradetec.ma.mgmtapi.config.IMgmtBeanBase defVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public void setAcceptorConfigElementRef(com.bradetec.ma.mgmtapi.config.IMgmtBeanBase newVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public IMgmtAttributeMetaData getAcceptorConfigElementRefMetaData() throws MgmtException;
        public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getPrimaryConfigElementRef() throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getPrimaryConfigElementRef(com.bradetec.ma.mgmtapi.config.IMgmtBeanBase defVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public void setPrimaryConfigElementRef(com.bradetec.ma.mgmtapi.config.IMgmtBeanBase newVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public IMgmtAttributeMetaData getPrimaryConfigElementRefMetaData() throws MgmtException;
    }

    public interface IAbstractTunnelingParametersType extends IMgmtSubBeanBase
    {
        /**
         * The proxy URL is the only tunneling setting, and it has a default-taking getter.
         */
        public String getTunnelingProxyUrl() throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public String getTunnelingProxyUrl(String defVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public void setTunnelingProxyUrl(java.lang.String newVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public IMgmtAttributeMetaData getTunnelingProxyUrlMetaData() throws MgmtException;
    }

    public interface IAbstractRecoveryLogType extends IMgmtSubBeanBase
    {
        /**
         * The recovery log path has a getter and a setter but no default-taking overload.
         */
        public String getRecoveryLogPath() throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public void setRecoveryLogPath(java.lang.String newVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public IMgmtAttributeMetaData getRecoveryLogPathMetaData() throws MgmtException;
    }

    public interface IAbstractDatabaseParametersType extends IMgmtSubBeanBase
    {
        /**
         * MqstoreDbConnect is a single String with a getter and a setter but no default-taking
         * overload.
         */
        public String getMqstoreDbConnect() throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public void setMqstoreDbConnect(java.lang.String newVal) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public IMgmtAttributeMetaData getMqstoreDbConnectMetaData() throws MgmtException;
    }

    /**
     * Declares no members beyond those of IMgmtSubBeanBase, even though the broker bean offers
     * get, set and create methods for this sub-bean.
     */
    public interface IAbstractDebugParametersType extends IMgmtSubBeanBase
    {
    }
}
