/*
 * Carries the rules engine's answer for one event: its name, the identifiers taken from the
 * request, and the list of RuleResult values. Its builder keeps two final lists that it edits in
 * place. Append methods take collections and replace methods take varargs, and build copies both
 * lists into unmodifiable ones. The calls can be mixed, and a replace call discards anything
 * appended before it.
 */
package com.ixravio.ibus.cfc.eligibility.model.rules;

import com.ixravio.ibus.cfc.eligibility.model.Identifier;
import com.ixravio.ibus.cfc.eligibility.model.response.RuleResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The answer to a rule request: the request's identifiers and the results of its rules, or one
 * error result. Unmodifiable; made with its {@link Builder}.
 */
public final class RuleResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String eventName;
    private final List<Identifier> identifiers;
    private final List<RuleResult> ruleResults;

    private RuleResponse(Builder builder) {
        this.eventName = builder.eventName;
        this.identifiers = Collections.unmodifiableList(new ArrayList<>(builder.identifiers));
        this.ruleResults = Collections.unmodifiableList(new ArrayList<>(builder.ruleResults));
    }

    public String getEventName() {
        return eventName;
    }

    public List<Identifier> getIdentifiers() {
        return identifiers;
    }

    public List<RuleResult> getRuleResults() {
        return ruleResults;
    }

    public static final class Builder {

        private String eventName;
        /**
         * These lists are never swapped, only cleared and refilled, so the order of calls decides
         * their content. identifiers(a, b) then addIdentifiers([c]) gives [a, b, c], while
         * addIdentifiers([c]) then identifiers(a) gives [a].
         */
        private final List<Identifier> identifiers = new ArrayList<>();
        private final List<RuleResult> ruleResults = new ArrayList<>();

        public Builder eventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        /** Appends the identifiers, in their order. */
        public Builder addIdentifiers(Collection<Identifier> identifiers) {
            // A null collection makes addAll throw NullPointerException before the list changes.
            this.identifiers.addAll(identifiers);
            return this;
        }

        /** Appends the rule results, in their order. */
        public Builder addRuleResults(Collection<RuleResult> ruleResults) {
            this.ruleResults.addAll(ruleResults);
            return this;
        }

        /** Replaces the identifiers. */
        public Builder identifiers(Identifier... identifiers) {
            // With no arguments this leaves the list empty. The clear runs before Arrays.asList,
            // so a null array throws NullPointerException after the old identifiers are gone.
            this.identifiers.clear();
            this.identifiers.addAll(Arrays.asList(identifiers));
            return this;
        }

        /** Replaces the rule results. */
        public Builder ruleResults(RuleResult... ruleResults) {
            this.ruleResults.clear();
            this.ruleResults.addAll(Arrays.asList(ruleResults));
            return this;
        }

        public RuleResponse build() {
            return new RuleResponse(this);
        }
    }
}
