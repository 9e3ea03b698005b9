/*
 * Gives the JMS URL send-reply bean a concrete class over its generated base, adding no logic of
 * its own. Both the bean and its nested authentication sub-bean only pass their arguments to
 * superclass constructors.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mq.mgmtapi.config.IAcceptorJmsUrlSendReplyBean;
import com.bradetec.mq.mgmtapi.config.gen.impl.AbstractAcceptorJmsUrlSendReplyBean;

/**
 * Configuration bean of the config type MQ_ACCEPTOR_DIRECT_PROTOCOL_JMS_URL_SEND_REPLY.
 */
public class AcceptorJmsUrlSendReplyBean
extends AbstractAcceptorJmsUrlSendReplyBean implements IAcceptorJmsUrlSendReplyBean
{
    public AcceptorJmsUrlSendReplyBean(MgmtBeanFactory factory)
    {
        super(factory);
    }

    /**
     * Concrete authentication sub-bean whose parent, name and isNew go unchanged to the generated
     * base, so all its attributes come from AbstractAcceptorDirectAuthenticationType.
     */
    public static class AcceptorDirectAuthenticationType
    extends AbstractAcceptorDirectAuthenticationType implements IAcceptorDirectAuthenticationType
    {
        public AcceptorDirectAuthenticationType(IMgmtBase parent, String name, boolean isNew)
        throws MgmtException
        {
            super(parent, name, isNew);
        }
    }
}
