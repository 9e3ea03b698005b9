/*
 * Gives typed Java access to a broker's configuration, layered over the generic attribute store
 * that MgmtBeanBase, MgmtSubBeanBase and MgmtMapBase provide. Each scalar getter, setter and
 * metadata method forwards one fixed upper-case string to an inherited typed call such as
 * getStringAttribute or setIntegerAttribute, so that string literal, not the Java method name,
 * selects the stored value. Nested groups come back as wrapper objects: a get method constructs a
 * new BrokerBean wrapper around its parent with forCreation false, a create method does the same
 * with true, and a set method passes a wrapper to the inherited setAttribute. The static nested
 * classes each bundle the accessors for one group on a sub-bean or map base, and their
 * constructors take the same parent, name and flag triple that the get and create methods pass.
 * Overloads that take a default return it only when the lookup throws AttributeNotFoundException;
 * any other MgmtException still reaches the caller.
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
 * Holds no fields of its own, so every value lives in the inherited attribute store and these
 * methods keep no state between calls. Implementing IBrokerConstants puts that interface's
 * constants in scope, but the accessors below spell each key as a literal. Renaming a key
 * therefore means changing the getter, setter, default overload and metadata method of that
 * attribute together, or they will address different entries.
 */
public abstract class AbstractBrokerBean extends MgmtBeanBase
                                      implements 
                                              IBrokerConstants, 
                                              IBrokerBean {

	/**
	 * This is the only constructor, so any subclass must call it with a factory; there is no
	 * no-argument constructor for Java to target with an implicit super() call.
	 */
	public AbstractBrokerBean(MgmtBeanFactory factory)	{
		// The factory goes straight to MgmtBeanBase and nothing else is set up here, so the bean
		// starts in whatever state that base establishes.
		super(factory);
	}

/* BROKER_FAULT_TOLERANT_PARAMETERS */

	public IBrokerBean.IFTParametersType getBrokerFaultTolerantParameters() throws MgmtException {
		// Each call builds a new wrapper instead of returning a cached one, so two calls give
		// distinct objects and comparing them with == yields false. The false flag is the mode for
		// reading a group, in contrast to the create methods further down that pass true. This
		// group has no set or create method here, so it can be obtained but not replaced through
		// this class.
		return new BrokerBean.FTParametersType(this, "BROKER_FAULT_TOLERANT_PARAMETERS", false);
	}

	public IMgmtAttributeMetaData getBrokerFaultTolerantParametersMetaData() throws MgmtException {
		// Metadata is looked up by the same literal the getter hands to the wrapper; if the two
		// strings ever drift apart, the metadata would describe a different attribute from the one
		// the wrapper opens.
		return this.getAttributeMetaData("BROKER_FAULT_TOLERANT_PARAMETERS");
	}

/* BROKER_RECOVERY_LOG_PARAMETERS */

	public IBrokerBean.IRecoveryLogType getBrokerRecoveryLogParameters() throws MgmtException {
		// Same shape as the fault-tolerant getter: a new wrapper per call, opened with forCreation
		// false, and no setter or create method for the group.
		return new BrokerBean.RecoveryLogType(this, "BROKER_RECOVERY_LOG_PARAMETERS", false);
	}

	public IMgmtAttributeMetaData getBrokerRecoveryLogParametersMetaData() throws MgmtException {
		return this.getAttributeMetaData("BROKER_RECOVERY_LOG_PARAMETERS");
	}

/* DUPLICATE_DETECTION_PARAMETERS */

	public IBrokerBean.IDuplicateDetectionParametersType getDuplicateDetectionParameters() throws MgmtException {
		// Like every group getter here, it passes this as the parent object together with the
		// group's literal name and the creation flag, the same triple the nested classes'
		// constructors forward to their base.
		return new BrokerBean.DuplicateDetectionParametersType(this, "DUPLICATE_DETECTION_PARAMETERS", false);
	}

	public IMgmtAttributeMetaData getDuplicateDetectionParametersMetaData() throws MgmtException {
		return this.getAttributeMetaData("DUPLICATE_DETECTION_PARAMETERS");
	}

/* BROKER_CONNECTION_BUFFERS */

	public IBrokerBean.IConnectionBuffersType getBrokerConnectionBuffers() throws MgmtException {
		// No wrapper is cached, so callers reading several buffer sizes can hold one returned
		// wrapper rather than calling this getter repeatedly, which would allocate a new object
		// each time.
		return new BrokerBean.ConnectionBuffersType(this, "BROKER_CONNECTION_BUFFERS", false);
	}

	public IMgmtAttributeMetaData getBrokerConnectionBuffersMetaData() throws MgmtException {
		return this.getAttributeMetaData("BROKER_CONNECTION_BUFFERS");
	}

/* USE_DYNAMIC_HOST_BINDING */

	public boolean getUseDynamicHostBinding() throws MgmtException {
		// Returns a primitive boolean, so an unset value cannot come back as null; whatever
		// getBooleanAttribute does for a missing key reaches the caller unchanged, because this
		// attribute has no default-taking overload.
		return this.getBooleanAttribute("USE_DYNAMIC_HOST_BINDING");
	}

	public void setUseDynamicHostBinding(boolean value) throws MgmtException {
		// Nothing here checks the value; it goes straight to setBooleanAttribute under the same
		// key the getter reads, so a set followed by a get touches one attribute.
		this.setBooleanAttribute("USE_DYNAMIC_HOST_BINDING", value);
	}

	public IMgmtAttributeMetaData getUseDynamicHostBindingMetaData() throws MgmtException {
		return this.getAttributeMetaData("USE_DYNAMIC_HOST_BINDING");
	}

/* BROKER_DATABASE_PARAMETERS */

	public IBrokerBean.IDatabaseParametersType getBrokerDatabaseParameters() throws MgmtException {
		// Another read-only group handle, rebuilt on every call; values inside the group are
		// reached through the returned wrapper.
		return new BrokerBean.DatabaseParametersType(this, "BROKER_DATABASE_PARAMETERS", false);
	}

	public IMgmtAttributeMetaData getBrokerDatabaseParametersMetaData() throws MgmtException {
		return this.getAttributeMetaData("BROKER_DATABASE_PARAMETERS");
	}

/* ARCHIVE_NAME */

	public String getArchiveName() throws MgmtException {
		// Plain form: if the lookup throws AttributeNotFoundException, it reaches the caller, so
		// code that tolerates an absent archive name should use the overload below.
		return this.getStringAttribute("ARCHIVE_NAME");
	}

	/**
	 * Only AttributeNotFoundException is swallowed; any other MgmtException from the lookup still
	 * propagates. Example: with ARCHIVE_NAME absent, getArchiveName("none") returns "none"; with
	 * it stored as "a.jar", the same call returns "a.jar" and the default is ignored.
	 */
	public String getArchiveName(String defValue) throws MgmtException {
		// Needs no initializer: the try branch and the catch branch both assign it, which
		// satisfies Java's definite-assignment rule before the return.
		String value;
		try {
			value = this.getStringAttribute("ARCHIVE_NAME");
		} catch (AttributeNotFoundException e) {
			// A null default is returned as is, so passing null makes an absent attribute read as
			// null.
			value = defValue;
		}
		return value;
	}

	public void setArchiveName(String value) throws MgmtException {
		// Goes through this.setStringAttribute, a virtual call that a subclass override would
		// intercept; the group setters further down use super.setAttribute instead.
		this.setStringAttribute("ARCHIVE_NAME", value);
	}

	public IMgmtAttributeMetaData getArchiveNameMetaData() throws MgmtException {
		return this.getAttributeMetaData("ARCHIVE_NAME");
	}

/* METRICS */

	public IBrokerBean.IMetricsCollectionType getMetrics() throws MgmtException {
		// Unlike the groups above, METRICS also has a setter and a create method, so the whole
		// group can be supplied from outside as well as read.
		return new BrokerBean.MetricsCollectionType(this, "METRICS", false);
	}

	public void setMetrics(IBrokerBean.IMetricsCollectionType value) throws MgmtException {
		// Calling through super binds to the inherited setAttribute and skips any override of
		// setAttribute in subclasses of this class, whereas the scalar setters call through this
		// and are dispatched virtually.
		super.setAttribute("METRICS", value);
	}

	public IBrokerBean.IMetricsCollectionType createMetrics() throws MgmtException {
		// Same wrapper type as getMetrics but with forCreation true. The methods pair up as
		// create, populate the returned wrapper, then pass it to setMetrics; nothing in this class
		// keeps a reference to it, and each call yields a separate object.
		return new BrokerBean.MetricsCollectionType(this, "METRICS", true);
	}

	public IMgmtAttributeMetaData getMetricsMetaData() throws MgmtException {
		// Metadata for the whole METRICS group, keyed by the name shared with the get, set and
		// create methods.
		return this.getAttributeMetaData("METRICS");
	}

/* CLASSPATH */

	public String getClasspath() throws MgmtException {
		// The plain getter lets AttributeNotFoundException escape; the overload below offers a
		// fallback.
		return this.getStringAttribute("CLASSPATH");
	}

	/**
	 * Example: getClasspath("lib") returns "lib" when CLASSPATH is absent and the stored class
	 * path when it is present.
	 */
	public String getClasspath(String defValue) throws MgmtException {
		String value;
		try {
			// The try wraps only this single lookup, so the catch cannot mask an
			// AttributeNotFoundException raised anywhere else.
			value = this.getStringAttribute("CLASSPATH");
		} catch (AttributeNotFoundException e) {
			value = defValue;
		}
		return value;
	}

	public void setClasspath(String value) throws MgmtException {
		// Stores the string unchanged; nothing here checks its form before setStringAttribute
		// receives it.
		this.setStringAttribute("CLASSPATH", value);
	}

	public IMgmtAttributeMetaData getClasspathMetaData() throws MgmtException {
		return this.getAttributeMetaData("CLASSPATH");
	}

/* BROKER_CLUSTER_PARAMETERS */

	public IBrokerBean.IClusteringType getBrokerClusterParameters() throws MgmtException {
		// Read-only handle for the clustering group; no set or create method exists for it in this
		// class.
		return new BrokerBean.ClusteringType(this, "BROKER_CLUSTER_PARAMETERS", false);
	}

	public IMgmtAttributeMetaData getBrokerClusterParametersMetaData() throws MgmtException {
		return this.getAttributeMetaData("BROKER_CLUSTER_PARAMETERS");
	}

/* CONFIG_ELEMENT_REFERENCES */

	public IBrokerBean.IBrokerReferencesType getConfigElementReferences() throws MgmtException {
		// Opened like the other read-only groups; the references inside are read through the
		// returned wrapper, not through this bean.
		return new BrokerBean.BrokerReferencesType(this, "CONFIG_ELEMENT_REFERENCES", false);
	}

	public IMgmtAttributeMetaData getConfigElementReferencesMetaData() throws MgmtException {
		return this.getAttributeMetaData("CONFIG_ELEMENT_REFERENCES");
	}

/* BROKER_ROUTING_PARAMETERS */

	public IBrokerBean.IRoutingParametersType getBrokerRoutingParameters() throws MgmtException {
		// New wrapper per call with forCreation false; the routing group cannot be replaced
		// through this class.
		return new BrokerBean.RoutingParametersType(this, "BROKER_ROUTING_PARAMETERS", false);
	}

	public IMgmtAttributeMetaData getBrokerRoutingParametersMetaData() throws MgmtException {
		return this.getAttributeMetaData("BROKER_ROUTING_PARAMETERS");
	}

/* BROKER_TUNNELING_PARAMETERS */

	public IBrokerBean.ITunnelingParametersType getBrokerTunnelingParameters() throws MgmtException {
		// Read-only handle, same pattern as the routing group above.
		return new BrokerBean.TunnelingParametersType(this, "BROKER_TUNNELING_PARAMETERS", false);
	}

	public IMgmtAttributeMetaData getBrokerTunnelingParametersMetaData() throws MgmtException {
		return this.getAttributeMetaData("BROKER_TUNNELING_PARAMETERS");
	}

/* CIPHER_SUITE_INFO */

	public IBrokerBean.ICipherSuiteType getCipherSuiteInfo() throws MgmtException {
		// CIPHER_SUITE_INFO has the full get, set and create trio, like METRICS.
		return new BrokerBean.CipherSuiteType(this, "CIPHER_SUITE_INFO", false);
	}

	public void setCipherSuiteInfo(IBrokerBean.ICipherSuiteType value) throws MgmtException {
		// Goes through super, as every group setter in this class does, so an override of
		// setAttribute below this class is not invoked.
		super.setAttribute("CIPHER_SUITE_INFO", value);
	}

	public IBrokerBean.ICipherSuiteType createCipherSuiteInfo() throws MgmtException {
		// forCreation true marks a wrapper for a group being built; the filled wrapper is then
		// handed to setCipherSuiteInfo.
		return new BrokerBean.CipherSuiteType(this, "CIPHER_SUITE_INFO", true);
	}

	public IMgmtAttributeMetaData getCipherSuiteInfoMetaData() throws MgmtException {
		return this.getAttributeMetaData("CIPHER_SUITE_INFO");
	}

/* WS_SECURITY_PARAMETERS */

	public IBrokerBean.IWsSecurityType getWsSecurityParameters() throws MgmtException {
		// WS_SECURITY_PARAMETERS also has set and create methods, so it can be read, replaced or
		// built from scratch.
		return new BrokerBean.WsSecurityType(this, "WS_SECURITY_PARAMETERS", false);
	}

	public void setWsSecurityParameters(IBrokerBean.IWsSecurityType value) throws MgmtException {
		// The wrapper passed in is stored under WS_SECURITY_PARAMETERS by the inherited
		// setAttribute; no check on its content happens here.
		super.setAttribute("WS_SECURITY_PARAMETERS", value);
	}

	public IBrokerBean.IWsSecurityType createWsSecurityParameters() throws MgmtException {
		// Returns a wrapper in creation mode; each call yields a separate object.
		return new BrokerBean.WsSecurityType(this, "WS_SECURITY_PARAMETERS", true);
	}

	public IMgmtAttributeMetaData getWsSecurityParametersMetaData() throws MgmtException {
		return this.getAttributeMetaData("WS_SECURITY_PARAMETERS");
	}

/* WS_RM_PARAMETERS */

	public IBrokerBean.IWsRmType getWsRmParameters() throws MgmtException {
		// WS_RM_PARAMETERS follows the same get, set and create pattern as the security group
		// above.
		return new BrokerBean.WsRmType(this, "WS_RM_PARAMETERS", false);
	}

	public void setWsRmParameters(IBrokerBean.IWsRmType value) throws MgmtException {
		super.setAttribute("WS_RM_PARAMETERS", value);
	}

	public IBrokerBean.IWsRmType createWsRmParameters() throws MgmtException {
		return new BrokerBean.WsRmType(this, "WS_RM_PARAMETERS", true);
	}

	public IMgmtAttributeMetaData getWsRmParametersMetaData() throws MgmtException {
		return this.getAttributeMetaData("WS_RM_PARAMETERS");
	}

/* ACTIONAL_PARAMETERS */

	public IBrokerBean.IActionalParametersType getActionalParameters() throws MgmtException {
		// Get, set and create for this group differ only in the flag they pass or in delegating to
		// setAttribute; all three use the same literal key.
		return new BrokerBean.ActionalParametersType(this, "ACTIONAL_PARAMETERS", false);
	}

	public void setActionalParameters(IBrokerBean.IActionalParametersType value) throws MgmtException {
		super.setAttribute("ACTIONAL_PARAMETERS", value);
	}

	public IBrokerBean.IActionalParametersType createActionalParameters() throws MgmtException {
		// Creation-mode wrapper for the group; pair it with setActionalParameters once populated.
		return new BrokerBean.ActionalParametersType(this, "ACTIONAL_PARAMETERS", true);
	}

	public IMgmtAttributeMetaData getActionalParametersMetaData() throws MgmtException {
		return this.getAttributeMetaData("ACTIONAL_PARAMETERS");
	}

/* BROKER_SSL_PARAMETERS */

	public IBrokerBean.ISslParametersType getBrokerSslParameters() throws MgmtException {
		// Read-only handle, opened with forCreation false and rebuilt on every call.
		return new BrokerBean.SslParametersType(this, "BROKER_SSL_PARAMETERS", false);
	}

	public IMgmtAttributeMetaData getBrokerSslParametersMetaData() throws MgmtException {
		return this.getAttributeMetaData("BROKER_SSL_PARAMETERS");
	}

/* BROKER_PUBSUB_PARAMETERS */

	public IBrokerBean.IPubSubParametersType getBrokerPubsubParameters() throws MgmtException {
		// Read-only handle for the publish-subscribe group.
		return new BrokerBean.PubSubParametersType(this, "BROKER_PUBSUB_PARAMETERS", false);
	}

	public IMgmtAttributeMetaData getBrokerPubsubParametersMetaData() throws MgmtException {
		return this.getAttributeMetaData("BROKER_PUBSUB_PARAMETERS");
	}

/* CONNECTION_TUNING_PARAMETERS */

	public IBrokerBean.ITuningParametersType getConnectionTuningParameters() throws MgmtException {
		// Read-only handle for the connection tuning group.
		return new BrokerBean.TuningParametersType(this, "CONNECTION_TUNING_PARAMETERS", false);
	}

	public IMgmtAttributeMetaData getConnectionTuningParametersMetaData() throws MgmtException {
		return this.getAttributeMetaData("CONNECTION_TUNING_PARAMETERS");
	}

/* PRODUCT_INFORMATION */

	public IBrokerBean.IProductInformationType getProductInformation() throws MgmtException {
		// No setter or create method, so the product-information group is obtainable but not
		// replaceable through this class.
		return new BrokerBean.ProductInformationType(this, "PRODUCT_INFORMATION", false);
	}

	public IMgmtAttributeMetaData getProductInformationMetaData() throws MgmtException {
		return this.getAttributeMetaData("PRODUCT_INFORMATION");
	}

/* BROKER_TXN_PARAMETERS */

	public IBrokerBean.ITxnParametersType getBrokerTxnParameters() throws MgmtException {
		// Read-only handle for the transaction group.
		return new BrokerBean.TxnParametersType(this, "BROKER_TXN_PARAMETERS", false);
	}

	public IMgmtAttributeMetaData getBrokerTxnParametersMetaData() throws MgmtException {
		return this.getAttributeMetaData("BROKER_TXN_PARAMETERS");
	}

/* BROKER_SECURITY_PARAMETERS */

	public IBrokerBean.ISecurityParametersType getBrokerSecurityParameters() throws MgmtException {
		// Read-only handle for the security group.
		return new BrokerBean.SecurityParametersType(this, "BROKER_SECURITY_PARAMETERS", false);
	}

	public IMgmtAttributeMetaData getBrokerSecurityParametersMetaData() throws MgmtException {
		return this.getAttributeMetaData("BROKER_SECURITY_PARAMETERS");
	}

/* BROKER_QUEUE_PARAMETERS */

	public IBrokerBean.IQueueParametersType getBrokerQueueParameters() throws MgmtException {
		// Read-only handle for the queue group.
		return new BrokerBean.QueueParametersType(this, "BROKER_QUEUE_PARAMETERS", false);
	}

	public IMgmtAttributeMetaData getBrokerQueueParametersMetaData() throws MgmtException {
		return this.getAttributeMetaData("BROKER_QUEUE_PARAMETERS");
	}

/* DEBUG_PARAMETERS */

	public IBrokerBean.IDebugParametersType getDebugParameters() throws MgmtException {
		// Debug parameters can be replaced wholesale through setDebugParameters, unlike most
		// groups here.
		return new BrokerBean.DebugParametersType(this, "DEBUG_PARAMETERS", false);
	}

	public void setDebugParameters(IBrokerBean.IDebugParametersType value) throws MgmtException {
		super.setAttribute("DEBUG_PARAMETERS", value);
	}

	public IBrokerBean.IDebugParametersType createDebugParameters() throws MgmtException {
		// Creation-mode wrapper; populate it and pass it to setDebugParameters.
		return new BrokerBean.DebugParametersType(this, "DEBUG_PARAMETERS", true);
	}

	public IMgmtAttributeMetaData getDebugParametersMetaData() throws MgmtException {
		return this.getAttributeMetaData("DEBUG_PARAMETERS");
	}

/* BROKER_NOTIFICATION_PARAMETERS */

	public IBrokerBean.INotificationParametersType getBrokerNotificationParameters() throws MgmtException {
		// Read-only handle for the notification group.
		return new BrokerBean.NotificationParametersType(this, "BROKER_NOTIFICATION_PARAMETERS", false);
	}

	public IMgmtAttributeMetaData getBrokerNotificationParametersMetaData() throws MgmtException {
		return this.getAttributeMetaData("BROKER_NOTIFICATION_PARAMETERS");
	}

/* CLASSNAME */

	public String getClassname() throws MgmtException {
		// Read-only through this class: CLASSNAME has neither a setter nor a default-taking
		// overload, so an absent value surfaces as whatever getStringAttribute throws.
		return this.getStringAttribute("CLASSNAME");
	}

	public IMgmtAttributeMetaData getClassnameMetaData() throws MgmtException {
		return this.getAttributeMetaData("CLASSNAME");
	}

/* BROKER_REPLICATION_PARAMETERS */

	public IBrokerBean.IReplicationParametersType getBrokerReplicationParameters() throws MgmtException {
		// Replication parameters come with get, set and create methods.
		return new BrokerBean.ReplicationParametersType(this, "BROKER_REPLICATION_PARAMETERS", false);
	}

	public void setBrokerReplicationParameters(IBrokerBean.IReplicationParametersType value) throws MgmtException {
		// Replaces the whole replication group via the inherited setAttribute.
		super.setAttribute("BROKER_REPLICATION_PARAMETERS", value);
	}

	public IBrokerBean.IReplicationParametersType createBrokerReplicationParameters() throws MgmtException {
		// Creation-mode wrapper for building a replication group before passing it to
		// setBrokerReplicationParameters.
		return new BrokerBean.ReplicationParametersType(this, "BROKER_REPLICATION_PARAMETERS", true);
	}

	public IMgmtAttributeMetaData getBrokerReplicationParametersMetaData() throws MgmtException {
		return this.getAttributeMetaData("BROKER_REPLICATION_PARAMETERS");
	}

/* BROKER_PASSWORD */

	public String getBrokerPassword() throws MgmtException {
		// Returns the stored string as the attribute store gives it; this class applies no
		// transformation of its own.
		return this.getStringAttribute("BROKER_PASSWORD");
	}

	/**
	 * Same fallback contract as getArchiveName(String): only a missing attribute yields defValue.
	 */
	public String getBrokerPassword(String defValue) throws MgmtException {
		String value;
		try {
			value = this.getStringAttribute("BROKER_PASSWORD");
		} catch (AttributeNotFoundException e) {
			value = defValue;
		}
		return value;
	}

	public void setBrokerPassword(String value) throws MgmtException {
		this.setStringAttribute("BROKER_PASSWORD", value);
	}

	public IMgmtAttributeMetaData getBrokerPasswordMetaData() throws MgmtException {
		return this.getAttributeMetaData("BROKER_PASSWORD");
	}

/* BROKER_NAME */

	public String getBrokerName() throws MgmtException {
		// BROKER_NAME has no default overload, so callers cannot ask for a fallback; an absent
		// name surfaces as the lookup's exception.
		return this.getStringAttribute("BROKER_NAME");
	}

	public void setBrokerName(String value) throws MgmtException {
		// Writes under BROKER_NAME, the same key getBrokerName and its metadata accessor use.
		this.setStringAttribute("BROKER_NAME", value);
	}

	public IMgmtAttributeMetaData getBrokerNameMetaData() throws MgmtException {
		return this.getAttributeMetaData("BROKER_NAME");
	}



	/**
	 * Carries only a constructor, so its behaviour is entirely that of MgmtSubBeanBase plus
	 * whatever subclass builds on it.
	 */
	public static class AbstractFTParametersType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractFTParametersType {

		public AbstractFTParametersType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException	{
			// Parent, group name and creation flag go to MgmtSubBeanBase unchanged; the name is
			// the same literal the parent bean uses for this group's metadata lookup.
			super(parentObject, name, forCreation);
		}
	}

	/**
	 * Recovery-log group: a path, a notify factor, the XONCE_RECOVERY flag, block and queue sizes
	 * as int and a maximum file size as long. Only XONCE_RECOVERY has a default overload, so the
	 * other reads have no built-in fallback.
	 */
	public static class AbstractRecoveryLogType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractRecoveryLogType {

		public AbstractRecoveryLogType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException	{
			super(parentObject, name, forCreation);
		}

/* RECOVERY_LOG_PATH */

		public String getRecoveryLogPath() throws MgmtException {
			// No default overload; an absent path reaches the caller as the lookup's exception.
			return this.getStringAttribute("RECOVERY_LOG_PATH");
		}

		public void setRecoveryLogPath(String value) throws MgmtException {
			this.setStringAttribute("RECOVERY_LOG_PATH", value);
		}

		public IMgmtAttributeMetaData getRecoveryLogPathMetaData() throws MgmtException {
			return this.getAttributeMetaData("RECOVERY_LOG_PATH");
		}

/* RECOVERY_LOG_NOTIFY_FACTOR */

		public BigDecimal getRecoveryLogNotifyFactor() throws MgmtException {
			// BigDecimal keeps the factor's exact decimal digits, so 0.1 stays 0.1 rather than
			// becoming the nearest binary double.
			return this.getBigDecimalAttribute("RECOVERY_LOG_NOTIFY_FACTOR");
		}

		public void setRecoveryLogNotifyFactor(BigDecimal value) throws MgmtException {
			// BigDecimal.equals counts scale, so 0.5 and 0.50 differ by equals but match by
			// compareTo; use compareTo when checking whether the stored factor changed.
			this.setBigDecimalAttribute("RECOVERY_LOG_NOTIFY_FACTOR", value);
		}

		public IMgmtAttributeMetaData getRecoveryLogNotifyFactorMetaData() throws MgmtException {
			return this.getAttributeMetaData("RECOVERY_LOG_NOTIFY_FACTOR");
		}

/* XONCE_RECOVERY */

		public boolean getXonceRecovery() throws MgmtException {
			return this.getBooleanAttribute("XONCE_RECOVERY");
		}

		/**
		 * For a primitive boolean the default is the only way to tell absence apart:
		 * getXonceRecovery(true) returns true when the attribute is missing but false when false
		 * is stored.
		 */
		public boolean getXonceRecovery(boolean defValue) throws MgmtException {
			boolean value;
			try {
				value = this.getBooleanAttribute("XONCE_RECOVERY");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setXonceRecovery(boolean value) throws MgmtException {
			this.setBooleanAttribute("XONCE_RECOVERY", value);
		}

		public IMgmtAttributeMetaData getXonceRecoveryMetaData() throws MgmtException {
			return this.getAttributeMetaData("XONCE_RECOVERY");
		}

/* RECOVERY_LOG_BLOCK_SIZE */

		public int getRecoveryLogBlockSize() throws MgmtException {
			// Typed as int both ways, so block sizes above Integer.MAX_VALUE, 2147483647, cannot
			// be expressed here, unlike the long-typed maximum file size below.
			return this.getIntegerAttribute("RECOVERY_LOG_BLOCK_SIZE");
		}

		public void setRecoveryLogBlockSize(int value) throws MgmtException {
			this.setIntegerAttribute("RECOVERY_LOG_BLOCK_SIZE", value);
		}

		public IMgmtAttributeMetaData getRecoveryLogBlockSizeMetaData() throws MgmtException {
			return this.getAttributeMetaData("RECOVERY_LOG_BLOCK_SIZE");
		}

/* RECOVERY_LOG_QUEUE_SIZE */

		public int getRecoveryLogQueueSize() throws MgmtException {
			// Queue size is an int with no default overload.
			return this.getIntegerAttribute("RECOVERY_LOG_QUEUE_SIZE");
		}

		public void setRecoveryLogQueueSize(int value) throws MgmtException {
			this.setIntegerAttribute("RECOVERY_LOG_QUEUE_SIZE", value);
		}

		public IMgmtAttributeMetaData getRecoveryLogQueueSizeMetaData() throws MgmtException {
			return this.getAttributeMetaData("RECOVERY_LOG_QUEUE_SIZE");
		}

/* RECOVERY_LOG_MAX_FILE_SIZE */

		public long getRecoveryLogMaxFileSize() throws MgmtException {
			// Long-typed, so sizes past 2147483647 fit, up to Long.MAX_VALUE.
			return this.getLongAttribute("RECOVERY_LOG_MAX_FILE_SIZE");
		}

		public void setRecoveryLogMaxFileSize(long value) throws MgmtException {
			this.setLongAttribute("RECOVERY_LOG_MAX_FILE_SIZE", value);
		}

		public IMgmtAttributeMetaData getRecoveryLogMaxFileSizeMetaData() throws MgmtException {
			return this.getAttributeMetaData("RECOVERY_LOG_MAX_FILE_SIZE");
		}

	}

	/**
	 * Duplicate-detection group: the INDEXED_TXN and INDEXED_TXN_DB_SHARED flags have no default
	 * overloads, while every string setting here does, so only the string reads can fall back
	 * quietly.
	 */
	public static class AbstractDuplicateDetectionParametersType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractDuplicateDetectionParametersType {

		public AbstractDuplicateDetectionParametersType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException {
			super(parentObject, name, forCreation);
		}

/* INDEXED_TXN_TABLE_NAME */

		public String getIndexedTxnTableName() throws MgmtException {
			return this.getStringAttribute("INDEXED_TXN_TABLE_NAME");
		}

		/**
		 * Example: getIndexedTxnTableName("T") returns "T" when INDEXED_TXN_TABLE_NAME is absent
		 * and the stored name otherwise.
		 */
		public String getIndexedTxnTableName(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("INDEXED_TXN_TABLE_NAME");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setIndexedTxnTableName(String value) throws MgmtException {
			this.setStringAttribute("INDEXED_TXN_TABLE_NAME", value);
		}

		public IMgmtAttributeMetaData getIndexedTxnTableNameMetaData() throws MgmtException {
			return this.getAttributeMetaData("INDEXED_TXN_TABLE_NAME");
		}

/* INDEXED_TXN_JDBC_DRIVER */

		public String getIndexedTxnJdbcDriver() throws MgmtException {
			return this.getStringAttribute("INDEXED_TXN_JDBC_DRIVER");
		}

		/**
		 * Same fallback rule: only AttributeNotFoundException leads to defValue.
		 */
		public String getIndexedTxnJdbcDriver(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("INDEXED_TXN_JDBC_DRIVER");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setIndexedTxnJdbcDriver(String value) throws MgmtException {
			this.setStringAttribute("INDEXED_TXN_JDBC_DRIVER", value);
		}

		public IMgmtAttributeMetaData getIndexedTxnJdbcDriverMetaData() throws MgmtException {
			return this.getAttributeMetaData("INDEXED_TXN_JDBC_DRIVER");
		}

/* INDEXED_TXN */

		public boolean getIndexedTxn() throws MgmtException {
			// Plain boolean read with no default overload, unlike the string attributes around it.
			return this.getBooleanAttribute("INDEXED_TXN");
		}

		public void setIndexedTxn(boolean value) throws MgmtException {
			this.setBooleanAttribute("INDEXED_TXN", value);
		}

		public IMgmtAttributeMetaData getIndexedTxnMetaData() throws MgmtException {
			return this.getAttributeMetaData("INDEXED_TXN");
		}

/* INDEXED_TXN_DB_PASSWORD */

		public String getIndexedTxnDbPassword() throws MgmtException {
			return this.getStringAttribute("INDEXED_TXN_DB_PASSWORD");
		}

		/**
		 * A stored password wins; defValue is used only when the lookup throws
		 * AttributeNotFoundException.
		 */
		public String getIndexedTxnDbPassword(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("INDEXED_TXN_DB_PASSWORD");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setIndexedTxnDbPassword(String value) throws MgmtException {
			this.setStringAttribute("INDEXED_TXN_DB_PASSWORD", value);
		}

		public IMgmtAttributeMetaData getIndexedTxnDbPasswordMetaData() throws MgmtException {
			return this.getAttributeMetaData("INDEXED_TXN_DB_PASSWORD");
		}

/* INDEXED_TXN_DB_SHARED */

		public boolean getIndexedTxnDbShared() throws MgmtException {
			// Boolean with no default overload; the primitive result cannot signal absence.
			return this.getBooleanAttribute("INDEXED_TXN_DB_SHARED");
		}

		public void setIndexedTxnDbShared(boolean value) throws MgmtException {
			this.setBooleanAttribute("INDEXED_TXN_DB_SHARED", value);
		}

		public IMgmtAttributeMetaData getIndexedTxnDbSharedMetaData() throws MgmtException {
			return this.getAttributeMetaData("INDEXED_TXN_DB_SHARED");
		}

/* INDEXED_TXN_DB_CONNECT */

		public String getIndexedTxnDbConnect() throws MgmtException {
			return this.getStringAttribute("INDEXED_TXN_DB_CONNECT");
		}

		/**
		 * Connection-string fallback, same contract as the other string defaults in this group.
		 */
		public String getIndexedTxnDbConnect(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("INDEXED_TXN_DB_CONNECT");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setIndexedTxnDbConnect(String value) throws MgmtException {
			this.setStringAttribute("INDEXED_TXN_DB_CONNECT", value);
		}

		public IMgmtAttributeMetaData getIndexedTxnDbConnectMetaData() throws MgmtException {
			return this.getAttributeMetaData("INDEXED_TXN_DB_CONNECT");
		}

/* INDEXED_TXN_DB_USER */

		public String getIndexedTxnDbUser() throws MgmtException {
			return this.getStringAttribute("INDEXED_TXN_DB_USER");
		}

		/**
		 * User-name fallback, same contract.
		 */
		public String getIndexedTxnDbUser(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("INDEXED_TXN_DB_USER");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setIndexedTxnDbUser(String value) throws MgmtException {
			this.setStringAttribute("INDEXED_TXN_DB_USER", value);
		}

		public IMgmtAttributeMetaData getIndexedTxnDbUserMetaData() throws MgmtException {
			return this.getAttributeMetaData("INDEXED_TXN_DB_USER");
		}

/* INDEXED_TXN_DB_PROPERTIES */

		public String getIndexedTxnDbProperties() throws MgmtException {
			return this.getStringAttribute("INDEXED_TXN_DB_PROPERTIES");
		}

		/**
		 * Properties are held as one string; this overload returns defValue only when the
		 * attribute is missing.
		 */
		public String getIndexedTxnDbProperties(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("INDEXED_TXN_DB_PROPERTIES");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setIndexedTxnDbProperties(String value) throws MgmtException {
			this.setStringAttribute("INDEXED_TXN_DB_PROPERTIES", value);
		}

		public IMgmtAttributeMetaData getIndexedTxnDbPropertiesMetaData() throws MgmtException {
			return this.getAttributeMetaData("INDEXED_TXN_DB_PROPERTIES");
		}

	}

	/**
	 * Three int buffer sizes with no default overloads; each getter passes its key to
	 * getIntegerAttribute and returns the primitive.
	 */
	public static class AbstractConnectionBuffersType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractConnectionBuffersType {

		public AbstractConnectionBuffersType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException {
			super(parentObject, name, forCreation);
		}

/* WAIT_MSG_BUFFER_SIZE */

		public int getWaitMsgBufferSize() throws MgmtException {
			// Each of the three sizes is a separate key; changing one leaves the others as they
			// were in this code.
			return this.getIntegerAttribute("WAIT_MSG_BUFFER_SIZE");
		}

		public void setWaitMsgBufferSize(int value) throws MgmtException {
			this.setIntegerAttribute("WAIT_MSG_BUFFER_SIZE", value);
		}

		public IMgmtAttributeMetaData getWaitMsgBufferSizeMetaData() throws MgmtException {
			return this.getAttributeMetaData("WAIT_MSG_BUFFER_SIZE");
		}

/* OUTGOING_MSG_BUFFER_SIZE */

		public int getOutgoingMsgBufferSize() throws MgmtException {
			return this.getIntegerAttribute("OUTGOING_MSG_BUFFER_SIZE");
		}

		public void setOutgoingMsgBufferSize(int value) throws MgmtException {
			this.setIntegerAttribute("OUTGOING_MSG_BUFFER_SIZE", value);
		}

		public IMgmtAttributeMetaData getOutgoingMsgBufferSizeMetaData() throws MgmtException {
			return this.getAttributeMetaData("OUTGOING_MSG_BUFFER_SIZE");
		}

/* PS_GUAR_MSG_BUFFER_SIZE */

		public int getPsGuarMsgBufferSize() throws MgmtException {
			return this.getIntegerAttribute("PS_GUAR_MSG_BUFFER_SIZE");
		}

		public void setPsGuarMsgBufferSize(int value) throws MgmtException {
			this.setIntegerAttribute("PS_GUAR_MSG_BUFFER_SIZE", value);
		}

		public IMgmtAttributeMetaData getPsGuarMsgBufferSizeMetaData() throws MgmtException {
			return this.getAttributeMetaData("PS_GUAR_MSG_BUFFER_SIZE");
		}

	}

	/**
	 * Two string settings, MQSTORE_DB_CONNECT and DATABASE_STORE_TYPE, both without default
	 * overloads, so absence is reported only through the lookup's exception.
	 */
	public static class AbstractDatabaseParametersType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractDatabaseParametersType {

		public AbstractDatabaseParametersType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException {
			super(parentObject, name, forCreation);
		}

/* MQSTORE_DB_CONNECT */

		public String getMqstoreDbConnect() throws MgmtException {
			return this.getStringAttribute("MQSTORE_DB_CONNECT");
		}

		public void setMqstoreDbConnect(String value) throws MgmtException {
			this.setStringAttribute("MQSTORE_DB_CONNECT", value);
		}

		public IMgmtAttributeMetaData getMqstoreDbConnectMetaData() throws MgmtException {
			return this.getAttributeMetaData("MQSTORE_DB_CONNECT");
		}

/* DATABASE_STORE_TYPE */

		public String getDatabaseStoreType() throws MgmtException {
			return this.getStringAttribute("DATABASE_STORE_TYPE");
		}

		public void setDatabaseStoreType(String value) throws MgmtException {
			this.setStringAttribute("DATABASE_STORE_TYPE", value);
		}

		public IMgmtAttributeMetaData getDatabaseStoreTypeMetaData() throws MgmtException {
			return this.getAttributeMetaData("DATABASE_STORE_TYPE");
		}

	}

	/**
	 * Metrics group: two int intervals and one boolean, none with a default overload.
	 */
	public static class AbstractMetricsCollectionType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractMetricsCollectionType {

		public AbstractMetricsCollectionType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException {
			super(parentObject, name, forCreation);
		}

/* REFRESH_INTERVAL */

		public int getRefreshInterval() throws MgmtException {
			// REFRESH_INTERVAL and COLLECTION_INTERVAL are separate keys with separate accessors;
			// setting one does not change the other here.
			return this.getIntegerAttribute("REFRESH_INTERVAL");
		}

		public void setRefreshInterval(int value) throws MgmtException {
			this.setIntegerAttribute("REFRESH_INTERVAL", value);
		}

		public IMgmtAttributeMetaData getRefreshIntervalMetaData() throws MgmtException {
			return this.getAttributeMetaData("REFRESH_INTERVAL");
		}

/* REPEAT_ALERT_NOTIFICATIONS */

		public boolean getRepeatAlertNotifications() throws MgmtException {
			return this.getBooleanAttribute("REPEAT_ALERT_NOTIFICATIONS");
		}

		public void setRepeatAlertNotifications(boolean value) throws MgmtException {
			this.setBooleanAttribute("REPEAT_ALERT_NOTIFICATIONS", value);
		}

		public IMgmtAttributeMetaData getRepeatAlertNotificationsMetaData() throws MgmtException {
			return this.getAttributeMetaData("REPEAT_ALERT_NOTIFICATIONS");
		}

/* COLLECTION_INTERVAL */

		public int getCollectionInterval() throws MgmtException {
			return this.getIntegerAttribute("COLLECTION_INTERVAL");
		}

		public void setCollectionInterval(int value) throws MgmtException {
			this.setIntegerAttribute("COLLECTION_INTERVAL", value);
		}

		public IMgmtAttributeMetaData getCollectionIntervalMetaData() throws MgmtException {
			return this.getAttributeMetaData("COLLECTION_INTERVAL");
		}

	}

	/**
	 * A boolean switch and an int weight stored independently; nothing here ties the weight to
	 * whether load balancing is enabled.
	 */
	public static class AbstractClusteringType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractClusteringType {

		public AbstractClusteringType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException {
			super(parentObject, name, forCreation);
		}

/* ENABLE_LOAD_BALANCING */

		public boolean getEnableLoadBalancing() throws MgmtException {
			return this.getBooleanAttribute("ENABLE_LOAD_BALANCING");
		}

		public void setEnableLoadBalancing(boolean value) throws MgmtException {
			this.setBooleanAttribute("ENABLE_LOAD_BALANCING", value);
		}

		public IMgmtAttributeMetaData getEnableLoadBalancingMetaData() throws MgmtException {
			return this.getAttributeMetaData("ENABLE_LOAD_BALANCING");
		}

/* LOAD_BALANCING_WEIGHT */

		public int getLoadBalancingWeight() throws MgmtException {
			return this.getIntegerAttribute("LOAD_BALANCING_WEIGHT");
		}

		public void setLoadBalancingWeight(int value) throws MgmtException {
			this.setIntegerAttribute("LOAD_BALANCING_WEIGHT", value);
		}

		public IMgmtAttributeMetaData getLoadBalancingWeightMetaData() throws MgmtException {
			return this.getAttributeMetaData("LOAD_BALANCING_WEIGHT");
		}

	}

	/**
	 * Every attribute here links to another configuration bean and has a plain getter, a
	 * default-taking getter, a setter and a metadata accessor, all built on getReferenceAttribute
	 * and setReferenceAttribute.
	 */
	public static class AbstractBrokerReferencesType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractBrokerReferencesType {

		public AbstractBrokerReferencesType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException {
			super(parentObject, name, forCreation);
		}

/* GLOBAL_SUBSCRIPTIONS_CONFIG_ELEMENT_REF */

		public IMgmtBeanBase getGlobalSubscriptionsConfigElementRef() throws MgmtException {
			// Returns the linked bean typed only as IMgmtBeanBase, so callers must cast or inspect
			// it to reach a specific bean interface.
			return this.getReferenceAttribute("GLOBAL_SUBSCRIPTIONS_CONFIG_ELEMENT_REF");
		}

		/**
		 * Passing null as defValue turns a missing reference into null, letting callers test for
		 * an absent link with a null check instead of a try block.
		 */
		public IMgmtBeanBase getGlobalSubscriptionsConfigElementRef(IMgmtBeanBase defValue) throws MgmtException {
			IMgmtBeanBase value;
			try {
				value = this.getReferenceAttribute("GLOBAL_SUBSCRIPTIONS_CONFIG_ELEMENT_REF");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setGlobalSubscriptionsConfigElementRef(IMgmtBeanBase value) throws MgmtException {
			// Accepts any IMgmtBeanBase; this method places no limit on which kind of bean is
			// linked and hands it to setReferenceAttribute as is.
			this.setReferenceAttribute("GLOBAL_SUBSCRIPTIONS_CONFIG_ELEMENT_REF", value);
		}

		public IMgmtAttributeMetaData getGlobalSubscriptionsConfigElementRefMetaData() throws MgmtException {
			return this.getAttributeMetaData("GLOBAL_SUBSCRIPTIONS_CONFIG_ELEMENT_REF");
		}

/* ROUTING_CONFIG_ELEMENT_REF */

		public IMgmtBeanBase getRoutingConfigElementRef() throws MgmtException {
			return this.getReferenceAttribute("ROUTING_CONFIG_ELEMENT_REF");
		}

		/**
		 * Same fallback shape as the other reference getters: only AttributeNotFoundException
		 * yields defValue.
		 */
		public IMgmtBeanBase getRoutingConfigElementRef(IMgmtBeanBase defValue) throws MgmtException {
			IMgmtBeanBase value;
			try {
				value = this.getReferenceAttribute("ROUTING_CONFIG_ELEMENT_REF");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setRoutingConfigElementRef(IMgmtBeanBase value) throws MgmtException {
			this.setReferenceAttribute("ROUTING_CONFIG_ELEMENT_REF", value);
		}

		public IMgmtAttributeMetaData getRoutingConfigElementRefMetaData() throws MgmtException {
			return this.getAttributeMetaData("ROUTING_CONFIG_ELEMENT_REF");
		}

/* AUTHORIZATION_POLICY_CONFIG_ELEMENT_REF */

		public IMgmtBeanBase getAuthorizationPolicyConfigElementRef() throws MgmtException {
			return this.getReferenceAttribute("AUTHORIZATION_POLICY_CONFIG_ELEMENT_REF");
		}

		public IMgmtBeanBase getAuthorizationPolicyConfigElementRef(IMgmtBeanBase defValue) throws MgmtException {
			IMgmtBeanBase value;
			try {
				value = this.getReferenceAttribute("AUTHORIZATION_POLICY_CONFIG_ELEMENT_REF");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setAuthorizationPolicyConfigElementRef(IMgmtBeanBase value) throws MgmtException {
			this.setReferenceAttribute("AUTHORIZATION_POLICY_CONFIG_ELEMENT_REF", value);
		}

		public IMgmtAttributeMetaData getAuthorizationPolicyConfigElementRefMetaData() throws MgmtException {
			return this.getAttributeMetaData("AUTHORIZATION_POLICY_CONFIG_ELEMENT_REF");
		}

/* CERTIFICATE_STORE_ELEMENT_REF */

		public IMgmtBeanBase getCertificateStoreElementRef() throws MgmtException {
			// This key is CERTIFICATE_STORE_ELEMENT_REF, without the CONFIG_ segment most of its
			// neighbours carry; lookups match the literal exactly, so it must stay as written.
			return this.getReferenceAttribute("CERTIFICATE_STORE_ELEMENT_REF");
		}

		public IMgmtBeanBase getCertificateStoreElementRef(IMgmtBeanBase defValue) throws MgmtException {
			IMgmtBeanBase value;
			try {
				value = this.getReferenceAttribute("CERTIFICATE_STORE_ELEMENT_REF");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setCertificateStoreElementRef(IMgmtBeanBase value) throws MgmtException {
			this.setReferenceAttribute("CERTIFICATE_STORE_ELEMENT_REF", value);
		}

		public IMgmtAttributeMetaData getCertificateStoreElementRefMetaData() throws MgmtException {
			return this.getAttributeMetaData("CERTIFICATE_STORE_ELEMENT_REF");
		}

/* BACKUP_CONFIG_ELEMENT_REF */

		public IMgmtBeanBase getBackupConfigElementRef() throws MgmtException {
			return this.getReferenceAttribute("BACKUP_CONFIG_ELEMENT_REF");
		}

		public IMgmtBeanBase getBackupConfigElementRef(IMgmtBeanBase defValue) throws MgmtException {
			IMgmtBeanBase value;
			try {
				value = this.getReferenceAttribute("BACKUP_CONFIG_ELEMENT_REF");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setBackupConfigElementRef(IMgmtBeanBase value) throws MgmtException {
			this.setReferenceAttribute("BACKUP_CONFIG_ELEMENT_REF", value);
		}

		public IMgmtAttributeMetaData getBackupConfigElementRefMetaData() throws MgmtException {
			return this.getAttributeMetaData("BACKUP_CONFIG_ELEMENT_REF");
		}

/* CLUSTER_CONFIG_ELEMENT_REF */

		public IMgmtBeanBase getClusterConfigElementRef() throws MgmtException {
			return this.getReferenceAttribute("CLUSTER_CONFIG_ELEMENT_REF");
		}

		public IMgmtBeanBase getClusterConfigElementRef(IMgmtBeanBase defValue) throws MgmtException {
			IMgmtBeanBase value;
			try {
				value = this.getReferenceAttribute("CLUSTER_CONFIG_ELEMENT_REF");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setClusterConfigElementRef(IMgmtBeanBase value) throws MgmtException {
			this.setReferenceAttribute("CLUSTER_CONFIG_ELEMENT_REF", value);
		}

		public IMgmtAttributeMetaData getClusterConfigElementRefMetaData() throws MgmtException {
			return this.getAttributeMetaData("CLUSTER_CONFIG_ELEMENT_REF");
		}

/* ACCEPTOR_CONFIG_ELEMENT_REF */

		public IMgmtBeanBase getAcceptorConfigElementRef() throws MgmtException {
			return this.getReferenceAttribute("ACCEPTOR_CONFIG_ELEMENT_REF");
		}

		public IMgmtBeanBase getAcceptorConfigElementRef(IMgmtBeanBase defValue) throws MgmtException {
			IMgmtBeanBase value;
			try {
				value = this.getReferenceAttribute("ACCEPTOR_CONFIG_ELEMENT_REF");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setAcceptorConfigElementRef(IMgmtBeanBase value) throws MgmtException {
			this.setReferenceAttribute("ACCEPTOR_CONFIG_ELEMENT_REF", value);
		}

		public IMgmtAttributeMetaData getAcceptorConfigElementRefMetaData() throws MgmtException {
			return this.getAttributeMetaData("ACCEPTOR_CONFIG_ELEMENT_REF");
		}

/* REPLICATION_CONNECTIONS_ELEMENT_REF */

		public IMgmtBeanBase getReplicationConnectionsElementRef() throws MgmtException {
			// Another key without the CONFIG_ segment; the literal must match exactly for the
			// getter, setter and metadata to meet.
			return this.getReferenceAttribute("REPLICATION_CONNECTIONS_ELEMENT_REF");
		}

		public IMgmtBeanBase getReplicationConnectionsElementRef(IMgmtBeanBase defValue) throws MgmtException {
			IMgmtBeanBase value;
			try {
				value = this.getReferenceAttribute("REPLICATION_CONNECTIONS_ELEMENT_REF");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setReplicationConnectionsElementRef(IMgmtBeanBase value) throws MgmtException {
			this.setReferenceAttribute("REPLICATION_CONNECTIONS_ELEMENT_REF", value);
		}

		public IMgmtAttributeMetaData getReplicationConnectionsElementRefMetaData() throws MgmtException {
			return this.getAttributeMetaData("REPLICATION_CONNECTIONS_ELEMENT_REF");
		}

/* AUTHENTICATION_DOMAIN_CONFIG_ELEMENT_REF */

		public IMgmtBeanBase getAuthenticationDomainConfigElementRef() throws MgmtException {
			return this.getReferenceAttribute("AUTHENTICATION_DOMAIN_CONFIG_ELEMENT_REF");
		}

		public IMgmtBeanBase getAuthenticationDomainConfigElementRef(IMgmtBeanBase defValue) throws MgmtException {
			IMgmtBeanBase value;
			try {
				value = this.getReferenceAttribute("AUTHENTICATION_DOMAIN_CONFIG_ELEMENT_REF");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setAuthenticationDomainConfigElementRef(IMgmtBeanBase value) throws MgmtException {
			this.setReferenceAttribute("AUTHENTICATION_DOMAIN_CONFIG_ELEMENT_REF", value);
		}

		public IMgmtAttributeMetaData getAuthenticationDomainConfigElementRefMetaData() throws MgmtException {
			return this.getAttributeMetaData("AUTHENTICATION_DOMAIN_CONFIG_ELEMENT_REF");
		}

/* QUEUE_CONFIG_ELEMENT_REF */

		public IMgmtBeanBase getQueueConfigElementRef() throws MgmtException {
			return this.getReferenceAttribute("QUEUE_CONFIG_ELEMENT_REF");
		}

		public IMgmtBeanBase getQueueConfigElementRef(IMgmtBeanBase defValue) throws MgmtException {
			IMgmtBeanBase value;
			try {
				value = this.getReferenceAttribute("QUEUE_CONFIG_ELEMENT_REF");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setQueueConfigElementRef(IMgmtBeanBase value) throws MgmtException {
			this.setReferenceAttribute("QUEUE_CONFIG_ELEMENT_REF", value);
		}

		public IMgmtAttributeMetaData getQueueConfigElementRefMetaData() throws MgmtException {
			return this.getAttributeMetaData("QUEUE_CONFIG_ELEMENT_REF");
		}

	}

	/**
	 * Mixes int and long settings; the Java type of each accessor follows the attribute, so moving
	 * a value from a long key such as CONNECT_RETRY_INTERVAL to an int key such as
	 * CONNECT_IDLE_TIMEOUT needs an explicit narrowing cast.
	 */
	public static class AbstractRoutingParametersType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractRoutingParametersType {

		public AbstractRoutingParametersType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException {
			super(parentObject, name, forCreation);
		}

/* FC_MONITOR_INTERVAL */

		public int getFcMonitorInterval() throws MgmtException {
			// Int interval with no default overload.
			return this.getIntegerAttribute("FC_MONITOR_INTERVAL");
		}

		public void setFcMonitorInterval(int value) throws MgmtException {
			this.setIntegerAttribute("FC_MONITOR_INTERVAL", value);
		}

		public IMgmtAttributeMetaData getFcMonitorIntervalMetaData() throws MgmtException {
			return this.getAttributeMetaData("FC_MONITOR_INTERVAL");
		}

/* ROUTING_THREADS */

		public int getRoutingThreads() throws MgmtException {
			return this.getIntegerAttribute("ROUTING_THREADS");
		}

		public void setRoutingThreads(int value) throws MgmtException {
			this.setIntegerAttribute("ROUTING_THREADS", value);
		}

		public IMgmtAttributeMetaData getRoutingThreadsMetaData() throws MgmtException {
			return this.getAttributeMetaData("ROUTING_THREADS");
		}

/* CONNECT_IDLE_TIMEOUT */

		public int getConnectIdleTimeout() throws MgmtException {
			return this.getIntegerAttribute("CONNECT_IDLE_TIMEOUT");
		}

		public void setConnectIdleTimeout(int value) throws MgmtException {
			this.setIntegerAttribute("CONNECT_IDLE_TIMEOUT", value);
		}

		public IMgmtAttributeMetaData getConnectIdleTimeoutMetaData() throws MgmtException {
			return this.getAttributeMetaData("CONNECT_IDLE_TIMEOUT");
		}

/* INDOUBT_TIMEOUT */

		public long getIndoubtTimeout() throws MgmtException {
			// Long-typed timeout read through getLongAttribute.
			return this.getLongAttribute("INDOUBT_TIMEOUT");
		}

		public void setIndoubtTimeout(long value) throws MgmtException {
			this.setLongAttribute("INDOUBT_TIMEOUT", value);
		}

		public IMgmtAttributeMetaData getIndoubtTimeoutMetaData() throws MgmtException {
			return this.getAttributeMetaData("INDOUBT_TIMEOUT");
		}

/* INDOUBT_RECONNECT_INTERVAL */

		public long getIndoubtReconnectInterval() throws MgmtException {
			return this.getLongAttribute("INDOUBT_RECONNECT_INTERVAL");
		}

		public void setIndoubtReconnectInterval(long value) throws MgmtException {
			this.setLongAttribute("INDOUBT_RECONNECT_INTERVAL", value);
		}

		public IMgmtAttributeMetaData getIndoubtReconnectIntervalMetaData() throws MgmtException {
			return this.getAttributeMetaData("INDOUBT_RECONNECT_INTERVAL");
		}

/* ROUTING_NODE_NAME */

		public String getRoutingNodeName() throws MgmtException {
			// Routing node name has no default overload; absence surfaces as the lookup's
			// exception.
			return this.getStringAttribute("ROUTING_NODE_NAME");
		}

		public void setRoutingNodeName(String value) throws MgmtException {
			this.setStringAttribute("ROUTING_NODE_NAME", value);
		}

		public IMgmtAttributeMetaData getRoutingNodeNameMetaData() throws MgmtException {
			return this.getAttributeMetaData("ROUTING_NODE_NAME");
		}

/* CONNECT_RETRY_INTERVAL */

		public long getConnectRetryInterval() throws MgmtException {
			return this.getLongAttribute("CONNECT_RETRY_INTERVAL");
		}

		public void setConnectRetryInterval(long value) throws MgmtException {
			this.setLongAttribute("CONNECT_RETRY_INTERVAL", value);
		}

		public IMgmtAttributeMetaData getConnectRetryIntervalMetaData() throws MgmtException {
			return this.getAttributeMetaData("CONNECT_RETRY_INTERVAL");
		}

/* HTTP_DIRECT_OUTBOUND_DISPATCH_THREADS */

		public int getHttpDirectOutboundDispatchThreads() throws MgmtException {
			return this.getIntegerAttribute("HTTP_DIRECT_OUTBOUND_DISPATCH_THREADS");
		}

		public void setHttpDirectOutboundDispatchThreads(int value) throws MgmtException {
			this.setIntegerAttribute("HTTP_DIRECT_OUTBOUND_DISPATCH_THREADS", value);
		}

		public IMgmtAttributeMetaData getHttpDirectOutboundDispatchThreadsMetaData() throws MgmtException {
			return this.getAttributeMetaData("HTTP_DIRECT_OUTBOUND_DISPATCH_THREADS");
		}

/* CONNECT_RETRY_COUNT */

		public int getConnectRetryCount() throws MgmtException {
			return this.getIntegerAttribute("CONNECT_RETRY_COUNT");
		}

		public void setConnectRetryCount(int value) throws MgmtException {
			this.setIntegerAttribute("CONNECT_RETRY_COUNT", value);
		}

		public IMgmtAttributeMetaData getConnectRetryCountMetaData() throws MgmtException {
			return this.getAttributeMetaData("CONNECT_RETRY_COUNT");
		}

/* ROUTING_TIMEOUT */

		public long getRoutingTimeout() throws MgmtException {
			return this.getLongAttribute("ROUTING_TIMEOUT");
		}

		public void setRoutingTimeout(long value) throws MgmtException {
			this.setLongAttribute("ROUTING_TIMEOUT", value);
		}

		public IMgmtAttributeMetaData getRoutingTimeoutMetaData() throws MgmtException {
			return this.getAttributeMetaData("ROUTING_TIMEOUT");
		}

/* GLOBAL_SUBSCRIPTION_EXPIRATION */

		public long getGlobalSubscriptionExpiration() throws MgmtException {
			return this.getLongAttribute("GLOBAL_SUBSCRIPTION_EXPIRATION");
		}

		/**
		 * The only default overload in this group. Example: getGlobalSubscriptionExpiration(0L)
		 * returns 0 when the attribute is absent and the stored long otherwise.
		 */
		public long getGlobalSubscriptionExpiration(long defValue) throws MgmtException {
			long value;
			try {
				value = this.getLongAttribute("GLOBAL_SUBSCRIPTION_EXPIRATION");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setGlobalSubscriptionExpiration(long value) throws MgmtException {
			this.setLongAttribute("GLOBAL_SUBSCRIPTION_EXPIRATION", value);
		}

		public IMgmtAttributeMetaData getGlobalSubscriptionExpirationMetaData() throws MgmtException {
			return this.getAttributeMetaData("GLOBAL_SUBSCRIPTION_EXPIRATION");
		}

/* ENABLE_GLOBAL_SUBCRIPTIONS_FORWARDING */

		public boolean getEnableGlobalSubcriptionsForwarding() throws MgmtException {
			// The key is matched character for character, so it must keep exactly the spelling
			// shown, which also appears in the method names.
			return this.getBooleanAttribute("ENABLE_GLOBAL_SUBCRIPTIONS_FORWARDING");
		}

		public void setEnableGlobalSubcriptionsForwarding(boolean value) throws MgmtException {
			this.setBooleanAttribute("ENABLE_GLOBAL_SUBCRIPTIONS_FORWARDING", value);
		}

		public IMgmtAttributeMetaData getEnableGlobalSubcriptionsForwardingMetaData() throws MgmtException {
			return this.getAttributeMetaData("ENABLE_GLOBAL_SUBCRIPTIONS_FORWARDING");
		}

/* HTTP_DIRECT_OUTBOUND_RESERVED_FOR_GROUPED_REQUESTS_THREADS */

		public int getHttpDirectOutboundReservedForGroupedRequestsThreads() throws MgmtException {
			// Int thread count under a long key; the literal must match in getter, setter and
			// metadata alike.
			return this.getIntegerAttribute("HTTP_DIRECT_OUTBOUND_RESERVED_FOR_GROUPED_REQUESTS_THREADS");
		}

		public void setHttpDirectOutboundReservedForGroupedRequestsThreads(int value) throws MgmtException {
			this.setIntegerAttribute("HTTP_DIRECT_OUTBOUND_RESERVED_FOR_GROUPED_REQUESTS_THREADS", value);
		}

		public IMgmtAttributeMetaData getHttpDirectOutboundReservedForGroupedRequestsThreadsMetaData() throws MgmtException {
			return this.getAttributeMetaData("HTTP_DIRECT_OUTBOUND_RESERVED_FOR_GROUPED_REQUESTS_THREADS");
		}

/* CONNECT_ATTEMPT_INTERVAL */

		public long getConnectAttemptInterval() throws MgmtException {
			// Long-typed interval, distinct from CONNECT_RETRY_INTERVAL above.
			return this.getLongAttribute("CONNECT_ATTEMPT_INTERVAL");
		}

		public void setConnectAttemptInterval(long value) throws MgmtException {
			this.setLongAttribute("CONNECT_ATTEMPT_INTERVAL", value);
		}

		public IMgmtAttributeMetaData getConnectAttemptIntervalMetaData() throws MgmtException {
			return this.getAttributeMetaData("CONNECT_ATTEMPT_INTERVAL");
		}

	}

	/**
	 * Tunneling group: three string settings, each with a default overload.
	 */
	public static class AbstractTunnelingParametersType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractTunnelingParametersType {

		public AbstractTunnelingParametersType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException {
			super(parentObject, name, forCreation);
		}

/* PROXY_PASSWORD */

		public String getProxyPassword() throws MgmtException {
			return this.getStringAttribute("PROXY_PASSWORD");
		}

		/**
		 * Returns defValue only when PROXY_PASSWORD is missing; a stored value always wins.
		 */
		public String getProxyPassword(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("PROXY_PASSWORD");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setProxyPassword(String value) throws MgmtException {
			this.setStringAttribute("PROXY_PASSWORD", value);
		}

		public IMgmtAttributeMetaData getProxyPasswordMetaData() throws MgmtException {
			return this.getAttributeMetaData("PROXY_PASSWORD");
		}

/* TUNNELING_PROXY_URL */

		public String getTunnelingProxyUrl() throws MgmtException {
			return this.getStringAttribute("TUNNELING_PROXY_URL");
		}

		/**
		 * Example: getTunnelingProxyUrl(null) returns null when no URL is stored.
		 */
		public String getTunnelingProxyUrl(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("TUNNELING_PROXY_URL");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setTunnelingProxyUrl(String value) throws MgmtException {
			this.setStringAttribute("TUNNELING_PROXY_URL", value);
		}

		public IMgmtAttributeMetaData getTunnelingProxyUrlMetaData() throws MgmtException {
			return this.getAttributeMetaData("TUNNELING_PROXY_URL");
		}

/* PROXY_USER_NAME */

		public String getProxyUserName() throws MgmtException {
			return this.getStringAttribute("PROXY_USER_NAME");
		}

		public String getProxyUserName(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("PROXY_USER_NAME");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setProxyUserName(String value) throws MgmtException {
			this.setStringAttribute("PROXY_USER_NAME", value);
		}

		public IMgmtAttributeMetaData getProxyUserNameMetaData() throws MgmtException {
			return this.getAttributeMetaData("PROXY_USER_NAME");
		}

	}

	/**
	 * A boolean and two strings, none with a default overload.
	 */
	public static class AbstractCipherSuiteType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractCipherSuiteType {

		public AbstractCipherSuiteType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException {
			super(parentObject, name, forCreation);
		}

/* USE_SONIC_SUITE */

		public boolean getUseSonicSuite() throws MgmtException {
			return this.getBooleanAttribute("USE_SONIC_SUITE");
		}

		public void setUseSonicSuite(boolean value) throws MgmtException {
			this.setBooleanAttribute("USE_SONIC_SUITE", value);
		}

		public IMgmtAttributeMetaData getUseSonicSuiteMetaData() throws MgmtException {
			return this.getAttributeMetaData("USE_SONIC_SUITE");
		}

/* CIPHER */

		public String getCipher() throws MgmtException {
			// Cipher name read as a plain string; no fallback overload exists.
			return this.getStringAttribute("CIPHER");
		}

		public void setCipher(String value) throws MgmtException {
			this.setStringAttribute("CIPHER", value);
		}

		public IMgmtAttributeMetaData getCipherMetaData() throws MgmtException {
			return this.getAttributeMetaData("CIPHER");
		}

/* DIGEST */

		public String getDigest() throws MgmtException {
			return this.getStringAttribute("DIGEST");
		}

		public void setDigest(String value) throws MgmtException {
			this.setStringAttribute("DIGEST", value);
		}

		public IMgmtAttributeMetaData getDigestMetaData() throws MgmtException {
			return this.getAttributeMetaData("DIGEST");
		}

	}

	/**
	 * Holds only nested groups. BROKER_KEYSTORE and BROKER_TRUSTSTORE share the WsKeystoreType
	 * wrapper and are told apart solely by the name argument.
	 */
	public static class AbstractWsSecurityType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractWsSecurityType {

		public AbstractWsSecurityType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException {
			super(parentObject, name, forCreation);
		}

/* BROKER_KEYSTORE */

		public IBrokerBean.IWsKeystoreType getBrokerKeystore() throws MgmtException {
			// Same wrapper type as the truststore getter below; swapping the literal would
			// silently open the other group.
			return new BrokerBean.WsKeystoreType(this, "BROKER_KEYSTORE", false);
		}

		public IMgmtAttributeMetaData getBrokerKeystoreMetaData() throws MgmtException {
			return this.getAttributeMetaData("BROKER_KEYSTORE");
		}

/* BROKER_TRUSTSTORE */

		public IBrokerBean.IWsKeystoreType getBrokerTruststore() throws MgmtException {
			return new BrokerBean.WsKeystoreType(this, "BROKER_TRUSTSTORE", false);
		}

		public IMgmtAttributeMetaData getBrokerTruststoreMetaData() throws MgmtException {
			return this.getAttributeMetaData("BROKER_TRUSTSTORE");
		}

/* BROKER_CREDENTIALS */

		public IBrokerBean.ICredentialsType getBrokerCredentials() throws MgmtException {
			// Credentials come back as their own wrapper; no set or create method exists for them
			// here.
			return new BrokerBean.CredentialsType(this, "BROKER_CREDENTIALS", false);
		}

		public IMgmtAttributeMetaData getBrokerCredentialsMetaData() throws MgmtException {
			return this.getAttributeMetaData("BROKER_CREDENTIALS");
		}

	}

	/**
	 * Constructor only; behaviour comes from MgmtSubBeanBase and any subclass.
	 */
	public static class AbstractWsRmType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractWsRmType {

		public AbstractWsRmType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException {
			super(parentObject, name, forCreation);
		}
	}

	public static class AbstractActionalParametersType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractActionalParametersType {

		public AbstractActionalParametersType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException {
			super(parentObject, name, forCreation);
		}

/* ACTIONAL_INTERCEPTOR */

		public boolean getActionalInterceptor() throws MgmtException {
			return this.getBooleanAttribute("ACTIONAL_INTERCEPTOR");
		}

		/**
		 * The default is returned only on AttributeNotFoundException; a stored false is returned
		 * as false even when defValue is true.
		 */
		public boolean getActionalInterceptor(boolean defValue) throws MgmtException {
			boolean value;
			try {
				value = this.getBooleanAttribute("ACTIONAL_INTERCEPTOR");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setActionalInterceptor(boolean value) throws MgmtException {
			this.setBooleanAttribute("ACTIONAL_INTERCEPTOR", value);
		}

		public IMgmtAttributeMetaData getActionalInterceptorMetaData() throws MgmtException {
			return this.getAttributeMetaData("ACTIONAL_INTERCEPTOR");
		}

/* PAYLOAD_CAPTURE */

		public String getPayloadCapture() throws MgmtException {
			return this.getStringAttribute("PAYLOAD_CAPTURE");
		}

		/**
		 * String fallback with the same contract as the others.
		 */
		public String getPayloadCapture(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("PAYLOAD_CAPTURE");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setPayloadCapture(String value) throws MgmtException {
			this.setStringAttribute("PAYLOAD_CAPTURE", value);
		}

		public IMgmtAttributeMetaData getPayloadCaptureMetaData() throws MgmtException {
			return this.getAttributeMetaData("PAYLOAD_CAPTURE");
		}

	}

	/**
	 * The largest group: booleans, strings with default overloads, and nested LDAP, CA-list and
	 * JSSE groups that each have get, set and create methods.
	 */
	public static class AbstractSslParametersType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractSslParametersType {

		public AbstractSslParametersType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException {
			super(parentObject, name, forCreation);
		}

/* DO_CRL_CHECKING */

		public boolean getDoCrlChecking() throws MgmtException {
			// DO_CRL_CHECKING has no default overload, unlike SSL_CLIENT_AUTHENTICATION further
			// down.
			return this.getBooleanAttribute("DO_CRL_CHECKING");
		}

		public void setDoCrlChecking(boolean value) throws MgmtException {
			this.setBooleanAttribute("DO_CRL_CHECKING", value);
		}

		public IMgmtAttributeMetaData getDoCrlCheckingMetaData() throws MgmtException {
			return this.getAttributeMetaData("DO_CRL_CHECKING");
		}

/* SSL_CA_CERTIFICATES_DIR */

		public String getSslCaCertificatesDir() throws MgmtException {
			return this.getStringAttribute("SSL_CA_CERTIFICATES_DIR");
		}

		public String getSslCaCertificatesDir(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("SSL_CA_CERTIFICATES_DIR");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setSslCaCertificatesDir(String value) throws MgmtException {
			this.setStringAttribute("SSL_CA_CERTIFICATES_DIR", value);
		}

		public IMgmtAttributeMetaData getSslCaCertificatesDirMetaData() throws MgmtException {
			return this.getAttributeMetaData("SSL_CA_CERTIFICATES_DIR");
		}

/* SSL_CIPHER_SUITES */

		public String getSslCipherSuites() throws MgmtException {
			return this.getStringAttribute("SSL_CIPHER_SUITES");
		}

		public String getSslCipherSuites(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("SSL_CIPHER_SUITES");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setSslCipherSuites(String value) throws MgmtException {
			this.setStringAttribute("SSL_CIPHER_SUITES", value);
		}

		public IMgmtAttributeMetaData getSslCipherSuitesMetaData() throws MgmtException {
			return this.getAttributeMetaData("SSL_CIPHER_SUITES");
		}

/* SSL_CERTIFICATE_CHAIN */

		public String getSslCertificateChain() throws MgmtException {
			return this.getStringAttribute("SSL_CERTIFICATE_CHAIN");
		}

		public String getSslCertificateChain(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("SSL_CERTIFICATE_CHAIN");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setSslCertificateChain(String value) throws MgmtException {
			this.setStringAttribute("SSL_CERTIFICATE_CHAIN", value);
		}

		public IMgmtAttributeMetaData getSslCertificateChainMetaData() throws MgmtException {
			return this.getAttributeMetaData("SSL_CERTIFICATE_CHAIN");
		}

/* SSL_PRIVATE_KEY_PASSWORD */

		public String getSslPrivateKeyPassword() throws MgmtException {
			return this.getStringAttribute("SSL_PRIVATE_KEY_PASSWORD");
		}

		/**
		 * Returns defValue only when the attribute is missing; any other MgmtException propagates.
		 */
		public String getSslPrivateKeyPassword(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("SSL_PRIVATE_KEY_PASSWORD");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setSslPrivateKeyPassword(String value) throws MgmtException {
			this.setStringAttribute("SSL_PRIVATE_KEY_PASSWORD", value);
		}

		public IMgmtAttributeMetaData getSslPrivateKeyPasswordMetaData() throws MgmtException {
			return this.getAttributeMetaData("SSL_PRIVATE_KEY_PASSWORD");
		}

/* SSL_CLIENT_AUTHENTICATION */

		public boolean getSslClientAuthentication() throws MgmtException {
			return this.getBooleanAttribute("SSL_CLIENT_AUTHENTICATION");
		}

		/**
		 * Example: getSslClientAuthentication(false) yields false when absent, and the stored
		 * value when present.
		 */
		public boolean getSslClientAuthentication(boolean defValue) throws MgmtException {
			boolean value;
			try {
				value = this.getBooleanAttribute("SSL_CLIENT_AUTHENTICATION");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setSslClientAuthentication(boolean value) throws MgmtException {
			this.setBooleanAttribute("SSL_CLIENT_AUTHENTICATION", value);
		}

		public IMgmtAttributeMetaData getSslClientAuthenticationMetaData() throws MgmtException {
			return this.getAttributeMetaData("SSL_CLIENT_AUTHENTICATION");
		}

/* SSL_CERTIFICATE_CHAIN_FORM */

		public String getSslCertificateChainForm() throws MgmtException {
			return this.getStringAttribute("SSL_CERTIFICATE_CHAIN_FORM");
		}

		public String getSslCertificateChainForm(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("SSL_CERTIFICATE_CHAIN_FORM");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setSslCertificateChainForm(String value) throws MgmtException {
			this.setStringAttribute("SSL_CERTIFICATE_CHAIN_FORM", value);
		}

		public IMgmtAttributeMetaData getSslCertificateChainFormMetaData() throws MgmtException {
			return this.getAttributeMetaData("SSL_CERTIFICATE_CHAIN_FORM");
		}

/* SSL_PRIVATE_KEY */

		public String getSslPrivateKey() throws MgmtException {
			return this.getStringAttribute("SSL_PRIVATE_KEY");
		}

		public String getSslPrivateKey(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("SSL_PRIVATE_KEY");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setSslPrivateKey(String value) throws MgmtException {
			this.setStringAttribute("SSL_PRIVATE_KEY", value);
		}

		public IMgmtAttributeMetaData getSslPrivateKeyMetaData() throws MgmtException {
			return this.getAttributeMetaData("SSL_PRIVATE_KEY");
		}

/* BACKUP_LDAP_SERVER_CONNECTION_PROPERTIES */

		public IBrokerBean.ILdapConnectionType getBackupLdapServerConnectionProperties() throws MgmtException {
			// Backup and primary LDAP settings both use LdapConnectionType; only the name argument
			// distinguishes them.
			return new BrokerBean.LdapConnectionType(this, "BACKUP_LDAP_SERVER_CONNECTION_PROPERTIES", false);
		}

		public void setBackupLdapServerConnectionProperties(IBrokerBean.ILdapConnectionType value) throws MgmtException {
			// Replaces the backup LDAP group; the primary group is a separate key and is left
			// untouched by this call.
			super.setAttribute("BACKUP_LDAP_SERVER_CONNECTION_PROPERTIES", value);
		}

		public IBrokerBean.ILdapConnectionType createBackupLdapServerConnectionProperties() throws MgmtException {
			// Creation-mode wrapper under the backup name, for passing to
			// setBackupLdapServerConnectionProperties.
			return new BrokerBean.LdapConnectionType(this, "BACKUP_LDAP_SERVER_CONNECTION_PROPERTIES", true);
		}

		public IMgmtAttributeMetaData getBackupLdapServerConnectionPropertiesMetaData() throws MgmtException {
			return this.getAttributeMetaData("BACKUP_LDAP_SERVER_CONNECTION_PROPERTIES");
		}

/* CA_LIST */

		public IBrokerBean.ICaListType getCaList() throws MgmtException {
			// CA_LIST is a map-style group; its entries are reached through the returned wrapper
			// by name.
			return new BrokerBean.CaListType(this, "CA_LIST", false);
		}

		public void setCaList(IBrokerBean.ICaListType value) throws MgmtException {
			super.setAttribute("CA_LIST", value);
		}

		public IBrokerBean.ICaListType createCaList() throws MgmtException {
			// Creation-mode CA-list wrapper; each call returns a separate object.
			return new BrokerBean.CaListType(this, "CA_LIST", true);
		}

		public IMgmtAttributeMetaData getCaListMetaData() throws MgmtException {
			return this.getAttributeMetaData("CA_LIST");
		}

/* SSL_PROVIDER_CLASS */

		public String getSslProviderClass() throws MgmtException {
			// Provider class name with no default overload.
			return this.getStringAttribute("SSL_PROVIDER_CLASS");
		}

		public void setSslProviderClass(String value) throws MgmtException {
			this.setStringAttribute("SSL_PROVIDER_CLASS", value);
		}

		public IMgmtAttributeMetaData getSslProviderClassMetaData() throws MgmtException {
			return this.getAttributeMetaData("SSL_PROVIDER_CLASS");
		}

/* JSSE_PARAMETERS */

		public IBrokerBean.IJsseParametersType getJsseParameters() throws MgmtException {
			// JSSE parameters come with get, set and create methods, like the LDAP groups.
			return new BrokerBean.JsseParametersType(this, "JSSE_PARAMETERS", false);
		}

		public void setJsseParameters(IBrokerBean.IJsseParametersType value) throws MgmtException {
			super.setAttribute("JSSE_PARAMETERS", value);
		}

		public IBrokerBean.IJsseParametersType createJsseParameters() throws MgmtException {
			return new BrokerBean.JsseParametersType(this, "JSSE_PARAMETERS", true);
		}

		public IMgmtAttributeMetaData getJsseParametersMetaData() throws MgmtException {
			return this.getAttributeMetaData("JSSE_PARAMETERS");
		}

/* PRIMARY_LDAP_SERVER_CONNECTION_PROPERTIES */

		public IBrokerBean.ILdapConnectionType getPrimaryLdapServerConnectionProperties() throws MgmtException {
			// Primary LDAP handle, same wrapper type as the backup one above.
			return new BrokerBean.LdapConnectionType(this, "PRIMARY_LDAP_SERVER_CONNECTION_PROPERTIES", false);
		}

		public void setPrimaryLdapServerConnectionProperties(IBrokerBean.ILdapConnectionType value) throws MgmtException {
			super.setAttribute("PRIMARY_LDAP_SERVER_CONNECTION_PROPERTIES", value);
		}

		public IBrokerBean.ILdapConnectionType createPrimaryLdapServerConnectionProperties() throws MgmtException {
			return new BrokerBean.LdapConnectionType(this, "PRIMARY_LDAP_SERVER_CONNECTION_PROPERTIES", true);
		}

		public IMgmtAttributeMetaData getPrimaryLdapServerConnectionPropertiesMetaData() throws MgmtException {
			return this.getAttributeMetaData("PRIMARY_LDAP_SERVER_CONNECTION_PROPERTIES");
		}

	}

	/**
	 * Two int sizes and a boolean, none with default overloads.
	 */
	public static class AbstractPubSubParametersType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractPubSubParametersType {

		public AbstractPubSubParametersType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException {
			super(parentObject, name, forCreation);
		}

/* MAX_TOPIC_DB_SIZE */

		public int getMaxTopicDbSize() throws MgmtException {
			return this.getIntegerAttribute("MAX_TOPIC_DB_SIZE");
		}

		public void setMaxTopicDbSize(int value) throws MgmtException {
			this.setIntegerAttribute("MAX_TOPIC_DB_SIZE", value);
		}

		public IMgmtAttributeMetaData getMaxTopicDbSizeMetaData() throws MgmtException {
			return this.getAttributeMetaData("MAX_TOPIC_DB_SIZE");
		}

/* PS_DB_QUEUE_SIZE */

		public int getPsDbQueueSize() throws MgmtException {
			return this.getIntegerAttribute("PS_DB_QUEUE_SIZE");
		}

		public void setPsDbQueueSize(int value) throws MgmtException {
			this.setIntegerAttribute("PS_DB_QUEUE_SIZE", value);
		}

		public IMgmtAttributeMetaData getPsDbQueueSizeMetaData() throws MgmtException {
			return this.getAttributeMetaData("PS_DB_QUEUE_SIZE");
		}

/* FLOW_TO_DISK */

		public boolean getFlowToDisk() throws MgmtException {
			// Primitive boolean, so absence cannot be signalled through the return value.
			return this.getBooleanAttribute("FLOW_TO_DISK");
		}

		public void setFlowToDisk(boolean value) throws MgmtException {
			this.setBooleanAttribute("FLOW_TO_DISK", value);
		}

		public IMgmtAttributeMetaData getFlowToDiskMetaData() throws MgmtException {
			return this.getAttributeMetaData("FLOW_TO_DISK");
		}

	}

	/**
	 * Tuning group: only MAX_CONNECTIONS and DOMAIN_SUFFIX_SEARCH_ORDER have default overloads.
	 */
	public static class AbstractTuningParametersType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractTuningParametersType {

		public AbstractTuningParametersType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException {
			super(parentObject, name, forCreation);
		}

/* TCP_NODELAY */

		public boolean getTcpNodelay() throws MgmtException {
			return this.getBooleanAttribute("TCP_NODELAY");
		}

		public void setTcpNodelay(boolean value) throws MgmtException {
			this.setBooleanAttribute("TCP_NODELAY", value);
		}

		public IMgmtAttributeMetaData getTcpNodelayMetaData() throws MgmtException {
			return this.getAttributeMetaData("TCP_NODELAY");
		}

/* CLIENT_RECONNECT_TIMEOUT */

		public long getClientReconnectTimeout() throws MgmtException {
			// Long-typed timeout; other settings here are int or boolean.
			return this.getLongAttribute("CLIENT_RECONNECT_TIMEOUT");
		}

		public void setClientReconnectTimeout(long value) throws MgmtException {
			this.setLongAttribute("CLIENT_RECONNECT_TIMEOUT", value);
		}

		public IMgmtAttributeMetaData getClientReconnectTimeoutMetaData() throws MgmtException {
			return this.getAttributeMetaData("CLIENT_RECONNECT_TIMEOUT");
		}

/* MAX_CONNECTIONS */

		public int getMaxConnections() throws MgmtException {
			return this.getIntegerAttribute("MAX_CONNECTIONS");
		}

		/**
		 * Example: getMaxConnections(0) returns 0 when MAX_CONNECTIONS is absent and the stored
		 * count otherwise; a stored 0 is indistinguishable from the default in that call.
		 */
		public int getMaxConnections(int defValue) throws MgmtException {
			int value;
			try {
				value = this.getIntegerAttribute("MAX_CONNECTIONS");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setMaxConnections(int value) throws MgmtException {
			this.setIntegerAttribute("MAX_CONNECTIONS", value);
		}

		public IMgmtAttributeMetaData getMaxConnectionsMetaData() throws MgmtException {
			return this.getAttributeMetaData("MAX_CONNECTIONS");
		}

/* DOMAIN_SUFFIX_SEARCH_ORDER */

		public String getDomainSuffixSearchOrder() throws MgmtException {
			return this.getStringAttribute("DOMAIN_SUFFIX_SEARCH_ORDER");
		}

		/**
		 * The search order is one string; this overload falls back to defValue only when it is
		 * missing.
		 */
		public String getDomainSuffixSearchOrder(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("DOMAIN_SUFFIX_SEARCH_ORDER");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setDomainSuffixSearchOrder(String value) throws MgmtException {
			this.setStringAttribute("DOMAIN_SUFFIX_SEARCH_ORDER", value);
		}

		public IMgmtAttributeMetaData getDomainSuffixSearchOrderMetaData() throws MgmtException {
			return this.getAttributeMetaData("DOMAIN_SUFFIX_SEARCH_ORDER");
		}

	}

	/**
	 * A boolean with a default overload and a string without one.
	 */
	public static class AbstractProductInformationType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractProductInformationType {

		public AbstractProductInformationType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException {
			super(parentObject, name, forCreation);
		}

/* EVALUATION_MODE */

		public boolean getEvaluationMode() throws MgmtException {
			return this.getBooleanAttribute("EVALUATION_MODE");
		}

		/**
		 * Passing the opposite of the expected value makes absence visible:
		 * getEvaluationMode(true) returning true may mean absent or stored true.
		 */
		public boolean getEvaluationMode(boolean defValue) throws MgmtException {
			boolean value;
			try {
				value = this.getBooleanAttribute("EVALUATION_MODE");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setEvaluationMode(boolean value) throws MgmtException {
			this.setBooleanAttribute("EVALUATION_MODE", value);
		}

		public IMgmtAttributeMetaData getEvaluationModeMetaData() throws MgmtException {
			return this.getAttributeMetaData("EVALUATION_MODE");
		}

/* CONTROL_NUMBER */

		public String getControlNumber() throws MgmtException {
			// No default overload; an absent control number surfaces as the lookup's exception.
			return this.getStringAttribute("CONTROL_NUMBER");
		}

		public void setControlNumber(String value) throws MgmtException {
			this.setStringAttribute("CONTROL_NUMBER", value);
		}

		public IMgmtAttributeMetaData getControlNumberMetaData() throws MgmtException {
			return this.getAttributeMetaData("CONTROL_NUMBER");
		}

	}

	/**
	 * Four int settings, none with a default overload.
	 */
	public static class AbstractTxnParametersType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractTxnParametersType {

		public AbstractTxnParametersType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException {
			super(parentObject, name, forCreation);
		}

/* TXN_IDLE_TIMEOUT */

		public int getTxnIdleTimeout() throws MgmtException {
			return this.getIntegerAttribute("TXN_IDLE_TIMEOUT");
		}

		public void setTxnIdleTimeout(int value) throws MgmtException {
			this.setIntegerAttribute("TXN_IDLE_TIMEOUT", value);
		}

		public IMgmtAttributeMetaData getTxnIdleTimeoutMetaData() throws MgmtException {
			return this.getAttributeMetaData("TXN_IDLE_TIMEOUT");
		}

/* TXN_SECONDARY_THREADS */

		public int getTxnSecondaryThreads() throws MgmtException {
			return this.getIntegerAttribute("TXN_SECONDARY_THREADS");
		}

		public void setTxnSecondaryThreads(int value) throws MgmtException {
			this.setIntegerAttribute("TXN_SECONDARY_THREADS", value);
		}

		public IMgmtAttributeMetaData getTxnSecondaryThreadsMetaData() throws MgmtException {
			return this.getAttributeMetaData("TXN_SECONDARY_THREADS");
		}

/* TXN_BUFFER_SIZE */

		public int getTxnBufferSize() throws MgmtException {
			return this.getIntegerAttribute("TXN_BUFFER_SIZE");
		}

		public void setTxnBufferSize(int value) throws MgmtException {
			this.setIntegerAttribute("TXN_BUFFER_SIZE", value);
		}

		public IMgmtAttributeMetaData getTxnBufferSizeMetaData() throws MgmtException {
			return this.getAttributeMetaData("TXN_BUFFER_SIZE");
		}

/* TXN_PRIMARY_THREADS */

		public int getTxnPrimaryThreads() throws MgmtException {
			return this.getIntegerAttribute("TXN_PRIMARY_THREADS");
		}

		public void setTxnPrimaryThreads(int value) throws MgmtException {
			this.setIntegerAttribute("TXN_PRIMARY_THREADS", value);
		}

		public IMgmtAttributeMetaData getTxnPrimaryThreadsMetaData() throws MgmtException {
			return this.getAttributeMetaData("TXN_PRIMARY_THREADS");
		}

	}

	/**
	 * Two booleans; only SET_JMSXUSERID has a default overload.
	 */
	public static class AbstractSecurityParametersType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractSecurityParametersType {

		public AbstractSecurityParametersType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException {
			super(parentObject, name, forCreation);
		}

/* SET_JMSXUSERID */

		public boolean getSetJmsxuserid() throws MgmtException {
			return this.getBooleanAttribute("SET_JMSXUSERID");
		}

		/**
		 * The default applies only on AttributeNotFoundException.
		 */
		public boolean getSetJmsxuserid(boolean defValue) throws MgmtException {
			boolean value;
			try {
				value = this.getBooleanAttribute("SET_JMSXUSERID");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setSetJmsxuserid(boolean value) throws MgmtException {
			this.setBooleanAttribute("SET_JMSXUSERID", value);
		}

		public IMgmtAttributeMetaData getSetJmsxuseridMetaData() throws MgmtException {
			return this.getAttributeMetaData("SET_JMSXUSERID");
		}

/* ENABLE_SECURITY */

		public boolean getEnableSecurity() throws MgmtException {
			// No default overload; a missing value is not masked here.
			return this.getBooleanAttribute("ENABLE_SECURITY");
		}

		public void setEnableSecurity(boolean value) throws MgmtException {
			this.setBooleanAttribute("ENABLE_SECURITY", value);
		}

		public IMgmtAttributeMetaData getEnableSecurityMetaData() throws MgmtException {
			return this.getAttributeMetaData("ENABLE_SECURITY");
		}

	}

	/**
	 * A long interval, four ints and a boolean, none with a default overload.
	 */
	public static class AbstractQueueParametersType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractQueueParametersType {

		public AbstractQueueParametersType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException {
			super(parentObject, name, forCreation);
		}

/* QUEUE_CLEANUP_INTERVAL */

		public long getQueueCleanupInterval() throws MgmtException {
			// Long-typed interval, unlike the int settings that follow.
			return this.getLongAttribute("QUEUE_CLEANUP_INTERVAL");
		}

		public void setQueueCleanupInterval(long value) throws MgmtException {
			this.setLongAttribute("QUEUE_CLEANUP_INTERVAL", value);
		}

		public IMgmtAttributeMetaData getQueueCleanupIntervalMetaData() throws MgmtException {
			return this.getAttributeMetaData("QUEUE_CLEANUP_INTERVAL");
		}

/* BROKER_MAX_DELIVERY_COUNT */

		public int getBrokerMaxDeliveryCount() throws MgmtException {
			return this.getIntegerAttribute("BROKER_MAX_DELIVERY_COUNT");
		}

		public void setBrokerMaxDeliveryCount(int value) throws MgmtException {
			this.setIntegerAttribute("BROKER_MAX_DELIVERY_COUNT", value);
		}

		public IMgmtAttributeMetaData getBrokerMaxDeliveryCountMetaData() throws MgmtException {
			return this.getAttributeMetaData("BROKER_MAX_DELIVERY_COUNT");
		}

/* MAX_TEMPORARY_QUEUE_SIZE */

		public int getMaxTemporaryQueueSize() throws MgmtException {
			return this.getIntegerAttribute("MAX_TEMPORARY_QUEUE_SIZE");
		}

		public void setMaxTemporaryQueueSize(int value) throws MgmtException {
			this.setIntegerAttribute("MAX_TEMPORARY_QUEUE_SIZE", value);
		}

		public IMgmtAttributeMetaData getMaxTemporaryQueueSizeMetaData() throws MgmtException {
			return this.getAttributeMetaData("MAX_TEMPORARY_QUEUE_SIZE");
		}

/* QUEUE_DELIVERY_THREADS */

		public int getQueueDeliveryThreads() throws MgmtException {
			return this.getIntegerAttribute("QUEUE_DELIVERY_THREADS");
		}

		public void setQueueDeliveryThreads(int value) throws MgmtException {
			this.setIntegerAttribute("QUEUE_DELIVERY_THREADS", value);
		}

		public IMgmtAttributeMetaData getQueueDeliveryThreadsMetaData() throws MgmtException {
			return this.getAttributeMetaData("QUEUE_DELIVERY_THREADS");
		}

/* PTP_DB_QUEUE_SIZE */

		public int getPtpDbQueueSize() throws MgmtException {
			return this.getIntegerAttribute("PTP_DB_QUEUE_SIZE");
		}

		public void setPtpDbQueueSize(int value) throws MgmtException {
			this.setIntegerAttribute("PTP_DB_QUEUE_SIZE", value);
		}

		public IMgmtAttributeMetaData getPtpDbQueueSizeMetaData() throws MgmtException {
			return this.getAttributeMetaData("PTP_DB_QUEUE_SIZE");
		}

/* ENABLE_QUEUE_CLEANUP */

		public boolean getEnableQueueCleanup() throws MgmtException {
			// Cleanup switch stored separately from QUEUE_CLEANUP_INTERVAL; setting one leaves the
			// other unchanged here.
			return this.getBooleanAttribute("ENABLE_QUEUE_CLEANUP");
		}

		public void setEnableQueueCleanup(boolean value) throws MgmtException {
			this.setBooleanAttribute("ENABLE_QUEUE_CLEANUP", value);
		}

		public IMgmtAttributeMetaData getEnableQueueCleanupMetaData() throws MgmtException {
			return this.getAttributeMetaData("ENABLE_QUEUE_CLEANUP");
		}

	}

	/**
	 * Constructor only, like the fault-tolerant and WS-RM group bases.
	 */
	public static class AbstractDebugParametersType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractDebugParametersType {

		public AbstractDebugParametersType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException {
			super(parentObject, name, forCreation);
		}
	}

	/**
	 * A BigDecimal factor and an int interval.
	 */
	public static class AbstractNotificationParametersType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractNotificationParametersType {

		public AbstractNotificationParametersType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException {
			super(parentObject, name, forCreation);
		}

/* DMQ_NOTIFY_FACTOR */

		public BigDecimal getDmqNotifyFactor() throws MgmtException {
			// Read as BigDecimal to keep exact decimal digits, matching RECOVERY_LOG_NOTIFY_FACTOR
			// in the recovery-log group.
			return this.getBigDecimalAttribute("DMQ_NOTIFY_FACTOR");
		}

		public void setDmqNotifyFactor(BigDecimal value) throws MgmtException {
			this.setBigDecimalAttribute("DMQ_NOTIFY_FACTOR", value);
		}

		public IMgmtAttributeMetaData getDmqNotifyFactorMetaData() throws MgmtException {
			return this.getAttributeMetaData("DMQ_NOTIFY_FACTOR");
		}

/* CLIENT_DEFAULT_FC_MONITOR_INTERVAL */

		public int getClientDefaultFcMonitorInterval() throws MgmtException {
			return this.getIntegerAttribute("CLIENT_DEFAULT_FC_MONITOR_INTERVAL");
		}

		public void setClientDefaultFcMonitorInterval(int value) throws MgmtException {
			this.setIntegerAttribute("CLIENT_DEFAULT_FC_MONITOR_INTERVAL", value);
		}

		public IMgmtAttributeMetaData getClientDefaultFcMonitorIntervalMetaData() throws MgmtException {
			return this.getAttributeMetaData("CLIENT_DEFAULT_FC_MONITOR_INTERVAL");
		}

	}

	/**
	 * Five int timing settings and one boolean, none with default overloads.
	 */
	public static class AbstractReplicationParametersType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractReplicationParametersType {

		public AbstractReplicationParametersType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException {
			super(parentObject, name, forCreation);
		}

/* PING_INTERVAL */

		public int getPingInterval() throws MgmtException {
			// PING_INTERVAL and PING_TIMEOUT are separate keys; nothing here relates one to the
			// other.
			return this.getIntegerAttribute("PING_INTERVAL");
		}

		public void setPingInterval(int value) throws MgmtException {
			this.setIntegerAttribute("PING_INTERVAL", value);
		}

		public IMgmtAttributeMetaData getPingIntervalMetaData() throws MgmtException {
			return this.getAttributeMetaData("PING_INTERVAL");
		}

/* REPLICATE_PERSISTENT */

		public boolean getReplicatePersistent() throws MgmtException {
			return this.getBooleanAttribute("REPLICATE_PERSISTENT");
		}

		public void setReplicatePersistent(boolean value) throws MgmtException {
			this.setBooleanAttribute("REPLICATE_PERSISTENT", value);
		}

		public IMgmtAttributeMetaData getReplicatePersistentMetaData() throws MgmtException {
			return this.getAttributeMetaData("REPLICATE_PERSISTENT");
		}

/* FAILURE_DETECT_TIMEOUT */

		public int getFailureDetectTimeout() throws MgmtException {
			return this.getIntegerAttribute("FAILURE_DETECT_TIMEOUT");
		}

		public void setFailureDetectTimeout(int value) throws MgmtException {
			this.setIntegerAttribute("FAILURE_DETECT_TIMEOUT", value);
		}

		public IMgmtAttributeMetaData getFailureDetectTimeoutMetaData() throws MgmtException {
			return this.getAttributeMetaData("FAILURE_DETECT_TIMEOUT");
		}

/* CONNECT_TIMEOUT */

		public int getConnectTimeout() throws MgmtException {
			return this.getIntegerAttribute("CONNECT_TIMEOUT");
		}

		public void setConnectTimeout(int value) throws MgmtException {
			this.setIntegerAttribute("CONNECT_TIMEOUT", value);
		}

		public IMgmtAttributeMetaData getConnectTimeoutMetaData() throws MgmtException {
			return this.getAttributeMetaData("CONNECT_TIMEOUT");
		}

/* RETRY_INTERVAL */

		public int getRetryInterval() throws MgmtException {
			return this.getIntegerAttribute("RETRY_INTERVAL");
		}

		public void setRetryInterval(int value) throws MgmtException {
			this.setIntegerAttribute("RETRY_INTERVAL", value);
		}

		public IMgmtAttributeMetaData getRetryIntervalMetaData() throws MgmtException {
			return this.getAttributeMetaData("RETRY_INTERVAL");
		}

/* PING_TIMEOUT */

		public int getPingTimeout() throws MgmtException {
			return this.getIntegerAttribute("PING_TIMEOUT");
		}

		public void setPingTimeout(int value) throws MgmtException {
			this.setIntegerAttribute("PING_TIMEOUT", value);
		}

		public IMgmtAttributeMetaData getPingTimeoutMetaData() throws MgmtException {
			return this.getAttributeMetaData("PING_TIMEOUT");
		}

	}

	/**
	 * Format and location have no default overloads; only the password does.
	 */
	public static class AbstractWsKeystoreType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractWsKeystoreType {

		public AbstractWsKeystoreType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException {
			super(parentObject, name, forCreation);
		}

/* KEYSTORE_FORMAT */

		public String getKeystoreFormat() throws MgmtException {
			return this.getStringAttribute("KEYSTORE_FORMAT");
		}

		public void setKeystoreFormat(String value) throws MgmtException {
			this.setStringAttribute("KEYSTORE_FORMAT", value);
		}

		public IMgmtAttributeMetaData getKeystoreFormatMetaData() throws MgmtException {
			return this.getAttributeMetaData("KEYSTORE_FORMAT");
		}

/* KEYSTORE_LOCATION */

		public String getKeystoreLocation() throws MgmtException {
			return this.getStringAttribute("KEYSTORE_LOCATION");
		}

		public void setKeystoreLocation(String value) throws MgmtException {
			this.setStringAttribute("KEYSTORE_LOCATION", value);
		}

		public IMgmtAttributeMetaData getKeystoreLocationMetaData() throws MgmtException {
			return this.getAttributeMetaData("KEYSTORE_LOCATION");
		}

/* KEYSTORE_PASSWORD */

		public String getKeystorePassword() throws MgmtException {
			return this.getStringAttribute("KEYSTORE_PASSWORD");
		}

		/**
		 * Returns defValue only when KEYSTORE_PASSWORD is missing.
		 */
		public String getKeystorePassword(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("KEYSTORE_PASSWORD");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setKeystorePassword(String value) throws MgmtException {
			this.setStringAttribute("KEYSTORE_PASSWORD", value);
		}

		public IMgmtAttributeMetaData getKeystorePasswordMetaData() throws MgmtException {
			return this.getAttributeMetaData("KEYSTORE_PASSWORD");
		}

	}

	/**
	 * Four strings, each with a default overload.
	 */
	public static class AbstractCredentialsType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractCredentialsType {

		public AbstractCredentialsType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException {
			super(parentObject, name, forCreation);
		}

/* X509TOKEN_PASSWORD */

		public String getX509tokenPassword() throws MgmtException {
			return this.getStringAttribute("X509TOKEN_PASSWORD");
		}

		/**
		 * Same fallback contract: a stored value always wins over defValue.
		 */
		public String getX509tokenPassword(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("X509TOKEN_PASSWORD");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setX509tokenPassword(String value) throws MgmtException {
			this.setStringAttribute("X509TOKEN_PASSWORD", value);
		}

		public IMgmtAttributeMetaData getX509tokenPasswordMetaData() throws MgmtException {
			return this.getAttributeMetaData("X509TOKEN_PASSWORD");
		}

/* USERNAMETOKEN_USERNAME */

		public String getUsernametokenUsername() throws MgmtException {
			return this.getStringAttribute("USERNAMETOKEN_USERNAME");
		}

		public String getUsernametokenUsername(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("USERNAMETOKEN_USERNAME");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setUsernametokenUsername(String value) throws MgmtException {
			this.setStringAttribute("USERNAMETOKEN_USERNAME", value);
		}

		public IMgmtAttributeMetaData getUsernametokenUsernameMetaData() throws MgmtException {
			return this.getAttributeMetaData("USERNAMETOKEN_USERNAME");
		}

/* USERNAMETOKEN_PASSWORD */

		public String getUsernametokenPassword() throws MgmtException {
			return this.getStringAttribute("USERNAMETOKEN_PASSWORD");
		}

		public String getUsernametokenPassword(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("USERNAMETOKEN_PASSWORD");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setUsernametokenPassword(String value) throws MgmtException {
			this.setStringAttribute("USERNAMETOKEN_PASSWORD", value);
		}

		public IMgmtAttributeMetaData getUsernametokenPasswordMetaData() throws MgmtException {
			return this.getAttributeMetaData("USERNAMETOKEN_PASSWORD");
		}

/* X509TOKEN_ALIAS */

		public String getX509tokenAlias() throws MgmtException {
			return this.getStringAttribute("X509TOKEN_ALIAS");
		}

		public String getX509tokenAlias(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("X509TOKEN_ALIAS");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setX509tokenAlias(String value) throws MgmtException {
			this.setStringAttribute("X509TOKEN_ALIAS", value);
		}

		public IMgmtAttributeMetaData getX509tokenAliasMetaData() throws MgmtException {
			return this.getAttributeMetaData("X509TOKEN_ALIAS");
		}

	}

	/**
	 * Holds a nested JSSE group plus LDAP strings; only LDAP_AUTH_MECHANISM lacks a default
	 * overload.
	 */
	public static class AbstractLdapConnectionType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractLdapConnectionType {

		public AbstractLdapConnectionType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException {
			super(parentObject, name, forCreation);
		}

/* LDAP_SSL_PARAMETERS */

		public IBrokerBean.IJsseParametersType getLdapSslParameters() throws MgmtException {
			// Reuses the JsseParametersType wrapper from the SSL group under the name
			// LDAP_SSL_PARAMETERS, so both expose the same interface.
			return new BrokerBean.JsseParametersType(this, "LDAP_SSL_PARAMETERS", false);
		}

		public void setLdapSslParameters(IBrokerBean.IJsseParametersType value) throws MgmtException {
			// Replaces the nested JSSE group for this LDAP connection only.
			super.setAttribute("LDAP_SSL_PARAMETERS", value);
		}

		public IBrokerBean.IJsseParametersType createLdapSslParameters() throws MgmtException {
			// Creation-mode wrapper for the nested JSSE group.
			return new BrokerBean.JsseParametersType(this, "LDAP_SSL_PARAMETERS", true);
		}

		public IMgmtAttributeMetaData getLdapSslParametersMetaData() throws MgmtException {
			return this.getAttributeMetaData("LDAP_SSL_PARAMETERS");
		}

/* LDAP_SERVER_USER */

		public String getLdapServerUser() throws MgmtException {
			return this.getStringAttribute("LDAP_SERVER_USER");
		}

		/**
		 * Fallback applies only on AttributeNotFoundException.
		 */
		public String getLdapServerUser(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("LDAP_SERVER_USER");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setLdapServerUser(String value) throws MgmtException {
			this.setStringAttribute("LDAP_SERVER_USER", value);
		}

		public IMgmtAttributeMetaData getLdapServerUserMetaData() throws MgmtException {
			return this.getAttributeMetaData("LDAP_SERVER_USER");
		}

/* LDAP_SERVER_URL */

		public String getLdapServerUrl() throws MgmtException {
			return this.getStringAttribute("LDAP_SERVER_URL");
		}

		public String getLdapServerUrl(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("LDAP_SERVER_URL");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setLdapServerUrl(String value) throws MgmtException {
			this.setStringAttribute("LDAP_SERVER_URL", value);
		}

		public IMgmtAttributeMetaData getLdapServerUrlMetaData() throws MgmtException {
			return this.getAttributeMetaData("LDAP_SERVER_URL");
		}

/* LDAP_SERVER_PASSWORD */

		public String getLdapServerPassword() throws MgmtException {
			return this.getStringAttribute("LDAP_SERVER_PASSWORD");
		}

		public String getLdapServerPassword(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("LDAP_SERVER_PASSWORD");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setLdapServerPassword(String value) throws MgmtException {
			this.setStringAttribute("LDAP_SERVER_PASSWORD", value);
		}

		public IMgmtAttributeMetaData getLdapServerPasswordMetaData() throws MgmtException {
			return this.getAttributeMetaData("LDAP_SERVER_PASSWORD");
		}

/* LDAP_AUTH_MECHANISM */

		public String getLdapAuthMechanism() throws MgmtException {
			return this.getStringAttribute("LDAP_AUTH_MECHANISM");
		}

		public void setLdapAuthMechanism(String value) throws MgmtException {
			this.setStringAttribute("LDAP_AUTH_MECHANISM", value);
		}

		public IMgmtAttributeMetaData getLdapAuthMechanismMetaData() throws MgmtException {
			return this.getAttributeMetaData("LDAP_AUTH_MECHANISM");
		}

	}

	/**
	 * Map-style group whose entries are CA wrappers addressed by name.
	 */
	public static class AbstractCaListType extends MgmtMapBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractCaListType {

		public AbstractCaListType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException {
			// Forwards parent, name and flag to MgmtMapBase.
			super(parentObject, name, forCreation);
		}

		public IBrokerBean.ICaType getItem(String name) throws MgmtException	{
			// Wraps the entry under the given name with forCreation false; a new wrapper is built
			// on each call.
			return new BrokerBean.CaType(this, name, false);
		}

		public IBrokerBean.ICaType createItem() throws MgmtException	{
			// Every new entry wrapper uses the fixed name "item"; the real key is given later to
			// addItem.
			return new BrokerBean.CaType(this, "item", true);
		}

		public void addItem(String name, IBrokerBean.ICaType value) throws MgmtException	{
			// Stores the entry under name through the inherited add.
			super.add(name, value);
		}

		public void deleteItem(String name) throws MgmtException {
			// Removes the named entry through the inherited delete.
			super.delete(name);
		}

		public IMgmtAttributeMetaData getItemMetaData() throws MgmtException {
			// Metadata is read under "item" whatever the entry names are, matching the name
			// createItem uses.
			return this.getAttributeMetaData("item");
		}

	}

	/**
	 * JSSE group: most strings have default overloads; the two store-type settings do not.
	 */
	public static class AbstractJsseParametersType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractJsseParametersType {

		public AbstractJsseParametersType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException {
			super(parentObject, name, forCreation);
		}

/* JSSE_KEYSTORE_PASSWORD */

		public String getJsseKeystorePassword() throws MgmtException {
			return this.getStringAttribute("JSSE_KEYSTORE_PASSWORD");
		}

		/**
		 * Returns defValue only when JSSE_KEYSTORE_PASSWORD is missing.
		 */
		public String getJsseKeystorePassword(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("JSSE_KEYSTORE_PASSWORD");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setJsseKeystorePassword(String value) throws MgmtException {
			this.setStringAttribute("JSSE_KEYSTORE_PASSWORD", value);
		}

		public IMgmtAttributeMetaData getJsseKeystorePasswordMetaData() throws MgmtException {
			return this.getAttributeMetaData("JSSE_KEYSTORE_PASSWORD");
		}

/* JSSE_TRUSTMANAGER */

		public String getJsseTrustmanager() throws MgmtException {
			return this.getStringAttribute("JSSE_TRUSTMANAGER");
		}

		public String getJsseTrustmanager(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("JSSE_TRUSTMANAGER");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setJsseTrustmanager(String value) throws MgmtException {
			this.setStringAttribute("JSSE_TRUSTMANAGER", value);
		}

		public IMgmtAttributeMetaData getJsseTrustmanagerMetaData() throws MgmtException {
			return this.getAttributeMetaData("JSSE_TRUSTMANAGER");
		}

/* JSSE_KEYSTORE_KEY_PASSWORD */

		public String getJsseKeystoreKeyPassword() throws MgmtException {
			return this.getStringAttribute("JSSE_KEYSTORE_KEY_PASSWORD");
		}

		public String getJsseKeystoreKeyPassword(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("JSSE_KEYSTORE_KEY_PASSWORD");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setJsseKeystoreKeyPassword(String value) throws MgmtException {
			this.setStringAttribute("JSSE_KEYSTORE_KEY_PASSWORD", value);
		}

		public IMgmtAttributeMetaData getJsseKeystoreKeyPasswordMetaData() throws MgmtException {
			return this.getAttributeMetaData("JSSE_KEYSTORE_KEY_PASSWORD");
		}

/* JSSE_KEYSTORE_LOCATION */

		public String getJsseKeystoreLocation() throws MgmtException {
			return this.getStringAttribute("JSSE_KEYSTORE_LOCATION");
		}

		public String getJsseKeystoreLocation(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("JSSE_KEYSTORE_LOCATION");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setJsseKeystoreLocation(String value) throws MgmtException {
			this.setStringAttribute("JSSE_KEYSTORE_LOCATION", value);
		}

		public IMgmtAttributeMetaData getJsseKeystoreLocationMetaData() throws MgmtException {
			return this.getAttributeMetaData("JSSE_KEYSTORE_LOCATION");
		}

/* JSSE_TRUSTSTORE_PASSWORD */

		public String getJsseTruststorePassword() throws MgmtException {
			return this.getStringAttribute("JSSE_TRUSTSTORE_PASSWORD");
		}

		public String getJsseTruststorePassword(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("JSSE_TRUSTSTORE_PASSWORD");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setJsseTruststorePassword(String value) throws MgmtException {
			this.setStringAttribute("JSSE_TRUSTSTORE_PASSWORD", value);
		}

		public IMgmtAttributeMetaData getJsseTruststorePasswordMetaData() throws MgmtException {
			return this.getAttributeMetaData("JSSE_TRUSTSTORE_PASSWORD");
		}

/* JSSE_TRUSTSTORE_TYPE */

		public String getJsseTruststoreType() throws MgmtException {
			// No default overload for JSSE_TRUSTSTORE_TYPE.
			return this.getStringAttribute("JSSE_TRUSTSTORE_TYPE");
		}

		public void setJsseTruststoreType(String value) throws MgmtException {
			this.setStringAttribute("JSSE_TRUSTSTORE_TYPE", value);
		}

		public IMgmtAttributeMetaData getJsseTruststoreTypeMetaData() throws MgmtException {
			return this.getAttributeMetaData("JSSE_TRUSTSTORE_TYPE");
		}

/* JSSE_KEYSTORE_TYPE */

		public String getJsseKeystoreType() throws MgmtException {
			// No default overload for JSSE_KEYSTORE_TYPE either.
			return this.getStringAttribute("JSSE_KEYSTORE_TYPE");
		}

		public void setJsseKeystoreType(String value) throws MgmtException {
			this.setStringAttribute("JSSE_KEYSTORE_TYPE", value);
		}

		public IMgmtAttributeMetaData getJsseKeystoreTypeMetaData() throws MgmtException {
			return this.getAttributeMetaData("JSSE_KEYSTORE_TYPE");
		}

/* JSSE_KEYSTORE_ALIAS */

		public String getJsseKeystoreAlias() throws MgmtException {
			return this.getStringAttribute("JSSE_KEYSTORE_ALIAS");
		}

		public String getJsseKeystoreAlias(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("JSSE_KEYSTORE_ALIAS");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setJsseKeystoreAlias(String value) throws MgmtException {
			this.setStringAttribute("JSSE_KEYSTORE_ALIAS", value);
		}

		public IMgmtAttributeMetaData getJsseKeystoreAliasMetaData() throws MgmtException {
			return this.getAttributeMetaData("JSSE_KEYSTORE_ALIAS");
		}

/* JSSE_TRUSTSTORE_LOCATION */

		public String getJsseTruststoreLocation() throws MgmtException {
			return this.getStringAttribute("JSSE_TRUSTSTORE_LOCATION");
		}

		public String getJsseTruststoreLocation(String defValue) throws MgmtException {
			String value;
			try {
				value = this.getStringAttribute("JSSE_TRUSTSTORE_LOCATION");
			} catch (AttributeNotFoundException e) {
				value = defValue;
			}
			return value;
		}

		public void setJsseTruststoreLocation(String value) throws MgmtException {
			this.setStringAttribute("JSSE_TRUSTSTORE_LOCATION", value);
		}

		public IMgmtAttributeMetaData getJsseTruststoreLocationMetaData() throws MgmtException {
			return this.getAttributeMetaData("JSSE_TRUSTSTORE_LOCATION");
		}

	}

	/**
	 * Two long settings and an LDAP DN string, none with default overloads.
	 */
	public static class AbstractCaType extends MgmtSubBeanBase 
	                                             implements 
														 IAbstractBrokerBean.IAbstractCaType {

		public AbstractCaType(IMgmtBase parentObject, String name, boolean forCreation) throws MgmtException {
			super(parentObject, name, forCreation);
		}

/* MAX_CACHE_LIFETIME */

		public long getMaxCacheLifetime() throws MgmtException {
			// Long-typed lifetime read through getLongAttribute.
			return this.getLongAttribute("MAX_CACHE_LIFETIME");
		}

		public void setMaxCacheLifetime(long value) throws MgmtException {
			this.setLongAttribute("MAX_CACHE_LIFETIME", value);
		}

		public IMgmtAttributeMetaData getMaxCacheLifetimeMetaData() throws MgmtException {
			return this.getAttributeMetaData("MAX_CACHE_LIFETIME");
		}

/* PERIODIC_CACHE_REFRESH_TIME */

		public long getPeriodicCacheRefreshTime() throws MgmtException {
			return this.getLongAttribute("PERIODIC_CACHE_REFRESH_TIME");
		}

		public void setPeriodicCacheRefreshTime(long value) throws MgmtException {
			this.setLongAttribute("PERIODIC_CACHE_REFRESH_TIME", value);
		}

		public IMgmtAttributeMetaData getPeriodicCacheRefreshTimeMetaData() throws MgmtException {
			return this.getAttributeMetaData("PERIODIC_CACHE_REFRESH_TIME");
		}

/* LDAP_DN */

		public String getLdapDn() throws MgmtException {
			// DN read as a plain string; absence surfaces as the lookup's exception.
			return this.getStringAttribute("LDAP_DN");
		}

		public void setLdapDn(String value) throws MgmtException {
			this.setStringAttribute("LDAP_DN", value);
		}

		public IMgmtAttributeMetaData getLdapDnMetaData() throws MgmtException {
			return this.getAttributeMetaData("LDAP_DN");
		}

	}

}
