package com.bradetec.mq.mgmtapi.config.constants;

/**
 * The config type MQ_GLOBAL_SUBSCRIPTIONS (v107) of the GlobalSubscriptions bean.
 */
public interface IGlobalSubscriptionsConstants
{
    public static final String DS_TYPE      = "MQ_GLOBAL_SUBSCRIPTIONS";
    public static final String DS_C_VERSION = "107";
    public static final String DS_P_VERSION = "10.0";
}
