/*
 * Runs the RabbitMQ connection against a live broker on localhost:5672. It covers tenant-scoped
 * publish and subscribe, request and reply with a timeout, redelivery and forwarding after handler
 * failures, block-wise file transfer, the on-disk downtime store, the cluster-name check, and the
 * health check and metrics. Each test connects through ConnectionManager or ObjectLoader and sets
 * the thread's tenant key before creating the tenant exchange. It records what it opens in
 * connections and resources, which disconnect() closes. TcpProxy sits between a connection and the
 * broker wherever a test must cut and restore the network.
 */
package com.ixravio.careaware.ibus.connection.rabbit;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.ixravio.careaware.ibus.connection.ConnectionConfig;
import com.ixravio.careaware.ibus.connection.ConnectionManager;
import com.ixravio.careaware.ibus.connection.IBusConnection;
import com.ixravio.careaware.ibus.connection.exception.FailureAction;
import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.connection.exception.IBusHandlerException;
import com.ixravio.careaware.ibus.connection.exception.IBusTimeoutException;
import com.ixravio.careaware.ibus.connection.message.IBusMessage;
import com.ixravio.careaware.ibus.connection.message.IBusMessageFactory;
import com.ixravio.careaware.ibus.connection.message.MessageSubscription;
import com.ixravio.careaware.ibus.connection.message.MessageSubscriptionManager;
import com.ixravio.careaware.ibus.connection.reply.IBusReply;
import com.ixravio.careaware.ibus.connection.reply.IBusReplyFactory;
import com.ixravio.careaware.ibus.connection.request.IBusRequest;
import com.ixravio.careaware.ibus.connection.request.IBusRequestFactory;
import com.ixravio.careaware.ibus.connection.request.RequestSubscription;
import com.ixravio.careaware.ibus.connection.request.RequestSubscriptionManager;
import com.ixravio.careaware.ibus.connection.state.ConnectionState;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.core.tenant.Tenant;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;
import com.ixravio.careaware.ibus.core.tenant.TenantRegistry;
import com.ixravio.careaware.ibus.metrics.rabbit.MicrometerRabbitMetrics;
import com.ixravio.careaware.web.health.IBusConnectionHealthCheck;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.GetResponse;

import io.micrometer.core.instrument.simple.SimpleMeterRegistry;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs of the RabbitMQ transport against the broker on this machine (see .ci/services: user
 * esmadmin, cluster name "local"). Each test connects to its own environment "local+name", whose
 * settings fall back to those of the base environment "local".
 */
class RabbitIBusConnectionTest {
    /**
     * Port 5672 is also the target that TcpProxy forwards to, and directConnection() uses this URL
     * to reach the broker without any proxy.
     */
    private static final String URL = "amqp://localhost:5672";
    private static final String TENANT_A = "tenant-a-key";
    private static final String TENANT_B = "tenant-b-key";

    /**
     * Every iBus connection a test opens, disconnected after the test.
     */
    private final List<IBusConnection> connections = new ArrayList<>();
    /**
     * Proxies and raw client connections, closed after the iBus connections.
     */
    private final List<AutoCloseable> resources = new ArrayList<>();

    /**
     * JUnit makes a fresh directory for each test; the persistence tests put their downtime store
     * here and storedMessages() scans it.
     */
    @TempDir
    Path tempDir;

    @BeforeAll
    static void configure() {
        // Set once for all tests: every "local+name" environment takes its endpoint and
        // credentials from "local" unless it overrides them.
        ConnectionConfig local = ConnectionConfig.get("local");
        local.endpoint().setUrl(URL);
        local.endpoint().setUsername("esmadmin");
        local.endpoint().setPassword("esmadmin");
        // Both tenants are registered so their exchanges can be created; tenant A's short name
        // "tenanta" shows up in the exchange name "ibus.topic.tenanta".
        TenantRegistry.Advanced.putTenants(new Tenant.Builder().key(TENANT_A).shortName("tenanta").build(),
                new Tenant.Builder().key(TENANT_B).shortName("tenantb").build());
    }

    @AfterEach
    void disconnect() throws Exception {
        // iBus connections go first, then proxies and raw connections; the tenant key is cleared
        // last so the next test starts with no tenant.
        connections.forEach(IBusConnection::disconnect);
        for (AutoCloseable resource : resources) {
            resource.close();
        }
        TenantContext.Advanced.setKey(null);
    }

