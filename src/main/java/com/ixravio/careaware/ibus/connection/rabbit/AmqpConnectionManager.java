/*
 * Owns the publish and subscribe AMQP connections for one endpoint. It also owns the consumer
 * channel pools, created lazily per data group and name, and an optional persistent publisher. It
 * moves all of these to a second cluster in stages. connect must run first; depending on an
 * advanced setting, it opens either one shared connection or separate publish and subscribe
 * connections. Each failover step checks the current state through verifyFailoverState and holds
 * failoverSync for its whole run. The shorter failoverSubscriberSync lock keeps pool creation
 * consistent with the pool copies and connection swaps that the steps make.
 */
package com.ixravio.careaware.ibus.connection.rabbit;

import com.ixravio.careaware.ibus.connection.ConnectionConfig;
import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.connection.impl.AbstractIBusConnection;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.core.concurrent.MutableReferenceMap;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Manages AMQP connections and pooled consumer channels for a single endpoint.<br>
 * Provides failover between clusters through the following steps (assuming running on initial cluster).<br>
 * <ol>
 *     <li>beginClusterFailover -  Start subscription (adding new consumers on new connection to new cluster) for each
 *     endpoint to both old and new clusters (dual subscribed), leaving publish on old cluster</li>
 *     <li>failoverPublishConnection - Start moving publish to new cluster (no new messages published to old)</li>
 *     <li>completeClusterFailover - Cleanup old cluster subscriptions and connections to finish failover for this
 *     connection (set cluster 2 as new current cluster)</li>
 *     <li>cancelClusterFailover (optional) - Cancel/rollback the failover process while dual subscribed or after
 *     publishers were moved</li>
 * </ol>
 */
class AmqpConnectionManager {

    private static final I18N I18N = I18NFactory.createI18N(AmqpConnectionManager.class);

    private final RabbitIBusConnection ibusConnection;

    //cached connection settings
    private final String env;
    private final String endpointName;
    /**
     * Replaced by the new cluster's URI when a failover completes, so later publish moves and log
     * messages refer to the current cluster.
     */
    private String connUri;
    /**
     * Set by beginClusterFailover and cleared again by completeClusterFailover or
     * cancelClusterFailover.
     */
    private String connUri2;
    private String user;
    private String password;
    /**
     * Read once in connect and reused by every failover step to decide whether publish needs its
     * own connection.
     */
    private boolean useSeparateConnections;

    //mutable connections
    private volatile AmqpConnection pubConnection;
    private volatile AmqpConnection subConnection;
    private volatile AmqpConnection subConnection2; //non-null only while dual subscribing
    private PersistentPublisher persistentPublisher; //non-null when persistence enabled

    /**
     * Read without failoverSync when a pool is created, so it is atomic; the transitions
     * themselves are written while failoverSync is held.
     */
    private final AtomicReference<FailoverState> failoverState = new AtomicReference<>(FailoverState.NOT_STARTED);
    /**
     * Held for the full length of each failover step, so two steps never interleave.
     */
    private final Object failoverSync = new Object();
    /**
     * Guards pool creation against the pool snapshots and connection swaps the failover steps
     * take, and is held only briefly.
     */
    private final Object failoverSubscriberSync = new Object();

    /**
     * Creates a pool the first time a key is looked up; later lookups with an equal key get the
     * same pool while the map still holds it.
     */
    private final MutableReferenceMap<AbstractIBusConnection.PoolKey, RabbitConsumerChannelPool> namedPools = new MutableReferenceMap<AbstractIBusConnection.PoolKey, RabbitConsumerChannelPool>() {
        @Override
        protected RabbitConsumerChannelPool initialValue(AbstractIBusConnection.PoolKey key) {
            try {
                RabbitConsumerChannelPool pool;
                // Creating the pool under this lock means a failover step never copies the pool
                // set or swaps connections halfway through a pool being set up.
                synchronized (failoverSubscriberSync) {
                    // The last argument is true in every state other than NOT_STARTED, including
                    // the brief STARTING state of a begin that is still running.
                    pool = new RabbitConsumerChannelPool(AmqpConnectionManager.this,
                            key.group, key.name, failoverState.get() != FailoverState.NOT_STARTED);
                    ibusConnection.updateConsumerExecutorPoolSize(pool.getSize());
                }
                return pool;
            } catch (IBusConnectionException e) {
                // initialValue cannot throw a checked exception, so a pool construction failure
                // surfaces to the caller of get as a RuntimeException.
                throw new RuntimeException(e);
            }
        }
    };

