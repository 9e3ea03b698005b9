package com.bradetec.mq.mgmtapi.config.constants;

/**
 * The config type MQ_ACCEPTOR_TUNNELING (v107) of the AcceptorTunneling bean.
 */
public interface IAcceptorTunnelingConstants
{
    public static final String DS_TYPE      = "MQ_ACCEPTOR_TUNNELING";
    public static final String DS_C_VERSION = "107";
    public static final String DS_P_VERSION = "10.0";
}
