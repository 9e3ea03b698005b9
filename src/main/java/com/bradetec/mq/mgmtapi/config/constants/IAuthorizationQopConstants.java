package com.bradetec.mq.mgmtapi.config.constants;

/**
 * The config type MQ_AUTHORIZATION_QOP (v107) of the AuthorizationQop bean.
 */
public interface IAuthorizationQopConstants
{
    public static final String DS_TYPE      = "MQ_AUTHORIZATION_QOP";
    public static final String DS_C_VERSION = "107";
    public static final String DS_P_VERSION = "10.0";
}
