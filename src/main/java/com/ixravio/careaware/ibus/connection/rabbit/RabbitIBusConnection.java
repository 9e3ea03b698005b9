package com.ixravio.careaware.ibus.connection.rabbit;

import com.ixravio.careaware.ibus.connection.ConnectionConfig;
import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.connection.exception.IBusTimeoutException;
import com.ixravio.careaware.ibus.connection.impl.AbstractIBusConnection;
import com.ixravio.careaware.ibus.connection.impl.CompletableFutureAck;
import com.ixravio.careaware.ibus.connection.impl.CompletableFutureReply;
import com.ixravio.careaware.ibus.connection.impl.FileWrapper;
import com.ixravio.careaware.ibus.connection.impl.IBusPayload;
import com.ixravio.careaware.ibus.connection.impl.InternalUtils;
import com.ixravio.careaware.ibus.connection.message.IBusMessage;
import com.ixravio.careaware.ibus.connection.reply.IBusReply;
import com.ixravio.careaware.ibus.connection.reply.IBusReplyFactory;
import com.ixravio.careaware.ibus.connection.reply.ReplyHandler;
import com.ixravio.careaware.ibus.connection.request.IBusRequest;
import com.ixravio.careaware.ibus.connection.request.RequestFailureHandler;
import com.ixravio.careaware.ibus.connection.state.ConnectionState;
import com.ixravio.careaware.ibus.core.EnvironmentDetails;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.core.annotation.NewRelicIgnoreTransaction;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.core.bind.annotation.SharedInstance;
import com.ixravio.careaware.ibus.core.concurrent.ScalingThreadPoolExecutor;
import com.ixravio.careaware.ibus.core.tenant.Tenant;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;
import com.ixravio.careaware.ibus.core.tenant.TenantRegistry;
import com.ixravio.careaware.ibus.core.tenant.qualifier.TenantQualifier;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Consumer;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;
import com.rabbitmq.client.ShutdownSignalException;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * IBusConnection implementation for RabbitMQ.
 */
@SharedInstance("environment")
public class RabbitIBusConnection extends AbstractIBusConnection {

	private static final I18N I18N = I18NFactory.createI18N(RabbitIBusConnection.class);

    /** Property name to set the number of bytes per chunk for the file blocks */
    static final String FILE_TRANS_BLOCK_SIZE = "IBUS_FILE_TRANS_BLOCK_SIZE";

    /** Property name that denotes the total number of blocks for a file. */
    static final String FILE_TRANS_TOTAL_BLOCKS = "IBUS_FILE_TRANS_TOTAL_BLOCKS";

    /** Property name that denotes the block number for this reply message */
    static final String FILE_TRANS_BLOCK_NUM = "IBUS_FILE_TRANS_BLOCK_NUM";

    /** Property name for the md5hash transfer */
    static final String FILE_TRANS_MD5HASH = "IBUS_FILE_TRANS_MD5HASH";

    private static final String REPLY_TO_QUEUE = "amq.rabbitmq.reply-to";

    /**
     * A single static scheduler shared by every instance. stop() cancels only this instance's task
     * and never the executor itself.
     */
    private static final ScheduledExecutorService CLEANUP_EXECUTOR = Executors.newSingleThreadScheduledExecutor(InternalUtils.nonContextualThreadFactory("RabbitMQ ChannelCleanup"));

    // Map of key=endpointId values=AmqpConnectionManager
    private final Map<String, AmqpConnectionManager> connectionMgrsByEndpoint = Collections.synchronizedMap(
            new HashMap<>());

    // Map of key=tenantKey value=AmqpConnectionManager
    private final Map<String, AmqpConnectionManager> connectionMgrsByTenant = new ConcurrentHashMap<>(16, 0.75f, 1);

    // Whether or not the client persistence feature is enabled.
    private boolean clientPersistEnabled;

    /**
     * Used only when the message carries no IBUS_DELIVERY_MODE property. The value 1 is the AMQP
     * non-persistent mode.
     */
    private final int defaultPubDeliveryMode = getConfig().advanced().get("ibus.connection.rabbitmq.publish.mode",
            1);

    private final ChannelCleanup channelCleanup = new ChannelCleanup();

