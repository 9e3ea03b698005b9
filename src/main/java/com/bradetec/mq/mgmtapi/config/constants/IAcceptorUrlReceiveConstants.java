package com.bradetec.mq.mgmtapi.config.constants;

/**
 * The config type MQ_ACCEPTOR_DIRECT_PROTOCOL_URL_RECEIVE (v107) of the AcceptorUrlReceive bean.
 */
public interface IAcceptorUrlReceiveConstants
{
    public static final String DS_TYPE      = "MQ_ACCEPTOR_DIRECT_PROTOCOL_URL_RECEIVE";
    public static final String DS_C_VERSION = "107";
    public static final String DS_P_VERSION = "10.0";
}
