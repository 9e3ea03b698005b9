/*
 * Manages a pool of RabbitMQ consumer channels and the per-subscription consumers that read queues
 * through them, including a phase in which every consumer is registered on two broker clusters at
 * once. The constructor opens getSize() channels on the primary sub-connection.
 * registerOnNewCluster opens a parallel channel set on the second sub-connection and registers
 * each tracked consumer there. deregisterFromOldCluster then promotes that second set to primary,
 * while deregisterFromNewCluster drops it instead. A read-write lock orders this work: consumer
 * registration, updates, binding changes and removal take the read lock, while cluster
 * transitions, cleanup and consumer recreation take the write lock. Consolidated consumers let
 * many subscriptions share one queue and pick target handlers per tenant through delegating
 * handlers.
 */
package com.ixravio.careaware.ibus.connection.rabbit;

import com.ixravio.careaware.ibus.connection.SubscriptionMode;
import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.connection.impl.AbstractDeliveryPool;
import com.ixravio.careaware.ibus.connection.impl.AbstractIBusConsumer;
import com.ixravio.careaware.ibus.connection.impl.AbstractMessageSubscriptionManager;
import com.ixravio.careaware.ibus.connection.impl.AbstractRequestSubscriptionManager;
import com.ixravio.careaware.ibus.connection.impl.AbstractSubscription;
import com.ixravio.careaware.ibus.connection.impl.AbstractSubscription.ChannelFilterKey;
import com.ixravio.careaware.ibus.connection.impl.AbstractSubscriptionManager;
import com.ixravio.careaware.ibus.connection.impl.IBusConsumer;
import com.ixravio.careaware.ibus.connection.impl.IBusPayload;
import com.ixravio.careaware.ibus.connection.message.IBusMessage;
import com.ixravio.careaware.ibus.connection.message.MessageHandler;
import com.ixravio.careaware.ibus.connection.message.MessageSubscription;
import com.ixravio.careaware.ibus.connection.rabbit.RabbitConsumerChannel.AMQPConsumer;
import com.ixravio.careaware.ibus.connection.rabbit.RabbitConsumerChannel.UnBindDetails;
import com.ixravio.careaware.ibus.connection.reply.IBusReply;
import com.ixravio.careaware.ibus.connection.request.IBusRequest;
import com.ixravio.careaware.ibus.connection.request.RequestHandler;
import com.ixravio.careaware.ibus.connection.request.RequestSubscription;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.rabbitmq.client.AMQP.BasicProperties;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Envelope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.stream.Collectors;

/**
 * A delivery pool whose message and request subscription managers, plain consumers and
 * consolidated consumers are all backed by the RabbitMQ channels held here; getSize(), group and
 * name come from AbstractDeliveryPool.
 */
public class RabbitConsumerChannelPool extends AbstractDeliveryPool {
    private static final I18N I18N = I18NFactory.createI18N(RabbitConsumerChannelPool.class);
    /**
     * Source of both sub-connections, the endpoint name used in channel names, and the pool's
     * removal eligibility (set true by cleanup, set false again by every consumer registration).
     */
    private final AmqpConnectionManager connMgr;
    /**
     * True only after registerOnNewCluster has finished without error; both deregister methods
     * reset it to false. The constructor argument of the same name does not set it directly, it
     * only triggers registerOnNewCluster.
     */
    private final AtomicBoolean registerOnBothClusters = new AtomicBoolean();
    /**
     * Channels on the primary sub-connection, in creation order; new consumers take their channel
     * keys from this set. deregisterFromOldCluster replaces its contents with those of channels2.
     */
    private final Set<RabbitConsumerChannel> channels = Collections.synchronizedSet(new LinkedHashSet<>());
    /**
     * Channels on the second sub-connection; it stays empty unless the pool is registered on both
     * clusters.
     */
    private final Set<RabbitConsumerChannel> channels2 = Collections.synchronizedSet(new LinkedHashSet<>());
    /**
     * Consumers whose register() completed; cluster transitions walk this set, and cleanup
     * releases the pool's channels only when it is empty.
     */
    final Set<RabbitConsumer<?, ?>> consumers = Collections.synchronizedSet(new LinkedHashSet<>());

    /**
     * Opens and validates one channel per pool slot; a channel that fails validation makes the
     * constructor throw.
     */
    RabbitConsumerChannelPool(AmqpConnectionManager connMgr, String group, String name, boolean registerOnBothClusters)
            throws IBusConnectionException {
        super(connMgr.getIbusConnection(), group, name);
        this.connMgr = connMgr;
        // For example, endpoint "ep", group "g", name "n" and size 2 give the channel names
        // "ep_g_n0" and "ep_g_n1"; with an empty endpoint name they are "g_n0" and "g_n1".
        String namePrefix = IBusUtils.isEmpty(connMgr.getEndpointName()) ? "" : connMgr.getEndpointName() + "_";

        for (int i = 0; i < getSize(); i++) {
            String channelName = namePrefix + group + "_" + name + i;
            RabbitConsumerChannel rabbitConsumerChannel = new RabbitConsumerChannel(
                    connMgr.getSubConnection(), channelName);
            rabbitConsumerChannel.validateChannel();
            channels.add(rabbitConsumerChannel);
        }
        // At construction time no consumers exist yet, so this call only opens the second channel
        // set and sets the flag.
        if (registerOnBothClusters) {
            registerOnNewCluster();
        }
        I18N.trace("Creating Rabbit channel pool. size={0}, group={1}, name={2}", getSize(), group, name);
    }

    @Override
    public RabbitMessageSubscriptionManager newMessageManager() {
        return new RabbitMessageSubscriptionManager(this);
    }

    @Override
    public RabbitRequestSubscriptionManager newRequestManager() {
        return new RabbitRequestSubscriptionManager(this);
    }
    
    /**
     * Non-fair read-write lock. ReentrantReadWriteLock does not let a thread that holds the read
     * lock acquire the write lock, so code that runs under the read lock (register, update,
     * binding changes, remove) must not reach a method that takes the write lock.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock(false);
    
    /**
     * Opens the second channel set and registers each tracked consumer on it. Failure partway
     * through is undone in the finally block and the exception propagates.
     */
    void registerOnNewCluster() throws IBusConnectionException {
        boolean success = false;
        lock.writeLock().lock();
        try {
            if (registerOnBothClusters.get()) {
                return;
            }
            
            // These channels are named group_name_i, for example "g_n0"; they are validated before
            // being added.
            for (int i = 0; i < getSize(); i++) {
                RabbitConsumerChannel rabbitConsumerChannel = new RabbitConsumerChannel(connMgr.getSubConnection2(),
                        group + "_" + name + i);
                rabbitConsumerChannel.validateChannel();
                channels2.add(rabbitConsumerChannel);
            }
            
            // The write lock excludes register() and remove(), which add to and remove from
            // consumers under the read lock, so this set does not change during the loop. Each
            // consumer gets its own queue, bindings and per-channel AMQP consumers on the second
            // cluster.
            for (RabbitConsumer<?, ?> consumer: consumers) {
                consumer.registerOnNewCluster();
            }
            
            success = true;
        } finally {
            // On success the flag is set. Otherwise each consumer drops whatever second-cluster
            // consumers it created, and the second channels are disconnected and cleared, so the
            // pool is left on the primary cluster only.
            if (success) {
                registerOnBothClusters.set(true);
            } else {
                consumers.forEach(RabbitConsumer::deregisterFromNewCluster);
                channels2.forEach(RabbitConsumerChannel::disconnect);
                channels2.clear();
            }
            lock.writeLock().unlock();
        }
    }

