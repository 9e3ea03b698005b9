package com.ixravio.careaware.ibus.connection.impl;

import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;

/**
 * A consumer of the broker for one subscription of a manager.
 *
 * @param <S> the subscription type
 * @param <M> the manager type
 */
public abstract class AbstractIBusConsumer<S extends AbstractSubscription, M extends AbstractSubscriptionManager<S, ?, ?, ?>>
        implements IBusConsumer<S> {
    protected final M manager;
    protected S subscription;

    protected AbstractIBusConsumer(M manager, S subscription) {
        this.manager = manager;
        this.subscription = subscription;
    }

    public S getSubscription() {
        return subscription;
    }

    /**
     * Starts consuming on the broker.
     */
    protected abstract void register() throws IBusConnectionException;
}
