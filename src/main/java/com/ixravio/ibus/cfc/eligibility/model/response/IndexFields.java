/*
 * Gathers index values into an object made through Builder: a patient, subscriber and coverage, a
 * reason code, managed and primary care providers, Medicare Part A and Part B entries and a list
 * of other payers. Nested objects are stored by reference, while the other payer list is copied
 * and wrapped as unmodifiable in the constructor. build() can be called any number of times on one
 * builder.
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The index fields of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class IndexFields implements Serializable {

    private static final long serialVersionUID = 1L;

    private final PatientIndex patient;
    private final SubscriberIndex subscriber;
    private final CoverageIndex coverage;
    /**
     * reasonCode is kept as given; no code list is checked here.
     */
    private final String reasonCode;
    private final ManagedCareProvider managedCareProvider;
    private final PrimaryCareProvider primaryCareProvider;
    /**
     * Both Medicare parts share the Medicare type, so only the field they land in tells them
     * apart. Passing a Part B value to medicarePartA(...) compiles and is stored without
     * complaint.
     */
    private final Medicare medicarePartA;
    private final Medicare medicarePartB;
    private final List<OtherPayer> otherPayers;

    private IndexFields(Builder builder) {
        this.patient = builder.patient;
        this.subscriber = builder.subscriber;
        this.coverage = builder.coverage;
        this.reasonCode = builder.reasonCode;
        this.managedCareProvider = builder.managedCareProvider;
        this.primaryCareProvider = builder.primaryCareProvider;
        this.medicarePartA = builder.medicarePartA;
        this.medicarePartB = builder.medicarePartB;
        // The copy keeps builder reuse from touching this object's list, and the wrapper makes
        // getOtherPayers() reject add and remove with UnsupportedOperationException.
        this.otherPayers = Collections.unmodifiableList(new ArrayList<>(builder.otherPayers));
    }

    public PatientIndex getPatient() {
        return patient;
    }

    public SubscriberIndex getSubscriber() {
        return subscriber;
    }

    public CoverageIndex getCoverage() {
        return coverage;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public ManagedCareProvider getManagedCareProvider() {
        return managedCareProvider;
    }

    public PrimaryCareProvider getPrimaryCareProvider() {
        return primaryCareProvider;
    }

    public Medicare getMedicarePartA() {
        return medicarePartA;
    }

    public Medicare getMedicarePartB() {
        return medicarePartB;
    }

    public List<OtherPayer> getOtherPayers() {
        return otherPayers;
    }

    public static final class Builder {

        private PatientIndex patient;
        private SubscriberIndex subscriber;
        private CoverageIndex coverage;
        private String reasonCode;
        private ManagedCareProvider managedCareProvider;
        private PrimaryCareProvider primaryCareProvider;
        private Medicare medicarePartA;
        private Medicare medicarePartB;
        /**
         * Starts empty so build() has a non-null list to copy when otherPayers(...) is never
         * called, giving an empty list instead of null.
         */
        private List<OtherPayer> otherPayers = new ArrayList<>();

        public Builder patient(PatientIndex patient) {
            this.patient = patient;
            return this;
        }

        public Builder subscriber(SubscriberIndex subscriber) {
            this.subscriber = subscriber;
            return this;
        }

        public Builder coverage(CoverageIndex coverage) {
            this.coverage = coverage;
            return this;
        }

        public Builder reasonCode(String reasonCode) {
            this.reasonCode = reasonCode;
            return this;
        }

        public Builder managedCareProvider(ManagedCareProvider managedCareProvider) {
            this.managedCareProvider = managedCareProvider;
            return this;
        }

        public Builder primaryCareProvider(PrimaryCareProvider primaryCareProvider) {
            this.primaryCareProvider = primaryCareProvider;
            return this;
        }

        public Builder medicarePartA(Medicare medicarePartA) {
            this.medicarePartA = medicarePartA;
            return this;
        }

        public Builder medicarePartB(Medicare medicarePartB) {
            this.medicarePartB = medicarePartB;
            return this;
        }

        /** Replaces the other payers; null means none. */
        public Builder otherPayers(Collection<OtherPayer> otherPayers) {
            // Copying the argument detaches the builder from the caller's collection, so later
            // changes to that collection are not seen here. Element order follows the collection's
            // iteration order.
            this.otherPayers = otherPayers == null ? new ArrayList<>() : new ArrayList<>(otherPayers);
            return this;
        }

        /**
         * No field is required; any object value left unset comes out as null from its getter.
         */
        public IndexFields build() {
            return new IndexFields(this);
        }
    }
}
