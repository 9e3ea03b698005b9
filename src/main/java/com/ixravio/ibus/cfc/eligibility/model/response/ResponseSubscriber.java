/*
 * Holds the subscriber part of an eligibility response: identity and name data, address, health
 * plan, network and card identifiers, and lists of periods, coverage periods and additional
 * identifiers. A ResponseCoverage can refer to one of these objects through its subscriber field.
 * All values come from the nested Builder; build calls the private constructor, which copies each
 * scalar and wraps a fresh copy of each list in an unmodifiable list. No field is required or
 * checked, so a scalar getter can return null, while the three list getters return an empty list
 * at worst.
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import com.ixravio.ibus.cfc.eligibility.model.Address;
import com.ixravio.ibus.cfc.eligibility.model.Identifier;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The subscriber of an eligibility response. Unmodifiable; made with its {@link Builder}.
 */
public final class ResponseSubscriber implements Serializable {

    /**
     * Set explicitly so the serialized form keeps a stable id instead of one the JVM derives from
     * the fields; the Address, MilitaryInformation and list elements must also be serializable for
     * serialization to succeed.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each String field below keeps whatever the builder held at build time, including null, with
     * no trimming or format check.
     */
    private final String inquiryDifferenceIndicator;
    private final String internalIdentifier;
    private final String socialSecurityNumber;
    private final String firstName;
    private final String middleName;
    private final String lastName;
    private final String nameSuffix;
    private final String genderCode;
    /**
     * The birth date is text only; an unusual format or an impossible date is stored unchanged.
     */
    private final String birthDate;
    private final String birthOrderNumber;
    /**
     * Stored by reference, not copied, like the military information further down; changes made to
     * those objects elsewhere show through this subscriber.
     */
    private final Address address;
    /**
     * The record number and its issuer identifier are separate fields; either can be set without
     * the other.
     */
    private final String medicalRecordNumber;
    private final String medicalRecordNumberIssuerIdentifier;
    private final MilitaryInformation militaryInformation;
    /**
     * The plan, network and group names are not linked to their identifiers, so a name may be
     * present while its identifier is null, or the other way round.
     */
    private final String healthPlanIdentifierValue;
    private final String healthPlanName;
    private final String networkIdentifierValue;
    private final String networkName;
    private final String healthPlanGroupName;
    private final String healthPlanGroupNumber;
    private final String payerCaseNumber;
    /**
     * The card serial and card number are separate strings with no cross-check.
     */
    private final String identityCardSerialNumber;
    private final String identityCardNumber;
    private final String policyIdentifier;
    private final String agencyClaimNumber;
    private final String medicareBeneficiaryIdentifier;
    private final String medicaidNumber;
    private final String familyUnitNumber;
    private final String classOfContractCode;
    private final String practitionerHealthcareProviderTaxonomyCode;
    private final String practitionerRoleCode;
    /**
     * The three lists below are never null, because the builder starts them empty and replaces a
     * null argument with an empty list.
     */
    private final List<ResponsePeriod> periods;
    private final List<ResponsePeriod> coveragePeriods;
    private final List<Identifier> additionalIdentifiers;

