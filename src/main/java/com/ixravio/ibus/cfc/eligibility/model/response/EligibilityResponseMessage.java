/*
 * Assembles one eligibility response into an object made through Builder: an event name, payer,
 * patient, coverage, requester, derived values, service, benefit details and rejection entries.
 * The requester, service and rejection types come from the parent model package; the rest come
 * from this one. build() passes the builder to the private constructor, which stores each nested
 * object by reference and copies both lists into unmodifiable views.
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import com.ixravio.ibus.cfc.eligibility.model.EligibilityRequester;
import com.ixravio.ibus.cfc.eligibility.model.RejectInformation;
import com.ixravio.ibus.cfc.eligibility.model.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The eligibility response that a rule request carries for evaluation: payer, patient,
 * coverage, requester, derived values, benefit details and rejections. Unmodifiable; made with its {@link Builder}.
 */
public final class EligibilityResponseMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * eventName is a plain string with no check on its content. It is null when the builder never
     * set it.
     */
    private final String eventName;
    private final ResponsePayer payer;
    private final ResponsePatient patient;
    private final ResponseCoverage coverage;
    private final EligibilityRequester eligibilityRequester;
    private final Derived derived;
    private final Service service;
    private final List<BenefitDetail> benefitDetails;
    private final List<RejectInformation> rejectionInformation;

    /**
     * Nested objects such as Derived or ResponseCoverage are shared, not copied, so their own
     * immutability decides whether this message can change after construction.
     */
    private EligibilityResponseMessage(Builder builder) {
        this.eventName = builder.eventName;
        this.payer = builder.payer;
        this.patient = builder.patient;
        this.coverage = builder.coverage;
        this.eligibilityRequester = builder.eligibilityRequester;
        this.derived = builder.derived;
        this.service = builder.service;
        // Copying both lists before wrapping them means later builder use cannot alter this
        // message. Mutators called on getBenefitDetails() or getRejectionInformation() throw
        // UnsupportedOperationException.
        this.benefitDetails = Collections.unmodifiableList(new ArrayList<>(builder.benefitDetails));
        this.rejectionInformation = Collections.unmodifiableList(new ArrayList<>(builder.rejectionInformation));
    }

    public String getEventName() {
        return eventName;
    }

    public ResponsePayer getPayer() {
        return payer;
    }

    public ResponsePatient getPatient() {
        return patient;
    }

    public ResponseCoverage getCoverage() {
        return coverage;
    }

    public EligibilityRequester getEligibilityRequester() {
        return eligibilityRequester;
    }

    public Derived getDerived() {
        return derived;
    }

    public Service getService() {
        return service;
    }

    public List<BenefitDetail> getBenefitDetails() {
        return benefitDetails;
    }

    public List<RejectInformation> getRejectionInformation() {
        return rejectionInformation;
    }

    public static final class Builder {

        private String eventName;
        private ResponsePayer payer;
        private ResponsePatient patient;
        private ResponseCoverage coverage;
        private EligibilityRequester eligibilityRequester;
        private Derived derived;
        private Service service;
        /**
         * Both lists start empty, so a message built without benefitDetails(...) or
         * rejectionInformation(...) carries empty lists rather than null, and the constructor's
         * copy never receives null.
         */
        private List<BenefitDetail> benefitDetails = new ArrayList<>();
        private List<RejectInformation> rejectionInformation = new ArrayList<>();

        /**
         * Every setter returns this builder so calls chain. Calling one again replaces the earlier
         * value, and null clears it.
         */
        public Builder eventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder payer(ResponsePayer payer) {
            this.payer = payer;
            return this;
        }

        public Builder patient(ResponsePatient patient) {
            this.patient = patient;
            return this;
        }

        public Builder coverage(ResponseCoverage coverage) {
            this.coverage = coverage;
            return this;
        }

        public Builder eligibilityRequester(EligibilityRequester eligibilityRequester) {
            this.eligibilityRequester = eligibilityRequester;
            return this;
        }

        public Builder derived(Derived derived) {
            this.derived = derived;
            return this;
        }

        public Builder service(Service service) {
            this.service = service;
            return this;
        }

        /** Replaces the benefit details; null means none. */
        public Builder benefitDetails(Collection<BenefitDetail> benefitDetails) {
            // The argument is copied, so the caller may keep changing its collection without
            // affecting the builder.
            this.benefitDetails = benefitDetails == null ? new ArrayList<>() : new ArrayList<>(benefitDetails);
            return this;
        }

        /** Replaces the rejection information; null means none. */
        public Builder rejectionInformation(Collection<RejectInformation> rejectionInformation) {
            this.rejectionInformation = rejectionInformation == null ? new ArrayList<>() : new ArrayList<>(rejectionInformation);
            return this;
        }

        /**
         * Nothing is required: an untouched builder yields a message whose object getters return
         * null and whose list getters return empty lists.
         */
        public EligibilityResponseMessage build() {
            return new EligibilityResponseMessage(this);
        }
    }
}
