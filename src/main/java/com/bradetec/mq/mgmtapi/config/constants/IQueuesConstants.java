package com.bradetec.mq.mgmtapi.config.constants;

/**
 * The config type MQ_QUEUES (v107) of the Queues bean.
 */
public interface IQueuesConstants
{
    public static final String DS_TYPE      = "MQ_QUEUES";
    public static final String DS_C_VERSION = "107";
    public static final String DS_P_VERSION = "10.0";
}