    /**
     * Only Builder.build calls this, so the builder is not null. Scalars are assigned directly;
     * each list is copied with new ArrayList and wrapped by Collections.unmodifiableList, so the
     * elements are shared with the builder, but replacing the builder's lists later does not
     * affect this subscriber.
     */
    private ResponseSubscriber(Builder builder) {
        this.inquiryDifferenceIndicator = builder.inquiryDifferenceIndicator;
        this.internalIdentifier = builder.internalIdentifier;
        this.socialSecurityNumber = builder.socialSecurityNumber;
        this.firstName = builder.firstName;
        this.middleName = builder.middleName;
        this.lastName = builder.lastName;
        this.nameSuffix = builder.nameSuffix;
        this.genderCode = builder.genderCode;
        this.birthDate = builder.birthDate;
        this.birthOrderNumber = builder.birthOrderNumber;
        this.address = builder.address;
        this.medicalRecordNumber = builder.medicalRecordNumber;
        this.medicalRecordNumberIssuerIdentifier = builder.medicalRecordNumberIssuerIdentifier;
        this.militaryInformation = builder.militaryInformation;
        this.healthPlanIdentifierValue = builder.healthPlanIdentifierValue;
        this.healthPlanName = builder.healthPlanName;
        this.networkIdentifierValue = builder.networkIdentifierValue;
        this.networkName = builder.networkName;
        this.healthPlanGroupName = builder.healthPlanGroupName;
        this.healthPlanGroupNumber = builder.healthPlanGroupNumber;
        this.payerCaseNumber = builder.payerCaseNumber;
        this.identityCardSerialNumber = builder.identityCardSerialNumber;
        this.identityCardNumber = builder.identityCardNumber;
        this.policyIdentifier = builder.policyIdentifier;
        this.agencyClaimNumber = builder.agencyClaimNumber;
        this.medicareBeneficiaryIdentifier = builder.medicareBeneficiaryIdentifier;
        this.medicaidNumber = builder.medicaidNumber;
        this.familyUnitNumber = builder.familyUnitNumber;
        this.classOfContractCode = builder.classOfContractCode;
        this.practitionerHealthcareProviderTaxonomyCode = builder.practitionerHealthcareProviderTaxonomyCode;
        this.practitionerRoleCode = builder.practitionerRoleCode;
        // Example: build subscriber A with one period, then call periods with two others and build
        // subscriber B; A still has one period and B has two.
        this.periods = Collections.unmodifiableList(new ArrayList<>(builder.periods));
        this.coveragePeriods = Collections.unmodifiableList(new ArrayList<>(builder.coveragePeriods));
        // Identifiers are copied in the order given, duplicates included; nothing here removes
        // repeats.
        this.additionalIdentifiers = Collections.unmodifiableList(new ArrayList<>(builder.additionalIdentifiers));
    }

    public String getInquiryDifferenceIndicator() {
        return inquiryDifferenceIndicator;
    }

    public String getInternalIdentifier() {
        return internalIdentifier;
    }

