/*
 * Holds one secondary diagnosis as three text values, a coding system abbreviation, a code and a
 * reference identifier, filled in on a Builder and fixed when build passes that Builder to the
 * private constructor. Nothing is validated, so any value may be null.
 */
package com.ixravio.ibus.cfc.eligibility.model.request;

import java.io.Serializable;

/**
 * The secondary diagnosis of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class SecondaryDiagnosis implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String codingSystemAbbreviation;
    private final String code;
    private final String referenceIdentifier;

    /**
     * Copies the three values once; later setter calls on the Builder affect only instances built
     * afterwards.
     */
    private SecondaryDiagnosis(Builder builder) {
        this.codingSystemAbbreviation = builder.codingSystemAbbreviation;
        this.code = builder.code;
        this.referenceIdentifier = builder.referenceIdentifier;
    }

    public String getCodingSystemAbbreviation() {
        return codingSystemAbbreviation;
    }

    public String getCode() {
        return code;
    }

    public String getReferenceIdentifier() {
        return referenceIdentifier;
    }

    public static final class Builder {

        private String codingSystemAbbreviation;
        private String code;
        private String referenceIdentifier;

        public Builder codingSystemAbbreviation(String codingSystemAbbreviation) {
            this.codingSystemAbbreviation = codingSystemAbbreviation;
            return this;
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder referenceIdentifier(String referenceIdentifier) {
            this.referenceIdentifier = referenceIdentifier;
            return this;
        }

        /**
         * Each call returns a new instance, so one Builder can produce several diagnoses.
         */
        public SecondaryDiagnosis build() {
            return new SecondaryDiagnosis(this);
        }
    }
}
