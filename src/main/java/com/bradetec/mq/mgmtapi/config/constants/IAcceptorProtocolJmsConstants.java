package com.bradetec.mq.mgmtapi.config.constants;

/**
 * The config type MQ_ACCEPTOR_DIRECT_PROTOCOL_JMS (v107) of the AcceptorProtocolJms bean.
 */
public interface IAcceptorProtocolJmsConstants
{
    public static final String DS_TYPE      = "MQ_ACCEPTOR_DIRECT_PROTOCOL_JMS";
    public static final String DS_C_VERSION = "107";
    public static final String DS_P_VERSION = "10.0";
}
