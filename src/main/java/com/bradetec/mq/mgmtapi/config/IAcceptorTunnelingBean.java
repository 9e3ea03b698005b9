/*
 * Re-declares the SSL and JSSE parameter types of the generated tunneling acceptor bean as empty
 * nested subinterfaces, so callers can name them through this interface.
 */
package com.bradetec.mq.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.gen.*;

/**
 * Configuration Bean representing a 'AcceptorTunneling'.
 */
public interface IAcceptorTunnelingBean extends IAbstractAcceptorTunnelingBean
{
    public interface ISslParametersType extends IAbstractAcceptorTunnelingBean.IAbstractSslParametersType
    {
    }

    public interface IJsseParametersType extends IAbstractAcceptorTunnelingBean.IAbstractJsseParametersType
    {
    }
}
