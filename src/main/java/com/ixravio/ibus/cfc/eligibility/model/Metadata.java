/*
 * Holds one name and value pair as an immutable object made through the nested Builder. Both
 * strings may be null and nothing checks them; duplicate names across several Metadata objects are
 * not detected here.
 */
package com.ixravio.ibus.cfc.eligibility.model;

import java.io.Serializable;

/**
 * The metadata of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class Metadata implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final String value;

    private Metadata(Builder builder) {
        this.name = builder.name;
        this.value = builder.value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public static final class Builder {

        private String name;
        private String value;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder value(String value) {
            this.value = value;
            return this;
        }

        /**
         * Each call returns a new instance holding the builder's current values.
         */
        public Metadata build() {
            return new Metadata(this);
        }
    }
}
