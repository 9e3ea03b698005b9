package com.ixravio.edc.framework.client.compat;

import com.ixravio.careaware.ibus.connection.IBusConnection;
import com.ixravio.careaware.ibus.connection.SubscriptionMode;
import com.ixravio.careaware.ibus.connection.exception.FailureAction;
import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.connection.exception.IBusHandlerException;
import com.ixravio.careaware.ibus.connection.impl.AbstractPayload;
import com.ixravio.careaware.ibus.connection.reply.IBusReply;
import com.ixravio.careaware.ibus.connection.reply.IBusReplyFactory;
import com.ixravio.careaware.ibus.connection.request.IBusRequest;
import com.ixravio.careaware.ibus.connection.request.RequestSubscription;
import com.ixravio.careaware.ibus.connection.request.RequestSubscriptionManager;
import com.ixravio.edc.framework.client.messaging.EncodedRequestHandler;
import com.ixravio.edc.framework.client.messaging.MessageDispatchException;
import com.ixravio.edc.framework.client.messaging.MessageDispatchForwardException;
import com.ixravio.edc.framework.client.messaging.RequestHandler;
import com.ixravio.edc.framework.client.messaging.RequestHandlerDispatcher;
import com.ixravio.edc.framework.client.messaging.RequestHandlerException;
import com.ixravio.edc.framework.client.utils.CoreClientUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The request handler dispatcher of the COMPATIBILITY connection type. It receives the requests of
 * an environment over IBus and hands each to the request handler registered for its transaction.
 * <p>
 * Requests arrive on the channel of each registered transaction (shared by the dispatchers that
 * register it, so that one of them answers) and on the channel of each request listener conduit.
 * Text requests go to {@link RequestHandler#onRequestDispatched(String, String, HashMap)}, binary
 * ones to {@link EncodedRequestHandler}; the custom parameters are the request's message
 * properties. A request nobody handles, or whose handler fails, is answered with the error payload
 * of its encoding ({@link CoreClientUtils#getErrorPayloadForReply(String, long, String, boolean)});
 * a {@link MessageDispatchForwardException} forwards the request to its endpoint.
 */
@Deprecated
public class CompatibilityRequestHandlerDispatcher implements RequestHandlerDispatcher {

    private static final String ENCODING_PARAM = "PROTOCAL_ENCODING_PARAM";

    private IBusConnection m_connection;

    private final Map<String, RequestHandler> m_handlers = new HashMap<String, RequestHandler>();

    /**
     * The IBus subscription of each channel that requests arrive on.
     */
    private final Map<String, ChannelHandler> m_channels = new LinkedHashMap<String, ChannelHandler>();

    /**
     * Receives the requests through the given IBus connection; called by the bus connection that
     * creates the dispatcher.
     */
    synchronized void attach(IBusConnection _connection) {
        m_connection = _connection;
    }

    @Override
    public synchronized void addRequestHandlers(RequestHandler _handler, List<String> _channels) throws RequestHandlerException {
        for (String transaction : _channels) {
            m_handlers.put(transaction, _handler);
            if (!m_channels.containsKey(transaction)) {
                subscribe(transaction, SubscriptionMode.sharedNonDurable(transaction));
            }
        }
    }

    @Override
    public synchronized void removeRequestHandler(RequestHandler _handler) throws RequestHandlerException {
        for (Map.Entry<String, RequestHandler> entry : new ArrayList<Map.Entry<String, RequestHandler>>(m_handlers.entrySet())) {
            if (entry.getValue() == _handler) {
                m_handlers.remove(entry.getKey());
                unsubscribe(entry.getKey());
            }
        }
    }

    /**
     * Receives the requests sent to the endpoint of a request listener conduit.
     */
    synchronized void addConduit(String _endpoint, SubscriptionMode _mode) throws RequestHandlerException {
        if (!m_channels.containsKey(_endpoint)) {
            subscribe(_endpoint, _mode);
        }
    }

    synchronized void removeConduit(String _endpoint) throws RequestHandlerException {
        unsubscribe(_endpoint);
    }

    /**
     * Ends the receiving of requests on all channels.
     */
    synchronized void close() {
        for (String channel : new ArrayList<String>(m_channels.keySet())) {
            try {
                unsubscribe(channel);
            } catch (RequestHandlerException e) {
                // the channel is given up either way
            }
        }
    }

    private void subscribe(String _channel, SubscriptionMode _mode) throws RequestHandlerException {
        if (m_connection == null) {
            throw new RequestHandlerException(CompatibilityBusConnection.resource(".error.notConnected"));
        }
        ChannelHandler handler = new ChannelHandler();
        try {
            handler.m_manager = m_connection.newRequestManager().mode(_mode);
            handler.m_manager.register(new RequestSubscription.Builder(handler).channels(Collections.singleton(_channel)).build());
        } catch (IBusConnectionException e) {
            throw new RequestHandlerException(CompatibilityBusConnection.resource(".error.subscribe", _channel, e.getMessage()), e);
        }
        m_channels.put(_channel, handler);
    }

    private void unsubscribe(String _channel) throws RequestHandlerException {
        ChannelHandler handler = m_channels.remove(_channel);
        if (handler != null) {
            try {
                handler.m_manager.deregisterHandler(handler);
            } catch (IBusConnectionException e) {
                throw new RequestHandlerException(CompatibilityBusConnection.resource(".error.unsubscribe", _channel, e.getMessage()), e);
            }
        }
    }

    private synchronized RequestHandler handlerFor(String _transaction) {
        return m_handlers.get(_transaction);
    }

    /**
     * Answers a request with the reply of its handler.
     */
    IBusReply dispatch(IBusRequest _request) throws IBusHandlerException {
        String transaction = _request.getTransactionName();
        String encoding = _request.getProperty(ENCODING_PARAM);
        boolean binary = !CompatibilityBusConnection.isText(_request);
        HashMap<String, Object> params = new HashMap<String, Object>(_request.getProperties());
        RequestHandler handler = handlerFor(transaction);
        Object reply;
        if (handler == null) {
            reply = CoreClientUtils.getErrorPayloadForReply(encoding, 2L, binary);
        } else {
            try {
                if (!binary) {
                    reply = handler.onRequestDispatched(transaction, CompatibilityBusConnection.toText(_request), params);
                } else if (handler instanceof EncodedRequestHandler) {
                    reply = ((EncodedRequestHandler) handler).onRequestDispatched(transaction, _request.getBytes(), params);
                } else {
                    reply = CoreClientUtils.getErrorPayloadForReply(encoding, 3L, binary);
                }
            } catch (MessageDispatchForwardException e) {
                throw new IBusHandlerException(e.getEndpoint(), new FailureAction.ForwardAction(e.getEndpoint(), e.getTransaction()), e);
            } catch (MessageDispatchException e) {
                reply = CoreClientUtils.getErrorPayloadForReply(encoding, 4L, String.valueOf(e.getMessage()), binary);
            } catch (RuntimeException e) {
                reply = CoreClientUtils.getErrorPayloadForReply(encoding, 1L, String.valueOf(e.getMessage()), binary);
            }
        }
        IBusReply.Builder builder = IBusReplyFactory.newFactory().newBuilder(_request, null);
        if (reply instanceof byte[]) {
            builder.payload((byte[]) reply, AbstractPayload.RAW_BYTES);
        } else {
            builder.payload(CompatibilityBusConnection.toBytes(reply == null ? "" : reply.toString()), AbstractPayload.UTF8);
        }
        return builder.build();
    }

    /**
     * The IBus request handler of one channel.
     */
    private final class ChannelHandler implements com.ixravio.careaware.ibus.connection.request.RequestHandler {
        private RequestSubscriptionManager m_manager;

        @Override
        public IBusReply onRequest(IBusRequest _request) throws Exception {
            return dispatch(_request);
        }
    }
}
