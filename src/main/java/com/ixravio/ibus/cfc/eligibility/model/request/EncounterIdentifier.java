/*
 * Identifies an encounter with three strings, fixed once built: a type abbreviation, a value and
 * its issuer. Values are set on the nested Builder in any order, and build copies them into a new
 * instance. No field is checked, so unset ones stay null. Encounter holds one of these next to its
 * own plain internal identifier.
 */
package com.ixravio.ibus.cfc.eligibility.model.request;

import java.io.Serializable;

/**
 * The encounter identifier of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class EncounterIdentifier implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String typeAbbreviation;
    private final String value;
    private final String issuer;

    private EncounterIdentifier(Builder builder) {
        this.typeAbbreviation = builder.typeAbbreviation;
        this.value = builder.value;
        this.issuer = builder.issuer;
    }

    public String getTypeAbbreviation() {
        return typeAbbreviation;
    }

    public String getValue() {
        return value;
    }

    public String getIssuer() {
        return issuer;
    }

    public static final class Builder {

        private String typeAbbreviation;
        private String value;
        private String issuer;

        public Builder typeAbbreviation(String typeAbbreviation) {
            this.typeAbbreviation = typeAbbreviation;
            return this;
        }

        public Builder value(String value) {
            this.value = value;
            return this;
        }

        public Builder issuer(String issuer) {
            this.issuer = issuer;
            return this;
        }

        /**
         * Later builder changes do not alter instances already built.
         */
        public EncounterIdentifier build() {
            return new EncounterIdentifier(this);
        }
    }
}
