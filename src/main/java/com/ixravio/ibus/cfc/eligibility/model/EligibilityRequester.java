/*
 * Describes who asks for an eligibility check as an immutable value: provider, payer and personal
 * identification numbers, an address, an organization or person name, category, type and role
 * codes, and a list of further identifiers. A nested Builder gathers these through chained
 * setters, and build hands itself to the private constructor, which copies each field once. Every
 * string and reference may be null, since no step validates or requires any field. The identifier
 * list is never null and cannot be changed after build. The class does not override equals or
 * hashCode, so two requesters compare by identity.
 */
package com.ixravio.ibus.cfc.eligibility.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The eligibility requester of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class EligibilityRequester implements Serializable {

    /**
     * Fixed serial version; serializing a requester also serializes its Address, Name and
     * Identifier objects, all of which implement Serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The identification numbers below are stored as plain strings exactly as given, with no
     * format, length or checksum check, so leading zeros and dashes are kept.
     */
    private final String nationalProviderIdentifier;
    private final String taxIdNumber;
    private final String employerIdentificationNumber;
    private final String healthcareProviderTaxonomyCode;
    private final String socialSecurityNumber;
    private final String payerIdentifier;
    /**
     * The pharmacy, service provider and plan numbers are independent optional fields; setting one
     * neither clears nor implies another.
     */
    private final String pharmacyProcessorNumber;
    private final String serviceProviderNumber;
    private final String nationalPlanIdentifier;
    private final String stateLicenseNumber;
    /**
     * The state code is a separate field from stateLicenseNumber, and nothing ties the two
     * together, so either may be set without the other.
     */
    private final String stateLicenseNumberStateCode;
    private final String medicareProviderNumber;
    private final String medicaidProviderNumber;
    private final String facilityIdNumber;
    private final String personalIdNumber;
    private final String contractNumber;
    private final String electronicDevicePinNumber;
    private final String submitterIdentificationNumber;
    private final String userIdentifier;
    private final String providerPlanNetworkIdentificationNumber;
    private final String facilityNetworkIdentificationNumber;
    private final String priorIdentifierNumber;
    /**
     * Held by reference; Address is itself unmodifiable, so sharing one instance between
     * requesters does not let one change the other.
     */
    private final Address address;
    private final String categoryCode;
    /**
     * categoryCode, typeCode and roleCode are free-form strings; no code list is checked here.
     */
    private final String typeCode;
    /**
     * An organization name and a person name may both be set at once; the class does not choose
     * between them.
     */
    private final String organizationName;
    private final Name personName;
    private final String roleCode;
    /**
     * Always an unmodifiable list built from a copy of the builder's list: never null, possibly
     * empty.
     */
    private final List<Identifier> identifiers;

    /**
     * Copies each builder field in turn. Strings and the Address and Name references are shared,
     * while the identifier list is copied so this object owns its own list.
     */
    private EligibilityRequester(Builder builder) {
        this.nationalProviderIdentifier = builder.nationalProviderIdentifier;
        this.taxIdNumber = builder.taxIdNumber;
        this.employerIdentificationNumber = builder.employerIdentificationNumber;
        this.healthcareProviderTaxonomyCode = builder.healthcareProviderTaxonomyCode;
        this.socialSecurityNumber = builder.socialSecurityNumber;
        this.payerIdentifier = builder.payerIdentifier;
        this.pharmacyProcessorNumber = builder.pharmacyProcessorNumber;
        this.serviceProviderNumber = builder.serviceProviderNumber;
        this.nationalPlanIdentifier = builder.nationalPlanIdentifier;
        this.stateLicenseNumber = builder.stateLicenseNumber;
        this.stateLicenseNumberStateCode = builder.stateLicenseNumberStateCode;
        this.medicareProviderNumber = builder.medicareProviderNumber;
        this.medicaidProviderNumber = builder.medicaidProviderNumber;
        this.facilityIdNumber = builder.facilityIdNumber;
        this.personalIdNumber = builder.personalIdNumber;
        this.contractNumber = builder.contractNumber;
        this.electronicDevicePinNumber = builder.electronicDevicePinNumber;
        this.submitterIdentificationNumber = builder.submitterIdentificationNumber;
        this.userIdentifier = builder.userIdentifier;
        this.providerPlanNetworkIdentificationNumber = builder.providerPlanNetworkIdentificationNumber;
        this.facilityNetworkIdentificationNumber = builder.facilityNetworkIdentificationNumber;
        this.priorIdentifierNumber = builder.priorIdentifierNumber;
        this.address = builder.address;
        this.categoryCode = builder.categoryCode;
        this.typeCode = builder.typeCode;
        this.organizationName = builder.organizationName;
        this.personName = builder.personName;
        this.roleCode = builder.roleCode;
        // The copy gives this requester a list of its own, separate from the builder's, so the
        // result does not depend on what the builder does with its list later. The unmodifiable
        // wrapper makes add or remove on getIdentifiers throw UnsupportedOperationException.
        this.identifiers = Collections.unmodifiableList(new ArrayList<>(builder.identifiers));
    }

    /**
     * Each getter returns the stored value unchanged, and returns null when the matching builder
     * setter was never called or was given null.
     */
    public String getNationalProviderIdentifier() {
        return nationalProviderIdentifier;
    }

    public String getTaxIdNumber() {
        return taxIdNumber;
    }

    public String getEmployerIdentificationNumber() {
        return employerIdentificationNumber;
    }

    public String getHealthcareProviderTaxonomyCode() {
        return healthcareProviderTaxonomyCode;
    }

    public String getSocialSecurityNumber() {
        return socialSecurityNumber;
    }

    public String getPayerIdentifier() {
        return payerIdentifier;
    }

    public String getPharmacyProcessorNumber() {
        return pharmacyProcessorNumber;
    }

    public String getServiceProviderNumber() {
        return serviceProviderNumber;
    }

    public String getNationalPlanIdentifier() {
        return nationalPlanIdentifier;
    }

    public String getStateLicenseNumber() {
        return stateLicenseNumber;
    }

    public String getStateLicenseNumberStateCode() {
        return stateLicenseNumberStateCode;
    }

    public String getMedicareProviderNumber() {
        return medicareProviderNumber;
    }

    public String getMedicaidProviderNumber() {
        return medicaidProviderNumber;
    }

    public String getFacilityIdNumber() {
        return facilityIdNumber;
    }

    public String getPersonalIdNumber() {
        return personalIdNumber;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public String getElectronicDevicePinNumber() {
        return electronicDevicePinNumber;
    }

    public String getSubmitterIdentificationNumber() {
        return submitterIdentificationNumber;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public String getProviderPlanNetworkIdentificationNumber() {
        return providerPlanNetworkIdentificationNumber;
    }

    public String getFacilityNetworkIdentificationNumber() {
        return facilityNetworkIdentificationNumber;
    }

    public String getPriorIdentifierNumber() {
        return priorIdentifierNumber;
    }

    public Address getAddress() {
        return address;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public Name getPersonName() {
        return personName;
    }

    public String getRoleCode() {
        return roleCode;
    }

    /**
     * Returns the same unmodifiable list on each call. Its order is the iteration order of the
     * collection passed to the builder, with duplicates and null entries kept.
     */
    public List<Identifier> getIdentifiers() {
        return identifiers;
    }

    /**
     * Mutable and not synchronized, so one builder should be filled by one thread. It can be
     * reused after build, and each build takes a snapshot of its current values.
     */
    public static final class Builder {

        /**
         * All fields start null; any setter that is never called leaves its field null in the
         * built requester.
         */
        private String nationalProviderIdentifier;
        private String taxIdNumber;
        private String employerIdentificationNumber;
        private String healthcareProviderTaxonomyCode;
        private String socialSecurityNumber;
        private String payerIdentifier;
        private String pharmacyProcessorNumber;
        private String serviceProviderNumber;
        private String nationalPlanIdentifier;
        private String stateLicenseNumber;
        private String stateLicenseNumberStateCode;
        private String medicareProviderNumber;
        private String medicaidProviderNumber;
        private String facilityIdNumber;
        private String personalIdNumber;
        private String contractNumber;
        private String electronicDevicePinNumber;
        private String submitterIdentificationNumber;
        private String userIdentifier;
        private String providerPlanNetworkIdentificationNumber;
        private String facilityNetworkIdentificationNumber;
        private String priorIdentifierNumber;
        private Address address;
        private String categoryCode;
        private String typeCode;
        private String organizationName;
        private Name personName;
        private String roleCode;
        /**
         * Starts empty so that build works with no identifiers set; the identifiers setter
         * replaces this list rather than appending to it.
         */
        private List<Identifier> identifiers = new ArrayList<>();

        /**
         * Like every setter here, it overwrites any earlier value, accepts null to clear it, and
         * returns this builder for chaining.
         */
        public Builder nationalProviderIdentifier(String nationalProviderIdentifier) {
            this.nationalProviderIdentifier = nationalProviderIdentifier;
            return this;
        }

        public Builder taxIdNumber(String taxIdNumber) {
            this.taxIdNumber = taxIdNumber;
            return this;
        }

        public Builder employerIdentificationNumber(String employerIdentificationNumber) {
            this.employerIdentificationNumber = employerIdentificationNumber;
            return this;
        }

        public Builder healthcareProviderTaxonomyCode(String healthcareProviderTaxonomyCode) {
            this.healthcareProviderTaxonomyCode = healthcareProviderTaxonomyCode;
            return this;
        }

        public Builder socialSecurityNumber(String socialSecurityNumber) {
            this.socialSecurityNumber = socialSecurityNumber;
            return this;
        }

        public Builder payerIdentifier(String payerIdentifier) {
            this.payerIdentifier = payerIdentifier;
            return this;
        }

        public Builder pharmacyProcessorNumber(String pharmacyProcessorNumber) {
            this.pharmacyProcessorNumber = pharmacyProcessorNumber;
            return this;
        }

        public Builder serviceProviderNumber(String serviceProviderNumber) {
            this.serviceProviderNumber = serviceProviderNumber;
            return this;
        }

        public Builder nationalPlanIdentifier(String nationalPlanIdentifier) {
            this.nationalPlanIdentifier = nationalPlanIdentifier;
            return this;
        }

        public Builder stateLicenseNumber(String stateLicenseNumber) {
            this.stateLicenseNumber = stateLicenseNumber;
            return this;
        }

        public Builder stateLicenseNumberStateCode(String stateLicenseNumberStateCode) {
            this.stateLicenseNumberStateCode = stateLicenseNumberStateCode;
            return this;
        }

        public Builder medicareProviderNumber(String medicareProviderNumber) {
            this.medicareProviderNumber = medicareProviderNumber;
            return this;
        }

        public Builder medicaidProviderNumber(String medicaidProviderNumber) {
            this.medicaidProviderNumber = medicaidProviderNumber;
            return this;
        }

        public Builder facilityIdNumber(String facilityIdNumber) {
            this.facilityIdNumber = facilityIdNumber;
            return this;
        }

        public Builder personalIdNumber(String personalIdNumber) {
            this.personalIdNumber = personalIdNumber;
            return this;
        }

        public Builder contractNumber(String contractNumber) {
            this.contractNumber = contractNumber;
            return this;
        }

        public Builder electronicDevicePinNumber(String electronicDevicePinNumber) {
            this.electronicDevicePinNumber = electronicDevicePinNumber;
            return this;
        }

        public Builder submitterIdentificationNumber(String submitterIdentificationNumber) {
            this.submitterIdentificationNumber = submitterIdentificationNumber;
            return this;
        }

        public Builder userIdentifier(String userIdentifier) {
            this.userIdentifier = userIdentifier;
            return this;
        }

        public Builder providerPlanNetworkIdentificationNumber(String providerPlanNetworkIdentificationNumber) {
            this.providerPlanNetworkIdentificationNumber = providerPlanNetworkIdentificationNumber;
            return this;
        }

        public Builder facilityNetworkIdentificationNumber(String facilityNetworkIdentificationNumber) {
            this.facilityNetworkIdentificationNumber = facilityNetworkIdentificationNumber;
            return this;
        }

        public Builder priorIdentifierNumber(String priorIdentifierNumber) {
            this.priorIdentifierNumber = priorIdentifierNumber;
            return this;
        }

        /**
         * Stores the reference only; the Address is not copied, and it has no setters, so it
         * cannot change after its own build.
         */
        public Builder address(Address address) {
            this.address = address;
            return this;
        }

        public Builder categoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
            return this;
        }

        public Builder typeCode(String typeCode) {
            this.typeCode = typeCode;
            return this;
        }

        public Builder organizationName(String organizationName) {
            this.organizationName = organizationName;
            return this;
        }

        /**
         * Stores the Name reference; Name exposes only getters, so the stored value cannot change
         * later.
         */
        public Builder personName(Name personName) {
            this.personName = personName;
            return this;
        }

        public Builder roleCode(String roleCode) {
            this.roleCode = roleCode;
            return this;
        }

        /** Replaces the identifiers; null means none. */
        public Builder identifiers(Collection<Identifier> identifiers) {
            // Copies the collection so later changes by the caller do not reach the builder. A
            // second call discards the first list instead of adding to it: passing a and b, then
            // c, leaves only c. Null gives an empty list, so build never sees null.
            this.identifiers = identifiers == null ? new ArrayList<>() : new ArrayList<>(identifiers);
            return this;
        }

        /**
         * Performs no validation: a builder on which no setter was called still yields a requester
         * with every field null and an empty identifier list.
         */
        public EligibilityRequester build() {
            return new EligibilityRequester(this);
        }
    }
}