    AmqpConnectionManager(RabbitIBusConnection ibusConnection, String endpointName) {
        this.ibusConnection = ibusConnection;
        this.env = ibusConnection.getEnvironment();
        this.endpointName = endpointName;
    }

    String getEndpointName() {
        return endpointName;
    }

    void connect() throws IBusConnectionException {
        ConnectionConfig.EndpointConfig endpointConfig = ibusConnection.getConfig().endpoint();
        this.connUri = endpointConfig.getUrl();

        //fail if configured url is not set
        if (connUri.isEmpty()) {
            throw new IBusConnectionException(I18N.translate("error.noURL",
                "No connection URL configured for environment={0} and endpoint={1}. Verify DNS SRV entries exist or configure connection URL via ConnectionConfig or JVM Argument.",
                new Object[]{env, endpointName}));
        }
        // The arguments are fallbacks used when the endpoint config supplies no credentials.
        this.user = endpointConfig.getUsername("esmadmin");
        this.password = endpointConfig.getPassword("<default-password>");

        // The default of false gives one BOTH connection shared by publishers and subscribers.
        useSeparateConnections = ibusConnection.getConfig().advanced().get("ibus.connection.rabbitmq.useSeparateConnections", false);

        if (useSeparateConnections) {
            pubConnection = new AmqpConnection(ibusConnection, endpointName, AmqpConnection.Type.PUB);
            pubConnection.connect(connUri, user, password);
            subConnection = new AmqpConnection(ibusConnection, endpointName, AmqpConnection.Type.SUB);
            subConnection.connect(connUri, user, password);
        } else {
            pubConnection = new AmqpConnection(ibusConnection, endpointName, AmqpConnection.Type.BOTH);
            pubConnection.connect(connUri, user, password);
            //subscribers use same connection object as publishers in this mode
            subConnection = pubConnection;
        }
        // Created only after the publish connection exists; when persistence is disabled the field
        // stays null, so callers of getPersistentPublisher must handle null.
        if (ibusConnection.getConfig().clientPersistence().isEnabled()) {
            persistentPublisher = new PersistentPublisher(this);
        }
    }

    void close() {
        namedPools.clear();
        // In shared mode pubConnection and subConnection are the same object, so it is passed
        // twice here.
        RabbitUtils.close(pubConnection, persistentPublisher, subConnection, subConnection2);
    }

    RabbitIBusConnection getIbusConnection() {
        return ibusConnection;
    }

    AmqpConnection getPubConnection() {
        return pubConnection;
    }

    PersistentPublisher getPersistentPublisher() {
        return persistentPublisher;
    }

    AmqpConnection getSubConnection() {
        return subConnection;
    }

    AmqpConnection getSubConnection2() {
        return subConnection2;
    }

    RabbitConsumerChannelPool getOrCreateConsumerChannelPool(String dataGroup, String dataName) {
        return namedPools.get(new AbstractIBusConnection.PoolKey(dataGroup, dataName));
    }

    Set<AmqpConnection> getAllConnections() {
        // The set drops duplicates and null. For example, in shared mode with no failover, pub and
        // sub are one object and subConnection2 is null, so the result holds one connection.
        Set<AmqpConnection> amqpConnections = new LinkedHashSet<>(4);
        amqpConnections.add(pubConnection);
        amqpConnections.add(subConnection);
        amqpConnections.add(subConnection2);
        amqpConnections.remove(null);
        return amqpConnections;
    }

    /**
     * Switches the map's hold on this pool between weak and strong, so an eligible pool can leave
     * namedPools while a needed one stays.
     */
    void eligibleForRemoval(RabbitConsumerChannelPool pool, boolean eligibleForRemoval) {
        if (eligibleForRemoval) {
            namedPools.useWeakReference(pool);
        } else {
            namedPools.useStrongReference(pool);
        }
    }

