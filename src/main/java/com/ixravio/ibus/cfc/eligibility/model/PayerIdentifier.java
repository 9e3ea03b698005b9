/*
 * Holds a payer identifier as two strings, a type name and a value, which are fixed once built.
 * Callers set either field on the nested Builder in any order and then call build, which copies
 * both into a new instance. A field that is never set stays null, because nothing checks it.
 */
package com.ixravio.ibus.cfc.eligibility.model;

import java.io.Serializable;

/**
 * The payer identifier of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class PayerIdentifier implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String typeName;
    private final String value;

    private PayerIdentifier(Builder builder) {
        this.typeName = builder.typeName;
        this.value = builder.value;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getValue() {
        return value;
    }

    public static final class Builder {

        private String typeName;
        private String value;

        public Builder typeName(String typeName) {
            this.typeName = typeName;
            return this;
        }

        public Builder value(String value) {
            this.value = value;
            return this;
        }

        public PayerIdentifier build() {
            return new PayerIdentifier(this);
        }
    }
}
