package com.bradetec.mq.mgmtapi.config.constants;

/**
 * The config type MQ_WS_PROTOCOL (v107) of the WSProtocol bean.
 */
public interface IWSProtocolConstants
{
    public static final String DS_TYPE      = "MQ_WS_PROTOCOL";
    public static final String DS_C_VERSION = "107";
    public static final String DS_P_VERSION = "10.0";
}
