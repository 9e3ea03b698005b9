/*
 * Declares the typed configuration surface of a broker: top-level broker attributes, plus nested
 * interfaces that define the accessors of each parameter group reached through the broker. A
 * caller first fetches a group through a getter on this interface, which returns an IBrokerBean
 * nested type, and then reads or writes fields through that group's own accessors. Attributes
 * mostly follow one shape: a getter, usually a setter, sometimes a getter overload taking
 * defValue, and a method returning IMgmtAttributeMetaData. Every method declares MgmtException, so
 * even a plain flag read must be handled as a call that can fail.
 */
package com.bradetec.mq.mgmtapi.config.gen;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.*;
import java.math.BigDecimal;

/**
 * Configuration Bean representing a 'Broker': the accessors of gen.impl.AbstractBrokerBean.
 */
public interface IAbstractBrokerBean extends IMgmtBeanBase
{
    /**
     * Read-only group accessor. There is no setter or create method, so a caller changes
     * fault-tolerance settings only through the object this returns, never by replacing the whole
     * group. Several groups below share this get-plus-metadata shape, unlike Metrics or
     * CipherSuiteInfo, which can be swapped wholesale.
     */
    public IBrokerBean.IFTParametersType getBrokerFaultTolerantParameters() throws MgmtException;

    public IMgmtAttributeMetaData getBrokerFaultTolerantParametersMetaData() throws MgmtException;

    /**
     * Returns the recovery-log group, whose fields are declared by IAbstractRecoveryLogType
     * further down. Only a getter and metadata exist at this level, so edits go through the
     * returned object's setters, such as setRecoveryLogPath.
     */
    public IBrokerBean.IRecoveryLogType getBrokerRecoveryLogParameters() throws MgmtException;

    public IMgmtAttributeMetaData getBrokerRecoveryLogParametersMetaData() throws MgmtException;

    /**
     * Gives access to the duplicate-detection group. That group carries the indexed-transaction
     * database settings declared in IAbstractDuplicateDetectionParametersType. As with the other
     * get-only groups, it cannot be replaced or created from here.
     */
    public IBrokerBean.IDuplicateDetectionParametersType getDuplicateDetectionParameters() throws MgmtException;

    public IMgmtAttributeMetaData getDuplicateDetectionParametersMetaData() throws MgmtException;

    /**
     * Returns the connection-buffer group. Its three int sizes are defined in
     * IAbstractConnectionBuffersType. Code that needs to tune buffers must fetch this object and
     * call its setters, because this interface offers no whole-group setter.
     */
    public IBrokerBean.IConnectionBuffersType getBrokerConnectionBuffers() throws MgmtException;

    public IMgmtAttributeMetaData getBrokerConnectionBuffersMetaData() throws MgmtException;

    /**
     * A primitive boolean attribute held directly on the broker, not inside a group. Because the
     * return type is boolean, a caller can never receive null here. Unlike some other boolean
     * attributes in this file, it has no defValue overload, so the one-argument getter is the only
     * way to read it.
     */
    public boolean getUseDynamicHostBinding() throws MgmtException;

    public void setUseDynamicHostBinding(boolean value) throws MgmtException;

    public IMgmtAttributeMetaData getUseDynamicHostBindingMetaData() throws MgmtException;

    /**
     * Returns the database parameter group. That group holds the store connect string and store
     * type, both declared without defValue overloads. There is no setter at this level.
     */
    public IBrokerBean.IDatabaseParametersType getBrokerDatabaseParameters() throws MgmtException;

    public IMgmtAttributeMetaData getBrokerDatabaseParametersMetaData() throws MgmtException;

    /**
     * The first of several String attributes that pair a no-argument getter with an overload
     * taking a String defValue. What the overload returns when nothing is stored is left to the
     * implementing class. Callers choose between the two forms according to how they want an
     * absent value handled.
     */
    public String getArchiveName() throws MgmtException;

    public String getArchiveName(String defValue) throws MgmtException;

    public void setArchiveName(String value) throws MgmtException;

    public IMgmtAttributeMetaData getArchiveNameMetaData() throws MgmtException;

    /**
     * Metrics is one of the groups with a full get, set and create set of methods. A caller can
     * obtain a fresh group object from createMetrics, fill it through
     * IAbstractMetricsCollectionType setters, and then install it with setMetrics. Fetching and
     * editing the current group in place is the other route.
     */
    public IBrokerBean.IMetricsCollectionType getMetrics() throws MgmtException;

    public void setMetrics(IBrokerBean.IMetricsCollectionType value) throws MgmtException;

    public IBrokerBean.IMetricsCollectionType createMetrics() throws MgmtException;

    public IMgmtAttributeMetaData getMetricsMetaData() throws MgmtException;

    /**
     * Classpath follows the same four-method String shape as ArchiveName: a plain getter, a getter
     * with defValue, a setter, and metadata. Code that reads it should pick whichever getter
     * matches how an unset value is expected to behave.
     */
    public String getClasspath() throws MgmtException;

    public String getClasspath(String defValue) throws MgmtException;

    public void setClasspath(String value) throws MgmtException;

    public IMgmtAttributeMetaData getClasspathMetaData() throws MgmtException;

    /**
     * Returns the cluster parameter group. Its load-balancing flag and int weight are declared in
     * IAbstractClusteringType. Only get and metadata exist here, so the weight is changed through
     * the returned object's setter.
     */
    public IBrokerBean.IClusteringType getBrokerClusterParameters() throws MgmtException;

    public IMgmtAttributeMetaData getBrokerClusterParametersMetaData() throws MgmtException;

    /**
     * Returns the group of references from this broker to other configuration beans. Each
     * reference inside is typed as IMgmtBeanBase, as IAbstractBrokerReferencesType shows, and is
     * read or replaced one at a time through that group.
     */
    public IBrokerBean.IBrokerReferencesType getConfigElementReferences() throws MgmtException;

    public IMgmtAttributeMetaData getConfigElementReferencesMetaData() throws MgmtException;

    /**
     * Returns the routing group, the largest group here, with mixed int and long timings declared
     * in IAbstractRoutingParametersType. This level offers no setter.
     */
    public IBrokerBean.IRoutingParametersType getBrokerRoutingParameters() throws MgmtException;

    public IMgmtAttributeMetaData getBrokerRoutingParametersMetaData() throws MgmtException;

    public IBrokerBean.ITunnelingParametersType getBrokerTunnelingParameters() throws MgmtException;

    public IMgmtAttributeMetaData getBrokerTunnelingParametersMetaData() throws MgmtException;

    /**
     * A replaceable group. createCipherSuiteInfo supplies a new group object and
     * setCipherSuiteInfo installs one, in addition to the plain getter. Its fields are the flag
     * and the cipher and digest Strings in IAbstractCipherSuiteType.
     */
    public IBrokerBean.ICipherSuiteType getCipherSuiteInfo() throws MgmtException;

    public void setCipherSuiteInfo(IBrokerBean.ICipherSuiteType value) throws MgmtException;

    public IBrokerBean.ICipherSuiteType createCipherSuiteInfo() throws MgmtException;

    public IMgmtAttributeMetaData getCipherSuiteInfoMetaData() throws MgmtException;

