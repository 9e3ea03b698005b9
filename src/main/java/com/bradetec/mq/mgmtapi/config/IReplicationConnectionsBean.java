/*
 * Adds a parent broker link to the generated replication connections bean and re-declares its
 * connection set and connection types.
 */
package com.bradetec.mq.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.gen.*;

/**
 * Configuration Bean representing a 'ReplicationConnections'.
 */
public interface IReplicationConnectionsBean extends IAbstractReplicationConnectionsBean
{
    /**
     * The parent is typed IBrokerBean, unlike the IMgmtBeanBase parent of IAcceptorsBean, so
     * getParentBroker needs no cast.
     */
    public void setParentBroker(IBrokerBean parentBroker);

    public IBrokerBean getParentBroker();

    public interface IReplicationConnectionSetType extends IAbstractReplicationConnectionsBean.IAbstractReplicationConnectionSetType
    {
    }

    public interface IReplicationConnectionType extends IAbstractReplicationConnectionsBean.IAbstractReplicationConnectionType
    {
    }
}
