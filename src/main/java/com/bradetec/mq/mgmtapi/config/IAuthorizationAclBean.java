package com.bradetec.mq.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.gen.*;

/**
 * Configuration Bean representing a 'AuthorizationAcl'.
 */
public interface IAuthorizationAclBean extends IAbstractAuthorizationAclBean
{
}