    private ThreadPoolExecutor consumerExecutor;
    private final Object updateStateSync = new Object();
    private final Object updateConsumerSync = new Object();

    RabbitIBusConnection(ConnectionConfig config, ObjectLoader loader) {
        super(config, loader);
    }

    @Override
    protected void connectInternal() throws IBusConnectionException {
        I18N.log("log.connectInit", "Attempting to establish a connection to RabbitMQ for environment={0}", env);

        // Its maximum size is raised later through updateConsumerExecutorPoolSize.
        consumerExecutor = new ScalingThreadPoolExecutor(2, 1, TimeUnit.MINUTES, Integer.MAX_VALUE, "RabbitMQ Delivery Thread - " + env);
        clientPersistEnabled = getConfig().clientPersistence().isEnabled();

        // Save tenant context to restore back at the end of connect()
        String previous = TenantContext.getKey();

        try {
            // HACK: In the case that we are using multiple clusters, then a NULL tenant
            // indicates that we are dealing with the SYSTEM tenant. Initialize the connecting
            // process with the SYSTEM tenant.
            if (TenantContext.getKey() == null) {
                Tenant systemTenant = TenantRegistry.getTenant(new TenantQualifier().shortName("SYSTEM"));
                if ((systemTenant != null) 
                        && (systemTenant.getAttribute(Tenant.DEFAULT_CONNECTION_ENDPOINT) != null)) {
                    I18N.trace("Null tenant is in context and multi-cluster config detected. Setting tenant thread local context to SYSTEM tenant");
                    // The context is switched only when the SYSTEM tenant exists and has a default
                    // endpoint. Otherwise the null-tenant key is resolved as is.
                    TenantContext.Advanced.setKey(systemTenant.getKey());
                }
            }

            // Create the connection manager for the tenant in context.
            getOrCreateConnectionManager();

            // Start channel cleanup prior to updating states.
            channelCleanup.start();

            // Initiate view of state.
            updateState();

        } catch (Exception e) {
            // Any failure while creating the manager, starting cleanup or computing state is
            // wrapped here. The finally block still restores the caller's tenant.
            throw new IBusConnectionException(I18N.translate("error.connect", "Error establishing a RabbitMQ connection to environment={0}", env), e);
        } finally {
            // Restore the tenant context in the thread local
            TenantContext.Advanced.setKey(previous);
        }
    }

    @Override
    protected void disconnectInternal() {
        I18N.log("log.disconnect", "Disconnecting from RabbitMQ environment={0}", env);

        // Channel cleanup must be stopped before we close any connections.
        channelCleanup.stop();

        // Close all connection managers.
        for (AmqpConnectionManager mgr : IBusUtils.safeCopy(connectionMgrsByEndpoint).values()) {
            // Iterates a copy so that closing does not hold the map lock or race with concurrent
            // creation.
            RabbitUtils.close(mgr);
        }

        // Shutdown the consumer executor once the connections no longer dispatch to it.
        IBusUtils.shutdownExecutor(consumerExecutor, 5, TimeUnit.SECONDS);
        // Both caches are emptied so that a later connect builds and connects fresh managers.
        connectionMgrsByEndpoint.clear();
        connectionMgrsByTenant.clear();

        I18N.log("log.disconnected", "Disconnected from RabbitMQ environment={0}", env);
    }

    /**
     * Forcibly reconnects all connections for this environment.  This should not be invoked unless absolutely
     * necessary.
     * @param message
     * @throws IOException
     */
    void forceReconnect(String message) throws IOException {
        for (AmqpConnection amqpConnection : getAllConnections()) {
            // An IOException from one connection ends the loop, and the remaining connections are
            // not reconnected.
            amqpConnection.forceReconnect(message);
        }
    }

    /**
     * Updates the current state based on the merged states of all AmqpConnections
     */
    void updateState() {
        // Serialized so that the read of the previous state and the two setState calls are not
        // interleaved with another update.
        synchronized (updateStateSync) {
            Set<ConnectionState> states = new LinkedHashSet<>();
            for (AmqpConnection amqpConnection : getAllConnections()) {
                states.add(amqpConnection.getState());
            }

            ConnectionState mergedState = ConnectionState.merge(states);

            // Special handling of DROPPED case
            if (mergedState == ConnectionState.RECONNECTING && getState() == ConnectionState.CONNECTED) {
                setState(ConnectionState.DROPPED);
            }

            setState(mergedState);
        }
    }