    /**
     * Replaceable web-services security group. The object it returns exposes only getters for its
     * keystore, truststore and credentials sub-groups, so individual values inside are edited on
     * those nested objects rather than set here.
     */
    public IBrokerBean.IWsSecurityType getWsSecurityParameters() throws MgmtException;

    public void setWsSecurityParameters(IBrokerBean.IWsSecurityType value) throws MgmtException;

    public IBrokerBean.IWsSecurityType createWsSecurityParameters() throws MgmtException;

    public IMgmtAttributeMetaData getWsSecurityParametersMetaData() throws MgmtException;

    /**
     * Replaceable group whose IAbstractWsRmType interface adds no accessors of its own. Beyond the
     * base type, callers interact with it only through get, set, create and the metadata returned
     * here.
     */
    public IBrokerBean.IWsRmType getWsRmParameters() throws MgmtException;

    public void setWsRmParameters(IBrokerBean.IWsRmType value) throws MgmtException;

    public IBrokerBean.IWsRmType createWsRmParameters() throws MgmtException;

    public IMgmtAttributeMetaData getWsRmParametersMetaData() throws MgmtException;

    /**
     * Replaceable group holding one boolean and one String, each with a defValue overload, as
     * declared in IAbstractActionalParametersType further down.
     */
    public IBrokerBean.IActionalParametersType getActionalParameters() throws MgmtException;

    public void setActionalParameters(IBrokerBean.IActionalParametersType value) throws MgmtException;

    public IBrokerBean.IActionalParametersType createActionalParameters() throws MgmtException;

    public IMgmtAttributeMetaData getActionalParametersMetaData() throws MgmtException;

    /**
     * Returns the SSL group. Inside, some values are plain Strings or booleans, while others are
     * whole sub-groups with their own create and set methods, such as the two LDAP connection
     * groups and the CA list.
     */
    public IBrokerBean.ISslParametersType getBrokerSslParameters() throws MgmtException;

    public IMgmtAttributeMetaData getBrokerSslParametersMetaData() throws MgmtException;

    public IBrokerBean.IPubSubParametersType getBrokerPubsubParameters() throws MgmtException;

    public IMgmtAttributeMetaData getBrokerPubsubParametersMetaData() throws MgmtException;

    /**
     * Returns the connection tuning group. Note that this getter's name,
     * getConnectionTuningParameters, does not carry the Broker prefix that most neighbouring
     * getters use, which matters when searching for callers.
     */
    public IBrokerBean.ITuningParametersType getConnectionTuningParameters() throws MgmtException;

    public IMgmtAttributeMetaData getConnectionTuningParametersMetaData() throws MgmtException;

    /**
     * Returns product information. Its nested interface allows both the evaluation flag and the
     * control number to be set, even though this level has only get and metadata.
     */
    public IBrokerBean.IProductInformationType getProductInformation() throws MgmtException;

    public IMgmtAttributeMetaData getProductInformationMetaData() throws MgmtException;

    public IBrokerBean.ITxnParametersType getBrokerTxnParameters() throws MgmtException;

    public IMgmtAttributeMetaData getBrokerTxnParametersMetaData() throws MgmtException;

    public IBrokerBean.ISecurityParametersType getBrokerSecurityParameters() throws MgmtException;

    public IMgmtAttributeMetaData getBrokerSecurityParametersMetaData() throws MgmtException;

    public IBrokerBean.IQueueParametersType getBrokerQueueParameters() throws MgmtException;

    public IMgmtAttributeMetaData getBrokerQueueParametersMetaData() throws MgmtException;

    /**
     * The debug group can be created and replaced, yet its IAbstractDebugParametersType declares
     * no accessors. Any content it holds is reachable only through the base type or through
     * IBrokerBean's own nested type.
     */
    public IBrokerBean.IDebugParametersType getDebugParameters() throws MgmtException;

    public void setDebugParameters(IBrokerBean.IDebugParametersType value) throws MgmtException;

    public IBrokerBean.IDebugParametersType createDebugParameters() throws MgmtException;

    public IMgmtAttributeMetaData getDebugParametersMetaData() throws MgmtException;

    public IBrokerBean.INotificationParametersType getBrokerNotificationParameters() throws MgmtException;

    public IMgmtAttributeMetaData getBrokerNotificationParametersMetaData() throws MgmtException;

    /**
     * Read-only attribute. A getter and metadata are declared, with no setter or defValue
     * overload, so nothing in this interface lets a caller change the class name.
     */
    public String getClassname() throws MgmtException;

    public IMgmtAttributeMetaData getClassnameMetaData() throws MgmtException;

    /**
     * Replaceable replication group. Its fields are all int except the one boolean, as
     * IAbstractReplicationParametersType shows. Obtain a new object through
     * createBrokerReplicationParameters before calling setBrokerReplicationParameters when
     * replacing the group wholesale.
     */
    public IBrokerBean.IReplicationParametersType getBrokerReplicationParameters() throws MgmtException;

    public void setBrokerReplicationParameters(IBrokerBean.IReplicationParametersType value) throws MgmtException;

    public IBrokerBean.IReplicationParametersType createBrokerReplicationParameters() throws MgmtException;

    public IMgmtAttributeMetaData getBrokerReplicationParametersMetaData() throws MgmtException;

    /**
     * A String attribute with a defValue overload, handled exactly like the other String
     * attributes here. This interface applies no separate treatment to password values.
     */
    public String getBrokerPassword() throws MgmtException;

    public String getBrokerPassword(String defValue) throws MgmtException;

    public void setBrokerPassword(String value) throws MgmtException;

    public IMgmtAttributeMetaData getBrokerPasswordMetaData() throws MgmtException;

    /**
     * The broker name has a setter but, unlike ArchiveName or Classpath, no defValue overload.
     * Readers therefore always call the single no-argument getter.
     */
    public String getBrokerName() throws MgmtException;

    public void setBrokerName(String value) throws MgmtException;

    public IMgmtAttributeMetaData getBrokerNameMetaData() throws MgmtException;

    /**
     * Declares no members beyond IMgmtSubBeanBase, so the fault-tolerance group adds nothing at
     * this level. The getter above returns IBrokerBean.IFTParametersType rather than this
     * interface directly.
     */
    public interface IAbstractFTParametersType extends IMgmtSubBeanBase
    {
    }

