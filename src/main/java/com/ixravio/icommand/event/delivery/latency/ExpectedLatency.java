package com.ixravio.icommand.event.delivery.latency;

import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.ixravio.icommand.ContextData;
import com.ixravio.icommand.CoreUtils;

/**
 * An object used to represent an expected latency for a <b>single destination
 * (e.g. a call)</b>.
 */
public class ExpectedLatency {

    private static final I18N i18N = I18NFactory.createI18N(ExpectedLatency.class);

    /**
     * Not final because the null-input path returns early. On that path type stays null and the
     * value stays 0.
     */
    private String type;

    private long expectedLatencyInMillis;

    /**
     * Constructor for creating a {@link ExpectedLatency} object used to
     * represent an expected latency for a <b>single destination</b>.
     * 
     * @param expectedLatency
     *            a Key/Value pair representing expected latency for the
     *            destination.
     */
    public ExpectedLatency(ContextData expectedLatency) {
        super();

        if (expectedLatency == null) {
            i18N.error("log.expectedLatencyContextDataIsNull", "Expected Latency Context Data cannot be null.",
                    new Object[0]);
            // The object is still created in this case. A caller summing values adds 0 for it.
            return;
        }

        this.type = expectedLatency.get(CoreUtils.EVENT_DELIVERY_EXPECTED_LATENCY_TYPE);
        // A missing or empty type is only logged; the value is still read below.
        if (type == null || IBusUtils.isEmpty(type)) {
            i18N.error("log.expectedLatencyTypeIsNullOrEmpty", "Expected Latency Type cannot be null or empty.",
                    new Object[0]);
        }

        // Unboxing throws NullPointerException if the value is absent and ClassCastException if it
        // is not a Long. A negative value is logged but kept.
        this.expectedLatencyInMillis = expectedLatency.get(CoreUtils.EVENT_DELIVERY_EXPECTED_LATENCY_VALUE);
        if (expectedLatencyInMillis < 0) {
            i18N.error("log.expectedLatencyValueIsNegative", "Expected Latency value is negative.", new Object[0]);
        }
    }

    /**
     * Getter for the expected latency type.
     * 
     * @return expected latency type.
     */
    public String getType() {
        return type;
    }

    /**
     * Getter for the expected latency in milliseconds.
     * 
     * @return expected latency in milliseconds.
     */
    public long getExpectedLatency() {
        return expectedLatencyInMillis;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ExpectedLatency [type=");
        builder.append(type);
        builder.append(", [expectedLatencyInMillis=");
        builder.append(expectedLatencyInMillis);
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
        if (!(o instanceof ExpectedLatency)) {
            return false;
        }

        /* Cast and compare. */
        ExpectedLatency expectedLatency = (ExpectedLatency) o;
        // Equality uses only type and value, matching the fields used in hashCode.
        return ((expectedLatency.type == null ? this.type == null : expectedLatency.type.equals(this.type)) && expectedLatency.expectedLatencyInMillis == this.expectedLatencyInMillis);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + (type == null ? 0 : type.hashCode());
        // Only the low 32 bits of the long are used; equal values still hash alike.
        result = 31 * result + (int) expectedLatencyInMillis;
        return result;
    }

}
