/*
 * Holds a request type as three text values, abbreviation, name and class name, set on a Builder
 * and fixed when build passes it to the private constructor.
 */
package com.ixravio.ibus.cfc.eligibility.model.request;

import java.io.Serializable;

/**
 * The type of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class Type implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String abbreviation;
    private final String name;
    /**
     * className is kept as plain text; nothing here loads or checks a class by that name.
     */
    private final String className;

    private Type(Builder builder) {
        this.abbreviation = builder.abbreviation;
        this.name = builder.name;
        this.className = builder.className;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getName() {
        return name;
    }

    public String getClassName() {
        return className;
    }

    public static final class Builder {

        private String abbreviation;
        private String name;
        private String className;

        public Builder abbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder className(String className) {
            this.className = className;
            return this;
        }

        /**
         * Returns a new instance per call with whatever values are set, nulls included.
         */
        public Type build() {
            return new Type(this);
        }
    }
}
