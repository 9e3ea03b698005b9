/*
 * Describes a primary care provider entry by display name, phone number, and a period made of a
 * type code plus start and stop dates, all as text. Values go into the Builder, are copied into
 * final fields at build, and come back unchanged from the getters. Anything not set returns null,
 * and no phone or date format is checked.
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import java.io.Serializable;

/**
 * The primary care provider of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class PrimaryCareProvider implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A single display string rather than separate name parts, so any splitting into first and
     * last name is up to the caller.
     */
    private final String displayName;
    private final String phoneNumber;
    private final String periodTypeCode;
    private final String startDate;
    private final String stopDate;

    /**
     * Copies each builder field once, so the builder can be changed or reused afterwards without
     * affecting this object.
     */
    private PrimaryCareProvider(Builder builder) {
        this.displayName = builder.displayName;
        this.phoneNumber = builder.phoneNumber;
        this.periodTypeCode = builder.periodTypeCode;
        this.startDate = builder.startDate;
        this.stopDate = builder.stopDate;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPeriodTypeCode() {
        return periodTypeCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStopDate() {
        return stopDate;
    }

    /**
     * Unsynchronized and mutable; each setter stores its argument as given, null included, and
     * returns this builder for chaining.
     */
    public static final class Builder {

        private String displayName;
        private String phoneNumber;
        private String periodTypeCode;
        private String startDate;
        private String stopDate;

        public Builder displayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder periodTypeCode(String periodTypeCode) {
            this.periodTypeCode = periodTypeCode;
            return this;
        }

        public Builder startDate(String startDate) {
            this.startDate = startDate;
            return this;
        }

        public Builder stopDate(String stopDate) {
            this.stopDate = stopDate;
            return this;
        }

        /**
         * Makes a new instance on every call from the builder's current values.
         */
        public PrimaryCareProvider build() {
            return new PrimaryCareProvider(this);
        }
    }
}
