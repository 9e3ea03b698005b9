package com.ixravio.careaware.ibus.connection.impl;

import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.connection.impl.AbstractSubscription.ChannelFilterKey;
import com.ixravio.careaware.ibus.connection.message.IBusMessage;
import com.ixravio.careaware.ibus.connection.message.MessageHandler;
import com.ixravio.careaware.ibus.connection.message.MessageSubscription;
import com.ixravio.careaware.ibus.connection.request.RequestSubscription;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The consumers of one data group and name on a connection, sharing its consumer channels. With
 * consolidated handlers, subscriptions on the same channels and filters share one consolidated
 * consumer, and each gets a child consumer that stands for it.
 */
public abstract class AbstractDeliveryPool {
    private static final I18N I18N = I18NFactory.createI18N(AbstractDeliveryPool.class);

    protected final String group;
    protected final String name;
    private final AbstractIBusConnection connection;

    protected final Map<ChannelFilterKey, ConsolidatedConsumer<MessageSubscription>> consolidatedMsgConsumers =
            Collections.synchronizedMap(new LinkedHashMap<>());
    protected final Map<ChannelFilterKey, ConsolidatedConsumer<RequestSubscription>> consolidatedReqConsumers =
            Collections.synchronizedMap(new LinkedHashMap<>());

    protected AbstractDeliveryPool(AbstractIBusConnection connection, String group, String name) {
        this.connection = connection;
        this.group = group;
        this.name = name;
    }

    public abstract AbstractMessageSubscriptionManager<?> newMessageManager();

    public abstract AbstractRequestSubscriptionManager<?> newRequestManager();

    public AbstractIBusConnection getConnection() {
        return connection;
    }

    public String getGroup() {
        return group;
    }

    public String getName() {
        return name;
    }

    /**
     * @return the number of consumer channels of the pool
     */
    public int getSize() {
        return connection.getConfig().subscription(group, name).getPoolSize();
    }

    /**
     * Adds a subscription of a consolidating manager to the consolidated consumer of its channels
     * and filters, creating that consumer first if there is none.
     */
    protected IBusConsumer<MessageSubscription> createChildMessageConsumer(
            AbstractSubscriptionManager<MessageSubscription, ?, ?, ?> manager, MessageSubscription subscription)
            throws IBusConnectionException {
        ChannelFilterKey key = new ChannelFilterKey(subscription);
        synchronized (consolidatedMsgConsumers) {
            ConsolidatedConsumer<MessageSubscription> consumer = consolidatedMsgConsumers.get(key);
            if (consumer == null) {
                consumer = createConsolidatedMessageConsumer(manager, key);
                consolidatedMsgConsumers.put(key, consumer);
            }
            return consumer.addSubscription(manager, subscription);
        }
    }

    protected IBusConsumer<RequestSubscription> createChildRequestConsumer(
            AbstractSubscriptionManager<RequestSubscription, ?, ?, ?> manager, RequestSubscription subscription)
            throws IBusConnectionException {
        ChannelFilterKey key = new ChannelFilterKey(subscription);
        synchronized (consolidatedReqConsumers) {
            ConsolidatedConsumer<RequestSubscription> consumer = consolidatedReqConsumers.get(key);
            if (consumer == null) {
                consumer = createConsolidatedRequestConsumer(manager, key);
                consolidatedReqConsumers.put(key, consumer);
            }
            return consumer.addSubscription(manager, subscription);
        }
    }

    /**
     * @return a registered consumer for the channels and filters of the key, with no subscription yet
     */
    protected abstract ConsolidatedConsumer<MessageSubscription> createConsolidatedMessageConsumer(
            AbstractSubscriptionManager<MessageSubscription, ?, ?, ?> manager, ChannelFilterKey key) throws IBusConnectionException;

    protected abstract ConsolidatedConsumer<RequestSubscription> createConsolidatedRequestConsumer(
            AbstractSubscriptionManager<RequestSubscription, ?, ?, ?> manager, ChannelFilterKey key) throws IBusConnectionException;

    /**
     * A consumer shared by several subscriptions.
     *
     * @param <S> the subscription type
     */
    public interface ConsolidatedConsumer<S extends AbstractSubscription> {
        /**
         * @return the child consumer that stands for the subscription
         */
        IBusConsumer<S> addSubscription(AbstractSubscriptionManager<S, ?, ?, ?> manager, S subscription) throws IBusConnectionException;

        /**
         * Takes the subscription out; the consumer removes itself once it has none left.
         */
        void removeSubscription(AbstractSubscriptionManager<S, ?, ?, ?> manager, S subscription, boolean deregister)
                throws IBusConnectionException;
    }

    /**
     * Stands for one subscription in a consolidated consumer.
     *
     * @param <S> the subscription type
     */
    public static class ChildConsumer<S extends AbstractSubscription> implements IBusConsumer<S> {
        private final ConsolidatedConsumer<S> parent;
        private final AbstractSubscriptionManager<S, ?, ?, ?> manager;
        private final S subscription;

        public ChildConsumer(ConsolidatedConsumer<S> parent, AbstractSubscriptionManager<S, ?, ?, ?> manager, S subscription) {
            this.parent = parent;
            this.manager = manager;
            this.subscription = subscription;
        }

        /**
         * A child cannot change its subscription; it is replaced instead.
         */
        @Override
        public boolean update(S newSubscription) {
            return false;
        }

        @Override
        public void remove(boolean deregister) throws IBusConnectionException {
            parent.removeSubscription(manager, subscription, deregister);
        }
    }

    /**
     * Hands each message to the handlers chosen for it. All of them run; the first failure is
     * thrown after the last.
     */
    public abstract static class DelegatingMessageHandler implements MessageHandler {
        @Override
        public void onMessage(IBusMessage message) throws Exception {
            Exception failure = null;
            for (MessageHandler handler : getHandlers(message)) {
                try {
                    handler.onMessage(message);
                } catch (Exception e) {
                    I18N.trace("Consolidated handler={0} failed", e, handler);
                    if (failure == null) {
                        failure = e;
                    }
                }
            }
            if (failure != null) {
                throw failure;
            }
        }

        protected abstract Set<MessageHandler> getHandlers(IBusMessage message);

        protected abstract Set<MessageHandler> getAllHandlers();

        @Override
        public String toString() {
            return "DelegatingMessageHandler[handlers=" + getAllHandlers() + "]";
        }
    }
}
