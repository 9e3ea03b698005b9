/*
 * Holds a patient's identifying details as text: first, middle and last name, name suffix, birth
 * date, gender code and social security number. The Builder accepts them in any order, build
 * copies them into final fields, and the getters return them unchanged. No field is required,
 * trimmed or validated, so a record may carry only a last name. The birth date keeps whatever
 * format the caller used.
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import java.io.Serializable;

/**
 * The patient index of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class PatientIndex implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String firstName;
    private final String middleName;
    private final String lastName;
    private final String nameSuffix;
    private final String birthDate;
    private final String genderCode;
    /**
     * Kept as given with no masking; any code that logs or serializes this object carries the
     * value along.
     */
    private final String socialSecurityNumber;

    /**
     * Reads the builder at construction time only, so changing the builder later leaves this
     * object as it was.
     */
    private PatientIndex(Builder builder) {
        this.firstName = builder.firstName;
        this.middleName = builder.middleName;
        this.lastName = builder.lastName;
        this.nameSuffix = builder.nameSuffix;
        this.birthDate = builder.birthDate;
        this.genderCode = builder.genderCode;
        this.socialSecurityNumber = builder.socialSecurityNumber;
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

    /**
     * Each setter overwrites any earlier value for its field and returns this builder; passing
     * null clears a value set before.
     */
    public static final class Builder {

        private String firstName;
        private String middleName;
        private String lastName;
        private String nameSuffix;
        private String birthDate;
        private String genderCode;
        private String socialSecurityNumber;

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

        public PatientIndex build() {
            return new PatientIndex(this);
        }
    }
}