    /**
     * Accessors of the recovery-log group. The field types vary: a String path, a BigDecimal
     * factor, a boolean, two ints and a long. Each setter takes exactly its getter's type, so
     * callers must convert values before setting them.
     */
    public interface IAbstractRecoveryLogType extends IMgmtSubBeanBase
    {
        public String getRecoveryLogPath() throws MgmtException;
        public void setRecoveryLogPath(String value) throws MgmtException;
        public IMgmtAttributeMetaData getRecoveryLogPathMetaData() throws MgmtException;
        /**
         * BigDecimal lets the notify factor carry a fractional value such as 0.75 exactly, without
         * binary rounding. Callers pass a BigDecimal, not a double.
         */
        public BigDecimal getRecoveryLogNotifyFactor() throws MgmtException;
        public void setRecoveryLogNotifyFactor(BigDecimal value) throws MgmtException;
        public IMgmtAttributeMetaData getRecoveryLogNotifyFactorMetaData() throws MgmtException;
        /**
         * Only this recovery-log field has a defValue overload. A boolean default is passed as a
         * primitive, so a caller cannot signal absence by passing null.
         */
        public boolean getXonceRecovery() throws MgmtException;
        public boolean getXonceRecovery(boolean defValue) throws MgmtException;
        public void setXonceRecovery(boolean value) throws MgmtException;
        public IMgmtAttributeMetaData getXonceRecoveryMetaData() throws MgmtException;
        public int getRecoveryLogBlockSize() throws MgmtException;
        public void setRecoveryLogBlockSize(int value) throws MgmtException;
        public IMgmtAttributeMetaData getRecoveryLogBlockSizeMetaData() throws MgmtException;
        public int getRecoveryLogQueueSize() throws MgmtException;
        public void setRecoveryLogQueueSize(int value) throws MgmtException;
        public IMgmtAttributeMetaData getRecoveryLogQueueSizeMetaData() throws MgmtException;
        /**
         * Typed long, unlike the two int sizes above. This allows a maximum file size beyond
         * 2147483647, the int ceiling, for example 4294967296.
         */
        public long getRecoveryLogMaxFileSize() throws MgmtException;
        public void setRecoveryLogMaxFileSize(long value) throws MgmtException;
        public IMgmtAttributeMetaData getRecoveryLogMaxFileSizeMetaData() throws MgmtException;
    }

    /**
     * Accessors of the duplicate-detection group. Most are Strings with defValue overloads,
     * describing the table name, JDBC driver, connection, user, password and properties for the
     * indexed transaction store, plus two boolean flags.
     */
    public interface IAbstractDuplicateDetectionParametersType extends IMgmtSubBeanBase
    {
        public String getIndexedTxnTableName() throws MgmtException;
        public String getIndexedTxnTableName(String defValue) throws MgmtException;
        public void setIndexedTxnTableName(String value) throws MgmtException;
        public IMgmtAttributeMetaData getIndexedTxnTableNameMetaData() throws MgmtException;
        public String getIndexedTxnJdbcDriver() throws MgmtException;
        public String getIndexedTxnJdbcDriver(String defValue) throws MgmtException;
        public void setIndexedTxnJdbcDriver(String value) throws MgmtException;
        public IMgmtAttributeMetaData getIndexedTxnJdbcDriverMetaData() throws MgmtException;
        /**
         * The boolean flags in this group have no defValue overload, while every String field in
         * the group does. Read flags through the plain getter only.
         */
        public boolean getIndexedTxn() throws MgmtException;
        public void setIndexedTxn(boolean value) throws MgmtException;
        public IMgmtAttributeMetaData getIndexedTxnMetaData() throws MgmtException;
        public String getIndexedTxnDbPassword() throws MgmtException;
        public String getIndexedTxnDbPassword(String defValue) throws MgmtException;
        public void setIndexedTxnDbPassword(String value) throws MgmtException;
        public IMgmtAttributeMetaData getIndexedTxnDbPasswordMetaData() throws MgmtException;
        public boolean getIndexedTxnDbShared() throws MgmtException;
        public void setIndexedTxnDbShared(boolean value) throws MgmtException;
        public IMgmtAttributeMetaData getIndexedTxnDbSharedMetaData() throws MgmtException;
        public String getIndexedTxnDbConnect() throws MgmtException;
        public String getIndexedTxnDbConnect(String defValue) throws MgmtException;
        public void setIndexedTxnDbConnect(String value) throws MgmtException;
        public IMgmtAttributeMetaData getIndexedTxnDbConnectMetaData() throws MgmtException;
        public String getIndexedTxnDbUser() throws MgmtException;
        public String getIndexedTxnDbUser(String defValue) throws MgmtException;
        public void setIndexedTxnDbUser(String value) throws MgmtException;
        public IMgmtAttributeMetaData getIndexedTxnDbUserMetaData() throws MgmtException;
        public String getIndexedTxnDbProperties() throws MgmtException;
        public String getIndexedTxnDbProperties(String defValue) throws MgmtException;
        public void setIndexedTxnDbProperties(String value) throws MgmtException;
        public IMgmtAttributeMetaData getIndexedTxnDbPropertiesMetaData() throws MgmtException;
    }

    /**
     * Three buffer sizes, each a Java int, so any value set must fit between -2147483648 and
     * 2147483647. Units are not stated by the signatures.
     */
    public interface IAbstractConnectionBuffersType extends IMgmtSubBeanBase
    {
        public int getWaitMsgBufferSize() throws MgmtException;
        public void setWaitMsgBufferSize(int value) throws MgmtException;
        public IMgmtAttributeMetaData getWaitMsgBufferSizeMetaData() throws MgmtException;
        public int getOutgoingMsgBufferSize() throws MgmtException;
        public void setOutgoingMsgBufferSize(int value) throws MgmtException;
        public IMgmtAttributeMetaData getOutgoingMsgBufferSizeMetaData() throws MgmtException;
        public int getPsGuarMsgBufferSize() throws MgmtException;
        public void setPsGuarMsgBufferSize(int value) throws MgmtException;
        public IMgmtAttributeMetaData getPsGuarMsgBufferSizeMetaData() throws MgmtException;
    }

    /**
     * Both String fields here have only a plain getter and a setter, with no defValue overload,
     * unlike most Strings in the duplicate-detection group.
     */
    public interface IAbstractDatabaseParametersType extends IMgmtSubBeanBase
    {
        public String getMqstoreDbConnect() throws MgmtException;
        public void setMqstoreDbConnect(String value) throws MgmtException;
        public IMgmtAttributeMetaData getMqstoreDbConnectMetaData() throws MgmtException;
        public String getDatabaseStoreType() throws MgmtException;
        public void setDatabaseStoreType(String value) throws MgmtException;
        public IMgmtAttributeMetaData getDatabaseStoreTypeMetaData() throws MgmtException;
    }

    /**
     * Metrics timing and alert settings. The two intervals are ints, and the repeat-alert flag is
     * a boolean. Nothing in the signatures fixes their units or their relationship to each other.
     */
    public interface IAbstractMetricsCollectionType extends IMgmtSubBeanBase
    {
        public int getRefreshInterval() throws MgmtException;
        public void setRefreshInterval(int value) throws MgmtException;
        public IMgmtAttributeMetaData getRefreshIntervalMetaData() throws MgmtException;
        public boolean getRepeatAlertNotifications() throws MgmtException;
        public void setRepeatAlertNotifications(boolean value) throws MgmtException;
        public IMgmtAttributeMetaData getRepeatAlertNotificationsMetaData() throws MgmtException;
        public int getCollectionInterval() throws MgmtException;
        public void setCollectionInterval(int value) throws MgmtException;
        public IMgmtAttributeMetaData getCollectionIntervalMetaData() throws MgmtException;
    }

