package com.ixravio.edc.framework.client.compat;

import com.ixravio.careaware.ibus.connection.ConnectionManager;
import com.ixravio.careaware.ibus.connection.IBusConnection;
import com.ixravio.careaware.ibus.connection.SubscriptionMode;
import com.ixravio.careaware.ibus.connection.exception.FailureAction;
import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.connection.exception.IBusHandlerException;
import com.ixravio.careaware.ibus.connection.impl.AbstractPayload;
import com.ixravio.careaware.ibus.connection.impl.IBusPayload;
import com.ixravio.careaware.ibus.connection.message.IBusMessage;
import com.ixravio.careaware.ibus.connection.message.MessageHandler;
import com.ixravio.careaware.ibus.connection.message.MessageSubscription;
import com.ixravio.careaware.ibus.connection.message.MessageSubscriptionManager;
import com.ixravio.careaware.ibus.connection.reply.IBusReply;
import com.ixravio.careaware.ibus.connection.request.IBusRequest;
import com.ixravio.careaware.ibus.connection.state.ConnectionState;
import com.ixravio.edc.framework.client.EDCContextManager;
import com.ixravio.edc.framework.client.connection.BusConnection;
import com.ixravio.edc.framework.client.connection.BusConnectionException;
import com.ixravio.edc.framework.client.connection.BusConnectionPSProducer;
import com.ixravio.edc.framework.client.connection.ConnectionStatusListener;
import com.ixravio.edc.framework.client.connection.event.ConnectionStatusEvent;
import com.ixravio.edc.framework.client.messaging.IBusMessageConsumer;
import com.ixravio.edc.framework.client.messaging.PSEncodedMessageConsumer;
import com.ixravio.edc.framework.client.messaging.PSMessageConsumer;
import com.ixravio.edc.framework.client.messaging.RequestHandlerDispatcher;
import com.ixravio.edc.framework.client.messaging.RequestHandlerDispatcherFactory;
import com.ixravio.edc.framework.client.messaging.RequestHandlerException;
import com.ixravio.edc.framework.client.utils.EnvironmentUtils;
import com.ixravio.system.i18n.util.ResourceAssistant;

