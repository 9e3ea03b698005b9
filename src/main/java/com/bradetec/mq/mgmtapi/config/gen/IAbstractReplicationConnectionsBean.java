/*
 * Declares the replication connections bean: a map, with no setter, of connection sub-beans keyed
 * by string and reached through getReplicationConnections. Each connection carries primary and
 * backup address and port pairs, a protocol, a name and a weight, each with get, set and metadata
 * accessors.
 */
package com.bradetec.mq.mgmtapi.config.gen;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.*;

/**
 * Configuration Bean representing a 'ReplicationConnections': the accessors of gen.impl.AbstractReplicationConnectionsBean.
 */
public interface IAbstractReplicationConnectionsBean extends IMgmtBeanBase
{
    public IReplicationConnectionsBean.IReplicationConnectionSetType getReplicationConnections() throws MgmtException;

    public IMgmtAttributeMetaData getReplicationConnectionsMetaData() throws MgmtException;

    /**
     * createEntry takes no key; the key is given only to addEntry, getEntry and deleteEntry, and
     * is separate from the connection's own Name attribute.
     */
    public interface IAbstractReplicationConnectionSetType extends IMgmtMapBase
    {
        public IReplicationConnectionsBean.IReplicationConnectionType getEntry(String key) throws MgmtException;
        public IReplicationConnectionsBean.IReplicationConnectionType createEntry() throws MgmtException;
        public void addEntry(String key, IReplicationConnectionsBean.IReplicationConnectionType value) throws MgmtException;
        public void deleteEntry(String key) throws MgmtException;
        public IMgmtAttributeMetaData getEntryMetaData() throws MgmtException;
    }

    /**
     * Ports are int and addresses String, each settable on its own, so updating one endpoint takes
     * two setter calls, one for the address and one for the port.
     */
    public interface IAbstractReplicationConnectionType extends IMgmtSubBeanBase
    {
        public int getWeight() throws MgmtException;
        public void setWeight(int value) throws MgmtException;
        public IMgmtAttributeMetaData getWeightMetaData() throws MgmtException;
        /**
         * Int ports are not range-limited by the signature; values outside a valid port range
         * still compile.
         */
        public int getBackupPort() throws MgmtException;
        public void setBackupPort(int value) throws MgmtException;
        public IMgmtAttributeMetaData getBackupPortMetaData() throws MgmtException;
        public String getBackupAddr() throws MgmtException;
        public void setBackupAddr(String value) throws MgmtException;
        public IMgmtAttributeMetaData getBackupAddrMetaData() throws MgmtException;
        public String getPrimaryAddr() throws MgmtException;
        public void setPrimaryAddr(String value) throws MgmtException;
        public IMgmtAttributeMetaData getPrimaryAddrMetaData() throws MgmtException;
        public String getProtocol() throws MgmtException;
        public void setProtocol(String value) throws MgmtException;
        public IMgmtAttributeMetaData getProtocolMetaData() throws MgmtException;
        public String getName() throws MgmtException;
        public void setName(String value) throws MgmtException;
        public IMgmtAttributeMetaData getNameMetaData() throws MgmtException;
        /**
         * Primary port closes the sub-bean and pairs with PrimaryAddr above in the same way
         * BackupPort pairs with BackupAddr.
         */
        public int getPrimaryPort() throws MgmtException;
        public void setPrimaryPort(int value) throws MgmtException;
        public IMgmtAttributeMetaData getPrimaryPortMetaData() throws MgmtException;
    }
}
