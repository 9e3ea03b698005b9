package com.bradetec.mq.mgmtapi.config.constants;

/**
 * The config type MQ_ROUTE_DIRECT_WS (v107) of the RouteDirectWS bean.
 */
public interface IRouteDirectWSConstants
{
    public static final String DS_TYPE      = "MQ_ROUTE_DIRECT_WS";
    public static final String DS_C_VERSION = "107";
    public static final String DS_P_VERSION = "10.0";
}
