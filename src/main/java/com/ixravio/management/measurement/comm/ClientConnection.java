/*
 * Connects to the Measurement Server and exchanges messages with it. `connect` opens a plain TCP
 * socket with a timeout, wraps it in SSL and hands it to `setSocket`, which runs the handshake,
 * opens data streams and schedules a background reader. The reader turns incoming bytes into
 * `Message` objects through `MessageFactory` and passes each one to `updateListeners`. `write`
 * serializes outgoing messages and can only succeed once a connection is up. Socket and stream
 * fields are guarded by the instance lock, and the listener map is guarded by its own lock, so
 * dispatch and registration never overlap.
 */
package com.ixravio.management.measurement.comm;

import com.ixravio.management.logging.ManagementLogger;
import com.ixravio.management.measurement.comm.message.InvalidSerializableObject;
import com.ixravio.management.measurement.comm.message.Message;
import com.ixravio.management.measurement.comm.message.MessageFactory;
import com.ixravio.management.measurement.comm.message.MessageFilter;
import com.ixravio.management.measurement.comm.message.MessageListener;
import com.ixravio.management.measurement.comm.message.MessageType;
import com.ixravio.management.measurement.comm.message.SequenceType;
import com.ixravio.management.measurement.comm.message.UnsupportedDataSource;
import com.ixravio.management.util.AnonymousSSLUtil;
import com.ixravio.management.util.JREUtil;
import com.ixravio.management.util.Scheduler;
import com.ixravio.management.util.TypedMultimap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLSocket;

/**
 * An implementation of {@link MeasurementConnection} to communicate with the
 * Measurement Server.
 * 
 * @see MeasurementConnection
 */
public class ClientConnection implements MeasurementConnection {
    // The logger
    protected static final Logger logger = ManagementLogger.getLogger("com.ixravio.management.measurement.comm");

    /**
     * Only `setSocket` replaces this field, and `isConnected` reads it to decide whether writes
     * are allowed.
     */
    private SSLSocket socket = null;

    private DataOutputStream outputStream = null;

    private DataInputStream inputStream = null;


    /**
     * Listeners are keyed by the message type from their filter. The `MESSAGE_UNKNOWN` key holds
     * wildcard listeners, which are offered every message.
     */
    private TypedMultimap<MessageType, MessageListener> listenerMap = new TypedMultimap<MessageType, MessageListener>();

    public void write(Message message) throws CommunicationException {
        synchronized (this) {
            logger.entering(ClientConnection.class.getName(), "write");

            // A null, unconnected or closed socket fails here before any serialization is done.
            if (!isConnected()) {
                String error = "No such connection exists to the server.";
                logger.log(Level.FINE, error);
                throw new CommunicationException(logger, error);
            }

            try {
                // A message that cannot be serialized leads to the `InvalidSerializableObject`
                // branch, and it reaches the caller as a `CommunicationException`.
                byte[] data = SequenceType.SEQ_MESSAGE.getBuffer().serialize(message);

                outputStream.write(data);
                outputStream.flush();
            } catch (IOException e) {
                String reason = "Unable to transmit buffered data.";
                logger.log(Level.INFO, reason, e);
                throw new CommunicationException(logger, reason, e);
            } catch (InvalidSerializableObject e) {
                logger.logp(Level.FINE, ClientConnection.class.getName(), "writeBuffer", "Invalid data", e);
                throw new CommunicationException(logger, e);
            } finally {
                logger.exiting(ClientConnection.class.getName(), "write");
            }
        }
    }

    public boolean isConnected() {
        synchronized (this) {
            return socket != null && socket.isConnected() && !socket.isClosed();
        }
    }

    private void setSocket(SSLSocket socket) throws IOException {
        synchronized (this) {
            logger.entering(ClientConnection.class.getName(), "setSocket");

            // Make sure the previous socket is cleaned up.
            internalShutdown();

            // By this point `internalShutdown` has closed any previous socket, so at most one
            // socket is live per instance.
            this.socket = socket;

            try {
                this.socket.startHandshake();

                // In J2EE the one-second read timeout makes a blocked read end with
                // `SocketTimeoutException`. The reader then reschedules itself instead of staying
                // in one run.
                if (JREUtil.isJ2EE())
                    this.socket.setSoTimeout(1000);

                outputStream = new DataOutputStream(socket.getOutputStream());
                inputStream = new DataInputStream(socket.getInputStream());

                // The reader captures this stream and socket in finals, so it keeps using the
                // connection it was started for even if a later `setSocket` replaces the fields.
                final DataInputStream in = inputStream;
                final SSLSocket sock = this.socket;

                Scheduler.schedule(new Runnable() {
                    public void run() {
                        boolean reschedule = true;
                        // Each parsed message is dispatched and the loop reads again. Only an
                        // `UnsupportedDataSource` failure can leave the loop, and the failure's
                        // cause decides how.
                        while (true) {
                            try {
                                logger.logp(Level.FINER, ClientConnection.class.getName(), "setSocket",
                                        "Preparing to retrieve message from input stream");

                                Message trans = MessageFactory.getFactory().getMessage(in);

                                if (logger.isLoggable(Level.FINER)) {
                                    StringBuffer buf = new StringBuffer("Update Listeners : ");
                                    buf.append(trans.getMessageType());
                                    logger.logp(Level.FINER, ClientConnection.class.getName(), "setSocket",
                                            buf.toString());
                                }

                                updateListeners(trans);
                            } catch (UnsupportedDataSource e) {
                                Throwable t = e.getCause();

                                // Three outcomes follow. A J2EE timeout skips shutdown and
                                // reschedules. Any other `IOException` cause shuts down and ends
                                // the reader. Any other cause continues reading on the same
                                // thread.
                                boolean timeoutInsideofJ2EE = t instanceof SocketTimeoutException && JREUtil.isJ2EE();

                                if (!timeoutInsideofJ2EE) {
                                    if (t instanceof IOException) {
                                        logger.log(Level.FINE, "Connection has possibly been reset.\nShutting down.");
                                        reschedule = false;
                                        synchronized (ClientConnection.this) {
                                            // The socket is closed only if it is still the current
                                            // one, so a stale reader cannot close a socket set by
                                            // a later connect.
                                            if (ClientConnection.this.socket == sock) {
                                                internalShutdown();
                                            }
                                        }
                                    } else {
                                        continue;
                                    }
                                }

                                if (JREUtil.isJ2EE() && reschedule) {
                                    // The listening thread should start back up
                                    // again.
                                    logger.logp(Level.FINER, ClientConnection.class.getName(), "setSocket", "Rescheduling listening thread within J2EE env");
                                    // The same runnable is queued again with zero delay, and the
                                    // `break` below ends this run. Each timeout therefore hands
                                    // reading to a fresh scheduled run.
                                    Scheduler.schedule(this, 0L);
                                }
                                break;
                            }
                        }
                    }
                }, 0L);
            } catch (IOException e) {
                // Do a little clean up.
                internalShutdown();
                // The socket is closed before rethrowing, so `isConnected` reports false even
                // though the stream fields may already be set.
                throw e;
            } finally {
                logger.exiting(ClientConnection.class.getName(), "setSocket");
            }
        }
    }

