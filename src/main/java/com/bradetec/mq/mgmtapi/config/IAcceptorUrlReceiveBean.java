/*
 * Re-declares the direct authentication type of the generated URL receive acceptor bean as an
 * empty nested subinterface reachable through this interface.
 */
package com.bradetec.mq.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.gen.*;

/**
 * Configuration Bean representing a 'AcceptorUrlReceive'.
 */
public interface IAcceptorUrlReceiveBean extends IAbstractAcceptorUrlReceiveBean
{
    public interface IAcceptorDirectAuthenticationType extends IAbstractAcceptorUrlReceiveBean.IAbstractAcceptorDirectAuthenticationType
    {
    }
}
