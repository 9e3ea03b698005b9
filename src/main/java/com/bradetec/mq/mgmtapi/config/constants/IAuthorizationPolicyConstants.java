package com.bradetec.mq.mgmtapi.config.constants;

/**
 * The config type MQ_AUTHORIZATION_POLICY (v107) of the AuthorizationPolicy bean.
 */
public interface IAuthorizationPolicyConstants
{
    public static final String DS_TYPE      = "MQ_AUTHORIZATION_POLICY";
    public static final String DS_C_VERSION = "107";
    public static final String DS_P_VERSION = "10.0";
}
