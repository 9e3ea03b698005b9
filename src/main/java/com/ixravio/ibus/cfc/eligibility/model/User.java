/*
 * Holds a request's user as four strings, fixed once built: an internal identifier, a user name,
 * and first and last names. Values are set on the nested Builder in any order, and build copies
 * them into a new instance. Neither the setters nor build check anything, so any unset field stays
 * null and empty strings pass through unchanged.
 */
package com.ixravio.ibus.cfc.eligibility.model;

import java.io.Serializable;

/**
 * The user of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class User implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String internalIdentifier;
    private final String userName;
    private final String firstName;
    private final String lastName;

    private User(Builder builder) {
        this.internalIdentifier = builder.internalIdentifier;
        this.userName = builder.userName;
        this.firstName = builder.firstName;
        this.lastName = builder.lastName;
    }

    public String getInternalIdentifier() {
        return internalIdentifier;
    }

    public String getUserName() {
        return userName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public static final class Builder {

        private String internalIdentifier;
        private String userName;
        private String firstName;
        private String lastName;

        public Builder internalIdentifier(String internalIdentifier) {
            this.internalIdentifier = internalIdentifier;
            return this;
        }

        public Builder userName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder firstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder lastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        /**
         * Each call returns a new instance holding the builder's current values; changing the
         * builder afterwards leaves earlier results as they were.
         */
        public User build() {
            return new User(this);
        }
    }
}
