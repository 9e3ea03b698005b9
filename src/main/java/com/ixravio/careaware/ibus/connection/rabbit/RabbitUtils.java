package com.ixravio.careaware.ibus.connection.rabbit;

import com.ixravio.careaware.ibus.connection.ConsolidateMode;
import com.ixravio.careaware.ibus.connection.SubscriptionMode;
import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.connection.impl.AbstractIBusConnection;
import com.ixravio.careaware.ibus.connection.impl.AbstractSubscription;
import com.ixravio.careaware.ibus.connection.impl.AbstractSubscriptionManager;
import com.ixravio.careaware.ibus.connection.impl.IBusPayload;
import com.ixravio.careaware.ibus.connection.impl.InternalUtils;
import com.ixravio.careaware.ibus.connection.message.MessageSubscription;
import com.ixravio.careaware.ibus.connection.message.MessageSubscriptionManager;
import com.ixravio.careaware.ibus.connection.request.RequestSubscription;
import com.ixravio.careaware.ibus.connection.request.RequestSubscriptionManager;
import com.ixravio.careaware.ibus.core.EnvironmentDetails;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.core.tenant.TenantRegistry;
import com.ixravio.careaware.ibus.core.tenant.qualifier.TenantQualifier;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.ixravio.edc.framework.client.dns.DNSLookup;
import com.ixravio.edc.framework.client.dns.SrvConnectionRecord;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.AlreadyClosedException;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.Envelope;
import com.rabbitmq.client.impl.recovery.AutorecoveringChannel;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * A set of utility methods supporting Rabbit.
 * 
 */
public class RabbitUtils {
    private static final I18N I18N = I18NFactory.createI18N(RabbitUtils.class);

    private static final String DNS_LOOKUP_PREFIX = "_ixravio_ibus_rmq_";
    private static final String DNS_LOOKUP_SUFIX_AMQP = "._amqp._tcp";
    private static final String NO_TENANT_EXCHANGE = "default";

    /**
     * Cap the number of entries by 'names' stored in the Map.
     */
    private static final Map<String, AtomicInteger> REDELIVERY_COUNTS = Collections.synchronizedMap(new LinkedHashMap<String, AtomicInteger>(16, 0.75f, true) {
        private static final long serialVersionUID = 645445829016098968L;

        @Override
        protected boolean removeEldestEntry(final Map.Entry<String, AtomicInteger> eldest) {
            // Runs after each insert, so the map holds at most 5000 entries.
            return size() > 5000;
        }
    });

    /**
     * Cap the number of entries by 'names' stored in the Set.
     */
    private static final Set<String> VALID_EXCHANGES = Collections.newSetFromMap(Collections.synchronizedMap(new LinkedHashMap<String, Boolean>(16, 0.75f, true) {
        private static final long serialVersionUID = 5583144586977858478L;

        @Override
        protected boolean removeEldestEntry(final Map.Entry<String, Boolean> eldest) {
            return size() > 2000;
        }
    }));

    /**
     * Cap the number of entries by 'names' stored in the Map.
     */
    private static final Map<String, Pattern> CACHED_PATTERNS = Collections.synchronizedMap(new LinkedHashMap<String, Pattern>(16, 0.75f, true) {
        private static final long serialVersionUID = 6036259871016304934L;

        @Override
        protected boolean removeEldestEntry(final Map.Entry<String, Pattern> eldest) {
            return size() > 2000;
        }
    });

    private RabbitUtils() {
    }

    /**
     * Builds Rabbit message properties from an IBusMessage
     * 
     * @param message
     *            The IBusMessage
     * 
     * @return The BasicProperties
     */
    public static AMQP.BasicProperties.Builder newMessageProps(final IBusPayload message) {
        AMQP.BasicProperties.Builder props = new AMQP.BasicProperties.Builder();

        // Each call gets a fresh message id, which is also the key used for redelivery counting.
        props.messageId(UUID.randomUUID().toString());
        props.contentType("binary/" + message.getEncoding());
        props.headers(message.getProperties());

        // Expiration is set only for a positive TTL. 0 or less leaves the message without a
        // per-message expiration.
        if (message.getProperty("IBUS_TTL", 0L) > 0) {
            // AMQP carries expiration as a string, so the TTL is sent as its decimal text.
            props.expiration(String.valueOf(message.getProperty("IBUS_TTL", 0L)));
        }

        props.priority(message.getPriority());
        return props;
    }

