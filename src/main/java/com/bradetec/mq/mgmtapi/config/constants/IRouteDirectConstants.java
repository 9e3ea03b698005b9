package com.bradetec.mq.mgmtapi.config.constants;

/**
 * The config type MQ_ROUTE_DIRECT (v107) of the RouteDirect bean.
 */
public interface IRouteDirectConstants
{
    public static final String DS_TYPE      = "MQ_ROUTE_DIRECT";
    public static final String DS_C_VERSION = "107";
    public static final String DS_P_VERSION = "10.0";
}
