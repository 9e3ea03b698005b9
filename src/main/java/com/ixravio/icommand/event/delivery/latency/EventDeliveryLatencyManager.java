package com.ixravio.icommand.event.delivery.latency;

import com.ixravio.careaware.ibus.core.bind.annotation.DefaultBinding;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.ixravio.icommand.ContextData;
import com.ixravio.icommand.CoreUtils;
import com.ixravio.icommand.event.EventContext;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Collection;

/**
 * An object used to managing and tracking notification delivery latency.
 */
@DefaultBinding(EventDeliveryLatencyManager.class)
public class EventDeliveryLatencyManager {

    private static final I18N i18n = I18NFactory.createI18N(EventDeliveryLatencyManager.class);

    /**
     * The default notification delivery latency threshold in milliseconds.
     */
    private static final int DEFAULT_EVENT_DELIVERY_LATENCY_THRESHOLD_IN_MILLIS = 15000;

    private final long eventDeliveryLatencyThresholdInMillis;

    private final Gson gson;

    /**
     * Constructor for creating a {@link EventDeliveryLatencyManager} object.
     */
    public EventDeliveryLatencyManager() {
        super();
        // Empty collections serialize as null. Gson drops null fields unless serializeNulls is
        // set, so an empty or null list is left out of the report entirely.
        this.gson = new GsonBuilder().registerTypeHierarchyAdapter(Collection.class, new CollectionAdapter())
                .setPrettyPrinting().create();
        // The threshold is read from the system property only once, here. If the property is unset
        // or not parseable as an int, it falls back to 15000. A later change to the property does
        // not affect an existing manager.
        this.eventDeliveryLatencyThresholdInMillis = Integer.getInteger(EVENT_DELIVERY_LATENCY_THRESHOLD_KEY,
                DEFAULT_EVENT_DELIVERY_LATENCY_THRESHOLD_IN_MILLIS);
    }

    /**
     * Generates a notification delivery latency report for the input
     * notification context.
     * 
     * @param eventContext
     *            the notification context to create the latency report from.
     * @return a JSON formatted string representation of a latency report for the
     *         input notification context.
     */
    public String generateReport(EventContext eventContext) {
        EventDeliveryLatencyReport eventDeliveryLatencyReport = new EventDeliveryLatencyReport(eventContext);
        return gson.toJson(eventDeliveryLatencyReport);
    }

    /**
     * Checks the delivery latency of the input {@link EventContext} to see if
     * it is over the notification latency threshold.
     * 
     * @param eventContext
     *            the notification context to query.
     * @return {@code true} if the latency of the input notification was over
     *         the threshold, {@code false} otherwise.
     */
    public boolean isDelayed(EventContext eventContext) {
        return isDelayed(eventContext, eventDeliveryLatencyThresholdInMillis);
    }

    /**
     * Checks the delivery latency of the input {@link EventContext} to see if
     * it is over the given latency threshold.
     * 
     * @param eventContext
     *            the notification context to query.
     * @param eventDeliveryLatencyThresholdinMillis
     *            the threshold in milliseconds to use for comparison.
     * @return {@code true} if the latency of the input notification was over
     *         the threshold, {@code false} otherwise.
     */
    public boolean isDelayed(EventContext eventContext, long eventDeliveryLatencyThresholdinMillis) {
        // The comparison is strictly greater. With a 15000 ms threshold, 15000 is not delayed but
        // 15001 is.
        return eventContext.eventDeliveryLatency().getOverallLatency() > eventDeliveryLatencyThresholdinMillis;
    }

    /**
     * Traces the component processing, session delivery, overall expected and
     * overall delivery latencies of the input notification.
     * 
     * @param notification
     *            the notification context to trace.
     */
    public void traceNotificationDeliveryLatency(EventContext notification) {

        StringBuilder componentProcessingLatencyBuilder = new StringBuilder();
        StringBuilder sessionDeliveryLatencyBuilder = new StringBuilder();

        for (ContextData latencyContext : notification.eventDeliveryLatency().getEventDeliveryLatencyContext()) {
            // Each entry appends as " name: value" with a leading space. An absent value is
            // concatenated as the text "null".
            String latencyToAppend = " "
                    + latencyContext.get(CoreUtils.EVENT_DELIVERY_LATENCY_COMPONENT_NAME) + ": "
                    + latencyContext.get(CoreUtils.EVENT_DELIVERY_LATENCY_VALUE);
            String latencyType = latencyContext.get(CoreUtils.EVENT_DELIVERY_LATENCY_TYPE);

            // Type matching ignores case. Entries of any other type are left out of both traces.
            if (latencyType.equalsIgnoreCase("COMPONENT_PROCESSING_LATENCY")) {
                componentProcessingLatencyBuilder.append(latencyToAppend);
            } else if (latencyType.equalsIgnoreCase("SESSION_DELIVERY_LATENCY")) {
                sessionDeliveryLatencyBuilder.append(latencyToAppend);
            }
        }

        // If no entry of a type was found, its trace shows an empty string.
        i18n.trace("Component Processing Latency for notification ID: {0} Call ID: {1} is: {2}", notification.getID(),
                notification.destinationInformation().getCallID(), componentProcessingLatencyBuilder.toString());

        i18n.trace("Session Delivery Latency for notification ID: {0} Call ID: {1} is: {2}", notification.getID(),
                notification.destinationInformation().getCallID(), sessionDeliveryLatencyBuilder.toString());

        i18n.trace("The Overall Expected Latency for notification ID: {0} Call ID: {1} is: {2}", notification.getID(),
                notification.destinationInformation().getCallID(),
                notification.get(CoreUtils.EVENT_DELIVERY_OVERALL_EXPECTED_LATENCY));

        i18n.trace("The Overall Delivery Latency for notification ID: {0} Call ID: {1} is: {2}", notification.getID(),
                notification.destinationInformation().getCallID(),
                notification.get(CoreUtils.EVENT_DELIVERY_OVERALL_LATENCY));

    }

    /**
     * A helper class to use during JSON serialization of a collection.
     */
    private static class CollectionAdapter implements JsonSerializer<Collection<?>> {

        /** {@inheritDoc} */
        @Override
        public JsonElement serialize(Collection<?> src, Type typeOfSrc, JsonSerializationContext context) {
            // Null and empty collections give the same output, so the report cannot tell them
            // apart.
            if (src == null || src.isEmpty()) {
                return null;
            } else {
                JsonArray array = new JsonArray();
                for (Object child : src) {
                    JsonElement element = context.serialize(child);
                    array.add(element);
                }
                return array;
            }
        }
    }

    /**
     * The key for setting the notification latency threshold value in
     * milliseconds as a system property.
     */
    public static final String EVENT_DELIVERY_LATENCY_THRESHOLD_KEY = "com.ixravio.event.delivery.latency.threshold.millis";
}
