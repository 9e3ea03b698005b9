/*
 * Builds a snapshot of one event's delivery latency, which
 * EventDeliveryLatencyManager.generateReport creates and serializes to JSON with Gson. The
 * constructor reads the event ID and both overall totals from the context's eventDeliveryLatency()
 * and turns each per-component context entry into an EventDeliveryLatency. The object is not
 * changed after construction. Its CollectionAdapter returns null for an empty summary list instead
 * of an empty array.
 */
package com.ixravio.icommand.event.delivery.latency;

import com.ixravio.icommand.ContextData;
import com.ixravio.icommand.event.EventContext;

import java.util.ArrayList;
import java.util.List;

/**
 * An object used to report an event's overall delivery latency summary. This
 * summary would include the latency from each component that processed the
 * notification.
 */
class EventDeliveryLatencyReport {

    private final String eventID;

    private final long overallLatency;

    private final long overallExpectedLatency;

    /**
     * Entries keep the order of the context list, so equals depends on that order as well as on
     * the contents.
     */
    private final List<EventDeliveryLatency> notificationDeliveryLatencySummary = new ArrayList<>();

    /**
     * Constructor for creating a {@link EventDeliveryLatencyReport} object.
     * 
     * @param eventContext
     *            the notification context to create the report from.
     */
    public EventDeliveryLatencyReport(EventContext eventContext) {
        super();

        this.eventID = eventContext.getID();
        // Both totals are copied as stored in the context and are not recomputed from the summary
        // entries, so they can differ from the per-component sums.
        this.overallLatency = eventContext.eventDeliveryLatency().getOverallLatency();
        this.overallExpectedLatency = eventContext.eventDeliveryLatency().getOverallExpectedLatency();
        List<ContextData> eventDeliveryLatenciesContextData = eventContext.eventDeliveryLatency()
                .getEventDeliveryLatencyContext();

        for (ContextData latencyContext : eventDeliveryLatenciesContextData) {
            // The EventDeliveryLatency constructor only logs missing or negative values and does
            // not reject them, so malformed entries still end up in the summary.
            this.notificationDeliveryLatencySummary.add(new EventDeliveryLatency(latencyContext));
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EventDeliveryLatencyReport [eventID=");
        builder.append(eventID);
        builder.append(", [overallLatency=");
        builder.append(overallLatency);
        builder.append(", [overallExpectedLatency=");
        builder.append(overallExpectedLatency);
        builder.append(", [notificationDeliveryLatencySummary=");
        builder.append(notificationDeliveryLatencySummary.toString());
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
        if (!(o instanceof EventDeliveryLatencyReport)) {
            return false;
        }

        /* Cast and compare. */
        EventDeliveryLatencyReport eventDeliveryLatencyReport = (EventDeliveryLatencyReport) o;
        return (eventDeliveryLatencyReport.eventID.equals(this.eventID)
                && eventDeliveryLatencyReport.overallLatency == this.overallLatency
                && eventDeliveryLatencyReport.overallExpectedLatency == this.overallExpectedLatency && eventDeliveryLatencyReport.notificationDeliveryLatencySummary
                .equals(this.notificationDeliveryLatencySummary));
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + eventID.hashCode();
        // The cast keeps only the low 32 bits, so 4294967396 (2^32 + 100) hashes the same as 100.
        result = 31 * result + (int) overallLatency;
        result = 31 * result + (int) overallExpectedLatency;
        result = 31 * result + notificationDeliveryLatencySummary.hashCode();
        return result;
    }
}
