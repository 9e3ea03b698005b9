/*
 * Gives the abstract JMS URL send-reply bean and its nested authentication type public names in
 * this package, adding no members.
 */
package com.bradetec.mq.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.gen.*;

/**
 * Configuration Bean representing a 'AcceptorJmsUrlSendReply'.
 */
public interface IAcceptorJmsUrlSendReplyBean extends IAbstractAcceptorJmsUrlSendReplyBean
{
    public interface IAcceptorDirectAuthenticationType extends IAbstractAcceptorJmsUrlSendReplyBean.IAbstractAcceptorDirectAuthenticationType
    {
    }
}
