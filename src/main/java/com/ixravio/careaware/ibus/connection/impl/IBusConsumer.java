package com.ixravio.careaware.ibus.connection.impl;

import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;

/**
 * The consumer behind one registered subscription.
 *
 * @param <S> the subscription type
 */
public interface IBusConsumer<S extends AbstractSubscription> {
    /**
     * Changes the subscription in place, where the consumer can.
     *
     * @return false if it cannot, and must be replaced by a new consumer
     */
    boolean update(S subscription) throws IBusConnectionException;

    /**
     * @param deregister true to end the subscription for good, e.g. delete its durable queue;
     *            false only to stop consuming
     */
    void remove(boolean deregister) throws IBusConnectionException;
}
