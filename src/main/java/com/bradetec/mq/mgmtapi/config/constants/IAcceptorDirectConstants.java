package com.bradetec.mq.mgmtapi.config.constants;

/**
 * The config type MQ_ACCEPTOR_DIRECT (v107) of the AcceptorDirect bean.
 */
public interface IAcceptorDirectConstants
{
    public static final String DS_TYPE      = "MQ_ACCEPTOR_DIRECT";
    public static final String DS_C_VERSION = "107";
    public static final String DS_P_VERSION = "10.0";
}
