package com.ixravio.ibus.cfc.eligibility.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A readiness check: the request names who asks, and the reply adds the version and state of each
 * checked part. Unmodifiable; made with its {@link Builder}.
 */
public final class EligibilityReadinessCheck implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String contactName;
    private final List<Version> versions;

    private EligibilityReadinessCheck(Builder builder) {
        this.contactName = builder.contactName;
        this.versions = Collections.unmodifiableList(new ArrayList<>(builder.versions));
    }

    public String getContactName() {
        return contactName;
    }

    public List<Version> getVersions() {
        return versions;
    }

    public static final class Builder {

        private String contactName;
        private final List<Version> versions = new ArrayList<>();

        public Builder() {
        }

        /**
         * A builder that starts with the values of the given check; null starts empty.
         */
        public Builder(EligibilityReadinessCheck check) {
            if (check != null) {
                this.contactName = check.contactName;
                this.versions.addAll(check.versions);
            }
        }

        public Builder contactName(String contactName) {
            this.contactName = contactName;
            return this;
        }

        /** Appends the versions, in their order. */
        public Builder addVersions(Collection<Version> versions) {
            this.versions.addAll(versions);
            return this;
        }

        public EligibilityReadinessCheck build() {
            return new EligibilityReadinessCheck(this);
        }
    }
}
