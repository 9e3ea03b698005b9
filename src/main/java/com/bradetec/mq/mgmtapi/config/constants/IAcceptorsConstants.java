package com.bradetec.mq.mgmtapi.config.constants;

/**
 * The config type MQ_ACCEPTORS (v107) of the Acceptors bean.
 */
public interface IAcceptorsConstants
{
    public static final String DS_TYPE      = "MQ_ACCEPTORS";
    public static final String DS_C_VERSION = "107";
    public static final String DS_P_VERSION = "10.0";
}
