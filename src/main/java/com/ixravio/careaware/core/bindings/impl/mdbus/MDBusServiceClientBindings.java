/*
 * Client side of a bus-based service: request-reply calls serialize a payload, send it as a
 * transaction named after the service and method, and turn the answer back into a
 * ServiceReplyMessage, while publish-subscribe listeners are wrapped in consumers registered on
 * channels built from the service name. init must run first, because it sets the environment and
 * service name that every bus call and channel name uses, and it may load an alternate serializer
 * from system properties. shutdown deregisters the registered consumers and clears that state.
 * Consumers live in a concurrent map keyed by channel, subscription name and durability, so one
 * key holds at most one listener, and timeouts come from a per-method map over a shared default.
 */
package com.ixravio.careaware.core.bindings.impl.mdbus;

import com.ixravio.careaware.core.bindings.CareAwareBindingException;
import com.ixravio.careaware.core.bindings.marshalling.CareAwareMarshallingExecption;
import com.ixravio.careaware.core.bindings.marshalling.impl.xml.MDBusServiceMarshaller;
import com.ixravio.careaware.core.messages.ServiceReplyMessage;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.data.serialize.DataSerializationException;
import com.ixravio.careaware.ibus.data.serialize.DataSerializer;
import com.ixravio.careaware.ibus.data.serialize.impl.DataSerializerLoader;
import com.ixravio.careaware.service.client.bindings.ServiceClientBindings;
import com.ixravio.careaware.service.client.bindings.ServiceListener;
import com.ixravio.careaware.service.client.bindings.ServiceMessageListener;
import com.ixravio.edc.framework.client.messaging.AbstractIBusMessageConsumer;
import com.ixravio.edc.framework.client.messaging.BusDelegate;
import com.ixravio.edc.framework.client.messaging.BusDelegateException;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;
import com.ixravio.system.instrument.logging.Tracer;
import com.ixravio.system.instrument.logging.TracerManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Responsible for the client side bindings for MDBus. Supports service message listeners
 * and RR requests through the {@link #executeRequestReplyMessage(Object, String)}
 */
public class MDBusServiceClientBindings implements ServiceClientBindings {

    /**
     * System property naming an alternate serializer encoding; init first reads it with "." and
     * the service name appended and falls back to the plain name, so for service "Orders" it
     * checks "careaware.proxy.encoding.Orders" before "careaware.proxy.encoding".
     */
    public static final String ENCODING_XML_OVERRIDE_PROP = "careaware.proxy.encoding";

    private String env;
    private String serviceName;
    /**
     * Keyed by Subscription value equality, with initial capacity 8, load factor .75 and
     * concurrency level 1. register and deregister change it inside synchronized(consumers), while
     * shutdown iterates and clears it without that lock.
     */
    private final Map<Subscription, ClientPSConsumer> consumers = new ConcurrentHashMap<Subscription, ClientPSConsumer>(8, .75f, 1);
    private final MDBusServiceMarshaller marsh = new MDBusServiceMarshaller();
    /**
     * Default timeout in milliseconds (60 seconds), used for every method that has no entry in
     * transMethodTimeouts.
     */
    private long timeout = 60000;
    /**
     * Per-method timeouts keyed by the method name passed to executeRequestReplyMessage; a plain
     * HashMap with no locking around reads or writes.
     */
    private final Map<String, Long> transMethodTimeouts = new HashMap<String, Long>();
    /**
     * Set by init only when the encoding property is present and loading succeeds; while non-null
     * it replaces marsh for request-reply calls that ask for the XML encoding.
     */
    private DataSerializer dataSerializer;

    private static final ErrorReporter ERROR = ErrorReporterManager.getManager().getErrorReporter(MDBusServiceClientBindings.class);
    private static final Tracer TRACER = TracerManager.getManager().getTracer(MDBusServiceClientBindings.class);
    private static final String PARAM_PAYLOAD_CLASS = "PARAM_PAYLOAD_CLASS";

    /**
     * Prefix for the request endpoint and for publish-subscribe channel names, so service "Orders"
     * sends requests to endpoint "CAREAWARE_SERVICE.Orders".
     */
    private static final String CAREAWARE_SERVICE = "CAREAWARE_SERVICE.";
    /**
     * Prefix of the transaction name, so method "getOrder" on service "Orders" becomes
     * "CAREAWARE_SERVICE_METHOD_REQUEST.Orders.getOrder".
     */
    private static final String CAREAWARE_SERVICE_METHOD_REQUEST = "CAREAWARE_SERVICE_METHOD_REQUEST.";

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public ServiceReplyMessage executeRequestReplyMessage(Object _payload, String _method) throws CareAwareBindingException {
        // Passing null encoding and loader makes the full overload use "ENCODING_XML" and the
        // thread's current context class loader.
        return executeRequestReplyMessage(_payload, _method, null, null);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.ixravio.careaware.service.client.bindings.ServiceClientBindings#executeRequestReplyMessage(java.lang.Object,
     * java.lang.String, java.lang.String, java.lang.ClassLoader)
     */
    @Override
    public ServiceReplyMessage executeRequestReplyMessage(final Object _payload, final String _method,
                                                          String _encoding, final ClassLoader _loader)
            throws CareAwareBindingException {

        // Checked before any work; false when init was never called or shutdown has cleared the
        // environment and service name.
        if (!isInit()) {
            throw new CareAwareBindingException(resource(".error.bindingNotInit"));
        }

        if (_encoding == null || _encoding.length() == 0) {
            _encoding = "ENCODING_XML";
        }

        // This loader is installed as the thread context loader for the whole call and restored in
        // the finally block, so serializers that resolve classes through the context loader see
        // the caller's classes.
        final ClassLoader operationalClassLoader =
                _loader == null ? Thread.currentThread().getContextClassLoader() : _loader;

        // Uses the method's own timeout if one was set, else the default.
        final long theTimeout = getTransactionMethodTimeout(_method);
        BusDelegate bd;
        Object request;
        Object reply;
        final String transaction = CAREAWARE_SERVICE_METHOD_REQUEST + serviceName + "." + _method;
        bd = new BusDelegate(env);
        final ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();
        ServiceReplyMessage repMessage = null;
        try {
            Thread.currentThread().setContextClassLoader(operationalClassLoader);

            // Serialize the request
            final boolean useDataSerializer = "ENCODING_XML".equals(_encoding) && dataSerializer != null;
            try {
                if (useDataSerializer) {
                    // The encoding sent in the custom params becomes the serializer's own name,
                    // not "ENCODING_XML", so the receiving side can tell which format arrived.
                    _encoding = dataSerializer.getEncoding();
                    request = dataSerializer.serialize(_payload);
                } else {
                    request = marsh.serialize(_payload, _payload.getClass(), _encoding);
                }
            } catch (final DataSerializationException e) {
                throw new CareAwareBindingException(e);
            } catch (final CareAwareMarshallingExecption e) {
                throw new CareAwareBindingException(e.getMessage(), e, e.getErrorCode());
            } catch (final Throwable t) {
                // Any other failure, including a NullPointerException from a null payload's
                // getClass, becomes error code 205 with the formatted message.
                throw new CareAwareBindingException(resource(".error.failSerialize", t.getMessage()), t, 205L);
            }

            // Execute the request
            try {
                // The receiver reads the encoding and the payload class name from these params;
                // ClientPSConsumer.onDataReceived reads the same two keys on incoming
                // publish-subscribe data.
                final HashMap<String, Object> customParams = new HashMap<String, Object>(2);
                customParams.put("PROTOCAL_ENCODING_PARAM", _encoding);
                customParams.put(PARAM_PAYLOAD_CLASS, _payload.getClass().getName());
                // The serialized form is either a String or a byte[], and the overload is picked
                // by its runtime type; any other type fails the byte[] cast and is wrapped as 303
                // by the Throwable catch.
                if (request instanceof String) {
                    reply = bd.executeRRTransactionToEndpoint((String)request,
                            transaction, theTimeout, customParams, CAREAWARE_SERVICE + serviceName);
                } else {
                    reply = bd.executeRRTransactionToEndpoint((byte[])request,
                            transaction, theTimeout, customParams, CAREAWARE_SERVICE + serviceName);
                }
            } catch (final BusDelegateException e) {
                // Bus error code 16 is passed through unchanged; every other bus failure is
                // reported as 303.
                if (e.getErrorCode() == 16L) {
                    throw new CareAwareBindingException(e.getMessage(), e, 16L);
                }
                throw new CareAwareBindingException(e.getMessage(), e, 303L);
            } catch (Throwable t) {
                throw new CareAwareBindingException(resource(".error.failExecuteRR", t.getMessage()), t, 303L);
            }

            // Null reply
            if (reply == null) {
                throw new CareAwareBindingException(resource(".error.nullPayload"), 304L);

                // Empty reply
            } else if (reply instanceof String) {
                if ((((String)reply)).length() == 0) {
                    throw new CareAwareBindingException(resource(".error.nullPayload"), 304L);
                }
            } else {
                if ((((byte[])reply)).length == 0) {
                    throw new CareAwareBindingException(resource(".error.nullPayload"), 304L);
                }
            }

            // Deserialize the reply
            try {
                // Decoding follows the same flag as encoding, so a reply is never handed to a
                // decoder for another format.
                if (useDataSerializer) {
                    repMessage = (ServiceReplyMessage) dataSerializer.deserialize((byte[]) reply);
                } else {
                    repMessage = (ServiceReplyMessage) marsh.deserialize(reply, ServiceReplyMessage.class, _encoding);
                }
            } catch (final DataSerializationException e) {
                throw new CareAwareBindingException(e);
            } catch (final CareAwareMarshallingExecption e) {
                throw new CareAwareBindingException(e.getMessage(), e, e.getErrorCode());
            } catch (final Throwable t) {
                throw new CareAwareBindingException(resource(".error.failDeserialize", t.getMessage()), t, 204L);
            }
            // A reply that decodes but carries no status is treated like an empty reply: code 304,
            // with an empty message.
            if ((repMessage == null) || (repMessage.getStatus() == null)) {
                throw new CareAwareBindingException("", 304L);
            }
        } finally {
            // Runs on every exit, including each exception thrown above, so the caller's context
            // loader is always put back.
            Thread.currentThread().setContextClassLoader(oldLoader);
        }

        return repMessage;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ixravio.careaware.service.client.bindings.ServiceClientBindings#init(java.lang.String, java.lang.String)
     */
    @Override
    public void init(final String _env, final String _serviceName) {
        // Null for either argument throws before any field is assigned; empty strings pass this
        // check.
        if ((_env == null) || (_serviceName == null)) {
            throw new IllegalArgumentException(resource(".error.invalidInit"));
        }

        env = _env;
        serviceName = _serviceName;

        // Check if a custom data serializer is used
        final String encoding = System.getProperty(ENCODING_XML_OVERRIDE_PROP +
                "." + serviceName, System.getProperty(ENCODING_XML_OVERRIDE_PROP));
        // With no property set, dataSerializer is left as it was, which is null unless an earlier
        // init loaded one.
        if (!IBusUtils.isBlank(encoding)) {
            try {
                // Get the data serializer and use it
                dataSerializer = DataSerializerLoader.newInstance(ObjectLoader.init(env), encoding);
                TRACER.trace("{0} is using encoding={1} instead of XStream", new Object[]{serviceName, encoding});
            } catch (final Exception e) {
                // A failed load is only reported; dataSerializer keeps its previous value, so
                // calls fall back to marsh when it was null.
                ERROR.report(getKey(".error.loadCustomEncoding"), e, new Object[]{encoding});
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ixravio.careaware.service.client.bindings.ServiceClientBindings#shutdown()
     */
    @Override
    public void shutdown() {
        // Each failed deregistration is reported and the loop goes on to the rest; the map is
        // cleared either way, and nulling env and serviceName makes isInit false so later
        // request-reply calls are refused.
        BusDelegate bd = new BusDelegate(env);
        for (final ClientPSConsumer cons:consumers.values()) {
            try {
                bd.deregisterPSConsumer(cons);
            } catch (final BusDelegateException e) {
                ERROR.report(getKey(".error.deregCons"), e);
            }
        }

        consumers.clear();
        env = null;
        serviceName = null;
    }

    private boolean isInit() {
        return ((env != null) && (serviceName != null));
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.ixravio.careaware.core.bindings.ServiceMessageConsumer#setTimeout(long)
     */
    @Deprecated
    @Override
    public void setTimeout(final long _timeoutInMillis) {
        // Changes the default for every method that has no timeout of its own.
        timeout = _timeoutInMillis;
    }

    @Deprecated
    public long getTimeout() {
        return timeout;
    }

    /**
     * Null or empty names are ignored. Example: after setTransactionMethodTimeout("getOrder",
     * 5000), "getOrder" calls wait 5000 ms while other methods still wait 60000.
     */
    public void setTransactionMethodTimeout(final String _transName, final long _timeoutInMillis) {
        if (_transName != null && _transName.length() > 0) {
            transMethodTimeouts.put(_transName, _timeoutInMillis);
        }
    }

    /**
     * Returns the timeout configured for the given method, or the default timeout if none is set.
     */
    public long getTransactionMethodTimeout(final String _transName) {
        // Null, empty or unknown names all yield the default; a stored value is unboxed from its
        // Long entry.
        if (_transName != null && !_transName.isEmpty()) {
            Long transTimeout = transMethodTimeouts.get(_transName);
            if (transTimeout == null) {
                return timeout;
            } else {
                return transTimeout;
            }
        } else {
            return timeout;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ixravio.careaware.core.bindings.ServiceMessageConsumer#
     * deRegisterServiceMessageListener(com.ixravio.careaware.service.client.bindings.
     * ServiceMessageListener)
     */
    @Override
    public void deRegisterServiceMessageListener(final ServiceMessageListener _listener) {
        // Shares the lock with registerServiceMessageListener so a registration cannot interleave
        // with this scan and removal.
        synchronized (consumers) {
            final List<Subscription> keysToRemove = new ArrayList<Subscription>();
            BusDelegate bd = new BusDelegate(env);
            for (final Map.Entry<Subscription, ClientPSConsumer> entry:consumers.entrySet()) {
                // Compared by identity, so one listener registered under several subscriptions has
                // every one of its consumers removed.
                if (entry.getValue().getListener() == _listener) {
                    try {
                        bd.deregisterPSConsumer(entry.getValue());
                    } catch (final BusDelegateException e) {
                        ERROR.report(getKey(".error.deregCons"), e);

                        // Make sure to remove the mapped consumer
                    } finally {
                        // In finally so the entry is dropped and the consumer closed even when bus
                        // deregistration fails; close clears its listener, after which any late
                        // delivery returns success without calling it.
                        keysToRemove.add(entry.getKey());
                        entry.getValue().close();
                    }
                }
            }

            // Remove each consumer from the list
            for (final Subscription sub:keysToRemove) {
                // Entries are removed in a second pass, after the scan over entrySet has finished.
                consumers.remove(sub);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void registerServiceMessageListener(
			final ServiceMessageListener _listener, final String _channel, final String _subscriptionName, final boolean _durable)
			throws CareAwareBindingException {
        synchronized (consumers) {
            // For service "Orders" and channel "alerts" this gives
            // "CAREAWARE_SERVICE.Orders_DATA_POST.alerts".
            final String channelName =
                    CAREAWARE_SERVICE + serviceName + "_DATA_POST." + _channel;
            final Subscription sub = new Subscription(channelName, _subscriptionName, _durable);
            // A duplicate means the same channel, subscription name and durability; which listener
            // is passed makes no difference.
            if (consumers.containsKey(sub)) {
                throw new CareAwareBindingException(resource(".error.listenerExists"));
            }

            final ClientPSConsumer consumer = new ClientPSConsumer(_listener, sub);
            try {
                new BusDelegate(env).registerPSConsumer(consumer);
            } catch (final BusDelegateException e) {
                throw new CareAwareBindingException(e.getMessage(), e, e.getErrorCode());
            }

            // Stored only after bus registration succeeds, so a failed registration leaves no
            // entry behind.
            consumers.put(sub, consumer);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.ixravio.careaware.core.bindings.ServiceMessageModifier#loadCustomDeserializer
     * (java.lang.Class)
     */
    @SuppressWarnings("unchecked")
    @Override
    @Deprecated
    public void loadCustomDeserializer(final Class clazz) throws CareAwareBindingException {
        try {
            // Registers on marsh, so it affects request-reply calls that do not use dataSerializer
            // and all incoming publish-subscribe data, which consumers decode through marsh.
            marsh.loadCustomClassDeserializer(clazz);
        } catch (final CareAwareMarshallingExecption e) {
            throw new CareAwareBindingException(e.getMessage(), e, e.getErrorCode());
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.ixravio.careaware.core.bindings.ServiceMessageModifier#loadCustomSerializer(
     * java.lang.Class)
     */
    @SuppressWarnings("unchecked")
    @Override
    @Deprecated
    public void loadCustomSerializer(final Class _clazz) throws CareAwareBindingException {
        try {
            marsh.loadCustomClassSerializer(_clazz);

        } catch (final CareAwareMarshallingExecption e) {
            throw new CareAwareBindingException(e.getMessage(), e, e.getErrorCode());
        }

    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.ixravio.careaware.core.bindings.ServiceMessageModifier#loadCustomSerializer(
     * java.lang.Class, java.lang.String)
     */
    @SuppressWarnings("unchecked")
    @Override
    public void loadCustomSerializer(final Class _targetClass, final String _encoding) throws CareAwareBindingException {
        try {
            marsh.loadCustomClassSerializer(_targetClass, _encoding);
        } catch (final CareAwareMarshallingExecption e) {
            throw new CareAwareBindingException(e.getMessage(), e, e.getErrorCode());
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.ixravio.careaware.core.bindings.ServiceMessageModifier#loadCustomDeserializer
     * (java.lang.Class, java.lang.String)
     */
    @SuppressWarnings("unchecked")
    @Override
    public void loadCustomDeserializer(final Class _targetClass, final String _encoding) throws CareAwareBindingException {
        try {
            marsh.loadCustomClassDeserializer(_targetClass, _encoding);
        } catch (final CareAwareMarshallingExecption e) {
            throw new CareAwareBindingException(e.getMessage(), e, e.getErrorCode());
        }
    }

    /**
     * Value key for the consumer map; equals and hashCode both cover channel, subscription name
     * and durability, keeping equal keys in the same bucket.
     */
    private static class Subscription {
        private final String channel;
        private final String subscription;
        private final boolean durable;

        public Subscription(final String channelName, final String subscriptionName, final boolean durable) {
            channel = channelName;
            subscription = subscriptionName;
            this.durable = durable;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if ((o == null) || (getClass() != o.getClass())) {
                return false;
            }

            final Subscription other = (Subscription)o;
            return (durable == other.durable) &&
                    IBusUtils.equal(channel, other.channel) &&
                    IBusUtils.equal(subscription, other.subscription);
        }

        public boolean isDurable() {
            return durable;
        }

        public String getChannel() {
            return channel;
        }

        public String getSubscriptionName() {
            return subscription;
        }

        @Override
        public int hashCode() {
            return IBusUtils.hashCode(new Object[]{channel, Boolean.valueOf(durable), subscription});
        }
    }

    /**
     * Non-static so it decodes with the enclosing instance's marsh and reports through its error
     * keys; the subscription's durability is passed for both of the second and third super
     * arguments.
     */
    private class ClientPSConsumer extends AbstractIBusMessageConsumer {
        private ServiceMessageListener listener;

        public ClientPSConsumer(final ServiceMessageListener listener, final Subscription s) {
            super(
                    s.getChannel(),
                    s.isDurable(),
                    s.isDurable(),
                    s.getSubscriptionName());

            this.listener = listener;
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * com.ixravio.edc.framework.client.messaging.IBusMessageConsumer#onDataReceived
         * (java.lang.String, byte[], java.util.Map)
         */
        @Override
        public int onDataReceived(
                final String _channel,
                final byte[] _data,
                final Map<String, ?> _customParams) {

            // Binary data with no encoding param defaults to "ENCODING_SRV3", unlike text data,
            // which defaults to XML.
            String encoding = (String)_customParams.get("PROTOCAL_ENCODING_PARAM");
            if ((encoding == null) || (encoding.length() == 0)) {
                encoding = "ENCODING_SRV3";
            }
            // The payload class is looked up first through this class's loader and then through
            // the listener's class loader; failures are only traced, and if neither works the data
            // is decoded as Object.
            final String payloadClassName = (String)_customParams.get(PARAM_PAYLOAD_CLASS);
            Class<?> payloadClass = null;
            if (payloadClassName != null) {
                try {
                    payloadClass = Class.forName(payloadClassName);
                } catch (final Throwable t) {
                    TRACER.trace("Failed to resolve payload[{0}] with MDBusServiceClientBinding class loader.", t, new Object[]{payloadClassName});
                }
                if (payloadClass == null && listener != null && listener.getClass().getClassLoader() != null) {
                    try {
                        payloadClass = Class.forName(payloadClassName, true, listener.getClass().getClassLoader());
                    } catch (final Throwable t) {
                        TRACER.trace("Failed to resolve payload[{0}] with listener[{1}] class loader.", t, new Object[]{payloadClassName, listener.getClass().getName()});
                    }
                }
            }
            if (payloadClass == null) {
                payloadClass = Object.class;
            }

            try {
                // Only marshalling errors are caught, and they make the message
                // PROCESS_FAIL_DISCARD; exceptions thrown by the listener are not caught here.
                final Object o = marsh.deserialize(_data, payloadClass, encoding);
                if (listener == null) {
                    return PROCESS_SUCCESSFUL;
                } else {
                    // A plain listener always yields PROCESS_SUCCESSFUL, while a ServiceListener
                    // also receives the channel and params and returns its own status.
                    if (!(listener instanceof ServiceListener)) {
                        listener.onMessage(o);
                        return PROCESS_SUCCESSFUL;
                    } else {
                        return ((ServiceListener)listener).onMessage(o, _channel, _customParams);
                    }
                }

            } catch (final CareAwareMarshallingExecption e) {
                ERROR.report(getKey(".error.failDeserialize"), e, new Object[]{e.getMessage()});
                return PROCESS_FAIL_DISCARD;
            }
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * com.ixravio.edc.framework.client.messaging.IBusMessageConsumer#onDataReceived
         * (java.lang.String, java.lang.String, java.util.Map)
         */
        @Override
        public int onDataReceived(
                final String _channel,
                final String _data,
                final Map<String, ?> _customParams) {

            // Same steps as the binary overload except that text data with no encoding param
            // defaults to "ENCODING_XML".
            String encoding = (String)_customParams.get("PROTOCAL_ENCODING_PARAM");
            if ((encoding == null) || (encoding.length() == 0)) {
                encoding = "ENCODING_XML";
            }
            final String payloadClassName = (String)_customParams.get(PARAM_PAYLOAD_CLASS);
            Class<?> payloadClass = null;
            if (payloadClassName != null) {
                try {
                    payloadClass = Class.forName(payloadClassName);
                } catch (final Throwable t) {
                    TRACER.trace("Failed to resolve payload[{0}] with MDBusServiceClientBinding class loader.", t, new Object[]{payloadClassName});
                }
                if (payloadClass == null && listener != null && listener.getClass().getClassLoader() != null) {
                    try {
                        payloadClass = Class.forName(payloadClassName, true, listener.getClass().getClassLoader());
                    } catch (final Throwable t) {
                        TRACER.trace("Failed to resolve payload[{0}] with listener[{1}] class loader.", t, new Object[]{payloadClassName, listener.getClass().getName()});
                    }
                }
            }
            if (payloadClass == null) {
                payloadClass = Object.class;
            }

            try {
                final Object o = marsh.deserialize(_data, payloadClass, encoding);
                if (listener == null) {
                    return PROCESS_SUCCESSFUL;
                } else {
                    if (!(listener instanceof ServiceListener)) {
                        listener.onMessage(o);
                        return PROCESS_SUCCESSFUL;
                    } else {
                        return ((ServiceListener)listener).onMessage(o, _channel, _customParams);
                    }
                }

            } catch (final CareAwareMarshallingExecption e) {
                ERROR.report(getKey(".error.failDeserialize"), e, new Object[]{e.getMessage()});
                return PROCESS_FAIL_DISCARD;
            }
        }

        public ServiceMessageListener getListener() {
            return listener;
        }

        /**
         * Called on deregistration; a null listener makes later deliveries decode and return
         * PROCESS_SUCCESSFUL without calling anyone.
         */
        public void close() {
            listener = null;
        }
    }

    /**
     * Resource and error-report keys are the fully qualified class name followed by the suffix,
     * such as ".error.deregCons".
     */
    private static String getKey(final String key) {
        return MDBusServiceClientBindings.class.getName() + key;
    }

    private static String resource(final String key) {
        return ResourceAssistant.getString(getKey(key));
    }

    /**
     * Fills the looked-up pattern with MessageFormat, so a pattern containing "{0}" receives the
     * first argument, such as an exception message.
     */
    private static String resource(final String key, final Object... args) {
        return MessageFormat.format(resource(key), args);
    }
}
