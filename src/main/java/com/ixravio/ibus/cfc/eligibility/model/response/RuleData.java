/*
 * Pairs one name with one value, both plain strings, for a rule result to list among its data.
 * Setters on the Builder store values without checks, so an unset field stays null. build hands
 * the builder to the private constructor, which reads both fields once, so a builder reused after
 * build leaves the objects it already made unchanged.
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import java.io.Serializable;

/**
 * A named value that a rule result carries. Unmodifiable; made with its {@link Builder}.
 */
public final class RuleData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final String value;

    private RuleData(Builder builder) {
        this.name = builder.name;
        this.value = builder.value;
    }

    public static Builder builder() {
        return new Builder();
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

        public RuleData build() {
            return new RuleData(this);
        }
    }
}
