package com.bradetec.mq.mgmtapi.config.constants;

/**
 * The config type MQ_AUTHORIZATION_ACL (v107) of the AuthorizationAcl bean.
 */
public interface IAuthorizationAclConstants
{
    public static final String DS_TYPE      = "MQ_AUTHORIZATION_ACL";
    public static final String DS_C_VERSION = "107";
    public static final String DS_P_VERSION = "10.0";
}
