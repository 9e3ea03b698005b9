package com.ixravio.icommand.common;

import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.ixravio.edc.framework.client.messaging.BusDelegate;
import com.ixravio.icommand.ComplexEntry;

import java.util.Map;

/**
 * Class that publishes {@link ComplexEntry}s to IBus. This class was introduced to separate {@link AbstractToolkitHelper}'s publish method with complex types
 * but still allows {@link AbstractToolkitHelper} to reuse the code.
 *
 */
public class PublishHelper {

    private static final I18N I18N = I18NFactory.createI18N(PublishHelper.class);

    /**
     * The private constructor leaves only the static methods in use.
     */
    private PublishHelper() {

    }

    /**
     * Publish an object on the specified channel with the specified priority
     *
     * @param environment The environment to use for the connection
     * @param channel The channel to publish on
     * @param object The object to publish
     * @param priority The priority for the message
     *
     * @throws ToolkitException If an error occurs while publishing the item
     */
    public static void publish(final String environment, final String channel, final Object object, final short priority) throws ToolkitException {
        publish(environment, channel, object, priority, null);
    }

    /**
     * Publish an object on the specified channel with the specified priority
     * 
     * @param environment The environment to use for the connection
     * @param channel The channel to publish on
     * @param object The object to publish
     * @param priority The priority for the message
     * @param additionalProperties The meta data properties
     * @throws ToolkitException If an error occurs while publishing the item
     */
    public static void publish(final String environment, final String channel, final Object object, final short priority, final Map<String, String> additionalProperties)
            throws ToolkitException {
        try {
            // Serializes with the object's runtime class. A null object throws
            // NullPointerException here, which the catch below wraps in a ToolkitException.
            // String.valueOf turns a null serialization result into "null".
            final String data = String.valueOf(ComplexEntry.marshaller.serialize(object, object.getClass()));
            // A new BusDelegate is built for every publish.
            final BusDelegate delegate = new BusDelegate(environment);
            delegate.publishData(channel, data, additionalProperties, priority);
            // The trace line includes the full serialized payload.
            I18N.trace(" Published Event data with attributes: channel={0}, context data={1}, priority={2}, additional properties={3}",
                    channel, data, priority, additionalProperties);
        } catch (final Throwable t) {
            I18N.error("error.publish", "Unable to publish on channel {0}", t, channel);
            throw new ToolkitException(I18N.translate("unabeToPublish", "Unable to publish on channel {0}", channel), t);
        }
    }
}
