/*
 * Holds the subscriber part of an eligibility rule request as text values plus one Address, copied
 * once from a mutable Builder. Callers set any values on the Builder in any order, then call
 * build, which passes the Builder to the private constructor; after that the instance never
 * changes its field references. There are two parallel groups of name, gender and birth date
 * fields, one plain and one ending in OnPolicy, and nothing here compares them or derives one
 * group from the other.
 */
package com.ixravio.ibus.cfc.eligibility.model.request;

import com.ixravio.ibus.cfc.eligibility.model.Address;

import java.io.Serializable;

/**
 * The request subscriber of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class RequestSubscriber implements Serializable {

    /**
     * Fixed at 1 so that serialized instances stay readable after compatible changes such as added
     * fields; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every field is final and set only in the constructor; none is checked, so any of them may be
     * null, empty or in any format the caller chose.
     */
    private final String internalIdentifier;
    private final String socialSecurityNumber;
    private final String firstName;
    private final String middleName;
    private final String lastName;
    private final String nameSuffix;
    private final String genderCode;
    /**
     * Birth dates are plain text with no parsing, so any format check is up to whoever reads them.
     */
    private final String birthDate;
    /**
     * Policy values are stored apart from the plain values above; for example firstName "A" and
     * firstNameOnPolicy "B" are both kept exactly as given.
     */
    private final String firstNameOnPolicy;
    private final String middleNameOnPolicy;
    private final String lastNameOnPolicy;
    private final String nameSuffixOnPolicy;
    private final String genderCodeOnPolicy;
    private final String birthDateOnPolicy;
    /**
     * Holds the Address reference itself, with no copy, so the built instance shares that object
     * with whoever passed it in; serializing this object also writes the Address, which fails at
     * runtime if that object is not Serializable.
     */
    private final Address address;

    /**
     * Reads the Builder's fields once, so setter calls made on the same Builder afterwards reach
     * only instances built later.
     */
    private RequestSubscriber(Builder builder) {
        this.internalIdentifier = builder.internalIdentifier;
        this.socialSecurityNumber = builder.socialSecurityNumber;
        this.firstName = builder.firstName;
        this.middleName = builder.middleName;
        this.lastName = builder.lastName;
        this.nameSuffix = builder.nameSuffix;
        this.genderCode = builder.genderCode;
        this.birthDate = builder.birthDate;
        this.firstNameOnPolicy = builder.firstNameOnPolicy;
        this.middleNameOnPolicy = builder.middleNameOnPolicy;
        this.lastNameOnPolicy = builder.lastNameOnPolicy;
        this.nameSuffixOnPolicy = builder.nameSuffixOnPolicy;
        this.genderCodeOnPolicy = builder.genderCodeOnPolicy;
        this.birthDateOnPolicy = builder.birthDateOnPolicy;
        this.address = builder.address;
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

    public String getFirstNameOnPolicy() {
        return firstNameOnPolicy;
    }

    public String getMiddleNameOnPolicy() {
        return middleNameOnPolicy;
    }

    public String getLastNameOnPolicy() {
        return lastNameOnPolicy;
    }

    public String getNameSuffixOnPolicy() {
        return nameSuffixOnPolicy;
    }

    public String getGenderCodeOnPolicy() {
        return genderCodeOnPolicy;
    }

    public String getBirthDateOnPolicy() {
        return birthDateOnPolicy;
    }

    public Address getAddress() {
        return address;
    }

    /**
     * Mutable collector of values with no synchronization; each field starts null and stays null
     * unless its setter is called.
     */
    public static final class Builder {

        private String internalIdentifier;
        private String socialSecurityNumber;
        private String firstName;
        private String middleName;
        private String lastName;
        private String nameSuffix;
        private String genderCode;
        private String birthDate;
        private String firstNameOnPolicy;
        private String middleNameOnPolicy;
        private String lastNameOnPolicy;
        private String nameSuffixOnPolicy;
        private String genderCodeOnPolicy;
        private String birthDateOnPolicy;
        private Address address;

        /**
         * Each setter stores its argument and returns the same Builder for chaining; calling a
         * setter twice keeps only the last value, and passing null clears it.
         */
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

        public Builder firstNameOnPolicy(String firstNameOnPolicy) {
            this.firstNameOnPolicy = firstNameOnPolicy;
            return this;
        }

        public Builder middleNameOnPolicy(String middleNameOnPolicy) {
            this.middleNameOnPolicy = middleNameOnPolicy;
            return this;
        }

        public Builder lastNameOnPolicy(String lastNameOnPolicy) {
            this.lastNameOnPolicy = lastNameOnPolicy;
            return this;
        }

        public Builder nameSuffixOnPolicy(String nameSuffixOnPolicy) {
            this.nameSuffixOnPolicy = nameSuffixOnPolicy;
            return this;
        }

        public Builder genderCodeOnPolicy(String genderCodeOnPolicy) {
            this.genderCodeOnPolicy = genderCodeOnPolicy;
            return this;
        }

        public Builder birthDateOnPolicy(String birthDateOnPolicy) {
            this.birthDateOnPolicy = birthDateOnPolicy;
            return this;
        }

        public Builder address(Address address) {
            this.address = address;
            return this;
        }

        /**
         * Makes a new instance on every call and leaves the Builder usable, so two calls with no
         * changes in between give two distinct objects with equal field values.
         */
        public RequestSubscriber build() {
            return new RequestSubscriber(this);
        }
    }
}
