/*
 * Re-declares the keystore, authentication and credentials types of the generated URL endpoint
 * bean as empty nested subinterfaces, so they can be named through this interface.
 */
package com.bradetec.mq.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.gen.*;

/**
 * Configuration Bean representing a 'WSProtocolUrlEndpoint'.
 */
public interface IWSProtocolUrlEndpointBean extends IAbstractWSProtocolUrlEndpointBean
{
    public interface IWsKeystoreType extends IAbstractWSProtocolUrlEndpointBean.IAbstractWsKeystoreType
    {
    }

    public interface IWsProtocolAuthenticationType extends IAbstractWSProtocolUrlEndpointBean.IAbstractWsProtocolAuthenticationType
    {
    }

    public interface ICredentialsType extends IAbstractWSProtocolUrlEndpointBean.IAbstractCredentialsType
    {
    }
}
