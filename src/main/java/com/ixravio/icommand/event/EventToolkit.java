package com.ixravio.icommand.event;

import com.ixravio.careaware.ibus.connection.ConnectionManager;
import com.ixravio.careaware.ibus.connection.IBusConnection;
import com.ixravio.careaware.ibus.connection.SubscriptionMode;
import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.connection.message.MessageSubscription;
import com.ixravio.careaware.ibus.connection.message.MessageSubscriptionManager;
import com.ixravio.careaware.ibus.core.EnvironmentDetails;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.core.annotation.Environment;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.core.bind.annotation.SingletonBinding;
import com.ixravio.careaware.ibus.core.bind.exception.FailedInstantiationException;
import com.ixravio.careaware.ibus.core.bind.exception.MissingBindingException;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.ixravio.icommand.ContextData;
import com.ixravio.icommand.ContextKey;
import com.ixravio.icommand.CoreUtils;
import com.ixravio.icommand.common.AbstractToolkitHelper;
import com.ixravio.icommand.common.SubscriptionChannel;
import com.ixravio.icommand.common.ToolkitException;
import com.ixravio.icommand.internal.EventCache;
import com.ixravio.icommand.response.ResponseToolkit;
import com.ixravio.system.exception.Verifier;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * One EventToolkit serves one environment; the constructor takes it and every bus connection this
 * class opens uses it. Instances come from ObjectLoader, because the constructor is private.
 */