    /**
     * Updates a message builder with values from a delivery.
     * 
     * @param builder
     *            The builder to update
     * @param envelope
     *            The delivery envelope
     * @param props
     *            Properties of the message
     * @param payload
     *            The message body
     */
    public static void updateBuilder(final IBusPayload.Builder<?> builder, final Envelope envelope, final AMQP.BasicProperties props, final byte[] payload) {
        builder.payload(payload, "RawBytes");

        long publishTs = 0;
        if (props.getHeaders() != null) {
            for (Map.Entry<String, Object> entry : props.getHeaders().entrySet()) {
                if ("timestamp_in_ms".equals(entry.getKey())) {
                    // The timestamp header is taken as a Long and not copied into the builder's
                    // properties.
                    publishTs = (Long) entry.getValue();
                } else {
                    // Every other header becomes a property holding its String.valueOf form.
                    builder.property(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }

        // Fall back to the AMQP timestamp when no header timestamp was sent
        if (publishTs == 0 && props.getTimestamp() != null) {
            publishTs = props.getTimestamp().getTime();
        }

        // Stays "0" when neither the header nor the AMQP timestamp is present.
        builder.property("IBUS_SEND_TS", String.valueOf(publishTs));

        // Each delivery passed through here advances the cached count for a redelivered message
        // id.
        builder.property("IBUS_DELIVERY_COUNT", String.valueOf(getDeliveryCount(envelope, props, true)));
    }

    /**
     * Returns the delivery count for a message based on whether or not it was a
     * redelivery.
     * 
     * @param envelope
     *            The delivery envelope
     * @param props
     *            Properties of the message
     * @return The delivery count value
     */
    public static int getDeliveryCount(final Envelope envelope, final AMQP.BasicProperties props) {
        // Reads without incrementing, so asking for the count does not change what updateBuilder
        // later reports. A redelivered id not yet cached still gets an entry and reads as 1.
        return getDeliveryCount(envelope, props, false);
    }

    private static int getDeliveryCount(final Envelope envelope, final AMQP.BasicProperties props, boolean incrementCachedCount) {
        int deliveryCount = 1;
        if (envelope.isRedeliver()) {
            if (props.getMessageId() != null) {
                // A new counter starts at 1, so the first redelivery seen through updateBuilder
                // reports 2, the next 3. An evicted id starts over at 2.
                AtomicInteger counter = REDELIVERY_COUNTS.computeIfAbsent(props.getMessageId(), id -> new AtomicInteger(1));
                if (incrementCachedCount) {
                    deliveryCount = counter.incrementAndGet();
                } else {
                    deliveryCount = counter.get();
                }

            } else {
                // Redelivered without a message id: count cannot be tracked
                deliveryCount = 2;
            }
        }
        return deliveryCount;
    }

    /**
     * Returns the name of a tenant, which for Rabbit is based one of two
     * properties of the TenantlId.
     * <ol>
     * <li>The short name if shortNames is turned on and the short name is
     * available</li>
     * <li>The same value as tenantKey</li>
     * </ol>
     * 
     * @param amqpConnection
     *            Current AMQP connection
     * @param tenantKey
     *            The tenant key
     *
     * @return The tenant name
     */
    public static String getTenantName(final AmqpConnection amqpConnection, final String tenantKey) {
        // A null tenant key is returned as null. With short names off the key is used as is.
        if (tenantKey == null || !amqpConnection.isUseTenantShortNames()) {
            return tenantKey;
        }
        String shortName = TenantRegistry.getShortName(tenantKey);
        // A missing short name falls back to the key with an error log, so the name may differ
        // from other clients that found the short name.
        if (IBusUtils.isEmpty(shortName)) {
            I18N.error("error.noShortname",
                    "WARNING! No tenant short name found in registry for tenantKey={0}. Using tenant key for the exchange/queue name. "
                            + "This can cause issues for shared subscriptions.",
                    tenantKey);
            return tenantKey;
        }
        return shortName;
    }

    /**
     * Internal method to get tenant name.
     * 
     * @param amqpConnection
     *            AMQP connection
     * @param tenantKey
     *            The tenant key
     * @param mode
     *            The subscription mode
     * @param consolidateMode The mode for handling inbound messages
     * 
     * @return The name;
     * 
     */
    static String getTenantName(final AmqpConnection amqpConnection, final String tenantKey, final SubscriptionMode mode, final ConsolidateMode consolidateMode) {
        // Non-durable, non-shared consolidated handlers share one name across tenants. With no
        // hint given, more than one registered tenant counts as multi-tenant.
        if (!mode.isDurable() && !mode.isShared() && consolidateMode.isConsolidateHandlers()
                && (consolidateMode.isMultiTenantHint() == null ? TenantRegistry.getTenants(new TenantQualifier()).size() > 1 : consolidateMode.isMultiTenantHint())) {
            return "multiple";
        }
        return getTenantName(amqpConnection, tenantKey);
    }

    /**
     * Returns the exchange name for a tenant, based on one of two properties of
     * the TenantlId. Will declare the exchange
     * if it does not exist (assuming isDeclareExchages is turned on)
     * <ol>
     * <li>The short name if shortNames is turned on and the short name is
     * available</li>
     * <li>The same value as tenantKey</li>
     * </ol>
     * 
     * @param amqpConnection
     *            Current AMQP connection
     * @param amqpChan
     *            Channel requesting the exchange
     * @param tenantKey
     *            The tenant key
     *
     * @return The exchange name
     * @throws IBusConnectionException Exception
     */
    public static String getTenantExchange(final AmqpConnection amqpConnection, final Channel amqpChan, final String tenantKey) throws IBusConnectionException {
        return getTenantExchange(amqpConnection, amqpChan, tenantKey, true, amqpConnection.isDeclareExchanges());
    }

    /**
     * Internal method to get tenant exchange.
     * 
     * @param amqpConnection
     *            AMQP connection
     * @param amqpChan
     *            AMQP channel
     * @param tenantKey
     *            Tenant key
     * @param useCache
     *            true to use cache
     * @param declareIfNotExists
     *            true if declare if not found
     * 
     * @return Tenant exchange
     * @throws IBusConnectionException
     *             Exception
     */
    static String getTenantExchange(final AmqpConnection amqpConnection, final Channel amqpChan, final String tenantKey, final boolean useCache,
            final boolean declareIfNotExists) throws IBusConnectionException {
        // With no tenant the exchange is "ibus.topic.default". Otherwise it is "ibus.topic." plus
        // the tenant name.
        String tenantPortion = tenantKey == null ? NO_TENANT_EXCHANGE : getTenantName(amqpConnection, tenantKey);

        String exchangeName = "ibus.topic." + tenantPortion;
        // The cache key includes the base environment, so the same exchange name is checked
        // separately per environment, e.g. "<baseEnv>||ibus.topic.<tenant>".
        String envPlusExchange = amqpConnection.getIBusConnection().getEnvironmentDetails().getBaseEnvironment() + "||" + exchangeName;

        // With useCache false the broker is always asked, even for an exchange seen before.
        if (!useCache || !VALID_EXCHANGES.contains(envPlusExchange)) {
            if (declareIfNotExists) {
                try {
                    Channel delegateChannel = amqpChan;
                    // Declaring on the delegate bypasses the auto-recovering wrapper, so this
                    // exchange is not recorded for replay when the client recovers the
                    // connection's topology.
                    if (amqpChan instanceof AutorecoveringChannel) {
                        // Declare on the underlying channel of an
                        // auto-recovering channel
                        delegateChannel = ((AutorecoveringChannel) amqpChan).getDelegate();
                    }
                    // Declared as a durable topic exchange. Declaring one that already exists with
                    // the same settings succeeds.
                    delegateChannel.exchangeDeclare(exchangeName, "topic", true);
                    // The exchange is cached only after the broker accepts it, so a failed declare
                    // is tried again on the next call.
                    VALID_EXCHANGES.add(envPlusExchange);
                } catch (final IOException e) {
                    throw new IBusConnectionException(I18N.translate("error.exchangeDeclare", "Error declaring exchange={0} for tenant={1}", exchangeName, tenantKey), e);
                }
            } else {
                try {
                    // A passive declare only checks for the exchange. Under AMQP a missing
                    // exchange fails with an error that also closes the channel.
                    amqpChan.exchangeDeclarePassive(exchangeName);
                    VALID_EXCHANGES.add(envPlusExchange);
                } catch (final IOException e) {
                    throw new IBusConnectionException(I18N.translate("error.noExchange", "No exchange by name={0} exists for tenant={1}", exchangeName, tenantKey), e);
                }
            }
        }

        return exchangeName;
    }

    /**
     * Returns the name of a queue for a given subscription
     * 
     * @param amqpConnection
     *            Current AMQP connection
     * @param subscriptionManager
     *            The message subscription manager
     * @param subscription
     *            The subscription in question
     * 
     * @return The name;
     * 
     */
    public static String getQueueName(final AmqpConnection amqpConnection, final MessageSubscriptionManager subscriptionManager, final MessageSubscription subscription) {
        // Relies on the manager also being an AbstractSubscriptionManager. Any other
        // implementation fails this cast.
        return getQueueName(amqpConnection, (AbstractSubscriptionManager) subscriptionManager, subscription);
    }

    /**
     * Returns the name of a queue for a given subscription
     * 
     * @param amqpConnection
     *            Current AMQP connection
     * @param subscriptionManager
     *            The request subscription manager
     * @param subscription
     *            The subscription in question
     * 
     * @return The name;
     * 
     */
    public static String getQueueName(final AmqpConnection amqpConnection, final RequestSubscriptionManager subscriptionManager, final RequestSubscription subscription) {
        return getQueueName(amqpConnection, (AbstractSubscriptionManager) subscriptionManager, subscription);
    }

    /**
     * Internal method for retrieving Queue name.
     * 
     * @param amqpConnection
     *            AMQP connection
     * @param manager
     *            Subscription manager
     * @param subscription
     *            Subscription
     * 
     * @return Name of Queue
     * @param <S>
     *            Subscription class
     * @param <M>
     *            Subscription Manager Class
     * 
     */
    static <S extends AbstractSubscription, M extends AbstractSubscriptionManager<S, ?, ?, ?>> String getQueueName(final AmqpConnection amqpConnection, final M manager,
            final S subscription) {
        boolean isNdNs = !manager.getMode().isDurable() && !manager.getMode().isShared();
        // Rejected before any name is built. Only non-durable, non-shared subscriptions may span
        // several channels.
        if (subscription.getChannels().size() > 1 && !isNdNs) {
            // A shared or durable subscription needs its channels linked to a
            // single queue.
            throw new IllegalStateException(I18N.translate("error.queueName", "Multiple channels with a shared or durable subscription is not supported"));
        }
        StringBuilder buf = new StringBuilder("ibus-");
        buf.append(manager.getMode().isDurable() ? "d-" : "nd-").append(manager.getMode().isShared() ? "s-" : "ns-");

        ConsolidateMode consolidateMode = manager.getConsolidateMode();
        if (isNdNs && consolidateMode.isConsolidateHandlers()) {
            buf.append("c-");
        }
        if (isNdNs && consolidateMode.isMultiChannel()) {
            buf.append("m-");
        }

        String tenantName = getTenantName(amqpConnection, manager.getTenantKey(), manager.getMode(), manager.getConsolidateMode());
        if (!IBusUtils.isEmpty(tenantName)) {
            buf.append(tenantName).append("-");
        }

        // Non-durable, non-shared queues get a random 32-character name part, so every call yields
        // a new queue. The others use the subscription name, so consumers of the same subscription
        // bind to the same queue.
        buf.append(isNdNs ? UUID.randomUUID().toString().replace("-", "") : manager.getMode().getSubscriptionName()).append("-");

        // If there is a single channel for the subscription, we're good.
        if (subscription.getChannels().size() <= 1 && (!isNdNs || !consolidateMode.isMultiChannel())) {
            buf.append(subscription.getChannels().iterator().next());

            // With a single channel, we can add a filter if available
            if (!subscription.getFilters().isEmpty()) {
                // Only the first filter key and its first value go into the name, e.g.
                // "ibus-d-s-t1-sub-chan-key-value".
                Map.Entry<String, Set<String>> filterEntry = subscription.getFilters().entrySet().iterator().next();
                buf.append("-").append(filterEntry.getKey()).append("-").append(filterEntry.getValue().iterator().next());
            }
        } else if (IBusUtils.isBlank(consolidateMode.getNameHint())) {
            StringBuilder multiChannelName = new StringBuilder();
            appendNameHint(multiChannelName, manager.getConnection().getEnvironmentDetails().getMetaData());
            // Host and user are added only when the connection unwraps and has an identifier.
            AbstractIBusConnection.unwrap(manager.getConnection()).ifPresent(c -> {
                if (c.getIdentifier() != null) {
                    appendNameHint(multiChannelName, c.getIdentifier().getHost());
                    appendNameHint(multiChannelName, c.getIdentifier().getUser());
                }
            });
            buf.append(multiChannelName.toString());
        } else {
            buf.append(consolidateMode.getNameHint());
        }
        // Names over 255 characters are shortened here, after all parts are appended.
        String queueName = shorten(buf.toString());

        I18N.trace("queueName={0}", queueName);

        return queueName;
    }

    /**
     * Appends a non-blank name, with "_" before it unless the buffer is empty.
     */
    private static void appendNameHint(StringBuilder buf, final String name) {
        if (IBusUtils.isBlank(name)) {
            return;
        }
        if (buf.length() > 0) {
            buf.append("_");
        }
        buf.append(name);
    }

    /**
     * Returns true if the AMQP topic binding 'binding' matches the routing key
     * 'routingKey'. A '*' matches a single word, a '#' matches any number of
     * words; a lone '#' matches everything.
     * 
     * @param binding
     *            First string to compare
     * @param routingKey
     *            Second string to compare
     * @return True if binding matches, false otherwise
     */
    public static boolean isAmqpTopicMatch(final String binding, final String routingKey) {
        if ("#".equals(binding)) {
            return true;
        }

        // Or if the magic '#' and '*' symbols are not present, we have a direct
        // match.
        if (binding.indexOf('*') == -1 && binding.indexOf('#') == -1) {
            // A binding without wildcards matches only the identical routing key.
            return binding.equals(routingKey);
        }

        // Compiled once per binding and kept in the access-ordered cache of up to 2000 patterns.
        // Dots are escaped first, so "a.*.c" becomes "a\.([^.]+)\.c", and "a.#" becomes
        // "a(\.[^.]+)*", which matches "a" and "a.b.c".
        Pattern pattern = CACHED_PATTERNS.computeIfAbsent(binding, b -> {
            String regex = b.replace(".", "\\.").replace("*", "([^.]+)");
            regex = regex.replace("\\.#", "(\\.[^.]+)*");
            regex = regex.replace("#\\.", "([^.]+\\.)*");
            return Pattern.compile(regex);
        });

        // matches() needs the whole routing key to fit the pattern, not just a prefix.
        return pattern.matcher(routingKey).matches();
    }

    /**
     * Attempts to lookup the Message Broker URI from DNS.
     * 
     * @param env
     *            The environment of you want to lookup.
     * @return The MB URI or null if not found
     */
    public static String lookupUrlFromDns(final String env) {

        // The SRV name is the prefix, the base environment and "._amqp._tcp".
        List<SrvConnectionRecord> dnsEntries = DNSLookup.lookupDnsSrvEntries(DNS_LOOKUP_PREFIX + EnvironmentDetails.getBaseEnvironment(env) + DNS_LOOKUP_SUFIX_AMQP);
        if (dnsEntries.isEmpty()) {
            // No SRV records means null, not an empty string.
            return null;
        }

        StringBuilder buf = new StringBuilder();
        for (SrvConnectionRecord record : dnsEntries) {
            if (buf.length() > 0) {
                buf.append(",");
            }
            if (!record.getHost().contains("://")) {
                buf.append("amqp://");
            }
            buf.append(record.getHost()).append(":").append(record.getPort());
        }

        return buf.toString();
    }

    /**
     * Helper method for cleanly closing rabbit objects
     * 
     * @param objects
     *            The objects to close.
     */
    public static void close(final Object... objects) {
        closeSilently(true, objects);
    }

    /**
     * Helper method for cleanly closing rabbit objects. Errors are only
     * traced, not logged.
     * 
     * @param objects
     *            The objects to close.
     */
    public static void closeNoLog(final Object... objects) {
        closeSilently(false, objects);
    }

    /**
     * Null entries are skipped and each object is closed on its own, so one failure does not stop
     * the rest.
     */
    private static void closeSilently(final boolean logErrors, final Object... objects) {
        for (Object o : objects) {
            if (o != null) {
                try {
                    // The rabbit types are matched first; anything else is left to IBusUtils.
                    if (o instanceof Channel) {
                        ((Channel) o).close();
                    } else if (o instanceof Connection) {
                        ((Connection) o).close(5000);
                    } else if (o instanceof AmqpConnection) {
                        ((AmqpConnection) o).close();
                    } else if (o instanceof AmqpConnectionManager) {
                        ((AmqpConnectionManager) o).close();
                    } else {
                        if (logErrors) {
                            IBusUtils.close(o);
                        } else {
                            IBusUtils.closeNoLog(o);
                        }
                    }
                } catch (AlreadyClosedException e) {
                    // An object that is already closed is only traced, whatever logErrors says.
                    I18N.trace("Error closing {0}", e, o.toString());
                } catch (final Exception e) {
                    if (logErrors) {
                        I18N.log("log.closeError", "Error closing {0}", e, o.toString());
                    } else {
                        I18N.trace("Error closing {0}", e, o.toString());
                    }
                }
            }
        }
    }

    /**
     * Cancels a consumer, tracing but swallowing any exceptions.
     * 
     * @param amqpChan
     *            The channel that processing messages.
     * @param consumerTag
     *            The consumerTag to cancel. If null, no operation occurs.
     */
    public static void cancelConsumerSilent(final Channel amqpChan, final String consumerTag) {
        try {
            // A null tag does nothing. Any failure while cancelling is traced and swallowed.
            if (consumerTag != null) {
                amqpChan.basicCancel(consumerTag);
            }
        } catch (final Exception e) {
            I18N.trace("Error canceling consumer", e);
        }
    }

    /**
     * Shortens a name longer than 255 characters.
     * 
     * @param name
     *            The name to shorten
     * @return The same string or a shortened string
     */
    public static String shorten(final String name) {
        // AMQP limits queue and exchange names to 255, so shorter names pass through unchanged.
        if (name.length() <= 255) {
            return name;
        }

        String shortName = InternalUtils.shorten(name, 255, 160);
        I18N.error("error.longName", "Warning: Rabbit queue/exchange name={0} exceeds the max length of 255 characters. ShortenedName={1}.", name, shortName);
        return shortName;
    }

    /**
     * Returns the non-null equal value or an empty string.
     * 
     * @param value
     *            The value
     * @return The non-null value
     */
    public static String nonNull(final String value) {
        return value == null ? "" : value;
    }

}