    /**
     * Load-balancing settings: an on or off flag and an int weight, each with its own setter and
     * metadata.
     */
    public interface IAbstractClusteringType extends IMgmtSubBeanBase
    {
        public boolean getEnableLoadBalancing() throws MgmtException;
        public void setEnableLoadBalancing(boolean value) throws MgmtException;
        public IMgmtAttributeMetaData getEnableLoadBalancingMetaData() throws MgmtException;
        public int getLoadBalancingWeight() throws MgmtException;
        public void setLoadBalancingWeight(int value) throws MgmtException;
        public IMgmtAttributeMetaData getLoadBalancingWeightMetaData() throws MgmtException;
    }

    /**
     * Holds references from the broker to other configuration beans. Each reference has a getter,
     * a getter with an IMgmtBeanBase defValue, a setter and metadata.
     */
    public interface IAbstractBrokerReferencesType extends IMgmtSubBeanBase
    {
        /**
         * The reference type is the general IMgmtBeanBase, so the signature accepts any bean of
         * that base type. Checking which kind of bean belongs in each slot is left to the
         * implementation, not enforced by the compiler.
         */
        public IMgmtBeanBase getGlobalSubscriptionsConfigElementRef() throws MgmtException;
        public IMgmtBeanBase getGlobalSubscriptionsConfigElementRef(IMgmtBeanBase defValue) throws MgmtException;
        public void setGlobalSubscriptionsConfigElementRef(IMgmtBeanBase value) throws MgmtException;
        public IMgmtAttributeMetaData getGlobalSubscriptionsConfigElementRefMetaData() throws MgmtException;
        public IMgmtBeanBase getRoutingConfigElementRef() throws MgmtException;
        public IMgmtBeanBase getRoutingConfigElementRef(IMgmtBeanBase defValue) throws MgmtException;
        public void setRoutingConfigElementRef(IMgmtBeanBase value) throws MgmtException;
        public IMgmtAttributeMetaData getRoutingConfigElementRefMetaData() throws MgmtException;
        public IMgmtBeanBase getAuthorizationPolicyConfigElementRef() throws MgmtException;
        public IMgmtBeanBase getAuthorizationPolicyConfigElementRef(IMgmtBeanBase defValue) throws MgmtException;
        public void setAuthorizationPolicyConfigElementRef(IMgmtBeanBase value) throws MgmtException;
        public IMgmtAttributeMetaData getAuthorizationPolicyConfigElementRefMetaData() throws MgmtException;
        public IMgmtBeanBase getCertificateStoreElementRef() throws MgmtException;
        public IMgmtBeanBase getCertificateStoreElementRef(IMgmtBeanBase defValue) throws MgmtException;
        public void setCertificateStoreElementRef(IMgmtBeanBase value) throws MgmtException;
        public IMgmtAttributeMetaData getCertificateStoreElementRefMetaData() throws MgmtException;
        public IMgmtBeanBase getBackupConfigElementRef() throws MgmtException;
        public IMgmtBeanBase getBackupConfigElementRef(IMgmtBeanBase defValue) throws MgmtException;
        public void setBackupConfigElementRef(IMgmtBeanBase value) throws MgmtException;
        public IMgmtAttributeMetaData getBackupConfigElementRefMetaData() throws MgmtException;
        public IMgmtBeanBase getClusterConfigElementRef() throws MgmtException;
        public IMgmtBeanBase getClusterConfigElementRef(IMgmtBeanBase defValue) throws MgmtException;
        public void setClusterConfigElementRef(IMgmtBeanBase value) throws MgmtException;
        public IMgmtAttributeMetaData getClusterConfigElementRefMetaData() throws MgmtException;
        public IMgmtBeanBase getAcceptorConfigElementRef() throws MgmtException;
        public IMgmtBeanBase getAcceptorConfigElementRef(IMgmtBeanBase defValue) throws MgmtException;
        public void setAcceptorConfigElementRef(IMgmtBeanBase value) throws MgmtException;
        public IMgmtAttributeMetaData getAcceptorConfigElementRefMetaData() throws MgmtException;
        public IMgmtBeanBase getReplicationConnectionsElementRef() throws MgmtException;
        public IMgmtBeanBase getReplicationConnectionsElementRef(IMgmtBeanBase defValue) throws MgmtException;
        public void setReplicationConnectionsElementRef(IMgmtBeanBase value) throws MgmtException;
        public IMgmtAttributeMetaData getReplicationConnectionsElementRefMetaData() throws MgmtException;
        public IMgmtBeanBase getAuthenticationDomainConfigElementRef() throws MgmtException;
        public IMgmtBeanBase getAuthenticationDomainConfigElementRef(IMgmtBeanBase defValue) throws MgmtException;
        public void setAuthenticationDomainConfigElementRef(IMgmtBeanBase value) throws MgmtException;
        public IMgmtAttributeMetaData getAuthenticationDomainConfigElementRefMetaData() throws MgmtException;
        public IMgmtBeanBase getQueueConfigElementRef() throws MgmtException;
        public IMgmtBeanBase getQueueConfigElementRef(IMgmtBeanBase defValue) throws MgmtException;
        public void setQueueConfigElementRef(IMgmtBeanBase value) throws MgmtException;
        public IMgmtAttributeMetaData getQueueConfigElementRefMetaData() throws MgmtException;
    }

