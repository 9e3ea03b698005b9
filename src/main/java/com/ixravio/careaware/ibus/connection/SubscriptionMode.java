package com.ixravio.careaware.ibus.connection;

import com.ixravio.careaware.ibus.core.IBusUtils;

/**
 * How a subscription receives messages. A durable subscription keeps its queue, and the messages
 * in it, while no subscriber is connected. A shared subscription is one queue that all subscribers
 * of the same subscription name take turns on; a non-shared one gives each subscriber its own
 * queue, so each receives every message.
 */
public final class SubscriptionMode {
    private final boolean durable;
    private final boolean shared;
    private final String subscriptionName;

    private SubscriptionMode(boolean durable, boolean shared, String subscriptionName) {
        this.durable = durable;
        this.shared = shared;
        this.subscriptionName = subscriptionName;
    }

    public static SubscriptionMode sharedDurable(String subscriptionName) {
        return new SubscriptionMode(true, true, subscriptionName);
    }

    public static SubscriptionMode sharedNonDurable(String subscriptionName) {
        return new SubscriptionMode(false, true, subscriptionName);
    }

    public static SubscriptionMode nonSharedDurable(String subscriptionName) {
        return new SubscriptionMode(true, false, subscriptionName);
    }

    public static SubscriptionMode nonSharedNonDurable() {
        return new SubscriptionMode(false, false, null);
    }

    public boolean isDurable() {
        return durable;
    }

    public boolean isShared() {
        return shared;
    }

    public String getSubscriptionName() {
        return subscriptionName;
    }

    @Override
    public int hashCode() {
        return IBusUtils.hashCode(durable, shared, subscriptionName);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscriptionMode)) {
            return false;
        }
        SubscriptionMode o = (SubscriptionMode) obj;
        return durable == o.durable && shared == o.shared && IBusUtils.equal(subscriptionName, o.subscriptionName);
    }

    @Override
    public String toString() {
        return "SubscriptionMode[durable=" + durable + ",shared=" + shared + ",name=" + subscriptionName + "]";
    }
}
