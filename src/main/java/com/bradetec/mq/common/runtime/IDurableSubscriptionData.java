/*
 * Getter-only view of one durable subscription as a broker reports it, covering who owns it, how
 * it filters messages and how many messages it holds.
 */
package com.bradetec.mq.common.runtime;

/**
 * What a broker reports about a durable subscription.
 */
public interface IDurableSubscriptionData
{
    public String getClientID();

    public String getSubscriptionName();

    public String getUser();

    public long getMessageCount();

    public long getMessageSize();

    public long getLastConnectedTime();

    public boolean isConnectionConsumer();

    public String getSelector();

    public boolean isSelectorAtBroker();

    public String getTopicName();
}