    /**
     * Routing group. Thread counts and some intervals are ints, while timeouts, retry intervals
     * and expiration are longs. Check each setter's parameter type before passing a value, since
     * an int-typed field cannot take a long without an explicit narrowing cast.
     */
    public interface IAbstractRoutingParametersType extends IMgmtSubBeanBase
    {
        public int getFcMonitorInterval() throws MgmtException;
        public void setFcMonitorInterval(int value) throws MgmtException;
        public IMgmtAttributeMetaData getFcMonitorIntervalMetaData() throws MgmtException;
        public int getRoutingThreads() throws MgmtException;
        public void setRoutingThreads(int value) throws MgmtException;
        public IMgmtAttributeMetaData getRoutingThreadsMetaData() throws MgmtException;
        public int getConnectIdleTimeout() throws MgmtException;
        public void setConnectIdleTimeout(int value) throws MgmtException;
        public IMgmtAttributeMetaData getConnectIdleTimeoutMetaData() throws MgmtException;
        /**
         * Long-typed timing values. Unlike ConnectIdleTimeout just above, which is an int, these
         * fields can store magnitudes past the int limit.
         */
        public long getIndoubtTimeout() throws MgmtException;
        public void setIndoubtTimeout(long value) throws MgmtException;
        public IMgmtAttributeMetaData getIndoubtTimeoutMetaData() throws MgmtException;
        public long getIndoubtReconnectInterval() throws MgmtException;
        public void setIndoubtReconnectInterval(long value) throws MgmtException;
        public IMgmtAttributeMetaData getIndoubtReconnectIntervalMetaData() throws MgmtException;
        public String getRoutingNodeName() throws MgmtException;
        public void setRoutingNodeName(String value) throws MgmtException;
        public IMgmtAttributeMetaData getRoutingNodeNameMetaData() throws MgmtException;
        public long getConnectRetryInterval() throws MgmtException;
        public void setConnectRetryInterval(long value) throws MgmtException;
        public IMgmtAttributeMetaData getConnectRetryIntervalMetaData() throws MgmtException;
        public int getHttpDirectOutboundDispatchThreads() throws MgmtException;
        public void setHttpDirectOutboundDispatchThreads(int value) throws MgmtException;
        public IMgmtAttributeMetaData getHttpDirectOutboundDispatchThreadsMetaData() throws MgmtException;
        public int getConnectRetryCount() throws MgmtException;
        public void setConnectRetryCount(int value) throws MgmtException;
        public IMgmtAttributeMetaData getConnectRetryCountMetaData() throws MgmtException;
        public long getRoutingTimeout() throws MgmtException;
        public void setRoutingTimeout(long value) throws MgmtException;
        public IMgmtAttributeMetaData getRoutingTimeoutMetaData() throws MgmtException;
        /**
         * The only routing field with a defValue overload, and it takes a long default. The other
         * routing getters expose just the plain form.
         */
        public long getGlobalSubscriptionExpiration() throws MgmtException;
        public long getGlobalSubscriptionExpiration(long defValue) throws MgmtException;
        public void setGlobalSubscriptionExpiration(long value) throws MgmtException;
        public IMgmtAttributeMetaData getGlobalSubscriptionExpirationMetaData() throws MgmtException;
        /**
         * The method name spells "Subcriptions", so callers must use that exact spelling to reach
         * the forwarding flag.
         */
        public boolean getEnableGlobalSubcriptionsForwarding() throws MgmtException;
        public void setEnableGlobalSubcriptionsForwarding(boolean value) throws MgmtException;
        public IMgmtAttributeMetaData getEnableGlobalSubcriptionsForwardingMetaData() throws MgmtException;
        public int getHttpDirectOutboundReservedForGroupedRequestsThreads() throws MgmtException;
        public void setHttpDirectOutboundReservedForGroupedRequestsThreads(int value) throws MgmtException;
        public IMgmtAttributeMetaData getHttpDirectOutboundReservedForGroupedRequestsThreadsMetaData() throws MgmtException;
        public long getConnectAttemptInterval() throws MgmtException;
        public void setConnectAttemptInterval(long value) throws MgmtException;
        public IMgmtAttributeMetaData getConnectAttemptIntervalMetaData() throws MgmtException;
    }

    /**
     * Tunneling proxy settings. All three fields are Strings, and each has a defValue overload
     * alongside its getter, setter and metadata.
     */
    public interface IAbstractTunnelingParametersType extends IMgmtSubBeanBase
    {
        public String getProxyPassword() throws MgmtException;
        public String getProxyPassword(String defValue) throws MgmtException;
        public void setProxyPassword(String value) throws MgmtException;
        public IMgmtAttributeMetaData getProxyPasswordMetaData() throws MgmtException;
        public String getTunnelingProxyUrl() throws MgmtException;
        public String getTunnelingProxyUrl(String defValue) throws MgmtException;
        public void setTunnelingProxyUrl(String value) throws MgmtException;
        public IMgmtAttributeMetaData getTunnelingProxyUrlMetaData() throws MgmtException;
        public String getProxyUserName() throws MgmtException;
        public String getProxyUserName(String defValue) throws MgmtException;
        public void setProxyUserName(String value) throws MgmtException;
        public IMgmtAttributeMetaData getProxyUserNameMetaData() throws MgmtException;
    }

    /**
     * Cipher-suite group: a boolean selector plus cipher and digest Strings, none with a defValue
     * overload.
     */
    public interface IAbstractCipherSuiteType extends IMgmtSubBeanBase
    {
        public boolean getUseSonicSuite() throws MgmtException;
        public void setUseSonicSuite(boolean value) throws MgmtException;
        public IMgmtAttributeMetaData getUseSonicSuiteMetaData() throws MgmtException;
        public String getCipher() throws MgmtException;
        public void setCipher(String value) throws MgmtException;
        public IMgmtAttributeMetaData getCipherMetaData() throws MgmtException;
        public String getDigest() throws MgmtException;
        public void setDigest(String value) throws MgmtException;
        public IMgmtAttributeMetaData getDigestMetaData() throws MgmtException;
    }

    /**
     * Web-services security exposes only getters and metadata for its sub-groups. Keystore and
     * truststore share the IWsKeystoreType, so the same three accessors of IAbstractWsKeystoreType
     * apply to both.
     */
    public interface IAbstractWsSecurityType extends IMgmtSubBeanBase
    {
        public IBrokerBean.IWsKeystoreType getBrokerKeystore() throws MgmtException;
        public IMgmtAttributeMetaData getBrokerKeystoreMetaData() throws MgmtException;
        public IBrokerBean.IWsKeystoreType getBrokerTruststore() throws MgmtException;
        public IMgmtAttributeMetaData getBrokerTruststoreMetaData() throws MgmtException;
        public IBrokerBean.ICredentialsType getBrokerCredentials() throws MgmtException;
        public IMgmtAttributeMetaData getBrokerCredentialsMetaData() throws MgmtException;
    }

    /**
     * Declares nothing beyond the base sub-bean type. The WS-RM group therefore offers no typed
     * fields at this level.
     */
    public interface IAbstractWsRmType extends IMgmtSubBeanBase
    {
    }

    /**
     * Both fields have defValue overloads. The flag's default is a primitive boolean, and the
     * payload setting's default is a String.
     */
    public interface IAbstractActionalParametersType extends IMgmtSubBeanBase
    {
        public boolean getActionalInterceptor() throws MgmtException;
        public boolean getActionalInterceptor(boolean defValue) throws MgmtException;
        public void setActionalInterceptor(boolean value) throws MgmtException;
        public IMgmtAttributeMetaData getActionalInterceptorMetaData() throws MgmtException;
        public String getPayloadCapture() throws MgmtException;
        public String getPayloadCapture(String defValue) throws MgmtException;
        public void setPayloadCapture(String value) throws MgmtException;
        public IMgmtAttributeMetaData getPayloadCaptureMetaData() throws MgmtException;
    }

