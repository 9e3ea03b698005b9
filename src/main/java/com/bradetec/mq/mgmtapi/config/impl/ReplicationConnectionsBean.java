/*
 * Holds the replication connections configuration and a reference to the broker that owns it, with
 * nested types for the connection set and for single connections. A connection's primary and
 * backup address setters go up two parent levels to reach this bean, then ask its broker whether
 * dynamic host binding is on. If it is, they reject the change. Otherwise they pass the address
 * through URLUtil.unwrapIPv6Address before storing it. The broker reference starts null, so
 * setParentBroker has to run before either address setter is called.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mq.mgmtapi.config.IBrokerBean;
import com.bradetec.mq.mgmtapi.config.IReplicationConnectionsBean;
import com.bradetec.mq.mgmtapi.config.gen.impl.AbstractReplicationConnectionsBean;
import com.bradetec.mx.util.URLUtil;

public class ReplicationConnectionsBean extends AbstractReplicationConnectionsBean
    implements IReplicationConnectionsBean
{
    /**
     * Read by the connection setters through getParentBroker; it stays null until setParentBroker
     * is called.
     */
    private IBrokerBean m_parentBroker = null;
    
    public ReplicationConnectionsBean(MgmtBeanFactory factory) 
    {
        super(factory);
    }

    public static class ReplicationConnectionSetType extends AbstractReplicationConnectionsBean.AbstractReplicationConnectionSetType implements IReplicationConnectionsBean.IReplicationConnectionSetType {
        public ReplicationConnectionSetType(IMgmtBase parent, String attrName, boolean isNewBean) throws MgmtException {
            super(parent, attrName, isNewBean);
        }
    }

    public static class ReplicationConnectionType extends AbstractReplicationConnectionsBean.AbstractReplicationConnectionType implements IReplicationConnectionsBean.IReplicationConnectionType {
        public ReplicationConnectionType(IMgmtBase parent, String attrName, boolean isNewBean) throws MgmtException {
            super(parent, attrName, isNewBean);
        }

        public void setBackupAddr(String backupAddr) throws MgmtException {
        	// The connection's parent is the connection set, and that set's parent must implement
        	// IReplicationConnectionsBean, or the cast throws ClassCastException.
        	if (((IReplicationConnectionsBean)this.getParent().getParent()).getParentBroker().getUseDynamicHostBinding()) {
                throw new MgmtException(
                "Backup hostname cannot be modified in the replication connections " +
                "if the broker has USE_DYNAMIC_HOST_BINDING set to true");
        	}
        	
            // The binding check comes before the store, so a rejected call leaves the previous
            // backup address unchanged.
            super.setBackupAddr(URLUtil.unwrapIPv6Address(backupAddr));
        }

        public void setPrimaryAddr(String primaryAddr) throws MgmtException {
        	// This is the same broker lookup and binding check as setBackupAddr, applied to the
        	// primary address.
        	if (((IReplicationConnectionsBean)this.getParent().getParent()).getParentBroker().getUseDynamicHostBinding()) {
                throw new MgmtException(
                "Primary hostname cannot be modified in the replication connections " +
                "if the broker has USE_DYNAMIC_HOST_BINDING set to true");
        	}
        	
            // Only the unwrapped form of the argument is handed to the generated setter.
            super.setPrimaryAddr(URLUtil.unwrapIPv6Address(primaryAddr));
        }
    }

	public void setParentBroker(IBrokerBean parentBroker) {
		this.m_parentBroker = parentBroker;
	}

	public IBrokerBean getParentBroker() {
		return m_parentBroker;
	}
}
