/*
 * Gives the abstract JMS URL receive bean and its nested authentication type public names in this
 * package, adding no members to either.
 */
package com.bradetec.mq.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.gen.*;

/**
 * Configuration Bean representing a 'AcceptorJmsUrlReceive'.
 */
public interface IAcceptorJmsUrlReceiveBean extends IAbstractAcceptorJmsUrlReceiveBean
{
    public interface IAcceptorDirectAuthenticationType extends IAbstractAcceptorJmsUrlReceiveBean.IAbstractAcceptorDirectAuthenticationType
    {
    }
}
