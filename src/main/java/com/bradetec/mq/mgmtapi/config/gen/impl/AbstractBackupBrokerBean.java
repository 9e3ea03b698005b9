/*
 * Presents a backup broker's configuration as typed accessors over the keyed attribute store
 * inherited from MgmtBeanBase. Each getter, setter and metadata method passes a fixed upper-case
 * key to the base class's generic attribute calls. Groups of settings (SSL, replication,
 * clustering, references, tunneling, recovery log, database, debug) come back as sub-bean wrappers
 * that are built with this bean as parent and the group's key as name. Overloads taking defVal
 * turn a missing attribute into the given default, while the plain getters let the lookup failure
 * reach the caller.
 */
package com.bradetec.mq.mgmtapi.config.gen.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mq.mgmtapi.config.IBackupBrokerBean;
import com.bradetec.mq.mgmtapi.config.constants.IBackupBrokerConstants;
import com.bradetec.mq.mgmtapi.config.gen.IAbstractBackupBrokerBean;

public abstract class AbstractBackupBrokerBean 
	extends com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase 
	implements IBackupBrokerConstants,
				com.bradetec.mq.mgmtapi.config.IBackupBrokerBean
{

	/**
	 * Wraps the SSL group's five string attributes, each with a plain getter, a getter with a
	 * default, a setter and a metadata lookup. The outer bean hands out its
	 * BackupBrokerBean.SslParametersType subclass rather than this class directly.
	 */
	public static class AbstractSslParametersType 
		extends com.bradetec.ma.mgmtapi.config.impl.MgmtSubBeanBase
		implements IAbstractBackupBrokerBean.IAbstractSslParametersType {

		public String getSslCertificateChainForm ()
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			return	getStringAttribute("SSL_CERTIFICATE_CHAIN_FORM");
		}


		/**
		 * Only AttributeNotFoundException is swallowed; any other MgmtException still propagates.
		 * For example, if SSL_CERTIFICATE_CHAIN_FORM was never set,
		 * getSslCertificateChainForm("x") returns "x", while the no-argument form fails.
		 */
		public String getSslCertificateChainForm (String defVal)
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			try {
				return	getStringAttribute("SSL_CERTIFICATE_CHAIN_FORM");
			}
			catch (com.bradetec.ma.mgmtapi.config.AttributeNotFoundException e) {
			}
			// Reached only after the lookup threw AttributeNotFoundException; a null defVal is
			// returned as null.
			return defVal;
		}


		/**
		 * Writes the same key that both getters read, so the key string must stay identical across
		 * all four methods of an attribute.
		 */
		public void setSslCertificateChainForm (java.lang.String newVal)
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			setStringAttribute("SSL_CERTIFICATE_CHAIN_FORM", newVal);
		}


		/**
		 * Metadata is found by the attribute key, not by the current value, so it is available
		 * even when the attribute is unset.
		 */
		public IMgmtAttributeMetaData getSslCertificateChainFormMetaData ()
			throws MgmtException {
			return getAttributeMetaData("SSL_CERTIFICATE_CHAIN_FORM");
		}


		public String getSslPrivateKey ()
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			return	getStringAttribute("SSL_PRIVATE_KEY");
		}


		public String getSslPrivateKey (String defVal)
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			try {
				return	getStringAttribute("SSL_PRIVATE_KEY");
			}
			catch (com.bradetec.ma.mgmtapi.config.AttributeNotFoundException e) {
			}
			return defVal;
		}


		public void setSslPrivateKey (java.lang.String newVal)
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			setStringAttribute("SSL_PRIVATE_KEY", newVal);
		}


		public IMgmtAttributeMetaData getSslPrivateKeyMetaData ()
			throws MgmtException {
			return getAttributeMetaData("SSL_PRIVATE_KEY");
		}


		public String getSslCaCertificatesDir ()
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			return	getStringAttribute("SSL_CA_CERTIFICATES_DIR");
		}


		public String getSslCaCertificatesDir (String defVal)
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			try {
				return	getStringAttribute("SSL_CA_CERTIFICATES_DIR");
			}
			catch (com.bradetec.ma.mgmtapi.config.AttributeNotFoundException e) {
			}
			return defVal;
		}


		public void setSslCaCertificatesDir (java.lang.String newVal)
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			setStringAttribute("SSL_CA_CERTIFICATES_DIR", newVal);
		}


		public IMgmtAttributeMetaData getSslCaCertificatesDirMetaData ()
			throws MgmtException {
			return getAttributeMetaData("SSL_CA_CERTIFICATES_DIR");
		}


		public String getSslCertificateChain ()
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			return	getStringAttribute("SSL_CERTIFICATE_CHAIN");
		}


		public String getSslCertificateChain (String defVal)
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			try {
				return	getStringAttribute("SSL_CERTIFICATE_CHAIN");
			}
			catch (com.bradetec.ma.mgmtapi.config.AttributeNotFoundException e) {
			}
			return defVal;
		}


		public void setSslCertificateChain (java.lang.String newVal)
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			setStringAttribute("SSL_CERTIFICATE_CHAIN", newVal);
		}


		public IMgmtAttributeMetaData getSslCertificateChainMetaData ()
			throws MgmtException {
			return getAttributeMetaData("SSL_CERTIFICATE_CHAIN");
		}


		public String getSslPrivateKeyPassword ()
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			return	getStringAttribute("SSL_PRIVATE_KEY_PASSWORD");
		}


		/**
		 * Same fallback rule as the other SSL getters: a missing password yields defVal, and other
		 * failures are rethrown.
		 */
		public String getSslPrivateKeyPassword (String defVal)
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			try {
				return	getStringAttribute("SSL_PRIVATE_KEY_PASSWORD");
			}
			catch (com.bradetec.ma.mgmtapi.config.AttributeNotFoundException e) {
			}
			return defVal;
		}


		public void setSslPrivateKeyPassword (java.lang.String newVal)
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			setStringAttribute("SSL_PRIVATE_KEY_PASSWORD", newVal);
		}


		public IMgmtAttributeMetaData getSslPrivateKeyPasswordMetaData ()
			throws MgmtException {
			return getAttributeMetaData("SSL_PRIVATE_KEY_PASSWORD");
		}


		/**
		 * parent is the owning bean and name is the group's attribute key. isNew is false when the
		 * outer bean's getters open an existing group and true only from its create methods.
		 */
		public AbstractSslParametersType(com.bradetec.ma.mgmtapi.config.IMgmtBase parent, 
			String                                               name, 
			boolean                                              isNew)
			throws MgmtException {
			super(parent, name, isNew);
		}
	}


	/**
	 * Declares no attributes of its own here. Replication and debug are the only groups the outer
	 * bean can also set or create.
	 */
	public static class AbstractReplicationParametersType 
		extends com.bradetec.ma.mgmtapi.config.impl.MgmtSubBeanBase
		implements IAbstractBackupBrokerBean.IAbstractReplicationParametersType {

		public AbstractReplicationParametersType(com.bradetec.ma.mgmtapi.config.IMgmtBase parent, 
			String                                               name, 
			boolean                                              isNew)
			throws MgmtException {
			super(parent, name, isNew);
		}
	}


	/**
	 * Holds a single integer attribute and offers no overload that takes a default.
	 */
	public static class AbstractClusteringType 
		extends com.bradetec.ma.mgmtapi.config.impl.MgmtSubBeanBase
		implements IAbstractBackupBrokerBean.IAbstractClusteringType {

		/**
		 * Returns a primitive int, so there is no null result. Callers must handle whatever
		 * getIntegerAttribute does when the weight is unset.
		 */
		public int getLoadBalancingWeight ()
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			return	getIntegerAttribute("LOAD_BALANCING_WEIGHT");
		}


		public void setLoadBalancingWeight (int newVal)
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			setIntegerAttribute("LOAD_BALANCING_WEIGHT", newVal);
		}


		public IMgmtAttributeMetaData getLoadBalancingWeightMetaData ()
			throws MgmtException {
			return getAttributeMetaData("LOAD_BALANCING_WEIGHT");
		}


		public AbstractClusteringType(com.bradetec.ma.mgmtapi.config.IMgmtBase parent, 
			String                                               name, 
			boolean                                              isNew)
			throws MgmtException {
			super(parent, name, isNew);
		}
	}


	/**
	 * Groups links to other configuration beans, stored through reference attributes rather than
	 * strings, so values are IMgmtBeanBase objects.
	 */
	public static class AbstractBrokerReferencesType 
		extends com.bradetec.ma.mgmtapi.config.impl.MgmtSubBeanBase
		implements IAbstractBackupBrokerBean.IAbstractBrokerReferencesType {

		public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getAcceptorConfigElementRef ()
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			return	getReferenceAttribute("ACCEPTOR_CONFIG_ELEMENT_REF");
		}


		/**
		 * The default is itself a bean and is returned unchanged when ACCEPTOR_CONFIG_ELEMENT_REF
		 * is absent.
		 */
		public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getAcceptorConfigElementRef (com.bradetec.ma.mgmtapi.config.IMgmtBeanBase defVal)
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			try {
				return	getReferenceAttribute("ACCEPTOR_CONFIG_ELEMENT_REF");
			}
			catch (com.bradetec.ma.mgmtapi.config.AttributeNotFoundException e) {
			}
			return defVal;
		}


		/**
		 * Pairs with both acceptor getters through the key ACCEPTOR_CONFIG_ELEMENT_REF.
		 */
		public void setAcceptorConfigElementRef (com.bradetec.ma.mgmtapi.config.IMgmtBeanBase newVal)
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			setReferenceAttribute("ACCEPTOR_CONFIG_ELEMENT_REF", newVal);
		}


		public IMgmtAttributeMetaData getAcceptorConfigElementRefMetaData ()
			throws MgmtException {
			return getAttributeMetaData("ACCEPTOR_CONFIG_ELEMENT_REF");
		}


		public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getPrimaryConfigElementRef ()
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			return	getReferenceAttribute("PRIMARY_CONFIG_ELEMENT_REF");
		}


		/**
		 * Follows the acceptor pattern: an absent PRIMARY_CONFIG_ELEMENT_REF yields defVal, and
		 * other errors propagate.
		 */
		public com.bradetec.ma.mgmtapi.config.IMgmtBeanBase getPrimaryConfigElementRef (com.bradetec.ma.mgmtapi.config.IMgmtBeanBase defVal)
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			try {
				return	getReferenceAttribute("PRIMARY_CONFIG_ELEMENT_REF");
			}
			catch (com.bradetec.ma.mgmtapi.config.AttributeNotFoundException e) {
			}
			return defVal;
		}


		public void setPrimaryConfigElementRef (com.bradetec.ma.mgmtapi.config.IMgmtBeanBase newVal)
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			setReferenceAttribute("PRIMARY_CONFIG_ELEMENT_REF", newVal);
		}


		public IMgmtAttributeMetaData getPrimaryConfigElementRefMetaData ()
			throws MgmtException {
			return getAttributeMetaData("PRIMARY_CONFIG_ELEMENT_REF");
		}


		public AbstractBrokerReferencesType(com.bradetec.ma.mgmtapi.config.IMgmtBase parent, 
			String                                               name, 
			boolean                                              isNew)
			throws MgmtException {
			super(parent, name, isNew);
		}
	}


	/**
	 * Carries one string attribute, with the same default-taking getter as the SSL group.
	 */
	public static class AbstractTunnelingParametersType 
		extends com.bradetec.ma.mgmtapi.config.impl.MgmtSubBeanBase
		implements IAbstractBackupBrokerBean.IAbstractTunnelingParametersType {

		public String getTunnelingProxyUrl ()
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			return	getStringAttribute("TUNNELING_PROXY_URL");
		}


		public String getTunnelingProxyUrl (String defVal)
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			try {
				return	getStringAttribute("TUNNELING_PROXY_URL");
			}
			catch (com.bradetec.ma.mgmtapi.config.AttributeNotFoundException e) {
			}
			return defVal;
		}


		public void setTunnelingProxyUrl (java.lang.String newVal)
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			setStringAttribute("TUNNELING_PROXY_URL", newVal);
		}


		public IMgmtAttributeMetaData getTunnelingProxyUrlMetaData ()
			throws MgmtException {
			return getAttributeMetaData("TUNNELING_PROXY_URL");
		}


		public AbstractTunnelingParametersType(com.bradetec.ma.mgmtapi.config.IMgmtBase parent, 
			String                                               name, 
			boolean                                              isNew)
			throws MgmtException {
			super(parent, name, isNew);
		}
	}


	/**
	 * Unlike the SSL and tunneling groups, this group has no default-taking getter, so an unset
	 * path cannot be replaced by a fallback here.
	 */
	public static class AbstractRecoveryLogType 
		extends com.bradetec.ma.mgmtapi.config.impl.MgmtSubBeanBase
		implements IAbstractBackupBrokerBean.IAbstractRecoveryLogType {

		public String getRecoveryLogPath ()
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			return	getStringAttribute("RECOVERY_LOG_PATH");
		}


		public void setRecoveryLogPath (java.lang.String newVal)
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			setStringAttribute("RECOVERY_LOG_PATH", newVal);
		}


		public IMgmtAttributeMetaData getRecoveryLogPathMetaData ()
			throws MgmtException {
			return getAttributeMetaData("RECOVERY_LOG_PATH");
		}


		public AbstractRecoveryLogType(com.bradetec.ma.mgmtapi.config.IMgmtBase parent, 
			String                                               name, 
			boolean                                              isNew)
			throws MgmtException {
			super(parent, name, isNew);
		}
	}


	/**
	 * Like the recovery log group, it exposes a single string with no default overload.
	 */
	public static class AbstractDatabaseParametersType 
		extends com.bradetec.ma.mgmtapi.config.impl.MgmtSubBeanBase
		implements IAbstractBackupBrokerBean.IAbstractDatabaseParametersType {

		public String getMqstoreDbConnect ()
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			return	getStringAttribute("MQSTORE_DB_CONNECT");
		}


		public void setMqstoreDbConnect (java.lang.String newVal)
			throws com.bradetec.ma.mgmtapi.config.MgmtException {
			setStringAttribute("MQSTORE_DB_CONNECT", newVal);
		}


		public IMgmtAttributeMetaData getMqstoreDbConnectMetaData ()
			throws MgmtException {
			return getAttributeMetaData("MQSTORE_DB_CONNECT");
		}


		public AbstractDatabaseParametersType(com.bradetec.ma.mgmtapi.config.IMgmtBase parent, 
			String                                               name, 
			boolean                                              isNew)
			throws MgmtException {
			super(parent, name, isNew);
		}
	}


	/**
	 * Holds only a constructor. The outer bean can replace or create this group.
	 */
	public static class AbstractDebugParametersType 
		extends com.bradetec.ma.mgmtapi.config.impl.MgmtSubBeanBase
		implements IAbstractBackupBrokerBean.IAbstractDebugParametersType {

		public AbstractDebugParametersType(com.bradetec.ma.mgmtapi.config.IMgmtBase parent, 
			String                                               name, 
			boolean                                              isNew)
			throws MgmtException {
			super(parent, name, isNew);
		}
	}


	/**
	 * The factory goes straight to MgmtBeanBase; the groups are not built here but on each getter
	 * call.
	 */
	public AbstractBackupBrokerBean(MgmtBeanFactory factory) {
		super(factory);
	}


	/**
	 * Builds a new wrapper on every call with isNew false, so two calls give distinct objects over
	 * the same key. There is no setter or create method for SSL, so this only opens the group.
	 */
	public IBackupBrokerBean.ISslParametersType getBrokerSslParameters ()
		throws com.bradetec.ma.mgmtapi.config.MgmtException {
		return new com.bradetec.mq.mgmtapi.config.impl.BackupBrokerBean.SslParametersType(this, "BROKER_SSL_PARAMETERS", false);
	}


	/**
	 * Metadata for the whole group, looked up by the group key rather than by any of its
	 * attributes.
	 */
	public IMgmtAttributeMetaData getBrokerSslParametersMetaData ()
		throws MgmtException {
		return getAttributeMetaData("BROKER_SSL_PARAMETERS");
	}


	/**
	 * Read-only here, with no setter and no default-taking overload. An unset CLASSNAME reaches
	 * the caller as the lookup's failure.
	 */
	public String getClassname ()
		throws com.bradetec.ma.mgmtapi.config.MgmtException {
		return	getStringAttribute("CLASSNAME");
	}


	public IMgmtAttributeMetaData getClassnameMetaData ()
		throws MgmtException {
		return getAttributeMetaData("CLASSNAME");
	}


	public String getArchiveName ()
		throws com.bradetec.ma.mgmtapi.config.MgmtException {
		return	getStringAttribute("ARCHIVE_NAME");
	}


	/**
	 * Example: with ARCHIVE_NAME unset, getArchiveName("a") returns "a"; once setArchiveName("b")
	 * has run, it returns whatever getStringAttribute now yields for that key.
	 */
	public String getArchiveName (String defVal)
		throws com.bradetec.ma.mgmtapi.config.MgmtException {
		try {
			return	getStringAttribute("ARCHIVE_NAME");
		}
		catch (com.bradetec.ma.mgmtapi.config.AttributeNotFoundException e) {
		}
		return defVal;
	}


	public void setArchiveName (java.lang.String newVal)
		throws com.bradetec.ma.mgmtapi.config.MgmtException {
		setStringAttribute("ARCHIVE_NAME", newVal);
	}


	public IMgmtAttributeMetaData getArchiveNameMetaData ()
		throws MgmtException {
		return getAttributeMetaData("ARCHIVE_NAME");
	}


	public String getClasspath ()
		throws com.bradetec.ma.mgmtapi.config.MgmtException {
		return	getStringAttribute("CLASSPATH");
	}


	/**
	 * Same rule as getArchiveName: only a missing CLASSPATH falls back to defVal.
	 */
	public String getClasspath (String defVal)
		throws com.bradetec.ma.mgmtapi.config.MgmtException {
		try {
			return	getStringAttribute("CLASSPATH");
		}
		catch (com.bradetec.ma.mgmtapi.config.AttributeNotFoundException e) {
		}
		return defVal;
	}


	public void setClasspath (java.lang.String newVal)
		throws com.bradetec.ma.mgmtapi.config.MgmtException {
		setStringAttribute("CLASSPATH", newVal);
	}


	public IMgmtAttributeMetaData getClasspathMetaData ()
		throws MgmtException {
		return getAttributeMetaData("CLASSPATH");
	}


	/**
	 * Opens the existing replication group with isNew false; createBrokerReplicationParameters is
	 * the path that passes true.
	 */
	public IBackupBrokerBean.IReplicationParametersType getBrokerReplicationParameters ()
		throws com.bradetec.ma.mgmtapi.config.MgmtException {
		return new com.bradetec.mq.mgmtapi.config.impl.BackupBrokerBean.ReplicationParametersType(this, "BROKER_REPLICATION_PARAMETERS", false);
	}


	/**
	 * Hands the wrapper object itself to MgmtBeanBase.setAttribute under the group key, rather
	 * than copying its attributes one by one.
	 */
	public void setBrokerReplicationParameters (IBackupBrokerBean.IReplicationParametersType newVal)
		throws com.bradetec.ma.mgmtapi.config.MgmtException {
		super.setAttribute("BROKER_REPLICATION_PARAMETERS", newVal);
	}


	/**
	 * Returns a wrapper marked new. Because setBrokerReplicationParameters takes the same
	 * interface type, a created group can be passed to it.
	 */
	public IBackupBrokerBean.IReplicationParametersType createBrokerReplicationParameters ()
		throws com.bradetec.ma.mgmtapi.config.MgmtException {
		return	new com.bradetec.mq.mgmtapi.config.impl.BackupBrokerBean.ReplicationParametersType(this, "BROKER_REPLICATION_PARAMETERS", true);
	}


	public IMgmtAttributeMetaData getBrokerReplicationParametersMetaData ()
		throws MgmtException {
		return getAttributeMetaData("BROKER_REPLICATION_PARAMETERS");
	}


	/**
	 * The key is BROKER_CLUSTER_PARAMETERS even though the wrapper is named ClusteringType, so
	 * metadata and lookups must use that key.
	 */
	public IBackupBrokerBean.IClusteringType getBrokerClusterParameters ()
		throws com.bradetec.ma.mgmtapi.config.MgmtException {
		return new com.bradetec.mq.mgmtapi.config.impl.BackupBrokerBean.ClusteringType(this, "BROKER_CLUSTER_PARAMETERS", false);
	}


	public IMgmtAttributeMetaData getBrokerClusterParametersMetaData ()
		throws MgmtException {
		return getAttributeMetaData("BROKER_CLUSTER_PARAMETERS");
	}


	/**
	 * The key CONFIG_ELEMENT_REFERENCES lacks the BROKER_ prefix that every other group key here
	 * carries.
	 */
	public IBackupBrokerBean.IBrokerReferencesType getConfigElementReferences ()
		throws com.bradetec.ma.mgmtapi.config.MgmtException {
		return new com.bradetec.mq.mgmtapi.config.impl.BackupBrokerBean.BrokerReferencesType(this, "CONFIG_ELEMENT_REFERENCES", false);
	}


	public IMgmtAttributeMetaData getConfigElementReferencesMetaData ()
		throws MgmtException {
		return getAttributeMetaData("CONFIG_ELEMENT_REFERENCES");
	}


	public IBackupBrokerBean.ITunnelingParametersType getBrokerTunnelingParameters ()
		throws com.bradetec.ma.mgmtapi.config.MgmtException {
		return new com.bradetec.mq.mgmtapi.config.impl.BackupBrokerBean.TunnelingParametersType(this, "BROKER_TUNNELING_PARAMETERS", false);
	}


	public IMgmtAttributeMetaData getBrokerTunnelingParametersMetaData ()
		throws MgmtException {
		return getAttributeMetaData("BROKER_TUNNELING_PARAMETERS");
	}


	/**
	 * Opens the recovery log group only; there is no setter or create method for it.
	 */
	public IBackupBrokerBean.IRecoveryLogType getBrokerRecoveryLogParameters ()
		throws com.bradetec.ma.mgmtapi.config.MgmtException {
		return new com.bradetec.mq.mgmtapi.config.impl.BackupBrokerBean.RecoveryLogType(this, "BROKER_RECOVERY_LOG_PARAMETERS", false);
	}


	public IMgmtAttributeMetaData getBrokerRecoveryLogParametersMetaData ()
		throws MgmtException {
		return getAttributeMetaData("BROKER_RECOVERY_LOG_PARAMETERS");
	}


	public IBackupBrokerBean.IDatabaseParametersType getBrokerDatabaseParameters ()
		throws com.bradetec.ma.mgmtapi.config.MgmtException {
		return new com.bradetec.mq.mgmtapi.config.impl.BackupBrokerBean.DatabaseParametersType(this, "BROKER_DATABASE_PARAMETERS", false);
	}


	public IMgmtAttributeMetaData getBrokerDatabaseParametersMetaData ()
		throws MgmtException {
		return getAttributeMetaData("BROKER_DATABASE_PARAMETERS");
	}


	/**
	 * As with replication, the getter opens the group, while the set and create methods below
	 * replace or build it.
	 */
	public IBackupBrokerBean.IDebugParametersType getBrokerDebugParameters ()
		throws com.bradetec.ma.mgmtapi.config.MgmtException {
		return new com.bradetec.mq.mgmtapi.config.impl.BackupBrokerBean.DebugParametersType(this, "BROKER_DEBUG_PARAMETERS", false);
	}


	public void setBrokerDebugParameters (IBackupBrokerBean.IDebugParametersType newVal)
		throws com.bradetec.ma.mgmtapi.config.MgmtException {
		super.setAttribute("BROKER_DEBUG_PARAMETERS", newVal);
	}


	/**
	 * Passes isNew true under the same BROKER_DEBUG_PARAMETERS key that the getter and setter use.
	 */
	public IBackupBrokerBean.IDebugParametersType createBrokerDebugParameters ()
		throws com.bradetec.ma.mgmtapi.config.MgmtException {
		return	new com.bradetec.mq.mgmtapi.config.impl.BackupBrokerBean.DebugParametersType(this, "BROKER_DEBUG_PARAMETERS", true);
	}


	public IMgmtAttributeMetaData getBrokerDebugParametersMetaData ()
		throws MgmtException {
		return getAttributeMetaData("BROKER_DEBUG_PARAMETERS");
	}

}