    /**
     * SSL group. Most String and boolean fields offer defValue overloads, but SslProviderClass
     * does not. Sub-groups such as CaList, JsseParameters and the two LDAP connections follow the
     * get, set, create and metadata pattern.
     */
    public interface IAbstractSslParametersType extends IMgmtSubBeanBase
    {
        public boolean getDoCrlChecking() throws MgmtException;
        public void setDoCrlChecking(boolean value) throws MgmtException;
        public IMgmtAttributeMetaData getDoCrlCheckingMetaData() throws MgmtException;
        public String getSslCaCertificatesDir() throws MgmtException;
        public String getSslCaCertificatesDir(String defValue) throws MgmtException;
        public void setSslCaCertificatesDir(String value) throws MgmtException;
        public IMgmtAttributeMetaData getSslCaCertificatesDirMetaData() throws MgmtException;
        public String getSslCipherSuites() throws MgmtException;
        public String getSslCipherSuites(String defValue) throws MgmtException;
        public void setSslCipherSuites(String value) throws MgmtException;
        public IMgmtAttributeMetaData getSslCipherSuitesMetaData() throws MgmtException;
        public String getSslCertificateChain() throws MgmtException;
        public String getSslCertificateChain(String defValue) throws MgmtException;
        public void setSslCertificateChain(String value) throws MgmtException;
        public IMgmtAttributeMetaData getSslCertificateChainMetaData() throws MgmtException;
        public String getSslPrivateKeyPassword() throws MgmtException;
        public String getSslPrivateKeyPassword(String defValue) throws MgmtException;
        public void setSslPrivateKeyPassword(String value) throws MgmtException;
        public IMgmtAttributeMetaData getSslPrivateKeyPasswordMetaData() throws MgmtException;
        public boolean getSslClientAuthentication() throws MgmtException;
        public boolean getSslClientAuthentication(boolean defValue) throws MgmtException;
        public void setSslClientAuthentication(boolean value) throws MgmtException;
        public IMgmtAttributeMetaData getSslClientAuthenticationMetaData() throws MgmtException;
        public String getSslCertificateChainForm() throws MgmtException;
        public String getSslCertificateChainForm(String defValue) throws MgmtException;
        public void setSslCertificateChainForm(String value) throws MgmtException;
        public IMgmtAttributeMetaData getSslCertificateChainFormMetaData() throws MgmtException;
        public String getSslPrivateKey() throws MgmtException;
        public String getSslPrivateKey(String defValue) throws MgmtException;
        public void setSslPrivateKey(String value) throws MgmtException;
        public IMgmtAttributeMetaData getSslPrivateKeyMetaData() throws MgmtException;
        /**
         * Backup and primary LDAP connections share ILdapConnectionType. A group built with one
         * create method is therefore type-compatible with the other slot's setter.
         */
        public IBrokerBean.ILdapConnectionType getBackupLdapServerConnectionProperties() throws MgmtException;
        public void setBackupLdapServerConnectionProperties(IBrokerBean.ILdapConnectionType value) throws MgmtException;
        public IBrokerBean.ILdapConnectionType createBackupLdapServerConnectionProperties() throws MgmtException;
        public IMgmtAttributeMetaData getBackupLdapServerConnectionPropertiesMetaData() throws MgmtException;
        /**
         * The CA list is a named collection, because its type extends IMgmtMapBase rather than
         * IMgmtSubBeanBase. Use createCaList to obtain an empty list object before installing it
         * with setCaList.
         */
        public IBrokerBean.ICaListType getCaList() throws MgmtException;
        public void setCaList(IBrokerBean.ICaListType value) throws MgmtException;
        public IBrokerBean.ICaListType createCaList() throws MgmtException;
        public IMgmtAttributeMetaData getCaListMetaData() throws MgmtException;
        public String getSslProviderClass() throws MgmtException;
        public void setSslProviderClass(String value) throws MgmtException;
        public IMgmtAttributeMetaData getSslProviderClassMetaData() throws MgmtException;
        /**
         * SSL-level JSSE settings. The same IJsseParametersType is also used for LDAP SSL
         * parameters in IAbstractLdapConnectionType, so one value type serves both places.
         */
        public IBrokerBean.IJsseParametersType getJsseParameters() throws MgmtException;
        public void setJsseParameters(IBrokerBean.IJsseParametersType value) throws MgmtException;
        public IBrokerBean.IJsseParametersType createJsseParameters() throws MgmtException;
        public IMgmtAttributeMetaData getJsseParametersMetaData() throws MgmtException;
        public IBrokerBean.ILdapConnectionType getPrimaryLdapServerConnectionProperties() throws MgmtException;
        public void setPrimaryLdapServerConnectionProperties(IBrokerBean.ILdapConnectionType value) throws MgmtException;
        public IBrokerBean.ILdapConnectionType createPrimaryLdapServerConnectionProperties() throws MgmtException;
        public IMgmtAttributeMetaData getPrimaryLdapServerConnectionPropertiesMetaData() throws MgmtException;
    }

    /**
     * Publish-subscribe settings: two int sizes and a flow-to-disk flag, each with get, set and
     * metadata and no defValue overloads.
     */
    public interface IAbstractPubSubParametersType extends IMgmtSubBeanBase
    {
        public int getMaxTopicDbSize() throws MgmtException;
        public void setMaxTopicDbSize(int value) throws MgmtException;
        public IMgmtAttributeMetaData getMaxTopicDbSizeMetaData() throws MgmtException;
        public int getPsDbQueueSize() throws MgmtException;
        public void setPsDbQueueSize(int value) throws MgmtException;
        public IMgmtAttributeMetaData getPsDbQueueSizeMetaData() throws MgmtException;
        public boolean getFlowToDisk() throws MgmtException;
        public void setFlowToDisk(boolean value) throws MgmtException;
        public IMgmtAttributeMetaData getFlowToDiskMetaData() throws MgmtException;
    }

    /**
     * Connection tuning. MaxConnections is the one int in this file with a defValue overload, and
     * DomainSuffixSearchOrder has a String one. TcpNodelay and ClientReconnectTimeout expose only
     * the plain getter.
     */
    public interface IAbstractTuningParametersType extends IMgmtSubBeanBase
    {
        public boolean getTcpNodelay() throws MgmtException;
        public void setTcpNodelay(boolean value) throws MgmtException;
        public IMgmtAttributeMetaData getTcpNodelayMetaData() throws MgmtException;
        public long getClientReconnectTimeout() throws MgmtException;
        public void setClientReconnectTimeout(long value) throws MgmtException;
        public IMgmtAttributeMetaData getClientReconnectTimeoutMetaData() throws MgmtException;
        public int getMaxConnections() throws MgmtException;
        public int getMaxConnections(int defValue) throws MgmtException;
        public void setMaxConnections(int value) throws MgmtException;
        public IMgmtAttributeMetaData getMaxConnectionsMetaData() throws MgmtException;
        public String getDomainSuffixSearchOrder() throws MgmtException;
        public String getDomainSuffixSearchOrder(String defValue) throws MgmtException;
        public void setDomainSuffixSearchOrder(String value) throws MgmtException;
        public IMgmtAttributeMetaData getDomainSuffixSearchOrderMetaData() throws MgmtException;
    }

    /**
     * Product information carries a boolean with a defValue overload and a control-number String
     * without one. Both fields are settable.
     */
    public interface IAbstractProductInformationType extends IMgmtSubBeanBase
    {
        public boolean getEvaluationMode() throws MgmtException;
        public boolean getEvaluationMode(boolean defValue) throws MgmtException;
        public void setEvaluationMode(boolean value) throws MgmtException;
        public IMgmtAttributeMetaData getEvaluationModeMetaData() throws MgmtException;
        public String getControlNumber() throws MgmtException;
        public void setControlNumber(String value) throws MgmtException;
        public IMgmtAttributeMetaData getControlNumberMetaData() throws MgmtException;
    }

