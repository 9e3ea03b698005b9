/*
 * Stand-in for the measurement server, the program that collects the checkpoints and timers of the
 * measurement client (com.ixravio.management.measurement). It listens on a local port for the client's connections
 * (TLS with the anonymous cipher suites, so the JVM needs "anon" taken out of
 * jdk.tls.disabledAlgorithms, see anon-tls.security), reads and writes the client's
 * protocol through the client's own message classes, records the checkpoints it receives and the
 * timers they make up, answers the client's requests for the filter rule, the service rule and the
 * minimum supported API version, and can push a new filter or service rule to the connected clients.
 * The client is pointed at it by the setting rtms.connection.addresses="<host> <port>".
 */
package stubs.measurement;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import com.ixravio.management.measurement.Checkpoint;
import com.ixravio.management.measurement.comm.message.InvalidSerializableObject;
import com.ixravio.management.measurement.comm.message.Message;
import com.ixravio.management.measurement.comm.message.MessageFactory;
import com.ixravio.management.measurement.comm.message.MessageType;
import com.ixravio.management.measurement.comm.message.SequenceType;
import com.ixravio.management.measurement.comm.message.UnsupportedDataSource;
import com.ixravio.management.measurement.comm.message.impl.BasicMessage;
import com.ixravio.management.measurement.comm.message.impl.MeasurementRuleBuffer;
import com.ixravio.management.measurement.rule.FilterRule;
import com.ixravio.management.measurement.rule.ServiceRule;
import com.ixravio.management.measurement.rule.impl.BasicServiceRule;
import com.ixravio.management.measurement.rule.impl.FilterRuleNoBlock;
import com.ixravio.management.util.AnonymousSSLUtil;

public class MeasurementServerStandIn implements AutoCloseable {

    /**
     * A timer as the server sees it: the start checkpoint of a Timer and its stop (or fail)
     * checkpoint, from the same process and thread.
     */
    public static final class RecordedTimer {
        public final String projectName;
        public final String className;
        public final String eventName;
        public final boolean failed;
        public final long nanos;

        RecordedTimer(Checkpoint start, Checkpoint end) {
            projectName = end.getProjectName();
            className = end.getClassName();
            eventName = end.getEventName();
            failed = "fail".equals(end.getSubeventName());
            nanos = end.getOffset() - start.getOffset();
        }
    }

    private final SSLServerSocket server;
    private final List<Checkpoint> checkpoints = new CopyOnWriteArrayList<>();
    private final List<RecordedTimer> timers = new CopyOnWriteArrayList<>();
    private final List<Checkpoint> runningTimers = new ArrayList<>();
    private final Set<Client> clients = new CopyOnWriteArraySet<>();
    private volatile byte[] filterRule;
    private volatile byte[] serviceRule;
    private volatile String minimumSupportedApi = "0";

