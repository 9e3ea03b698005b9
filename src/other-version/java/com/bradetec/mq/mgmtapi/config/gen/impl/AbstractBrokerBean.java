/*
 * Exposes a broker's configuration as typed Java accessors that read and write named attributes
 * through helpers inherited from MgmtBeanBase and MgmtSubBeanBase. A few broker-wide values, such
 * as the name, password, archive name, classpath and dynamic host binding flag, sit directly on
 * this bean. Related settings are grouped into sub-beans, each reached by an attribute name such
 * as BROKER_ROUTING_PARAMETERS. Each sub-bean getter builds a fresh BrokerBean wrapper bound to
 * the owning bean and that name, and the static nested Abstract classes here declare the per-group
 * accessors. Optional groups also offer a create method, which builds a wrapper flagged as new,
 * and a set method that hands a wrapper to the inherited setAttribute. Each attribute has a
 * metadata getter that uses the same name string as its value accessors.
 */
package com.bradetec.mq.mgmtapi.config.gen.impl;

import com.bradetec.ma.mgmtapi.config.AttributeNotFoundException;
import com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData;
import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.IMgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtMapBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtSubBeanBase;
import com.bradetec.mq.mgmtapi.config.IBrokerBean;
import com.bradetec.mq.mgmtapi.config.constants.IBrokerConstants;
import com.bradetec.mq.mgmtapi.config.gen.IAbstractBrokerBean;
import com.bradetec.mq.mgmtapi.config.impl.BrokerBean;

import java.math.BigDecimal;

/**
 * Declared abstract, so it is only ever instantiated through a subclass. Its sub-bean getters
 * construct the nested types of BrokerBean in the impl package, so the two classes depend on each
 * other. Implementing IBrokerConstants lets that interface's constants be used here without
 * qualification. The class declares no fields of its own: every value it reads or writes is held
 * by the MgmtBeanBase superclass and reached through attribute-name strings.
 */
public abstract class AbstractBrokerBean extends MgmtBeanBase implements IBrokerConstants, IBrokerBean
{
  /**
   * Only forwards the factory to MgmtBeanBase. Nothing else is set up here, so a subclass
   * constructor that adds state must still call this one first, as Java requires.
   */
  public AbstractBrokerBean(MgmtBeanFactory factory)
  {
    super(factory);
  }