    /**
     * Promotes the second cluster to primary. Each consumer closes its primary consumers and moves
     * its second-cluster consumers and bind records into its primary maps; then the pool's channel
     * sets are swapped the same way.
     */
    void deregisterFromOldCluster() {
        lock.writeLock().lock();
        try {
            if (!registerOnBothClusters.get()) {
                return;
            }
            
            // forEach on a Collections.synchronizedSet runs while holding the set's own lock.
            consumers.forEach(RabbitConsumer::deregisterFromOldCluster);
            
            channels.clear();
            channels.addAll(channels2);
            channels2.clear();
        } catch (Exception e) {
            I18N.error("error.deregFromOld", "Error occurred while deregistering subscribers from old cluster", e);
        } finally {
            registerOnBothClusters.set(false);
            lock.writeLock().unlock();
        }
    }

    /**
     * Abandons the second cluster: each consumer closes its second-cluster consumers and clears
     * their bind records, and the second channel set is emptied.
     */
    void deregisterFromNewCluster() {
        lock.writeLock().lock();
        try {
            if (!registerOnBothClusters.get()) {
                return;
            }
            
            consumers.forEach(RabbitConsumer::deregisterFromNewCluster);

            channels2.clear();
        } catch (Exception e) {
            I18N.error("error.deregFromNew", "Error occurred while deregistering subscribers from new cluster", e);
        } finally {
            registerOnBothClusters.set(false);
            lock.writeLock().unlock();
        }
    }

