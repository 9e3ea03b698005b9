/*
 * Carries file requests over IBus request/reply. requestFile builds an IBus request whose
 * properties hold the request id, file name, qualification flag and transfer channel. It invokes
 * the request asynchronously and reports the reply to every registered status listener. On the
 * answering side, each registered FileRequestListener gets a ListenerHandler subscribed to its
 * request channel. The handler rebuilds the FileRequest from those same properties and replies
 * with the file the listener returns. Handlers are kept per listener in a concurrent map so
 * deregistration can find them, and each operation fetches its connection anew from the
 * environment given to setEnv.
 */
package com.ixravio.edc.framework.client.compat;

import com.ixravio.careaware.ibus.connection.ConnectionManager;
import com.ixravio.careaware.ibus.connection.IBusConnection;
import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.connection.reply.IBusReply;
import com.ixravio.careaware.ibus.connection.reply.IBusReplyFactory;
import com.ixravio.careaware.ibus.connection.request.IBusRequest;
import com.ixravio.careaware.ibus.connection.request.RequestHandler;
import com.ixravio.careaware.ibus.connection.request.RequestSubscription;
import com.ixravio.careaware.ibus.connection.request.RequestSubscriptionManager;
import com.ixravio.edc.framework.client.messaging.ftransfer.FileRequest;
import com.ixravio.edc.framework.client.messaging.ftransfer.FileRequestListener;
import com.ixravio.edc.framework.client.messaging.ftransfer.FileStatusListener;
import com.ixravio.edc.framework.client.messaging.ftransfer.FileTransfer;
import com.ixravio.edc.framework.client.messaging.ftransfer.FileTransferException;
import com.ixravio.edc.framework.client.utils.EnvironmentUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The file transfer of the COMPATIBILITY connection type, over the file transfer of IBus requests:
 * a file request is an IBus request on the request channel of a {@link FileRequestListener}, whose
 * reply carries the file that the listener returns; the file is written to the file name of the
 * request on the requesting side (relative names below the working directory). The status
 * listeners learn of the outcome.
 */
@Deprecated
public class CompatibilityFileTransfer implements FileTransfer {

    /**
     * The transaction name and property keys are written by requestFile and read back by
     * ListenerHandler, so both sides must use the same names.
     */
    static final String FILE_TRANSACTION = "FILE_REQUEST";
    static final String REQUEST_ID = "FILE_REQUEST_ID";
    static final String FILE_NAME = "FILE_REQUEST_FILE_NAME";
    static final String FULLY_QUALIFIED = "FILE_REQUEST_FULLY_QUALIFIED";
    static final String TRANSFER_CHANNEL = "FILE_REQUEST_TRANSFER_CHANNEL";

    /**
     * Read by connection() on every call, so a later setEnv affects only operations that start
     * afterwards.
     */
    private volatile String m_env;

    /**
     * Copy-on-write so reply callbacks can iterate while listeners are added or removed on other
     * threads.
     */
    private final List<FileStatusListener> m_statusListeners = new CopyOnWriteArrayList<FileStatusListener>();

    private final Map<FileRequestListener, ListenerHandler> m_requestListeners = new ConcurrentHashMap<FileRequestListener, ListenerHandler>();

    @Override
    public void setEnv(String _env) throws FileTransferException {
        m_env = _env;
    }

    @Override
    public String getEnv() {
        return m_env;
    }

    @Override
    public void registerFileRequestListener(FileRequestListener _listener) throws FileTransferException {
        String subscription = _listener.getSubscriptionName();
        // A non-empty subscription name selects a shared subscription; null or empty means a
        // private one.
        boolean shared = subscription != null && subscription.length() > 0;
        ListenerHandler handler = new ListenerHandler(_listener);
        try {
            // The manager is stored on the handler before registering so that deregistration can
            // reach it later through the map.
            handler.m_manager = connection().newRequestManager()
                    .mode(CompatibilityBusConnection.mode(shared, _listener.isDurable(), subscription));
            handler.m_manager.register(new RequestSubscription.Builder(handler)
                    .channels(Collections.singleton(_listener.getRequestChannel())).build());
        } catch (IBusConnectionException e) {
            throw new FileTransferException(CompatibilityBusConnection.resource(".error.subscribe", _listener.getRequestChannel(),
                    e.getMessage()), e);
        }
        // Put only after the subscription succeeded, so a failed registration leaves no handler
        // behind. Registering the same listener again replaces its map entry with the new handler.
        m_requestListeners.put(_listener, handler);
    }

    @Override
    public void deregisterFileRequestListener(FileRequestListener _listener) throws FileTransferException {
        // Removing first makes a repeated deregistration of the same listener do nothing. If the
        // IBus deregistration then fails, the handler is already gone from the map.
        ListenerHandler handler = m_requestListeners.remove(_listener);
        if (handler != null) {
            try {
                handler.m_manager.deregisterHandler(handler);
            } catch (IBusConnectionException e) {
                throw new FileTransferException(CompatibilityBusConnection.resource(".error.unsubscribe", _listener.getRequestChannel(),
                        e.getMessage()), e);
            }
        }
    }