    @Override
    protected void publishInternal(IBusMessage message) throws IBusConnectionException {
        internalPublish(message, null);
    }

    @Override
    protected void publishAsyncInternal(CompletableFutureAck futureAck) throws Exception {
        internalPublish(futureAck.getMessage(), futureAck);
    }

    private void internalPublish(IBusMessage message, CompletableFutureAck futureAck) throws IBusConnectionException {
        // Make sure to clear the interrupt state.  If we do encounter an issue from
        // waiting an interrupted state, the interrupt state will be set again.
        Thread.interrupted();

        // With client persistence enabled, the persistent publisher takes over the whole publish,
        // including completing futureAck.
        if (clientPersistEnabled) {
            getOrCreateConnectionManager().getPersistentPublisher().publish(message, futureAck);
        }
        else {
            Channel amqpChan = null;
            AmqpConnection connection = getPubConnection();
            try {
                amqpChan = connection.getPooledChannel();

                String exchangeName = RabbitUtils.getTenantExchange(connection, amqpChan, message.getTenantKey());

                // Convert properties to RabbitMQ message properties
                AMQP.BasicProperties.Builder props = RabbitUtils.newMessageProps(message);
                int deliveryMode = message.getProperty("IBUS_DELIVERY_MODE", defaultPubDeliveryMode);
                // A per-message IBUS_DELIVERY_MODE of 105 is sent to the broker as delivery mode
                // 1. Every other value, including the configured default, is passed through
                // unchanged.
                props.deliveryMode(deliveryMode == 105 ? 1 : deliveryMode);

                // One publish per channel name, used as the routing key. The ack completes only
                // after all of them succeed. A failure part-way leaves the earlier publishes sent
                // and throws.
                for (String channel : message.getChannels()) {
                    amqpChan.basicPublish(exchangeName, channel, props.build(), message.getBytes());
                }

                if (futureAck != null) {
                    futureAck.complete();
                }
            }
            catch (Exception e) {
                throw new IBusConnectionException(
                        I18N.translate("error.publish", "Error performing publish on channels={0}", message.getChannels()),
                        e);
            }
            finally {
                // Runs whether or not publishing failed, so the pooled channel goes back to the
                // connection.
                connection.returnPooledChannel(amqpChan);
            }
        }
    }

    @Override
    protected RabbitConsumerChannelPool getDeliveryPool(String dataGroup, String dataName) throws IBusConnectionException {
        return getOrCreateConnectionManager().getOrCreateConsumerChannelPool(dataGroup, dataName);
    }

    /**
     * Sends an asynchronous request
     * @param future the completable future
     * @throws Exception
     */
    @Override
    protected <P> void invokeAsyncInternal(CompletableFutureReply<P> future) throws Exception {
        // Make sure to clear the interrupt state.  If we do encounter an issue from
        // waiting an interrupted state, the interrupt state will be set again.
        Thread.interrupted();

        // File transfers are handled separately
        if (future.getRequest().isFileTransfer()) {
            performFileTransfer(future);
            return;
        }
        // The tag is only known after basicConsume, but the cleanup handler is built first. The
        // reference lets cleanup read whatever tag is set by the time it runs, which may still be
        // null.
        AtomicReference<String> consumerTag = new AtomicReference<>();

        AmqpConnection connection = getPubConnection();
        Channel amqpChan = connection.getPooledChannel();

        // On reply or failure, cancel the consumer and return the channel.
        CleanupConsumerHandler cleanupHandler = new CleanupConsumerHandler(connection, amqpChan, consumerTag);
        // The handlers are attached before the consumer is registered, so a reply or failure
        // always cancels the consumer and returns the pooled channel.
        future.thenHandleReply(cleanupHandler)
              .exceptionally(cleanupHandler);

        IBusRequest request = future.getRequest();
        String exchangeName = RabbitUtils.getTenantExchange(connection, amqpChan, request.getTenantKey());
        Consumer consumer = new ReplyConsumer(amqpChan, future) {
            @Override
            public void handleReply(Envelope envelope, AMQP.BasicProperties properties, byte[] body) {
                IBusReply.Builder builder = IBusReplyFactory.newFactory().newBuilder(request, null);
                RabbitUtils.updateBuilder(builder, envelope, properties, body);
                future.complete(builder.build());
            }

        };

        // The consumer on the reply-to pseudo-queue must exist on this same channel before the
        // publish that names it in replyTo. RabbitMQ direct reply-to also requires auto-ack, hence
        // true. Moving the publish above this line would let replies go unrouted.
        consumerTag.set(amqpChan.basicConsume(REPLY_TO_QUEUE, true, consumer));
        AMQP.BasicProperties.Builder props = RabbitUtils.newMessageProps(request);
        // Request messages are always sent with delivery mode 1, whatever the configured publish
        // mode.
        props.deliveryMode(1);
        props.replyTo(REPLY_TO_QUEUE);
        amqpChan.basicPublish(exchangeName, request.getChannel(), props.build(), request.getBytes());
    }

