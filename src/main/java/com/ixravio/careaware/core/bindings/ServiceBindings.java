package com.ixravio.careaware.core.bindings;

import com.ixravio.careaware.service.Service;
import com.ixravio.careaware.service.ServiceConfig;

/**
 * Represents the basic operations to be performed by the bindings between
 * a {@link com.ixravio.careaware.service.Service Service} and a messaging
 * platform.
 */
public interface ServiceBindings {

    /** Causes the service to be initialized and bound to the platform
     * communication layer. This is generally used only by an implementation of
     * Service abstract base class.
     *
     * @param service The object to initialize and bind.
     * @param config The configuration object for the service.
     * @throws CareAwareBindingException in case of problems
     */
    public void bind(
        Service service, ServiceConfig config)
    throws CareAwareBindingException;

    /** Disconnect and cleanup underlying bindings. */
    public void unbind()
    throws CareAwareBindingException;

    /**
     * Creates a message publisher for legacy CareAware services and for
     * receiving a single response to a sendRR() call.
     *
     * @param priority <b>ignored</b>. All messages sent are published on the
     *  REALTIME bus.
     */
    public ServiceMessagePublisher createMessagePublisher(
        String responseChannel, short priority)
    throws CareAwareBindingException;

    /**
     * Creates a message publisher for send/receive ("SR"), send/receive-and-
     * calculate-response-time ("SR2"), and send/forget ("SF") source patterns.
     * Generally, this is used when the client service wants to receive more
     * than one reply to a single message (or to send more than one message).
     * 
     * @param priority <b>ignored</b>. All messages sent are published on the
     *  REALTIME bus.
     */
    public ServiceMessagePublisher createServiceMessagePublisher(
        String responseChannel, short priority)
    throws CareAwareBindingException;

    /**
     * Disposes of a publisher through the bindings. ServiceMessagePublisher.close() is the
     * publisher's own release method, and its documentation requires it for publishers made by
     * createMessagePublisher.
     */
    public void destroyMessagePublisher(ServiceMessagePublisher publisher)
    throws CareAwareBindingException;

    /** @Deprecated -
     * For custom ITravis class serialization; uses the default package for
     * classes.
     *
     * @see #loadCustomClassSerializer(Class, String)
     */
    @Deprecated
    public void loadCustomClassSerializer(Class<?> _ICAT)
    throws CareAwareBindingException;

    /** @Deprecated -
     * For custom ITravis class de-serialization; uses the default package for
     * classes.
     *
     * @see #loadCustomClassDeserializer(Class, String)
     */
    @Deprecated
    public void loadCustomClassDeserializer(Class<?> _ICAT)
    throws CareAwareBindingException;

    /**
     * Serializer counterpart of the two-argument loadCustomClassDeserializer below. The deprecated
     * one-argument form uses the default package instead of packageName.
     */
    public void loadCustomClassSerializer(
        Class<?> _ICAT, String packageName)
    throws CareAwareBindingException;

    /** For custom ITravis class de-serialization.
     * 
     * @param _ICAT Class to load deserializer for.
     * @param packageName Package name for serialization (required for ICAT<br />
     *   This will have .codec. added to it.
     */
    public void loadCustomClassDeserializer(
        Class<?> _ICAT, String packageName)
    throws CareAwareBindingException;
}
