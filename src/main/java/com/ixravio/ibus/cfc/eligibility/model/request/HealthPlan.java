/*
 * Names a health plan by an internal identifier and a name, both plain strings fixed once built.
 * The nested Builder takes them in either order, and build copies them into a new instance.
 * Neither is checked, so an unset one stays null.
 */
package com.ixravio.ibus.cfc.eligibility.model.request;

import java.io.Serializable;

/**
 * The health plan of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class HealthPlan implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String internalIdentifier;
    private final String name;

    private HealthPlan(Builder builder) {
        this.internalIdentifier = builder.internalIdentifier;
        this.name = builder.name;
    }

    public String getInternalIdentifier() {
        return internalIdentifier;
    }

    public String getName() {
        return name;
    }

    public static final class Builder {

        private String internalIdentifier;
        private String name;

        public Builder internalIdentifier(String internalIdentifier) {
            this.internalIdentifier = internalIdentifier;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Each call returns a new, independent instance.
         */
        public HealthPlan build() {
            return new HealthPlan(this);
        }
    }
}
