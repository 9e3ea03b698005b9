/*
 * Records where an eligibility rule request came from as an immutable value: a submitter
 * identifier, the target specification abbreviation and version, a user, the calling method name,
 * the environment type, a system identifier, the origination time and a processing flag. Values
 * are collected by the nested Builder and copied once by the private constructor. Nothing is
 * checked, so any field may be null. The User and ProcessingFlag values are held by reference as
 * given, so an Originator is only as unchangeable as those objects.
 */
package com.ixravio.ibus.cfc.eligibility.model;

import java.io.Serializable;

/**
 * The originator of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class Originator implements Serializable {

    /**
     * Fixed serial version; serializing an Originator also serializes its User and ProcessingFlag
     * values, so for a non-null value their classes must be serializable for serialization to
     * succeed.
     */
    private static final long serialVersionUID = 1L;

    private final String submitterIdentifier;
    private final String targetSpecificationAbbreviation;
    private final String targetSpecificationVersion;
    private final User user;
    private final String sourceMethodName;
    private final String environmentTypeName;
    private final String systemIdentifier;
    /**
     * Kept as text, not a date type, so no time zone or format is enforced; whatever string the
     * builder received is returned unchanged.
     */
    private final String originationDateTime;
    private final ProcessingFlag processingFlag;

    /**
     * Reads each builder field once; later changes to the builder do not alter this Originator.
     */
    private Originator(Builder builder) {
        this.submitterIdentifier = builder.submitterIdentifier;
        this.targetSpecificationAbbreviation = builder.targetSpecificationAbbreviation;
        this.targetSpecificationVersion = builder.targetSpecificationVersion;
        this.user = builder.user;
        this.sourceMethodName = builder.sourceMethodName;
        this.environmentTypeName = builder.environmentTypeName;
        this.systemIdentifier = builder.systemIdentifier;
        this.originationDateTime = builder.originationDateTime;
        this.processingFlag = builder.processingFlag;
    }

    public String getSubmitterIdentifier() {
        return submitterIdentifier;
    }

    public String getTargetSpecificationAbbreviation() {
        return targetSpecificationAbbreviation;
    }

    public String getTargetSpecificationVersion() {
        return targetSpecificationVersion;
    }

    public User getUser() {
        return user;
    }

    public String getSourceMethodName() {
        return sourceMethodName;
    }

    public String getEnvironmentTypeName() {
        return environmentTypeName;
    }

    public String getSystemIdentifier() {
        return systemIdentifier;
    }

    public String getOriginationDateTime() {
        return originationDateTime;
    }

    public ProcessingFlag getProcessingFlag() {
        return processingFlag;
    }

    /**
     * Mutable and reusable: each build takes a snapshot, and any setter left uncalled leaves its
     * field null.
     */
    public static final class Builder {

        private String submitterIdentifier;
        private String targetSpecificationAbbreviation;
        private String targetSpecificationVersion;
        private User user;
        private String sourceMethodName;
        private String environmentTypeName;
        private String systemIdentifier;
        private String originationDateTime;
        private ProcessingFlag processingFlag;

        public Builder submitterIdentifier(String submitterIdentifier) {
            this.submitterIdentifier = submitterIdentifier;
            return this;
        }

        public Builder targetSpecificationAbbreviation(String targetSpecificationAbbreviation) {
            this.targetSpecificationAbbreviation = targetSpecificationAbbreviation;
            return this;
        }

        public Builder targetSpecificationVersion(String targetSpecificationVersion) {
            this.targetSpecificationVersion = targetSpecificationVersion;
            return this;
        }

        public Builder user(User user) {
            this.user = user;
            return this;
        }

        public Builder sourceMethodName(String sourceMethodName) {
            this.sourceMethodName = sourceMethodName;
            return this;
        }

        public Builder environmentTypeName(String environmentTypeName) {
            this.environmentTypeName = environmentTypeName;
            return this;
        }

        public Builder systemIdentifier(String systemIdentifier) {
            this.systemIdentifier = systemIdentifier;
            return this;
        }

        /**
         * Accepts any string, including an empty one or null; no parsing happens here or in build.
         */
        public Builder originationDateTime(String originationDateTime) {
            this.originationDateTime = originationDateTime;
            return this;
        }

        public Builder processingFlag(ProcessingFlag processingFlag) {
            this.processingFlag = processingFlag;
            return this;
        }

        /**
         * Returns a new Originator on every call, even when no fields are set.
         */
        public Originator build() {
            return new Originator(this);
        }
    }
}