    /**
     * Runs cleanup on every distinct live connection, then on the persistent publisher if present,
     * then on each pool, and finally on the map itself.
     */
    void cleanup() {
        for (AmqpConnection amqpConnection : getAllConnections()) {
            amqpConnection.cleanup();
        }
        if (persistentPublisher != null) {
            persistentPublisher.cleanup();
        }
        for (RabbitConsumerChannelPool p: namedPools.values()) {
            p.cleanup();
        }
        namedPools.cleanup();
    }

    void beginClusterFailover(String newClusterUri) throws IBusConnectionException {

        synchronized (failoverSync) {
            // Only one failover may run at a time; STARTING marks work in progress so the finally
            // block can tell whether it completed.
            verifyFailoverState(FailoverState.NOT_STARTED);
            failoverState.set(FailoverState.STARTING);
            try {
                this.connUri2 = newClusterUri;
                I18N.log("log.beginFailover",
                    "Beginning cluster failover process for env={0}, endpoint={1} from uri={2} to uri={3}",
                    new Object[]{env, endpointName, connUri, connUri2});
                // The type follows the mode. In shared mode this connection becomes the publish
                // connection later, so it needs BOTH.
                subConnection2 = new AmqpConnection(ibusConnection, endpointName,
                        useSeparateConnections ? AmqpConnection.Type.SUB : AmqpConnection.Type.BOTH);
                subConnection2.connect(connUri2, user, password);
                Set<RabbitConsumerChannelPool> pools;
                // Only the copy is taken under the lock; the per-pool registrations below run
                // outside it, so pool creation is blocked only for the copy.
                synchronized (failoverSubscriberSync) {
                    pools = new LinkedHashSet<>(namedPools.values());
                }
                for (RabbitConsumerChannelPool pool : pools) {
                    pool.registerOnNewCluster();
                    I18N.log("log.beginFailoverReg",
                        "Registered consumerPool={0}.{1} on new cluster for env={2}, endpoint={3}",
                        new Object[]{pool.getGroup(), pool.getName(), env, endpointName});
                }
                this.failoverState.set(FailoverState.DUAL_REGISTERED);
                I18N.log("log.regCluster2",
                        "Successfully registered subscribers on cluster 2 for env={0}, endpoint={1} at uri={2}."
                            + " Now dual subscribing to both clusters.", new Object[]{env, endpointName, connUri2});
            } catch (Exception e) {
                // Any exception, including a runtime failure from a pool, is rethrown as
                // IBusConnectionException after the finally block rolls back.
                throw new IBusConnectionException(I18N.translate("error.beginFailover",
                        "Error occurred beginning cluster failover for env={0}, endpoint={1} from uri={2} to uri={3}",
                        new Object[]{env, endpointName, connUri, connUri2}), e);
            } finally {
                // The state is still STARTING only when something threw before DUAL_REGISTERED was
                // set, so a successful begin skips this rollback.
                if (failoverState.get() == FailoverState.STARTING) {
                    AmqpConnection failedSubConnection2;
                    Set<RabbitConsumerChannelPool> registeredPools;
                    synchronized (failoverSubscriberSync) {
                        // The reset and the detaching of subConnection2 share one lock section, so
                        // a pool created afterwards is told no failover is underway.
                        failoverState.set(FailoverState.NOT_STARTED);
                        registeredPools = new LinkedHashSet<>(namedPools.values());
                        failedSubConnection2 = subConnection2;
                        subConnection2 = null;
                    }
                    // Pools that registered before the failure leave the new cluster before its
                    // connection closes, so a retry registers them again.
                    registeredPools.forEach(RabbitConsumerChannelPool::deregisterFromNewCluster);
                    RabbitUtils.close(failedSubConnection2);
                }
            }
        }
    }

    /**
     * Allowed only from DUAL_REGISTERED. If the move throws, the state is not advanced, so the
     * step can be retried.
     */
    void failoverPublishConnection() throws IBusConnectionException {
        synchronized (failoverSync) {
            verifyFailoverState(FailoverState.DUAL_REGISTERED);
            failoverPublishConnection(connUri2, false);
            this.failoverState.set(FailoverState.PUBLISHERS_MOVED);
        }
    }

