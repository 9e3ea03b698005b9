/*
 * Carries six string values: status code, period type code, start and stop dates, plan type code
 * and a coverage description. Each setter stores its argument as is and returns the same builder
 * for chaining. build() copies the current values into a new instance, so one builder can produce
 * several objects, and later setter calls leave already built ones untouched.
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import java.io.Serializable;

/**
 * The coverage index of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class CoverageIndex implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String statusCode;
    private final String periodTypeCode;
    /**
     * Dates are kept as the text they were given. No format is checked or parsed here, so
     * comparing startDate and stopDate is left to whoever reads them.
     */
    private final String startDate;
    private final String stopDate;
    private final String healthPlanTypeCode;
    private final String healthPlanCoverageDescription;

    private CoverageIndex(Builder builder) {
        this.statusCode = builder.statusCode;
        this.periodTypeCode = builder.periodTypeCode;
        this.startDate = builder.startDate;
        this.stopDate = builder.stopDate;
        this.healthPlanTypeCode = builder.healthPlanTypeCode;
        this.healthPlanCoverageDescription = builder.healthPlanCoverageDescription;
    }

    public String getStatusCode() {
        return statusCode;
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

    public String getHealthPlanTypeCode() {
        return healthPlanTypeCode;
    }

    public String getHealthPlanCoverageDescription() {
        return healthPlanCoverageDescription;
    }

    public static final class Builder {

        /**
         * Any value never set stays null, and build() passes that null through without complaint.
         */
        private String statusCode;
        private String periodTypeCode;
        private String startDate;
        private String stopDate;
        private String healthPlanTypeCode;
        private String healthPlanCoverageDescription;

        public Builder statusCode(String statusCode) {
            this.statusCode = statusCode;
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

        public Builder healthPlanTypeCode(String healthPlanTypeCode) {
            this.healthPlanTypeCode = healthPlanTypeCode;
            return this;
        }

        public Builder healthPlanCoverageDescription(String healthPlanCoverageDescription) {
            this.healthPlanCoverageDescription = healthPlanCoverageDescription;
            return this;
        }

        /**
         * No field is required: an empty builder yields a CoverageIndex whose getters all return
         * null.
         */
        public CoverageIndex build() {
            return new CoverageIndex(this);
        }
    }
}
