package com.bradetec.mq.mgmtapi.config.constants;

/**
 * The config type MQ_ACCEPTOR_DIRECT_PROTOCOL_JMS_URL_RECEIVE (v107) of the AcceptorJmsUrlReceive bean.
 */
public interface IAcceptorJmsUrlReceiveConstants
{
    public static final String DS_TYPE      = "MQ_ACCEPTOR_DIRECT_PROTOCOL_JMS_URL_RECEIVE";
    public static final String DS_C_VERSION = "107";
    public static final String DS_P_VERSION = "10.0";
}