    /**
     * isCancel selects the target. False moves publishing to the new cluster; true moves it back
     * to the original cluster at newUri.
     */
    private void failoverPublishConnection(String newUri, boolean isCancel) throws IBusConnectionException {
        I18N.log("log.beginPubFailover",
                "Moving publish connection for env={0}, endpoint={1} from uri={2} to uri={3}",
                new Object[]{env, endpointName, connUri, newUri});
        try {
            AmqpConnection newPubConnection;
            if (useSeparateConnections) {
                newPubConnection = new AmqpConnection(ibusConnection, endpointName, AmqpConnection.Type.PUB);
                newPubConnection.connect(newUri, user, password);
            } else {
                // Shared mode opens nothing new: it reuses the target cluster's subscribe
                // connection. The previous publish connection stays open because it is still the
                // other cluster's subscribe connection.
                newPubConnection = isCancel ? subConnection : subConnection2;
            }
            AmqpConnection oldPubConnection = pubConnection;
            // The volatile write makes getPubConnection return the new connection to any thread
            // from here on. The persistent publisher is then switched to the same connection.
            pubConnection = newPubConnection;
            if (persistentPublisher != null) {
                persistentPublisher.failoverPublishConnection(newPubConnection);
            }
            if (useSeparateConnections) {
                scheduleCloseConnection(oldPubConnection); //close old conn asynchronously (wait for in-flight pubs)
            }
            I18N.log("log.endPubFailover",
                    "Successfully moved publish connection for env={0}, endpoint={1} from uri={2} to uri={3}",
                    new Object[]{env, endpointName, connUri, newUri});
        } catch (Exception e) {
            throw new IBusConnectionException(
                I18N.translate("error.pubFailover",
                    "Error occurred moving publish connection for env={0}, endpoint={1} from uri={2} to uri={3}",
                    new Object[]{env, endpointName, connUri, newUri}), e);
        }
    }

    void completeClusterFailover() {
        synchronized (failoverSync) {
            // Only valid after publishers have moved, so completing never leaves publishing on the
            // cluster being dropped.
            verifyFailoverState(FailoverState.PUBLISHERS_MOVED);
            I18N.log("log.beginCompleteFailover",
                    "Begin completing cluster failover process for env={0}, endpoint={1} from uri={2} to uri={3}",
                    new Object[]{env, endpointName, connUri, connUri2});
            Set<RabbitConsumerChannelPool> pools;
            AmqpConnection oldSubConnection;
            synchronized (failoverSubscriberSync) {
                // The state is reset in the same lock section as the swap, so a concurrently
                // created pool is either in the copied set, which is deregistered below, or is
                // created with the not-in-failover flag.
                failoverState.set(FailoverState.NOT_STARTED);

                pools = new LinkedHashSet<>(namedPools.values());
                oldSubConnection = subConnection;
                // In shared mode pubConnection already equals subConnection2 after the publish
                // move, so this makes pub and sub the same object again.
                subConnection = subConnection2;
                subConnection2 = null;
            }
            for (RabbitConsumerChannelPool pool : pools) {
                pool.deregisterFromOldCluster();
                I18N.log("log.completeFailoverDereg",
                        "Deregistered consumerPool={0}.{1} from old cluster for env={2}, endpoint={3}",
                        new Object[]{pool.getGroup(), pool.getName(), env, endpointName});
            }
            // In shared mode this old subscribe connection was also the original publish
            // connection. Its close is delayed like any other.
            scheduleCloseConnection(oldSubConnection);

            //save new uri as the default endpoint url
            RabbitConfig
                .getDefaultEndpointConfig(env, endpointName)
                .endpoint()
                .setUrl(connUri2);
            // Logged before connUri is overwritten, so the message still shows the move from the
            // old URI to the new one.
            I18N.log("log.completeFailover",
                    "Completed cluster failover process for env={0}, endpoint={1} from uri={2} to uri={3}",
                    new Object[]{env, endpointName, connUri, connUri2});
            connUri = connUri2; //replace cached old uri with failed over (new) uri
            connUri2 = null;
        }
    }

