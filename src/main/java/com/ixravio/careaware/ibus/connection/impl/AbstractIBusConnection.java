/*
 * Keeps the broker-independent side of a connection: the connected flag, the state, and two
 * executors that exist only between connect and disconnect. It also offers the publish, request
 * and subscription-manager calls. Each call checks the flag and then hands off to an abstract hook
 * that a transport subclass implements. connect builds the executors before calling
 * connectInternal and tears everything down again if that fails; disconnect closes the transport
 * and then the executors. Requests return futures that end a transaction segment when they
 * complete and, unless they are file transfers, fail on a scheduled timeout.
 */
package com.ixravio.careaware.ibus.connection.impl;

import com.ixravio.careaware.ibus.connection.ConnectionConfig;
import com.ixravio.careaware.ibus.connection.IBusConnection;
import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.connection.exception.IBusTimeoutException;
import com.ixravio.careaware.ibus.connection.message.FutureAck;
import com.ixravio.careaware.ibus.connection.message.IBusMessage;
import com.ixravio.careaware.ibus.connection.message.MessageSubscriptionManager;
import com.ixravio.careaware.ibus.connection.reply.IBusReply;
import com.ixravio.careaware.ibus.connection.request.IBusRequest;
import com.ixravio.careaware.ibus.connection.request.RequestSubscriptionManager;
import com.ixravio.careaware.ibus.connection.state.ConnectionState;
import com.ixravio.careaware.ibus.core.EnvironmentDetails;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.core.concurrent.TransactionContext;
import com.ixravio.careaware.ibus.core.concurrent.TransactionSegment;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The part of a connection that does not depend on the broker: its state, its executors, and the
 * publish, request and subscribe calls, which it hands to the transport's hooks.
 */
public abstract class AbstractIBusConnection implements IBusConnection {
    private static final I18N I18N = I18NFactory.createI18N(AbstractIBusConnection.class);
    /**
     * Process-wide counter: each constructed connection takes the next value as the suffix of its
     * connectionId, so two connections to one environment from one host get different ids.
     */
    private static final AtomicInteger COUNT = new AtomicInteger();

    /** Data group and name of the delivery pool of managers created without them. */
    public static final String DEFAULT_DATA_GROUP = "default";
    public static final String DEFAULT_DATA_NAME = "default";

    /**
     * Environment name taken from the config once; it appears in executor thread names, the
     * connection id, and error and log messages.
     */
    protected final String env;
    /** Runs reply handlers and other asynchronous work; exists while connected. */
    protected ExecutorService asyncReplyExecutor;
    /** Times out requests; exists while connected. */
    protected ScheduledExecutorService requestTimeoutExecutor;

    private final ConnectionConfig config;
    private final ObjectLoader loader;
    private final Identifier identifier;
    private final String connectionId;
    /**
     * Volatile so that getState on any thread sees the last value written by setState; it starts
     * at DISCONNECTED.
     */
    private volatile ConnectionState state = ConnectionState.DISCONNECTED;
    /**
     * True only from a successful connectInternal until the next disconnect. publish, invokeAsync
     * and the manager factories read it without the lock, hence volatile.
     */
    private volatile boolean connected;

    /**
     * @param loader the object loader of the environment; the config is bound in it
     */
    protected AbstractIBusConnection(ConnectionConfig config, ObjectLoader loader) {
        this.config = config;
        this.loader = loader;
        this.env = config.getEnvironment();
        this.identifier = new Identifier(IBusUtils.getHostName(), System.getProperty("user.name"));
        // Example: environment "prod" on host "h1", as the third connection built in this JVM,
        // gives "prod@h1-3".
        this.connectionId = env + "@" + identifier.getHost() + "-" + COUNT.incrementAndGet();
        // Bound in the constructor, so the config is in the loader whether or not connect is ever
        // called.
        loader.bind(ConnectionConfig.class, config);
    }

    protected abstract void connectInternal() throws IBusConnectionException;

    protected abstract void disconnectInternal();

    protected abstract void publishInternal(IBusMessage message) throws IBusConnectionException;

    /**
     * Publishes the ack's message; the ack is completed once the broker has taken it.
     */
    protected abstract void publishAsyncInternal(CompletableFutureAck futureAck) throws Exception;

    /**
     * Sends the future's request; the future is completed with the reply.
     */
    protected abstract <P> void invokeAsyncInternal(CompletableFutureReply<P> future) throws Exception;

    protected abstract AbstractDeliveryPool getDeliveryPool(String dataGroup, String dataName) throws IBusConnectionException;

