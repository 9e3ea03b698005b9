/*
 * Tests the client API over a COMPATIBILITY connection against a RabbitMQ broker on localhost. It
 * covers connecting, request and response calls in XML and SRV encodings, publish and subscribe,
 * storing data while the bus is down, file transfer, the bus file system and the bus directory.
 * Most tests share the environment ENV; configure sets the broker endpoint once before any test,
 * and disconnect removes the connection after each test. Other environments ("local+downtime",
 * "local+directory") are disconnected by their own tests. Results that arrive asynchronously are
 * collected in blocking queues and read with poll timeouts, so a missing message shows up as null
 * instead of a hang.
 */
package com.ixravio.edc.framework.client.compat;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.ixravio.careaware.datamodel.configuration.ConfigurationType;
import com.ixravio.careaware.datamodel.configuration.context.ConfigurationTypeContext;
import com.ixravio.careaware.datamodel.configuration.context.schema.ConfigurationSchema;
import com.ixravio.careaware.ibus.connection.ConnectionConfig;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.directory.rabbit.RabbitIBusDirectory;
import com.ixravio.careaware.services.serviceproxy.configuration.ConfigurationServiceProxy;
import com.ixravio.edc.framework.client.EDCContextManager;
import com.ixravio.edc.framework.client.connection.BusConnectionException;
import com.ixravio.edc.framework.client.connection.BusConnectionManager;
import com.ixravio.edc.framework.client.connection.BusConnectionParameter;
import com.ixravio.edc.framework.client.connection.ConnectionClient;
import com.ixravio.edc.framework.client.connection.event.ConnectionStatusEvent;
import com.ixravio.edc.framework.client.directory.BusDirectoryEntry;
import com.ixravio.edc.framework.client.directory.MutableBusDirectory;
import com.ixravio.edc.framework.client.filesystem.BusFile;
import com.ixravio.edc.framework.client.filesystem.BusFileSystem;
import com.ixravio.edc.framework.client.filesystem.BusFileSystemException;
import com.ixravio.edc.framework.client.messaging.AbstractIBusMessageConsumer;
import com.ixravio.edc.framework.client.messaging.BusDelegate;
import com.ixravio.edc.framework.client.messaging.ftransfer.FileRequest;
import com.ixravio.edc.framework.client.messaging.ftransfer.FileRequestListener;
import com.ixravio.edc.framework.client.messaging.ftransfer.FileStatusListener;
import com.ixravio.edc.framework.client.messaging.ftransfer.FileTransfer;
import com.ixravio.edc.framework.client.messaging.ftransfer.FileTransferException;
import com.ixravio.edc.framework.client.service.AbstractBusServiceHandler;
import com.ixravio.edc.framework.client.service.BusService;
import com.ixravio.edc.framework.client.service.BusServiceException;
import com.ixravio.edc.framework.client.service.BusServiceStatus;
import com.ixravio.edc.framework.client.service.BusServiceTranslator;
import com.ixravio.edc.framework.client.service.TransactionTranslators;
import com.ixravio.edc.framework.client.service.srv.AbstractSRVBusServiceTranslator;
import com.ixravio.edc.framework.client.service.xml.AbstractXMLBusServiceTranslator;
import com.ixravio.system.enterprise.data.Instance;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.configuration.ConfigurationServiceStandIn;

/**
 * The jobs of the client API over the COMPATIBILITY connection type, against the RabbitMQ broker of
 * this machine (user esmadmin, cluster name "local", see .ci/services).
 */
class CompatibilityBusConnectionTest {

    /**
     * The environment that most tests connect to and that disconnect tears down after each test.
     */
    static final String ENV = "local+client";

    @BeforeAll
    static void configure() {
        // The broker endpoint and login are set once, before the first connect.
        ConnectionConfig local = ConnectionConfig.get("local");
        local.endpoint().setUrl("amqp://localhost:5672");
        local.endpoint().setUsername("esmadmin");
        local.endpoint().setPassword("esmadmin");
        System.setProperty("ibus.connection.rabbitmq.declareTenantExchanges", "true");
    }

