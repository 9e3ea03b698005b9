/*
 * Records military service as seven text values: status, employment status, service affiliation
 * code and description, rank code, and service begin and end dates. A Builder collects them in any
 * order, and build freezes them into final fields that the getters return unchanged. Codes are not
 * checked against any list and dates are not parsed. An end date before the begin date, or a
 * description that doesn't match its code, therefore passes through as given.
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import java.io.Serializable;

/**
 * The military information of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class MilitaryInformation implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String statusCode;
    private final String employmentStatusCode;
    private final String serviceAffiliationCode;
    /**
     * Stored apart from serviceAffiliationCode and never derived from it, so each must be set on
     * its own.
     */
    private final String serviceAffiliationDescription;
    private final String serviceRankCode;
    private final String serviceBeginDate;
    private final String serviceEndDate;

    /**
     * Copies every builder field at construction; fields left unset on the builder come through as
     * null.
     */
    private MilitaryInformation(Builder builder) {
        this.statusCode = builder.statusCode;
        this.employmentStatusCode = builder.employmentStatusCode;
        this.serviceAffiliationCode = builder.serviceAffiliationCode;
        this.serviceAffiliationDescription = builder.serviceAffiliationDescription;
        this.serviceRankCode = builder.serviceRankCode;
        this.serviceBeginDate = builder.serviceBeginDate;
        this.serviceEndDate = builder.serviceEndDate;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getEmploymentStatusCode() {
        return employmentStatusCode;
    }

    public String getServiceAffiliationCode() {
        return serviceAffiliationCode;
    }

    public String getServiceAffiliationDescription() {
        return serviceAffiliationDescription;
    }

    public String getServiceRankCode() {
        return serviceRankCode;
    }

    public String getServiceBeginDate() {
        return serviceBeginDate;
    }

    public String getServiceEndDate() {
        return serviceEndDate;
    }

    /**
     * Not synchronized, so one builder should not be filled from several threads at once; each
     * setter returns this builder for chaining.
     */
    public static final class Builder {

        private String statusCode;
        private String employmentStatusCode;
        private String serviceAffiliationCode;
        private String serviceAffiliationDescription;
        private String serviceRankCode;
        private String serviceBeginDate;
        private String serviceEndDate;

        public Builder statusCode(String statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public Builder employmentStatusCode(String employmentStatusCode) {
            this.employmentStatusCode = employmentStatusCode;
            return this;
        }

        public Builder serviceAffiliationCode(String serviceAffiliationCode) {
            this.serviceAffiliationCode = serviceAffiliationCode;
            return this;
        }

        public Builder serviceAffiliationDescription(String serviceAffiliationDescription) {
            this.serviceAffiliationDescription = serviceAffiliationDescription;
            return this;
        }

        public Builder serviceRankCode(String serviceRankCode) {
            this.serviceRankCode = serviceRankCode;
            return this;
        }

        public Builder serviceBeginDate(String serviceBeginDate) {
            this.serviceBeginDate = serviceBeginDate;
            return this;
        }

        public Builder serviceEndDate(String serviceEndDate) {
            this.serviceEndDate = serviceEndDate;
            return this;
        }

        /**
         * Builds a fresh instance on each call, so one builder can produce several objects that
         * differ only in fields set between calls.
         */
        public MilitaryInformation build() {
            return new MilitaryInformation(this);
        }
    }
}
