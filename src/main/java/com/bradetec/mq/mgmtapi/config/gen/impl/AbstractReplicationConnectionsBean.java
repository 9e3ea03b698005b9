/*
 * Exposes replication connection settings as typed accessors over named attributes held by the
 * management base classes. getReplicationConnections builds a new map wrapper over the
 * REPLICATION_CONNECTIONS attribute on each call. The wrapper returns or builds connection
 * entries. Each entry reads and writes its settings by string attribute name through inherited
 * typed helpers. No class here declares fields, so state lives in the base classes and the parent
 * passed down each constructor.
 */
package com.bradetec.mq.mgmtapi.config.gen.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData;
import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtMapBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtSubBeanBase;
import com.bradetec.mq.mgmtapi.config.IReplicationConnectionsBean;
import com.bradetec.mq.mgmtapi.config.constants.IReplicationConnectionsConstants;
import com.bradetec.mq.mgmtapi.config.gen.IAbstractReplicationConnectionsBean;
import com.bradetec.mq.mgmtapi.config.impl.ReplicationConnectionsBean;

public abstract class AbstractReplicationConnectionsBean extends
		MgmtBeanBase implements IReplicationConnectionsConstants,
		IReplicationConnectionsBean {

	public AbstractReplicationConnectionsBean(MgmtBeanFactory factory) {
		super(factory);
	}

	/**
	 * A fresh wrapper is built per call, with this bean as parent and false as the create flag, so
	 * callers should not rely on object identity between calls.
	 */
	public IReplicationConnectionsBean.IReplicationConnectionSetType getReplicationConnections() throws MgmtException
	    {
	        return new ReplicationConnectionsBean.ReplicationConnectionSetType(this, "REPLICATION_CONNECTIONS", false);
    }

	/**
	 * Shares the REPLICATION_CONNECTIONS literal with getReplicationConnections; both must change
	 * together.
	 */
	public IMgmtAttributeMetaData getReplicationConnectionsMetaData() throws MgmtException
	    {
	        return getAttributeMetaData("REPLICATION_CONNECTIONS");
	    }

////////////////////////////////////////////////////////////////////////////////
//
// Map and Composite Definitions
//
////////////////////////////////////////////////////////////////////////////////

	public static class AbstractReplicationConnectionSetType extends
		   MgmtMapBase implements
		   IAbstractReplicationConnectionsBean.IAbstractReplicationConnectionSetType
	   {
	       public AbstractReplicationConnectionSetType(
	           final IMgmtBase parent, final String meta, final boolean create)
	           throws MgmtException
	       {
	           super(parent, meta, create);
	       }

	       /**
	        * Wraps the entry stored under the caller's key with create false; the key is passed on
	        * unchecked.
	        */
	       public IReplicationConnectionsBean.IReplicationConnectionType getEntry(
	           final String key) throws MgmtException
	       {
	           return new ReplicationConnectionsBean.ReplicationConnectionType(this, key, false);
	       }

	       /**
	        * Takes no key and passes the fixed name entry with create true; the storage key for a
	        * new connection is supplied later through addEntry.
	        */
	       public IReplicationConnectionsBean.IReplicationConnectionType createEntry() throws MgmtException
	       {
	           return new ReplicationConnectionsBean.ReplicationConnectionType(this, "entry", true);
	       }

	       /**
	        * Delegates to the base add without checking for duplicate or null keys.
	        */
	       public void addEntry(final String key, final IReplicationConnectionsBean.IReplicationConnectionType value) throws MgmtException
	       {
	           super.add(key, value);
	       }

	       /**
	        * Delegates removal to the base delete; no existence check is made here.
	        */
	       public void deleteEntry(final String key) throws MgmtException
	       {
	           super.delete(key);
	       }

	       /**
	        * Uses the same entry literal that createEntry passes, so the two stay tied.
	        */
	       public IMgmtAttributeMetaData getEntryMetaData() throws MgmtException
	       {
	           return getAttributeMetaData("entry");
	       }
	   };


	/**
	 * One replication connection whose settings are read and written by attribute name. Each
	 * setting's getter, setter and metadata lookup share one string literal that must match
	 * exactly.
	 */
	public static class AbstractReplicationConnectionType extends
		MgmtSubBeanBase implements
		IAbstractReplicationConnectionsBean.IAbstractReplicationConnectionType
	{
	    public AbstractReplicationConnectionType(IMgmtBase parent, String  key, boolean  create) throws MgmtException
	    {
		super(parent, key, create);
	    }

	    /**
	     * Weight is a primitive int, so any value, including negative or zero, reaches
	     * setIntegerAttribute without a range check here.
	     */
	    public int getWeight() throws MgmtException
	    {
	        return getIntegerAttribute("WEIGHT");
	    }

	    public void setWeight(int value) throws MgmtException
	    {
	        setIntegerAttribute("WEIGHT", value);
	    }

	    public IMgmtAttributeMetaData getWeightMetaData() throws MgmtException
	    {
	        return getAttributeMetaData("WEIGHT");
	    }

	    public int getBackupPort() throws MgmtException
	    {
	        return getIntegerAttribute("BACKUP_PORT");
	    }

	    /**
	     * Ports are plain ints; a value outside 0 to 65535 is not rejected here.
	     */
	    public void setBackupPort(int value) throws MgmtException
	    {
	        setIntegerAttribute("BACKUP_PORT", value);
	    }

	    public IMgmtAttributeMetaData getBackupPortMetaData() throws MgmtException
	    {
	        return getAttributeMetaData("BACKUP_PORT");
	    }

	    public String getBackupAddr() throws MgmtException
	    {
	        return getStringAttribute("BACKUP_ADDR");
	    }

	    /**
	     * Addresses are stored as raw strings with no format, null or empty check in this class.
	     */
	    public void setBackupAddr(String value) throws MgmtException
	    {
	        setStringAttribute("BACKUP_ADDR", value);
	    }

	    public IMgmtAttributeMetaData getBackupAddrMetaData() throws MgmtException
	    {
	        return getAttributeMetaData("BACKUP_ADDR");
	    }

	    public String getPrimaryAddr() throws MgmtException
	    {
	        return getStringAttribute("PRIMARY_ADDR");
	    }

	    public void setPrimaryAddr(String value) throws MgmtException
	    {
	        setStringAttribute("PRIMARY_ADDR", value);
	    }

	    public IMgmtAttributeMetaData getPrimaryAddrMetaData() throws MgmtException
	    {
	        return getAttributeMetaData("PRIMARY_ADDR");
	    }

	    public String getProtocol() throws MgmtException
	    {
	        return getStringAttribute("PROTOCOL");
	    }

	    public void setProtocol(String value) throws MgmtException
	    {
	        setStringAttribute("PROTOCOL", value);
	    }

	    public IMgmtAttributeMetaData getProtocolMetaData() throws MgmtException
	    {
	        return getAttributeMetaData("PROTOCOL");
	    }

	    public String getName() throws MgmtException
	    {
	        return getStringAttribute("NAME");
	    }

	    public void setName(String value) throws MgmtException
	    {
	        setStringAttribute("NAME", value);
	    }

	    public IMgmtAttributeMetaData getNameMetaData() throws MgmtException
	    {
	        return getAttributeMetaData("NAME");
	    }

	    public int getPrimaryPort() throws MgmtException
	    {
	        return getIntegerAttribute("PRIMARY_PORT");
	    }

	    /**
	     * Like BACKUP_PORT, the primary port is passed on with no range check.
	     */
	    public void setPrimaryPort(int value) throws MgmtException
	    {
	        setIntegerAttribute("PRIMARY_PORT", value);
	    }

	    public IMgmtAttributeMetaData getPrimaryPortMetaData() throws MgmtException
	    {
	        return getAttributeMetaData("PRIMARY_PORT");
	    }
	}
}
