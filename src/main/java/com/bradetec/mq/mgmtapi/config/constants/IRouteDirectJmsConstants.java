package com.bradetec.mq.mgmtapi.config.constants;

/**
 * The config type MQ_ROUTE_DIRECT_JMS (v107) of the RouteDirectJms bean.
 */
public interface IRouteDirectJmsConstants
{
    public static final String DS_TYPE      = "MQ_ROUTE_DIRECT_JMS";
    public static final String DS_C_VERSION = "107";
    public static final String DS_P_VERSION = "10.0";
}
