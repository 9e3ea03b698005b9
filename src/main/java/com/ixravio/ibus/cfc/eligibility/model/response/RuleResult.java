/*
 * Carries the outcome of one rule as four strings plus a list of RuleData entries, built through
 * the nested Builder. Setters store values unchecked. build passes the builder to the private
 * constructor, which copies the rule data into a fresh list before wrapping it. A built result
 * therefore keeps the entries it had at build time, even if the builder or the caller's collection
 * changes later.
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The outcome of one rule: where it comes from, the rule's label and abbreviation, its message and
 * the data it names. Unmodifiable; made with its {@link Builder}.
 */
public final class RuleResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String source;
    private final String labelAbbreviation;
    private final String ruleAbbreviation;
    private final String message;
    private final List<RuleData> ruleData;

    private RuleResult(Builder builder) {
        this.source = builder.source;
        this.labelAbbreviation = builder.labelAbbreviation;
        this.ruleAbbreviation = builder.ruleAbbreviation;
        this.message = builder.message;
        // Copying before wrapping detaches the list from the builder. After build, calling
        // ruleData again on the same builder swaps in a new list there but leaves this result's
        // list as it was. The wrapper makes add or remove on the list from getRuleData throw
        // UnsupportedOperationException.
        this.ruleData = Collections.unmodifiableList(new ArrayList<>(builder.ruleData));
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getSource() {
        return source;
    }

    public String getLabelAbbreviation() {
        return labelAbbreviation;
    }

    public String getRuleAbbreviation() {
        return ruleAbbreviation;
    }

    public String getMessage() {
        return message;
    }

    public List<RuleData> getRuleData() {
        return ruleData;
    }

    public static final class Builder {

        private String source;
        private String labelAbbreviation;
        private String ruleAbbreviation;
        private String message;
        /**
         * Starts empty, so a result built without calling ruleData holds an empty list, never
         * null.
         */
        private List<RuleData> ruleData = new ArrayList<>();

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public Builder labelAbbreviation(String labelAbbreviation) {
            this.labelAbbreviation = labelAbbreviation;
            return this;
        }

        public Builder ruleAbbreviation(String ruleAbbreviation) {
            this.ruleAbbreviation = ruleAbbreviation;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        /** Replaces the rule data; null means none. */
        public Builder ruleData(Collection<RuleData> ruleData) {
            this.ruleData = ruleData == null ? new ArrayList<>() : new ArrayList<>(ruleData);
            return this;
        }

        public RuleResult build() {
            return new RuleResult(this);
        }
    }
}
