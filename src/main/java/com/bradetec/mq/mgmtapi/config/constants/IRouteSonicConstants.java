package com.bradetec.mq.mgmtapi.config.constants;

/**
 * The config type MQ_ROUTE_SONIC (v107) of the RouteSonic bean.
 */
public interface IRouteSonicConstants
{
    public static final String DS_TYPE      = "MQ_ROUTE_SONIC";
    public static final String DS_C_VERSION = "107";
    public static final String DS_P_VERSION = "10.0";
}