    /**
     * Transaction tuning: four int fields for idle timeout, secondary and primary thread counts,
     * and buffer size, each independently settable.
     */
    public interface IAbstractTxnParametersType extends IMgmtSubBeanBase
    {
        public int getTxnIdleTimeout() throws MgmtException;
        public void setTxnIdleTimeout(int value) throws MgmtException;
        public IMgmtAttributeMetaData getTxnIdleTimeoutMetaData() throws MgmtException;
        public int getTxnSecondaryThreads() throws MgmtException;
        public void setTxnSecondaryThreads(int value) throws MgmtException;
        public IMgmtAttributeMetaData getTxnSecondaryThreadsMetaData() throws MgmtException;
        public int getTxnBufferSize() throws MgmtException;
        public void setTxnBufferSize(int value) throws MgmtException;
        public IMgmtAttributeMetaData getTxnBufferSizeMetaData() throws MgmtException;
        public int getTxnPrimaryThreads() throws MgmtException;
        public void setTxnPrimaryThreads(int value) throws MgmtException;
        public IMgmtAttributeMetaData getTxnPrimaryThreadsMetaData() throws MgmtException;
    }

    /**
     * Security flags. SetJmsxuserid has a defValue overload and EnableSecurity does not. The
     * getter name getSetJmsxuserid is intentional in form: "Set" is part of the attribute name,
     * not the setter.
     */
    public interface IAbstractSecurityParametersType extends IMgmtSubBeanBase
    {
        public boolean getSetJmsxuserid() throws MgmtException;
        public boolean getSetJmsxuserid(boolean defValue) throws MgmtException;
        public void setSetJmsxuserid(boolean value) throws MgmtException;
        public IMgmtAttributeMetaData getSetJmsxuseridMetaData() throws MgmtException;
        public boolean getEnableSecurity() throws MgmtException;
        public void setEnableSecurity(boolean value) throws MgmtException;
        public IMgmtAttributeMetaData getEnableSecurityMetaData() throws MgmtException;
    }

    /**
     * Queue settings. The cleanup interval is a long and the remaining counts and sizes are ints.
     * EnableQueueCleanup is a separate boolean from the interval itself.
     */
    public interface IAbstractQueueParametersType extends IMgmtSubBeanBase
    {
        public long getQueueCleanupInterval() throws MgmtException;
        public void setQueueCleanupInterval(long value) throws MgmtException;
        public IMgmtAttributeMetaData getQueueCleanupIntervalMetaData() throws MgmtException;
        public int getBrokerMaxDeliveryCount() throws MgmtException;
        public void setBrokerMaxDeliveryCount(int value) throws MgmtException;
        public IMgmtAttributeMetaData getBrokerMaxDeliveryCountMetaData() throws MgmtException;
        public int getMaxTemporaryQueueSize() throws MgmtException;
        public void setMaxTemporaryQueueSize(int value) throws MgmtException;
        public IMgmtAttributeMetaData getMaxTemporaryQueueSizeMetaData() throws MgmtException;
        public int getQueueDeliveryThreads() throws MgmtException;
        public void setQueueDeliveryThreads(int value) throws MgmtException;
        public IMgmtAttributeMetaData getQueueDeliveryThreadsMetaData() throws MgmtException;
        public int getPtpDbQueueSize() throws MgmtException;
        public void setPtpDbQueueSize(int value) throws MgmtException;
        public IMgmtAttributeMetaData getPtpDbQueueSizeMetaData() throws MgmtException;
        public boolean getEnableQueueCleanup() throws MgmtException;
        public void setEnableQueueCleanup(boolean value) throws MgmtException;
        public IMgmtAttributeMetaData getEnableQueueCleanupMetaData() throws MgmtException;
    }

    /**
     * Declares no accessors of its own, matching the debug group's create and set methods above,
     * which still operate on the IBrokerBean type.
     */
    public interface IAbstractDebugParametersType extends IMgmtSubBeanBase
    {
    }

    /**
     * Notification settings. A BigDecimal factor keeps fractional values exact, and an int sets
     * the client default monitor interval.
     */
    public interface IAbstractNotificationParametersType extends IMgmtSubBeanBase
    {
        public BigDecimal getDmqNotifyFactor() throws MgmtException;
        public void setDmqNotifyFactor(BigDecimal value) throws MgmtException;
        public IMgmtAttributeMetaData getDmqNotifyFactorMetaData() throws MgmtException;
        public int getClientDefaultFcMonitorInterval() throws MgmtException;
        public void setClientDefaultFcMonitorInterval(int value) throws MgmtException;
        public IMgmtAttributeMetaData getClientDefaultFcMonitorIntervalMetaData() throws MgmtException;
    }

    /**
     * Replication timing values, all ints, with ReplicatePersistent as a boolean. None has a
     * defValue overload, so every read uses the plain getter.
     */
    public interface IAbstractReplicationParametersType extends IMgmtSubBeanBase
    {
        public int getPingInterval() throws MgmtException;
        public void setPingInterval(int value) throws MgmtException;
        public IMgmtAttributeMetaData getPingIntervalMetaData() throws MgmtException;
        public boolean getReplicatePersistent() throws MgmtException;
        public void setReplicatePersistent(boolean value) throws MgmtException;
        public IMgmtAttributeMetaData getReplicatePersistentMetaData() throws MgmtException;
        public int getFailureDetectTimeout() throws MgmtException;
        public void setFailureDetectTimeout(int value) throws MgmtException;
        public IMgmtAttributeMetaData getFailureDetectTimeoutMetaData() throws MgmtException;
        public int getConnectTimeout() throws MgmtException;
        public void setConnectTimeout(int value) throws MgmtException;
        public IMgmtAttributeMetaData getConnectTimeoutMetaData() throws MgmtException;
        public int getRetryInterval() throws MgmtException;
        public void setRetryInterval(int value) throws MgmtException;
        public IMgmtAttributeMetaData getRetryIntervalMetaData() throws MgmtException;
        public int getPingTimeout() throws MgmtException;
        public void setPingTimeout(int value) throws MgmtException;
        public IMgmtAttributeMetaData getPingTimeoutMetaData() throws MgmtException;
    }

    /**
     * Shared by keystore and truststore. Format and location have only plain getters, while the
     * password adds a defValue overload.
     */
    public interface IAbstractWsKeystoreType extends IMgmtSubBeanBase
    {
        public String getKeystoreFormat() throws MgmtException;
        public void setKeystoreFormat(String value) throws MgmtException;
        public IMgmtAttributeMetaData getKeystoreFormatMetaData() throws MgmtException;
        public String getKeystoreLocation() throws MgmtException;
        public void setKeystoreLocation(String value) throws MgmtException;
        public IMgmtAttributeMetaData getKeystoreLocationMetaData() throws MgmtException;
        public String getKeystorePassword() throws MgmtException;
        public String getKeystorePassword(String defValue) throws MgmtException;
        public void setKeystorePassword(String value) throws MgmtException;
        public IMgmtAttributeMetaData getKeystorePasswordMetaData() throws MgmtException;
    }

