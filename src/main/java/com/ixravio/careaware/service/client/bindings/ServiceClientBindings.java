package com.ixravio.careaware.service.client.bindings;

import com.ixravio.careaware.core.bindings.CareAwareBindingException;
import com.ixravio.careaware.core.messages.ServiceReplyMessage;

/**
 * The client side of the bindings between a caller and a service on the messaging platform: it
 * sends requests to the service's methods and waits for their replies, and hands the data that the
 * service publishes to registered listeners. {@link #init(String, String)} names the environment
 * and the service before any other call.
 */
public interface ServiceClientBindings {

    /**
     * Sends the payload to the service method in the XML encoding and returns the reply.
     *
     * @deprecated Use {@link #executeRequestReplyMessage(Object, String, String, ClassLoader)}.
     */
    @Deprecated
    public ServiceReplyMessage executeRequestReplyMessage(Object _payload, String _method)
    throws CareAwareBindingException;

    /**
     * Sends the payload to the service method in the given encoding (XML when none is given) and
     * returns the reply, read with the given class loader (the thread's context loader when null).
     */
    public ServiceReplyMessage executeRequestReplyMessage(Object _payload, String _method, String _encoding,
            ClassLoader _loader)
    throws CareAwareBindingException;

    /** Binds these bindings to the service of the environment. */
    public void init(String _env, String _serviceName);

    /** Deregisters all listeners and releases the bindings. */
    public void shutdown();

    /**
     * Sets the default time to wait for a reply, in milliseconds.
     *
     * @deprecated Timeouts are set per transaction method.
     */
    @Deprecated
    public void setTimeout(long _timeoutInMillis);

    /**
     * Registers the listener for the data that the service publishes on the channel.
     *
     * @param _subscriptionName the name of the subscription, shared by all listeners that register
     *            under it
     * @param _durable whether the subscription keeps data while no listener is connected
     */
    public void registerServiceMessageListener(ServiceMessageListener _listener, String _channel,
            String _subscriptionName, boolean _durable)
    throws CareAwareBindingException;

    /** Deregisters the listener from every channel it was registered on. */
    public void deRegisterServiceMessageListener(ServiceMessageListener _listener);

    /** @deprecated Use {@link #loadCustomSerializer(Class, String)}. */
    @Deprecated
    public void loadCustomSerializer(Class _clazz)
    throws CareAwareBindingException;

    /** @deprecated Use {@link #loadCustomDeserializer(Class, String)}. */
    @Deprecated
    public void loadCustomDeserializer(Class _clazz)
    throws CareAwareBindingException;

    /** Registers the custom serializer of the class for the encoding. */
    public void loadCustomSerializer(Class _targetClass, String _encoding)
    throws CareAwareBindingException;

    /** Registers the custom deserializer of the class for the encoding. */
    public void loadCustomDeserializer(Class _targetClass, String _encoding)
    throws CareAwareBindingException;
}
