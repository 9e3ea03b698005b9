/*
 * Holds a person's name in four parts, first, middle, last and suffix, as an immutable value made
 * through the nested Builder. Every part is optional: any part never set stays null. No part is
 * joined, trimmed or formatted, so callers that need a full name must combine the getters
 * themselves.
 */
package com.ixravio.ibus.cfc.eligibility.model;

import java.io.Serializable;

/**
 * The name of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class Name implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String firstName;
    private final String middleName;
    private final String lastName;
    private final String nameSuffix;

    /**
     * Copies the four strings from the builder; since strings cannot change, later builder calls
     * leave this Name untouched.
     */
    private Name(Builder builder) {
        this.firstName = builder.firstName;
        this.middleName = builder.middleName;
        this.lastName = builder.lastName;
        this.nameSuffix = builder.nameSuffix;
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

    public static final class Builder {

        private String firstName;
        private String middleName;
        private String lastName;
        private String nameSuffix;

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

        /**
         * The suffix is stored as given; nothing checks it.
         */
        public Builder nameSuffix(String nameSuffix) {
            this.nameSuffix = nameSuffix;
            return this;
        }

        public Name build() {
            return new Name(this);
        }
    }
}
