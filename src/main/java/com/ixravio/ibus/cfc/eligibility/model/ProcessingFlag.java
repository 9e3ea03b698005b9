/*
 * Carries two abbreviation strings for a request's processing flags, which are fixed once built.
 * Values are set on the nested Builder in any order, and build copies them into a new instance.
 * Unset fields stay null, because neither the setters nor build check anything.
 */
package com.ixravio.ibus.cfc.eligibility.model;

import java.io.Serializable;

/**
 * The processing flag of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class ProcessingFlag implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String overrideHistoricalAbbreviation;
    private final String usageAbbreviation;

    private ProcessingFlag(Builder builder) {
        this.overrideHistoricalAbbreviation = builder.overrideHistoricalAbbreviation;
        this.usageAbbreviation = builder.usageAbbreviation;
    }

    public String getOverrideHistoricalAbbreviation() {
        return overrideHistoricalAbbreviation;
    }

    public String getUsageAbbreviation() {
        return usageAbbreviation;
    }

    public static final class Builder {

        private String overrideHistoricalAbbreviation;
        private String usageAbbreviation;

        public Builder overrideHistoricalAbbreviation(String overrideHistoricalAbbreviation) {
            this.overrideHistoricalAbbreviation = overrideHistoricalAbbreviation;
            return this;
        }

        public Builder usageAbbreviation(String usageAbbreviation) {
            this.usageAbbreviation = usageAbbreviation;
            return this;
        }

        /**
         * Each call makes a separate instance from the builder's current values, so the builder
         * can be changed and built again without touching objects already made.
         */
        public ProcessingFlag build() {
            return new ProcessingFlag(this);
        }
    }
}