    /**
     * Releases the pool only when no consumer is registered. It disconnects both channel sets and
     * marks the pool eligible for removal; a later consumer registration marks it not eligible
     * again.
     */
    void cleanup() {
        lock.writeLock().lock();
        try {
            if (consumers.isEmpty()) {
                channels.forEach(RabbitConsumerChannel::disconnect);
                channels2.forEach(RabbitConsumerChannel::disconnect);
                connMgr.eligibleForRemoval(this, true);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Base consumer for one subscription. For each cluster it keeps one AMQP consumer per pool
     * channel, and all of them read the same queue, which is declared and bound once. For example,
     * a pool of size 3 gives three AMQP consumers on one queue per cluster.
     */
    protected abstract class RabbitConsumer<S extends AbstractSubscription, M extends AbstractSubscriptionManager<S, ?, RabbitConsumerChannelPool, ?>>
        extends AbstractIBusConsumer<S, M> {
        
        /**
         * Records of the bindings made on the primary cluster (unbindDetails) and the second
         * cluster (unbindDetails2), kept so each binding can later be removed with its details.
         */
        protected final QueueUnBindDetails unbindDetails = new QueueUnBindDetails();
        protected final QueueUnBindDetails unbindDetails2 = new QueueUnBindDetails();
        
        /**
         * Channel-to-consumer maps for the primary and second clusters. Keys are filled before
         * registration with null values, which remove() skips. LinkedHashMap keeps channel order,
         * so the first entry is the channel on which the queue was declared and bound.
         */
        protected final Map<RabbitConsumerChannel, AMQPConsumer> amqpConsumers = new LinkedHashMap<>();
        protected final Map<RabbitConsumerChannel, AMQPConsumer> amqpConsumers2 = new LinkedHashMap<>();
        
        RabbitConsumer(M manager, S subscription) {
            super(manager, subscription);
            // Keys are taken from the pool's primary channels at construction time, in pool order.
            for (RabbitConsumerChannel channel: channels) {
                amqpConsumers.put(channel, null);
            }
        }
        
        /**
         * Returns null before registration, or when the map has been cleared by remove().
         * Otherwise it returns the queue of the first consumer, which all consumers of this
         * subscription share.
         */
        public String getQueueName() {
            if (amqpConsumers.isEmpty()) {
                return null;
            }
            AMQPConsumer consumer = amqpConsumers.values().iterator().next();
            return consumer == null ? null : consumer.queueName;
        }
        
        @Override
        protected void register() throws IBusConnectionException {
            // Clears any pending interrupt status of the calling thread (the flag is discarded,
            // not restored) before the broker calls.
            Thread.interrupted();
            lock.readLock().lock();
            try {
                // The read lock keeps the flag stable until this consumer is in consumers. Either
                // it registers on the second cluster here, or a later pool-level
                // registerOnNewCluster finds it in the set, so it cannot be missed. It is added to
                // consumers only after every registration succeeded, and any failure is wrapped
                // with the subscription in the message.
                register(connMgr.getSubConnection(), amqpConsumers, unbindDetails, true);
                if (registerOnBothClusters.get()) {
                    registerOnNewCluster();
                }
                consumers.add(this);
            } catch (Exception e) {
                throw new IBusConnectionException(I18N.translate("error.register", "Error registering for subscription={0}.", subscription), e);
            } finally {
                lock.readLock().unlock();
            }
        }
            
        /**
         * Marks the pool as in use, then works through the channels in order. On the first channel
         * it looks up the tenant exchange, declares the queue and optionally binds it. It then
         * creates a consumer on every channel. Consolidated subclasses pass
         * bindQueueToExchange=false and bind per tenant themselves.
         */
        protected void register(AmqpConnection amqpConnection, Map<RabbitConsumerChannel, AMQPConsumer> amqpConsumersMap,
                QueueUnBindDetails unbindDetailsMap, boolean bindQueueToExchange) throws IBusConnectionException {
            connMgr.eligibleForRemoval(RabbitConsumerChannelPool.this, false);
            String queueName = RabbitUtils.getQueueName(amqpConnection, manager, subscription);
            boolean queueCreated = false;
            for (Map.Entry<RabbitConsumerChannel, AMQPConsumer> entry: amqpConsumersMap.entrySet()) {
                RabbitConsumerChannel rabbitConsumerChannel = entry.getKey();
                rabbitConsumerChannel.validateChannel();
                if (!queueCreated) {
                    // The pooled management channel is returned in finally even if the exchange
                    // lookup throws; the lookup's return value is not used.
                    Channel mgmtChan = amqpConnection.getPooledChannel();
                    try {
                        RabbitUtils.getTenantExchange(amqpConnection, mgmtChan, manager.getTenantKey());
                    } finally {
                        amqpConnection.returnPooledChannel(mgmtChan);
                    }
                    rabbitConsumerChannel.declareQueue(queueName, manager.getMode());
                    if (bindQueueToExchange) { 
                        bindQueueToExchange(rabbitConsumerChannel, manager.getTenantKey(), subscription, unbindDetailsMap, queueName);
                    }
                    queueCreated = true;
                }
                // setValue only replaces the value of an existing entry, so it does not disturb
                // the iteration over the map.
                AMQPConsumer consumer = rabbitConsumerChannel.createConsumer(this, queueName, manager.getMode());
                entry.setValue(consumer);
            }
        }

        /**
         * Makes one binding per subscription channel, each carrying the subscription's full filter
         * map. For example, channels {a.b, c.*} with filters {type=[x]} produce two bindings under
         * the same tenant.
         */
        protected void bindQueueToExchange(RabbitConsumerChannel rabbitConsumerChannel, String tenantKey, S subscription,
                QueueUnBindDetails unbindDetailsMap, String queueName) throws IBusConnectionException {
            for (ChannelFiltersKey key: ChannelFiltersKey.convert(subscription)) {
                bindQueueToExchange(rabbitConsumerChannel, tenantKey, key, unbindDetailsMap, queueName);
            }
        }

        protected void bindQueueToExchange(RabbitConsumerChannel rabbitConsumerChannel, String tenantKey, ChannelFiltersKey key,
                QueueUnBindDetails unbindDetailsMap, String queueName) throws IBusConnectionException {
            UnBindDetails details = rabbitConsumerChannel.bindQueueToExchange(queueName, manager.getMode(), 
                    manager.getConsolidateMode(), key.channel, key.filters, tenantKey);
            // The record is stored under tenant and channel/filters key, so
            // unBindQueueFromExchange can look it up with an equal key; binding the same tenant
            // and key again overwrites the earlier record.
            unbindDetailsMap.add(tenantKey, key, details);
        }

        protected void unBindQueueFromExchange(RabbitConsumerChannel rabbitConsumerChannel, String tenantKey, ChannelFiltersKey key,
                QueueUnBindDetails unbindDetailsMap, String queueName) throws IBusConnectionException {
            // The record is removed before unbindQueue runs, so it is gone even if unbinding
            // throws; an unknown tenant or key yields null details.
            rabbitConsumerChannel.unbindQueue(queueName, key.channel, unbindDetailsMap.remove(tenantKey, key));
        }

        /**
         * Restores bindings after a consumer was recreated. This default binds the subscription
         * under the manager's tenant only; consolidated subclasses override it to bind every
         * tenant they serve.
         */
        protected void rebindQueueToExchange(RabbitConsumerChannel rabbitConsumerChannel,
                QueueUnBindDetails unbindDetailsMap, AMQPConsumer amqpConsumer) throws IBusConnectionException {
            bindQueueToExchange(rabbitConsumerChannel, manager.getTenantKey(), subscription, unbindDetailsMap, amqpConsumer.queueName);
        }
        
        @Override
        public boolean update(S subscription) throws IBusConnectionException {
            Thread.interrupted();
            // we can only update subscription in special cases - when we have multiple queues and the filters don't change
            AbstractSubscription oldSubscription = getSubscription();
            if (manager.isMultiChannelMode() && !manager.isConsolidateMode() &&
                    oldSubscription.getFilters().equals(subscription.getFilters())) {
                lock.readLock().lock();
                try {
                    Set<String> oldChannels = oldSubscription.getChannels();
                    Set<String> newChannels = subscription.getChannels();
                    
                    Set<String> toAdd = new LinkedHashSet<>(newChannels);
                    toAdd.removeAll(oldChannels);
                    Set<String> toRemove = new LinkedHashSet<>(oldChannels);
                    toRemove.removeAll(newChannels);
                    
                    Map.Entry<RabbitConsumerChannel, AMQPConsumer> entry = amqpConsumers.entrySet().iterator().next();
                    update(entry.getKey(), entry.getValue(), toAdd, toRemove, unbindDetails, subscription.getFilters());
                    if (registerOnBothClusters.get()) {
                        entry = amqpConsumers2.entrySet().iterator().next();
                        update(entry.getKey(), entry.getValue(), toAdd, toRemove, unbindDetails2, subscription.getFilters());
                    }
                    
                    // The new subscription is assigned only after every binding change on both
                    // clusters returned without an exception.
                    this.subscription = subscription;
                    return true;
                } finally {
                    lock.readLock().unlock();
                }
            }
            return false;
        }

        /**
         * Binds the added channels before unbinding the removed ones. The keys built here equal
         * the keys recorded at bind time only because the caller has checked that the filters did
         * not change.
         */
        private void update(RabbitConsumerChannel rabbitConsumerChannel, AMQPConsumer consumer,
                Set<String> toAdd, Set<String> toRemove, QueueUnBindDetails unbindDetailsMap,
                Map<String, Set<String>> filters) throws IBusConnectionException {
            for (String channel: toAdd) {
                ChannelFiltersKey key = new ChannelFiltersKey(channel, filters);
                bindQueueToExchange(rabbitConsumerChannel, manager.getTenantKey(), key, unbindDetailsMap, consumer.queueName);
            }
            
            for (String channel: toRemove) {
                ChannelFiltersKey key = new ChannelFiltersKey(channel, filters);
                unBindQueueFromExchange(rabbitConsumerChannel, manager.getTenantKey(), key, unbindDetailsMap, consumer.queueName);
            }
        }
        
        /**
         * Binds the whole current subscription, every channel with its filters, for another tenant
         * on the existing queue.
         */
        synchronized void addTenantBinding(String tenantKey) throws IBusConnectionException {
            addChildSubscription(tenantKey, subscription);
        }
        
        /**
         * Unbinds each channel/filters key of the current subscription for the given tenant.
         */
        synchronized void removeTenantBinding(String tenantKey) throws IBusConnectionException {
            for (ChannelFiltersKey key: ChannelFiltersKey.convert(subscription)) {
                removeChildSubscription(tenantKey, key);
            }
        }
        
        /**
         * Binds a child subscription's channel keys for a tenant on the queue that is already
         * declared, on each cluster in use. It needs a registered consumer, because the first map
         * value supplies the queue name.
         */
        synchronized void addChildSubscription(String tenantKey, S childSubscription) throws IBusConnectionException {
            Thread.interrupted();
            // we can bind additional child subscription at any time if there is only one queue.
            lock.readLock().lock();
            try {
                Map.Entry<RabbitConsumerChannel, AMQPConsumer> entry = amqpConsumers.entrySet().iterator().next();
                bindQueueToExchange(entry.getKey(), tenantKey, childSubscription, unbindDetails, entry.getValue().queueName);
                if (registerOnBothClusters.get()) {
                    entry = amqpConsumers2.entrySet().iterator().next();
                    bindQueueToExchange(entry.getKey(), tenantKey, childSubscription, unbindDetails2, entry.getValue().queueName);
                }
            } finally {
                lock.readLock().unlock();
            }
        }
        
        /**
         * Unbinds one channel/filters key for a tenant on each cluster in use, using the record
         * that was stored when it was bound.
         */
        synchronized void removeChildSubscription(String tenantKey, ChannelFiltersKey key) throws IBusConnectionException {
            Thread.interrupted();
            lock.readLock().lock();
            try {
                Map.Entry<RabbitConsumerChannel, AMQPConsumer> entry = amqpConsumers.entrySet().iterator().next();
                unBindQueueFromExchange(entry.getKey(), tenantKey, key, unbindDetails, entry.getValue().queueName);
                if (registerOnBothClusters.get()) {
                    entry = amqpConsumers2.entrySet().iterator().next();
                    unBindQueueFromExchange(entry.getKey(), tenantKey, key, unbindDetails2, entry.getValue().queueName);
                }
            } finally {
                lock.readLock().unlock();
            }
        }
               
        /**
         * The nested finally blocks make sure the second cluster is cleared even if the primary
         * one throws, and the consumer leaves consumers in every case, so cleanup can see an empty
         * set.
         */
        public void remove(boolean deregister) throws IBusConnectionException {
            Thread.interrupted();
            lock.readLock().lock();
            try {
                try {
                    try {
                        remove(deregister, amqpConsumers, unbindDetails);
                    } finally {
                        if (registerOnBothClusters.get()) {
                            remove(deregister, amqpConsumers2, unbindDetails2);
                        }
                    }
                } finally {
                    consumers.remove(this);
                }
            } finally {
                lock.readLock().unlock();
            }
        }

        /**
         * Closes the consumers in reverse creation order and skips entries that were never
         * registered. It keeps going after a failure and rethrows only the first one. Both maps
         * are cleared first, so no stale consumers or bind records are left behind even when
         * closing fails.
         */
        private void remove(boolean deregister, Map<RabbitConsumerChannel, AMQPConsumer> amqpConsumersMap, QueueUnBindDetails unbindDetailsMap)
                throws IBusConnectionException {
            IBusConnectionException ex = null;
            List<Map.Entry<RabbitConsumerChannel, AMQPConsumer>> entries = new ArrayList<>(amqpConsumersMap.entrySet());
            Collections.reverse(entries);
            for (Map.Entry<RabbitConsumerChannel, AMQPConsumer> entry: entries) {
                if (entry.getValue() == null) {
                    continue;
                }
                try {
                    entry.getKey().closeConsumer(entry.getValue(), deregister);
                } catch (Exception e) {
                    // keep closing the remaining consumers; the first failure is rethrown afterwards
                    if (ex == null) {
                        ex = new IBusConnectionException(I18N.translate("error.deregister",
                                "Error deregistering for subscription={0}.", getSubscription()), e);
                    }
                }
            }
            amqpConsumersMap.clear();
            unbindDetailsMap.clear();

            if (ex != null) {
                throw ex;
            }
        }

        /**
         * Restores a consumer that the broker cancelled. The write lock keeps registrations,
         * updates and cluster switches out. The cluster is decided by whether the channel is a key
         * of amqpConsumers; the queue is redeclared, rebound with the matching bind records, and
         * the new consumer replaces the old one for that channel. Failures are only logged.
         */
        void recreateConsumer(RabbitConsumerChannel rabbitConsumerChannel, AMQPConsumer amqpConsumer) {
            lock.writeLock().lock();
            try {
                I18N.error("handleCancel",
                        "Consumer={0} on queue={1} was unexpectedly canceled. Will try to recreate the consumer now.",
                        amqpConsumer.getConsumerTag(), amqpConsumer.queueName);
                try {
                    rabbitConsumerChannel.closeConsumer(amqpConsumer, false);
                } catch (Exception e) {
                    // A failure to close the cancelled consumer is only traced, so recreation
                    // still goes ahead.
                    I18N.trace("Closing canceled consumer={0} threw an error", e, amqpConsumer.getConsumerTag());
                }
                try {
                    rabbitConsumerChannel.declareQueue(amqpConsumer.queueName, manager.getMode());
                    // rebind queue to exchange
                    boolean isCluster1 = amqpConsumers.containsKey(rabbitConsumerChannel);
                    rebindQueueToExchange(rabbitConsumerChannel, isCluster1 ? unbindDetails : unbindDetails2, amqpConsumer);

                    // then recreate the consumer
                    AMQPConsumer newConsumer = 
                            rabbitConsumerChannel.createConsumer(this, amqpConsumer.queueName, manager.getMode());
                    (isCluster1 ? amqpConsumers : amqpConsumers2).put(rabbitConsumerChannel, newConsumer);
                    I18N.log("handleCancel.ok", "Succesfully recreated canceled consumer on queue={0}. New consumerTag={1}",
                            amqpConsumer.queueName, newConsumer.getConsumerTag());
                } catch (Exception e) {
                    I18N.error("error.handleCancel", "WARNING! Failed to recreate canceled consumer. Message delivery has stopped for queue={0}.",
                            e, amqpConsumer.queueName);
                }
            } finally {
                lock.writeLock().unlock();
            }
        }
        
        /**
         * Called for each delivery on one of this consumer's channels; subclasses turn the raw
         * envelope, properties and body into a message or request for the subscription.
         */
        abstract void handleMessage(RabbitConsumerChannel rabbitConsumerChannel, Envelope envelope, BasicProperties properties, byte[] body);

        /**
         * Seeds the second-cluster map with the pool's second channels, then declares, binds and
         * consumes there in the same way as on the primary cluster.
         */
        protected void registerOnNewCluster() throws IBusConnectionException {
            for (RabbitConsumerChannel channel: channels2) {
                amqpConsumers2.put(channel, null);
            }
            register(connMgr.getSubConnection2(), amqpConsumers2, unbindDetails2, true);
        }

        /**
         * Closes the primary consumers with deregister=true and logs any error. The finally block
         * promotes the second-cluster state in every case: remove has already cleared the primary
         * maps, so afterwards they hold exactly the former second-cluster entries and bind
         * records.
         */
        protected void deregisterFromOldCluster() {
            try {
                remove(true, amqpConsumers, unbindDetails);
            } catch (IBusConnectionException e) {
                I18N.error("error.deregOld", "Error occurred deregistering subscription={0} from old cluster.", e, subscription);
            } finally {
                amqpConsumers.putAll(amqpConsumers2);
                unbindDetails.copy(unbindDetails2);
                amqpConsumers2.clear();
                unbindDetails2.clear();
            }
        }

        /**
         * Closes the second-cluster consumers; remove also clears amqpConsumers2 and
         * unbindDetails2, even when it throws.
         */
        protected void deregisterFromNewCluster() {
            try {
                remove(true, amqpConsumers2, unbindDetails2);
            } catch (IBusConnectionException e) {
                I18N.error("error.deregNew", "Error occurred deregistering subscription={0} from new cluster.", e, subscription);
            }
        }        
    }
    

    /**
     * Value key made of one channel pattern and a filter map, with equality on both. It is used as
     * the key of the bind records and of the handler maps of the consolidated consumers. The
     * filter map is stored as given.
     */
    static class ChannelFiltersKey {
        private final String channel;
        private final Map<String, Set<String>> filters;
                
        /**
         * Produces one key per subscription channel, all sharing the subscription's filters. For
         * example, channels {a, b} with filters F give {(a,F), (b,F)}.
         */
        static Set<ChannelFiltersKey> convert(AbstractSubscription subscription) {
            return subscription.getChannels().stream()
                    .map(c -> new ChannelFiltersKey(c, subscription.getFilters()))
                    .collect(Collectors.toSet());
        }
        
        ChannelFiltersKey(String channel, Map<String, Set<String>> filters) {
            this.channel = channel;
            this.filters = filters;
        }
        
        @Override
        public int hashCode() {
            return IBusUtils.hashCode(channel, filters);
        }
        
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if ((obj == null) || (getClass() != obj.getClass())) {
                return false;
            }
            
            ChannelFiltersKey o = (ChannelFiltersKey) obj;
            return IBusUtils.equal(channel, o.channel) && IBusUtils.equal(filters, o.filters);  
        }
        
        @Override
        public String toString() {
            return "ChannelFiltersKey[channel=" + channel + ",filters=" + filters + "]";
        }
    }
    
    /**
     * Bind records grouped by tenant key, then by channel/filters key; insertion order is kept at
     * both levels.
     */
    static class QueueUnBindDetails {
        private final Map<String, Map<ChannelFiltersKey, UnBindDetails>> map = new LinkedHashMap<>();
        
        void add(String tenantKey, ChannelFiltersKey key, UnBindDetails unbindDetails) {            
            map.computeIfAbsent(tenantKey, t -> new LinkedHashMap<>()).put(key, unbindDetails);
        }
        
        UnBindDetails remove(String tenantKey, ChannelFiltersKey key) {
            // getOrDefault avoids creating an entry for an unknown tenant; the result is null when
            // no record exists, and tenant maps are left in place even after they become empty.
            return map.getOrDefault(tenantKey, IBusUtils.emptyMap()).remove(key);
        }

        void clear() {
            map.clear();
        }

        /**
         * Copies the tenant entries by reference, so the inner maps are shared with the source.
         * Clearing the source's outer map afterwards, as deregisterFromOldCluster does, leaves
         * those inner maps in place here.
         */
        void copy(QueueUnBindDetails copy) {
            map.putAll(copy.map);
        }        
    }
    

    /**
     * Message-subscription manager for this pool; useUpdates is enabled at construction.
     */
    protected class RabbitMessageSubscriptionManager extends AbstractMessageSubscriptionManager<RabbitConsumerChannelPool> {
        public RabbitMessageSubscriptionManager(RabbitConsumerChannelPool pool) {
            super(pool);
            useUpdates(true);
        }
        
        @Override
        public RabbitMessageSubscriptionManager mode(SubscriptionMode mode) {
            super.mode(mode);
            // multi channel and consolidated handlers are disabled for shared or durable queues
            supportMultiChannel(!mode.isShared() && !mode.isDurable());
            supportConsolidatedHandlers(!mode.isShared() && !mode.isDurable());
            return this;
        }
        
        /**
         * The consumer is registered before it is returned, so a failed registration propagates
         * and no consumer is handed out.
         */
        @Override
        protected IBusConsumer<MessageSubscription> createConsumer(MessageSubscription subscription) throws IBusConnectionException {
            RabbitMessageConsumer consumer = new RabbitMessageConsumer(RabbitConsumerChannelPool.this, this, subscription);
            consumer.register();
            return consumer;
        }
    }

    /**
     * Request-subscription manager for this pool; it mirrors the message manager, including the
     * mode-dependent switches.
     */
    protected class RabbitRequestSubscriptionManager extends AbstractRequestSubscriptionManager<RabbitConsumerChannelPool> {
        public RabbitRequestSubscriptionManager(RabbitConsumerChannelPool pool) {
            super(pool);
            useUpdates(true);
        }
        
        @Override
        public RabbitRequestSubscriptionManager mode(SubscriptionMode mode) {
            super.mode(mode);
            // multi channel and consolidated handlers are disabled for shared or durable queues
            supportMultiChannel(!mode.isShared() && !mode.isDurable());
            supportConsolidatedHandlers(!mode.isShared() && !mode.isDurable());
            return this;
        }

        @Override
        protected IBusConsumer<RequestSubscription> createConsumer(RequestSubscription subscription) throws IBusConnectionException {
            RabbitRequestConsumer consumer = new RabbitRequestConsumer(RabbitConsumerChannelPool.this, this, subscription);
            consumer.register();
            return consumer;
        }
    }
    
    /**
     * One shared uber consumer per kind, created lazily under its sync object and reset to null by
     * its own removeSubscription when its last tenant leaves.
     */
    private UberConsolidatedMessageConsumer uberConsolidatedMsgConsumer;
    private UberConsolidatedRequestConsumer uberConsolidatedReqConsumer;
    private final Object uberMsgConsumerSync = new Object();
    private final Object uberReqConsumerSync = new Object();
    
    @Override
    protected IBusConsumer<MessageSubscription> createChildMessageConsumer(
            AbstractSubscriptionManager<MessageSubscription, ?, ?, ?> manager, MessageSubscription subscription) throws IBusConnectionException {
        // When the consolidate mode is both multi-channel and handler-consolidating, every such
        // subscription shares one uber consumer. The first subscription seeds its queue and
        // bindings, and every subscription, including the first, is then added through
        // addSubscription. Any other mode is left to the base class.
        if (manager.getConsolidateMode().isMultiChannel() && manager.getConsolidateMode().isConsolidateHandlers()) {
            synchronized (uberMsgConsumerSync) {
                if (uberConsolidatedMsgConsumer == null) {
                    UberConsolidatedMessageConsumer consumer = new UberConsolidatedMessageConsumer(this,
                            (RabbitMessageSubscriptionManager) manager, subscription);
                    // The field is assigned only after register succeeds, so a failed registration
                    // leaves it null and the next call tries again.
                    consumer.register();
                    uberConsolidatedMsgConsumer = consumer;
                }
                return uberConsolidatedMsgConsumer.addSubscription(manager, subscription);
            }
        } else {
            return super.createChildMessageConsumer(manager, subscription);
        }        
    }
    
    @Override
    protected IBusConsumer<RequestSubscription> createChildRequestConsumer(
            AbstractSubscriptionManager<RequestSubscription, ?, ?, ?> manager, RequestSubscription subscription) throws IBusConnectionException {
        if (manager.getConsolidateMode().isMultiChannel() && manager.getConsolidateMode().isConsolidateHandlers()) {
            synchronized (uberReqConsumerSync) {
                if (uberConsolidatedReqConsumer == null) {
                    UberConsolidatedRequestConsumer consumer = new UberConsolidatedRequestConsumer(this, 
                            (RabbitRequestSubscriptionManager) manager, subscription);
                    consumer.register();
                    uberConsolidatedReqConsumer = consumer;
                }
                return uberConsolidatedReqConsumer.addSubscription(manager, subscription);
            }
        } else {
            return super.createChildRequestConsumer(manager, subscription);
        }
    }

    /**
     * Creates and registers one consolidated message consumer for a channel/filters key; a
     * registration failure propagates.
     */
    @Override
    protected ConsolidatedConsumer<MessageSubscription> createConsolidatedMessageConsumer(
            AbstractSubscriptionManager<MessageSubscription, ?, ?, ?> manager, ChannelFilterKey key) throws IBusConnectionException {
        ConsolidatedMessageConsumer consolidatedConsumer = new ConsolidatedMessageConsumer(this, 
                (RabbitMessageSubscriptionManager) manager, key);
        consolidatedConsumer.register();
        return consolidatedConsumer;
    }

    @Override
    protected ConsolidatedConsumer<RequestSubscription> createConsolidatedRequestConsumer(
            AbstractSubscriptionManager<RequestSubscription, ?, ?, ?> manager, ChannelFilterKey key) throws IBusConnectionException {
        ConsolidatedRequestConsumer consolidatedConsumer = new ConsolidatedRequestConsumer(this, 
                (RabbitRequestSubscriptionManager) manager, key);
        consolidatedConsumer.register();
        return consolidatedConsumer;
    }
    
    /**
     * Consolidated consumer with one queue per ChannelFilterKey, shared by subscriptions with the
     * same channels and filters across tenants. A delivered message goes to every handler
     * registered for the message's tenant.
     */
    class ConsolidatedMessageConsumer extends RabbitMessageConsumer implements ConsolidatedConsumer<MessageSubscription> {
        protected final ChannelFilterKey key;
        private final DelegatingMessageHandler delegatingHandler;
        private final Map<String, Set<MessageHandler>> handlersByTenant = Collections.synchronizedMap(new LinkedHashMap<>());

        ConsolidatedMessageConsumer(RabbitConsumerChannelPool rabbitConsumerChannelPool, RabbitMessageSubscriptionManager manager,
                ChannelFilterKey key) {
            // A null subscription goes to the super constructor because the real subscription
            // wraps the delegating handler, which only exists once initHandler has run; it is
            // assigned right after.
            super(rabbitConsumerChannelPool, manager, (MessageSubscription) null);
            this.key = key;
            
            delegatingHandler = initHandler();
            subscription = new MessageSubscription.Builder(delegatingHandler).channels(key.getChannels()).filters(key.getFilters()).build();
        }

        protected DelegatingMessageHandler initHandler() {
            return new DelegatingMessageHandler() {
                @Override
                protected Set<MessageHandler> getHandlers(IBusMessage message) {
                    // A copy of the handler set is taken under the map's lock, so dispatch
                    // iterates over a snapshot while handlers are added or removed.
                    synchronized (handlersByTenant) {
                        return IBusUtils.copySet(
                                handlersByTenant.getOrDefault(message.getTenantKey(), IBusUtils.emptySet()));
                    }
                }
                
                @Override
                protected Set<MessageHandler> getAllHandlers() {
                    synchronized (handlersByTenant) {
                        return handlersByTenant.values().stream().flatMap(c -> c.stream()).collect(Collectors.toSet());
                    }
                }
            };
        }
        
        @Override
        public IBusConsumer<MessageSubscription> addSubscription(AbstractSubscriptionManager<MessageSubscription, ?, ?, ?> manager, MessageSubscription childSubscription)
                throws IBusConnectionException {
            // The tenant's handler set is created on first use, with capacity 4. The queue is then
            // bound for that tenant; repeating this for a tenant that is already present rebinds
            // the same keys and overwrites their records.
            handlersByTenant.computeIfAbsent(manager.getTenantKey(), t -> Collections.synchronizedSet(new LinkedHashSet<>(4))).add(childSubscription.getHandler());
            addTenantBinding(manager.getTenantKey());
            return new ChildConsumer(this, manager, childSubscription);
        }

        @Override
        public void removeSubscription(AbstractSubscriptionManager<MessageSubscription, ?, ?, ?> manager, MessageSubscription childSubscription, boolean deregister)
                throws IBusConnectionException {
            // Locks the inherited consolidatedMsgConsumers so that this removal is serialized with
            // other uses of that map. Decisions are made under the handler map's lock and broker
            // work is done afterwards. The tenant is unbound only when its last handler leaves;
            // when no tenant is left, the consumer is removed and its key is dropped from the map,
            // even if unbinding threw.
            synchronized (consolidatedMsgConsumers) {
                boolean removeTenantBinding = false;
                boolean removeConsumer;
                synchronized (handlersByTenant) {
                    Set<MessageHandler> handlers = handlersByTenant.get(manager.getTenantKey());
                    if (handlers != null) {
                        handlers.remove(childSubscription.getHandler());
                        if (handlers.isEmpty()) {
                            removeTenantBinding = true;
                            handlersByTenant.remove(manager.getTenantKey());
                        }
                    }
                    removeConsumer = handlersByTenant.isEmpty();
                }
                
                try {
                	if (removeTenantBinding) {
                	    removeTenantBinding(manager.getTenantKey());
                	}
                } finally {
                    if (removeConsumer) {
                        try {
                            remove(deregister);
                        } finally {
                            consolidatedMsgConsumers.remove(key);
                        }
                    }                    
                }
            }
        }
        
        /**
         * Binds the subscription for every tenant that currently has handlers, iterating over a
         * copy of the map.
         */
        @Override
        protected void rebindQueueToExchange(RabbitConsumerChannel rabbitConsumerChannel, QueueUnBindDetails unbindDetailsMap, AMQPConsumer amqpConsumer)
                throws IBusConnectionException {
            for (String tenantKey: IBusUtils.safeCopy(handlersByTenant).keySet()) {
                bindQueueToExchange(rabbitConsumerChannel, tenantKey, subscription, unbindDetailsMap, amqpConsumer.queueName);
            }
        }
        
        /**
         * Registers on the second cluster without the default binding, which would cover only the
         * manager's tenant, and then binds every tenant on the first new channel.
         */
        @Override
        protected void registerOnNewCluster() throws IBusConnectionException {
            for (RabbitConsumerChannel channel: channels2) {
                amqpConsumers2.put(channel, null);
            }
            register(connMgr.getSubConnection2(), amqpConsumers2, unbindDetails2, false);
            Map.Entry<RabbitConsumerChannel, AMQPConsumer> entry = amqpConsumers2.entrySet().iterator().next();
            rebindQueueToExchange(entry.getKey(), unbindDetails2, entry.getValue());
        }
    }
    
    /**
     * Consolidated request consumer that allows one handler per tenant, since a request is
     * answered by exactly one handler's reply.
     */
    class ConsolidatedRequestConsumer extends RabbitRequestConsumer implements ConsolidatedConsumer<RequestSubscription> {
        protected final ChannelFilterKey key;
        private final DelegatingRequestHandler delegatingHandler;
        private final Map<String, RequestHandler> handlersByTenant = Collections.synchronizedMap(new LinkedHashMap<>());

        ConsolidatedRequestConsumer(RabbitConsumerChannelPool rabbitConsumerChannelPool, RabbitRequestSubscriptionManager manager, ChannelFilterKey key) {
            super(rabbitConsumerChannelPool, manager, (RequestSubscription) null);
            this.key = key;
            
            delegatingHandler = initHandler();
            subscription =  new RequestSubscription.Builder(delegatingHandler).channels(key.getChannels()).filters(key.getFilters()).build();
        }

        protected DelegatingRequestHandler initHandler() {
            return new DelegatingRequestHandler() {
                @Override
                protected Set<RequestHandler> getHandlers(IBusRequest request) {
                    RequestHandler handler = handlersByTenant.get(request.getTenantKey());
                    // An empty set makes DelegatingRequestHandler throw "no handler".
                    return handler == null ? Collections.emptySet() : Collections.singleton(handler);
                }
                
                @Override
                protected Set<RequestHandler> getAllHandlers() {
                    return IBusUtils.safeCopy(handlersByTenant).values().stream().collect(Collectors.toSet());
                }                
            };
        }

        @Override
        public IBusConsumer<RequestSubscription> addSubscription(AbstractSubscriptionManager<RequestSubscription, ?, ?, ?> manager, RequestSubscription childSubscription)
                throws IBusConnectionException {
            synchronized (handlersByTenant) {
                // putIfAbsent under the lock lets the same handler instance be added again, by
                // identity, while a different handler for the same tenant is rejected before any
                // binding is made.
                RequestHandler existing = handlersByTenant.putIfAbsent(manager.getTenantKey(), childSubscription.getHandler());
                if (existing != null && existing != childSubscription.getHandler()) {
                    throw new IllegalStateException(I18N.translate("error.rhandlerExists", "Multiple consolidated request handlers are not allowed for a single tenant. Existing={0}, current={1}, tenant={2}.",
                            existing, childSubscription.getHandler(), manager.getTenantKey()));
                }
            }
            addTenantBinding(manager.getTenantKey());
            return new ChildConsumer(this, manager, childSubscription);
        }

        @Override
        public void removeSubscription(AbstractSubscriptionManager<RequestSubscription, ?, ?, ?> manager, RequestSubscription childSubscription, boolean deregister)
                throws IBusConnectionException {
            // Unbinds the tenant, then removes its handler in finally even if unbinding throws.
            // When no tenant is left, the consumer is removed and its key is dropped from
            // consolidatedReqConsumers.
            synchronized (consolidatedReqConsumers) {
                try {
                    removeTenantBinding(manager.getTenantKey());
                } finally {
                    handlersByTenant.remove(manager.getTenantKey());
                    if (handlersByTenant.isEmpty()) {
                        try {
                            remove(deregister);
                        } finally {
                            consolidatedReqConsumers.remove(key);
                        }
                    }
                }
            }
        }

        @Override
        protected void rebindQueueToExchange(RabbitConsumerChannel rabbitConsumerChannel, QueueUnBindDetails unbindDetailsMap, AMQPConsumer amqpConsumer)
                throws IBusConnectionException {
            for (String tenantKey: IBusUtils.safeCopy(handlersByTenant).keySet()) {
                bindQueueToExchange(rabbitConsumerChannel, tenantKey, subscription, unbindDetailsMap, amqpConsumer.queueName);
            }
        }

        @Override
        protected void registerOnNewCluster() throws IBusConnectionException {
            for (RabbitConsumerChannel channel: channels2) {
                amqpConsumers2.put(channel, null);
            }
            register(connMgr.getSubConnection2(), amqpConsumers2, unbindDetails2, false);
            Map.Entry<RabbitConsumerChannel, AMQPConsumer> entry = amqpConsumers2.entrySet().iterator().next();
            rebindQueueToExchange(entry.getKey(), unbindDetails2, entry.getValue());            
        }
    }
    
    /**
     * Handler that forwards a request to exactly one resolved handler; zero matches or more than
     * one match throw IllegalStateException out of onRequest.
     */
    static abstract class DelegatingRequestHandler implements RequestHandler {
        @Override
        public IBusReply onRequest(IBusRequest request) throws Exception {
            Set<RequestHandler> handlers = getHandlers(request);
            if (handlers.isEmpty()) {
                throw new IllegalStateException(I18N.translate("error.noHandler", "No consolidated handler registered for request"));
            } else if (handlers.size() > 1) {
                throw new IllegalStateException(I18N.translate("error.multipleHandlers",
                        "Multiple consolidated request handlers matched for this request. Handlers={0}", handlers));
            }

            RequestHandler handler = handlers.iterator().next();
            I18N.trace("Dispatching received request to consolidated handler={0}", handler);
            return handler.onRequest(request);
        }
        
        protected abstract Set<RequestHandler> getHandlers(IBusRequest request);
        
        protected abstract Set<RequestHandler> getAllHandlers();
        
        @Override
        public String toString() {
            // Lists every registered handler through getAllHandlers.
            return "DelegatingRequestHandler[handlers=" + getAllHandlers() + "]";
        }
    }
    
    /**
     * A key matches when its channel pattern topic-matches the payload's channel and every filter
     * key has a non-null property contained in the allowed values. Empty filters leave the
     * decision to the channel alone. For example, filters {type=[a,b]} match a payload whose
     * property type is b, and reject one without a type property.
     */
    static boolean matches(ChannelFiltersKey sub, IBusPayload message) {
        return channelMatches(sub.channel, message) &&
            sub.filters.entrySet().stream().allMatch(entry -> filtersMatch(entry.getKey(), entry.getValue(), message));
    }
    
    static boolean channelMatches(String subChannel, IBusPayload message) {
        // Any payload other than an IBusMessage is cast to IBusRequest; the subscription pattern
        // is passed first and the published channel second.
        String pubChannel = message instanceof IBusMessage ? ((IBusMessage) message).getChannel() : ((IBusRequest) message).getChannel();
        return RabbitUtils.isAmqpTopicMatch(subChannel, pubChannel);
    }
    
    static boolean filtersMatch(String key, Collection<String> values, IBusPayload message) {
        String prop = message.getProperty(key);
        return prop != null && values.contains(prop);
    }
    
    /**
     * Single consumer shared by all consolidated multi channel message subscriptions. The delegating handler
     * determines which handlers a received message is dispatched to.
     */
    class UberConsolidatedMessageConsumer extends ConsolidatedMessageConsumer implements ConsolidatedConsumer<MessageSubscription> {
        // tenant key -> channel/filters key -> message handlers interested in that key
        private final Map<String, Map<ChannelFiltersKey, Set<MessageHandler>>> handlersByTenant = 
                Collections.synchronizedMap(new LinkedHashMap<>());
        
        /**
         * The first subscription's channels and filters form the ChannelFilterKey that becomes
         * this consumer's own subscription. This class's handlersByTenant hides the parent's map,
         * and every override here uses its own map.
         */
        UberConsolidatedMessageConsumer(RabbitConsumerChannelPool rabbitChannelPool, RabbitMessageSubscriptionManager manager,
                MessageSubscription subscription) {
            super(rabbitChannelPool, manager, new ChannelFilterKey(subscription));
        }
        
        @Override
        protected DelegatingMessageHandler initHandler() {
            return new DelegatingMessageHandler() {
                @Override
                protected Set<MessageHandler> getHandlers(IBusMessage message) {
                    synchronized (handlersByTenant) {
                        // Keeps only the tenant's keys that match the message and merges their
                        // handler sets. Collecting into a set means a handler that matches through
                        // several keys is called once.
                        return handlersByTenant.getOrDefault(message.getTenantKey(), Collections.emptyMap()).entrySet().stream()
                                .filter(e -> matches(e.getKey(), message))
                                .flatMap(e -> e.getValue().stream()).collect(Collectors.toSet());
                    }
                }

                @Override
                protected Set<MessageHandler> getAllHandlers() {
                    synchronized (handlersByTenant) {
                        return handlersByTenant.values().stream().flatMap(m -> m.values().stream().flatMap(Collection::stream)).collect(Collectors.toSet());
                    }
                }                
            };
        }

        @Override
        public IBusConsumer<MessageSubscription> addSubscription(AbstractSubscriptionManager<MessageSubscription, ?, ?, ?> manager, MessageSubscription childSubscription)
                throws IBusConnectionException {
            // Records the handler under each of the child's channel keys for its tenant, then
            // binds those keys on the queue outside the map's lock.
            synchronized (handlersByTenant) {
                Map<ChannelFiltersKey, Set<MessageHandler>> tenantHandlers = handlersByTenant.computeIfAbsent(manager.getTenantKey(),
                        t -> Collections.synchronizedMap(new LinkedHashMap<>()));
                for (ChannelFiltersKey key: ChannelFiltersKey.convert(childSubscription)) {
                    tenantHandlers.computeIfAbsent(key, k -> Collections.synchronizedSet(new LinkedHashSet<>(4))).add(childSubscription.getHandler());
                }
            }
            addChildSubscription(manager.getTenantKey(), childSubscription);
            return new ChildConsumer(this, manager, childSubscription);
        }

        @Override
        public void removeSubscription(AbstractSubscriptionManager<MessageSubscription, ?, ?, ?> manager, MessageSubscription childSubscription, boolean deregister)
                throws IBusConnectionException {
            // Holds uberMsgConsumerSync, the same lock used by createChildMessageConsumer, so the
            // consumer cannot be torn down while a subscription is being added. Only keys whose
            // handler set became empty are unbound. When no tenant is left, the consumer is
            // removed and the field reset, even if unbinding threw, so the next subscription
            // creates a new one.
            synchronized (uberMsgConsumerSync) {
                Set<ChannelFiltersKey> removeChannels = new LinkedHashSet<>();
                boolean removeConsumer = false;
                synchronized (handlersByTenant) {
                    Map<ChannelFiltersKey, Set<MessageHandler>> tenantHandlers = handlersByTenant.get(manager.getTenantKey());
                    if (tenantHandlers != null) {
                        for (ChannelFiltersKey key : ChannelFiltersKey.convert(childSubscription)) {
                            Set<MessageHandler> set = tenantHandlers.get(key);
                            if (set != null) {
                                set.remove(childSubscription.getHandler());
                                if (set.isEmpty()) {
                                    removeChannels.add(key);
                                    tenantHandlers.remove(key);
                                }
                            }
                        }
                        if (tenantHandlers.isEmpty()) {
                            handlersByTenant.remove(manager.getTenantKey());
                        }
                    }
                    removeConsumer = handlersByTenant.isEmpty();
                }

                try {
                    for (ChannelFiltersKey key : removeChannels) {
                        removeChildSubscription(manager.getTenantKey(), key);
                    }
                } finally {
                    if (removeConsumer) {
                        try {
                            remove(deregister);
                        } finally {
                            uberConsolidatedMsgConsumer = null;
                        }
                    }
                }
            }
        }

        @Override
        protected void rebindQueueToExchange(RabbitConsumerChannel rabbitConsumerChannel, QueueUnBindDetails unbindDetailsMap, AMQPConsumer amqpConsumer)
                throws IBusConnectionException {
            // Rebinds every tenant and key pair, iterating over copies of both map levels.
            for (Map.Entry<String, Map<ChannelFiltersKey, Set<MessageHandler>>> entry : IBusUtils.safeCopy(handlersByTenant).entrySet()) {
                for (ChannelFiltersKey key : IBusUtils.safeCopy(entry.getValue()).keySet()) {
                    bindQueueToExchange(rabbitConsumerChannel, entry.getKey(), key, unbindDetailsMap, amqpConsumer.queueName);
                }
            }
        }        
    }

    /**
     * Uber request consumer: each tenant and channel/filters key maps to a single request handler.
     */
    class UberConsolidatedRequestConsumer extends ConsolidatedRequestConsumer implements ConsolidatedConsumer<RequestSubscription> {
        // tenant key -> channel/filters key -> request handler for that key
        private final Map<String, Map<ChannelFiltersKey, RequestHandler>> handlersByTenant = 
                Collections.synchronizedMap(new LinkedHashMap<>());

        UberConsolidatedRequestConsumer(RabbitConsumerChannelPool rabbitChannelPool, RabbitRequestSubscriptionManager manager,
                RequestSubscription subscription) {
            // The first subscription seeds the ChannelFilterKey; this class's handlersByTenant
            // hides the parent's map and is used by every override here.
            super(rabbitChannelPool, manager, new ChannelFilterKey(subscription));
        }

        @Override
        protected DelegatingRequestHandler initHandler() {
            return new DelegatingRequestHandler() {
                @Override
                protected Set<RequestHandler> getHandlers(IBusRequest request) {
                    synchronized (handlersByTenant) {
                        // Several handlers can come back when keys mapped to different handlers
                        // all match the request; DelegatingRequestHandler then rejects the
                        // request.
                        return handlersByTenant.getOrDefault(request.getTenantKey(), Collections.emptyMap()).entrySet().stream()
                                .filter(e -> matches(e.getKey(), request))
                                .map(Map.Entry::getValue).collect(Collectors.toSet());
                    }
                }
                
                @Override
                protected Set<RequestHandler> getAllHandlers() {
                    synchronized (handlersByTenant) {
                        return handlersByTenant.values().stream().flatMap(e -> e.values().stream()).collect(Collectors.toSet());
                    }
                }
            };
        }

        @Override
        public IBusConsumer<RequestSubscription> addSubscription(AbstractSubscriptionManager<RequestSubscription, ?, ?, ?> manager, RequestSubscription childSubscription)
                throws IBusConnectionException {
            // Every key is checked for a conflicting handler before any entry is written, so a
            // rejected subscription leaves the map unchanged. Re-adding the same handler instance
            // is allowed.
            Set<ChannelFiltersKey> keys = ChannelFiltersKey.convert(childSubscription);
            synchronized (handlersByTenant) {
                Map<ChannelFiltersKey, RequestHandler> tenantHandlers = handlersByTenant.get(manager.getTenantKey());
                if (tenantHandlers != null) {
                    for (ChannelFiltersKey key: keys) {
                        RequestHandler existing = tenantHandlers.get(key);
                        if (existing != null && existing != childSubscription.getHandler()) {
                            throw new IllegalStateException(I18N.translate("error.uberrhandlerExists",
                                    "Multiple consolidated request handlers are not allowed for a single ChannelFiltersKey. Existing={0}, current={1}, tenant={2}, key={3}.",
                                    existing, childSubscription.getHandler(), manager.getTenantKey(), key));
                        }
                    }
                }
                
                tenantHandlers = handlersByTenant.computeIfAbsent(manager.getTenantKey(),
                        t -> Collections.synchronizedMap(new LinkedHashMap<>()));
                for (ChannelFiltersKey key: keys) {
                    tenantHandlers.put(key, childSubscription.getHandler());
                }
            }
            addChildSubscription(manager.getTenantKey(), childSubscription);
            return new ChildConsumer(this, manager, childSubscription);
        }

        @Override
        public void removeSubscription(AbstractSubscriptionManager<RequestSubscription, ?, ?, ?> manager, RequestSubscription childSubscription, boolean deregister)
                throws IBusConnectionException {
            synchronized (uberReqConsumerSync) {
                // Each key holds only one handler, so all of the child's keys are removed and
                // unbound outright. The consumer is removed and the field reset when no tenant is
                // left.
                Set<ChannelFiltersKey> removeChannels = ChannelFiltersKey.convert(childSubscription);
                boolean removeConsumer;
                synchronized (handlersByTenant) {
                    Map<ChannelFiltersKey, RequestHandler> tenantHandlers = handlersByTenant.get(manager.getTenantKey());
                    if (tenantHandlers != null) {
                        tenantHandlers.keySet().removeAll(removeChannels);
                        if (tenantHandlers.isEmpty()) {
                            handlersByTenant.remove(manager.getTenantKey());
                        }
                    }
                    removeConsumer = handlersByTenant.isEmpty();
                }

                try {
                    for (ChannelFiltersKey key : removeChannels) {
                        removeChildSubscription(manager.getTenantKey(), key);
                    }
                } finally {
                    if (removeConsumer) {
                        try {
                            remove(deregister);
                        } finally {
                            uberConsolidatedReqConsumer = null;
                        }
                    }
                }
            }            
        }

        @Override
        protected void rebindQueueToExchange(RabbitConsumerChannel rabbitConsumerChannel, QueueUnBindDetails unbindDetailsMap, AMQPConsumer amqpConsumer)
                throws IBusConnectionException {
            // Rebinds every tenant and key pair, iterating over copies of both map levels.
            for (Map.Entry<String, Map<ChannelFiltersKey, RequestHandler>> entry : IBusUtils.safeCopy(handlersByTenant).entrySet()) {
                for (ChannelFiltersKey key : IBusUtils.safeCopy(entry.getValue()).keySet()) {
                    bindQueueToExchange(rabbitConsumerChannel, entry.getKey(), key, unbindDetailsMap, amqpConsumer.queueName);
                }
            }
        }        
    }
}