    @Override
    public synchronized void connect() throws IBusConnectionException {
        // A second connect is a no-op; being synchronized with disconnect keeps the flag and the
        // executors changing together.
        if (connected) {
            return;
        }
        // New executors on every connect, because disconnect shuts down the previous ones and a
        // shut-down executor cannot be reused.
        asyncReplyExecutor = Executors.newCachedThreadPool(InternalUtils.nonContextualThreadFactory("iBus Async Reply - " + env));
        // One thread is enough, since a timeout task only completes a future exceptionally.
        ScheduledThreadPoolExecutor timeoutExecutor = new ScheduledThreadPoolExecutor(1,
                InternalUtils.nonContextualThreadFactory("iBus Request Timeout - " + env));
        // Timeouts of answered requests are dropped at once, and none is kept past a disconnect.
        timeoutExecutor.setRemoveOnCancelPolicy(true);
        timeoutExecutor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
        requestTimeoutExecutor = timeoutExecutor;
        // connected is still false here, so publish and requests fail as not connected until
        // connectInternal returns.
        setState(ConnectionState.CONNECTING);
        try {
            connectInternal();
            // Set only when connectInternal returns normally.
            connected = true;
        } catch (IBusConnectionException | RuntimeException e) {
            // On failure the partly opened transport is closed and both executors are shut down,
            // so a later connect starts over with fresh ones; the same exception is then rethrown.
            disconnectInternal();
            shutdownExecutors();
            setState(ConnectionState.DISCONNECTED);
            throw e;
        }
    }

    @Override
    public synchronized void disconnect() {
        if (!connected) {
            return;
        }
        // Cleared before the teardown, so calls that arrive meanwhile are rejected as not
        // connected instead of reaching a closing transport.
        connected = false;
        disconnectInternal();
        // Executors go after the transport, with waits of 1 and 5 seconds; timeout tasks still
        // pending do not run, because of the policy set in connect.
        shutdownExecutors();
        setState(ConnectionState.DISCONNECTED);
    }

    private void shutdownExecutors() {
        IBusUtils.shutdownExecutor(requestTimeoutExecutor, 1, TimeUnit.SECONDS);
        IBusUtils.shutdownExecutor(asyncReplyExecutor, 5, TimeUnit.SECONDS);
    }

    @Override
    public void publish(IBusMessage message) throws IBusConnectionException {
        checkConnected();
        publishInternal(message);
    }

    @Override
    public FutureAck publishAsync(IBusMessage message) {
        // The ack is built before the connection check, so every failure, including not connected,
        // comes back through the returned ack rather than as a thrown exception.
        CompletableFutureAck futureAck = new CompletableFutureAck(asyncReplyExecutor, message, loader);
        try {
            checkConnected();
            publishAsyncInternal(futureAck);
        } catch (Exception e) {
            futureAck.completeExceptionally(e);
        }
        return futureAck;
    }

    @Override
    public IBusReply invoke(IBusRequest request) throws IBusConnectionException, InterruptedException {
        // Blocks on the future from invokeAsync, so the same time-to-live timeout bounds the wait.
        return invokeAsync(request).get();
    }

    /**
     * A file transfer times out by its own rules; any other request fails with an
     * {@link IBusTimeoutException} once its time to live has passed without a reply.
     */
    @Override
    public <P> CompletableFutureReply<P> invokeAsync(IBusRequest request) {
        // When not connected, the future runs its callbacks on the calling thread and is returned
        // already failed. No segment is started and no timeout is scheduled.
        if (!connected) {
            CompletableFutureReply<P> future = new CompletableFutureReply<>(request, Runnable::run);
            future.completeExceptionally(notConnected());
            return future;
        }
        CompletableFutureReply<P> future = new CompletableFutureReply<>(request, asyncReplyExecutor);
        // the request is a call to another system within the current transaction, until its reply
        TransactionSegment segment = TransactionContext.startSegment("IBusRequest", request.getTransactionName());
        segment.reportAsExternal(new IBusRequestExternalParameters(request));
        future.thenFinally(segment::end);
        if (!request.isFileTransfer()) {
            // Example: with a time to live of 30000, the future fails with IBusTimeoutException 30
            // seconds after this call unless the timeout was cancelled first.
            ScheduledFuture<?> timeout = requestTimeoutExecutor.schedule(() -> future.completeExceptionally(
                    new IBusTimeoutException(I18N.translate("error.timeout", "Timeout awaiting reply for transaction={0} on channel={1}",
                            request.getTransactionName(), request.getChannel()))),
                    request.getTimeToLive(), TimeUnit.MILLISECONDS);
            // cancel(false) does not interrupt a timeout already running; with remove-on-cancel,
            // an answered request's task leaves the queue at once instead of waiting out its
            // delay.
            future.thenFinally(() -> timeout.cancel(false));
        }
        try {
            // The timeout is scheduled before sending, so a reply that never comes is still
            // covered. A hook failure fails the future instead of propagating, as in publishAsync.
            invokeAsyncInternal(future);
        } catch (Exception e) {
            future.completeExceptionally(e);
        }
        return future;
    }

