/*
 * Carries a postal address as an immutable value: seven strings set once through the nested
 * Builder and then read through getters. The builder takes values in any order, and build copies
 * them into a new Address. The same builder can be reused or changed afterwards without touching
 * instances already built. Nothing is validated, so any field may be null.
 */
package com.ixravio.ibus.cfc.eligibility.model;

import java.io.Serializable;

/**
 * The address of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class Address implements Serializable {

    /**
     * A fixed serial version keeps serialized addresses readable as long as the set of fields
     * stays compatible.
     */
    private static final long serialVersionUID = 1L;

    private final String line1;
    private final String line2;
    private final String cityName;
    private final String stateOrProvinceCode;
    private final String postalCode;
    private final String countryName;
    private final String countryCode;

    /**
     * Private so that the Builder is the only way to make an Address; it reads the builder's
     * fields directly.
     */
    private Address(Builder builder) {
        this.line1 = builder.line1;
        this.line2 = builder.line2;
        this.cityName = builder.cityName;
        this.stateOrProvinceCode = builder.stateOrProvinceCode;
        this.postalCode = builder.postalCode;
        this.countryName = builder.countryName;
        this.countryCode = builder.countryCode;
    }

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    public String getCityName() {
        return cityName;
    }

    public String getStateOrProvinceCode() {
        return stateOrProvinceCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public static final class Builder {

        private String line1;
        private String line2;
        private String cityName;
        private String stateOrProvinceCode;
        private String postalCode;
        private String countryName;
        private String countryCode;

        /**
         * Each setter overwrites the earlier value, so the last call wins, and it returns the
         * builder for chaining.
         */
        public Builder line1(String line1) {
            this.line1 = line1;
            return this;
        }

        public Builder line2(String line2) {
            this.line2 = line2;
            return this;
        }

        public Builder cityName(String cityName) {
            this.cityName = cityName;
            return this;
        }

        public Builder stateOrProvinceCode(String stateOrProvinceCode) {
            this.stateOrProvinceCode = stateOrProvinceCode;
            return this;
        }

        public Builder postalCode(String postalCode) {
            this.postalCode = postalCode;
            return this;
        }

        public Builder countryName(String countryName) {
            this.countryName = countryName;
            return this;
        }

        public Builder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        /**
         * Each call makes a new instance, so two builds give two distinct objects with the same
         * contents.
         */
        public Address build() {
            return new Address(this);
        }
    }
}
