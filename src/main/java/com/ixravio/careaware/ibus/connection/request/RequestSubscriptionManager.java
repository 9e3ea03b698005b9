package com.ixravio.careaware.ibus.connection.request;

import com.ixravio.careaware.ibus.connection.SubscriptionMode;
import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;

/**
 * Registers request subscriptions on a connection. All subscriptions of one manager share its mode
 * and the tenant that was current when it was created.
 */
public interface RequestSubscriptionManager {

    RequestSubscriptionManager mode(SubscriptionMode mode);

    /**
     * Registers the subscription. Registering again for the same handler replaces its earlier
     * subscription.
     */
    void register(RequestSubscription subscription) throws IBusConnectionException;

    void deregisterHandler(RequestHandler handler) throws IBusConnectionException;
}
