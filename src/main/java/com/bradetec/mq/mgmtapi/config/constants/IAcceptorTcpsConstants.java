package com.bradetec.mq.mgmtapi.config.constants;

/**
 * The config type MQ_ACCEPTOR_TCPS (v107) of the AcceptorTcps bean.
 */
public interface IAcceptorTcpsConstants
{
    public static final String DS_TYPE      = "MQ_ACCEPTOR_TCPS";
    public static final String DS_C_VERSION = "107";
    public static final String DS_P_VERSION = "10.0";
}
