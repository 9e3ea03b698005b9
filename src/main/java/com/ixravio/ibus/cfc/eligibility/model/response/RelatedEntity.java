/*
 * Describes one party tied to an eligibility response, which may carry an organization name, a
 * person Name, or both. It also holds its codes, a long set of optional identifiers, an Address
 * and a list of Contact entries. Values are gathered on the Builder, and build copies them into
 * final fields. The contact list is copied again and wrapped read-only, so later builder or caller
 * changes cannot reach it. Nothing ties fields together: organizationName and personName may both
 * be set or both be null, and no identifier is checked for format. Name and Address objects are
 * stored by reference, not copied.
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import com.ixravio.ibus.cfc.eligibility.model.Address;
import com.ixravio.ibus.cfc.eligibility.model.Name;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The related entity of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class RelatedEntity implements Serializable {

    /**
     * The serial version is fixed. Writing an instance with Java serialization also requires the
     * referenced Name, Address and Contact objects to be serializable, or it fails.
     */
    private static final long serialVersionUID = 1L;

    /**
     * categoryCode, typeCode, relationshipCode and roleCode are plain text codes; no list of
     * allowed values is checked here.
     */
    private final String categoryCode;
    private final String typeCode;
    private final String organizationName;
    /**
     * A Name object rather than text. The reference is kept as passed, so edits made to that
     * object elsewhere, if its type allows them, show here too.
     */
    private final Name personName;
    private final String relationshipCode;
    /**
     * Each identifier field from here through nationalProviderIdentifier is optional and
     * independent: none is derived from another, and setting one does not clear the others.
     */
    private final String employerIdentificationNumber;
    /**
     * Kept as given with no masking, and it travels with the object whenever the object is
     * serialized.
     */
    private final String socialSecurityNumber;
    private final String electronicTransmitterIdentificationNumber;
    private final String facilityIdentifier;
    private final String taxIdNumber;
    private final String individualStandardUniqueHealthIdentifier;
    private final String memberIdentifier;
    private final String naicIdentifier;
    private final String payerIdentifier;
    private final String pharmacyProcessorNumber;
    private final String serviceProviderNumber;
    private final String medicareMedicaidServicesPlanID;
    private final String nationalPlanIdentifier;
    private final String nationalProviderIdentifier;
    /**
     * Held by reference like personName; null when never set.
     */
    private final Address address;
    private final String roleCode;
    private final String healthcareProviderTaxonomyCode;
    /**
     * Never null, because the builder starts it empty and turns a null collection into an empty
     * one.
     */
    private final List<Contact> contacts;

    /**
     * Copies the twenty-two single values directly and only the contact list defensively. A built
     * entity therefore shares its Name and Address with whoever passed them in, but not its list.
     */
    private RelatedEntity(Builder builder) {
        this.categoryCode = builder.categoryCode;
        this.typeCode = builder.typeCode;
        this.organizationName = builder.organizationName;
        this.personName = builder.personName;
        this.relationshipCode = builder.relationshipCode;
        this.employerIdentificationNumber = builder.employerIdentificationNumber;
        this.socialSecurityNumber = builder.socialSecurityNumber;
        this.electronicTransmitterIdentificationNumber = builder.electronicTransmitterIdentificationNumber;
        this.facilityIdentifier = builder.facilityIdentifier;
        this.taxIdNumber = builder.taxIdNumber;
        this.individualStandardUniqueHealthIdentifier = builder.individualStandardUniqueHealthIdentifier;
        this.memberIdentifier = builder.memberIdentifier;
        this.naicIdentifier = builder.naicIdentifier;
        this.payerIdentifier = builder.payerIdentifier;
        this.pharmacyProcessorNumber = builder.pharmacyProcessorNumber;
        this.serviceProviderNumber = builder.serviceProviderNumber;
        this.medicareMedicaidServicesPlanID = builder.medicareMedicaidServicesPlanID;
        this.nationalPlanIdentifier = builder.nationalPlanIdentifier;
        this.nationalProviderIdentifier = builder.nationalProviderIdentifier;
        this.address = builder.address;
        this.roleCode = builder.roleCode;
        this.healthcareProviderTaxonomyCode = builder.healthcareProviderTaxonomyCode;
        // For example, a builder given a two-element list yields contacts of size two. Adding a
        // third Contact to the original list, or calling contacts again afterwards, leaves this
        // entity at two.
        this.contacts = Collections.unmodifiableList(new ArrayList<>(builder.contacts));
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

    /**
     * Returns the same Name reference the builder received, or null.
     */
    public Name getPersonName() {
        return personName;
    }

    public String getRelationshipCode() {
        return relationshipCode;
    }

    public String getEmployerIdentificationNumber() {
        return employerIdentificationNumber;
    }

    public String getSocialSecurityNumber() {
        return socialSecurityNumber;
    }

    public String getElectronicTransmitterIdentificationNumber() {
        return electronicTransmitterIdentificationNumber;
    }

    public String getFacilityIdentifier() {
        return facilityIdentifier;
    }

    public String getTaxIdNumber() {
        return taxIdNumber;
    }

    public String getIndividualStandardUniqueHealthIdentifier() {
        return individualStandardUniqueHealthIdentifier;
    }

    public String getMemberIdentifier() {
        return memberIdentifier;
    }

    public String getNaicIdentifier() {
        return naicIdentifier;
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

    public String getMedicareMedicaidServicesPlanID() {
        return medicareMedicaidServicesPlanID;
    }

    public String getNationalPlanIdentifier() {
        return nationalPlanIdentifier;
    }

    public String getNationalProviderIdentifier() {
        return nationalProviderIdentifier;
    }

    public Address getAddress() {
        return address;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public String getHealthcareProviderTaxonomyCode() {
        return healthcareProviderTaxonomyCode;
    }

    /**
     * The returned list rejects add, remove and set with UnsupportedOperationException; its
     * elements are the same Contact objects the caller supplied.
     */
    public List<Contact> getContacts() {
        return contacts;
    }

    /**
     * Mutable and unsynchronized; every setter stores its argument as given, null included, and
     * returns this builder so calls can chain in any order.
     */
    public static final class Builder {

        private String categoryCode;
        private String typeCode;
        private String organizationName;
        private Name personName;
        private String relationshipCode;
        private String employerIdentificationNumber;
        private String socialSecurityNumber;
        private String electronicTransmitterIdentificationNumber;
        private String facilityIdentifier;
        private String taxIdNumber;
        private String individualStandardUniqueHealthIdentifier;
        private String memberIdentifier;
        private String naicIdentifier;
        private String payerIdentifier;
        private String pharmacyProcessorNumber;
        private String serviceProviderNumber;
        private String medicareMedicaidServicesPlanID;
        private String nationalPlanIdentifier;
        private String nationalProviderIdentifier;
        private Address address;
        private String roleCode;
        private String healthcareProviderTaxonomyCode;
        /**
         * Starts empty, so calling build without a contacts call gives an empty list rather than
         * null.
         */
        private List<Contact> contacts = new ArrayList<>();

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
         * Keeps the caller's Name reference without copying it.
         */
        public Builder personName(Name personName) {
            this.personName = personName;
            return this;
        }

        public Builder relationshipCode(String relationshipCode) {
            this.relationshipCode = relationshipCode;
            return this;
        }

        public Builder employerIdentificationNumber(String employerIdentificationNumber) {
            this.employerIdentificationNumber = employerIdentificationNumber;
            return this;
        }

        public Builder socialSecurityNumber(String socialSecurityNumber) {
            this.socialSecurityNumber = socialSecurityNumber;
            return this;
        }

        public Builder electronicTransmitterIdentificationNumber(String electronicTransmitterIdentificationNumber) {
            this.electronicTransmitterIdentificationNumber = electronicTransmitterIdentificationNumber;
            return this;
        }

        public Builder facilityIdentifier(String facilityIdentifier) {
            this.facilityIdentifier = facilityIdentifier;
            return this;
        }

        public Builder taxIdNumber(String taxIdNumber) {
            this.taxIdNumber = taxIdNumber;
            return this;
        }

        public Builder individualStandardUniqueHealthIdentifier(String individualStandardUniqueHealthIdentifier) {
            this.individualStandardUniqueHealthIdentifier = individualStandardUniqueHealthIdentifier;
            return this;
        }

        public Builder memberIdentifier(String memberIdentifier) {
            this.memberIdentifier = memberIdentifier;
            return this;
        }

        public Builder naicIdentifier(String naicIdentifier) {
            this.naicIdentifier = naicIdentifier;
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

        public Builder medicareMedicaidServicesPlanID(String medicareMedicaidServicesPlanID) {
            this.medicareMedicaidServicesPlanID = medicareMedicaidServicesPlanID;
            return this;
        }

        public Builder nationalPlanIdentifier(String nationalPlanIdentifier) {
            this.nationalPlanIdentifier = nationalPlanIdentifier;
            return this;
        }

        public Builder nationalProviderIdentifier(String nationalProviderIdentifier) {
            this.nationalProviderIdentifier = nationalProviderIdentifier;
            return this;
        }

        /**
         * As with personName, the Address reference is stored, not copied.
         */
        public Builder address(Address address) {
            this.address = address;
            return this;
        }

        public Builder roleCode(String roleCode) {
            this.roleCode = roleCode;
            return this;
        }

        public Builder healthcareProviderTaxonomyCode(String healthcareProviderTaxonomyCode) {
            this.healthcareProviderTaxonomyCode = healthcareProviderTaxonomyCode;
            return this;
        }

        /** Replaces the contacts; null means none. */
        public Builder contacts(Collection<Contact> contacts) {
            // Copying here means changes the caller makes to its collection after this call don't
            // reach the builder; null elements inside the collection are kept.
            this.contacts = contacts == null ? new ArrayList<>() : new ArrayList<>(contacts);
            return this;
        }

        /**
         * Each call makes a new entity and copies the builder's contact list again, so one builder
         * can produce several independent entities.
         */
        public RelatedEntity build() {
            return new RelatedEntity(this);
        }
    }
}