    @Test
    void publishedMessageReachesOnlySubscribersOfItsTenant() throws Exception {
        // The environment's object loader hands out its connection, as it does to the tenant config cache.
        RabbitIBusConnection connection = (RabbitIBusConnection) ObjectLoader.init("local+pubsub").get(IBusConnection.class);
        connections.add(connection);
        // subscribe() switches to each tenant in turn and restores the previous key, so one
        // connection listens on two separate tenant exchanges.
        BlockingQueue<IBusMessage> receivedA = subscribe(connection, TENANT_A, "TEST.PUBSUB");
        BlockingQueue<IBusMessage> receivedB = subscribe(connection, TENANT_B, "TEST.PUBSUB");

        TenantContext.Advanced.setKey(TENANT_A);
        // publish sends for the thread's current tenant, A.
        connection.publish(IBusMessageFactory.newFactory().newBuilder("TEST.PUBSUB", bytes("hello a")).build());

        IBusMessage message = receivedA.poll(10, TimeUnit.SECONDS);
        assertThat(message).isNotNull();
        assertThat(text(message.getBytes())).isEqualTo("hello a");
        assertThat(message.getTenantKey()).isEqualTo(TENANT_A);
        assertThat(message.getChannel()).isEqualTo("TEST.PUBSUB");
        // A 1 s wait that yields nothing shows the message stayed within tenant A's exchange.
        assertThat(receivedB.poll(1, TimeUnit.SECONDS)).isNull();
    }