    public String getSocialSecurityNumber() {
        return socialSecurityNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNameSuffix() {
        return nameSuffix;
    }

    public String getGenderCode() {
        return genderCode;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getBirthOrderNumber() {
        return birthOrderNumber;
    }

    /**
     * Returns the stored Address itself, so changes to it through this reference are visible to
     * every holder of this subscriber.
     */
    public Address getAddress() {
        return address;
    }

    public String getMedicalRecordNumber() {
        return medicalRecordNumber;
    }

    public String getMedicalRecordNumberIssuerIdentifier() {
        return medicalRecordNumberIssuerIdentifier;
    }

    public MilitaryInformation getMilitaryInformation() {
        return militaryInformation;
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

    public String getFamilyUnitNumber() {
        return familyUnitNumber;
    }

    public String getClassOfContractCode() {
        return classOfContractCode;
    }

    public String getPractitionerHealthcareProviderTaxonomyCode() {
        return practitionerHealthcareProviderTaxonomyCode;
    }

    public String getPractitionerRoleCode() {
        return practitionerRoleCode;
    }

    /**
     * The returned list is read-only; attempts to add, remove or set throw
     * UnsupportedOperationException.
     */
    public List<ResponsePeriod> getPeriods() {
        return periods;
    }

    /**
     * Separate from getPeriods; a ResponsePeriod passed to both builder setters appears in both
     * lists.
     */
    public List<ResponsePeriod> getCoveragePeriods() {
        return coveragePeriods;
    }

    /**
     * Empty rather than null when additionalIdentifiers was never called or was given null.
     */
    public List<Identifier> getAdditionalIdentifiers() {
        return additionalIdentifiers;
    }

    /**
     * Mutable helper used by chaining setters and finishing with build; each setter returns this
     * builder. Nothing is required first, so a fresh builder builds a subscriber with null scalars
     * and three empty lists. A second call for the same field replaces the first value, and
     * passing null to a scalar setter clears it.
     */
    public static final class Builder {

        private String inquiryDifferenceIndicator;
        private String internalIdentifier;
        private String socialSecurityNumber;
        private String firstName;
        private String middleName;
        private String lastName;
        private String nameSuffix;
        private String genderCode;
        private String birthDate;
        private String birthOrderNumber;
        private Address address;
        private String medicalRecordNumber;
        private String medicalRecordNumberIssuerIdentifier;
        private MilitaryInformation militaryInformation;
        private String healthPlanIdentifierValue;
        private String healthPlanName;
        private String networkIdentifierValue;
        private String networkName;
        private String healthPlanGroupName;
        private String healthPlanGroupNumber;
        private String payerCaseNumber;
        private String identityCardSerialNumber;
        private String identityCardNumber;
        private String policyIdentifier;
        private String agencyClaimNumber;
        private String medicareBeneficiaryIdentifier;
        private String medicaidNumber;
        private String familyUnitNumber;
        private String classOfContractCode;
        private String practitionerHealthcareProviderTaxonomyCode;
        private String practitionerRoleCode;
        /**
         * Starting with empty lists lets the constructor copy them without a null check.
         */
        private List<ResponsePeriod> periods = new ArrayList<>();
        private List<ResponsePeriod> coveragePeriods = new ArrayList<>();
        private List<Identifier> additionalIdentifiers = new ArrayList<>();

        public Builder inquiryDifferenceIndicator(String inquiryDifferenceIndicator) {
            this.inquiryDifferenceIndicator = inquiryDifferenceIndicator;
            return this;
        }

        public Builder internalIdentifier(String internalIdentifier) {
            this.internalIdentifier = internalIdentifier;
            return this;
        }

        public Builder socialSecurityNumber(String socialSecurityNumber) {
            this.socialSecurityNumber = socialSecurityNumber;
            return this;
        }

        public Builder firstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder middleName(String middleName) {
            this.middleName = middleName;
            return this;
        }

        public Builder lastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder nameSuffix(String nameSuffix) {
            this.nameSuffix = nameSuffix;
            return this;
        }

        public Builder genderCode(String genderCode) {
            this.genderCode = genderCode;
            return this;
        }

        public Builder birthDate(String birthDate) {
            this.birthDate = birthDate;
            return this;
        }

        public Builder birthOrderNumber(String birthOrderNumber) {
            this.birthOrderNumber = birthOrderNumber;
            return this;
        }

        public Builder address(Address address) {
            this.address = address;
            return this;
        }

        public Builder medicalRecordNumber(String medicalRecordNumber) {
            this.medicalRecordNumber = medicalRecordNumber;
            return this;
        }

        public Builder medicalRecordNumberIssuerIdentifier(String medicalRecordNumberIssuerIdentifier) {
            this.medicalRecordNumberIssuerIdentifier = medicalRecordNumberIssuerIdentifier;
            return this;
        }

        public Builder militaryInformation(MilitaryInformation militaryInformation) {
            this.militaryInformation = militaryInformation;
            return this;
        }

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

        public Builder medicaidNumber(String medicaidNumber) {
            this.medicaidNumber = medicaidNumber;
            return this;
        }

        public Builder familyUnitNumber(String familyUnitNumber) {
            this.familyUnitNumber = familyUnitNumber;
            return this;
        }

        public Builder classOfContractCode(String classOfContractCode) {
            this.classOfContractCode = classOfContractCode;
            return this;
        }

        public Builder practitionerHealthcareProviderTaxonomyCode(String practitionerHealthcareProviderTaxonomyCode) {
            this.practitionerHealthcareProviderTaxonomyCode = practitionerHealthcareProviderTaxonomyCode;
            return this;
        }

        public Builder practitionerRoleCode(String practitionerRoleCode) {
            this.practitionerRoleCode = practitionerRoleCode;
            return this;
        }

        /** Replaces the periods; null means none. */
        public Builder periods(Collection<ResponsePeriod> periods) {
            // Copies the argument, so later edits to the caller's collection are not seen; its
            // iteration order becomes the stored order, and null elements are kept.
            this.periods = periods == null ? new ArrayList<>() : new ArrayList<>(periods);
            return this;
        }

        /** Replaces the coverage periods; null means none. */
        public Builder coveragePeriods(Collection<ResponsePeriod> coveragePeriods) {
            // Replaces, not appends: two calls with one period each leave only the second period.
            this.coveragePeriods = coveragePeriods == null ? new ArrayList<>() : new ArrayList<>(coveragePeriods);
            return this;
        }

        /** Replaces the additional identifiers; null means none. */
        public Builder additionalIdentifiers(Collection<Identifier> additionalIdentifiers) {
            // Example: a set of three identifiers is copied in that set's iteration order; passing
            // null afterwards drops all three.
            this.additionalIdentifiers = additionalIdentifiers == null ? new ArrayList<>() : new ArrayList<>(additionalIdentifiers);
            return this;
        }

        /**
         * Can be called repeatedly; each subscriber gets its own list copies, so changing the
         * builder afterwards does not alter subscribers already built.
         */
        public ResponseSubscriber build() {
            return new ResponseSubscriber(this);
        }
    }
}
