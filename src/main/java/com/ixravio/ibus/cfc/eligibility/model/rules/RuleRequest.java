/*
 * Bundles what the rules engine is given for one eligibility event: an event name, an eligibility
 * response message, the encounter, health plan, coverage and originator, and a list of Identifier
 * values. There is no static builder method, so callers use new RuleRequest.Builder(), and build
 * hands the builder to the private constructor. The single-object fields are stored by reference.
 * Only the identifiers are copied into a list of the request's own, so that list alone is guarded
 * against later change by the builder or the caller.
 */
package com.ixravio.ibus.cfc.eligibility.model.rules;

import com.ixravio.ibus.cfc.eligibility.model.Identifier;
import com.ixravio.ibus.cfc.eligibility.model.Originator;
import com.ixravio.ibus.cfc.eligibility.model.request.Encounter;
import com.ixravio.ibus.cfc.eligibility.model.request.HealthPlan;
import com.ixravio.ibus.cfc.eligibility.model.request.RequestCoverage;
import com.ixravio.ibus.cfc.eligibility.model.response.EligibilityResponseMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A rule request: the eligibility event that the rules engine evaluates, with the identifiers
 * that name the calling application's transaction. Unmodifiable; made with its {@link Builder}.
 */
public final class RuleRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String eventName;
    private final EligibilityResponseMessage eligibilityResponseMessage;
    private final Encounter encounter;
    private final HealthPlan healthPlan;
    private final RequestCoverage coverage;
    private final Originator originator;
    private final List<Identifier> identifiers;

    private RuleRequest(Builder builder) {
        this.eventName = builder.eventName;
        // These objects are kept as the same instances the builder received. If their own classes
        // allow change, a change made through another reference also shows through this request's
        // getters.
        this.eligibilityResponseMessage = builder.eligibilityResponseMessage;
        this.encounter = builder.encounter;
        this.healthPlan = builder.healthPlan;
        this.coverage = builder.coverage;
        this.originator = builder.originator;
        // The builder always holds a non-null list: it starts empty and becomes an empty one on
        // null. So this copy never sees null, getIdentifiers never returns null, and duplicates
        // and the caller's order are kept.
        this.identifiers = Collections.unmodifiableList(new ArrayList<>(builder.identifiers));
    }

    public String getEventName() {
        return eventName;
    }

    public EligibilityResponseMessage getEligibilityResponseMessage() {
        return eligibilityResponseMessage;
    }

    public Encounter getEncounter() {
        return encounter;
    }

    public HealthPlan getHealthPlan() {
        return healthPlan;
    }

    public RequestCoverage getCoverage() {
        return coverage;
    }

    public Originator getOriginator() {
        return originator;
    }

    public List<Identifier> getIdentifiers() {
        return identifiers;
    }

    public static final class Builder {

        private String eventName;
        private EligibilityResponseMessage eligibilityResponseMessage;
        private Encounter encounter;
        private HealthPlan healthPlan;
        private RequestCoverage coverage;
        private Originator originator;
        private List<Identifier> identifiers = new ArrayList<>();

        public Builder eventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder eligibilityResponseMessage(EligibilityResponseMessage eligibilityResponseMessage) {
            this.eligibilityResponseMessage = eligibilityResponseMessage;
            return this;
        }

        public Builder encounter(Encounter encounter) {
            this.encounter = encounter;
            return this;
        }

        public Builder healthPlan(HealthPlan healthPlan) {
            this.healthPlan = healthPlan;
            return this;
        }

        public Builder coverage(RequestCoverage coverage) {
            this.coverage = coverage;
            return this;
        }

        public Builder originator(Originator originator) {
            this.originator = originator;
            return this;
        }

        /** Replaces the identifiers; null means none. */
        public Builder identifiers(Collection<Identifier> identifiers) {
            // A second call keeps only the second collection. For example, identifiers([a, b])
            // followed by identifiers([c]) leaves [c].
            this.identifiers = identifiers == null ? new ArrayList<>() : new ArrayList<>(identifiers);
            return this;
        }

        public RuleRequest build() {
            return new RuleRequest(this);
        }
    }
}
