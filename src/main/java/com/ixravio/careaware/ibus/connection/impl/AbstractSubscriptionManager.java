package com.ixravio.careaware.ibus.connection.impl;

import com.ixravio.careaware.ibus.connection.ConsolidateMode;
import com.ixravio.careaware.ibus.connection.IBusConnection;
import com.ixravio.careaware.ibus.connection.SubscriptionMode;
import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registers the subscriptions of one tenant, the tenant current when the manager is created, in a
 * delivery pool: one consumer per handler. Subscriptions are non-shared and non-durable until
 * another mode is set.
 *
 * @param <S> the subscription type
 * @param <H> the handler type
 * @param <P> the delivery pool type
 * @param <M> the type that {@link #mode(SubscriptionMode)} returns
 */
public abstract class AbstractSubscriptionManager<S extends AbstractSubscription, H, P extends AbstractDeliveryPool, M> {

    /**
     * How long a failed message waits before it goes back to its queue.
     */
    public interface RedeliveryDelayHandler {
        long getDelayMillis(int deliveryCount);
    }

    protected final P pool;
    private final String tenantKey = TenantContext.getKey();
    private final Map<H, IBusConsumer<S>> consumers = new LinkedHashMap<>();
    private volatile SubscriptionMode mode = SubscriptionMode.nonSharedNonDurable();
    private volatile ConsolidateMode requestedConsolidateMode = ConsolidateMode.NONE;
    private volatile boolean consolidatedHandlersSupported;
    private volatile boolean multiChannelSupported;
    private volatile boolean updatesUsed;

    protected AbstractSubscriptionManager(P pool) {
        this.pool = pool;
    }

    /**
     * @return a new consumer of the subscription, registered on the broker
     */
    protected abstract IBusConsumer<S> createConsumer(S subscription) throws IBusConnectionException;

    /**
     * @return a child consumer of the subscription in the pool's consolidated consumer
     */
    protected abstract IBusConsumer<S> createChildConsumer(S subscription) throws IBusConnectionException;

    protected abstract H getHandler(S subscription);

    @SuppressWarnings("unchecked")
    public M mode(SubscriptionMode mode) {
        this.mode = mode;
        return (M) this;
    }

    /**
     * Asks for consolidated consumers, where the transport supports them for the mode.
     */
    @SuppressWarnings("unchecked")
    public M consolidate(ConsolidateMode consolidateMode) {
        this.requestedConsolidateMode = consolidateMode;
        return (M) this;
    }

    public SubscriptionMode getMode() {
        return mode;
    }

    public boolean isConsolidateMode() {
        return consolidatedHandlersSupported && requestedConsolidateMode.isConsolidateHandlers();
    }

    public boolean isMultiChannelMode() {
        return multiChannelSupported && requestedConsolidateMode.isMultiChannel();
    }

    /**
     * @return the consolidation in effect: what was asked for, as far as it is supported
     */
    public ConsolidateMode getConsolidateMode() {
        return new ConsolidateMode(isConsolidateMode(), isMultiChannelMode(), requestedConsolidateMode.isMultiTenantHint(),
                requestedConsolidateMode.getNameHint());
    }

    protected void supportConsolidatedHandlers(boolean supported) {
        this.consolidatedHandlersSupported = supported;
    }

    protected void supportMultiChannel(boolean supported) {
        this.multiChannelSupported = supported;
    }

    /**
     * @param useUpdates true to let a consumer change its subscription in place when its handler
     *            registers again, rather than being replaced
     */
    protected void useUpdates(boolean useUpdates) {
        this.updatesUsed = useUpdates;
    }

    public IBusConnection getConnection() {
        return pool.getConnection();
    }

    public String getTenantKey() {
        return tenantKey;
    }

    /**
     * @return how often a failed message of a non-durable subscription is delivered again;
     *         ibus.connection.subscription.maxRedeliveryCount, 3 by default
     */
    public int getMaxRedeliveryCount() {
        return pool.getConnection().getConfig().advanced().get("ibus.connection.subscription.maxRedeliveryCount", 3);
    }

    /**
     * @return a delay of ibus.connection.subscription.redeliveryDelay milliseconds (1000 by default)
     *         times the delivery count
     */
    public RedeliveryDelayHandler getRedeliveryDelayHandler() {
        long delay = pool.getConnection().getConfig().advanced().get("ibus.connection.subscription.redeliveryDelay", 1000L);
        return deliveryCount -> delay * deliveryCount;
    }

    /**
     * Registers the subscription. If its handler is registered already, its consumer takes the new
     * subscription in place where it can, and is replaced otherwise.
     */
    public synchronized void register(S subscription) throws IBusConnectionException {
        H handler = getHandler(subscription);
        IBusConsumer<S> existing = consumers.get(handler);
        if (existing != null) {
            if (updatesUsed && existing.update(subscription)) {
                return;
            }
            consumers.remove(handler);
            existing.remove(false);
        }
        consumers.put(handler, isConsolidateMode() ? createChildConsumer(subscription) : createConsumer(subscription));
    }

    /**
     * Ends the subscription of the handler; a durable queue is deleted.
     */
    public synchronized void deregisterHandler(H handler) throws IBusConnectionException {
        IBusConsumer<S> consumer = consumers.remove(handler);
        if (consumer != null) {
            consumer.remove(true);
        }
    }
}
