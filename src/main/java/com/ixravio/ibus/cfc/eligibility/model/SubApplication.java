/*
 * Records a sub application as a name and a version string, fixed once built. Set either one on
 * the nested Builder and call build; unset fields stay null since nothing is checked. Trace keeps
 * a list of these.
 */
package com.ixravio.ibus.cfc.eligibility.model;

import java.io.Serializable;

/**
 * The sub application of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class SubApplication implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final String version;

    private SubApplication(Builder builder) {
        this.name = builder.name;
        this.version = builder.version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public static final class Builder {

        private String name;
        private String version;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        /**
         * Copies the current values, so one builder can produce several independent instances.
         */
        public SubApplication build() {
            return new SubApplication(this);
        }
    }
}