import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The bus connection of the COMPATIBILITY connection type: the calls of the client API carried
 * over the IBus connection of the environment (see {@link ConnectionManager}).
 * <ul>
 * <li>A request goes to the IBus channel of its target (the transaction, or the endpoint of a
 * request listener conduit) under its transaction name; its custom parameters travel as message
 * properties. Text travels UTF-8 encoded, binary data as raw bytes.</li>
 * <li>A publish goes to the IBus channel of the same name, with the custom parameters as message
 * properties (the properties that IBus subscriptions filter on).</li>
 * <li>Requests are received by the {@link CompatibilityRequestHandlerDispatcher} of the
 * environment, which {@link #initRRReceive()} creates.</li>
 * </ul>
 * The IBus connection of an environment is shared by all its users in the process, so
 * {@link #disconnect()} releases what this connection registered and leaves the IBus connection
 * itself to the {@link ConnectionManager}.
 */
@Deprecated
public class CompatibilityBusConnection implements BusConnection {

    /**
     * The connection type of this implementation, see the registry key
     * System/CareAware/Core/ConnectionType/&lt;class&gt;/Type.
     */
    public static final String CONNECTION_TYPE = "COMPATIBILITY";

    private String m_env;

    private volatile IBusConnection m_connection;

    private volatile ConnectionStatusListener m_listener;

    private final Map<PSMessageConsumer, Registration> m_consumers = new LinkedHashMap<PSMessageConsumer, Registration>();

    @Override
    public void setConListener(ConnectionStatusListener _listener) {
        m_listener = _listener;
    }

    @Override
    public synchronized boolean connect(final String _env) throws BusConnectionException {
        String baseEnv = EnvironmentUtils.getBaseName(_env);
        if (baseEnv.length() == 0) {
            throw new BusConnectionException(ResourceAssistant.getString(EnvironmentUtils.class.getName() + ".error.noEnv"));
        }
        try {
            m_connection = ConnectionManager.connect(baseEnv);
        } catch (IBusConnectionException e) {
            fireEvent(ConnectionStatusEvent.CON_EVENT_CONNECTION_FAILURE);
            throw new BusConnectionException(resource(".error.connect", baseEnv, e.getMessage()), e);
        }
        m_env = _env;
        fireEvent(ConnectionStatusEvent.CON_EVENT_CONNECTION_ESTABLISHED);
        return true;
    }

    @Override
    public synchronized void disconnect() throws BusConnectionException {
        if (m_connection == null) {
            return;
        }
        try {
            for (PSMessageConsumer consumer : new ArrayList<PSMessageConsumer>(m_consumers.keySet())) {
                deregisterPSConsumer(consumer);
            }
            Object dispatcher = EDCContextManager.getContext(m_env, EDCContextManager.CONTEXT_REQUEST_HANDLER_DISPATCHER);
            if (dispatcher instanceof CompatibilityRequestHandlerDispatcher) {
                ((CompatibilityRequestHandlerDispatcher) dispatcher).close();
            }
        } finally {
            m_connection = null;
            fireEvent(ConnectionStatusEvent.CON_EVENT_CONNECTION_CLOSED);
        }
    }

    @Override
    public int getConnectionStatus() {
        IBusConnection connection = m_connection;
        if (connection == null) {
            return (int) ConnectionStatusEvent.CON_EVENT_CONNECTION_CLOSED;
        }
        ConnectionState state = connection.getState();
        if (state == ConnectionState.CONNECTED) {
            return (int) ConnectionStatusEvent.CON_EVENT_CONNECTION_ESTABLISHED;
        } else if (state == ConnectionState.CONNECTING || state == ConnectionState.RECONNECTING) {
            return (int) ConnectionStatusEvent.CON_EVENT_RECONNECTING;
        } else if (state == ConnectionState.DROPPED) {
            return (int) ConnectionStatusEvent.CON_EVENT_CONNECTION_FAILURE;
        }
        return (int) ConnectionStatusEvent.CON_EVENT_CONNECTION_CLOSED;
    }

    @Override
    public Map<String, String> getConnectionProperties() {
        Map<String, String> properties = new HashMap<String, String>();
        properties.put(PROPERTY_DOMAIN, EnvironmentUtils.getBaseName(m_env));
        properties.put(PROPERTY_CONNECTION_STATUS, ConnectionStatusEvent.getConnectionStatusEventDescription(getConnectionStatus()));
        properties.put(PROPERTY_CONNECTION_TYPE, CONNECTION_TYPE);
        properties.put(PROPERTY_CONNECTION_SUBTYPE, "");
        return properties;
    }

    @Override
    public String performRequestReply(String _payload, String _payloadType, String _targetUri, long _timeOut,
            HashMap<String, ?> _properties) throws BusConnectionException {
        return toText(request(toBytes(_payload), AbstractPayload.UTF8, _targetUri, _targetUri, _timeOut, _properties));
    }

    @Override
    public String performRequestReply(String _payload, String _payloadType, String _targetUri, HashMap<String, ?> _properties)
            throws BusConnectionException {
        return performRequestReply(_payload, _payloadType, _targetUri, 0L, _properties);
    }

    @Override
    public byte[] performRequestReply(byte[] _payload, String _payloadType, String _targetUri, long _timeOut,
            HashMap<String, ?> _properties) throws BusConnectionException {
        return request(_payload, AbstractPayload.RAW_BYTES, _targetUri, _targetUri, _timeOut, _properties).getBytes();
    }

    @Override
    public byte[] performRequestReply(byte[] _payload, String _payloadType, String _targetUri, HashMap<String, ?> _properties)
            throws BusConnectionException {
        return performRequestReply(_payload, _payloadType, _targetUri, 0L, _properties);
    }

    @Override
    public String performRequestReplyToEndpoint(String _payload, String _queueStr, long _timeOut, HashMap<String, ?> _properties,
            String replyTo) throws BusConnectionException {
        return toText(request(toBytes(_payload), AbstractPayload.UTF8, replyTo, _queueStr, _timeOut, _properties));
    }

    @Override
    public String performRequestReplyToEndpoint(String _payload, String _queueStr, HashMap<String, ?> _properties, String replyTo)
            throws BusConnectionException {
        return performRequestReplyToEndpoint(_payload, _queueStr, 0L, _properties, replyTo);
    }

    @Override
    public byte[] performRequestReplyToEndpoint(byte[] _payload, String _queueStr, long _timeOut, HashMap<String, ?> _properties,
            String replyTo) throws BusConnectionException {
        return request(_payload, AbstractPayload.RAW_BYTES, replyTo, _queueStr, _timeOut, _properties).getBytes();
    }

    @Override
    public byte[] performRequestReplyToEndpoint(byte[] _payload, String _queueStr, HashMap<String, ?> _properties, String replyTo)
            throws BusConnectionException {
        return performRequestReplyToEndpoint(_payload, _queueStr, 0L, _properties, replyTo);
    }

    /**
     * Sends a request to the channel under the transaction name and waits for the reply; a time-out
     * of 0 or less waits for the default time to live of IBus requests.
     */
    private IBusReply request(byte[] _payload, String _encoding, String _channel, String _transaction, long _timeOut,
            Map<String, ?> _properties) throws BusConnectionException {
        IBusRequest.Builder builder = new IBusRequest.Builder(_channel, _transaction).payload(_payload, _encoding);
        addProperties(builder, _properties);
        if (_timeOut > 0L) {
            builder.property(IBusRequest.TIME_TO_LIVE, String.valueOf(_timeOut));
        }
        IBusReply reply;
        try {
            reply = getIBusConnection().invoke(builder.build());
        } catch (IBusConnectionException e) {
            throw new BusConnectionException(resource(".error.request", _transaction, _channel, e.getMessage()), e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new BusConnectionException(resource(".error.request", _transaction, _channel, e.getMessage()), e);
        }
        if (reply.isFailure()) {
            throw new BusConnectionException(resource(".error.request", _transaction, _channel, toText(reply)));
        }
        return reply;
    }

    @Override
    public synchronized void initRRReceive() throws BusConnectionException {
        getDispatcher();
    }

    /**
     * Returns the request handler dispatcher of the environment, creating it (and placing it in the
     * context of the environment) on first use.
     */
    private CompatibilityRequestHandlerDispatcher getDispatcher() throws BusConnectionException {
        RequestHandlerDispatcher dispatcher = (RequestHandlerDispatcher) EDCContextManager.getContext(m_env,
                EDCContextManager.CONTEXT_REQUEST_HANDLER_DISPATCHER);
        if (dispatcher == null) {
            try {
                dispatcher = RequestHandlerDispatcherFactory.createRequestHandlerDispatcher(EnvironmentUtils.getPrimaryConnType(m_env));
            } catch (RequestHandlerException e) {
                throw new BusConnectionException(e.getMessage(), e, e.getErrorCode());
            }
            if (dispatcher instanceof CompatibilityRequestHandlerDispatcher) {
                ((CompatibilityRequestHandlerDispatcher) dispatcher).attach(getIBusConnection());
            }
            EDCContextManager.setContext(m_env, EDCContextManager.CONTEXT_REQUEST_HANDLER_DISPATCHER, dispatcher);
        }
        if (!(dispatcher instanceof CompatibilityRequestHandlerDispatcher)) {
            throw new BusConnectionException(resource(".error.dispatcher", dispatcher.getClass().getName()));
        }
        return (CompatibilityRequestHandlerDispatcher) dispatcher;
    }

    @Override
    public void createRequestListenerConduit(String queueStr) throws BusConnectionException {
        createRequestListenerConduit(queueStr, false, false, "");
    }

    /**
     * Requests sent to the endpoint queueStr are received and dispatched to the request handlers of
     * their transactions. The flags are those that BusDelegate passes: whether the conduit is shared
     * by the clients that create it under the same subscription name, and whether it is durable.
     */
    @Override
    public synchronized void createRequestListenerConduit(String queueStr, boolean fifo, boolean durable, String keyword)
            throws BusConnectionException {
        try {
            getDispatcher().addConduit(queueStr, mode(fifo, durable, keyword));
        } catch (RequestHandlerException e) {
            throw new BusConnectionException(e.getMessage(), e, e.getErrorCode());
        }
        conduits().put(queueStr, keyword);
    }

    @Override
    public void deleteRequestListenerConduit(String queueStr, String _payloadType) throws BusConnectionException {
        deleteRequestListenerConduit(queueStr);
    }

    @Override
    public synchronized void deleteRequestListenerConduit(String queueStr) throws BusConnectionException {
        try {
            getDispatcher().removeConduit(queueStr);
        } catch (RequestHandlerException e) {
            throw new BusConnectionException(e.getMessage(), e, e.getErrorCode());
        }
    }

    /**
     * The conduits of the environment, kept where BusConnectionManager looks for them when it
     * disconnects; it deletes each while it iterates over them, so a deleted conduit stays listed
     * until the context of the environment is cleared.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> conduits() {
        Map<String, Object> conduits = (Map<String, Object>) EDCContextManager.getContext(m_env,
                EDCContextManager.CONTEXT_REQUEST_HANDLER_CONDUITS);
        if (conduits == null) {
            conduits = new LinkedHashMap<String, Object>();
            EDCContextManager.setContext(m_env, EDCContextManager.CONTEXT_REQUEST_HANDLER_CONDUITS, conduits);
        }
        return conduits;
    }

    @Override
    public BusConnectionPSProducer createPSProducer(String _queue, short _priority) throws BusConnectionException {
        getIBusConnection();
        return new CompatibilityPSProducer(this, m_env, _queue, _priority);
    }

    @Override
    public void deletePSProducer(BusConnectionPSProducer psProducer) throws BusConnectionException {
        if (psProducer != null) {
            psProducer.close();
        }
    }

    @Override
    public synchronized void registerPSConsumer(String _queue, PSMessageConsumer consumer) throws BusConnectionException {
        SubscriptionMode mode;
        if (consumer instanceof IBusMessageConsumer) {
            IBusMessageConsumer iBusConsumer = (IBusMessageConsumer) consumer;
            mode = mode(iBusConsumer.isShared(), iBusConsumer.isDurable(), iBusConsumer.getSubscriptionName());
        } else {
            mode = mode(false, consumer.isDurable(), consumer.getSubscriptionName());
        }
        // A consumer registered again keeps its manager and handler, so that its new subscription
        // replaces the earlier one in place (a durable queue stays).
        Registration previous = m_consumers.get(consumer);
        ConsumerHandler handler = previous != null ? previous.m_handler : new ConsumerHandler(consumer);
        try {
            MessageSubscriptionManager manager = previous != null ? previous.m_manager
                    : getIBusConnection().newMessageManager().mode(mode);
            manager.register(new MessageSubscription.Builder(handler).addChannels(_queue).build());
            m_consumers.put(consumer, new Registration(manager, handler, _queue));
        } catch (IBusConnectionException e) {
            throw new BusConnectionException(resource(".error.subscribe", _queue, e.getMessage()), e);
        }
    }

    @Override
    @Deprecated
    public synchronized void deregisterPSConsumer(String _queue) throws BusConnectionException {
        for (Map.Entry<PSMessageConsumer, Registration> entry : new ArrayList<Map.Entry<PSMessageConsumer, Registration>>(m_consumers.entrySet())) {
            if (entry.getValue().m_channel.equals(_queue)) {
                deregisterPSConsumer(entry.getKey());
            }
        }
    }

    @Override
    public synchronized void deregisterPSConsumer(PSMessageConsumer consumer) throws BusConnectionException {
        Registration registration = m_consumers.remove(consumer);
        if (registration != null) {
            try {
                registration.m_manager.deregisterHandler(registration.m_handler);
            } catch (IBusConnectionException e) {
                throw new BusConnectionException(resource(".error.unsubscribe", registration.m_channel, e.getMessage()), e);
            }
        }
    }

    /**
     * @return the IBus connection, as long as this connection is connected
     */
    IBusConnection getIBusConnection() throws BusConnectionException {
        IBusConnection connection = m_connection;
        if (connection == null) {
            throw new BusConnectionException(resource(".error.notConnected"));
        }
        return connection;
    }

    private void fireEvent(long _event) {
        ConnectionStatusListener listener = m_listener;
        if (listener != null) {
            listener.onConnectionEvent(new ConnectionStatusEvent(_event));
        }
    }

    /**
     * The IBus subscription mode for the flags of the client API.
     */
    static SubscriptionMode mode(boolean _shared, boolean _durable, String _subscriptionName) {
        if (_shared) {
            return _durable ? SubscriptionMode.sharedDurable(_subscriptionName) : SubscriptionMode.sharedNonDurable(_subscriptionName);
        }
        return _durable ? SubscriptionMode.nonSharedDurable(_subscriptionName) : SubscriptionMode.nonSharedNonDurable();
    }

    /**
     * Adds the custom parameters of the client API as IBus message properties.
     */
    static void addProperties(IBusPayload.Builder<?> _builder, Map<String, ?> _properties) {
        if (_properties != null) {
            for (Map.Entry<String, ?> entry : _properties.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    _builder.property(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
    }

    static byte[] toBytes(String _text) {
        return _text == null ? null : _text.getBytes(StandardCharsets.UTF_8);
    }

    static String toText(IBusPayload _payload) {
        return new String(_payload.getBytes(), StandardCharsets.UTF_8);
    }

    static boolean isText(IBusPayload _payload) {
        return AbstractPayload.UTF8.equals(_payload.getEncoding());
    }

    /**
     * A consumer registered on an IBus message manager.
     */
    private static final class Registration {
        private final MessageSubscriptionManager m_manager;
        private final ConsumerHandler m_handler;
        private final String m_channel;

        Registration(MessageSubscriptionManager _manager, ConsumerHandler _handler, String _channel) {
            m_manager = _manager;
            m_handler = _handler;
            m_channel = _channel;
        }
    }

    /**
     * Hands the messages of a subscription to a consumer of the client API: text to the text
     * callbacks, binary data to the binary one of encoded consumers, with the message properties as
     * custom parameters. A consumer that asks for redelivery gets the message again.
     */
    private static final class ConsumerHandler implements MessageHandler {
        private final PSMessageConsumer m_consumer;

        ConsumerHandler(PSMessageConsumer _consumer) {
            m_consumer = _consumer;
        }

        @Override
        public void onMessage(IBusMessage _message) throws IBusHandlerException, Exception {
            String channel = _message.getChannel();
            if (!(m_consumer instanceof PSEncodedMessageConsumer)) {
                m_consumer.onDataReceived(channel, toText(_message));
                return;
            }
            PSEncodedMessageConsumer consumer = (PSEncodedMessageConsumer) m_consumer;
            Map<String, Object> params = new HashMap<String, Object>(_message.getProperties());
            int result = isText(_message) ? consumer.onDataReceived(channel, toText(_message), params)
                    : consumer.onDataReceived(channel, _message.getBytes(), params);
            if (result == PSEncodedMessageConsumer.PROCESS_FAIL_REDELIVER) {
                throw new IBusHandlerException(resource(".error.redeliver", channel), new FailureAction.RedeliverAction());
            }
        }
    }

    static String resource(String _key, Object... _args) {
        return MessageFormat.format(ResourceAssistant.getString(CompatibilityBusConnection.class.getName() + _key), _args);
    }
}
