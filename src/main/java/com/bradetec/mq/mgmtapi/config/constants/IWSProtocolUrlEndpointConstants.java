package com.bradetec.mq.mgmtapi.config.constants;

/**
 * The config type MQ_WS_PROTOCOL_URL_ENDPOINT (v107) of the WSProtocolUrlEndpoint bean.
 */
public interface IWSProtocolUrlEndpointConstants
{
    public static final String DS_TYPE      = "MQ_WS_PROTOCOL_URL_ENDPOINT";
    public static final String DS_C_VERSION = "107";
    public static final String DS_P_VERSION = "10.0";
}