    /**
     * CleanupConsumerHandler is a reply handler and request failure handler which ensures the consumer is properly canceled.
     */
    private class CleanupConsumerHandler implements ReplyHandler, RequestFailureHandler {
        private final AmqpConnection connection;
        private final Channel amqpChan;
        private final AtomicReference<String> consumerTag;

        CleanupConsumerHandler(AmqpConnection connection, Channel amqpChan, AtomicReference<String> consumerTag) {
            this.connection = connection;
            this.amqpChan = amqpChan;
            this.consumerTag = consumerTag;
        }

        @Override
        public void onFailure(IBusRequest request, Exception exception) {
            cleanup();
        }

        @Override
        public void onReply(IBusReply reply) throws Exception {
            cleanup();
        }

        private void cleanup() {
            RabbitUtils.cancelConsumerSilent(amqpChan, consumerTag.get());
            connection.returnPooledChannel(amqpChan);
        }
    }

    private abstract static class ReplyConsumer extends DefaultConsumer {
        private final CompletableFutureReply<?> future;

        public ReplyConsumer(Channel channel, CompletableFutureReply<?> future) {
            super(channel);
            this.future = future;
        }

        @NewRelicIgnoreTransaction
        @Override
        public final void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties,
                byte[] body) throws IOException {
            try {
                handleReply(envelope, properties, body);
            }
            catch (Error e) {
                future.completeExceptionally(e);
                throw e;
            }
            catch (Throwable t) {
                future.completeExceptionally(t);
            }
        }

        protected abstract void handleReply(Envelope envelope, AMQP.BasicProperties properties, byte[] body) throws Exception;

        @Override
        public void handleCancel(String consumerTag) {
            // Failing the future here triggers the same cleanup as a reply: the consumer is
            // cancelled and the channel is released.
            future.completeExceptionally(new IBusConnectionException(I18N.translate("error.consCancel", "Reply consumer was unexpectedly canceled.")));
        }

