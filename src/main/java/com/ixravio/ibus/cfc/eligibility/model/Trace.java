/*
 * Records one trace entry for a request: the application and its version, workstation and
 * transaction identifiers, a creation time kept as a plain string, and lists of SubApplication and
 * Metadata entries, all fixed once built. The nested Builder takes these in any order, and build
 * copies them into a new instance. Both lists are copied when set, copied again at build and
 * wrapped read-only, so later edits to the caller's collections or to the builder cannot change a
 * built Trace. Service holds an ordered list of these.
 */
package com.ixravio.ibus.cfc.eligibility.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The trace of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class Trace implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String application;
    private final String applicationVersion;
    private final String workstationIdentifier;
    private final String transactionIdentifier;
    /**
     * Stored as given with no parsing or format check, so any string, or null, is accepted.
     */
    private final String createDateTime;
    private final List<SubApplication> subApplications;
    private final List<Metadata> metadata;

    private Trace(Builder builder) {
        this.application = builder.application;
        this.applicationVersion = builder.applicationVersion;
        this.workstationIdentifier = builder.workstationIdentifier;
        this.transactionIdentifier = builder.transactionIdentifier;
        this.createDateTime = builder.createDateTime;
        // Each list gets its own copy and read-only wrapper. The getters hand out these wrappers,
        // and add or remove on them throws UnsupportedOperationException.
        this.subApplications = Collections.unmodifiableList(new ArrayList<>(builder.subApplications));
        this.metadata = Collections.unmodifiableList(new ArrayList<>(builder.metadata));
    }

    public String getApplication() {
        return application;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public String getWorkstationIdentifier() {
        return workstationIdentifier;
    }

    public String getTransactionIdentifier() {
        return transactionIdentifier;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public List<SubApplication> getSubApplications() {
        return subApplications;
    }

    public List<Metadata> getMetadata() {
        return metadata;
    }

    public static final class Builder {

        private String application;
        private String applicationVersion;
        private String workstationIdentifier;
        private String transactionIdentifier;
        private String createDateTime;
        /**
         * Both lists start empty, and their setters turn null into empty, so build never copies a
         * null list.
         */
        private List<SubApplication> subApplications = new ArrayList<>();
        private List<Metadata> metadata = new ArrayList<>();

        public Builder application(String application) {
            this.application = application;
            return this;
        }

        public Builder applicationVersion(String applicationVersion) {
            this.applicationVersion = applicationVersion;
            return this;
        }

        public Builder workstationIdentifier(String workstationIdentifier) {
            this.workstationIdentifier = workstationIdentifier;
            return this;
        }

        public Builder transactionIdentifier(String transactionIdentifier) {
            this.transactionIdentifier = transactionIdentifier;
            return this;
        }

        public Builder createDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
            return this;
        }

        /** Replaces the sub applications; null means none. */
        public Builder subApplications(Collection<SubApplication> subApplications) {
            this.subApplications = subApplications == null ? new ArrayList<>() : new ArrayList<>(subApplications);
            return this;
        }

        /** Replaces the metadata; null means none. */
        public Builder metadata(Collection<Metadata> metadata) {
            // Takes a snapshot of the given collection: items added to it afterwards are not seen,
            // though the elements themselves are shared.
            this.metadata = metadata == null ? new ArrayList<>() : new ArrayList<>(metadata);
            return this;
        }

        public Trace build() {
            return new Trace(this);
        }
    }
}
