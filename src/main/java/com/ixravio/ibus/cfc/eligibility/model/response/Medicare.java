/*
 * Carries four text values for a Medicare coverage period: a coverage status code, a period type
 * code, and start and stop dates. The Builder gathers them, build copies them into final fields,
 * and the getters hand back exactly what was set. Anything never set comes back as null, and no
 * date or code is validated.
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import java.io.Serializable;

/**
 * The medicare of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class Medicare implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String coverageStatusCode;
    private final String periodTypeCode;
    private final String startDate;
    private final String stopDate;

    /**
     * The builder's values are copied at construction, so reusing the builder afterwards leaves
     * this instance unchanged.
     */
    private Medicare(Builder builder) {
        this.coverageStatusCode = builder.coverageStatusCode;
        this.periodTypeCode = builder.periodTypeCode;
        this.startDate = builder.startDate;
        this.stopDate = builder.stopDate;
    }

    public String getCoverageStatusCode() {
        return coverageStatusCode;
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

    public static final class Builder {

        private String coverageStatusCode;
        private String periodTypeCode;
        private String startDate;
        private String stopDate;

        public Builder coverageStatusCode(String coverageStatusCode) {
            this.coverageStatusCode = coverageStatusCode;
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
         * Each call makes a separate instance; the builder keeps its values for further calls.
         */
        public Medicare build() {
            return new Medicare(this);
        }
    }
}
