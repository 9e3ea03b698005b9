/*
 * Holds the plan, network, group and identifier values of a derived coverage, fourteen strings
 * plus a list of ResponsePeriod. Setters store each argument unchanged and return the builder, so
 * calls chain in any order. build() hands the builder to the private constructor, which copies
 * every scalar and takes an unmodifiable copy of the period list. Later calls on the same builder
 * therefore affect only objects built afterwards.
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The derived coverage of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class DerivedCoverage implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Identifier and number fields are strings, so their text, including any leading zeros or
     * letters, is kept exactly as supplied. Nothing here validates length or content.
     */
    private final String healthPlanIdentifierValue;
    private final String healthPlanName;
    private final String networkIdentifierValue;
    private final String networkName;
    private final String healthPlanGroupName;
    private final String healthPlanGroupNumber;
    private final String payerCaseNumber;
    private final String familyUnitNumber;
    private final String identityCardSerialNumber;
    private final String identityCardNumber;
    private final String policyIdentifier;
    private final String agencyClaimNumber;
    private final String medicareBeneficiaryIdentifier;
    private final String medicaidNumber;
    /**
     * Named in the singular but holds any number of periods, from none upward, in the order the
     * collection passed to the builder iterated them.
     */
    private final List<ResponsePeriod> period;

    /**
     * Runs only from build(), so the builder is never null here. The builder's period list is also
     * never null, because both its initial value and period(...) avoid null.
     */
    private DerivedCoverage(Builder builder) {
        this.healthPlanIdentifierValue = builder.healthPlanIdentifierValue;
        this.healthPlanName = builder.healthPlanName;
        this.networkIdentifierValue = builder.networkIdentifierValue;
        this.networkName = builder.networkName;
        this.healthPlanGroupName = builder.healthPlanGroupName;
        this.healthPlanGroupNumber = builder.healthPlanGroupNumber;
        this.payerCaseNumber = builder.payerCaseNumber;
        this.familyUnitNumber = builder.familyUnitNumber;
        this.identityCardSerialNumber = builder.identityCardSerialNumber;
        this.identityCardNumber = builder.identityCardNumber;
        this.policyIdentifier = builder.policyIdentifier;
        this.agencyClaimNumber = builder.agencyClaimNumber;
        this.medicareBeneficiaryIdentifier = builder.medicareBeneficiaryIdentifier;
        this.medicaidNumber = builder.medicaidNumber;
        // The copy separates this object's list from the builder's, and the wrapper makes
        // getPeriod() read only. The ResponsePeriod elements themselves are shared with whatever
        // collection supplied them.
        this.period = Collections.unmodifiableList(new ArrayList<>(builder.period));
    }

    public String getHealthPlanIdentifierValue() {
        return healthPlanIdentifierValue;
    }

    public String getHealthPlanName() {
        return healthPlanName;
    }

    public String getNetworkIdentifierValue() {
        return networkIdentifierValue;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getHealthPlanGroupName() {
        return healthPlanGroupName;
    }

    public String getHealthPlanGroupNumber() {
        return healthPlanGroupNumber;
    }

    public String getPayerCaseNumber() {
        return payerCaseNumber;
    }

    public String getFamilyUnitNumber() {
        return familyUnitNumber;
    }

    public String getIdentityCardSerialNumber() {
        return identityCardSerialNumber;
    }

    public String getIdentityCardNumber() {
        return identityCardNumber;
    }

    public String getPolicyIdentifier() {
        return policyIdentifier;
    }

    public String getAgencyClaimNumber() {
        return agencyClaimNumber;
    }

    public String getMedicareBeneficiaryIdentifier() {
        return medicareBeneficiaryIdentifier;
    }

    public String getMedicaidNumber() {
        return medicaidNumber;
    }

    /**
     * Returns the same unmodifiable view on each call, so the list's membership seen by a caller
     * cannot change.
     */
    public List<ResponsePeriod> getPeriod() {
        return period;
    }

    public static final class Builder {

        /**
         * All scalar values start null and stay null unless their setter is called. A setter
         * called twice keeps only the last value.
         */
        private String healthPlanIdentifierValue;
        private String healthPlanName;
        private String networkIdentifierValue;
        private String networkName;
        private String healthPlanGroupName;
        private String healthPlanGroupNumber;
        private String payerCaseNumber;
        private String familyUnitNumber;
        private String identityCardSerialNumber;
        private String identityCardNumber;
        private String policyIdentifier;
        private String agencyClaimNumber;
        private String medicareBeneficiaryIdentifier;
        private String medicaidNumber;
        /**
         * Defaults to an empty list so build() always has something to copy, even when period(...)
         * is never called.
         */
        private List<ResponsePeriod> period = new ArrayList<>();

        /**
         * Each setter returns this builder, allowing chained calls such as new
         * Builder().healthPlanName(n).networkName(m).build().
         */
        public Builder healthPlanIdentifierValue(String healthPlanIdentifierValue) {
            this.healthPlanIdentifierValue = healthPlanIdentifierValue;
            return this;
        }

        public Builder healthPlanName(String healthPlanName) {
            this.healthPlanName = healthPlanName;
            return this;
        }

        public Builder networkIdentifierValue(String networkIdentifierValue) {
            this.networkIdentifierValue = networkIdentifierValue;
            return this;
        }

        public Builder networkName(String networkName) {
            this.networkName = networkName;
            return this;
        }

        public Builder healthPlanGroupName(String healthPlanGroupName) {
            this.healthPlanGroupName = healthPlanGroupName;
            return this;
        }

        public Builder healthPlanGroupNumber(String healthPlanGroupNumber) {
            this.healthPlanGroupNumber = healthPlanGroupNumber;
            return this;
        }

        public Builder payerCaseNumber(String payerCaseNumber) {
            this.payerCaseNumber = payerCaseNumber;
            return this;
        }

        public Builder familyUnitNumber(String familyUnitNumber) {
            this.familyUnitNumber = familyUnitNumber;
            return this;
        }

        public Builder identityCardSerialNumber(String identityCardSerialNumber) {
            this.identityCardSerialNumber = identityCardSerialNumber;
            return this;
        }

        public Builder identityCardNumber(String identityCardNumber) {
            this.identityCardNumber = identityCardNumber;
            return this;
        }

        public Builder policyIdentifier(String policyIdentifier) {
            this.policyIdentifier = policyIdentifier;
            return this;
        }

        public Builder agencyClaimNumber(String agencyClaimNumber) {
            this.agencyClaimNumber = agencyClaimNumber;
            return this;
        }

        public Builder medicareBeneficiaryIdentifier(String medicareBeneficiaryIdentifier) {
            this.medicareBeneficiaryIdentifier = medicareBeneficiaryIdentifier;
            return this;
        }

        /**
         * Passing null here, as with every scalar setter, clears a previously set value.
         */
        public Builder medicaidNumber(String medicaidNumber) {
            this.medicaidNumber = medicaidNumber;
            return this;
        }

        /** Replaces the period; null means none. */
        public Builder period(Collection<ResponsePeriod> period) {
            // A fresh ArrayList is made even for a non-null argument, so later changes to the
            // caller's collection do not reach the builder.
            this.period = period == null ? new ArrayList<>() : new ArrayList<>(period);
            return this;
        }

        /**
         * No field is required and nothing is checked. An untouched builder yields an object whose
         * getters return null and whose period list is empty.
         */
        public DerivedCoverage build() {
            return new DerivedCoverage(this);
        }
    }
}
