/*
 * Holds six text values for one managed care provider entry: a name, the member's identifier, a
 * plan group number, and a period given as a type code with start and stop dates. A caller sets
 * any subset of them on the Builder in any order and then calls build, which copies them into
 * final fields. The getters return exactly what was set, or null for anything left unset. No value
 * is parsed or checked, so the dates stay in whatever text form the caller supplied.
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import java.io.Serializable;

/**
 * The managed care provider of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class ManagedCareProvider implements Serializable {

    /**
     * The serial version is fixed, so under default Java serialization a stream written before a
     * field was added still reads, with the new field left null.
     */
    private static final long serialVersionUID = 1L;

    private final String name;
    private final String memberIdentifier;
    private final String healthPlanGroupNumber;
    private final String periodTypeCode;
    private final String startDate;
    private final String stopDate;

    /**
     * Private, so the builder is the only way to make an instance; because the builder is read at
     * call time, later builder changes don't reach this object.
     */
    private ManagedCareProvider(Builder builder) {
        this.name = builder.name;
        this.memberIdentifier = builder.memberIdentifier;
        this.healthPlanGroupNumber = builder.healthPlanGroupNumber;
        this.periodTypeCode = builder.periodTypeCode;
        this.startDate = builder.startDate;
        this.stopDate = builder.stopDate;
    }

    public String getName() {
        return name;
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

    /**
     * Mutable and unsynchronized; each setter returns this same builder for chaining, and calling
     * a setter twice keeps the last value.
     */
    public static final class Builder {

        private String name;
        private String memberIdentifier;
        private String healthPlanGroupNumber;
        private String periodTypeCode;
        private String startDate;
        private String stopDate;

        public Builder name(String name) {
            this.name = name;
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

        /**
         * Can be called more than once; each call yields a new, independent instance from the
         * current values.
         */
        public ManagedCareProvider build() {
            return new ManagedCareProvider(this);
        }
    }
}
