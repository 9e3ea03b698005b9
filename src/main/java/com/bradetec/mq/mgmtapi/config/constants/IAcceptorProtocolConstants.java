package com.bradetec.mq.mgmtapi.config.constants;

/**
 * The config type MQ_ACCEPTOR_DIRECT_PROTOCOL (v107) of the AcceptorProtocol bean.
 */
public interface IAcceptorProtocolConstants
{
    public static final String DS_TYPE      = "MQ_ACCEPTOR_DIRECT_PROTOCOL";
    public static final String DS_C_VERSION = "107";
    public static final String DS_P_VERSION = "10.0";
}
