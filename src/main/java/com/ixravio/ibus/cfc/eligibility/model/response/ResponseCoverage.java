/*
 * Carries the coverage part of an eligibility response: four subscriber-related strings and a
 * ResponseSubscriber, copied field by field from the nested Builder in the private constructor. No
 * field is checked or given a default, so any getter may return null if its setter was never
 * called. The subscriber object is stored by reference, not copied, so several coverages built
 * with the same ResponseSubscriber share that one object.
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import java.io.Serializable;

/**
 * The response coverage of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class ResponseCoverage implements Serializable {

    /**
     * An explicit id stops the JVM from deriving one from the class structure, so adding a field
     * does not by itself make older serialized coverages unreadable.
     */
    private static final long serialVersionUID = 1L;

    private final String subscriberMemberIdentifier;
    private final String subscriberStandardUsUniquePersonalHealthIdentifier;
    /**
     * The issue date is kept as the string that was given; nothing here parses it or checks its
     * format.
     */
    private final String subscriberInsuranceCardIssueDate;
    private final String subscriberPatientRelationshipToSubscriberCode;
    private final ResponseSubscriber subscriber;

    /**
     * Reachable only through Builder.build, so the builder argument is never null here; each value
     * is assigned as is, with no copying or checks.
     */
    private ResponseCoverage(Builder builder) {
        this.subscriberMemberIdentifier = builder.subscriberMemberIdentifier;
        this.subscriberStandardUsUniquePersonalHealthIdentifier = builder.subscriberStandardUsUniquePersonalHealthIdentifier;
        this.subscriberInsuranceCardIssueDate = builder.subscriberInsuranceCardIssueDate;
        this.subscriberPatientRelationshipToSubscriberCode = builder.subscriberPatientRelationshipToSubscriberCode;
        this.subscriber = builder.subscriber;
    }

    public String getSubscriberMemberIdentifier() {
        return subscriberMemberIdentifier;
    }

    public String getSubscriberStandardUsUniquePersonalHealthIdentifier() {
        return subscriberStandardUsUniquePersonalHealthIdentifier;
    }

    public String getSubscriberInsuranceCardIssueDate() {
        return subscriberInsuranceCardIssueDate;
    }

    public String getSubscriberPatientRelationshipToSubscriberCode() {
        return subscriberPatientRelationshipToSubscriberCode;
    }

    public ResponseSubscriber getSubscriber() {
        return subscriber;
    }

    /**
     * Setters overwrite rather than merge, so the last call for a field wins, and passing null
     * clears a value set earlier. One builder can produce several coverages; each takes the values
     * present at its build call, and no field has to be set first.
     */
    public static final class Builder {

        private String subscriberMemberIdentifier;
        private String subscriberStandardUsUniquePersonalHealthIdentifier;
        private String subscriberInsuranceCardIssueDate;
        private String subscriberPatientRelationshipToSubscriberCode;
        private ResponseSubscriber subscriber;

        public Builder subscriberMemberIdentifier(String subscriberMemberIdentifier) {
            this.subscriberMemberIdentifier = subscriberMemberIdentifier;
            return this;
        }

        public Builder subscriberStandardUsUniquePersonalHealthIdentifier(String subscriberStandardUsUniquePersonalHealthIdentifier) {
            this.subscriberStandardUsUniquePersonalHealthIdentifier = subscriberStandardUsUniquePersonalHealthIdentifier;
            return this;
        }

        public Builder subscriberInsuranceCardIssueDate(String subscriberInsuranceCardIssueDate) {
            this.subscriberInsuranceCardIssueDate = subscriberInsuranceCardIssueDate;
            return this;
        }

        public Builder subscriberPatientRelationshipToSubscriberCode(String subscriberPatientRelationshipToSubscriberCode) {
            this.subscriberPatientRelationshipToSubscriberCode = subscriberPatientRelationshipToSubscriberCode;
            return this;
        }

        public Builder subscriber(ResponseSubscriber subscriber) {
            this.subscriber = subscriber;
            return this;
        }

        /**
         * Calling build on a fresh builder gives a coverage whose five getters all return null.
         */
        public ResponseCoverage build() {
            return new ResponseCoverage(this);
        }
    }
}
