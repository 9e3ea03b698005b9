package com.ixravio.ibus.cfc.eligibility.model;

import java.io.Serializable;

/**
 * The state of one part checked by a readiness check: its name, its version (or null) and whether
 * it is ready. Unmodifiable; made with its {@link Builder}.
 */
public final class Version implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final String value;
    private final Boolean ready;

    private Version(Builder builder) {
        this.name = builder.name;
        this.value = builder.value;
        this.ready = builder.ready;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public Boolean getReady() {
        return ready;
    }

    public static final class Builder {

        private String name;
        private String value;
        private Boolean ready;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder value(String value) {
            this.value = value;
            return this;
        }

        public Builder ready(Boolean ready) {
            this.ready = ready;
            return this;
        }

        public Version build() {
            return new Version(this);
        }
    }
}