  /**
   * Declares nothing beyond its constructor. Whatever the fault-tolerant group offers therefore
   * comes from MgmtSubBeanBase or from a subclass, and the broker-level getter below never builds
   * this class directly.
   */
  public static class AbstractFTParametersType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractFTParametersType
  {
    /**
     * Forwards parent, name and isNew unchanged, the same pattern every nested sub-bean type in
     * this file follows. Broker-level getters pass the owning bean with isNew false, and create
     * methods pass true, so the flag records whether the wrapper was made for an existing group or
     * a new one.
     */
    public AbstractFTParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }
  }

  /**
   * Builds a new wrapper on every call, so two calls return two distinct objects and comparing
   * them with == yields false. Any sharing of the underlying values is handled by the superclass
   * through the parent reference and the name. This group has no setter or create method here, so
   * callers can change it only through the returned wrapper.
   */
  public IBrokerBean.IFTParametersType getBrokerFaultTolerantParameters() throws MgmtException
  {
    return new BrokerBean.FTParametersType(this, "BROKER_FAULT_TOLERANT_PARAMETERS", false);
  }

  /**
   * Looks up metadata under the same literal that the getter above passes as the wrapper name. If
   * either string were edited alone, the metadata would describe a different attribute from the
   * one the wrapper reads.
   */
  public IMgmtAttributeMetaData getBrokerFaultTolerantParametersMetaData() throws MgmtException
  {
    return getAttributeMetaData("BROKER_FAULT_TOLERANT_PARAMETERS");
  }

  /**
   * Recovery-log settings mix five value types: a String path, a BigDecimal notify factor, a
   * boolean, two int sizes and a long maximum file size. Of these, only XONCE_RECOVERY has an
   * overload that takes a fallback value.
   */
  public static class AbstractRecoveryLogType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractRecoveryLogType
  {
    public AbstractRecoveryLogType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }

    /**
     * Has no fallback form, so what happens when RECOVERY_LOG_PATH is absent is decided entirely
     * by getStringAttribute in the superclass. This getter neither catches nor converts anything.
     */
    public String getRecoveryLogPath() throws MgmtException
    {
      return getStringAttribute("RECOVERY_LOG_PATH");
    }

    public void setRecoveryLogPath(String value) throws MgmtException
    {
      setStringAttribute("RECOVERY_LOG_PATH", value);
    }

    public IMgmtAttributeMetaData getRecoveryLogPathMetaData() throws MgmtException
    {
      return getAttributeMetaData("RECOVERY_LOG_PATH");
    }

    /**
     * Uses BigDecimal rather than double, so a decimal factor such as 0.75 round-trips through get
     * and set without binary floating-point rounding.
     */
    public BigDecimal getRecoveryLogNotifyFactor() throws MgmtException
    {
      return getBigDecimalAttribute("RECOVERY_LOG_NOTIFY_FACTOR");
    }

    public void setRecoveryLogNotifyFactor(BigDecimal value) throws MgmtException
    {
      setBigDecimalAttribute("RECOVERY_LOG_NOTIFY_FACTOR", value);
    }

    public IMgmtAttributeMetaData getRecoveryLogNotifyFactorMetaData() throws MgmtException
    {
      return getAttributeMetaData("RECOVERY_LOG_NOTIFY_FACTOR");
    }

    /**
     * Returns a primitive boolean, so an absent attribute cannot come back as null. The plain form
     * leaves missing-attribute handling to getBooleanAttribute, which may throw.
     */
    public boolean getXonceRecovery() throws MgmtException
    {
      return getBooleanAttribute("XONCE_RECOVERY");
    }

    /**
     * Catches only AttributeNotFoundException. For example, if XONCE_RECOVERY was never stored,
     * getXonceRecovery(true) returns true, while any other MgmtException still reaches the caller.
     * The fallback is only returned, never written back, so a later call to the plain getter
     * behaves exactly as before.
     */
    public boolean getXonceRecovery(boolean defValue) throws MgmtException
    {
      try
      {
        return getBooleanAttribute("XONCE_RECOVERY");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setXonceRecovery(boolean value) throws MgmtException
    {
      setBooleanAttribute("XONCE_RECOVERY", value);
    }

    public IMgmtAttributeMetaData getXonceRecoveryMetaData() throws MgmtException
    {
      return getAttributeMetaData("XONCE_RECOVERY");
    }

    /**
     * Block size and queue size are int, but the maximum file size below is long. Only the file
     * size can therefore hold values above 2147483647 (Integer.MAX_VALUE); an int setter cannot
     * even be called with such a value without an explicit cast.
     */
    public int getRecoveryLogBlockSize() throws MgmtException
    {
      return getIntegerAttribute("RECOVERY_LOG_BLOCK_SIZE");
    }

    public void setRecoveryLogBlockSize(int value) throws MgmtException
    {
      setIntegerAttribute("RECOVERY_LOG_BLOCK_SIZE", value);
    }

    public IMgmtAttributeMetaData getRecoveryLogBlockSizeMetaData() throws MgmtException
    {
      return getAttributeMetaData("RECOVERY_LOG_BLOCK_SIZE");
    }

    public int getRecoveryLogQueueSize() throws MgmtException
    {
      return getIntegerAttribute("RECOVERY_LOG_QUEUE_SIZE");
    }

    public void setRecoveryLogQueueSize(int value) throws MgmtException
    {
      setIntegerAttribute("RECOVERY_LOG_QUEUE_SIZE", value);
    }

    public IMgmtAttributeMetaData getRecoveryLogQueueSizeMetaData() throws MgmtException
    {
      return getAttributeMetaData("RECOVERY_LOG_QUEUE_SIZE");
    }

    /**
     * Read as a long through getLongAttribute. Its setter takes a long, so values past the int
     * range need no narrowing on either side.
     */
    public long getRecoveryLogMaxFileSize() throws MgmtException
    {
      return getLongAttribute("RECOVERY_LOG_MAX_FILE_SIZE");
    }

    public void setRecoveryLogMaxFileSize(long value) throws MgmtException
    {
      setLongAttribute("RECOVERY_LOG_MAX_FILE_SIZE", value);
    }

    public IMgmtAttributeMetaData getRecoveryLogMaxFileSizeMetaData() throws MgmtException
    {
      return getAttributeMetaData("RECOVERY_LOG_MAX_FILE_SIZE");
    }
  }

  /**
   * Same wrapper pattern as the fault-tolerant group: a fresh BrokerBean wrapper per call, with
   * isNew false, and no set or create counterpart at this level.
   */
  public IBrokerBean.IRecoveryLogType getBrokerRecoveryLogParameters() throws MgmtException
  {
    return new BrokerBean.RecoveryLogType(this, "BROKER_RECOVERY_LOG_PARAMETERS", false);
  }

  public IMgmtAttributeMetaData getBrokerRecoveryLogParametersMetaData() throws MgmtException
  {
    return getAttributeMetaData("BROKER_RECOVERY_LOG_PARAMETERS");
  }

  /**
   * Every String attribute in this group has an overload that takes a fallback. The two booleans,
   * INDEXED_TXN and INDEXED_TXN_DB_SHARED, have only the plain getter, so reading either when
   * absent depends on getBooleanAttribute.
   */
  public static class AbstractDuplicateDetectionParametersType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractDuplicateDetectionParametersType
  {
    public AbstractDuplicateDetectionParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }

    public String getIndexedTxnTableName() throws MgmtException
    {
      return getStringAttribute("INDEXED_TXN_TABLE_NAME");
    }

    /**
     * Returns defValue only when the attribute is missing. For instance,
     * getIndexedTxnTableName(null) lets a caller test for absence with a null check instead of a
     * try block. A stored value, even an empty string, is returned as is.
     */
    public String getIndexedTxnTableName(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("INDEXED_TXN_TABLE_NAME");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setIndexedTxnTableName(String value) throws MgmtException
    {
      setStringAttribute("INDEXED_TXN_TABLE_NAME", value);
    }

    public IMgmtAttributeMetaData getIndexedTxnTableNameMetaData() throws MgmtException
    {
      return getAttributeMetaData("INDEXED_TXN_TABLE_NAME");
    }

    public String getIndexedTxnJdbcDriver() throws MgmtException
    {
      return getStringAttribute("INDEXED_TXN_JDBC_DRIVER");
    }

    public String getIndexedTxnJdbcDriver(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("INDEXED_TXN_JDBC_DRIVER");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setIndexedTxnJdbcDriver(String value) throws MgmtException
    {
      setStringAttribute("INDEXED_TXN_JDBC_DRIVER", value);
    }

    public IMgmtAttributeMetaData getIndexedTxnJdbcDriverMetaData() throws MgmtException
    {
      return getAttributeMetaData("INDEXED_TXN_JDBC_DRIVER");
    }

    /**
     * The plain boolean getter with no fallback overload, unlike the String attributes around it.
     */
    public boolean getIndexedTxn() throws MgmtException
    {
      return getBooleanAttribute("INDEXED_TXN");
    }

    public void setIndexedTxn(boolean value) throws MgmtException
    {
      setBooleanAttribute("INDEXED_TXN", value);
    }

    public IMgmtAttributeMetaData getIndexedTxnMetaData() throws MgmtException
    {
      return getAttributeMetaData("INDEXED_TXN");
    }

    /**
     * Returns the stored string exactly as getStringAttribute yields it. This code applies no
     * encoding or masking on either read or write.
     */
    public String getIndexedTxnDbPassword() throws MgmtException
    {
      return getStringAttribute("INDEXED_TXN_DB_PASSWORD");
    }

    /**
     * Same fallback pattern as the other String attributes: only AttributeNotFoundException is
     * turned into defValue.
     */
    public String getIndexedTxnDbPassword(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("INDEXED_TXN_DB_PASSWORD");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setIndexedTxnDbPassword(String value) throws MgmtException
    {
      setStringAttribute("INDEXED_TXN_DB_PASSWORD", value);
    }

    public IMgmtAttributeMetaData getIndexedTxnDbPasswordMetaData() throws MgmtException
    {
      return getAttributeMetaData("INDEXED_TXN_DB_PASSWORD");
    }

    /**
     * Like INDEXED_TXN, this flag has no fallback overload.
     */
    public boolean getIndexedTxnDbShared() throws MgmtException
    {
      return getBooleanAttribute("INDEXED_TXN_DB_SHARED");
    }

    public void setIndexedTxnDbShared(boolean value) throws MgmtException
    {
      setBooleanAttribute("INDEXED_TXN_DB_SHARED", value);
    }

    public IMgmtAttributeMetaData getIndexedTxnDbSharedMetaData() throws MgmtException
    {
      return getAttributeMetaData("INDEXED_TXN_DB_SHARED");
    }

    /**
     * Connection string for the indexed transaction store, handled as an opaque String. Nothing
     * here parses or validates its format.
     */
    public String getIndexedTxnDbConnect() throws MgmtException
    {
      return getStringAttribute("INDEXED_TXN_DB_CONNECT");
    }

    public String getIndexedTxnDbConnect(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("INDEXED_TXN_DB_CONNECT");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setIndexedTxnDbConnect(String value) throws MgmtException
    {
      setStringAttribute("INDEXED_TXN_DB_CONNECT", value);
    }

    public IMgmtAttributeMetaData getIndexedTxnDbConnectMetaData() throws MgmtException
    {
      return getAttributeMetaData("INDEXED_TXN_DB_CONNECT");
    }

    public String getIndexedTxnDbUser() throws MgmtException
    {
      return getStringAttribute("INDEXED_TXN_DB_USER");
    }

    public String getIndexedTxnDbUser(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("INDEXED_TXN_DB_USER");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setIndexedTxnDbUser(String value) throws MgmtException
    {
      setStringAttribute("INDEXED_TXN_DB_USER", value);
    }

    public IMgmtAttributeMetaData getIndexedTxnDbUserMetaData() throws MgmtException
    {
      return getAttributeMetaData("INDEXED_TXN_DB_USER");
    }

    /**
     * Stored as one String. Splitting it into individual properties is left to whoever consumes
     * the value, since this accessor passes it through unchanged.
     */
    public String getIndexedTxnDbProperties() throws MgmtException
    {
      return getStringAttribute("INDEXED_TXN_DB_PROPERTIES");
    }

    public String getIndexedTxnDbProperties(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("INDEXED_TXN_DB_PROPERTIES");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setIndexedTxnDbProperties(String value) throws MgmtException
    {
      setStringAttribute("INDEXED_TXN_DB_PROPERTIES", value);
    }

    public IMgmtAttributeMetaData getIndexedTxnDbPropertiesMetaData() throws MgmtException
    {
      return getAttributeMetaData("INDEXED_TXN_DB_PROPERTIES");
    }
  }

  /**
   * Unlike most groups, this getter's name has no Broker prefix, but the pattern is the same: a
   * new wrapper each call, isNew false, and no setter or create method.
   */
  public IBrokerBean.IDuplicateDetectionParametersType getDuplicateDetectionParameters() throws MgmtException
  {
    return new BrokerBean.DuplicateDetectionParametersType(this, "DUPLICATE_DETECTION_PARAMETERS", false);
  }

  public IMgmtAttributeMetaData getDuplicateDetectionParametersMetaData() throws MgmtException
  {
    return getAttributeMetaData("DUPLICATE_DETECTION_PARAMETERS");
  }

  /**
   * Three int buffer sizes, none with a fallback overload. Each getter therefore relies on
   * getIntegerAttribute when the value is missing.
   */
  public static class AbstractConnectionBuffersType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractConnectionBuffersType
  {
    public AbstractConnectionBuffersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }

    /**
     * Plain int read. No range check is done here; whatever bounds exist would come from the
     * attribute metadata or the superclass setter.
     */
    public int getWaitMsgBufferSize() throws MgmtException
    {
      return getIntegerAttribute("WAIT_MSG_BUFFER_SIZE");
    }

    public void setWaitMsgBufferSize(int value) throws MgmtException
    {
      setIntegerAttribute("WAIT_MSG_BUFFER_SIZE", value);
    }

    public IMgmtAttributeMetaData getWaitMsgBufferSizeMetaData() throws MgmtException
    {
      return getAttributeMetaData("WAIT_MSG_BUFFER_SIZE");
    }

    public int getOutgoingMsgBufferSize() throws MgmtException
    {
      return getIntegerAttribute("OUTGOING_MSG_BUFFER_SIZE");
    }

    public void setOutgoingMsgBufferSize(int value) throws MgmtException
    {
      setIntegerAttribute("OUTGOING_MSG_BUFFER_SIZE", value);
    }

    public IMgmtAttributeMetaData getOutgoingMsgBufferSizeMetaData() throws MgmtException
    {
      return getAttributeMetaData("OUTGOING_MSG_BUFFER_SIZE");
    }

    public int getPsGuarMsgBufferSize() throws MgmtException
    {
      return getIntegerAttribute("PS_GUAR_MSG_BUFFER_SIZE");
    }

    public void setPsGuarMsgBufferSize(int value) throws MgmtException
    {
      setIntegerAttribute("PS_GUAR_MSG_BUFFER_SIZE", value);
    }

    public IMgmtAttributeMetaData getPsGuarMsgBufferSizeMetaData() throws MgmtException
    {
      return getAttributeMetaData("PS_GUAR_MSG_BUFFER_SIZE");
    }
  }

  /**
   * Returns the connection buffer group as a new wrapper on each call.
   */
  public IBrokerBean.IConnectionBuffersType getBrokerConnectionBuffers() throws MgmtException
  {
    return new BrokerBean.ConnectionBuffersType(this, "BROKER_CONNECTION_BUFFERS", false);
  }

  public IMgmtAttributeMetaData getBrokerConnectionBuffersMetaData() throws MgmtException
  {
    return getAttributeMetaData("BROKER_CONNECTION_BUFFERS");
  }

  /**
   * A scalar stored on the broker bean itself rather than in a sub-bean, so it goes through
   * MgmtBeanBase's boolean accessor directly.
   */
  public boolean getUseDynamicHostBinding() throws MgmtException
  {
    return getBooleanAttribute("USE_DYNAMIC_HOST_BINDING");
  }

  public void setUseDynamicHostBinding(boolean value) throws MgmtException
  {
    setBooleanAttribute("USE_DYNAMIC_HOST_BINDING", value);
  }

  public IMgmtAttributeMetaData getUseDynamicHostBindingMetaData() throws MgmtException
  {
    return getAttributeMetaData("USE_DYNAMIC_HOST_BINDING");
  }

  /**
   * Holds two String settings for the message store database. Neither has a fallback overload.
   */
  public static class AbstractDatabaseParametersType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractDatabaseParametersType
  {
    public AbstractDatabaseParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }

    public String getMqstoreDbConnect() throws MgmtException
    {
      return getStringAttribute("MQSTORE_DB_CONNECT");
    }

    public void setMqstoreDbConnect(String value) throws MgmtException
    {
      setStringAttribute("MQSTORE_DB_CONNECT", value);
    }

    public IMgmtAttributeMetaData getMqstoreDbConnectMetaData() throws MgmtException
    {
      return getAttributeMetaData("MQSTORE_DB_CONNECT");
    }

    /**
     * The store type is a free-form String here. Any restriction to particular values would come
     * from the metadata, not from this accessor.
     */
    public String getDatabaseStoreType() throws MgmtException
    {
      return getStringAttribute("DATABASE_STORE_TYPE");
    }

    public void setDatabaseStoreType(String value) throws MgmtException
    {
      setStringAttribute("DATABASE_STORE_TYPE", value);
    }

    public IMgmtAttributeMetaData getDatabaseStoreTypeMetaData() throws MgmtException
    {
      return getAttributeMetaData("DATABASE_STORE_TYPE");
    }
  }

  /**
   * Database parameters are only readable as a wrapper; there is no way at this level to replace
   * or create the group.
   */
  public IBrokerBean.IDatabaseParametersType getBrokerDatabaseParameters() throws MgmtException
  {
    return new BrokerBean.DatabaseParametersType(this, "BROKER_DATABASE_PARAMETERS", false);
  }

  public IMgmtAttributeMetaData getBrokerDatabaseParametersMetaData() throws MgmtException
  {
    return getAttributeMetaData("BROKER_DATABASE_PARAMETERS");
  }

  /**
   * Top-level String attribute. Its plain getter does not catch the missing-attribute case,
   * whereas the overload below does.
   */
  public String getArchiveName() throws MgmtException
  {
    return getStringAttribute("ARCHIVE_NAME");
  }

  /**
   * For example, getArchiveName("") returns an empty string when ARCHIVE_NAME is absent. Any other
   * MgmtException from getStringAttribute propagates unchanged.
   */
  public String getArchiveName(String defValue) throws MgmtException
  {
    try
    {
      return getStringAttribute("ARCHIVE_NAME");
    }
    catch (AttributeNotFoundException ex)
    {
      return defValue;
    }
  }

  public void setArchiveName(String value) throws MgmtException
  {
    setStringAttribute("ARCHIVE_NAME", value);
  }

  public IMgmtAttributeMetaData getArchiveNameMetaData() throws MgmtException
  {
    return getAttributeMetaData("ARCHIVE_NAME");
  }

  /**
   * Two int intervals and a boolean alert flag, none with a fallback overload. This is one of the
   * groups the broker can replace wholesale, through setMetrics.
   */
  public static class AbstractMetricsCollectionType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractMetricsCollectionType
  {
    public AbstractMetricsCollectionType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }

    public int getRefreshInterval() throws MgmtException
    {
      return getIntegerAttribute("REFRESH_INTERVAL");
    }

    public void setRefreshInterval(int value) throws MgmtException
    {
      setIntegerAttribute("REFRESH_INTERVAL", value);
    }

    public IMgmtAttributeMetaData getRefreshIntervalMetaData() throws MgmtException
    {
      return getAttributeMetaData("REFRESH_INTERVAL");
    }

    public boolean getRepeatAlertNotifications() throws MgmtException
    {
      return getBooleanAttribute("REPEAT_ALERT_NOTIFICATIONS");
    }

    public void setRepeatAlertNotifications(boolean value) throws MgmtException
    {
      setBooleanAttribute("REPEAT_ALERT_NOTIFICATIONS", value);
    }

    public IMgmtAttributeMetaData getRepeatAlertNotificationsMetaData() throws MgmtException
    {
      return getAttributeMetaData("REPEAT_ALERT_NOTIFICATIONS");
    }

    /**
     * Collection and refresh intervals are independent ints here. No ordering between them is
     * enforced by this class.
     */
    public int getCollectionInterval() throws MgmtException
    {
      return getIntegerAttribute("COLLECTION_INTERVAL");
    }

    public void setCollectionInterval(int value) throws MgmtException
    {
      setIntegerAttribute("COLLECTION_INTERVAL", value);
    }

    public IMgmtAttributeMetaData getCollectionIntervalMetaData() throws MgmtException
    {
      return getAttributeMetaData("COLLECTION_INTERVAL");
    }
  }

  /**
   * Wraps the metrics group with isNew false, so the wrapper is meant to address the group as it
   * is already stored on this bean.
   */
  public IBrokerBean.IMetricsCollectionType getMetrics() throws MgmtException
  {
    return new BrokerBean.MetricsCollectionType(this, "METRICS", false);
  }

  /**
   * Calls super.setAttribute explicitly, so MgmtBeanBase's implementation runs even if a subclass
   * overrides setAttribute. The wrapper is passed under the name METRICS whatever name it was
   * built with.
   */
  public void setMetrics(IBrokerBean.IMetricsCollectionType value) throws MgmtException
  {
    super.setAttribute("METRICS", value);
  }

  /**
   * Builds a wrapper with isNew true under the name METRICS. Its return type matches setMetrics'
   * parameter, which is the only method in this class that stores a metrics wrapper on the broker.
   */
  public IBrokerBean.IMetricsCollectionType createMetrics() throws MgmtException
  {
    return new BrokerBean.MetricsCollectionType(this, "METRICS", true);
  }

  /**
   * Metadata for the group as a whole, keyed by the same METRICS literal used by the get, set and
   * create methods.
   */
  public IMgmtAttributeMetaData getMetricsMetaData() throws MgmtException
  {
    return getAttributeMetaData("METRICS");
  }

  /**
   * Classpath held as a single String attribute on the broker bean. No path splitting or
   * validation happens here.
   */
  public String getClasspath() throws MgmtException
  {
    return getStringAttribute("CLASSPATH");
  }

  /**
   * Returns defValue only when CLASSPATH is not found. A stored empty value comes back as stored,
   * not replaced by the fallback.
   */
  public String getClasspath(String defValue) throws MgmtException
  {
    try
    {
      return getStringAttribute("CLASSPATH");
    }
    catch (AttributeNotFoundException ex)
    {
      return defValue;
    }
  }

  public void setClasspath(String value) throws MgmtException
  {
    setStringAttribute("CLASSPATH", value);
  }

  public IMgmtAttributeMetaData getClasspathMetaData() throws MgmtException
  {
    return getAttributeMetaData("CLASSPATH");
  }

  /**
   * Load-balancing switch and an int weight. No fallback overloads, and no check here ties the
   * weight to whether balancing is enabled.
   */
  public static class AbstractClusteringType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractClusteringType
  {
    public AbstractClusteringType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }

    public boolean getEnableLoadBalancing() throws MgmtException
    {
      return getBooleanAttribute("ENABLE_LOAD_BALANCING");
    }

    public void setEnableLoadBalancing(boolean value) throws MgmtException
    {
      setBooleanAttribute("ENABLE_LOAD_BALANCING", value);
    }

    public IMgmtAttributeMetaData getEnableLoadBalancingMetaData() throws MgmtException
    {
      return getAttributeMetaData("ENABLE_LOAD_BALANCING");
    }

    public int getLoadBalancingWeight() throws MgmtException
    {
      return getIntegerAttribute("LOAD_BALANCING_WEIGHT");
    }

    public void setLoadBalancingWeight(int value) throws MgmtException
    {
      setIntegerAttribute("LOAD_BALANCING_WEIGHT", value);
    }

    public IMgmtAttributeMetaData getLoadBalancingWeightMetaData() throws MgmtException
    {
      return getAttributeMetaData("LOAD_BALANCING_WEIGHT");
    }
  }

  /**
   * A fresh cluster-parameters wrapper is built per call. This group has no set or create method.
   */
  public IBrokerBean.IClusteringType getBrokerClusterParameters() throws MgmtException
  {
    return new BrokerBean.ClusteringType(this, "BROKER_CLUSTER_PARAMETERS", false);
  }

  public IMgmtAttributeMetaData getBrokerClusterParametersMetaData() throws MgmtException
  {
    return getAttributeMetaData("BROKER_CLUSTER_PARAMETERS");
  }

  /**
   * Each attribute in this group is a reference to another configuration bean rather than a
   * scalar. All ten references have a fallback overload, a setter and a metadata getter, so an
   * unset reference can be read without catching an exception.
   */
  public static class AbstractBrokerReferencesType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractBrokerReferencesType
  {
    public AbstractBrokerReferencesType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }

    /**
     * Returns the referenced bean as IMgmtBeanBase through getReferenceAttribute. Callers must
     * cast or inspect it to reach type-specific methods.
     */
    public IMgmtBeanBase getGlobalSubscriptionsConfigElementRef() throws MgmtException
    {
      return getReferenceAttribute("GLOBAL_SUBSCRIPTIONS_CONFIG_ELEMENT_REF");
    }

    /**
     * For example, passing null as defValue returns null when
     * GLOBAL_SUBSCRIPTIONS_CONFIG_ELEMENT_REF is not set. Only AttributeNotFoundException is
     * absorbed.
     */
    public IMgmtBeanBase getGlobalSubscriptionsConfigElementRef(IMgmtBeanBase defValue) throws MgmtException
    {
      try
      {
        return getReferenceAttribute("GLOBAL_SUBSCRIPTIONS_CONFIG_ELEMENT_REF");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    /**
     * Stores the reference through setReferenceAttribute rather than setAttribute, which is why
     * this takes an IMgmtBeanBase and not a sub-bean wrapper type.
     */
    public void setGlobalSubscriptionsConfigElementRef(IMgmtBeanBase value) throws MgmtException
    {
      setReferenceAttribute("GLOBAL_SUBSCRIPTIONS_CONFIG_ELEMENT_REF", value);
    }

    public IMgmtAttributeMetaData getGlobalSubscriptionsConfigElementRefMetaData() throws MgmtException
    {
      return getAttributeMetaData("GLOBAL_SUBSCRIPTIONS_CONFIG_ELEMENT_REF");
    }

    /**
     * Same reference pattern as above, for the routing element.
     */
    public IMgmtBeanBase getRoutingConfigElementRef() throws MgmtException
    {
      return getReferenceAttribute("ROUTING_CONFIG_ELEMENT_REF");
    }

    public IMgmtBeanBase getRoutingConfigElementRef(IMgmtBeanBase defValue) throws MgmtException
    {
      try
      {
        return getReferenceAttribute("ROUTING_CONFIG_ELEMENT_REF");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setRoutingConfigElementRef(IMgmtBeanBase value) throws MgmtException
    {
      setReferenceAttribute("ROUTING_CONFIG_ELEMENT_REF", value);
    }

    public IMgmtAttributeMetaData getRoutingConfigElementRefMetaData() throws MgmtException
    {
      return getAttributeMetaData("ROUTING_CONFIG_ELEMENT_REF");
    }

    public IMgmtBeanBase getAuthorizationPolicyConfigElementRef() throws MgmtException
    {
      return getReferenceAttribute("AUTHORIZATION_POLICY_CONFIG_ELEMENT_REF");
    }

    public IMgmtBeanBase getAuthorizationPolicyConfigElementRef(IMgmtBeanBase defValue) throws MgmtException
    {
      try
      {
        return getReferenceAttribute("AUTHORIZATION_POLICY_CONFIG_ELEMENT_REF");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setAuthorizationPolicyConfigElementRef(IMgmtBeanBase value) throws MgmtException
    {
      setReferenceAttribute("AUTHORIZATION_POLICY_CONFIG_ELEMENT_REF", value);
    }

    public IMgmtAttributeMetaData getAuthorizationPolicyConfigElementRefMetaData() throws MgmtException
    {
      return getAttributeMetaData("AUTHORIZATION_POLICY_CONFIG_ELEMENT_REF");
    }

    /**
     * The certificate store is referenced by bean here. The key and trust store settings
     * themselves live in other groups of this class, such as the JSSE and WS keystore sub-beans.
     */
    public IMgmtBeanBase getCertificateStoreElementRef() throws MgmtException
    {
      return getReferenceAttribute("CERTIFICATE_STORE_ELEMENT_REF");
    }

    public IMgmtBeanBase getCertificateStoreElementRef(IMgmtBeanBase defValue) throws MgmtException
    {
      try
      {
        return getReferenceAttribute("CERTIFICATE_STORE_ELEMENT_REF");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setCertificateStoreElementRef(IMgmtBeanBase value) throws MgmtException
    {
      setReferenceAttribute("CERTIFICATE_STORE_ELEMENT_REF", value);
    }

    public IMgmtAttributeMetaData getCertificateStoreElementRefMetaData() throws MgmtException
    {
      return getAttributeMetaData("CERTIFICATE_STORE_ELEMENT_REF");
    }

    public IMgmtBeanBase getBackupConfigElementRef() throws MgmtException
    {
      return getReferenceAttribute("BACKUP_CONFIG_ELEMENT_REF");
    }

    public IMgmtBeanBase getBackupConfigElementRef(IMgmtBeanBase defValue) throws MgmtException
    {
      try
      {
        return getReferenceAttribute("BACKUP_CONFIG_ELEMENT_REF");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setBackupConfigElementRef(IMgmtBeanBase value) throws MgmtException
    {
      setReferenceAttribute("BACKUP_CONFIG_ELEMENT_REF", value);
    }

    public IMgmtAttributeMetaData getBackupConfigElementRefMetaData() throws MgmtException
    {
      return getAttributeMetaData("BACKUP_CONFIG_ELEMENT_REF");
    }

    public IMgmtBeanBase getClusterConfigElementRef() throws MgmtException
    {
      return getReferenceAttribute("CLUSTER_CONFIG_ELEMENT_REF");
    }

    public IMgmtBeanBase getClusterConfigElementRef(IMgmtBeanBase defValue) throws MgmtException
    {
      try
      {
        return getReferenceAttribute("CLUSTER_CONFIG_ELEMENT_REF");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setClusterConfigElementRef(IMgmtBeanBase value) throws MgmtException
    {
      setReferenceAttribute("CLUSTER_CONFIG_ELEMENT_REF", value);
    }

    public IMgmtAttributeMetaData getClusterConfigElementRefMetaData() throws MgmtException
    {
      return getAttributeMetaData("CLUSTER_CONFIG_ELEMENT_REF");
    }

    /**
     * Like the other references, the acceptor reference is only read back when present. The
     * fallback overload below covers the unset case.
     */
    public IMgmtBeanBase getAcceptorConfigElementRef() throws MgmtException
    {
      return getReferenceAttribute("ACCEPTOR_CONFIG_ELEMENT_REF");
    }

    public IMgmtBeanBase getAcceptorConfigElementRef(IMgmtBeanBase defValue) throws MgmtException
    {
      try
      {
        return getReferenceAttribute("ACCEPTOR_CONFIG_ELEMENT_REF");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setAcceptorConfigElementRef(IMgmtBeanBase value) throws MgmtException
    {
      setReferenceAttribute("ACCEPTOR_CONFIG_ELEMENT_REF", value);
    }

    public IMgmtAttributeMetaData getAcceptorConfigElementRefMetaData() throws MgmtException
    {
      return getAttributeMetaData("ACCEPTOR_CONFIG_ELEMENT_REF");
    }

    public IMgmtBeanBase getReplicationConnectionsElementRef() throws MgmtException
    {
      return getReferenceAttribute("REPLICATION_CONNECTIONS_ELEMENT_REF");
    }

    public IMgmtBeanBase getReplicationConnectionsElementRef(IMgmtBeanBase defValue) throws MgmtException
    {
      try
      {
        return getReferenceAttribute("REPLICATION_CONNECTIONS_ELEMENT_REF");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setReplicationConnectionsElementRef(IMgmtBeanBase value) throws MgmtException
    {
      setReferenceAttribute("REPLICATION_CONNECTIONS_ELEMENT_REF", value);
    }

    public IMgmtAttributeMetaData getReplicationConnectionsElementRefMetaData() throws MgmtException
    {
      return getAttributeMetaData("REPLICATION_CONNECTIONS_ELEMENT_REF");
    }

    public IMgmtBeanBase getAuthenticationDomainConfigElementRef() throws MgmtException
    {
      return getReferenceAttribute("AUTHENTICATION_DOMAIN_CONFIG_ELEMENT_REF");
    }

    public IMgmtBeanBase getAuthenticationDomainConfigElementRef(IMgmtBeanBase defValue) throws MgmtException
    {
      try
      {
        return getReferenceAttribute("AUTHENTICATION_DOMAIN_CONFIG_ELEMENT_REF");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setAuthenticationDomainConfigElementRef(IMgmtBeanBase value) throws MgmtException
    {
      setReferenceAttribute("AUTHENTICATION_DOMAIN_CONFIG_ELEMENT_REF", value);
    }

    public IMgmtAttributeMetaData getAuthenticationDomainConfigElementRefMetaData() throws MgmtException
    {
      return getAttributeMetaData("AUTHENTICATION_DOMAIN_CONFIG_ELEMENT_REF");
    }

    /**
     * The last reference in the group. It follows the same get, fallback, set and metadata quartet
     * as the nine before it.
     */
    public IMgmtBeanBase getQueueConfigElementRef() throws MgmtException
    {
      return getReferenceAttribute("QUEUE_CONFIG_ELEMENT_REF");
    }

    public IMgmtBeanBase getQueueConfigElementRef(IMgmtBeanBase defValue) throws MgmtException
    {
      try
      {
        return getReferenceAttribute("QUEUE_CONFIG_ELEMENT_REF");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setQueueConfigElementRef(IMgmtBeanBase value) throws MgmtException
    {
      setReferenceAttribute("QUEUE_CONFIG_ELEMENT_REF", value);
    }

    public IMgmtAttributeMetaData getQueueConfigElementRefMetaData() throws MgmtException
    {
      return getAttributeMetaData("QUEUE_CONFIG_ELEMENT_REF");
    }
  }

  /**
   * Returns the reference group under CONFIG_ELEMENT_REFERENCES. Individual references are changed
   * through the wrapper's setters, since the group itself has no setter here.
   */
  public IBrokerBean.IBrokerReferencesType getConfigElementReferences() throws MgmtException
  {
    return new BrokerBean.BrokerReferencesType(this, "CONFIG_ELEMENT_REFERENCES", false);
  }

  public IMgmtAttributeMetaData getConfigElementReferencesMetaData() throws MgmtException
  {
    return getAttributeMetaData("CONFIG_ELEMENT_REFERENCES");
  }

  /**
   * Routing settings mix int thread counts and intervals, long timeouts and intervals, a String
   * node name and a boolean forwarding flag. Only GLOBAL_SUBSCRIPTION_EXPIRATION has a fallback
   * overload.
   */
  public static class AbstractRoutingParametersType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractRoutingParametersType
  {
    public AbstractRoutingParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }

    public int getFcMonitorInterval() throws MgmtException
    {
      return getIntegerAttribute("FC_MONITOR_INTERVAL");
    }

    public void setFcMonitorInterval(int value) throws MgmtException
    {
      setIntegerAttribute("FC_MONITOR_INTERVAL", value);
    }

    public IMgmtAttributeMetaData getFcMonitorIntervalMetaData() throws MgmtException
    {
      return getAttributeMetaData("FC_MONITOR_INTERVAL");
    }

    public int getRoutingThreads() throws MgmtException
    {
      return getIntegerAttribute("ROUTING_THREADS");
    }

    public void setRoutingThreads(int value) throws MgmtException
    {
      setIntegerAttribute("ROUTING_THREADS", value);
    }

    public IMgmtAttributeMetaData getRoutingThreadsMetaData() throws MgmtException
    {
      return getAttributeMetaData("ROUTING_THREADS");
    }

    public int getConnectIdleTimeout() throws MgmtException
    {
      return getIntegerAttribute("CONNECT_IDLE_TIMEOUT");
    }

    public void setConnectIdleTimeout(int value) throws MgmtException
    {
      setIntegerAttribute("CONNECT_IDLE_TIMEOUT", value);
    }

    public IMgmtAttributeMetaData getConnectIdleTimeoutMetaData() throws MgmtException
    {
      return getAttributeMetaData("CONNECT_IDLE_TIMEOUT");
    }

    /**
     * A long, like the other timeout and interval values in this group that go through
     * getLongAttribute. Which values are int and which are long is fixed by these signatures, so
     * changing one means changing the interface too.
     */
    public long getIndoubtTimeout() throws MgmtException
    {
      return getLongAttribute("INDOUBT_TIMEOUT");
    }

    public void setIndoubtTimeout(long value) throws MgmtException
    {
      setLongAttribute("INDOUBT_TIMEOUT", value);
    }

    public IMgmtAttributeMetaData getIndoubtTimeoutMetaData() throws MgmtException
    {
      return getAttributeMetaData("INDOUBT_TIMEOUT");
    }

    public long getIndoubtReconnectInterval() throws MgmtException
    {
      return getLongAttribute("INDOUBT_RECONNECT_INTERVAL");
    }

    public void setIndoubtReconnectInterval(long value) throws MgmtException
    {
      setLongAttribute("INDOUBT_RECONNECT_INTERVAL", value);
    }

    public IMgmtAttributeMetaData getIndoubtReconnectIntervalMetaData() throws MgmtException
    {
      return getAttributeMetaData("INDOUBT_RECONNECT_INTERVAL");
    }

    /**
     * Plain String getter with no fallback, unlike the tunnelling and LDAP strings elsewhere in
     * this file.
     */
    public String getRoutingNodeName() throws MgmtException
    {
      return getStringAttribute("ROUTING_NODE_NAME");
    }

    public void setRoutingNodeName(String value) throws MgmtException
    {
      setStringAttribute("ROUTING_NODE_NAME", value);
    }

    public IMgmtAttributeMetaData getRoutingNodeNameMetaData() throws MgmtException
    {
      return getAttributeMetaData("ROUTING_NODE_NAME");
    }

    public long getConnectRetryInterval() throws MgmtException
    {
      return getLongAttribute("CONNECT_RETRY_INTERVAL");
    }

    public void setConnectRetryInterval(long value) throws MgmtException
    {
      setLongAttribute("CONNECT_RETRY_INTERVAL", value);
    }

    public IMgmtAttributeMetaData getConnectRetryIntervalMetaData() throws MgmtException
    {
      return getAttributeMetaData("CONNECT_RETRY_INTERVAL");
    }

    /**
     * Dispatch thread count. The reserved-thread count further down is a separate attribute, and
     * no relation between the two is checked in this class.
     */
    public int getHttpDirectOutboundDispatchThreads() throws MgmtException
    {
      return getIntegerAttribute("HTTP_DIRECT_OUTBOUND_DISPATCH_THREADS");
    }

    public void setHttpDirectOutboundDispatchThreads(int value) throws MgmtException
    {
      setIntegerAttribute("HTTP_DIRECT_OUTBOUND_DISPATCH_THREADS", value);
    }

    public IMgmtAttributeMetaData getHttpDirectOutboundDispatchThreadsMetaData() throws MgmtException
    {
      return getAttributeMetaData("HTTP_DIRECT_OUTBOUND_DISPATCH_THREADS");
    }

    /**
     * Retry count and retry interval are independent attributes. This class combines them in no
     * way.
     */
    public int getConnectRetryCount() throws MgmtException
    {
      return getIntegerAttribute("CONNECT_RETRY_COUNT");
    }

    public void setConnectRetryCount(int value) throws MgmtException
    {
      setIntegerAttribute("CONNECT_RETRY_COUNT", value);
    }

    public IMgmtAttributeMetaData getConnectRetryCountMetaData() throws MgmtException
    {
      return getAttributeMetaData("CONNECT_RETRY_COUNT");
    }

    public long getRoutingTimeout() throws MgmtException
    {
      return getLongAttribute("ROUTING_TIMEOUT");
    }

    public void setRoutingTimeout(long value) throws MgmtException
    {
      setLongAttribute("ROUTING_TIMEOUT", value);
    }

    public IMgmtAttributeMetaData getRoutingTimeoutMetaData() throws MgmtException
    {
      return getAttributeMetaData("ROUTING_TIMEOUT");
    }

    public long getGlobalSubscriptionExpiration() throws MgmtException
    {
      return getLongAttribute("GLOBAL_SUBSCRIPTION_EXPIRATION");
    }

    /**
     * For example, getGlobalSubscriptionExpiration(0L) returns 0 when the attribute is missing. A
     * stored value, including 0 itself, is returned unchanged, so the caller cannot tell the two
     * cases apart from the result alone.
     */
    public long getGlobalSubscriptionExpiration(long defValue) throws MgmtException
    {
      try
      {
        return getLongAttribute("GLOBAL_SUBSCRIPTION_EXPIRATION");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setGlobalSubscriptionExpiration(long value) throws MgmtException
    {
      setLongAttribute("GLOBAL_SUBSCRIPTION_EXPIRATION", value);
    }

    public IMgmtAttributeMetaData getGlobalSubscriptionExpirationMetaData() throws MgmtException
    {
      return getAttributeMetaData("GLOBAL_SUBSCRIPTION_EXPIRATION");
    }

    /**
     * Read, write and metadata all use this exact key string. Any change to its spelling must be
     * made in all three places at once, or they will refer to different attributes.
     */
    public boolean getEnableGlobalSubcriptionsForwarding() throws MgmtException
    {
      return getBooleanAttribute("ENABLE_GLOBAL_SUBCRIPTIONS_FORWARDING");
    }

    public void setEnableGlobalSubcriptionsForwarding(boolean value) throws MgmtException
    {
      setBooleanAttribute("ENABLE_GLOBAL_SUBCRIPTIONS_FORWARDING", value);
    }

    public IMgmtAttributeMetaData getEnableGlobalSubcriptionsForwardingMetaData() throws MgmtException
    {
      return getAttributeMetaData("ENABLE_GLOBAL_SUBCRIPTIONS_FORWARDING");
    }

    /**
     * A thread count held as an int, separate from HTTP_DIRECT_OUTBOUND_DISPATCH_THREADS. Nothing
     * here keeps it below that count.
     */
    public int getHttpDirectOutboundReservedForGroupedRequestsThreads() throws MgmtException
    {
      return getIntegerAttribute("HTTP_DIRECT_OUTBOUND_RESERVED_FOR_GROUPED_REQUESTS_THREADS");
    }

    public void setHttpDirectOutboundReservedForGroupedRequestsThreads(int value) throws MgmtException
    {
      setIntegerAttribute("HTTP_DIRECT_OUTBOUND_RESERVED_FOR_GROUPED_REQUESTS_THREADS", value);
    }

    public IMgmtAttributeMetaData getHttpDirectOutboundReservedForGroupedRequestsThreadsMetaData() throws MgmtException
    {
      return getAttributeMetaData("HTTP_DIRECT_OUTBOUND_RESERVED_FOR_GROUPED_REQUESTS_THREADS");
    }

    public long getConnectAttemptInterval() throws MgmtException
    {
      return getLongAttribute("CONNECT_ATTEMPT_INTERVAL");
    }

    public void setConnectAttemptInterval(long value) throws MgmtException
    {
      setLongAttribute("CONNECT_ATTEMPT_INTERVAL", value);
    }

    public IMgmtAttributeMetaData getConnectAttemptIntervalMetaData() throws MgmtException
    {
      return getAttributeMetaData("CONNECT_ATTEMPT_INTERVAL");
    }
  }

  /**
   * The routing group is reached only through this wrapper. It has no set or create method at the
   * broker level.
   */
  public IBrokerBean.IRoutingParametersType getBrokerRoutingParameters() throws MgmtException
  {
    return new BrokerBean.RoutingParametersType(this, "BROKER_ROUTING_PARAMETERS", false);
  }

  public IMgmtAttributeMetaData getBrokerRoutingParametersMetaData() throws MgmtException
  {
    return getAttributeMetaData("BROKER_ROUTING_PARAMETERS");
  }

  /**
   * Proxy settings for tunnelling. All three Strings have fallback overloads, so code that runs
   * without a proxy can read them with null defaults instead of catching exceptions.
   */
  public static class AbstractTunnelingParametersType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractTunnelingParametersType
  {
    public AbstractTunnelingParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }

    public String getProxyPassword() throws MgmtException
    {
      return getStringAttribute("PROXY_PASSWORD");
    }

    /**
     * Returns defValue on a missing PROXY_PASSWORD. Like the other passwords here, a stored value
     * is returned as the raw String from getStringAttribute.
     */
    public String getProxyPassword(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("PROXY_PASSWORD");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setProxyPassword(String value) throws MgmtException
    {
      setStringAttribute("PROXY_PASSWORD", value);
    }

    public IMgmtAttributeMetaData getProxyPasswordMetaData() throws MgmtException
    {
      return getAttributeMetaData("PROXY_PASSWORD");
    }

    /**
     * Proxy URL kept as a String. No URL parsing is done here, so a malformed value is returned as
     * stored.
     */
    public String getTunnelingProxyUrl() throws MgmtException
    {
      return getStringAttribute("TUNNELING_PROXY_URL");
    }

    public String getTunnelingProxyUrl(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("TUNNELING_PROXY_URL");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setTunnelingProxyUrl(String value) throws MgmtException
    {
      setStringAttribute("TUNNELING_PROXY_URL", value);
    }

    public IMgmtAttributeMetaData getTunnelingProxyUrlMetaData() throws MgmtException
    {
      return getAttributeMetaData("TUNNELING_PROXY_URL");
    }

    public String getProxyUserName() throws MgmtException
    {
      return getStringAttribute("PROXY_USER_NAME");
    }

    public String getProxyUserName(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("PROXY_USER_NAME");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setProxyUserName(String value) throws MgmtException
    {
      setStringAttribute("PROXY_USER_NAME", value);
    }

    public IMgmtAttributeMetaData getProxyUserNameMetaData() throws MgmtException
    {
      return getAttributeMetaData("PROXY_USER_NAME");
    }
  }

  /**
   * Wraps the tunnelling group with isNew false. There is no setter, so the group is edited only
   * through the wrapper's own setters.
   */
  public IBrokerBean.ITunnelingParametersType getBrokerTunnelingParameters() throws MgmtException
  {
    return new BrokerBean.TunnelingParametersType(this, "BROKER_TUNNELING_PARAMETERS", false);
  }

  public IMgmtAttributeMetaData getBrokerTunnelingParametersMetaData() throws MgmtException
  {
    return getAttributeMetaData("BROKER_TUNNELING_PARAMETERS");
  }

  /**
   * A boolean suite flag plus cipher and digest Strings, none with fallbacks. This is one of the
   * optional groups the broker can create and replace.
   */
  public static class AbstractCipherSuiteType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractCipherSuiteType
  {
    public AbstractCipherSuiteType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }

    public boolean getUseSonicSuite() throws MgmtException
    {
      return getBooleanAttribute("USE_SONIC_SUITE");
    }

    public void setUseSonicSuite(boolean value) throws MgmtException
    {
      setBooleanAttribute("USE_SONIC_SUITE", value);
    }

    public IMgmtAttributeMetaData getUseSonicSuiteMetaData() throws MgmtException
    {
      return getAttributeMetaData("USE_SONIC_SUITE");
    }

    /**
     * Cipher and digest are independent Strings. Pairing them into a valid combination is not
     * enforced here.
     */
    public String getCipher() throws MgmtException
    {
      return getStringAttribute("CIPHER");
    }

    public void setCipher(String value) throws MgmtException
    {
      setStringAttribute("CIPHER", value);
    }

    public IMgmtAttributeMetaData getCipherMetaData() throws MgmtException
    {
      return getAttributeMetaData("CIPHER");
    }

    public String getDigest() throws MgmtException
    {
      return getStringAttribute("DIGEST");
    }

    public void setDigest(String value) throws MgmtException
    {
      setStringAttribute("DIGEST", value);
    }

    public IMgmtAttributeMetaData getDigestMetaData() throws MgmtException
    {
      return getAttributeMetaData("DIGEST");
    }
  }

  /**
   * Wraps CIPHER_SUITE_INFO with isNew false, for a group already stored on the broker.
   */
  public IBrokerBean.ICipherSuiteType getCipherSuiteInfo() throws MgmtException
  {
    return new BrokerBean.CipherSuiteType(this, "CIPHER_SUITE_INFO", false);
  }

  /**
   * Goes through super.setAttribute like the other replaceable groups, so a subclass override of
   * setAttribute is skipped.
   */
  public void setCipherSuiteInfo(IBrokerBean.ICipherSuiteType value) throws MgmtException
  {
    super.setAttribute("CIPHER_SUITE_INFO", value);
  }

  /**
   * Builds a CIPHER_SUITE_INFO wrapper flagged as new. Its type fits setCipherSuiteInfo, the
   * method that stores such a wrapper on the broker.
   */
  public IBrokerBean.ICipherSuiteType createCipherSuiteInfo() throws MgmtException
  {
    return new BrokerBean.CipherSuiteType(this, "CIPHER_SUITE_INFO", true);
  }

  public IMgmtAttributeMetaData getCipherSuiteInfoMetaData() throws MgmtException
  {
    return getAttributeMetaData("CIPHER_SUITE_INFO");
  }

  /**
   * Used for two different slots in WsSecurityType, BROKER_KEYSTORE and BROKER_TRUSTSTORE, so one
   * class serves both. Only the name passed to the constructor tells them apart.
   */
  public static class AbstractWsKeystoreType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractWsKeystoreType
  {
    public AbstractWsKeystoreType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }

    /**
     * Format and location have no fallback, but the password does. Reading a missing format
     * therefore depends on getStringAttribute, while the password can be read with a default.
     */
    public String getKeystoreFormat() throws MgmtException
    {
      return getStringAttribute("KEYSTORE_FORMAT");
    }

    public void setKeystoreFormat(String value) throws MgmtException
    {
      setStringAttribute("KEYSTORE_FORMAT", value);
    }

    public IMgmtAttributeMetaData getKeystoreFormatMetaData() throws MgmtException
    {
      return getAttributeMetaData("KEYSTORE_FORMAT");
    }

    public String getKeystoreLocation() throws MgmtException
    {
      return getStringAttribute("KEYSTORE_LOCATION");
    }

    public void setKeystoreLocation(String value) throws MgmtException
    {
      setStringAttribute("KEYSTORE_LOCATION", value);
    }

    public IMgmtAttributeMetaData getKeystoreLocationMetaData() throws MgmtException
    {
      return getAttributeMetaData("KEYSTORE_LOCATION");
    }

    public String getKeystorePassword() throws MgmtException
    {
      return getStringAttribute("KEYSTORE_PASSWORD");
    }

    /**
     * Same fallback rule as elsewhere: only a missing KEYSTORE_PASSWORD yields defValue.
     */
    public String getKeystorePassword(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("KEYSTORE_PASSWORD");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setKeystorePassword(String value) throws MgmtException
    {
      setStringAttribute("KEYSTORE_PASSWORD", value);
    }

    public IMgmtAttributeMetaData getKeystorePasswordMetaData() throws MgmtException
    {
      return getAttributeMetaData("KEYSTORE_PASSWORD");
    }
  }

  /**
   * Holds two token families: username-token name and password, and X.509-token alias and
   * password. All four Strings have fallback overloads.
   */
  public static class AbstractCredentialsType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractCredentialsType
  {
    public AbstractCredentialsType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }

    public String getX509tokenPassword() throws MgmtException
    {
      return getStringAttribute("X509TOKEN_PASSWORD");
    }

    /**
     * The X.509 token password and the username token password are stored under separate keys, so
     * setting one leaves the other untouched.
     */
    public String getX509tokenPassword(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("X509TOKEN_PASSWORD");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setX509tokenPassword(String value) throws MgmtException
    {
      setStringAttribute("X509TOKEN_PASSWORD", value);
    }

    public IMgmtAttributeMetaData getX509tokenPasswordMetaData() throws MgmtException
    {
      return getAttributeMetaData("X509TOKEN_PASSWORD");
    }

    public String getUsernametokenUsername() throws MgmtException
    {
      return getStringAttribute("USERNAMETOKEN_USERNAME");
    }

    public String getUsernametokenUsername(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("USERNAMETOKEN_USERNAME");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setUsernametokenUsername(String value) throws MgmtException
    {
      setStringAttribute("USERNAMETOKEN_USERNAME", value);
    }

    public IMgmtAttributeMetaData getUsernametokenUsernameMetaData() throws MgmtException
    {
      return getAttributeMetaData("USERNAMETOKEN_USERNAME");
    }

    public String getUsernametokenPassword() throws MgmtException
    {
      return getStringAttribute("USERNAMETOKEN_PASSWORD");
    }

    public String getUsernametokenPassword(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("USERNAMETOKEN_PASSWORD");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setUsernametokenPassword(String value) throws MgmtException
    {
      setStringAttribute("USERNAMETOKEN_PASSWORD", value);
    }

    public IMgmtAttributeMetaData getUsernametokenPasswordMetaData() throws MgmtException
    {
      return getAttributeMetaData("USERNAMETOKEN_PASSWORD");
    }

    /**
     * The alias picks an entry within a keystore. The keystore itself is described by the
     * WsKeystoreType groups, not here.
     */
    public String getX509tokenAlias() throws MgmtException
    {
      return getStringAttribute("X509TOKEN_ALIAS");
    }

    public String getX509tokenAlias(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("X509TOKEN_ALIAS");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setX509tokenAlias(String value) throws MgmtException
    {
      setStringAttribute("X509TOKEN_ALIAS", value);
    }

    public IMgmtAttributeMetaData getX509tokenAliasMetaData() throws MgmtException
    {
      return getAttributeMetaData("X509TOKEN_ALIAS");
    }
  }

  /**
   * Groups two keystore slots and a credentials slot, all readable only. There are no set or
   * create methods for them inside this class.
   */
  public static class AbstractWsSecurityType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractWsSecurityType
  {
    public AbstractWsSecurityType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }

    /**
     * Passes this sub-bean, not the broker, as parent. The keystore therefore sits two levels
     * below the broker: broker, then WS_SECURITY_PARAMETERS, then BROKER_KEYSTORE.
     */
    public IBrokerBean.IWsKeystoreType getBrokerKeystore() throws MgmtException
    {
      return new BrokerBean.WsKeystoreType(this, "BROKER_KEYSTORE", false);
    }

    public IMgmtAttributeMetaData getBrokerKeystoreMetaData() throws MgmtException
    {
      return getAttributeMetaData("BROKER_KEYSTORE");
    }

    /**
     * Returns the same wrapper class as the keystore getter, only under a different name. Calling
     * the wrong method reads the other store without any error.
     */
    public IBrokerBean.IWsKeystoreType getBrokerTruststore() throws MgmtException
    {
      return new BrokerBean.WsKeystoreType(this, "BROKER_TRUSTSTORE", false);
    }

    public IMgmtAttributeMetaData getBrokerTruststoreMetaData() throws MgmtException
    {
      return getAttributeMetaData("BROKER_TRUSTSTORE");
    }

    /**
     * Credentials are nested under the security group in the same way, with this sub-bean as
     * parent.
     */
    public IBrokerBean.ICredentialsType getBrokerCredentials() throws MgmtException
    {
      return new BrokerBean.CredentialsType(this, "BROKER_CREDENTIALS", false);
    }

    public IMgmtAttributeMetaData getBrokerCredentialsMetaData() throws MgmtException
    {
      return getAttributeMetaData("BROKER_CREDENTIALS");
    }
  }

  /**
   * Reads the WS security group. Unlike its own inner slots, this group can be replaced or created
   * at broker level.
   */
  public IBrokerBean.IWsSecurityType getWsSecurityParameters() throws MgmtException
  {
    return new BrokerBean.WsSecurityType(this, "WS_SECURITY_PARAMETERS", false);
  }

  /**
   * Stores the wrapper through MgmtBeanBase's setAttribute under WS_SECURITY_PARAMETERS, bypassing
   * any subclass override.
   */
  public void setWsSecurityParameters(IBrokerBean.IWsSecurityType value) throws MgmtException
  {
    super.setAttribute("WS_SECURITY_PARAMETERS", value);
  }

  /**
   * The isNew true wrapper returned here is the kind setWsSecurityParameters accepts.
   */
  public IBrokerBean.IWsSecurityType createWsSecurityParameters() throws MgmtException
  {
    return new BrokerBean.WsSecurityType(this, "WS_SECURITY_PARAMETERS", true);
  }

  public IMgmtAttributeMetaData getWsSecurityParametersMetaData() throws MgmtException
  {
    return getAttributeMetaData("WS_SECURITY_PARAMETERS");
  }

  /**
   * Declares no accessors of its own, like the fault-tolerant and debug groups. Its contents come
   * from the superclass or a subclass.
   */
  public static class AbstractWsRmType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractWsRmType
  {
    public AbstractWsRmType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }
  }

  /**
   * Even with no accessors declared here, the group is still fully replaceable through the set and
   * create methods that follow.
   */
  public IBrokerBean.IWsRmType getWsRmParameters() throws MgmtException
  {
    return new BrokerBean.WsRmType(this, "WS_RM_PARAMETERS", false);
  }

  public void setWsRmParameters(IBrokerBean.IWsRmType value) throws MgmtException
  {
    super.setAttribute("WS_RM_PARAMETERS", value);
  }

  public IBrokerBean.IWsRmType createWsRmParameters() throws MgmtException
  {
    return new BrokerBean.WsRmType(this, "WS_RM_PARAMETERS", true);
  }

  public IMgmtAttributeMetaData getWsRmParametersMetaData() throws MgmtException
  {
    return getAttributeMetaData("WS_RM_PARAMETERS");
  }

  /**
   * An interceptor flag and a PAYLOAD_CAPTURE String, both with fallback overloads. This lets the
   * group be read safely even when neither value was ever stored.
   */
  public static class AbstractActionalParametersType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractActionalParametersType
  {
    public AbstractActionalParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }

    public boolean getActionalInterceptor() throws MgmtException
    {
      return getBooleanAttribute("ACTIONAL_INTERCEPTOR");
    }

    /**
     * For example, calling this with false returns false when ACTIONAL_INTERCEPTOR is missing,
     * while other MgmtExceptions still propagate.
     */
    public boolean getActionalInterceptor(boolean defValue) throws MgmtException
    {
      try
      {
        return getBooleanAttribute("ACTIONAL_INTERCEPTOR");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setActionalInterceptor(boolean value) throws MgmtException
    {
      setBooleanAttribute("ACTIONAL_INTERCEPTOR", value);
    }

    public IMgmtAttributeMetaData getActionalInterceptorMetaData() throws MgmtException
    {
      return getAttributeMetaData("ACTIONAL_INTERCEPTOR");
    }

    /**
     * Payload capture is a String, not a boolean. Its allowed values are not checked here.
     */
    public String getPayloadCapture() throws MgmtException
    {
      return getStringAttribute("PAYLOAD_CAPTURE");
    }

    public String getPayloadCapture(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("PAYLOAD_CAPTURE");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setPayloadCapture(String value) throws MgmtException
    {
      setStringAttribute("PAYLOAD_CAPTURE", value);
    }

    public IMgmtAttributeMetaData getPayloadCaptureMetaData() throws MgmtException
    {
      return getAttributeMetaData("PAYLOAD_CAPTURE");
    }
  }

  /**
   * Returns a new wrapper each call, with isNew false.
   */
  public IBrokerBean.IActionalParametersType getActionalParameters() throws MgmtException
  {
    return new BrokerBean.ActionalParametersType(this, "ACTIONAL_PARAMETERS", false);
  }

  /**
   * Replaces the stored group through super.setAttribute under ACTIONAL_PARAMETERS.
   */
  public void setActionalParameters(IBrokerBean.IActionalParametersType value) throws MgmtException
  {
    super.setAttribute("ACTIONAL_PARAMETERS", value);
  }

  /**
   * Builds a new-flagged wrapper for setActionalParameters.
   */
  public IBrokerBean.IActionalParametersType createActionalParameters() throws MgmtException
  {
    return new BrokerBean.ActionalParametersType(this, "ACTIONAL_PARAMETERS", true);
  }

  public IMgmtAttributeMetaData getActionalParametersMetaData() throws MgmtException
  {
    return getAttributeMetaData("ACTIONAL_PARAMETERS");
  }

  /**
   * Describes one LDAP connection and is used for both the primary and backup slots of
   * SslParametersType. It nests a JsseParametersType of its own under LDAP_SSL_PARAMETERS, so that
   * JSSE group sits three levels below the broker.
   */
  public static class AbstractLdapConnectionType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractLdapConnectionType
  {
    public AbstractLdapConnectionType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }

    /**
     * The parent here is this LDAP connection, so the JSSE group read here is separate from the
     * one SslParametersType reaches through its getJsseParameters method.
     */
    public IBrokerBean.IJsseParametersType getLdapSslParameters() throws MgmtException
    {
      return new BrokerBean.JsseParametersType(this, "LDAP_SSL_PARAMETERS", false);
    }

    /**
     * Called through super, so MgmtSubBeanBase's setAttribute stores the wrapper under
     * LDAP_SSL_PARAMETERS on this connection, not on the SSL group.
     */
    public void setLdapSslParameters(IBrokerBean.IJsseParametersType value) throws MgmtException
    {
      super.setAttribute("LDAP_SSL_PARAMETERS", value);
    }

    /**
     * Creates a new JSSE wrapper under this connection. Its type fits setLdapSslParameters above.
     */
    public IBrokerBean.IJsseParametersType createLdapSslParameters() throws MgmtException
    {
      return new BrokerBean.JsseParametersType(this, "LDAP_SSL_PARAMETERS", true);
    }

    public IMgmtAttributeMetaData getLdapSslParametersMetaData() throws MgmtException
    {
      return getAttributeMetaData("LDAP_SSL_PARAMETERS");
    }

    public String getLdapServerUser() throws MgmtException
    {
      return getStringAttribute("LDAP_SERVER_USER");
    }

    public String getLdapServerUser(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("LDAP_SERVER_USER");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setLdapServerUser(String value) throws MgmtException
    {
      setStringAttribute("LDAP_SERVER_USER", value);
    }

    public IMgmtAttributeMetaData getLdapServerUserMetaData() throws MgmtException
    {
      return getAttributeMetaData("LDAP_SERVER_USER");
    }

    public String getLdapServerUrl() throws MgmtException
    {
      return getStringAttribute("LDAP_SERVER_URL");
    }

    public String getLdapServerUrl(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("LDAP_SERVER_URL");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setLdapServerUrl(String value) throws MgmtException
    {
      setStringAttribute("LDAP_SERVER_URL", value);
    }

    public IMgmtAttributeMetaData getLdapServerUrlMetaData() throws MgmtException
    {
      return getAttributeMetaData("LDAP_SERVER_URL");
    }

    /**
     * The LDAP password follows the same fallback rule as the user and URL: defValue only when the
     * attribute is missing.
     */
    public String getLdapServerPassword() throws MgmtException
    {
      return getStringAttribute("LDAP_SERVER_PASSWORD");
    }

    public String getLdapServerPassword(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("LDAP_SERVER_PASSWORD");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setLdapServerPassword(String value) throws MgmtException
    {
      setStringAttribute("LDAP_SERVER_PASSWORD", value);
    }

    public IMgmtAttributeMetaData getLdapServerPasswordMetaData() throws MgmtException
    {
      return getAttributeMetaData("LDAP_SERVER_PASSWORD");
    }

    /**
     * Unlike user, URL and password, the auth mechanism has no fallback overload, so a missing
     * value is handled by getStringAttribute.
     */
    public String getLdapAuthMechanism() throws MgmtException
    {
      return getStringAttribute("LDAP_AUTH_MECHANISM");
    }

    public void setLdapAuthMechanism(String value) throws MgmtException
    {
      setStringAttribute("LDAP_AUTH_MECHANISM", value);
    }

    public IMgmtAttributeMetaData getLdapAuthMechanismMetaData() throws MgmtException
    {
      return getAttributeMetaData("LDAP_AUTH_MECHANISM");
    }
  }

  /**
   * A keyed collection built on MgmtMapBase rather than MgmtSubBeanBase. Entries are CaType
   * wrappers addressed by name, and the list offers get, create, add and delete instead of fixed
   * attributes.
   */
  public static class AbstractCaListType extends MgmtMapBase implements IAbstractBrokerBean.IAbstractCaListType
  {
    public AbstractCaListType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }

    /**
     * Builds a wrapper for the entry with the given name, with isNew false. The wrapper is created
     * even before anything about the name is checked, so a missing entry would only show up when
     * the wrapper is used.
     */
    public IBrokerBean.ICaType getItem(String name) throws MgmtException
    {
      return new BrokerBean.CaType(this, name, false);
    }

    /**
     * Always names the new wrapper "item", whatever key it is later stored under. The key that
     * identifies the entry in the list is the one given to addItem.
     */
    public IBrokerBean.ICaType createItem() throws MgmtException
    {
      return new BrokerBean.CaType(this, "item", true);
    }

    /**
     * Delegates to MgmtMapBase.add. What happens when the name is already in use is decided there,
     * not in this method.
     */
    public void addItem(String name, IBrokerBean.ICaType value) throws MgmtException
    {
      super.add(name, value);
    }

    /**
     * Removes by key through MgmtMapBase.delete. Wrappers obtained earlier from getItem for that
     * name are not touched by this method.
     */
    public void deleteItem(String name) throws MgmtException
    {
      super.delete(name);
    }

    /**
     * Describes the entries as a whole under the fixed name "item". There is no per-key metadata.
     */
    public IMgmtAttributeMetaData getItemMetaData() throws MgmtException
    {
      return getAttributeMetaData("item");
    }
  }

  /**
   * JSSE key and trust store settings. Every String except the two store types has a fallback
   * overload, so reading JSSE_KEYSTORE_TYPE or JSSE_TRUSTSTORE_TYPE when absent depends on
   * getStringAttribute.
   */
  public static class AbstractJsseParametersType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractJsseParametersType
  {
    public AbstractJsseParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }

    /**
     * The store password and, further down, the key password (JSSE_KEYSTORE_KEY_PASSWORD) are
     * separate attributes. Setting one does not change the other.
     */
    public String getJsseKeystorePassword() throws MgmtException
    {
      return getStringAttribute("JSSE_KEYSTORE_PASSWORD");
    }

    public String getJsseKeystorePassword(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("JSSE_KEYSTORE_PASSWORD");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setJsseKeystorePassword(String value) throws MgmtException
    {
      setStringAttribute("JSSE_KEYSTORE_PASSWORD", value);
    }

    public IMgmtAttributeMetaData getJsseKeystorePasswordMetaData() throws MgmtException
    {
      return getAttributeMetaData("JSSE_KEYSTORE_PASSWORD");
    }

    /**
     * The trust manager setting is held as a String. Nothing here resolves or loads it.
     */
    public String getJsseTrustmanager() throws MgmtException
    {
      return getStringAttribute("JSSE_TRUSTMANAGER");
    }

    public String getJsseTrustmanager(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("JSSE_TRUSTMANAGER");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setJsseTrustmanager(String value) throws MgmtException
    {
      setStringAttribute("JSSE_TRUSTMANAGER", value);
    }

    public IMgmtAttributeMetaData getJsseTrustmanagerMetaData() throws MgmtException
    {
      return getAttributeMetaData("JSSE_TRUSTMANAGER");
    }

    public String getJsseKeystoreKeyPassword() throws MgmtException
    {
      return getStringAttribute("JSSE_KEYSTORE_KEY_PASSWORD");
    }

    public String getJsseKeystoreKeyPassword(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("JSSE_KEYSTORE_KEY_PASSWORD");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setJsseKeystoreKeyPassword(String value) throws MgmtException
    {
      setStringAttribute("JSSE_KEYSTORE_KEY_PASSWORD", value);
    }

    public IMgmtAttributeMetaData getJsseKeystoreKeyPasswordMetaData() throws MgmtException
    {
      return getAttributeMetaData("JSSE_KEYSTORE_KEY_PASSWORD");
    }

    public String getJsseKeystoreLocation() throws MgmtException
    {
      return getStringAttribute("JSSE_KEYSTORE_LOCATION");
    }

    public String getJsseKeystoreLocation(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("JSSE_KEYSTORE_LOCATION");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setJsseKeystoreLocation(String value) throws MgmtException
    {
      setStringAttribute("JSSE_KEYSTORE_LOCATION", value);
    }

    public IMgmtAttributeMetaData getJsseKeystoreLocationMetaData() throws MgmtException
    {
      return getAttributeMetaData("JSSE_KEYSTORE_LOCATION");
    }

    public String getJsseTruststorePassword() throws MgmtException
    {
      return getStringAttribute("JSSE_TRUSTSTORE_PASSWORD");
    }

    public String getJsseTruststorePassword(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("JSSE_TRUSTSTORE_PASSWORD");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setJsseTruststorePassword(String value) throws MgmtException
    {
      setStringAttribute("JSSE_TRUSTSTORE_PASSWORD", value);
    }

    public IMgmtAttributeMetaData getJsseTruststorePasswordMetaData() throws MgmtException
    {
      return getAttributeMetaData("JSSE_TRUSTSTORE_PASSWORD");
    }

    /**
     * Has no fallback overload, like JSSE_KEYSTORE_TYPE.
     */
    public String getJsseTruststoreType() throws MgmtException
    {
      return getStringAttribute("JSSE_TRUSTSTORE_TYPE");
    }

    public void setJsseTruststoreType(String value) throws MgmtException
    {
      setStringAttribute("JSSE_TRUSTSTORE_TYPE", value);
    }

    public IMgmtAttributeMetaData getJsseTruststoreTypeMetaData() throws MgmtException
    {
      return getAttributeMetaData("JSSE_TRUSTSTORE_TYPE");
    }

    public String getJsseKeystoreType() throws MgmtException
    {
      return getStringAttribute("JSSE_KEYSTORE_TYPE");
    }

    public void setJsseKeystoreType(String value) throws MgmtException
    {
      setStringAttribute("JSSE_KEYSTORE_TYPE", value);
    }

    public IMgmtAttributeMetaData getJsseKeystoreTypeMetaData() throws MgmtException
    {
      return getAttributeMetaData("JSSE_KEYSTORE_TYPE");
    }

    /**
     * The alias has a fallback, so a caller can use null to mean no specific alias without
     * catching an exception.
     */
    public String getJsseKeystoreAlias() throws MgmtException
    {
      return getStringAttribute("JSSE_KEYSTORE_ALIAS");
    }

    public String getJsseKeystoreAlias(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("JSSE_KEYSTORE_ALIAS");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setJsseKeystoreAlias(String value) throws MgmtException
    {
      setStringAttribute("JSSE_KEYSTORE_ALIAS", value);
    }

    public IMgmtAttributeMetaData getJsseKeystoreAliasMetaData() throws MgmtException
    {
      return getAttributeMetaData("JSSE_KEYSTORE_ALIAS");
    }

    public String getJsseTruststoreLocation() throws MgmtException
    {
      return getStringAttribute("JSSE_TRUSTSTORE_LOCATION");
    }

    public String getJsseTruststoreLocation(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("JSSE_TRUSTSTORE_LOCATION");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setJsseTruststoreLocation(String value) throws MgmtException
    {
      setStringAttribute("JSSE_TRUSTSTORE_LOCATION", value);
    }

    public IMgmtAttributeMetaData getJsseTruststoreLocationMetaData() throws MgmtException
    {
      return getAttributeMetaData("JSSE_TRUSTSTORE_LOCATION");
    }
  }

  /**
   * One CA entry in a CaListType: two long cache timings and an LDAP DN String, none with
   * fallbacks.
   */
  public static class AbstractCaType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractCaType
  {
    public AbstractCaType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }

    /**
     * Cache lifetime and refresh time are independent longs. No ordering between them is checked
     * here.
     */
    public long getMaxCacheLifetime() throws MgmtException
    {
      return getLongAttribute("MAX_CACHE_LIFETIME");
    }

    public void setMaxCacheLifetime(long value) throws MgmtException
    {
      setLongAttribute("MAX_CACHE_LIFETIME", value);
    }

    public IMgmtAttributeMetaData getMaxCacheLifetimeMetaData() throws MgmtException
    {
      return getAttributeMetaData("MAX_CACHE_LIFETIME");
    }

    public long getPeriodicCacheRefreshTime() throws MgmtException
    {
      return getLongAttribute("PERIODIC_CACHE_REFRESH_TIME");
    }

    public void setPeriodicCacheRefreshTime(long value) throws MgmtException
    {
      setLongAttribute("PERIODIC_CACHE_REFRESH_TIME", value);
    }

    public IMgmtAttributeMetaData getPeriodicCacheRefreshTimeMetaData() throws MgmtException
    {
      return getAttributeMetaData("PERIODIC_CACHE_REFRESH_TIME");
    }

    public String getLdapDn() throws MgmtException
    {
      return getStringAttribute("LDAP_DN");
    }

    public void setLdapDn(String value) throws MgmtException
    {
      setStringAttribute("LDAP_DN", value);
    }

    public IMgmtAttributeMetaData getLdapDnMetaData() throws MgmtException
    {
      return getAttributeMetaData("LDAP_DN");
    }
  }

  /**
   * The largest group. Besides its SSL scalars it owns four replaceable sub-groups (backup and
   * primary LDAP connections, the JSSE parameters and the CA list), each with its own get, set,
   * create and metadata methods keyed by the same name.
   */
  public static class AbstractSslParametersType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractSslParametersType
  {
    public AbstractSslParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }

    /**
     * CRL checking has no fallback overload, unlike most of the SSL Strings below.
     */
    public boolean getDoCrlChecking() throws MgmtException
    {
      return getBooleanAttribute("DO_CRL_CHECKING");
    }

    public void setDoCrlChecking(boolean value) throws MgmtException
    {
      setBooleanAttribute("DO_CRL_CHECKING", value);
    }

    public IMgmtAttributeMetaData getDoCrlCheckingMetaData() throws MgmtException
    {
      return getAttributeMetaData("DO_CRL_CHECKING");
    }

    public String getSslCaCertificatesDir() throws MgmtException
    {
      return getStringAttribute("SSL_CA_CERTIFICATES_DIR");
    }

    public String getSslCaCertificatesDir(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("SSL_CA_CERTIFICATES_DIR");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setSslCaCertificatesDir(String value) throws MgmtException
    {
      setStringAttribute("SSL_CA_CERTIFICATES_DIR", value);
    }

    public IMgmtAttributeMetaData getSslCaCertificatesDirMetaData() throws MgmtException
    {
      return getAttributeMetaData("SSL_CA_CERTIFICATES_DIR");
    }

    public String getSslCipherSuites() throws MgmtException
    {
      return getStringAttribute("SSL_CIPHER_SUITES");
    }

    public String getSslCipherSuites(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("SSL_CIPHER_SUITES");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setSslCipherSuites(String value) throws MgmtException
    {
      setStringAttribute("SSL_CIPHER_SUITES", value);
    }

    public IMgmtAttributeMetaData getSslCipherSuitesMetaData() throws MgmtException
    {
      return getAttributeMetaData("SSL_CIPHER_SUITES");
    }

    public String getSslCertificateChain() throws MgmtException
    {
      return getStringAttribute("SSL_CERTIFICATE_CHAIN");
    }

    /**
     * Returns the certificate chain as a String. Its form is held separately under
     * SSL_CERTIFICATE_CHAIN_FORM, and this getter does not interpret it.
     */
    public String getSslCertificateChain(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("SSL_CERTIFICATE_CHAIN");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setSslCertificateChain(String value) throws MgmtException
    {
      setStringAttribute("SSL_CERTIFICATE_CHAIN", value);
    }

    public IMgmtAttributeMetaData getSslCertificateChainMetaData() throws MgmtException
    {
      return getAttributeMetaData("SSL_CERTIFICATE_CHAIN");
    }

    public String getSslPrivateKeyPassword() throws MgmtException
    {
      return getStringAttribute("SSL_PRIVATE_KEY_PASSWORD");
    }

    public String getSslPrivateKeyPassword(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("SSL_PRIVATE_KEY_PASSWORD");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setSslPrivateKeyPassword(String value) throws MgmtException
    {
      setStringAttribute("SSL_PRIVATE_KEY_PASSWORD", value);
    }

    public IMgmtAttributeMetaData getSslPrivateKeyPasswordMetaData() throws MgmtException
    {
      return getAttributeMetaData("SSL_PRIVATE_KEY_PASSWORD");
    }

    public boolean getSslClientAuthentication() throws MgmtException
    {
      return getBooleanAttribute("SSL_CLIENT_AUTHENTICATION");
    }

    /**
     * For example, getSslClientAuthentication(false) returns false if the attribute was never
     * stored. The fallback is not saved.
     */
    public boolean getSslClientAuthentication(boolean defValue) throws MgmtException
    {
      try
      {
        return getBooleanAttribute("SSL_CLIENT_AUTHENTICATION");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setSslClientAuthentication(boolean value) throws MgmtException
    {
      setBooleanAttribute("SSL_CLIENT_AUTHENTICATION", value);
    }

    public IMgmtAttributeMetaData getSslClientAuthenticationMetaData() throws MgmtException
    {
      return getAttributeMetaData("SSL_CLIENT_AUTHENTICATION");
    }

    public String getSslCertificateChainForm() throws MgmtException
    {
      return getStringAttribute("SSL_CERTIFICATE_CHAIN_FORM");
    }

    public String getSslCertificateChainForm(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("SSL_CERTIFICATE_CHAIN_FORM");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setSslCertificateChainForm(String value) throws MgmtException
    {
      setStringAttribute("SSL_CERTIFICATE_CHAIN_FORM", value);
    }

    public IMgmtAttributeMetaData getSslCertificateChainFormMetaData() throws MgmtException
    {
      return getAttributeMetaData("SSL_CERTIFICATE_CHAIN_FORM");
    }

    /**
     * The private key and its password are separate attributes, both read as raw Strings with
     * their own fallback overloads.
     */
    public String getSslPrivateKey() throws MgmtException
    {
      return getStringAttribute("SSL_PRIVATE_KEY");
    }

    public String getSslPrivateKey(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("SSL_PRIVATE_KEY");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setSslPrivateKey(String value) throws MgmtException
    {
      setStringAttribute("SSL_PRIVATE_KEY", value);
    }

    public IMgmtAttributeMetaData getSslPrivateKeyMetaData() throws MgmtException
    {
      return getAttributeMetaData("SSL_PRIVATE_KEY");
    }

    /**
     * Shares the LdapConnectionType class with the primary slot, so only the name passed in
     * distinguishes backup from primary.
     */
    public IBrokerBean.ILdapConnectionType getBackupLdapServerConnectionProperties() throws MgmtException
    {
      return new BrokerBean.LdapConnectionType(this, "BACKUP_LDAP_SERVER_CONNECTION_PROPERTIES", false);
    }

    /**
     * Stores through the sub-bean superclass's setAttribute, so the backup connection is replaced
     * on this SSL group.
     */
    public void setBackupLdapServerConnectionProperties(IBrokerBean.ILdapConnectionType value) throws MgmtException
    {
      super.setAttribute("BACKUP_LDAP_SERVER_CONNECTION_PROPERTIES", value);
    }

    public IBrokerBean.ILdapConnectionType createBackupLdapServerConnectionProperties() throws MgmtException
    {
      return new BrokerBean.LdapConnectionType(this, "BACKUP_LDAP_SERVER_CONNECTION_PROPERTIES", true);
    }

    public IMgmtAttributeMetaData getBackupLdapServerConnectionPropertiesMetaData() throws MgmtException
    {
      return getAttributeMetaData("BACKUP_LDAP_SERVER_CONNECTION_PROPERTIES");
    }

    /**
     * Wraps the CA list map with isNew false. Entries are then reached through its getItem and
     * addItem methods.
     */
    public IBrokerBean.ICaListType getCaList() throws MgmtException
    {
      return new BrokerBean.CaListType(this, "CA_LIST", false);
    }

    public void setCaList(IBrokerBean.ICaListType value) throws MgmtException
    {
      super.setAttribute("CA_LIST", value);
    }

    /**
     * A new-flagged CA list wrapper, typed to fit setCaList.
     */
    public IBrokerBean.ICaListType createCaList() throws MgmtException
    {
      return new BrokerBean.CaListType(this, "CA_LIST", true);
    }

    public IMgmtAttributeMetaData getCaListMetaData() throws MgmtException
    {
      return getAttributeMetaData("CA_LIST");
    }

    /**
     * Provider class name as a String with no fallback. It is not loaded or checked here.
     */
    public String getSslProviderClass() throws MgmtException
    {
      return getStringAttribute("SSL_PROVIDER_CLASS");
    }

    public void setSslProviderClass(String value) throws MgmtException
    {
      setStringAttribute("SSL_PROVIDER_CLASS", value);
    }

    public IMgmtAttributeMetaData getSslProviderClassMetaData() throws MgmtException
    {
      return getAttributeMetaData("SSL_PROVIDER_CLASS");
    }

    /**
     * This JSSE group hangs directly off the SSL parameters and is separate from the one inside
     * each LDAP connection.
     */
    public IBrokerBean.IJsseParametersType getJsseParameters() throws MgmtException
    {
      return new BrokerBean.JsseParametersType(this, "JSSE_PARAMETERS", false);
    }

    public void setJsseParameters(IBrokerBean.IJsseParametersType value) throws MgmtException
    {
      super.setAttribute("JSSE_PARAMETERS", value);
    }

    public IBrokerBean.IJsseParametersType createJsseParameters() throws MgmtException
    {
      return new BrokerBean.JsseParametersType(this, "JSSE_PARAMETERS", true);
    }

    public IMgmtAttributeMetaData getJsseParametersMetaData() throws MgmtException
    {
      return getAttributeMetaData("JSSE_PARAMETERS");
    }

    /**
     * Same construction as the backup slot, but under PRIMARY_LDAP_SERVER_CONNECTION_PROPERTIES.
     */
    public IBrokerBean.ILdapConnectionType getPrimaryLdapServerConnectionProperties() throws MgmtException
    {
      return new BrokerBean.LdapConnectionType(this, "PRIMARY_LDAP_SERVER_CONNECTION_PROPERTIES", false);
    }

    public void setPrimaryLdapServerConnectionProperties(IBrokerBean.ILdapConnectionType value) throws MgmtException
    {
      super.setAttribute("PRIMARY_LDAP_SERVER_CONNECTION_PROPERTIES", value);
    }

    public IBrokerBean.ILdapConnectionType createPrimaryLdapServerConnectionProperties() throws MgmtException
    {
      return new BrokerBean.LdapConnectionType(this, "PRIMARY_LDAP_SERVER_CONNECTION_PROPERTIES", true);
    }

    public IMgmtAttributeMetaData getPrimaryLdapServerConnectionPropertiesMetaData() throws MgmtException
    {
      return getAttributeMetaData("PRIMARY_LDAP_SERVER_CONNECTION_PROPERTIES");
    }
  }

  /**
   * The SSL group itself is read-only at broker level. Its inner groups are replaced through the
   * wrapper's own set methods.
   */
  public IBrokerBean.ISslParametersType getBrokerSslParameters() throws MgmtException
  {
    return new BrokerBean.SslParametersType(this, "BROKER_SSL_PARAMETERS", false);
  }

  public IMgmtAttributeMetaData getBrokerSslParametersMetaData() throws MgmtException
  {
    return getAttributeMetaData("BROKER_SSL_PARAMETERS");
  }

  /**
   * Two int sizes and a flow-to-disk flag, none with fallbacks.
   */
  public static class AbstractPubSubParametersType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractPubSubParametersType
  {
    public AbstractPubSubParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }

    public int getMaxTopicDbSize() throws MgmtException
    {
      return getIntegerAttribute("MAX_TOPIC_DB_SIZE");
    }

    public void setMaxTopicDbSize(int value) throws MgmtException
    {
      setIntegerAttribute("MAX_TOPIC_DB_SIZE", value);
    }

    public IMgmtAttributeMetaData getMaxTopicDbSizeMetaData() throws MgmtException
    {
      return getAttributeMetaData("MAX_TOPIC_DB_SIZE");
    }

    public int getPsDbQueueSize() throws MgmtException
    {
      return getIntegerAttribute("PS_DB_QUEUE_SIZE");
    }

    public void setPsDbQueueSize(int value) throws MgmtException
    {
      setIntegerAttribute("PS_DB_QUEUE_SIZE", value);
    }

    public IMgmtAttributeMetaData getPsDbQueueSizeMetaData() throws MgmtException
    {
      return getAttributeMetaData("PS_DB_QUEUE_SIZE");
    }

    public boolean getFlowToDisk() throws MgmtException
    {
      return getBooleanAttribute("FLOW_TO_DISK");
    }

    public void setFlowToDisk(boolean value) throws MgmtException
    {
      setBooleanAttribute("FLOW_TO_DISK", value);
    }

    public IMgmtAttributeMetaData getFlowToDiskMetaData() throws MgmtException
    {
      return getAttributeMetaData("FLOW_TO_DISK");
    }
  }

  /**
   * Note the lower-case "sub" in this getter's name, which does not change the key: it stays
   * BROKER_PUBSUB_PARAMETERS, matching its metadata getter.
   */
  public IBrokerBean.IPubSubParametersType getBrokerPubsubParameters() throws MgmtException
  {
    return new BrokerBean.PubSubParametersType(this, "BROKER_PUBSUB_PARAMETERS", false);
  }

  public IMgmtAttributeMetaData getBrokerPubsubParametersMetaData() throws MgmtException
  {
    return getAttributeMetaData("BROKER_PUBSUB_PARAMETERS");
  }

  /**
   * Connection tuning. Of its four attributes, only MAX_CONNECTIONS and DOMAIN_SUFFIX_SEARCH_ORDER
   * have fallback overloads.
   */
  public static class AbstractTuningParametersType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractTuningParametersType
  {
    public AbstractTuningParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }

    public boolean getTcpNodelay() throws MgmtException
    {
      return getBooleanAttribute("TCP_NODELAY");
    }

    public void setTcpNodelay(boolean value) throws MgmtException
    {
      setBooleanAttribute("TCP_NODELAY", value);
    }

    public IMgmtAttributeMetaData getTcpNodelayMetaData() throws MgmtException
    {
      return getAttributeMetaData("TCP_NODELAY");
    }

    /**
     * A long timeout, unlike the int connection limit below.
     */
    public long getClientReconnectTimeout() throws MgmtException
    {
      return getLongAttribute("CLIENT_RECONNECT_TIMEOUT");
    }

    public void setClientReconnectTimeout(long value) throws MgmtException
    {
      setLongAttribute("CLIENT_RECONNECT_TIMEOUT", value);
    }

    public IMgmtAttributeMetaData getClientReconnectTimeoutMetaData() throws MgmtException
    {
      return getAttributeMetaData("CLIENT_RECONNECT_TIMEOUT");
    }

    public int getMaxConnections() throws MgmtException
    {
      return getIntegerAttribute("MAX_CONNECTIONS");
    }

    /**
     * For example, getMaxConnections(100) returns 100 when MAX_CONNECTIONS is absent. A stored 0
     * is returned as 0, since only a missing attribute triggers the fallback.
     */
    public int getMaxConnections(int defValue) throws MgmtException
    {
      try
      {
        return getIntegerAttribute("MAX_CONNECTIONS");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setMaxConnections(int value) throws MgmtException
    {
      setIntegerAttribute("MAX_CONNECTIONS", value);
    }

    public IMgmtAttributeMetaData getMaxConnectionsMetaData() throws MgmtException
    {
      return getAttributeMetaData("MAX_CONNECTIONS");
    }

    /**
     * The search order is a single String. Splitting it into individual suffixes is left to the
     * consumer.
     */
    public String getDomainSuffixSearchOrder() throws MgmtException
    {
      return getStringAttribute("DOMAIN_SUFFIX_SEARCH_ORDER");
    }

    public String getDomainSuffixSearchOrder(String defValue) throws MgmtException
    {
      try
      {
        return getStringAttribute("DOMAIN_SUFFIX_SEARCH_ORDER");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setDomainSuffixSearchOrder(String value) throws MgmtException
    {
      setStringAttribute("DOMAIN_SUFFIX_SEARCH_ORDER", value);
    }

    public IMgmtAttributeMetaData getDomainSuffixSearchOrderMetaData() throws MgmtException
    {
      return getAttributeMetaData("DOMAIN_SUFFIX_SEARCH_ORDER");
    }
  }

  /**
   * The getter is named after connection tuning, and the key matches:
   * CONNECTION_TUNING_PARAMETERS.
   */
  public IBrokerBean.ITuningParametersType getConnectionTuningParameters() throws MgmtException
  {
    return new BrokerBean.TuningParametersType(this, "CONNECTION_TUNING_PARAMETERS", false);
  }

  public IMgmtAttributeMetaData getConnectionTuningParametersMetaData() throws MgmtException
  {
    return getAttributeMetaData("CONNECTION_TUNING_PARAMETERS");
  }

  /**
   * An evaluation-mode flag with a fallback overload and a control number String without one.
   */
  public static class AbstractProductInformationType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractProductInformationType
  {
    public AbstractProductInformationType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }

    public boolean getEvaluationMode() throws MgmtException
    {
      return getBooleanAttribute("EVALUATION_MODE");
    }

    /**
     * Returns defValue only on AttributeNotFoundException. Other failures propagate to the caller.
     */
    public boolean getEvaluationMode(boolean defValue) throws MgmtException
    {
      try
      {
        return getBooleanAttribute("EVALUATION_MODE");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setEvaluationMode(boolean value) throws MgmtException
    {
      setBooleanAttribute("EVALUATION_MODE", value);
    }

    public IMgmtAttributeMetaData getEvaluationModeMetaData() throws MgmtException
    {
      return getAttributeMetaData("EVALUATION_MODE");
    }

    /**
     * The control number is a String, so any leading zeros or letters are kept exactly as stored.
     */
    public String getControlNumber() throws MgmtException
    {
      return getStringAttribute("CONTROL_NUMBER");
    }

    public void setControlNumber(String value) throws MgmtException
    {
      setStringAttribute("CONTROL_NUMBER", value);
    }

    public IMgmtAttributeMetaData getControlNumberMetaData() throws MgmtException
    {
      return getAttributeMetaData("CONTROL_NUMBER");
    }
  }

  public IBrokerBean.IProductInformationType getProductInformation() throws MgmtException
  {
    return new BrokerBean.ProductInformationType(this, "PRODUCT_INFORMATION", false);
  }

  public IMgmtAttributeMetaData getProductInformationMetaData() throws MgmtException
  {
    return getAttributeMetaData("PRODUCT_INFORMATION");
  }

  /**
   * Four int settings, none with fallbacks: an idle timeout, a buffer size and separate primary
   * and secondary thread counts.
   */
  public static class AbstractTxnParametersType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractTxnParametersType
  {
    public AbstractTxnParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }

    public int getTxnIdleTimeout() throws MgmtException
    {
      return getIntegerAttribute("TXN_IDLE_TIMEOUT");
    }

    public void setTxnIdleTimeout(int value) throws MgmtException
    {
      setIntegerAttribute("TXN_IDLE_TIMEOUT", value);
    }

    public IMgmtAttributeMetaData getTxnIdleTimeoutMetaData() throws MgmtException
    {
      return getAttributeMetaData("TXN_IDLE_TIMEOUT");
    }

    /**
     * Primary and secondary thread counts are independent attributes. No combined limit is applied
     * here.
     */
    public int getTxnSecondaryThreads() throws MgmtException
    {
      return getIntegerAttribute("TXN_SECONDARY_THREADS");
    }

    public void setTxnSecondaryThreads(int value) throws MgmtException
    {
      setIntegerAttribute("TXN_SECONDARY_THREADS", value);
    }

    public IMgmtAttributeMetaData getTxnSecondaryThreadsMetaData() throws MgmtException
    {
      return getAttributeMetaData("TXN_SECONDARY_THREADS");
    }

    public int getTxnBufferSize() throws MgmtException
    {
      return getIntegerAttribute("TXN_BUFFER_SIZE");
    }

    public void setTxnBufferSize(int value) throws MgmtException
    {
      setIntegerAttribute("TXN_BUFFER_SIZE", value);
    }

    public IMgmtAttributeMetaData getTxnBufferSizeMetaData() throws MgmtException
    {
      return getAttributeMetaData("TXN_BUFFER_SIZE");
    }

    public int getTxnPrimaryThreads() throws MgmtException
    {
      return getIntegerAttribute("TXN_PRIMARY_THREADS");
    }

    public void setTxnPrimaryThreads(int value) throws MgmtException
    {
      setIntegerAttribute("TXN_PRIMARY_THREADS", value);
    }

    public IMgmtAttributeMetaData getTxnPrimaryThreadsMetaData() throws MgmtException
    {
      return getAttributeMetaData("TXN_PRIMARY_THREADS");
    }
  }

  /**
   * The transaction group is read-only at broker level, with no set or create method.
   */
  public IBrokerBean.ITxnParametersType getBrokerTxnParameters() throws MgmtException
  {
    return new BrokerBean.TxnParametersType(this, "BROKER_TXN_PARAMETERS", false);
  }

  public IMgmtAttributeMetaData getBrokerTxnParametersMetaData() throws MgmtException
  {
    return getAttributeMetaData("BROKER_TXN_PARAMETERS");
  }

  /**
   * The JMSX user id flag has a fallback overload, but ENABLE_SECURITY does not.
   */
  public static class AbstractSecurityParametersType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractSecurityParametersType
  {
    public AbstractSecurityParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }

    public boolean getSetJmsxuserid() throws MgmtException
    {
      return getBooleanAttribute("SET_JMSXUSERID");
    }

    /**
     * For example, getSetJmsxuserid(false) yields false when SET_JMSXUSERID was never stored.
     */
    public boolean getSetJmsxuserid(boolean defValue) throws MgmtException
    {
      try
      {
        return getBooleanAttribute("SET_JMSXUSERID");
      }
      catch (AttributeNotFoundException ex)
      {
        return defValue;
      }
    }

    public void setSetJmsxuserid(boolean value) throws MgmtException
    {
      setBooleanAttribute("SET_JMSXUSERID", value);
    }

    public IMgmtAttributeMetaData getSetJmsxuseridMetaData() throws MgmtException
    {
      return getAttributeMetaData("SET_JMSXUSERID");
    }

    /**
     * Plain boolean read. Whether a missing value throws or defaults depends on
     * getBooleanAttribute.
     */
    public boolean getEnableSecurity() throws MgmtException
    {
      return getBooleanAttribute("ENABLE_SECURITY");
    }

    public void setEnableSecurity(boolean value) throws MgmtException
    {
      setBooleanAttribute("ENABLE_SECURITY", value);
    }

    public IMgmtAttributeMetaData getEnableSecurityMetaData() throws MgmtException
    {
      return getAttributeMetaData("ENABLE_SECURITY");
    }
  }

  public IBrokerBean.ISecurityParametersType getBrokerSecurityParameters() throws MgmtException
  {
    return new BrokerBean.SecurityParametersType(this, "BROKER_SECURITY_PARAMETERS", false);
  }

  public IMgmtAttributeMetaData getBrokerSecurityParametersMetaData() throws MgmtException
  {
    return getAttributeMetaData("BROKER_SECURITY_PARAMETERS");
  }

  /**
   * Queue settings: a long cleanup interval, three ints and a cleanup switch. No fallbacks, and no
   * check ties the interval to the switch.
   */
  public static class AbstractQueueParametersType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractQueueParametersType
  {
    public AbstractQueueParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }

    /**
     * Only the cleanup interval is a long. The two queue sizes and the delivery thread count are
     * ints.
     */
    public long getQueueCleanupInterval() throws MgmtException
    {
      return getLongAttribute("QUEUE_CLEANUP_INTERVAL");
    }

    public void setQueueCleanupInterval(long value) throws MgmtException
    {
      setLongAttribute("QUEUE_CLEANUP_INTERVAL", value);
    }

    public IMgmtAttributeMetaData getQueueCleanupIntervalMetaData() throws MgmtException
    {
      return getAttributeMetaData("QUEUE_CLEANUP_INTERVAL");
    }

    public int getMaxTemporaryQueueSize() throws MgmtException
    {
      return getIntegerAttribute("MAX_TEMPORARY_QUEUE_SIZE");
    }

    public void setMaxTemporaryQueueSize(int value) throws MgmtException
    {
      setIntegerAttribute("MAX_TEMPORARY_QUEUE_SIZE", value);
    }

    public IMgmtAttributeMetaData getMaxTemporaryQueueSizeMetaData() throws MgmtException
    {
      return getAttributeMetaData("MAX_TEMPORARY_QUEUE_SIZE");
    }

    public int getQueueDeliveryThreads() throws MgmtException
    {
      return getIntegerAttribute("QUEUE_DELIVERY_THREADS");
    }

    public void setQueueDeliveryThreads(int value) throws MgmtException
    {
      setIntegerAttribute("QUEUE_DELIVERY_THREADS", value);
    }

    public IMgmtAttributeMetaData getQueueDeliveryThreadsMetaData() throws MgmtException
    {
      return getAttributeMetaData("QUEUE_DELIVERY_THREADS");
    }

    public int getPtpDbQueueSize() throws MgmtException
    {
      return getIntegerAttribute("PTP_DB_QUEUE_SIZE");
    }

    public void setPtpDbQueueSize(int value) throws MgmtException
    {
      setIntegerAttribute("PTP_DB_QUEUE_SIZE", value);
    }

    public IMgmtAttributeMetaData getPtpDbQueueSizeMetaData() throws MgmtException
    {
      return getAttributeMetaData("PTP_DB_QUEUE_SIZE");
    }

    public boolean getEnableQueueCleanup() throws MgmtException
    {
      return getBooleanAttribute("ENABLE_QUEUE_CLEANUP");
    }

    public void setEnableQueueCleanup(boolean value) throws MgmtException
    {
      setBooleanAttribute("ENABLE_QUEUE_CLEANUP", value);
    }

    public IMgmtAttributeMetaData getEnableQueueCleanupMetaData() throws MgmtException
    {
      return getAttributeMetaData("ENABLE_QUEUE_CLEANUP");
    }
  }

  public IBrokerBean.IQueueParametersType getBrokerQueueParameters() throws MgmtException
  {
    return new BrokerBean.QueueParametersType(this, "BROKER_QUEUE_PARAMETERS", false);
  }

  public IMgmtAttributeMetaData getBrokerQueueParametersMetaData() throws MgmtException
  {
    return getAttributeMetaData("BROKER_QUEUE_PARAMETERS");
  }

  /**
   * Declares only a constructor. Its contents come from the superclass or from BrokerBean's
   * subclass.
   */
  public static class AbstractDebugParametersType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractDebugParametersType
  {
    public AbstractDebugParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }
  }

  /**
   * Reads DEBUG_PARAMETERS as an existing group, with isNew false.
   */
  public IBrokerBean.IDebugParametersType getDebugParameters() throws MgmtException
  {
    return new BrokerBean.DebugParametersType(this, "DEBUG_PARAMETERS", false);
  }

  /**
   * Replaces the debug group through MgmtBeanBase's setAttribute.
   */
  public void setDebugParameters(IBrokerBean.IDebugParametersType value) throws MgmtException
  {
    super.setAttribute("DEBUG_PARAMETERS", value);
  }

  /**
   * A new-flagged debug wrapper, typed for setDebugParameters.
   */
  public IBrokerBean.IDebugParametersType createDebugParameters() throws MgmtException
  {
    return new BrokerBean.DebugParametersType(this, "DEBUG_PARAMETERS", true);
  }

  public IMgmtAttributeMetaData getDebugParametersMetaData() throws MgmtException
  {
    return getAttributeMetaData("DEBUG_PARAMETERS");
  }

  /**
   * A BigDecimal notify factor and an int monitor interval used as the client default. Neither has
   * a fallback.
   */
  public static class AbstractNotificationParametersType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractNotificationParametersType
  {
    public AbstractNotificationParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }

    /**
     * BigDecimal, like RECOVERY_LOG_NOTIFY_FACTOR, so decimal factors keep their exact scale
     * between set and get.
     */
    public BigDecimal getDmqNotifyFactor() throws MgmtException
    {
      return getBigDecimalAttribute("DMQ_NOTIFY_FACTOR");
    }

    public void setDmqNotifyFactor(BigDecimal value) throws MgmtException
    {
      setBigDecimalAttribute("DMQ_NOTIFY_FACTOR", value);
    }

    public IMgmtAttributeMetaData getDmqNotifyFactorMetaData() throws MgmtException
    {
      return getAttributeMetaData("DMQ_NOTIFY_FACTOR");
    }

    public int getClientDefaultFcMonitorInterval() throws MgmtException
    {
      return getIntegerAttribute("CLIENT_DEFAULT_FC_MONITOR_INTERVAL");
    }

    public void setClientDefaultFcMonitorInterval(int value) throws MgmtException
    {
      setIntegerAttribute("CLIENT_DEFAULT_FC_MONITOR_INTERVAL", value);
    }

    public IMgmtAttributeMetaData getClientDefaultFcMonitorIntervalMetaData() throws MgmtException
    {
      return getAttributeMetaData("CLIENT_DEFAULT_FC_MONITOR_INTERVAL");
    }
  }

  /**
   * Returns a new wrapper each call. This group has no setter or create method.
   */
  public IBrokerBean.INotificationParametersType getBrokerNotificationParameters() throws MgmtException
  {
    return new BrokerBean.NotificationParametersType(this, "BROKER_NOTIFICATION_PARAMETERS", false);
  }

  public IMgmtAttributeMetaData getBrokerNotificationParametersMetaData() throws MgmtException
  {
    return getAttributeMetaData("BROKER_NOTIFICATION_PARAMETERS");
  }

  /**
   * Read-only through this class: there is neither a setter nor a fallback overload for CLASSNAME,
   * only this getter and its metadata.
   */
  public String getClassname() throws MgmtException
  {
    return getStringAttribute("CLASSNAME");
  }

  public IMgmtAttributeMetaData getClassnameMetaData() throws MgmtException
  {
    return getAttributeMetaData("CLASSNAME");
  }

  /**
   * Six int settings covering pings, failure detection, connection and retry. None has a fallback,
   * and no relation between timeouts and intervals is enforced here.
   */
  public static class AbstractReplicationParametersType extends MgmtSubBeanBase implements IAbstractBrokerBean.IAbstractReplicationParametersType
  {
    public AbstractReplicationParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
      super(parent, name, isNew);
    }

    /**
     * Ping interval and ping timeout are separate attributes. This class does not require the
     * timeout to exceed the interval.
     */
    public int getPingInterval() throws MgmtException
    {
      return getIntegerAttribute("PING_INTERVAL");
    }

    public void setPingInterval(int value) throws MgmtException
    {
      setIntegerAttribute("PING_INTERVAL", value);
    }

    public IMgmtAttributeMetaData getPingIntervalMetaData() throws MgmtException
    {
      return getAttributeMetaData("PING_INTERVAL");
    }

    public boolean getReplicatePersistent() throws MgmtException
    {
      return getBooleanAttribute("REPLICATE_PERSISTENT");
    }

    public void setReplicatePersistent(boolean value) throws MgmtException
    {
      setBooleanAttribute("REPLICATE_PERSISTENT", value);
    }

    public IMgmtAttributeMetaData getReplicatePersistentMetaData() throws MgmtException
    {
      return getAttributeMetaData("REPLICATE_PERSISTENT");
    }

    public int getFailureDetectTimeout() throws MgmtException
    {
      return getIntegerAttribute("FAILURE_DETECT_TIMEOUT");
    }

    public void setFailureDetectTimeout(int value) throws MgmtException
    {
      setIntegerAttribute("FAILURE_DETECT_TIMEOUT", value);
    }

    public IMgmtAttributeMetaData getFailureDetectTimeoutMetaData() throws MgmtException
    {
      return getAttributeMetaData("FAILURE_DETECT_TIMEOUT");
    }

    public int getConnectTimeout() throws MgmtException
    {
      return getIntegerAttribute("CONNECT_TIMEOUT");
    }

    public void setConnectTimeout(int value) throws MgmtException
    {
      setIntegerAttribute("CONNECT_TIMEOUT", value);
    }

    public IMgmtAttributeMetaData getConnectTimeoutMetaData() throws MgmtException
    {
      return getAttributeMetaData("CONNECT_TIMEOUT");
    }

    public int getRetryInterval() throws MgmtException
    {
      return getIntegerAttribute("RETRY_INTERVAL");
    }

    public void setRetryInterval(int value) throws MgmtException
    {
      setIntegerAttribute("RETRY_INTERVAL", value);
    }

    public IMgmtAttributeMetaData getRetryIntervalMetaData() throws MgmtException
    {
      return getAttributeMetaData("RETRY_INTERVAL");
    }

    public int getPingTimeout() throws MgmtException
    {
      return getIntegerAttribute("PING_TIMEOUT");
    }

    public void setPingTimeout(int value) throws MgmtException
    {
      setIntegerAttribute("PING_TIMEOUT", value);
    }

    public IMgmtAttributeMetaData getPingTimeoutMetaData() throws MgmtException
    {
      return getAttributeMetaData("PING_TIMEOUT");
    }
  }

  /**
   * Reads the replication group as an existing one, with isNew false.
   */
  public IBrokerBean.IReplicationParametersType getBrokerReplicationParameters() throws MgmtException
  {
    return new BrokerBean.ReplicationParametersType(this, "BROKER_REPLICATION_PARAMETERS", false);
  }

  /**
   * One of the groups the broker can replace wholesale; it stores through super.setAttribute under
   * BROKER_REPLICATION_PARAMETERS.
   */
  public void setBrokerReplicationParameters(IBrokerBean.IReplicationParametersType value) throws MgmtException
  {
    super.setAttribute("BROKER_REPLICATION_PARAMETERS", value);
  }

  /**
   * Builds a new-flagged replication wrapper suited to setBrokerReplicationParameters.
   */
  public IBrokerBean.IReplicationParametersType createBrokerReplicationParameters() throws MgmtException
  {
    return new BrokerBean.ReplicationParametersType(this, "BROKER_REPLICATION_PARAMETERS", true);
  }

  public IMgmtAttributeMetaData getBrokerReplicationParametersMetaData() throws MgmtException
  {
    return getAttributeMetaData("BROKER_REPLICATION_PARAMETERS");
  }

  /**
   * Broker password on the top-level bean, returned exactly as getStringAttribute yields it.
   */
  public String getBrokerPassword() throws MgmtException
  {
    return getStringAttribute("BROKER_PASSWORD");
  }

  /**
   * For example, getBrokerPassword(null) returns null when BROKER_PASSWORD is absent, while other
   * MgmtExceptions still propagate.
   */
  public String getBrokerPassword(String defValue) throws MgmtException
  {
    try
    {
      return getStringAttribute("BROKER_PASSWORD");
    }
    catch (AttributeNotFoundException ex)
    {
      return defValue;
    }
  }

  public void setBrokerPassword(String value) throws MgmtException
  {
    setStringAttribute("BROKER_PASSWORD", value);
  }

  public IMgmtAttributeMetaData getBrokerPasswordMetaData() throws MgmtException
  {
    return getAttributeMetaData("BROKER_PASSWORD");
  }

  /**
   * Unlike the password, the broker name has no fallback overload, so a missing name surfaces
   * however getStringAttribute reports it.
   */
  public String getBrokerName() throws MgmtException
  {
    return getStringAttribute("BROKER_NAME");
  }

  public void setBrokerName(String value) throws MgmtException
  {
    setStringAttribute("BROKER_NAME", value);
  }

  public IMgmtAttributeMetaData getBrokerNameMetaData() throws MgmtException
  {
    return getAttributeMetaData("BROKER_NAME");
  }
}
