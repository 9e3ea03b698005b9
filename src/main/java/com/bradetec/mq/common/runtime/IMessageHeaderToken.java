package com.bradetec.mq.common.runtime;

import java.io.Serializable;

/**
 * Identifies a message that a broker holds.
 */
public interface IMessageHeaderToken extends Serializable
{
    public String getJMSMessageID();

    public long getClientId();

    /**
     * @return the broker of the cluster that the message came from, or null
     */
    public String getOriginationBroker();
}
