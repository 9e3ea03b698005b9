package com.ixravio.careaware.ibus.connection.message;

import com.ixravio.careaware.ibus.connection.SubscriptionMode;
import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;

/**
 * Registers message subscriptions on a connection. All subscriptions of one manager share its mode
 * and the tenant that was current when it was created.
 */
public interface MessageSubscriptionManager {

    MessageSubscriptionManager mode(SubscriptionMode mode);

    /**
     * Registers the subscription. Registering again for the same handler replaces its earlier
     * subscription.
     */
    void register(MessageSubscription subscription) throws IBusConnectionException;

    void deregisterHandler(MessageHandler handler) throws IBusConnectionException;
}
