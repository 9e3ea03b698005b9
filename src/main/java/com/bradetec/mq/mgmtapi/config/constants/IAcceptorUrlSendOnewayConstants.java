package com.bradetec.mq.mgmtapi.config.constants;

/**
 * The config type MQ_ACCEPTOR_DIRECT_PROTOCOL_URL_SEND_ONEWAY (v107) of the AcceptorUrlSendOneway bean.
 */
public interface IAcceptorUrlSendOnewayConstants
{
    public static final String DS_TYPE      = "MQ_ACCEPTOR_DIRECT_PROTOCOL_URL_SEND_ONEWAY";
    public static final String DS_C_VERSION = "107";
    public static final String DS_P_VERSION = "10.0";
}