    @AfterEach
    void disconnect() throws Exception {
        // A test that has already disconnected, or never connected, makes this throw; that is
        // ignored.
        try {
            ConnectionClient.disconnect(ENV);
        } catch (BusConnectionException e) {
            // not connected
        }
    }

    @Test
    void connectsAndDisconnectsAnEnvironmentAndRefusesAMissingOne() throws Exception {
        ConnectionClient.connect(ENV);
        BusConnectionManager manager = ConnectionClient.getConnectionManager(ENV);
        List<Long> events = new CopyOnWriteArrayList<>();
        // The listener is added after connect, so the only event it can see is the close below.
        manager.addConnectionStatusLister(event -> events.add(event.getEventType()));
        assertThat(manager.getConnection()).isInstanceOf(CompatibilityBusConnection.class);
        // The long event constant is cast to int because getConnectionStatus returns an int.
        assertThat(manager.getConnection().getConnectionStatus()).isEqualTo((int) ConnectionStatusEvent.CON_EVENT_CONNECTION_ESTABLISHED);

        ConnectionClient.disconnect(ENV);
        assertThat(events).containsExactly(ConnectionStatusEvent.CON_EVENT_CONNECTION_CLOSED);
        // Once disconnected, the environment has no manager, and the error carries code 14.
        assertThatThrownBy(() -> ConnectionClient.getConnectionManager(ENV)).isInstanceOf(BusConnectionException.class)
                .hasMessage("There is no connection to environment " + ENV + ".")
                .extracting(e -> ((BusConnectionException) e).getErrorCode()).isEqualTo(14L);
        // An empty environment name is refused before any connection attempt.
        assertThatThrownBy(() -> ConnectionClient.connect("")).isInstanceOf(BusConnectionException.class)
                .hasMessage("The environment name is missing.");
    }

    @Test
    void registeredRequestHandlerAnswersXmlAndSrvRequests() throws Exception {
        ConnectionClient.connect(ENV);
        // One transaction name with two encodings; each translator class serves both the request
        // and the response side.
        TransactionTranslators echo = new TransactionTranslators("TEST.CLIENT.ECHO");
        echo.addTranslator("ENCODING_XML", EchoXml.class, EchoXml.class);
        echo.addTranslator("ENCODING_SRV3", EchoSrv.class, EchoSrv.class);
        // The handler answers every request with "echo " and the unmarshalled payload, whatever
        // the encoding.
        AbstractBusServiceHandler handler = new AbstractBusServiceHandler(ENV) {
            @Override
            public Object onHandleRequest(String _transactionName, Object _data, BusServiceStatus _status, Map<String, ?> _customParams) {
                return "echo " + _data;
            }
        };
        handler.registerTransactions(Collections.singletonList(echo));

        assertThat(call(new EchoXml(), "hello", 5000)).isEqualTo("echo hello");
        assertThat(call(new EchoSrv(), "hallo", 5000)).isEqualTo("echo hallo");

        // After deregistration no handler answers, so the call with a 1000 ms timeout fails with a
        // message that names the transaction.
        handler.deregisterTransactions();
        assertThatThrownBy(() -> call(new EchoXml(), "hello", 1000)).isInstanceOf(BusServiceException.class)
                .hasMessageContaining("TEST.CLIENT.ECHO");
    }

    /**
     * The same translator instance is passed in both translator positions, so it marshals the
     * request and unmarshals the answer; timeout is in the unit of getBusServiceCaller.
     */
    private static Object call(BusServiceTranslator translator, String text, int timeout) throws BusServiceException {
        translator.setServicePayload(text);
        return BusService.getBusServiceCaller(ENV, "TEST.CLIENT.ECHO", BusDelegate.BINDING_BUS_HOST_RR, null, timeout, null, translator,
                translator).call();
    }

