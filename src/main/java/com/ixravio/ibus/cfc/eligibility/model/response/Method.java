/*
 * Groups seven optional ways to reach a party: EDI access number, email, URL, fax, phone, work
 * phone and phone extension, all stored as plain text. Values flow from setter calls on the
 * Builder, through build into final fields, and back out unchanged through the getters; values
 * never set read as null. Nothing checks formats, so an email or URL field may hold any string.
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import java.io.Serializable;

/**
 * The method of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class Method implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * None of these fields depends on another in code; for example, a phone extension is kept even
     * when no phone number is set.
     */
    private final String ediAccessNumber;
    private final String emailAddress;
    private final String url;
    private final String faxNumber;
    private final String phoneNumber;
    private final String workPhoneNumber;
    private final String phoneExtension;

    /**
     * Reads the builder only once, so later builder changes don't reach the built object.
     */
    private Method(Builder builder) {
        this.ediAccessNumber = builder.ediAccessNumber;
        this.emailAddress = builder.emailAddress;
        this.url = builder.url;
        this.faxNumber = builder.faxNumber;
        this.phoneNumber = builder.phoneNumber;
        this.workPhoneNumber = builder.workPhoneNumber;
        this.phoneExtension = builder.phoneExtension;
    }

    public String getEdiAccessNumber() {
        return ediAccessNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getUrl() {
        return url;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getWorkPhoneNumber() {
        return workPhoneNumber;
    }

    public String getPhoneExtension() {
        return phoneExtension;
    }

    /**
     * Each setter stores its argument as is, null included, and returns the same builder; calling
     * a setter twice keeps the last value.
     */
    public static final class Builder {

        private String ediAccessNumber;
        private String emailAddress;
        private String url;
        private String faxNumber;
        private String phoneNumber;
        private String workPhoneNumber;
        private String phoneExtension;

        public Builder ediAccessNumber(String ediAccessNumber) {
            this.ediAccessNumber = ediAccessNumber;
            return this;
        }

        public Builder emailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder faxNumber(String faxNumber) {
            this.faxNumber = faxNumber;
            return this;
        }

        public Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder workPhoneNumber(String workPhoneNumber) {
            this.workPhoneNumber = workPhoneNumber;
            return this;
        }

        public Builder phoneExtension(String phoneExtension) {
            this.phoneExtension = phoneExtension;
            return this;
        }

        /**
         * Each call returns a new instance built from the builder's current values.
         */
        public Method build() {
            return new Method(this);
        }
    }
}