@SingletonBinding("environment")
//CHECKSTYLE:OFF DesignForExtension
public class EventToolkit
//CHECKSTYLE:ON DesignForExtension
{
    private static final I18N i18n = I18NFactory.createI18N(EventToolkit.class);

    public static final ContextKey<String> EVENT_PUBLISH_CHANNEL = new ContextKey<String>("com.ixravio.icommand.event.publish");
    public static final ContextKey<List<ContextData>> EVENT_SUBSCRIPTIONS = new ContextKey<List<ContextData>>("com.ixravio.icommand.event.subscriptions");
    public static final ContextKey<String> RESPOND_TO = new ContextKey<String>("com.ixravio.icommand.event.respond");

    /**
     * <b>FILTERING_CRITERIA</b>
     *
     * <p>
     * Context key for filtering criteria configuration. Filtering criteria dictate which events a listener
     * receives, as key and value combinations (for example patient id, location id or device id); see
     * {@link FilteringCriteria} and
     * {@link EventToolkit#registerEventListener(EventContextListener, FilteringCriteria, ContextData...)}.
     * </p>
     */
    public static final ContextKey<List<ContextData>> FILTERING_CRITERIA = new ContextKey<List<ContextData>>("com.ixravio.icommand.alertlink.filtering.criteria");

    public static final ContextKey<String> FILTERING_KEY = new ContextKey<String>("com.ixravio.icommand.alertlink.filtering.key");

    public static final String TYPE = EventToolkit.class.getSimpleName();

    /**
     * Holds one MessageSubscriptionManager per distinct getSubscriptionManagerKey value, shared by
     * all listeners. Channels are not part of the key, so channels with the same attributes share
     * a manager.
     */
    private final Map<String, MessageSubscriptionManager> subscriptionMgrsBySubscriptionAttributes = Collections.synchronizedMap(new HashMap<String, MessageSubscriptionManager>());

    /**
     * The short forms are the header property names set on publish and the filter names added on
     * filtered registration, so both sides use these same names.
     */
    private static final Map<ContextKey<String>, String> shortFormsByContextKeys = new HashMap<ContextKey<String>, String>();

    static
    {
        shortFormsByContextKeys.put(CoreUtils.CONTEXT_PATIENT_ID, "P_ID");
        shortFormsByContextKeys.put(CoreUtils.CONTEXT_LOCATION_ID, "L_ID");
        shortFormsByContextKeys.put(CoreUtils.CONTEXT_DEVICE_ID, "D_ID");

    }

    public static final String BASE_CHANNEL = "ICOMMAND.EVENT";

    private final AbstractToolkitHelper<EventContextListener, EventContext> helper;

    /**
     * Must stay in step with shortFormsByContextKeys. A key that is supported but has no short
     * form passes the check in registerEventListener, then is left out of the filters.
     */
    private final Set<ContextKey<String>> supportedKeys = getSupportedKeys();

    /**
     * The channel, under {@link #BASE_CHANNEL}, used when no publish channel is configured for
     * {@link EventToolkit#publishEvent(EventContext, ContextData...)}.
     */
    public static final String UNSPECIFIED_PUBLISH_CHANNEL = BASE_CHANNEL + ".unspecified";

    /**
     * The received timestamp is set before caching and delivery, so the cached event and the
     * listener both see it.
     */
    private EventToolkit(@Environment final String environment) throws Exception
    {
        helper = new AbstractToolkitHelper<EventContextListener, EventContext>(environment, EventContext.class)
        {
            @Override
            protected void postData(final EventContextListener listener, final String channel, final EventContext data) throws Exception
            {
                data.put(CoreUtils.EVENT_RECEIVED_TIMESTAMP, System.currentTimeMillis());
                EventCache.add(data);
                // Listeners may be CGLIB proxies, so use the proxied class name for the component name
                Class<? extends EventContextListener> listenerClass = listener.getClass();
                String listenerClassName = listenerClass.getSimpleName();
                // Proxy classes take their name from the proxied superclass, so latency is
                // recorded under the listener's own class name.
                if (listenerClassName.contains("CGLIB") && listenerClass.getSuperclass() != null)
                    listenerClassName = listenerClass.getSuperclass().getSimpleName();
                data.eventDeliveryLatency().captureSessionDeliveryLatency(listenerClassName);
                listener.onEvent(channel, data);
            }
        };
    }

    public String getEnvironment()
    {
        return helper.getEnvironment();
    }

    /**
     * Returns the instance that the ObjectLoader for this environment binds; this method does not
     * construct it directly.
     */
    public static EventToolkit init(final String environment) throws ToolkitException, MissingBindingException, FailedInstantiationException
    {
        ObjectLoader loader = ObjectLoader.init(environment);
        return loader.get(EventToolkit.class);
    }

    /**
     * Do not use this method to register listeners to receive events for particular patient, use {@link EventToolkit#registerEventListener(EventContextListener, FilteringCriteria, ContextData...)} instead.
     * <p>
     * This method is used to register the event listener and is subscribed to the default AlertLink end-point i.e. ICOMMAND.EVENT, and this listener receive all events published on
     * ICOMMAND.EVENT end-point
     * <p>
     * To register a listener to receive events from more than one end-point, supply the subscriptions
     * through {@link #EVENT_SUBSCRIPTIONS} in the configuration.
     *
     * @param listener
     *        {@link EventContextListener} to register
     * @param configuration
     *        Optional array of configuration data, including subscriptions to register
     *
     * @return true if registration is successful
     */
    public boolean registerEventListener(final EventContextListener listener, final ContextData... configuration) throws ToolkitException
    {
        Verifier.verifyNotNull(listener, "Listener cannot be null");

        List<SubscriptionChannel> subscriptions = SubscriptionChannel.getSubscriptions(BASE_CHANNEL, EVENT_SUBSCRIPTIONS, configuration);
        return listener != null && helper.registerListener(listener, subscriptions);
    }

    /**
     * This method is used register the listener to receive events for the appropriate filtering criteria passed i.e. key value combination for which the interested events are published on the end-point (Session/Subscription).
     * Always use this method to register listeners, unless it is a specialized case
     *
     * @param listener
     *        {@link EventContextListener} to register
     * @param listenerQualifyingCriteria
     *        FilteringCriteria to filter events
     * @param configuration
     *        Optional array of configuration data, including subscriptions to register
     *
     * @return true if registration is successful
     */
    public boolean registerEventListener(final EventContextListener listener, final FilteringCriteria listenerQualifyingCriteria, final ContextData... configuration) throws ToolkitException
    {
        Verifier.verifyNotNull(listener, "Listener cannot be null");
        Map<ContextKey<String>, Set<String>> criteria = listenerQualifyingCriteria.getCriteria();

        // Unsupported keys are rejected here, before any manager or subscription is created, so a
        // failed call leaves nothing registered. Empty criteria pass and register with no filters.
        if (!supportedKeys.containsAll(listenerQualifyingCriteria.getCriteria().keySet()))
            throw new ToolkitException(i18n.translate("unableToRegisterListener",
                                                      "Provided key(s) for filtering criteria {0} is not supported. Please check the EventToolKit configuration.",
                                                      listenerQualifyingCriteria));

        i18n.log("log.registerListenerFilteringCriteria", "Registered {0} with filtering criteria {1}", listener.getClass().getSimpleName(), listenerQualifyingCriteria);

        // Filter names must be the short forms, because those are the header names publishEvent
        // sets.
        Map<String, Set<String>> additionalCriteriaMap = convertContextKeyToShortForm(criteria);

        List<SubscriptionChannel> subscriptions = SubscriptionChannel.getSubscriptions(BASE_CHANNEL, EVENT_SUBSCRIPTIONS, configuration);
        Map<String, MessageSubscription.Builder> messageSubscriptionsBySubscriptionAttributes = new HashMap<String, MessageSubscription.Builder>();
        EventToolKitMessageHandler messageHandler = new EventToolKitMessageHandler(listener);

        // Managers are created or reused before the subscriptions are built.
        // registerSubscriptionsWithManager looks up a manager for every key built here.
        for (SubscriptionChannel subscription : subscriptions)
        {
            // Create message subscription manager for the subscription channel and store for the management
            try
            {
                createMessageSubscriptionManager(subscription);
            }
            catch (IBusConnectionException cause)
            {
                throw new ToolkitException(i18n.translate("unableToCreateMsgSubscriptionMngr", "Message Subscription Manager cannot be created for {0}", subscription), cause);
            }

            // Create subscription map for each subscription channel to register
            createMessageSubscription(messageSubscriptionsBySubscriptionAttributes, messageHandler, subscription);
        }

        // The same short-form filters go on every subscription for this listener.
        return registerSubscriptionsWithManager(messageSubscriptionsBySubscriptionAttributes, additionalCriteriaMap);
    }

    private static Map<String,Set<String>> convertContextKeyToShortForm(final Map<ContextKey<String>, Set<String>> criteria)
    {
        Map<String,Set<String>> additionalCriteriaMap = new LinkedHashMap<String, Set<String>>();
        Set<Entry<ContextKey<String>,Set<String>>> criteriaSet = criteria.entrySet();
        for(Entry<ContextKey<String>,Set<String>> entry : criteriaSet)
        {
            ContextKey<String> key = entry.getKey();

            String keyShortForm = shortFormsByContextKeys.get(key);
            if (keyShortForm != null)
                additionalCriteriaMap.put(keyShortForm, entry.getValue());
            else
                i18n.trace("Filtering Criteria Context key passed with listener is not supported, key = {0}",key);
        }
        i18n.trace("Additional Filtering criteria map created with short forms is {0}",additionalCriteriaMap);
        return additionalCriteriaMap ;
    }

    /**
     * Reuses the existing manager for an equal key, so a second listener on the same attributes
     * opens no new connection.
     */
    private synchronized void createMessageSubscriptionManager(final SubscriptionChannel subscription) throws IBusConnectionException
    {
        String subscriptionToString = getSubscriptionManagerKey(subscription);
        if (subscriptionMgrsBySubscriptionAttributes.containsKey(subscriptionToString))
        {
            i18n.trace("Message Subscription Manager exists for subscription = {0}",subscriptionToString);
            return;
        }

        SubscriptionMode subscriptionMode = subscription.getMode();
        EnvironmentDetails envDetails = EnvironmentDetails.builder(getEnvironment()) //
            .primaryEndpoint(subscription.type) //
            .secondaryEndpoints(IBusUtils.emptySet()) //
            .build();

        IBusConnection connection = ConnectionManager.connect(envDetails.toString());
        MessageSubscriptionManager manager = connection.newMessageManager().mode(subscriptionMode);
        subscriptionMgrsBySubscriptionAttributes.put(subscriptionToString,manager);
    }

    /**
     * Channels with the same manager key go into one builder, so each manager gets a single
     * subscription per listener covering all of those channels.
     */
    private static void createMessageSubscription(final Map<String, MessageSubscription.Builder> messageSubscriptionsBySubscriptionAttributes,
            final EventToolKitMessageHandler messageHandler,
            final SubscriptionChannel subscriptionChannel)
    {
        String subscriptionManagerKey = getSubscriptionManagerKey(subscriptionChannel);
        if (messageSubscriptionsBySubscriptionAttributes.containsKey(subscriptionManagerKey))
        {
            MessageSubscription.Builder builder = messageSubscriptionsBySubscriptionAttributes.get(subscriptionManagerKey);
            builder.addChannels(subscriptionChannel.channel);
            messageSubscriptionsBySubscriptionAttributes.put(subscriptionManagerKey, builder);
        }
        else
        {
            MessageSubscription.Builder builder = new MessageSubscription.Builder(messageHandler).addChannels(subscriptionChannel.channel);
            messageSubscriptionsBySubscriptionAttributes.put(subscriptionManagerKey, builder);
            i18n.trace("Message subscription created for subscription channel {0}",builder.build());
        }
    }

    /**
     * Stops at the first registration failure; subscriptions already registered with other
     * managers stay registered. Returns true only when every one registered.
     */
    private boolean registerSubscriptionsWithManager(final Map<String, MessageSubscription.Builder> messageSubscriptionsBySubscriptionAttributes,
            final Map<String, Set<String>> additionalCriteriaMap) throws ToolkitException
    {
        for(Entry<String, MessageSubscription.Builder> subscriber : messageSubscriptionsBySubscriptionAttributes.entrySet())
        {
            MessageSubscriptionManager manager = subscriptionMgrsBySubscriptionAttributes.get(subscriber.getKey());
            MessageSubscription subscription = subscriber.getValue().addFilters(additionalCriteriaMap).build();
            try
            {
                manager.register(subscription);
                i18n.trace("Message Subscription registered with manager is {0}",subscription);
            }
            catch (IBusConnectionException cause)
            {
                throw new ToolkitException(i18n.translate("subscriberRegistrationWithManager", "Subscription registration failed for subscription = {0}", subscription), cause);
            }
            i18n.trace("All subscriptions are registered with their appropriate manager",new Object[0]);
        }
        return true;
    }

    /**
     * A null durable or shared flag counts as false, so null and FALSE share a manager. Example:
     * durable=null, group=g, type=t, shared=TRUE gives "durable=false, group=g, type=t,
     * shared=true".
     */
    private static String getSubscriptionManagerKey(final SubscriptionChannel channel)
    {
        return "durable=" + Boolean.TRUE.equals(channel.durable) + ", group=" + channel.group + ", type=" + channel.type + ", shared=" + Boolean.TRUE.equals(channel.shared);
    }

    /**
     * A null listener returns false without registering anything. This overload does not verify
     * the listener, unlike registerEventListener.
     */
    public boolean registerEventListenerMerge(final EventContextListener listener, final ContextData... configuration)
        throws ToolkitException
    {
        List<SubscriptionChannel> subscriptions = SubscriptionChannel.getSubscriptions(BASE_CHANNEL, EVENT_SUBSCRIPTIONS, configuration);
        return listener != null && helper.registerListenerMerge(listener, subscriptions);
    }

    /**
     * It deregisters the event listener. Clients are responsible for making certain that all registered listeners
     * are released appropriately.
     *
     * @param listener
     *        {@link EventContextListener} to deregister
     * @param configuration
     *        Optional array of configuration data; not used
     */
    public void deregisterEventListener(final EventContextListener listener, final ContextData... configuration) throws ToolkitException
    {
        if (listener == null)
            return;

        // The helper is deregistered first; if a manager then fails, the helper registration is
        // already gone when the exception is thrown.
        helper.deregisterListenerAll(listener);
        try
        {
            removeSubscriptionsFromManager(listener);
        }
        catch (IBusConnectionException cause)
        {
            throw new ToolkitException(i18n.translate("failedToDeregisterMsgSubscriptionMngr", "Failed deregistering the Event Listener {0}",listener.getClass().getSimpleName()), cause);
        }
    }

    private void removeSubscriptionsFromManager(final EventContextListener listener) throws IBusConnectionException
    {
        // A new handler wrapping the same listener is passed, not the registered instance. It goes
        // to every manager, including ones this listener never subscribed with.
        EventToolKitMessageHandler handlerToRemove = new EventToolKitMessageHandler(listener);
        for (MessageSubscriptionManager manager : subscriptionMgrsBySubscriptionAttributes.values())
        {
            manager.deregisterHandler(handlerToRemove);
        }
    }

    /**
     * Publish the message to the event stream.  If the channel parameter
     * is set in the <code>configuration</code> of the toolkit then that channel is used.
     * If no channel data is provided, {@link #UNSPECIFIED_PUBLISH_CHANNEL} under
     * {@link #BASE_CHANNEL} is used as fallback.
     *
     * @param data the data to publish to the event stream
     * @param configuration an optional configuration list, including the channel to publish
     */
    public void publishEvent(final EventContext data, final ContextData... configuration) throws ToolkitException
    {
        // If no publish channel is provided, publish to the unspecified channel
        String channel = AbstractToolkitHelper.buildChannel(BASE_CHANNEL, EVENT_PUBLISH_CHANNEL, configuration);
        // Fallback used when no publish channel is configured.
        if (channel == null)
            channel = UNSPECIFIED_PUBLISH_CHANNEL;

        // The reply channel is built from the event's own RESPOND_TO and the configured responder
        // id, then collapsed so repeated segments appear once.
        String respondTo = AbstractToolkitHelper.buildChannel(data.get(RESPOND_TO), ResponseToolkit.RESPONDER_ID, configuration);
        if (respondTo != null)
            data.put(RESPOND_TO, EventToolkit.collapse(respondTo));

        Map<String,String> additionalProperties = buildAdditionalPropertiesMap(data);
        i18n.trace("Additional Filtering criteria appended in the message header are {0}",additionalProperties);
        // Get the component name for tracking
        String componentName = data.get(CoreUtils.EVENT_DELIVERY_LATENCY_COMPONENT_NAME);
        if (IBusUtils.isBlank(componentName))
        {
            // Index 1 is the direct caller of publishEvent; only the simple name is kept. Example:
            // "com.x.AlarmPublisher" gives "AlarmPublisher".
            String callingClassFullName = new Exception().getStackTrace()[1].getClassName();
            componentName = callingClassFullName.substring(callingClassFullName.lastIndexOf('.') + 1);
        }
        // Stamped just before publishing, after all preparation, so processing latency covers this
        // method's work.
        data.put(CoreUtils.EVENT_PUBLISHED_TIMESTAMP, System.currentTimeMillis());
        data.eventDeliveryLatency().captureComponentProcessingLatency(componentName);
        helper.publish(channel, data, data.getPriority(), additionalProperties);
    }

    /**
     * Adds a header only for supported keys the event carries, under their short form with the
     * value trimmed. Missing keys add nothing.
     */
    private static Map<String,String> buildAdditionalPropertiesMap(final EventContext data)
    {
        Map<String,String> additionalProperties = new LinkedHashMap<String, String>();
        Set<Entry<ContextKey<String>,String>> supportedKeysSet = shortFormsByContextKeys.entrySet();
        for(Entry<ContextKey<String>,String> entry :supportedKeysSet)
        {
            ContextKey<String> key = entry.getKey();
            String eventValue = data.get(key);

            if(eventValue != null)
                additionalProperties.put(entry.getValue().trim(),eventValue.trim());
        }
        return additionalProperties;
    }

    /**
     * Drops each dot-separated segment that already appeared, keeping the first occurrence and its
     * order. Example: "A.B.A.C" gives "A.B.C", and "A.B.A" gives "A.B". An empty string returns
     * "".
     */
    public static String collapse(String channel)
    {
        HashMap<String, String> characters = new HashMap<String, String>();
        StringBuilder builder = new StringBuilder(channel.length());
        int start = 0;
        int end = channel.indexOf('.');
        while (0 <= end)
        {
            String string = channel.substring(start, end);
            if (!characters.containsKey(string))
            {
                characters.put(string, null);
                builder.append(string).append('.');
            }
            start = end + 1;
            end = channel.indexOf('.', start);
        }
        String string = channel.substring(start);
        // If the last segment is a repeat, the trailing dot left by the loop is cut instead of
        // appending the segment.
        return characters.containsKey(string) ? builder.substring(0, builder.length() - 1) : builder.append(string).toString();
    }

    private static Set<ContextKey<String>> getSupportedKeys()
    {
        // Add the list of supported key to this set as and when support for new keys added.
        Set<ContextKey<String>> supportedKeys = new HashSet<ContextKey<String>>();
        supportedKeys.add(CoreUtils.CONTEXT_PATIENT_ID);
        supportedKeys.add(CoreUtils.CONTEXT_LOCATION_ID);
        supportedKeys.add(CoreUtils.CONTEXT_DEVICE_ID);
        return supportedKeys;
    }
}
