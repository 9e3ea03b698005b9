package com.bradetec.mq.mgmtapi.config.constants;

/**
 * The config type MQ_BROKER (v107) of the Broker bean.
 */
public interface IBrokerConstants
{
    public static final String DS_TYPE      = "MQ_BROKER";
    public static final String DS_C_VERSION = "107";
    public static final String DS_P_VERSION = "10.0";
}