    @Test
    void consumerReceivesWhatIsPublishedOnItsChannel() throws Exception {
        ConnectionClient.connect(ENV);
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        BusDelegate delegate = new BusDelegate(ENV);
        // Binary payloads are discarded; text payloads are recorded as channel:data:P_ID.
        delegate.registerPSConsumer(new AbstractIBusMessageConsumer("TEST.CLIENT.PS") {
            @Override
            public int onDataReceived(String _channel, byte[] _data, Map<String, ?> _customParams) {
                return PROCESS_FAIL_DISCARD;
            }

            @Override
            public int onDataReceived(String _channel, String _data, Map<String, ?> _customParams) {
                received.add(_channel + ":" + _data + ":" + _customParams.get("P_ID"));
                return PROCESS_SUCCESSFUL;
            }
        });

        // The message to another channel is published first, so the 500 ms poll below also shows
        // it was never delivered.
        delegate.publishData("TEST.CLIENT.OTHER", "not for it", null);
        delegate.publishData("TEST.CLIENT.PS", "hello", Collections.singletonMap("P_ID", "4711"));

        assertThat(received.poll(10, TimeUnit.SECONDS)).isEqualTo("TEST.CLIENT.PS:hello:4711");
        assertThat(received.poll(500, TimeUnit.MILLISECONDS)).isNull();
    }

    @Test
    void consumerRegisteredTwiceGetsEachMessageOnceAndLeavesWithOneDeregistration() throws Exception {
        ConnectionClient.connect(ENV);
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        BusDelegate delegate = new BusDelegate(ENV);
        AbstractIBusMessageConsumer consumer = queueingText("TEST.CLIENT.TWICE", received);
        // Registering the same consumer twice must not subscribe it twice: one publish gives one
        // delivery, and one deregistration stops all delivery.
        delegate.registerPSConsumer(consumer);
        delegate.registerPSConsumer(consumer);

        delegate.publishData("TEST.CLIENT.TWICE", "once", null);
        assertThat(received.poll(10, TimeUnit.SECONDS)).isEqualTo("once");
        assertThat(received.poll(500, TimeUnit.MILLISECONDS)).isNull();

        delegate.deregisterPSConsumer(consumer);
        delegate.publishData("TEST.CLIENT.TWICE", "after", null);
        assertThat(received.poll(1, TimeUnit.SECONDS)).isNull();
    }

    @Test
    void downtimeSupportOfAReachableBusReportsUptime() throws Exception {
        // A reachable bus connects at once, so the call returns true and the empty callback is
        // never needed.
        assertThat(ConnectionClient.connectWithDowntimeSupport(ENV, () -> { })).isTrue();
        assertThat(ConnectionClient.isInDowntime(ENV)).isFalse();
    }

    @Test
    void dataPublishedInDowntimeIsStoredAndForwardedOnceTheBusIsBack(@TempDir Path dir) throws Exception {
        String downEnv = "local+downtime";
        // Port 1 has no broker, so this environment starts out down.
        ConnectionConfig.get(downEnv).endpoint().setUrl("amqp://localhost:1");
        // Data published while the environment is down is persisted under the temp directory.
        ConnectionClient.setConnectionParameter(downEnv,
                new BusConnectionParameter(BusConnectionParameter.BUSCON_PARAM_CLIENT_PERSIST_LOC, dir.toString()));
        CountDownLatch up = new CountDownLatch(1);
        // The connection fails, so the call returns false and the environment is put into
        // downtime; up counts down when it comes back.
        assertThat(ConnectionClient.connectWithDowntimeSupport(downEnv, up::countDown)).isFalse();
        assertThat(ConnectionClient.isInDowntime(downEnv)).isTrue();
        // Published while down, the data is stored instead of sent.
        new BusDelegate(downEnv).publishData("TEST.CLIENT.DOWNTIME", "sent while down", null);

        // The consumer is registered on the working environment before the down environment's URL
        // is pointed at the real broker, so the forwarded message has a receiver.
        ConnectionClient.connect(ENV);
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        new BusDelegate(ENV).registerPSConsumer(queueingText("TEST.CLIENT.DOWNTIME", received));
        // The next reconnect attempt of the down environment now reaches the broker.
        ConnectionConfig.get(downEnv).endpoint().setUrl("amqp://localhost:5672");

        // The wait is 30 seconds because forwarding depends on when the reconnect attempt runs.
        assertThat(received.poll(30, TimeUnit.SECONDS)).isEqualTo("sent while down");
        assertThat(up.await(5, TimeUnit.SECONDS)).isTrue();
        assertThat(ConnectionClient.isInDowntime(downEnv)).isFalse();
        // disconnect only tears down ENV, so this environment is disconnected here.
        ConnectionClient.disconnect(downEnv);
    }

