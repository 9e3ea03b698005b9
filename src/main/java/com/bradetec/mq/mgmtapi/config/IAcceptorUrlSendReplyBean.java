/*
 * Adds setters to the generated send-with-reply bean that each select one delivery mode or
 * destination type. It also re-declares the bean's direct authentication type.
 */
package com.bradetec.mq.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.gen.*;

/**
 * Configuration Bean representing a 'AcceptorUrlSendReply'.
 */
public interface IAcceptorUrlSendReplyBean extends IAbstractAcceptorUrlSendReplyBean
{
    /**
     * No value is passed; the delivery mode chosen is fixed by which of these four setters is
     * called.
     */
    public void setPersistentDeliveryMode();

    public void setNonPersistentDeliveryMode();

    public void setNonPersistentReplicatedDeliveryMode();

    public void setDiscardableDeliveryMode();

    /**
     * The destination type is chosen between queue and topic by calling one of these two setters.
     */
    public void setQueueDestinationType();

    public void setTopicDestinationType();

    public interface IAcceptorDirectAuthenticationType extends IAbstractAcceptorUrlSendReplyBean.IAbstractAcceptorDirectAuthenticationType
    {
    }
}
