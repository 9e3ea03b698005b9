package com.ixravio.ibus.cfc.eligibility.model;

import java.io.Serializable;

/**
 * An identifier: a value and the code of its type, such as the calling application's transaction
 * id. Unmodifiable; made with its {@link Builder}.
 */
public final class Identifier implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String value;
    private final String typeCode;

    private Identifier(Builder builder) {
        this.value = builder.value;
        this.typeCode = builder.typeCode;
    }

    public String getValue() {
        return value;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public static final class Builder {

        private String value;
        private String typeCode;

        public Builder value(String value) {
            this.value = value;
            return this;
        }

        public Builder typeCode(String typeCode) {
            this.typeCode = typeCode;
            return this;
        }

        public Identifier build() {
            return new Identifier(this);
        }
    }
}