    @Test
    void requestIsAnsweredOverReplyToQueueAndUnansweredRequestTimesOut() throws Exception {
        RabbitIBusConnection connection = connect("local+request");
        TenantContext.Advanced.setKey(TENANT_A);
        // As in every test here, the tenant exchange is created for the current tenant before
        // handlers are registered or messages sent.
        connection.createTenantExchange();
        connection.newRequestManager().register(new RequestSubscription.Builder(
                request -> IBusReplyFactory.newFactory().newBuilder(request, bytes("echo " + text(request.getBytes()))).build())
                .channels(Collections.singleton("TEST.ECHO")).build());

        IBusReply reply = connection.invoke(IBusRequestFactory.newFactory("TEST.ECHO").newBuilder("Echo", bytes("ping")).build());
        assertThat(reply.isFailure()).isFalse();
        assertThat(text(reply.getBytes())).isEqualTo("echo ping");

        // Nobody serves TEST.NOBODY, and a TIME_TO_LIVE of 500 bounds the wait, so invoke throws
        // IBusTimeoutException.
        IBusRequest unanswered = IBusRequestFactory.newFactory("TEST.NOBODY").newBuilder("Echo", bytes("ping"))
                .property(IBusRequest.TIME_TO_LIVE, "500").build();
        long start = System.nanoTime();
        assertThatThrownBy(() -> connection.invoke(unanswered)).isInstanceOf(IBusTimeoutException.class);
        // At least 400 ms shows that the request's own time-to-live ended the wait, not an earlier
        // failure; the 5 s ceiling leaves room for scheduling.
        assertThat(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)).isBetween(400L, 5000L);
    }

    @Test
    void failedHandlersRedeliverTheMessageUpToTheMaximumAndForwardTheRequest() throws Exception {
        ConnectionConfig config = ConnectionConfig.get("local+failure");
        // A maximum of 2 redeliveries means one first delivery plus two more, so the handler sees
        // IBUS_DELIVERY_COUNT 1, 2, 3 and then nothing.
        config.advanced().set("ibus.connection.subscription.maxRedeliveryCount", "2");
        // A short delay keeps all three deliveries well inside the 10 s polls below.
        config.advanced().set("ibus.connection.subscription.redeliveryDelay", "10");
        RabbitIBusConnection connection = connect("local+failure");
        TenantContext.Advanced.setKey(TENANT_A);
        connection.createTenantExchange();
        BlockingQueue<String> deliveryCounts = new LinkedBlockingQueue<>();
        connection.newMessageManager().register(new MessageSubscription.Builder(message -> {
            // Each delivery records its count and then throws, so every delivery fails.
            deliveryCounts.add(message.getProperty("IBUS_DELIVERY_COUNT"));
            throw new IllegalStateException("handler fails");
        }).addChannels("TEST.FAIL").build());
        RequestSubscriptionManager requests = connection.newRequestManager();
        requests.register(new RequestSubscription.Builder(request -> {
            // The ForwardAction hands the request on to channel TEST.OTHER under transaction name
            // "Other", and the caller gets that handler's reply instead of a failure.
            throw new IBusHandlerException("not mine", new FailureAction.ForwardAction("TEST.OTHER", "Other"));
        }).channels(Collections.singleton("TEST.FORWARD")).build());
        requests.register(new RequestSubscription.Builder(request -> IBusReplyFactory.newFactory()
                .newBuilder(request, bytes(request.getTransactionName() + " answers " + text(request.getBytes()))).build())
                .channels(Collections.singleton("TEST.OTHER")).build());

        connection.publish(IBusMessageFactory.newFactory().newBuilder("TEST.FAIL", bytes("x")).build());
        for (String expected : new String[]{"1", "2", "3"}) {
            assertThat(deliveryCounts.poll(10, TimeUnit.SECONDS)).isEqualTo(expected);
        }
        // A further 1 s with no delivery shows the redeliveries stop once the maximum is reached.
        assertThat(deliveryCounts.poll(1, TimeUnit.SECONDS)).isNull();

        IBusReply reply = connection.invoke(IBusRequestFactory.newFactory("TEST.FORWARD").newBuilder("First", bytes("ping")).build());
        // "Other answers ping" proves the second handler answered, under the forwarded transaction
        // name.
        assertThat(text(reply.getBytes())).isEqualTo("Other answers ping");
    }

    @Test
    void fileIsTransferredInBlocks() throws Exception {
        // With blocks of 1000 bytes, the 2500-byte file below cannot travel in a single block.
        ConnectionConfig.get("local+file").advanced().set(RabbitConfig.FILE_TRANSFER_SIZE, "1000");
        RabbitIBusConnection connection = connect("local+file");
        byte[] content = new byte[2500];
        // The fixed seed makes the content the same on every run.
        new Random(7).nextBytes(content);
        File sent = Files.write(tempDir.resolve("sent.bin"), content).toFile();
        List<String> blockSizes = new CopyOnWriteArrayList<>();

        TenantContext.Advanced.setKey(TENANT_A);
        connection.createTenantExchange();
        connection.newRequestManager().register(new RequestSubscription.Builder(request -> {
            blockSizes.add(request.getProperty(RabbitIBusConnection.FILE_TRANS_BLOCK_SIZE));
            return IBusReplyFactory.newFactory().newBuilder(request, bytes("file follows")).outgoingFile(sent).build();
        }).channels(Collections.singleton("TEST.FILE")).build());

        File received = tempDir.resolve("received.bin").toFile();
        // The request has no body; incomingFile names where the file attached to the reply is
        // written.
        IBusReply reply = connection.invoke(IBusRequestFactory.newFactory("TEST.FILE").newBuilder("GetFile", null)
                .incomingFile(received).build());

        assertThat(reply.isFailure()).isFalse();
        assertThat(text(reply.getBytes())).isEqualTo("file follows");
        // The handler ran once and saw a block size of 1000: the file's remaining blocks flowed
        // without calling the handler again.
        assertThat(blockSizes).containsExactly("1000");
        assertThat(Files.readAllBytes(received.toPath())).isEqualTo(content);
    }

    @Test
    void persistentPublisherStoresMessagesWhileBrokerIsUnreachableAndSendsThemLater() throws Exception {
        // Only this environment goes through the proxy, so stopping it cuts this connection while
        // the direct channel below still watches the broker.
        TcpProxy proxy = proxy();
        ConnectionConfig config = ConnectionConfig.get("local+persist");
        config.endpoint().setUrl("amqp://localhost:" + proxy.getPort());
        // Persistence is switched on with its store under tempDir. The 300 ms retry and recovery
        // intervals keep the outage and the resend within awaitTrue's 20 s limit.
        config.advanced().set("ibus.connection.persist.enable", "true");
        config.advanced().set("ibus.connection.persist.path", tempDir.toString());
        config.advanced().set("ibus.connection.persist.retryInterval", "300");
        config.advanced().set(RabbitConfig.RECOVERY_INTERVAL, "300");
        RabbitIBusConnection connection = connect("local+persist");
        TenantContext.Advanced.setKey(TENANT_A);
        connection.createTenantExchange();
        // This channel reaches the broker directly. Its server-named queue is bound to tenant A's
        // topic exchange for TEST.PERSIST, so it collects whatever the connection publishes.
        Channel channel = directConnection().createChannel();
        String queue = channel.queueDeclare().getQueue();
        channel.queueBind(queue, "ibus.topic.tenanta", "TEST.PERSIST");

        // Closing the proxy drops the connection; the test waits for RECONNECTING so the publishes
        // go to the store and not to the broker.
        proxy.stop();
        awaitTrue(() -> connection.getState() == ConnectionState.RECONNECTING);
        for (int i = 1; i <= 3; i++) {
            connection.publish(IBusMessageFactory.newFactory().newBuilder("TEST.PERSIST", bytes("message " + i)).build());
        }
        // Each publish during the outage becomes one .msg file, and none of them has reached the
        // queue.
        assertThat(storedMessages()).hasSize(3);
        assertThat(channel.messageCount(queue)).isZero();

        proxy.start();
        // Once the proxy is back, the connection recovers and the store empties as the stored
        // messages are sent.
        awaitTrue(() -> storedMessages().isEmpty());
        List<String> received = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            GetResponse response = channel.basicGet(queue, true);
            assertThat(response).isNotNull();
            received.add(text(response.getBody()));
        }
        // The messages arrive in the order they were published.
        assertThat(received).containsExactly("message 1", "message 2", "message 3");
    }

    @Test
    void messageFileCutShortByAnEarlierRunDoesNotHoldBackLaterMessages() throws Exception {
        ConnectionConfig config = ConnectionConfig.get("local+leftover");
        config.advanced().set("ibus.connection.persist.enable", "true");
        config.advanced().set("ibus.connection.persist.path", tempDir.toString());
        config.advanced().set("ibus.connection.persist.retryInterval", "300");
        // The earlier run stopped while writing its first message.
        Path store = Files.createDirectories(tempDir.resolve("RabbitMQDowntimeStore").resolve("local_leftover"));
        // The name is sequence number 1 padded to 20 digits ("00000000000000000001.msg"), and two
        // bytes are far too short to hold a whole message.
        Files.write(store.resolve(String.format("%020d.msg", 1)), new byte[] {(byte) 0xAC, (byte) 0xED});
        RabbitIBusConnection connection = connect("local+leftover");
        TenantContext.Advanced.setKey(TENANT_A);
        connection.createTenantExchange();
        Channel channel = directConnection().createChannel();
        String queue = channel.queueDeclare().getQueue();
        channel.queueBind(queue, "ibus.topic.tenanta", "TEST.LEFTOVER");

        connection.publish(IBusMessageFactory.newFactory().newBuilder("TEST.LEFTOVER", bytes("later")).build());
        // No .msg file may remain, the cut-short one included, or the later message would be held
        // back.
        awaitTrue(() -> storedMessages().isEmpty());
        awaitTrue(() -> {
            try {
                // BooleanSupplier cannot throw checked exceptions, so the IOException is wrapped.
                return channel.messageCount(queue) == 1;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        // Exactly one message reached the queue, and it is the new one.
        assertThat(text(channel.basicGet(queue, true).getBody())).isEqualTo("later");
    }

    @Test
    void connectionToClusterOfAnotherNameIsClosed() throws Exception {
        // The metrics collector is bound under "RabbitMetricsCollector" for "other" before
        // ConnectionManager.connect builds the connection.
        SimpleMeterRegistry registry = bindMetrics("other");
        // "other" has no '+' and so no base environment; its endpoint and credentials are set here
        // in full.
        ConnectionConfig other = ConnectionConfig.get("other");
        other.endpoint().setUrl(URL);
        other.endpoint().setUsername("esmadmin");
        other.endpoint().setPassword("esmadmin");

        // The broker reports cluster_name=local, which does not match the environment "other", so
        // connect fails with that root cause.
        assertThatThrownBy(() -> ConnectionManager.connect("other")).isInstanceOf(IBusConnectionException.class)
                .getRootCause().hasMessageContaining("cluster_name=local does not match iBus environment=other");
        // The rejected connection stays registered with the manager, in state DISCONNECTED.
        assertThat(ConnectionManager.getConnection("other").getState()).isEqualTo(ConnectionState.DISCONNECTED);
        // The gauge falls back to 0 once the rejected broker connection has been closed.
        awaitTrue(() -> registry.get("rmq.connections").gauge().value() == 0);

        // With the mismatch allowed, the same connect succeeds and the gauge counts one
        // connection.
        other.advanced().set(RabbitConfig.ALLOW_NONMATCHING_CLUSTERNAME, "true");
        connections.add(ConnectionManager.connect("other"));
        assertThat(registry.get("rmq.connections").gauge().value()).isEqualTo(1.0);
    }

    @Test
    void connectionStateReachesHealthCheckAndRabbitMetrics() throws Exception {
        TcpProxy proxy = proxy();
        SimpleMeterRegistry registry = bindMetrics("local+health");
        ConnectionConfig config = ConnectionConfig.get("local+health");
        config.endpoint().setUrl("amqp://localhost:" + proxy.getPort());
        config.advanced().set(RabbitConfig.RECOVERY_INTERVAL, "300");
        IBusConnectionHealthCheck healthCheck = new IBusConnectionHealthCheck("local+health", false);
        // A health check built before the connection exists reports unhealthy.
        assertThat(healthCheck.check().isHealthy()).isFalse();

        RabbitIBusConnection connection = connect("local+health");
        assertThat(healthCheck.check().isHealthy()).isTrue();
        assertThat(registry.get("rmq.connections").gauge().value()).isEqualTo(1.0);
        connection.createTenantExchange();
        // Once createTenantExchange has run, the "requestReply" pool gauge reads one.
        assertThat(registry.get("rmq.pool.size").tag("pool", "requestReply").gauge().value()).isEqualTo(1.0);

        // Cutting the proxy sends the connection to RECONNECTING, turns the health check unhealthy
        // and drops the connection gauge to 0.
        proxy.stop();
        awaitTrue(() -> connection.getState() == ConnectionState.RECONNECTING);
        assertThat(healthCheck.check().isHealthy()).isFalse();
        awaitTrue(() -> registry.get("rmq.connections").gauge().value() == 0);

        // Reopening the proxy on the same port lets recovery reconnect; health and the gauge come
        // back, and the one outage is timed once.
        proxy.start();
        awaitTrue(() -> connection.getState() == ConnectionState.CONNECTED);
        assertThat(healthCheck.check().isHealthy()).isTrue();
        assertThat(registry.get("rmq.connections").gauge().value()).isEqualTo(1.0);
        assertThat(registry.get("rmq.recovery.time").timer().count()).isEqualTo(1);
    }

    private TcpProxy proxy() throws IOException {
        TcpProxy proxy = new TcpProxy(5672);
        resources.add(proxy);
        return proxy;
    }

    /**
     * The cast gives the tests RabbitIBusConnection's own methods, such as createTenantExchange.
     */
    private RabbitIBusConnection connect(String env) throws IBusConnectionException {
        IBusConnection connection = ConnectionManager.connect(env);
        connections.add(connection);
        return (RabbitIBusConnection) connection;
    }

    /**
     * Binds a MicrometerRabbitMetrics backed by a new SimpleMeterRegistry into the environment's
     * ObjectLoader, and returns the registry so the tests can read its gauges and timers.
     */
    private static SimpleMeterRegistry bindMetrics(String env) {
        SimpleMeterRegistry registry = new SimpleMeterRegistry();
        ObjectLoader.init(env).bindToName("RabbitMetricsCollector", new MicrometerRabbitMetrics(registry));
        return registry;
    }

    private static BlockingQueue<IBusMessage> subscribe(RabbitIBusConnection connection, String tenant, String channel)
            throws IBusConnectionException {
        BlockingQueue<IBusMessage> received = new LinkedBlockingQueue<>();
        // setKey returns the previous key, which the finally block restores so the caller's tenant
        // is unchanged even if registration throws.
        String previous = TenantContext.Advanced.setKey(tenant);
        try {
            connection.createTenantExchange();
            MessageSubscriptionManager manager = connection.newMessageManager();
            manager.register(new MessageSubscription.Builder(received::add).addChannels(channel).build());
        } finally {
            TenantContext.Advanced.setKey(previous);
        }
        return received;
    }

    private List<Path> storedMessages() {
        // Walks the whole tempDir tree for .msg files, the downtime store's messages. Files.walk
        // raises UncheckedIOException while streaming if an entry disappears, and the method then
        // walks again from the start.
        try (java.util.stream.Stream<Path> files = Files.walk(tempDir)) {
            return files.filter(f -> f.toString().endsWith(".msg")).collect(java.util.stream.Collectors.toList());
        } catch (java.io.UncheckedIOException e) {
            // a message was sent, and its file deleted, while the folder was read
            return storedMessages();
        } catch (IOException e) {
            // Any other failure to open the walk is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A plain client connection straight to the broker, bypassing the proxy and the iBus layer; it
     * is kept in resources so it is closed after the test.
     */
    private Connection directConnection() throws Exception {
        ConnectionFactory factory = new ConnectionFactory();
        factory.setUri(URL);
        factory.setUsername("esmadmin");
        factory.setPassword("esmadmin");
        Connection connection = factory.newConnection();
        resources.add(connection);
        return connection;
    }

    /**
     * Polls every 50 ms and fails the assertion once 20 s have passed without the condition
     * holding.
     */
    private static void awaitTrue(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condition.getAsBoolean()) {
            assertThat(System.nanoTime()).as("condition met within 20 s").isLessThan(deadline);
            Thread.sleep(50);
        }
    }

    private static byte[] bytes(String text) {
        // UTF-8 in both helpers, so text(bytes(s)) equals s.
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Forwards a local port to the broker; stop() makes the broker unreachable by closing the port
     * and every forwarded connection, start() opens the port again.
     */
    private static final class TcpProxy implements AutoCloseable {
        /**
         * Broker port that each accepted client is forwarded to.
         */
        private final int target;
        /**
         * Chosen once at construction; start() binds this same port again, so the environment's
         * configured URL keeps working.
         */
        private final int port;
        /**
         * Both ends of every forwarded connection, so stop() can close them; copy-on-write because
         * accept threads add while stop() iterates.
         */
        private final List<Socket> sockets = new CopyOnWriteArrayList<>();
        /**
         * Replaced by start() on the test thread; each accept thread holds its own reference to
         * the socket it loops on.
         */
        private volatile ServerSocket server;

        TcpProxy(int target) throws IOException {
            this.target = target;
            // Port 0 lets the system pick a free port, with a backlog of 50, on loopback only.
            this.server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            this.port = server.getLocalPort();
            accept(server);
        }

        int getPort() {
            return port;
        }

        /**
         * Closing the server socket ends its accept loop. Closing every socket makes the pump
         * reads fail, so the broker and the client both see the connection drop.
         */
        void stop() throws IOException {
            server.close();
            for (Socket socket : sockets) {
                socket.close();
            }
            sockets.clear();
        }

        void start() throws IOException {
            // SO_REUSEADDR is set before bind so the port that was just closed can be bound again
            // while old connections linger.
            ServerSocket restarted = new ServerSocket();
            restarted.setReuseAddress(true);
            restarted.bind(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), port));
            server = restarted;
            accept(restarted);
        }

        @Override
        public void close() throws IOException {
            stop();
        }

        /**
         * For each accepted client it opens a socket to the broker and starts two pumps, one per
         * direction.
         */
        private void accept(ServerSocket serverSocket) {
            daemon(() -> {
                while (!serverSocket.isClosed()) {
                    // When the server socket closes, accept throws; daemon() swallows that, which
                    // ends this thread.
                    Socket client = serverSocket.accept();
                    Socket broker = new Socket(InetAddress.getLoopbackAddress(), target);
                    sockets.add(client);
                    sockets.add(broker);
                    daemon(() -> pump(client.getInputStream(), broker.getOutputStream()));
                    daemon(() -> pump(broker.getInputStream(), client.getOutputStream()));
                }
            });
        }

        /**
         * Copies until end of stream, when read returns -1, flushing each chunk so no data sits in
         * a buffer.
         */
        private static void pump(InputStream in, OutputStream out) throws IOException {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) >= 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        }

        /**
         * Daemon threads do not keep the JVM alive, and an IOException from a closed socket ends
         * the task without a trace.
         */
        private static void daemon(IoTask task) {
            Thread thread = new Thread(() -> {
                try {
                    task.run();
                } catch (IOException e) {
                    // the proxy was stopped
                }
            });
            thread.setDaemon(true);
            thread.start();
        }

        /**
         * Lets the lambdas passed to daemon() throw IOException.
         */
        private interface IoTask {
            void run() throws IOException;
        }
    }
}