        @Override
        public void handleShutdownSignal(String consumerTag, ShutdownSignalException sig) {
            future.completeExceptionally(sig);
        }

    }

    /**
     * Handle file transfer request with a dedicated channel and consumer
     * @param future
     * 
     * @throws Exception
     */
    private <P> void performFileTransfer(CompletableFutureReply<P> future) throws Exception {
        // Block size defaults to one megabyte if not otherwise specified.
        int blockSize = getConfig().advanced().get("ibus.connection.rabbitmq.file.transfer.size", 1048576);
        // The block size travels as a request property so the responder knows how large each chunk
        // should be. For example, the default 1048576 bytes is 1 MiB per block.
        IBusRequest request = new IBusRequest.Builder(future.getRequest())
                .property(FILE_TRANS_BLOCK_SIZE, String.valueOf(blockSize)).build();
        AmqpConnection amqpConnection = getPubConnection();
        // File transfers use a dedicated channel rather than a pooled one. The prefetch limit
        // below is set on it, and it is closed along with the file in thenFinally instead of being
        // returned to a pool.
        Channel amqpChan = amqpConnection.createChannel();
        AtomicReference<String> consumerTag = new AtomicReference<>();
        FileWrapper fileWrapper = new FileWrapper();
        future.thenFinally(() -> {
            RabbitUtils.cancelConsumerSilent(amqpChan, consumerTag.get());
            RabbitUtils.closeNoLog(fileWrapper, amqpChan);
        });

        // Prefetch maximum of 2 non-acknowledged messages
        amqpChan.basicQos(2, true);

        // Initial response timeout, 30 seconds unless set on the request.
        long initialTimeout = request.getProperty("IBUS_INITIAL_RESPONSE_TIMEOUT", 30000L);
        final ScheduledFuture<?> timeoutFuture = requestTimeoutExecutor.schedule(() -> {
            future.completeExceptionally(new IBusTimeoutException(I18N.translate("error.timeout",
                    "Timeout awaiting reply for transaction={0}", request.getTransactionName())));
        }, initialTimeout, TimeUnit.MILLISECONDS);

        Consumer consumer = new ReplyConsumer(amqpChan, future) {
            private IBusReply reply;

            @Override
            public void handleReply(Envelope envelope, AMQP.BasicProperties properties, byte[] body) 
                    throws Exception {
                // Any delivery, header or block, cancels the initial timeout. After that this
                // method arms no further timeout for later blocks.
                timeoutFuture.cancel(false);

                IBusReply.Builder builder = IBusReplyFactory.newFactory().newBuilder(request, null);
                RabbitUtils.updateBuilder(builder, envelope, properties, body);
                IBusReply chunkReply = builder.build();

                // The first delivery is the header reply and is kept as the result. Every later
                // delivery is treated as a file block written to the incoming file.
                if (reply == null) {
                    reply = chunkReply;
                    // Completes future if the first reply is a failure.
                    if (reply.isFailure()) {
                        future.complete(reply);
                    }
                }
                else {
                    // A missing total or block-number property is passed on as -1.
                    int totalBlocks = chunkReply.getProperty(FILE_TRANS_TOTAL_BLOCKS, -1);
                    int blockNum = chunkReply.getProperty(FILE_TRANS_BLOCK_NUM, -1);
                    if (InternalUtils.writeFilePart(request.getIncomingFile(), chunkReply, totalBlocks, blockNum, 
                            fileWrapper, chunkReply.getProperty(FILE_TRANS_MD5HASH))) {
                        // The future completes with the header reply, not the last block, once
                        // writeFilePart reports the file finished.
                        future.complete(reply);
                    }
                }
            }
        };

        consumerTag.set(amqpChan.basicConsume(REPLY_TO_QUEUE, true, consumer));
        String exchangeName = RabbitUtils.getTenantExchange(amqpConnection, amqpChan, request.getTenantKey());
        AMQP.BasicProperties.Builder props = RabbitUtils.newMessageProps(request);
        props.deliveryMode(1);
        props.replyTo(REPLY_TO_QUEUE);
        amqpChan.basicPublish(exchangeName, request.getChannel(), props.build(), request.getBytes());
    }

    /**
     * Uses the current thread context to realize the tenant and then gets the appropriately configured publish connection. 
     * @return publish connection
     */
    public AmqpConnection getPubConnection() throws IBusConnectionException {
        return getOrCreateConnectionManager().getPubConnection();
    }

    /**
     * Obtains the subscribe connection. 
     * @return AmqpConnection
     * @throws IBusConnectionException
     */
    public AmqpConnection getSubConnection() throws IBusConnectionException {
        return getOrCreateConnectionManager().getSubConnection();
    }

    /**
     * Initiates a tenant on the cluster. Necessary for multi-tenancy isolation.
     * This method ensures that the tenant has the necessary exchanges.
     * @return - The tenant's exchange
     * @throws IBusConnectionException 
     */
    public String createTenantExchange() throws IBusConnectionException {
        Channel amqpChan = null;
        AmqpConnection connection = getPubConnection();
        try {
            amqpChan = connection.getPooledChannel();
            // The tenant is taken from the thread context, so the exchange is created for
            // whichever tenant is current.
            return RabbitUtils.getTenantExchange(getPubConnection(), amqpChan, TenantContext.getKey(), false, true);
        }
        finally {
            connection.returnPooledChannel(amqpChan);
        }
    }

    /**
     * Checks whether this environment has an established connection to the target cluster.
     * @param clusterName - The name of the cluster to check. This is not 
     *               an IP address or URI.
     * @return true if there is an established connection.
     */
    public boolean isConnectedToCluster(String clusterName) {
        // The default cluster maps to a null endpoint name. connectionMgrsByEndpoint must
        // therefore remain a map that accepts null keys.
        return connectionMgrsByEndpoint.get(getEndpointName(clusterName)) != null;
    }

    private String getEndpointName(String clusterName) {
        // A null clusterName is not equal to the base environment, so it is returned as null and
        // looks up the default endpoint.
        if(EnvironmentDetails.getBaseEnvironment(env).equalsIgnoreCase(clusterName)) {
            // A bit of a hack here. Null indicates that we are referencing the 
            // default cluster for the environment instead of a defined named "cluster" model.
            return null;
        }
        return clusterName;

    }

    /**
     * Begins the changing over of this environment to another cluster. The cluster must be known by way of Tenant configuration.
     * @param clusterName - The name of the cluster as defined in Tenant cluster configuration.
     * @param newClusterUri - A comma delimited list of URIs (adheres to standard AMQP URI design in a failover with high availability arrangement)
     * @throws IBusConnectionException
     * 
     * @see #failoverPublishConnection(String)
     * @see #completeClusterFailover(String)
     * @see #cancelClusterFailover(String)
     */
    public void beginClusterFailover(String clusterName, String newClusterUri) throws IBusConnectionException {
        if(IBusUtils.isBlank(newClusterUri)) {
            throw new IllegalArgumentException(I18N.translate("emptyCluster2Uri", "Must specific new cluster uri"));
        }
        String endpointName = getEndpointName(clusterName);

        AmqpConnectionManager connMgr = connectionMgrsByEndpoint.get(endpointName);
        // A cluster with no connected manager is logged and skipped without error. The later
        // failover steps skip it the same way.
        if(connMgr == null) {
            I18N.log("log.failover.noEndpoint", "Skipping cluster failover for env={0} on cluster={1}. No connection exists for endpoint={2}.",
                    env, clusterName, endpointName);
            return;
        }
        connMgr.beginClusterFailover(newClusterUri);
    }

    /**
     * Switches the publishing Amqp connection to the new cluster.  This method should only be called 
     * if {@link #beginClusterFailover(String, String)} has already been invoked.
     * @throws IBusConnectionException
     */
    public void failoverPublishConnection(String clusterName) throws IBusConnectionException {
        AmqpConnectionManager connMgr = connectionMgrsByEndpoint.get(getEndpointName(clusterName));
        if(connMgr != null)  {
            connMgr.failoverPublishConnection();
        }
    }

    /**
     * Completes the failover which forces the new cluster's connection information to be used for all other Amqp connections. All connections
     * are closed and recreated to the new cluster and cannot be reverted.  Once complete, the environment will be ready to issue cluster
     * commands again.
     * @param clusterName The clusterName to complete. 
     * 
     * @see #beginClusterFailover(String, String)
     * @see #failoverPublishConnection(String)
     */
    public void completeClusterFailover(String clusterName) {
        AmqpConnectionManager connMgr = connectionMgrsByEndpoint.get(getEndpointName(clusterName));
        if(connMgr != null) {
            connMgr.completeClusterFailover();
        }
    }

    /**
     * Cancels an in progress failover.
     * 
     * @see #beginClusterFailover(String, String)
     */
    public void cancelClusterFailover(String clusterName) {
        AmqpConnectionManager connMgr = connectionMgrsByEndpoint.get(getEndpointName(clusterName));
        if (connMgr != null) {
            connMgr.cancelClusterFailover();
        }
    }

    AmqpConnection getSubConnection2() throws IBusConnectionException {
        return getOrCreateConnectionManager().getSubConnection2();
    }

    ThreadPoolExecutor getConsumerExecutor() {
        return consumerExecutor;
    }

    void updateConsumerExecutorPoolSize(int newPoolSize) {
        int maxDeliveryThreads = getConfig().advanced().get("ibus.connection.rabbitmq.maxDeliveryThreads", 200);

        // Serialize updates so that concurrent increments of the maximum pool size are not lost.
        synchronized (updateConsumerSync) {
            // The maximum grows by newPoolSize and is capped at maxDeliveryThreads. For example, 2
            // + 10 gives 12, while 195 + 10 gives 200 under the default cap.
            consumerExecutor.setMaximumPoolSize(Math.min(maxDeliveryThreads, consumerExecutor.getMaximumPoolSize() + newPoolSize));
        }
    }

    ExecutorService getAsyncReplyExecutor() {
        return asyncReplyExecutor;
    }

    ScheduledExecutorService getChannelCleanupExecutor() {
        return CLEANUP_EXECUTOR;
    }

    private Set<AmqpConnection> getAllConnections() {
        Set<AmqpConnection> amqpConnections = new LinkedHashSet<>();
        for(AmqpConnectionManager mgr : IBusUtils.safeCopy(connectionMgrsByEndpoint).values()) {
            amqpConnections.addAll(mgr.getAllConnections());
        }
        return amqpConnections;
    }

    /**
     * Resolves the manager for the tenant in the thread context, creating and connecting it on
     * first use for that tenant's default endpoint.
     */
    AmqpConnectionManager getOrCreateConnectionManager() throws IBusConnectionException {

        // Connection managers are cached per tenant, so a non-null tenant key is always needed.
        String tenantKey = RabbitUtils.nonNull(TenantContext.getKey());

        // Try to find existing connection manager for the tenant.
        AmqpConnectionManager connMgr = connectionMgrsByTenant.get(tenantKey);

        // Get-then-put is not atomic, so two threads may both miss. Both then get the same manager
        // from the endpoint-level lock, so the duplicate put stores the same value.
        if (connMgr == null) {
            String endpointName = RabbitConfig.getTenantDefaultEndpointName(env);
            I18N.trace("tenantId={0} is using endpointName={1} for env={2}", tenantKey, endpointName, env);
            connMgr = getOrCreateConnectionManager(endpointName);
            connectionMgrsByTenant.put(tenantKey, connMgr);
        }

        return connMgr;
    }

    private AmqpConnectionManager getOrCreateConnectionManager(String endpointName) throws IBusConnectionException {

        // Locking the synchronized map itself uses the same monitor as its own get and put calls.
        // connect() runs under this lock, so other endpoint lookups wait for it. If connect()
        // throws, nothing is stored and the next call tries again.
        synchronized (connectionMgrsByEndpoint) {
            // Synchronized so that only one manager is created and connected per endpoint.
            AmqpConnectionManager connMgr = connectionMgrsByEndpoint.get(endpointName);
            if (connMgr == null) {
                connMgr = new AmqpConnectionManager(this, endpointName);
                connMgr.connect();
                connectionMgrsByEndpoint.put(endpointName, connMgr);
            }

            return connMgr;
        }
    }

    /**
     * Channel cleanup Runnable which periodically runs cleanup on all connection managers.
     */
    private class ChannelCleanup implements Runnable {

        private Future<?> future;

        @Override
        public void run() {
            try {
                // Walks a snapshot so managers added or removed during cleanup do not affect this
                // pass. One failing manager aborts the rest of this pass, which is logged, but not
                // later runs.
                for (AmqpConnectionManager mgr : IBusUtils.safeCopy(connectionMgrsByEndpoint).values()) {
                    mgr.cleanup();
                }
            }
            catch (Exception e) {
                I18N.error("error.channelCleanup", "Error occurred in ChannelCleanup Thread", e);
            }
        }

        /**
         * Idempotent: a second start while scheduled does nothing. stop() resets the field so
         * start can schedule again.
         */
        synchronized void start() {
            if (future == null) {
                long runDelay = getConfig().request().getPoolCleanupInterval(TimeUnit.SECONDS);
                // Fixed delay, so runs never overlap and the first run waits one full interval.
                future = CLEANUP_EXECUTOR.scheduleWithFixedDelay(this, runDelay, runDelay, TimeUnit.SECONDS);
            }
        }

        synchronized void stop() {
            if (future != null) {
                // false lets a cleanup pass that is already running finish rather than
                // interrupting it.
                future.cancel(false);
                future = null;
            }
        }
    }
}