    @Override
    public void addFileStatusListener(FileStatusListener _listener) throws FileTransferException {
        m_statusListeners.add(_listener);
    }

    @Override
    public void removeFileStatusListener(FileStatusListener _listener) throws FileTransferException {
        m_statusListeners.remove(_listener);
    }

    /**
     * Requests the file from the listener on the channel; the transfer runs in the background and
     * ends with {@link FileStatusListener#onComplete} or {@link FileStatusListener#onError}.
     * Transfers are always accepted.
     *
     * @return the id of the request: the request's own, or a new one when it has none
     */
    @Override
    public String requestFile(FileRequest _request, String _requestReplyChannel, boolean _autoAccept) throws FileTransferException {
        // An empty request id is replaced by a random UUID, so the caller and the status callbacks
        // share one id.
        final String requestId = _request.getRequestId().length() > 0 ? _request.getRequestId() : UUID.randomUUID().toString();
        final boolean fullyQualified = _request.isFullyQuallfied();
        final File file = new File(_request.getFileName());
        // The incoming file is where the received file is written. The same name also travels as a
        // property so the answering side knows which file is wanted.
        IBusRequest request = new IBusRequest.Builder(_requestReplyChannel, FILE_TRANSACTION)
                .incomingFile(file)
                .property(REQUEST_ID, requestId)
                .property(FILE_NAME, _request.getFileName())
                .property(FULLY_QUALIFIED, String.valueOf(fullyQualified))
                .property(TRANSFER_CHANNEL, _request.getTransferChannel())
                .build();
        // A failure reply and an exception both end in onError. Only a successful reply calls
        // onComplete, with the id, file and flag captured above.
        connection().invokeAsync(request).thenHandleReply(_reply -> {
            if (_reply.isFailure()) {
                fireError(requestId, file, fullyQualified, new FileTransferException(CompatibilityBusConnection.toText(_reply)));
            } else {
                for (FileStatusListener listener : m_statusListeners) {
                    listener.onComplete(requestId, file, fullyQualified);
                }
            }
        }).exceptionally((_failed, _e) -> fireError(requestId, file, fullyQualified,
                new FileTransferException(_e.getMessage(), _e)));
        // Returned at once, before any reply arrives.
        return requestId;
    }

    /**
     * IBus carries files only in replies, so a file cannot be pushed to a channel.
     */
    @Override
    public String sendFile(FileRequest _request, boolean _autoSend) throws FileTransferException {
        // Fails on every call, before any connection is fetched.
        throw new FileTransferException(CompatibilityBusConnection.resource(".error.sendFile", _request.getFileName()), 16L);
    }

    private void fireError(String _requestId, File _file, boolean _fullyQualified, FileTransferException _e) {
        for (FileStatusListener listener : m_statusListeners) {
            listener.onError(_requestId, _file, _fullyQualified, _e);
        }
    }

    private IBusConnection connection() throws FileTransferException {
        try {
            // The connection is fetched for the environment's base name on each call rather than
            // kept in a field.
            return ConnectionManager.connect(EnvironmentUtils.getBaseName(m_env));
        } catch (IBusConnectionException e) {
            throw new FileTransferException(CompatibilityBusConnection.resource(".error.connect", m_env, e.getMessage()), e);
        }
    }

    /**
     * Answers the file requests of a listener with the file it returns.
     */
    private static final class ListenerHandler implements RequestHandler {
        private final FileRequestListener m_listener;
        /**
         * Set once by registerFileRequestListener before the handler is subscribed.
         */
        private RequestSubscriptionManager m_manager;

        ListenerHandler(FileRequestListener _listener) {
            m_listener = _listener;
        }

        @Override
        public IBusReply onRequest(IBusRequest _request) throws Exception {
            // Rebuilds the request from the properties written by requestFile; a missing flag
            // parses as false.
            FileRequest request = new FileRequest(_request.getProperty(REQUEST_ID), _request.getProperty(FILE_NAME),
                    Boolean.parseBoolean(_request.getProperty(FULLY_QUALIFIED)), _request.getProperty(TRANSFER_CHANNEL));
            File file = m_listener.onFileRequested(request);
            // A null result, or a path that is not an existing regular file, is thrown as an
            // exception instead of being sent back.
            if (file == null || !file.isFile()) {
                throw new FileTransferException(CompatibilityBusConnection.resource(".error.noFile", request.getFileName()));
            }
            return IBusReplyFactory.newFactory().newBuilder(_request, null).outgoingFile(file).build();
        }
    }
}
