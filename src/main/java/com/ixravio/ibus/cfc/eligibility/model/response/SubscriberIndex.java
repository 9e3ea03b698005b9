/*
 * Holds the identifying details of a subscriber as ten strings: member and group numbers, name
 * parts, birth date, gender code, social security number and the patient's relationship code. It
 * has no static builder method. A caller makes new SubscriberIndex.Builder(), sets any of the
 * fields and calls build, which copies them into the final fields read by the getters. Nothing is
 * validated or normalized, and each field not set on the builder is null.
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import java.io.Serializable;

/**
 * The subscriber index of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class SubscriberIndex implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String memberNumber;
    private final String healthPlanGroupNumber;
    private final String firstName;
    private final String middleName;
    private final String lastName;
    private final String nameSuffix;
    /**
     * The birth date is a string with no format enforced here. Whatever text the builder received
     * is what getBirthDate returns, so any parsing or comparison is left to the code that reads
     * it.
     */
    private final String birthDate;
    private final String genderCode;
    /**
     * Stored as given, with no masking or formatting. getSocialSecurityNumber returns the same
     * string the builder set, and the value travels with the object wherever it is serialized.
     */
    private final String socialSecurityNumber;
    /**
     * The relationship is a code string kept as given; no set of allowed codes is checked here.
     */
    private final String patientRelationshipToSubscriberCode;

    private SubscriberIndex(Builder builder) {
        this.memberNumber = builder.memberNumber;
        this.healthPlanGroupNumber = builder.healthPlanGroupNumber;
        this.firstName = builder.firstName;
        this.middleName = builder.middleName;
        this.lastName = builder.lastName;
        this.nameSuffix = builder.nameSuffix;
        this.birthDate = builder.birthDate;
        this.genderCode = builder.genderCode;
        this.socialSecurityNumber = builder.socialSecurityNumber;
        this.patientRelationshipToSubscriberCode = builder.patientRelationshipToSubscriberCode;
    }

    public String getMemberNumber() {
        return memberNumber;
    }

    public String getHealthPlanGroupNumber() {
        return healthPlanGroupNumber;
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

    public String getBirthDate() {
        return birthDate;
    }

    public String getGenderCode() {
        return genderCode;
    }

    public String getSocialSecurityNumber() {
        return socialSecurityNumber;
    }

    public String getPatientRelationshipToSubscriberCode() {
        return patientRelationshipToSubscriberCode;
    }

    /**
     * Fields here start null and keep the last value set, so calling firstName twice leaves only
     * the second name. build does not reset them, which lets one builder produce several indexes
     * that share every value not changed between builds.
     */
    public static final class Builder {

        private String memberNumber;
        private String healthPlanGroupNumber;
        private String firstName;
        private String middleName;
        private String lastName;
        private String nameSuffix;
        private String birthDate;
        private String genderCode;
        private String socialSecurityNumber;
        private String patientRelationshipToSubscriberCode;

        public Builder memberNumber(String memberNumber) {
            this.memberNumber = memberNumber;
            return this;
        }

        public Builder healthPlanGroupNumber(String healthPlanGroupNumber) {
            this.healthPlanGroupNumber = healthPlanGroupNumber;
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

        public Builder birthDate(String birthDate) {
            this.birthDate = birthDate;
            return this;
        }

        public Builder genderCode(String genderCode) {
            this.genderCode = genderCode;
            return this;
        }

        public Builder socialSecurityNumber(String socialSecurityNumber) {
            this.socialSecurityNumber = socialSecurityNumber;
            return this;
        }

        public Builder patientRelationshipToSubscriberCode(String patientRelationshipToSubscriberCode) {
            this.patientRelationshipToSubscriberCode = patientRelationshipToSubscriberCode;
            return this;
        }

        public SubscriberIndex build() {
            return new SubscriberIndex(this);
        }
    }
}
