/*
 * Declares the shared typed keys under which events store their routing ids, timestamps, delivery
 * latency, state and sequence data in a ContextData. All ids share the "com.ixravio.icommand."
 * prefix, and since ContextKey compares by id only, a key made elsewhere with the same id reads
 * and writes the same entry. asList is a small array helper.
 */
package com.ixravio.icommand;

import java.util.ArrayList;
import java.util.List;

/**
 * The context keys that events carry (routing ids, lifecycle state, delivery latency) and small
 * helpers.
 */
public class CoreUtils {

    /**
     * The patient, location and device ids are stored as strings.
     */
    public static final ContextKey<String> CONTEXT_PATIENT_ID = new ContextKey<String>("com.ixravio.icommand.context.patient.id");
    public static final ContextKey<String> CONTEXT_LOCATION_ID = new ContextKey<String>("com.ixravio.icommand.context.location.id");
    public static final ContextKey<String> CONTEXT_DEVICE_ID = new ContextKey<String>("com.ixravio.icommand.context.device.id");

    /**
     * Published and received times are Long values stored under separate ids.
     */
    public static final ContextKey<Long> EVENT_PUBLISHED_TIMESTAMP = new ContextKey<Long>("com.ixravio.icommand.event.published.timestamp");
    public static final ContextKey<Long> EVENT_RECEIVED_TIMESTAMP = new ContextKey<Long>("com.ixravio.icommand.event.received.timestamp");

    public static final ContextKey<String> EVENT_DELIVERY_LATENCY_COMPONENT_NAME = new ContextKey<String>("com.ixravio.icommand.event.delivery.latency.component.name");
    /**
     * COMPONENT_PROCESSING_LATENCY or SESSION_DELIVERY_LATENCY.
     */
    public static final ContextKey<String> EVENT_DELIVERY_LATENCY_TYPE = new ContextKey<String>("com.ixravio.icommand.event.delivery.latency.type");
    /**
     * The latency amount goes with the component name and type keys above it.
     */
    public static final ContextKey<Long> EVENT_DELIVERY_LATENCY_VALUE = new ContextKey<Long>("com.ixravio.icommand.event.delivery.latency.value");
    /**
     * ContextData.get casts without checking, so a value of another type stored under this id
     * fails only where the caller uses it as a List.
     */
    public static final ContextKey<List<ContextData>> EVENT_DELIVERY_EXPECTED_LATENCY_CONTEXT_LIST = new ContextKey<List<ContextData>>("com.ixravio.icommand.event.delivery.expected.latency.context.list");
    public static final ContextKey<String> EVENT_DELIVERY_EXPECTED_LATENCY_TYPE = new ContextKey<String>("com.ixravio.icommand.event.delivery.expected.latency.type");
    public static final ContextKey<Long> EVENT_DELIVERY_EXPECTED_LATENCY_VALUE = new ContextKey<Long>("com.ixravio.icommand.event.delivery.expected.latency.value");
    public static final ContextKey<Long> EVENT_DELIVERY_OVERALL_LATENCY = new ContextKey<Long>("com.ixravio.icommand.event.delivery.overall.latency");
    public static final ContextKey<Long> EVENT_DELIVERY_OVERALL_EXPECTED_LATENCY = new ContextKey<Long>("com.ixravio.icommand.event.delivery.overall.expected.latency");

    public static final ContextKey<String> EVENT_STATE_ID = new ContextKey<String>("com.ixravio.icommand.event.state.id");
    public static final ContextKey<String> EVENT_STATE_CURRENT = new ContextKey<String>("com.ixravio.icommand.event.state.current");
    public static final ContextKey<String> EVENT_STATE_TYPE = new ContextKey<String>("com.ixravio.icommand.event.state.type");
    public static final ContextKey<String> EVENT_STATE_INDEX = new ContextKey<String>("com.ixravio.icommand.event.state.index");
    /**
     * Sequence numbers are Long, unlike the state keys above, which are all String.
     */
    public static final ContextKey<Long> EVENT_SEQUENCE_NUMBER = new ContextKey<Long>("com.ixravio.icommand.event.sequence.number");
    public static final ContextKey<String> EVENT_SILENCE_STATE = new ContextKey<String>("com.ixravio.icommand.event.silence.state");

    /**
     * Private, so the class is used only through its static members.
     */
    private CoreUtils() {
    }

    /**
     * @return a new modifiable list holding the elements of the array in order; empty for null
     */
    public static <T> List<T> asList(final T[] array) {
        // Sized to the array's length so adding never has to grow it; a null array gives an empty
        // list. For example, {"a", null, "b"} gives [a, null, b], with null elements kept.
        final List<T> list = new ArrayList<T>(array == null ? 0 : array.length);
        if (array != null) {
            for (final T element : array) {
                list.add(element);
            }
        }
        // Unlike Arrays.asList, the result can be resized and is not tied to the array.
        return list;
    }
}