    void cancelClusterFailover() {
        synchronized (failoverSync) {
            // Accepts either dual-registered state and returns which one, because only
            // PUBLISHERS_MOVED needs publishing moved back.
            FailoverState currentState = verifyFailoverState(FailoverState.DUAL_REGISTERED, FailoverState.PUBLISHERS_MOVED);
            I18N.log("log.beginCancelFailover",
                    "Begin canceling cluster failover process for env={0}, endpoint={1} from uri={2} to uri={3}",
                    new Object[]{env, endpointName, connUri, connUri2});
            // Reset before any rollback work, so a failure below still leaves a state from which
            // beginClusterFailover can start again.
            failoverState.set(FailoverState.NOT_STARTED);
            if (currentState == FailoverState.PUBLISHERS_MOVED) {
                try {
                    // In separate mode this opens a fresh PUB connection to connUri and schedules
                    // the close of the one to the new cluster. In shared mode it points
                    // pubConnection back at subConnection.
                    failoverPublishConnection(connUri, true);
                } catch (IBusConnectionException e) {
                    //still need to attempt deregistering + closing subConn2 (i.e. continue)
                    I18N.error("error.cancel.failoverPublish",
                        "Error occurred during cancel failover for env={0}, endpoint={1} while moving publishers back to original cluster",
                        e, new Object[]{env, endpointName});
                }
            }
            Set<RabbitConsumerChannelPool> pools;
            AmqpConnection oldSubConnection2;
            synchronized (failoverSubscriberSync) {
                pools = new LinkedHashSet<>(namedPools.values());
                oldSubConnection2 = subConnection2;
                subConnection2 = null;
            }
            for (RabbitConsumerChannelPool pool : pools) {
                // Only the new-cluster registrations are removed; subscriptions on the original
                // cluster stay in place.
                pool.deregisterFromNewCluster();
                I18N.log("log.cancelFailoverDereg",
                        "Deregistered consumerPool={0}.{1} from new cluster for env={2}, endpoint={3}",
                        new Object[]{pool.getGroup(), pool.getName(), env, endpointName});
            }
            scheduleCloseConnection(oldSubConnection2);

            I18N.log("log.cancelFailover",
                    "Canceled cluster failover process complete for env={0}, endpoint={1} from uri={2} to uri={3}",
                    new Object[]{env, endpointName, connUri, connUri2});
            // connUri is left unchanged, so the original cluster stays current after a cancel.
            connUri2 = null;
        }
    }

    /**
     * Ignores null, so callers can pass a connection that may be absent. The delay is read from
     * advanced config in milliseconds and defaults to 15000.
     */
    private void scheduleCloseConnection(final AmqpConnection amqpConnection) {
        if (amqpConnection != null) {
            ibusConnection.getChannelCleanupExecutor().schedule(() -> RabbitUtils.close(amqpConnection),
                ibusConnection.getConfig().advanced().get("ibus.connection.rabbitmq.clusterfailover.connection.close.wait", 15000),
                TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Transitions are NOT_STARTED, then STARTING, then DUAL_REGISTERED, then PUBLISHERS_MOVED,
     * then back to NOT_STARTED on complete. Cancel goes to NOT_STARTED from either of the last two
     * states, and a failed begin goes from STARTING back to NOT_STARTED.
     */
    private enum FailoverState {
        NOT_STARTED, STARTING, DUAL_REGISTERED, PUBLISHERS_MOVED
    }

    /**
     * Returns the current state so callers can branch on it. For example, calling
     * completeClusterFailover while DUAL_REGISTERED throws IllegalStateException with
     * Expected=[PUBLISHERS_MOVED] and Actual=DUAL_REGISTERED.
     */
    private FailoverState verifyFailoverState(FailoverState... expected) {
        FailoverState current = failoverState.get();
        if (!IBusUtils.asSet(expected).contains(current)) {
            throw new IllegalStateException(I18N.translate("error.illegalState",
                    "Illegal failover state for env={0}, endpoint={1}. Expected={2}, Actual={3}",
                    new Object[]{env, endpointName, Arrays.toString(expected), current}));

        }
        return current;
    }
}