    /**
     * Web-services credential tokens. Each of the four Strings has get, get-with-default, set and
     * metadata.
     */
    public interface IAbstractCredentialsType extends IMgmtSubBeanBase
    {
        public String getX509tokenPassword() throws MgmtException;
        public String getX509tokenPassword(String defValue) throws MgmtException;
        public void setX509tokenPassword(String value) throws MgmtException;
        public IMgmtAttributeMetaData getX509tokenPasswordMetaData() throws MgmtException;
        public String getUsernametokenUsername() throws MgmtException;
        public String getUsernametokenUsername(String defValue) throws MgmtException;
        public void setUsernametokenUsername(String value) throws MgmtException;
        public IMgmtAttributeMetaData getUsernametokenUsernameMetaData() throws MgmtException;
        public String getUsernametokenPassword() throws MgmtException;
        public String getUsernametokenPassword(String defValue) throws MgmtException;
        public void setUsernametokenPassword(String value) throws MgmtException;
        public IMgmtAttributeMetaData getUsernametokenPasswordMetaData() throws MgmtException;
        public String getX509tokenAlias() throws MgmtException;
        public String getX509tokenAlias(String defValue) throws MgmtException;
        public void setX509tokenAlias(String value) throws MgmtException;
        public IMgmtAttributeMetaData getX509tokenAliasMetaData() throws MgmtException;
    }

    /**
     * LDAP connection group, used for both the primary and backup slots in the SSL group. The
     * nested SSL parameters can be created and installed like other replaceable groups, and the
     * auth mechanism lacks a defValue overload.
     */
    public interface IAbstractLdapConnectionType extends IMgmtSubBeanBase
    {
        public IBrokerBean.IJsseParametersType getLdapSslParameters() throws MgmtException;
        public void setLdapSslParameters(IBrokerBean.IJsseParametersType value) throws MgmtException;
        public IBrokerBean.IJsseParametersType createLdapSslParameters() throws MgmtException;
        public IMgmtAttributeMetaData getLdapSslParametersMetaData() throws MgmtException;
        public String getLdapServerUser() throws MgmtException;
        public String getLdapServerUser(String defValue) throws MgmtException;
        public void setLdapServerUser(String value) throws MgmtException;
        public IMgmtAttributeMetaData getLdapServerUserMetaData() throws MgmtException;
        public String getLdapServerUrl() throws MgmtException;
        public String getLdapServerUrl(String defValue) throws MgmtException;
        public void setLdapServerUrl(String value) throws MgmtException;
        public IMgmtAttributeMetaData getLdapServerUrlMetaData() throws MgmtException;
        public String getLdapServerPassword() throws MgmtException;
        public String getLdapServerPassword(String defValue) throws MgmtException;
        public void setLdapServerPassword(String value) throws MgmtException;
        public IMgmtAttributeMetaData getLdapServerPasswordMetaData() throws MgmtException;
        public String getLdapAuthMechanism() throws MgmtException;
        public void setLdapAuthMechanism(String value) throws MgmtException;
        public IMgmtAttributeMetaData getLdapAuthMechanismMetaData() throws MgmtException;
    }

    /**
     * Named collection of CA entries built on IMgmtMapBase. Items are looked up, added and deleted
     * by String name, and each item is an IBrokerBean.ICaType.
     */
    public interface IAbstractCaListType extends IMgmtMapBase
    {
        public IBrokerBean.ICaType getItem(String name) throws MgmtException;
        /**
         * createItem takes no name. A name is bound only when the object is passed to addItem, so
         * the expected sequence is create, fill through IAbstractCaType setters, then add under a
         * name.
         */
        public IBrokerBean.ICaType createItem() throws MgmtException;
        public void addItem(String name, IBrokerBean.ICaType value) throws MgmtException;
        public void deleteItem(String name) throws MgmtException;
        public IMgmtAttributeMetaData getItemMetaData() throws MgmtException;
    }

    /**
     * JSSE keystore and truststore settings. Most Strings offer defValue overloads, but the two
     * store type fields at JsseTruststoreType and JsseKeystoreType do not.
     */
    public interface IAbstractJsseParametersType extends IMgmtSubBeanBase
    {
        public String getJsseKeystorePassword() throws MgmtException;
        public String getJsseKeystorePassword(String defValue) throws MgmtException;
        public void setJsseKeystorePassword(String value) throws MgmtException;
        public IMgmtAttributeMetaData getJsseKeystorePasswordMetaData() throws MgmtException;
        public String getJsseTrustmanager() throws MgmtException;
        public String getJsseTrustmanager(String defValue) throws MgmtException;
        public void setJsseTrustmanager(String value) throws MgmtException;
        public IMgmtAttributeMetaData getJsseTrustmanagerMetaData() throws MgmtException;
        public String getJsseKeystoreKeyPassword() throws MgmtException;
        public String getJsseKeystoreKeyPassword(String defValue) throws MgmtException;
        public void setJsseKeystoreKeyPassword(String value) throws MgmtException;
        public IMgmtAttributeMetaData getJsseKeystoreKeyPasswordMetaData() throws MgmtException;
        public String getJsseKeystoreLocation() throws MgmtException;
        public String getJsseKeystoreLocation(String defValue) throws MgmtException;
        public void setJsseKeystoreLocation(String value) throws MgmtException;
        public IMgmtAttributeMetaData getJsseKeystoreLocationMetaData() throws MgmtException;
        public String getJsseTruststorePassword() throws MgmtException;
        public String getJsseTruststorePassword(String defValue) throws MgmtException;
        public void setJsseTruststorePassword(String value) throws MgmtException;
        public IMgmtAttributeMetaData getJsseTruststorePasswordMetaData() throws MgmtException;
        public String getJsseTruststoreType() throws MgmtException;
        public void setJsseTruststoreType(String value) throws MgmtException;
        public IMgmtAttributeMetaData getJsseTruststoreTypeMetaData() throws MgmtException;
        public String getJsseKeystoreType() throws MgmtException;
        public void setJsseKeystoreType(String value) throws MgmtException;
        public IMgmtAttributeMetaData getJsseKeystoreTypeMetaData() throws MgmtException;
        public String getJsseKeystoreAlias() throws MgmtException;
        public String getJsseKeystoreAlias(String defValue) throws MgmtException;
        public void setJsseKeystoreAlias(String value) throws MgmtException;
        public IMgmtAttributeMetaData getJsseKeystoreAliasMetaData() throws MgmtException;
        public String getJsseTruststoreLocation() throws MgmtException;
        public String getJsseTruststoreLocation(String defValue) throws MgmtException;
        public void setJsseTruststoreLocation(String value) throws MgmtException;
        public IMgmtAttributeMetaData getJsseTruststoreLocationMetaData() throws MgmtException;
    }

    /**
     * One CA entry: an LDAP DN String and two long cache timings, for maximum lifetime and
     * periodic refresh.
     */
    public interface IAbstractCaType extends IMgmtSubBeanBase
    {
        /**
         * Long-typed, so cache timings can exceed 2147483647 without overflow, for example
         * 3000000000.
         */
        public long getMaxCacheLifetime() throws MgmtException;
        public void setMaxCacheLifetime(long value) throws MgmtException;
        public IMgmtAttributeMetaData getMaxCacheLifetimeMetaData() throws MgmtException;
        public long getPeriodicCacheRefreshTime() throws MgmtException;
        public void setPeriodicCacheRefreshTime(long value) throws MgmtException;
        public IMgmtAttributeMetaData getPeriodicCacheRefreshTimeMetaData() throws MgmtException;
        public String getLdapDn() throws MgmtException;
        public void setLdapDn(String value) throws MgmtException;
        public IMgmtAttributeMetaData getLdapDnMetaData() throws MgmtException;
    }
}