    @Override
    public MessageSubscriptionManager newMessageManager() throws IBusConnectionException {
        return newMessageManager(DEFAULT_DATA_GROUP, DEFAULT_DATA_NAME);
    }

    @Override
    public MessageSubscriptionManager newMessageManager(String dataGroup, String dataName) throws IBusConnectionException {
        checkConnected();
        // Managers can be created only while connected; the subclass finds or creates the pool for
        // this data group and name.
        return getDeliveryPool(dataGroup, dataName).newMessageManager();
    }

    @Override
    public RequestSubscriptionManager newRequestManager() throws IBusConnectionException {
        return newRequestManager(DEFAULT_DATA_GROUP, DEFAULT_DATA_NAME);
    }

    @Override
    public RequestSubscriptionManager newRequestManager(String dataGroup, String dataName) throws IBusConnectionException {
        checkConnected();
        return getDeliveryPool(dataGroup, dataName).newRequestManager();
    }

    private void checkConnected() throws IBusConnectionException {
        if (!connected) {
            throw notConnected();
        }
    }

    /**
     * Builds the exception without throwing it, so invokeAsync can fail a future with it and
     * checkConnected can throw it.
     */
    private IBusConnectionException notConnected() {
        return new IBusConnectionException(I18N.translate("error.notConnected", "Not connected to environment={0}", env));
    }

    public ConnectionConfig getConfig() {
        return config;
    }

    public ObjectLoader getLoader() {
        return loader;
    }

    /**
     * @return the name under which the broker shows this connection
     */
    public String getConnectionId() {
        return connectionId;
    }

    public Identifier getIdentifier() {
        return identifier;
    }

    @Override
    public String getEnvironment() {
        return env;
    }

    @Override
    public EnvironmentDetails getEnvironmentDetails() {
        // A new details object on each call, built from the environment name alone.
        return EnvironmentDetails.builder(env).build();
    }

    @Override
    public ConnectionState getState() {
        return state;
    }

    protected void setState(ConnectionState state) {
        ConnectionState previous = this.state;
        this.state = state;
        // Only real transitions are logged, so setting the same state twice writes nothing.
        if (previous != state) {
            I18N.log("log.state", "Connection to environment={0} changed from state={1} to state={2}", env, previous, state);
        }
    }

    /**
     * @return the connection itself; the connections of this package are not wrapped
     */
    public static IBusConnection unwrapConnection(IBusConnection connection) {
        return connection;
    }

    /**
     * @return the connection as an AbstractIBusConnection, if it is one
     */
    public static Optional<AbstractIBusConnection> unwrap(IBusConnection connection) {
        IBusConnection unwrapped = unwrapConnection(connection);
        // instanceof is false for null, so a null connection gives an empty Optional.
        return unwrapped instanceof AbstractIBusConnection ? Optional.of((AbstractIBusConnection) unwrapped) : Optional.empty();
    }

    /**
     * The key of a delivery pool: its data group and name.
     */
    public static final class PoolKey {
        public final String group;
        public final String name;

        public PoolKey(String group, String name) {
            this.group = group;
            this.name = name;
        }

        @Override
        public int hashCode() {
            return IBusUtils.hashCode(group, name);
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof PoolKey)) {
                return false;
            }
            PoolKey o = (PoolKey) obj;
            // Compares the same two fields that hashCode combines, so keys that are equal hash
            // alike.
            return IBusUtils.equal(group, o.group) && IBusUtils.equal(name, o.name);
        }

        @Override
        public String toString() {
            // Example: group "default" and name "default" print as "default.default".
            return group + "." + name;
        }
    }

    /**
     * The host and user of this process, which name its multi-channel queues.
     */
    public static final class Identifier {
        private final String host;
        private final String user;

        Identifier(String host, String user) {
            this.host = host;
            this.user = user;
        }

        public String getHost() {
            return host;
        }

        public String getUser() {
            return user;
        }
    }
}