    @Test
    void requestedFileIsTransferred(@TempDir Path dir) throws Exception {
        Path served = Files.createDirectories(dir.resolve("served"));
        Files.write(served.resolve("report.txt"), "the report".getBytes(StandardCharsets.UTF_8));
        FileTransfer transfer = new BusDelegate(ENV).getFileTransfer();
        // A non-durable listener with an empty subscription name that serves requests arriving on
        // "TEST.CLIENT.FILES".
        transfer.registerFileRequestListener(new FileRequestListener() {
            @Override
            public boolean isDurable() {
                return false;
            }

            @Override
            public String getSubscriptionName() {
                return "";
            }

            @Override
            public String getRequestChannel() {
                return "TEST.CLIENT.FILES";
            }

            @Override
            public File onFileRequested(FileRequest _request) {
                // getName keeps only the last path segment, so a request for ".../report.txt"
                // resolves to served/report.txt, and no directory part of the request reaches
                // beyond served.
                return served.resolve(new File(_request.getFileName()).getName()).toFile();
            }
        });
        BlockingQueue<String> completed = new LinkedBlockingQueue<>();
        // Completion and error are both queued, so a failure shows up as an unexpected string
        // instead of a timeout; progress updates are ignored.
        transfer.addFileStatusListener(new FileStatusListener() {
            @Override
            public void onComplete(String _requestId, File _file, boolean _fullyQualified) {
                completed.add(_requestId + ":" + _file);
            }

            @Override
            public void onError(String _requestId, File _file, boolean _fullyQualified, FileTransferException _ex) {
                completed.add(_requestId + ": failed " + _ex.getMessage());
            }

            @Override
            public void onUpdate(String _requestId, File _file, boolean _fullyQualified, long _done, long _total) {
            }
        });

        File copy = dir.resolve("report.txt").toFile();
        // The request asks for copy's full path, and requestFile returns the request's own id,
        // "r1".
        String id = transfer.requestFile(new FileRequest("r1", copy.getPath(), true, ""), "TEST.CLIENT.FILES", true);

        // Completion reports the request id and the destination file, which now holds the served
        // text.
        assertThat(completed.poll(10, TimeUnit.SECONDS)).isEqualTo("r1:" + copy);
        assertThat(id).isEqualTo("r1");
        assertThat(new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8)).isEqualTo("the report");
    }

    @Test
    void busFileSystemKeepsItsFilesBelowItsRoot(@TempDir Path dir) throws Exception {
        // The root must be set before getBusFileSystem so that bus paths map into the temp
        // directory.
        ConnectionClient.setConnectionParameter(ENV,
                new BusConnectionParameter(BusConnectionParameter.BUSCON_PARAM_FILE_SYSTEM_ROOT_LOC, dir.toString()));
        BusDelegate delegate = new BusDelegate(ENV);
        BusFileSystem files = delegate.getBusFileSystem();
        byte[] content = "line 1\nline 2\n".getBytes(StandardCharsets.UTF_8);

        assertThat(files.createDirectory("/reports")).isTrue();
        files.uploadFile(new BusFile("/reports/day.txt"), new ByteArrayInputStream(content), 7, false);

        assertThat(files.listDirectories("/")).containsExactly("reports");
        assertThat(files.listFileNames("/reports")).containsExactly("day.txt");
        assertThat(files.getFile("/reports", "day.txt").getSize()).isEqualTo(7);
        assertThat(Files.readAllLines(dir.resolve("reports/day.txt"))).containsExactly("line 1");
        // "/reports/../.." resolves above the root and is refused.
        assertThatThrownBy(() -> files.getFile("/reports/../..", "etc")).isInstanceOf(BusFileSystemException.class);
        // true deletes the directory together with day.txt.
        assertThat(files.deleteDirectory("/reports", true)).isTrue();
        delegate.closeBusFileSystem();
    }

    @Test
    void directoryEntryIsPutAndGot() throws Exception {
        Thread standIn = new Thread(() -> {
            try {
                ConfigurationServiceStandIn.main(new String[] {"local+directory"});
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, "configuration-service-stand-in");
        standIn.setDaemon(true);
        standIn.start();
        // the stand-in serves once its request listener conduit is registered
        for (int i = 0; i < 200 && EDCContextManager.getContext("local+directory", EDCContextManager.CONTEXT_REQUEST_HANDLER_CONDUITS) == null; i++) {
            Thread.sleep(100);
        }
        // the deployed ConfigurationService holds the bus directory's type, a "context" type
        ConfigurationType type = new ConfigurationType(RabbitIBusDirectory.BUS_DIR_TYPE_ID);
        type.put(ConfigurationType.IMPLEMENTATION_TYPE, "context");
        ObjectLoader.init("local+directory").get(ConfigurationServiceProxy.class)
                .saveType(new ConfigurationTypeContext(type, new ConfigurationSchema()));
        MutableBusDirectory directory = new BusDelegate("local+directory").getBusDirectory();

        // The path is created before an entry is added to it.
        directory.createPath("/test/client");
        directory.createEntry("/test/client", new BusDirectoryEntry("broker", "amqp://localhost:5672"));

        assertThat(directory.lookup("/test/client", "broker")).isEqualTo("amqp://localhost:5672");
        // Looking up by path alone returns the entries, here only "broker".
        assertThat(directory.lookup("/test/client")).extracting(BusDirectoryEntry::getName).containsExactly("broker");
        // false asks for the direct children of "/test", which is only "client".
        assertThat(directory.getSubDirectories("/test", false)).containsExactly("client");
        // the stand-in stops serving: its conduit and transactions leave the bus
        ConnectionClient.disconnect("local+directory");
    }

    /**
     * XML translator of the echo transaction: the payload is a text.
     */
    public static class EchoXml extends AbstractXMLBusServiceTranslator {
        @Override
        public String marshall(Object _obj) {
            // Wraps the payload as the text of an Echo element.
            return "<Echo>" + _obj + "</Echo>";
        }

        @Override
        public void onValueParsed(String _name, String _value) {
            // Called for each parsed value; only the Echo element becomes the result, and other
            // names are ignored.
            if (_name.equals("Echo")) {
                setDeserializedObject(_value);
            }
        }
    }

    /** A consumer of the channel that puts each text it gets into received. */
    private static AbstractIBusMessageConsumer queueingText(String channel, BlockingQueue<String> received) {
        // Binary payloads are discarded so that only text reaches the queue.
        return new AbstractIBusMessageConsumer(channel) {
            @Override
            public int onDataReceived(String _channel, byte[] _data, Map<String, ?> _customParams) {
                return PROCESS_FAIL_DISCARD;
            }

            @Override
            public int onDataReceived(String _channel, String _data, Map<String, ?> _customParams) {
                received.add(_data);
                return PROCESS_SUCCESSFUL;
            }
        };
    }

    /**
     * SRV translator of the echo transaction (struct Echo of Echo.csa).
     */
    public static class EchoSrv extends AbstractSRVBusServiceTranslator {
        @Override
        protected String getCSAResourceName() {
            // The struct definition is read from this classpath resource; its "text" field carries
            // the payload in both directions.
            return "com/ixravio/edc/framework/client/compat/Echo.csa";
        }

        @Override
        protected String getMarshalledStructName() {
            return "Echo";
        }

        @Override
        public Object unmarshall(Instance _inst) {
            return _inst.getString("text");
        }

        @Override
        public void marshall(Object _obj, Instance _inst) {
            _inst.setString("text", (String) _obj);
        }
    }
}