    /**
     * Starts the server on the given address and port (0 for a free port). Until it is given other
     * rules, it hands out the client's own defaults: a filter rule that lets everything through and
     * the basic service rule.
     */
    public MeasurementServerStandIn(InetAddress address, int port) throws IOException {
        filterRule = encode(FilterRuleNoBlock.class, null);
        serviceRule = encode(BasicServiceRule.class, null);
        SSLContext context;
        try {
            context = SSLContext.getInstance("TLS");
            context.init(null, null, null);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        server = (SSLServerSocket) context.getServerSocketFactory().createServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(address, port), 50);
        server.setEnabledCipherSuites(AnonymousSSLUtil.anonymousSuites(server.getSupportedCipherSuites()));
        Thread acceptor = new Thread(this::accept, "measurement-server-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    /**
     * @return the checkpoints received, in order of arrival (timer checkpoints included)
     */
    public List<Checkpoint> checkpoints() {
        return checkpoints;
    }

    /**
     * @return the timers completed by the checkpoints received
     */
    public List<RecordedTimer> timers() {
        return timers;
    }

    /**
     * Waits until a checkpoint with the given event and sub-event names has arrived.
     *
     * @return the checkpoint, or null if none came within the time
     */
    public Checkpoint awaitCheckpoint(String eventName, String subeventName, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        do {
            for (Checkpoint cp : checkpoints) {
                if (eventName.equals(cp.getEventName()) && subeventName.equals(cp.getSubeventName())) {
                    return cp;
                }
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /**
     * @return the number of clients connected now
     */
    public int connectedClients() {
        return clients.size();
    }

    /**
     * Sets the minimum API version that the server supports; clients older than it turn off.
     */
    public void setMinimumSupportedApi(String version) {
        minimumSupportedApi = version;
    }

    /**
     * Makes the rule the filter rule of the server and sends it to the connected clients.
     */
    public void sendFilterRule(FilterRule rule) throws IOException {
        filterRule = encode(rule.getClass(), rule);
        for (Client client : clients) {
            client.send(MessageFactory.getFactory().getFilterDatagram(body(filterRule)));
        }
    }

    /**
     * Makes the rule the service rule of the server and sends it to the connected clients.
     */
    public void sendServiceRule(ServiceRule rule) throws IOException {
        serviceRule = encode(rule.getClass(), rule);
        for (Client client : clients) {
            client.send(MessageFactory.getFactory().getServiceDatagram(body(serviceRule)));
        }
    }

    /**
     * Stops listening and drops the connected clients.
     */
    public void close() throws IOException {
        server.close();
        for (Client client : clients) {
            client.close();
        }
    }

    /**
     * A rule travels as its class file and, when it is given and serializable, its serialized
     * state; without state the client makes a new instance of the class.
     */
    private static byte[] encode(Class<?> ruleClass, Object rule) throws IOException {
        MeasurementRuleBuffer buffer = (MeasurementRuleBuffer) SequenceType.SEQ_RULE.getBuffer();
        try {
            return rule instanceof Serializable
                    ? buffer.serialize(new Class[] {ruleClass}, new Object[] {rule})
                    : buffer.serialize(ruleClass);
        } catch (InvalidSerializableObject e) {
            throw new IOException(e);
        }
    }

    private static Message body(Object body) {
        return new BasicMessage() {
            @Override
            public Object getBody() {
                return body;
            }
        };
    }

    private static Message reply(Message request, Object body) {
        return new BasicMessage(request) {
            @Override
            public Object getBody() {
                return body;
            }
        };
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Client client = new Client((SSLSocket) server.accept());
                clients.add(client);
                Thread reader = new Thread(client::read, "measurement-server-stand-in-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void handle(Client client, Message message) throws IOException {
        MessageFactory factory = MessageFactory.getFactory();
        MessageType type = message.getMessageType();
        if (type.equals(MessageType.MESSAGE_CHECKPOINT_DATAGRAM)) {
            try {
                for (Checkpoint cp : (Checkpoint[]) SequenceType.SEQ_CHECKPOINT.getBuffer().getObject(message.getBody())) {
                    record(cp);
                }
            } catch (UnsupportedDataSource e) {
                throw new IOException(e);
            }
        } else if (type.equals(MessageType.MESSAGE_FILTER_REQUEST)) {
            client.send(factory.getFilterReply(reply(message, filterRule)));
        } else if (type.equals(MessageType.MESSAGE_SERVICE_REQUEST)) {
            client.send(factory.getServiceReply(reply(message, serviceRule)));
        } else if (type.equals(MessageType.MESSAGE_MINIMUM_SUPPORTED_API_REQUEST)) {
            client.send(factory.getMinimumSupportedApiReply(reply(message, minimumSupportedApi)));
        }
    }

    private void record(Checkpoint cp) {
        checkpoints.add(cp);
        String subevent = cp.getSubeventName();
        synchronized (runningTimers) {
            if ("start".equals(subevent)) {
                runningTimers.add(cp);
            } else if ("stop".equals(subevent) || "fail".equals(subevent)) {
                for (Checkpoint start : runningTimers) {
                    if (sameTimer(start, cp)) {
                        runningTimers.remove(start);
                        timers.add(new RecordedTimer(start, cp));
                        break;
                    }
                }
            }
        }
    }

    private static boolean sameTimer(Checkpoint a, Checkpoint b) {
        return a.getProjectName().equals(b.getProjectName()) && a.getClassName().equals(b.getClassName())
                && a.getEventName().equals(b.getEventName()) && a.getPid().equals(b.getPid())
                && a.getTid().equals(b.getTid());
    }

    private final class Client {
        private final SSLSocket socket;
        private final OutputStream out;
        private final DataInputStream in;

        Client(SSLSocket socket) throws IOException {
            this.socket = socket;
            out = socket.getOutputStream();
            in = new DataInputStream(socket.getInputStream());
        }

        void read() {
            try {
                while (true) {
                    handle(this, MessageFactory.getFactory().getMessage(in));
                }
            } catch (UnsupportedDataSource | IOException e) {
                close();
            }
        }

        synchronized void send(Message message) throws IOException {
            try {
                out.write(SequenceType.SEQ_MESSAGE.getBuffer().serialize(message));
                out.flush();
            } catch (InvalidSerializableObject e) {
                throw new IOException(e);
            }
        }

        void close() {
            clients.remove(this);
            try {
                socket.close();
            } catch (IOException e) {
                // closing anyway
            }
        }
    }
}
