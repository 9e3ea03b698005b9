/*
 * Groups eight text fields that describe how a service is delivered: a quantity with its type
 * code, a sample frequency with its unit code, a period count with its type code, and two delivery
 * frequency codes. It has no static builder method. A caller writes new
 * ServiceDeliveryTerms.Builder(), chains the setters in any order and calls build, which copies
 * the builder's fields into final ones. Fields left unset are null.
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import java.io.Serializable;

/**
 * The service delivery terms of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class ServiceDeliveryTerms implements Serializable {

    /**
     * A fixed serialVersionUID stops the serialized form from depending on a value the JVM would
     * otherwise compute from the class's shape. An incompatible change to the fields is what calls
     * for a new number.
     */
    private static final long serialVersionUID = 1L;

    private final String quantityTypeCode;
    /**
     * Numeric-sounding values such as the quantity and the period count are kept as strings and
     * never parsed here. Text like "10" or "ten" is stored and returned exactly as given.
     */
    private final String quantity;
    private final String sampleFrequencyUnitOfMeasureCode;
    private final String sampleFrequency;
    private final String periodTypeCode;
    private final String periodCount;
    private final String deliveryFrequencyCode;
    private final String deliveryFrequencyTimeCode;

    private ServiceDeliveryTerms(Builder builder) {
        this.quantityTypeCode = builder.quantityTypeCode;
        this.quantity = builder.quantity;
        this.sampleFrequencyUnitOfMeasureCode = builder.sampleFrequencyUnitOfMeasureCode;
        this.sampleFrequency = builder.sampleFrequency;
        this.periodTypeCode = builder.periodTypeCode;
        this.periodCount = builder.periodCount;
        this.deliveryFrequencyCode = builder.deliveryFrequencyCode;
        this.deliveryFrequencyTimeCode = builder.deliveryFrequencyTimeCode;
    }

    public String getQuantityTypeCode() {
        return quantityTypeCode;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSampleFrequencyUnitOfMeasureCode() {
        return sampleFrequencyUnitOfMeasureCode;
    }

    public String getSampleFrequency() {
        return sampleFrequency;
    }

    public String getPeriodTypeCode() {
        return periodTypeCode;
    }

    public String getPeriodCount() {
        return periodCount;
    }

    public String getDeliveryFrequencyCode() {
        return deliveryFrequencyCode;
    }

    public String getDeliveryFrequencyTimeCode() {
        return deliveryFrequencyTimeCode;
    }

    public static final class Builder {

        private String quantityTypeCode;
        private String quantity;
        private String sampleFrequencyUnitOfMeasureCode;
        private String sampleFrequency;
        private String periodTypeCode;
        private String periodCount;
        private String deliveryFrequencyCode;
        private String deliveryFrequencyTimeCode;

        public Builder quantityTypeCode(String quantityTypeCode) {
            this.quantityTypeCode = quantityTypeCode;
            return this;
        }

        public Builder quantity(String quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder sampleFrequencyUnitOfMeasureCode(String sampleFrequencyUnitOfMeasureCode) {
            this.sampleFrequencyUnitOfMeasureCode = sampleFrequencyUnitOfMeasureCode;
            return this;
        }

        public Builder sampleFrequency(String sampleFrequency) {
            this.sampleFrequency = sampleFrequency;
            return this;
        }

        public Builder periodTypeCode(String periodTypeCode) {
            this.periodTypeCode = periodTypeCode;
            return this;
        }

        public Builder periodCount(String periodCount) {
            this.periodCount = periodCount;
            return this;
        }

        public Builder deliveryFrequencyCode(String deliveryFrequencyCode) {
            this.deliveryFrequencyCode = deliveryFrequencyCode;
            return this;
        }

        public Builder deliveryFrequencyTimeCode(String deliveryFrequencyTimeCode) {
            this.deliveryFrequencyTimeCode = deliveryFrequencyTimeCode;
            return this;
        }

        /**
         * Each call makes a new object from the builder's current values, so one builder can yield
         * several terms. For example, set quantity "5" and build, then set quantity "7" and build
         * again: the first object still reports "5".
         */
        public ServiceDeliveryTerms build() {
            return new ServiceDeliveryTerms(this);
        }
    }
}
