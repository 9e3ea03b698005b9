package com.bradetec.mq.mgmtapi.config.constants;

/**
 * The config type MQ_ROUTES (v107) of the Routes bean.
 */
public interface IRoutesConstants
{
    public static final String DS_TYPE      = "MQ_ROUTES";
    public static final String DS_C_VERSION = "107";
    public static final String DS_P_VERSION = "10.0";
}
