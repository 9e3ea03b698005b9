/*
 * Re-declares the SSL and JSSE parameter types of the generated TCPS acceptor bean as empty nested
 * subinterfaces, so callers can name them through this interface.
 */
package com.bradetec.mq.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.gen.*;

/**
 * Configuration Bean representing a 'AcceptorTcps'.
 */
public interface IAcceptorTcpsBean extends IAbstractAcceptorTcpsBean
{
    public interface ISslParametersType extends IAbstractAcceptorTcpsBean.IAbstractSslParametersType
    {
    }

    public interface IJsseParametersType extends IAbstractAcceptorTcpsBean.IAbstractJsseParametersType
    {
    }
}
