package com.ixravio.icommand.event;

import com.ixravio.icommand.ContextData;
import com.ixravio.icommand.ContextKey;
import com.ixravio.icommand.CoreUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * An event published and received through the {@link EventToolkit}. Its attributes are context
 * data under the keys below; a new event gets a random id and the current time as its timestamp.
 * It also records how long each component took to process it and how long each delivery took,
 * see {@link #eventDeliveryLatency()}.
 */
public class EventContext extends ContextData {

    private static final long serialVersionUID = 1L;

    public static final ContextKey<String> ID = new ContextKey<String>("com.ixravio.icommand.event.id");
    public static final ContextKey<String> CAUSE_ID = new ContextKey<String>("com.ixravio.icommand.event.cause.id");
    public static final ContextKey<String> TYPE = new ContextKey<String>("com.ixravio.icommand.event.type");
    public static final ContextKey<Short> PRIORITY = new ContextKey<Short>("com.ixravio.icommand.event.priority");
    public static final ContextKey<String> SUBJECT = new ContextKey<String>("com.ixravio.icommand.event.subject");
    public static final ContextKey<String> MESSAGE = new ContextKey<String>("com.ixravio.icommand.event.message");
    public static final ContextKey<Long> TIMESTAMP = new ContextKey<Long>("com.ixravio.icommand.event.timestamp");
    public static final ContextKey<String> CALL_ID = new ContextKey<String>("com.ixravio.icommand.event.destination.call.id");

    /**
     * The latency records of the event, one per processing step and per delivery, in order.
     */
    static final ContextKey<List<ContextData>> EVENT_DELIVERY_LATENCY_CONTEXT_LIST = new ContextKey<List<ContextData>>("com.ixravio.icommand.event.delivery.latency.context.list");

    public static final String COMPONENT_PROCESSING_LATENCY = "COMPONENT_PROCESSING_LATENCY";
    public static final String SESSION_DELIVERY_LATENCY = "SESSION_DELIVERY_LATENCY";

    /**
     * The bus priority used when the event sets none.
     */
    public static final short DEFAULT_PRIORITY = 4;

    public EventContext() {
        super();
        put(ID, UUID.randomUUID().toString());
        put(TIMESTAMP, System.currentTimeMillis());
    }

    public String getID() {
        return get(ID);
    }

    public String getCauseID() {
        return get(CAUSE_ID);
    }

    public String getType() {
        return get(TYPE);
    }

    public short getPriority() {
        final Short priority = get(PRIORITY);
        return priority == null ? DEFAULT_PRIORITY : priority;
    }

    public String getSubject() {
        return get(SUBJECT);
    }

    public String getMessage() {
        return get(MESSAGE);
    }

    /**
     * @return the time the event was created
     */
    public Date getTimestamp() {
        final Long timestamp = get(TIMESTAMP);
        return new Date(timestamp == null ? 0L : timestamp);
    }

    public DestinationInformation destinationInformation() {
        return new DestinationInformation();
    }

    public EventDeliveryLatencyTracker eventDeliveryLatency() {
        return new EventDeliveryLatencyTracker();
    }

    /**
     * Where the event is to be delivered.
     */
    public class DestinationInformation {

        public String getCallID() {
            return get(CALL_ID);
        }
    }

    /**
     * Records the latency of the event in the event itself, so that it travels with it.
     * <p>
     * Each record is context data with the component name, the latency type and the value in
     * milliseconds. Expected latencies that the event carries under
     * {@link CoreUtils#EVENT_DELIVERY_EXPECTED_LATENCY_CONTEXT_LIST} when a record is taken move
     * into that record. The overall latency and overall expected latency are the sums over all
     * records.
     */
    public class EventDeliveryLatencyTracker {

        /**
         * Records the time from the event's receipt (or creation, if it was never received) to its
         * publication, {@link CoreUtils#EVENT_PUBLISHED_TIMESTAMP}. Nothing is recorded without a
         * published timestamp.
         */
        public void captureComponentProcessingLatency(final String componentName) {
            final Long published = get(CoreUtils.EVENT_PUBLISHED_TIMESTAMP);
            if (published == null) {
                return;
            }
            Long start = get(CoreUtils.EVENT_RECEIVED_TIMESTAMP);
            if (start == null) {
                start = get(TIMESTAMP);
            }
            addRecord(componentName, COMPONENT_PROCESSING_LATENCY, published - (start == null ? published : start));
        }

        /**
         * Records the time from the event's publication to its receipt,
         * {@link CoreUtils#EVENT_RECEIVED_TIMESTAMP}. Nothing is recorded unless both are set.
         */
        public void captureSessionDeliveryLatency(final String componentName) {
            final Long published = get(CoreUtils.EVENT_PUBLISHED_TIMESTAMP);
            final Long received = get(CoreUtils.EVENT_RECEIVED_TIMESTAMP);
            if (published == null || received == null) {
                return;
            }
            addRecord(componentName, SESSION_DELIVERY_LATENCY, received - published);
        }

        public long getOverallLatency() {
            return get(CoreUtils.EVENT_DELIVERY_OVERALL_LATENCY, 0L);
        }

        public long getOverallExpectedLatency() {
            return get(CoreUtils.EVENT_DELIVERY_OVERALL_EXPECTED_LATENCY, 0L);
        }

        /**
         * @return the latency records in the order they were taken; empty if there are none
         */
        public List<ContextData> getEventDeliveryLatencyContext() {
            final List<ContextData> records = get(EVENT_DELIVERY_LATENCY_CONTEXT_LIST);
            return records == null ? new ArrayList<ContextData>() : records;
        }

        private void addRecord(final String componentName, final String type, final long value) {
            final ContextData record = new ContextData();
            record.put(CoreUtils.EVENT_DELIVERY_LATENCY_COMPONENT_NAME, componentName);
            record.put(CoreUtils.EVENT_DELIVERY_LATENCY_TYPE, type);
            record.put(CoreUtils.EVENT_DELIVERY_LATENCY_VALUE, value);
            final List<ContextData> expected = get(CoreUtils.EVENT_DELIVERY_EXPECTED_LATENCY_CONTEXT_LIST);
            if (expected != null) {
                record.put(CoreUtils.EVENT_DELIVERY_EXPECTED_LATENCY_CONTEXT_LIST, expected);
                put(CoreUtils.EVENT_DELIVERY_EXPECTED_LATENCY_CONTEXT_LIST, null);
            }

            final List<ContextData> records = getEventDeliveryLatencyContext();
            records.add(record);
            put(EVENT_DELIVERY_LATENCY_CONTEXT_LIST, records);

            long overall = 0L;
            long overallExpected = 0L;
            for (final ContextData each : records) {
                final Long latency = each.get(CoreUtils.EVENT_DELIVERY_LATENCY_VALUE);
                overall += latency == null ? 0L : latency;
                final List<ContextData> expectedLatencies = each.get(CoreUtils.EVENT_DELIVERY_EXPECTED_LATENCY_CONTEXT_LIST);
                if (expectedLatencies != null) {
                    for (final ContextData expectedLatency : expectedLatencies) {
                        final Long expectedValue = expectedLatency.get(CoreUtils.EVENT_DELIVERY_EXPECTED_LATENCY_VALUE);
                        overallExpected += expectedValue == null ? 0L : expectedValue;
                    }
                }
            }
            put(CoreUtils.EVENT_DELIVERY_OVERALL_LATENCY, overall);
            put(CoreUtils.EVENT_DELIVERY_OVERALL_EXPECTED_LATENCY, overallExpected);
        }
    }
}
