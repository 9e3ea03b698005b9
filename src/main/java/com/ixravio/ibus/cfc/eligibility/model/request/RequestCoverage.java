/*
 * Describes the coverage a request is checked against, fixed once built: the subscriber, member
 * identifiers, card details, employer, health plan, network and group, and a set of policy, claim,
 * case and program numbers. Everything but the subscriber is a plain string. The nested Builder
 * takes the fields in any order, and build copies each reference into a new instance. No field is
 * required, checked or parsed, so unset fields stay null and any string, including an empty one,
 * is kept as given.
 */
package com.ixravio.ibus.cfc.eligibility.model.request;

import java.io.Serializable;

/**
 * The request coverage of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class RequestCoverage implements Serializable {

    /**
     * Kept at 1; changing it breaks deserialization of data written under the old value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The only field that is not a string. The built coverage keeps the same subscriber reference
     * that was passed to the builder.
     */
    private final RequestSubscriber subscriber;
    /**
     * The member identifier and standardUsUniquePersonalHealthIdentifier are independent strings;
     * setting one does not fill or check the other.
     */
    private final String memberIdentifier;
    private final String standardUsUniquePersonalHealthIdentifier;
    /**
     * Kept as a raw string with no date parsing, so its format is whatever the caller supplies.
     */
    private final String insuranceCardIssueDate;
    /**
     * Stored as a code string; no check limits it to any set of values.
     */
    private final String patientRelationshipToSubscriberCode;
    /**
     * Employer, health plan and network each come as an identifier plus a name, held separately
     * with nothing tying one to the other.
     */
    private final String employerInternalIdentifier;
    private final String employerName;
    private final String healthPlanIdentifierValue;
    private final String healthPlanName;
    private final String networkIdentifierValue;
    private final String networkName;
    private final String contractNumber;
    /**
     * Group number and group name are likewise independent of each other and of the health plan
     * fields above.
     */
    private final String healthPlanGroupNumber;
    private final String healthPlanGroupName;
    /**
     * The numbers from here to the end are independent optional strings; none is required, and
     * several may be set at once.
     */
    private final String payerCaseNumber;
    private final String identificationCardSerialNumber;
    private final String identityCardNumber;
    private final String policyIdentifier;
    private final String agencyClaimNumber;
    private final String medicareBeneficiaryIdentifier;
    private final String medicaidNumber;

    /**
     * Copies each builder field once; because strings are immutable, later setter calls on the
     * builder leave this instance unchanged.
     */
    private RequestCoverage(Builder builder) {
        this.subscriber = builder.subscriber;
        this.memberIdentifier = builder.memberIdentifier;
        this.standardUsUniquePersonalHealthIdentifier = builder.standardUsUniquePersonalHealthIdentifier;
        this.insuranceCardIssueDate = builder.insuranceCardIssueDate;
        this.patientRelationshipToSubscriberCode = builder.patientRelationshipToSubscriberCode;
        this.employerInternalIdentifier = builder.employerInternalIdentifier;
        this.employerName = builder.employerName;
        this.healthPlanIdentifierValue = builder.healthPlanIdentifierValue;
        this.healthPlanName = builder.healthPlanName;
        this.networkIdentifierValue = builder.networkIdentifierValue;
        this.networkName = builder.networkName;
        this.contractNumber = builder.contractNumber;
        this.healthPlanGroupNumber = builder.healthPlanGroupNumber;
        this.healthPlanGroupName = builder.healthPlanGroupName;
        this.payerCaseNumber = builder.payerCaseNumber;
        this.identificationCardSerialNumber = builder.identificationCardSerialNumber;
        this.identityCardNumber = builder.identityCardNumber;
        this.policyIdentifier = builder.policyIdentifier;
        this.agencyClaimNumber = builder.agencyClaimNumber;
        this.medicareBeneficiaryIdentifier = builder.medicareBeneficiaryIdentifier;
        this.medicaidNumber = builder.medicaidNumber;
    }

    /**
     * Returns the stored subscriber reference itself, not a copy.
     */
    public RequestSubscriber getSubscriber() {
        return subscriber;
    }

    public String getMemberIdentifier() {
        return memberIdentifier;
    }

    public String getStandardUsUniquePersonalHealthIdentifier() {
        return standardUsUniquePersonalHealthIdentifier;
    }

    /**
     * Returns the date string exactly as it was set, or null.
     */
    public String getInsuranceCardIssueDate() {
        return insuranceCardIssueDate;
    }

    public String getPatientRelationshipToSubscriberCode() {
        return patientRelationshipToSubscriberCode;
    }

    public String getEmployerInternalIdentifier() {
        return employerInternalIdentifier;
    }

    public String getEmployerName() {
        return employerName;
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

    public String getContractNumber() {
        return contractNumber;
    }

    public String getHealthPlanGroupNumber() {
        return healthPlanGroupNumber;
    }

    public String getHealthPlanGroupName() {
        return healthPlanGroupName;
    }

    public String getPayerCaseNumber() {
        return payerCaseNumber;
    }

    public String getIdentificationCardSerialNumber() {
        return identificationCardSerialNumber;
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
     * Holds plain mutable fields with no synchronization, and each setter returns this so calls
     * can be chained in any order.
     */
    public static final class Builder {

        /**
         * Every builder field starts null; none has a default.
         */
        private RequestSubscriber subscriber;
        private String memberIdentifier;
        private String standardUsUniquePersonalHealthIdentifier;
        private String insuranceCardIssueDate;
        private String patientRelationshipToSubscriberCode;
        private String employerInternalIdentifier;
        private String employerName;
        private String healthPlanIdentifierValue;
        private String healthPlanName;
        private String networkIdentifierValue;
        private String networkName;
        private String contractNumber;
        private String healthPlanGroupNumber;
        private String healthPlanGroupName;
        private String payerCaseNumber;
        private String identificationCardSerialNumber;
        private String identityCardNumber;
        private String policyIdentifier;
        private String agencyClaimNumber;
        private String medicareBeneficiaryIdentifier;
        private String medicaidNumber;

        /**
         * Keeps the given subscriber as is; passing null clears a value set earlier.
         */
        public Builder subscriber(RequestSubscriber subscriber) {
            this.subscriber = subscriber;
            return this;
        }

        public Builder memberIdentifier(String memberIdentifier) {
            this.memberIdentifier = memberIdentifier;
            return this;
        }

        /**
         * Like every setter here, it overwrites any earlier value for the field, so the last call
         * wins.
         */
        public Builder standardUsUniquePersonalHealthIdentifier(String standardUsUniquePersonalHealthIdentifier) {
            this.standardUsUniquePersonalHealthIdentifier = standardUsUniquePersonalHealthIdentifier;
            return this;
        }

        public Builder insuranceCardIssueDate(String insuranceCardIssueDate) {
            this.insuranceCardIssueDate = insuranceCardIssueDate;
            return this;
        }

        public Builder patientRelationshipToSubscriberCode(String patientRelationshipToSubscriberCode) {
            this.patientRelationshipToSubscriberCode = patientRelationshipToSubscriberCode;
            return this;
        }

        public Builder employerInternalIdentifier(String employerInternalIdentifier) {
            this.employerInternalIdentifier = employerInternalIdentifier;
            return this;
        }

        public Builder employerName(String employerName) {
            this.employerName = employerName;
            return this;
        }

        /**
         * Sets only the identifier string; the health plan name is set separately, and nothing
         * checks that they match.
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

        public Builder contractNumber(String contractNumber) {
            this.contractNumber = contractNumber;
            return this;
        }

        public Builder healthPlanGroupNumber(String healthPlanGroupNumber) {
            this.healthPlanGroupNumber = healthPlanGroupNumber;
            return this;
        }

        public Builder healthPlanGroupName(String healthPlanGroupName) {
            this.healthPlanGroupName = healthPlanGroupName;
            return this;
        }

        public Builder payerCaseNumber(String payerCaseNumber) {
            this.payerCaseNumber = payerCaseNumber;
            return this;
        }

        public Builder identificationCardSerialNumber(String identificationCardSerialNumber) {
            this.identificationCardSerialNumber = identificationCardSerialNumber;
            return this;
        }

        public Builder identityCardNumber(String identityCardNumber) {
            this.identityCardNumber = identityCardNumber;
            return this;
        }

        /**
         * Calling a setter with null resets that field to null, which build accepts without
         * complaint.
         */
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

        public Builder medicaidNumber(String medicaidNumber) {
            this.medicaidNumber = medicaidNumber;
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current values, so one builder can
         * produce several coverages that differ only in fields changed between builds.
         */
        public RequestCoverage build() {
            return new RequestCoverage(this);
        }
    }
}
