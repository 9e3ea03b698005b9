package com.bradetec.mq.mgmtapi.config.constants;

/**
 * The config type MQ_CLUSTER (v107) of the Cluster bean.
 */
public interface IClusterConstants
{
    public static final String DS_TYPE      = "MQ_CLUSTER";
    public static final String DS_C_VERSION = "107";
    public static final String DS_P_VERSION = "10.0";
}
