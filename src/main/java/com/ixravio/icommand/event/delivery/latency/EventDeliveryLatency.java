package com.ixravio.icommand.event.delivery.latency;

import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.ixravio.icommand.ContextData;
import com.ixravio.icommand.CoreUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * An object used to represent the event delivery
 * latency of a single component and its
 * corresponding latency values.
 */
public class EventDeliveryLatency {

    /**
     * Logger for the validation messages below; validation only logs and never stops construction.
     */
    private static final I18N i18N = I18NFactory.createI18N(EventDeliveryLatency.class);

    private final String componentName;

    private final String latencyType;

    private final long latencyInMillis;

    /**
     * Not final because the constructor loop accumulates it. It starts at 0, so it stays 0 when
     * there are no expected latencies.
     */
    private long overallExpectedLatencyInMillis;

    private final List<ExpectedLatency> expectedLatencies = new ArrayList<>();

    /**
     * Constructor for creating a {@link EventDeliveryLatency} object used to
     * to represent the event delivery
     * latency of a single component.
     * 
     * @param notificationDeliveryLatency
     *            a Key/Value pair representing the event delivery latency of a
     *            single component.
     */
    public EventDeliveryLatency(ContextData notificationDeliveryLatency) {
        super();
        // A missing or empty name is logged, not rejected; the object is still built holding that
        // value.
        this.componentName = notificationDeliveryLatency.get(CoreUtils.EVENT_DELIVERY_LATENCY_COMPONENT_NAME);
        if (componentName == null || IBusUtils.isEmpty(componentName)) {
            i18N.error("log.eventDeliveryLatencyComponentNameIsNullOrEmpty",
                    "Event Delivery Latency Component Name cannot be empty or null.", new Object[0]);
        }

        this.latencyType = notificationDeliveryLatency.get(CoreUtils.EVENT_DELIVERY_LATENCY_TYPE);
        if (latencyType == null || IBusUtils.isEmpty(latencyType)) {
            i18N.error("log.eventDeliveryLatencyLatencyTypeIsNullOrEmpty",
                    "Event Delivery Latency Latency Type cannot be empty or null.", new Object[0]);
        }

        // Unboxing throws NullPointerException if the value is absent and ClassCastException if it
        // is not a Long. A negative value is logged but kept.
        this.latencyInMillis = notificationDeliveryLatency.get(CoreUtils.EVENT_DELIVERY_LATENCY_VALUE);
        if (latencyInMillis < 0) {
            i18N.error("log.eventDeliveryLatencyValueIsNegative", "Event Delivery Latency value is negative.",
                    new Object[0]);
        }
        // The empty-list default means an absent key gives no expected latencies, not a null list.
        List<ContextData> expectedLatenciesContextData = notificationDeliveryLatency.get(
                CoreUtils.EVENT_DELIVERY_EXPECTED_LATENCY_CONTEXT_LIST, IBusUtils.emptyList());
        for (ContextData expectedLatencyContextData : expectedLatenciesContextData) {
            ExpectedLatency expectedLatency = new ExpectedLatency(expectedLatencyContextData);
            // This running sum is the overall expected latency. For example, entries of 200 and
            // 300 ms give 500. A negative entry is kept, so it lowers the sum.
            this.overallExpectedLatencyInMillis += expectedLatency.getExpectedLatency();
            this.expectedLatencies.add(expectedLatency);
        }
    }

    /**
     * Getter for the name of the component that processed this notification
     * 
     * @return the componentName
     */
    public String getComponentName() {
        return componentName;
    }

    /**
     * Getter for the latency type of the
     * component that processed this notification
     * 
     * @return the latencyType
     */
    public String getLatencyType() {
        return latencyType;
    }

    /**
     * Getter for the latency in millis for the component that processed this
     * notification.
     * 
     * @return the latencyInMillis
     */
    public long getLatencyInMillis() {
        return latencyInMillis;
    }

    /**
     * Getter for the overall expected latency for the component that processed
     * this notification. This will be the sum of all expected latencies for the
     * notification destination for which this component processed the
     * notification for.
     * 
     * @return the overallExpectedLatencyInMillis
     */
    public long getOverallExpectedLatencyInMillis() {
        return overallExpectedLatencyInMillis;
    }

    /**
     * Getter for the list of expected latencies <b>for the notification
     * destination</b> for which this component processed the notification for.
     * A destination is who will receive this notification, like a session or
     * call.
     * 
     * @return the expectedLatencies
     */
    public List<ExpectedLatency> getExpectedLatencies() {
        // Callers get a read-only view rather than a copy, so they cannot add or remove entries.
        return Collections.unmodifiableList(expectedLatencies);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EventDeliveryLatency [componentName=");
        builder.append(componentName);
        builder.append(", [latencyType=");
        builder.append(latencyType);
        builder.append(", [latencyInMillis=");
        builder.append(latencyInMillis);
        builder.append(", [overallExpectedLatencyInMillis=");
        builder.append(overallExpectedLatencyInMillis);
        builder.append(", [expectedLatencies=");
        builder.append(expectedLatencies);
        builder.append("]");
        return builder.toString();
    }

    @Override
    public boolean equals(Object o) {
        /* Check for reference equality. */
        if (o == this) {
            return true;
        }

        /* Check for type equality. */
        if (!(o instanceof EventDeliveryLatency)) {
            return false;
        }

        /* Cast and compare. */
        EventDeliveryLatency eventDeliveryLatency = (EventDeliveryLatency) o;
        // The derived sum is compared along with the list it came from, so two objects with equal
        // lists also agree on the sum.
        return (Objects.equals(eventDeliveryLatency.componentName, this.componentName)
                && Objects.equals(eventDeliveryLatency.latencyType, this.latencyType)
                && eventDeliveryLatency.latencyInMillis == this.latencyInMillis
                && eventDeliveryLatency.overallExpectedLatencyInMillis == this.overallExpectedLatencyInMillis && eventDeliveryLatency.expectedLatencies
                .equals(this.expectedLatencies));
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(componentName);
        result = 31 * result + Objects.hashCode(latencyType);
        // Only the low 32 bits of each long are used. Equal longs still give equal ints, so this
        // stays consistent with equals.
        result = 31 * result + (int) latencyInMillis;
        result = 31 * result + (int) overallExpectedLatencyInMillis;
        result = 31 * result + expectedLatencies.hashCode();
        return result;
    }
}