    public void shutdown() {
        synchronized (this) {
            internalShutdown();
        }
    }

    private void internalShutdown() {
        try {
            // Only the socket is closed. The streams stay assigned, and `isConnected` relies on
            // `isClosed` to reject later writes.
            if (socket != null && !socket.isClosed()) {
                socket.close();
            }
        } catch (IOException e) {
            logger.log(Level.FINE, "Issues terminating communication.", e);
        }
    }

    public void registerMessageListener(MessageListener listener) {
        synchronized (listenerMap) {
            MessageFilter filter = listener.getFilter();

            // This signifies a total wildcard
            MessageType type = filter.getMessageFilter() == null ? MessageType.MESSAGE_UNKNOWN : filter
                    .getMessageFilter();

            // A filter with no message type is stored under the wildcard key `MESSAGE_UNKNOWN`.
            listenerMap.put(type, listener);
        }
    }

    public void unregisterMessageListener(MessageListener listener) {
        synchronized (listenerMap) {
            MessageFilter filter = listener.getFilter();

            // This signifies a total wildcard
            MessageType type = filter.getMessageFilter() == null ? MessageType.MESSAGE_UNKNOWN : filter
                    .getMessageFilter();

            // The key is recomputed from the filter at removal time, so the filter must report the
            // same type it had at registration for the listener to be found.
            listenerMap.remove(type, listener);
        }
    }

    private void updateListeners(Message tran) {
        synchronized (listenerMap) {
            // First pass: listeners registered for exactly this type, each further screened by its
            // own filter's `matches`.
            Set<MessageListener> listenerSet = listenerMap.get(tran.getMessageType());

            if (listenerSet != null) {
                Iterator<MessageListener> it = listenerSet.iterator();

                while (it.hasNext()) {
                    MessageListener listener = it.next();

                    if (listener.getFilter().matches(tran)) {
                        listener.receiveMessage(tran);
                    }
                }
            }

            // Wildcard listeners also receive typed messages. For a `MESSAGE_UNKNOWN` message the
            // first pass already used the wildcard set, so this check prevents delivering it
            // twice. Callbacks run while the map lock is held, so registration waits until
            // dispatch finishes.
            if (tran.getMessageType() != MessageType.MESSAGE_UNKNOWN) {
                Set<MessageListener> wildcardSet = listenerMap.get(MessageType.MESSAGE_UNKNOWN);

                if (wildcardSet != null) {
                    for (MessageListener listener : wildcardSet) {
                        if (listener.getFilter().matches(tran)) {
                            listener.receiveMessage(tran);
                        }
                    }
                }
            }
        }
    }

    public void connect(String host, int port, int timeOut) throws IOException {
        // The timeout is passed to `Socket.connect` in milliseconds. A timeout is logged with host
        // and port and then rethrown.
        Socket sock = new Socket();
        InetSocketAddress sockAddr = new InetSocketAddress(host, port);
        try {
            sock.connect(sockAddr, timeOut);
        } catch (SocketTimeoutException e) {
            logger.logp(Level.FINE, getClass().getName(), "connect", "Timeout occurred connecting to ip:port (" + host + ':' + port + ")");
            throw e;
        }

        SSLSocket sslSock;
        try {
            // If wrapping fails, the raw socket is closed so it is not left open before the
            // exception propagates.
            sslSock = AnonymousSSLUtil.createSocket(sock, host, port, true);
        } catch (IOException e) {
            try {
                sock.close();
            } catch (IOException e1) {
                // Ignore
            }
            throw e;
        }

        // The handshake and the reader start here. If `setSocket` throws, it has already closed
        // the SSL socket.
        setSocket(sslSock);
        logger.logp(Level.FINE, getClass().getName(), "connect", "Connected to ip:port (" + host + ':' + port + ")");
    }
}
