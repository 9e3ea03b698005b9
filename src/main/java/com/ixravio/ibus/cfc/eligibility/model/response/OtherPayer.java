/*
 * Describes an additional payer for a member as eight text values: the payer name, member
 * identifier and group number, and a coverage period given as a period type code with start and
 * stop dates. It also holds a health plan type code and its description. The Builder collects the
 * values, build copies them into final fields, and the getters return them as set. Unset values
 * are null, and no value is parsed or cross-checked.
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import java.io.Serializable;

/**
 * The other payer of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class OtherPayer implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String payerName;
    private final String memberIdentifier;
    private final String healthPlanGroupNumber;
    /**
     * Together with startDate and stopDate this describes a period, but the three are stored
     * separately and nothing requires the stop date to follow the start date.
     */
    private final String periodTypeCode;
    private final String startDate;
    private final String stopDate;
    /**
     * The type code and the description are independent: neither is derived from the other, so a
     * caller must set both to keep them consistent.
     */
    private final String healthPlanTypeCode;
    private final String healthPlanDescription;

    /**
     * Copies all eight builder fields in one pass; as the only constructor, it makes every
     * instance come from a Builder.
     */
    private OtherPayer(Builder builder) {
        this.payerName = builder.payerName;
        this.memberIdentifier = builder.memberIdentifier;
        this.healthPlanGroupNumber = builder.healthPlanGroupNumber;
        this.periodTypeCode = builder.periodTypeCode;
        this.startDate = builder.startDate;
        this.stopDate = builder.stopDate;
        this.healthPlanTypeCode = builder.healthPlanTypeCode;
        this.healthPlanDescription = builder.healthPlanDescription;
    }

    public String getPayerName() {
        return payerName;
    }

    public String getMemberIdentifier() {
        return memberIdentifier;
    }

    public String getHealthPlanGroupNumber() {
        return healthPlanGroupNumber;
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

    public String getHealthPlanDescription() {
        return healthPlanDescription;
    }

    public static final class Builder {

        private String payerName;
        private String memberIdentifier;
        private String healthPlanGroupNumber;
        private String periodTypeCode;
        private String startDate;
        private String stopDate;
        private String healthPlanTypeCode;
        private String healthPlanDescription;

        public Builder payerName(String payerName) {
            this.payerName = payerName;
            return this;
        }

        public Builder memberIdentifier(String memberIdentifier) {
            this.memberIdentifier = memberIdentifier;
            return this;
        }

        public Builder healthPlanGroupNumber(String healthPlanGroupNumber) {
            this.healthPlanGroupNumber = healthPlanGroupNumber;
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

        public Builder healthPlanDescription(String healthPlanDescription) {
            this.healthPlanDescription = healthPlanDescription;
            return this;
        }

        /**
         * Returns a new instance on each call; the builder still holds its values afterwards.
         */
        public OtherPayer build() {
            return new OtherPayer(this);
        }
    }
}
