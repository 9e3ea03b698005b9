/*
 * Describes why a request was rejected: a reason code and description, any number of supplemental
 * description strings, a follow-up action, a source and a position, all fixed once built. Values
 * go onto the nested Builder in any order, and build copies them into a new instance. The
 * supplemental descriptions are copied twice, once when set on the builder and again at build, so
 * neither the caller's collection nor later builder edits can change a built object. Unset string
 * fields stay null; the list is empty, never null.
 */
package com.ixravio.ibus.cfc.eligibility.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The reject information of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class RejectInformation implements Serializable {

    /**
     * Fixed at 1; changing it makes streams written with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private final List<String> reasonSupplementalDescriptions;
    private final String sourceName;
    private final String validRequestTypeCode;
    private final String reasonCode;
    private final String reasonDescription;
    private final String followUpActionCode;
    private final String followUpActionDescription;
    private final String position;

    private RejectInformation(Builder builder) {
        // The fresh copy cuts the link to the builder's list, and the unmodifiable wrapper makes
        // add or remove through the getter throw UnsupportedOperationException. The builder's list
        // is never null, so this copy cannot fail on it.
        this.reasonSupplementalDescriptions = Collections.unmodifiableList(new ArrayList<>(builder.reasonSupplementalDescriptions));
        this.sourceName = builder.sourceName;
        this.validRequestTypeCode = builder.validRequestTypeCode;
        this.reasonCode = builder.reasonCode;
        this.reasonDescription = builder.reasonDescription;
        this.followUpActionCode = builder.followUpActionCode;
        this.followUpActionDescription = builder.followUpActionDescription;
        this.position = builder.position;
    }

    /**
     * Returns the shared read-only list itself, so callers need no defensive copy. It may hold
     * null elements if the caller supplied them.
     */
    public List<String> getReasonSupplementalDescriptions() {
        return reasonSupplementalDescriptions;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getValidRequestTypeCode() {
        return validRequestTypeCode;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public String getFollowUpActionCode() {
        return followUpActionCode;
    }

    public String getFollowUpActionDescription() {
        return followUpActionDescription;
    }

    public String getPosition() {
        return position;
    }

    public static final class Builder {

        /**
         * Starts empty, so build works even when the descriptions setter is never called.
         */
        private List<String> reasonSupplementalDescriptions = new ArrayList<>();
        private String sourceName;
        private String validRequestTypeCode;
        private String reasonCode;
        private String reasonDescription;
        private String followUpActionCode;
        private String followUpActionDescription;
        private String position;

        /** Replaces the reason supplemental descriptions; null means none. */
        public Builder reasonSupplementalDescriptions(Collection<String> reasonSupplementalDescriptions) {
            this.reasonSupplementalDescriptions = reasonSupplementalDescriptions == null ? new ArrayList<>() : new ArrayList<>(reasonSupplementalDescriptions);
            return this;
        }

        public Builder sourceName(String sourceName) {
            this.sourceName = sourceName;
            return this;
        }

        public Builder validRequestTypeCode(String validRequestTypeCode) {
            this.validRequestTypeCode = validRequestTypeCode;
            return this;
        }

        public Builder reasonCode(String reasonCode) {
            this.reasonCode = reasonCode;
            return this;
        }

        public Builder reasonDescription(String reasonDescription) {
            this.reasonDescription = reasonDescription;
            return this;
        }

        public Builder followUpActionCode(String followUpActionCode) {
            this.followUpActionCode = followUpActionCode;
            return this;
        }

        public Builder followUpActionDescription(String followUpActionDescription) {
            this.followUpActionDescription = followUpActionDescription;
            return this;
        }

        public Builder position(String position) {
            this.position = position;
            return this;
        }

        public RejectInformation build() {
            return new RejectInformation(this);
        }
    }
}
