package com.bradetec.mq.mgmtapi.config.constants;

/**
 * The config type MQ_REPLICATION_CONNECTIONS (v107) of the ReplicationConnections bean.
 */
public interface IReplicationConnectionsConstants
{
    public static final String DS_TYPE      = "MQ_REPLICATION_CONNECTIONS";
    public static final String DS_C_VERSION = "107";
    public static final String DS_P_VERSION = "10.0";
}
