/*
 * Gives the abstract JMS URL one-way send bean and its nested authentication type public names in
 * this package, adding no members.
 */
package com.bradetec.mq.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.gen.*;

/**
 * Configuration Bean representing a 'AcceptorJmsUrlSendOneway'.
 */
public interface IAcceptorJmsUrlSendOnewayBean extends IAbstractAcceptorJmsUrlSendOnewayBean
{
    public interface IAcceptorDirectAuthenticationType extends IAbstractAcceptorJmsUrlSendOnewayBean.IAbstractAcceptorDirectAuthenticationType
    {
    }
}
