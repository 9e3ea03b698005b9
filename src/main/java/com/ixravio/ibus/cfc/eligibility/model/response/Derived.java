/*
 * Groups index fields, a derived coverage and two lists, summaries and rule results, into one
 * object built through Builder. The constructor takes a fresh copy of each list and wraps it as
 * unmodifiable. The IndexFields and DerivedCoverage objects are stored by reference.
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The derived of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class Derived implements Serializable {

    private static final long serialVersionUID = 1L;

    private final IndexFields indexFields;
    private final DerivedCoverage coverage;
    private final List<Summary> summary;
    private final List<RuleResult> ruleResults;

    private Derived(Builder builder) {
        this.indexFields = builder.indexFields;
        this.coverage = builder.coverage;
        // Copying here means the Derived owns its lists. A builder reused after build() cannot
        // alter them, and getSummary() or getRuleResults() throw UnsupportedOperationException on
        // modification.
        this.summary = Collections.unmodifiableList(new ArrayList<>(builder.summary));
        this.ruleResults = Collections.unmodifiableList(new ArrayList<>(builder.ruleResults));
    }

    public IndexFields getIndexFields() {
        return indexFields;
    }

    public DerivedCoverage getCoverage() {
        return coverage;
    }

    public List<Summary> getSummary() {
        return summary;
    }

    public List<RuleResult> getRuleResults() {
        return ruleResults;
    }

    public static final class Builder {

        private IndexFields indexFields;
        private DerivedCoverage coverage;
        /**
         * Starting with an empty list keeps build() from failing on a null copy source when
         * summary(...) or ruleResults(...) is never called. The result then holds empty lists,
         * never null.
         */
        private List<Summary> summary = new ArrayList<>();
        private List<RuleResult> ruleResults = new ArrayList<>();

        public Builder indexFields(IndexFields indexFields) {
            this.indexFields = indexFields;
            return this;
        }

        public Builder coverage(DerivedCoverage coverage) {
            this.coverage = coverage;
            return this;
        }

        /** Replaces the summary; null means none. */
        public Builder summary(Collection<Summary> summary) {
            this.summary = summary == null ? new ArrayList<>() : new ArrayList<>(summary);
            return this;
        }

        /** Replaces the rule results; null means none. */
        public Builder ruleResults(Collection<RuleResult> ruleResults) {
            this.ruleResults = ruleResults == null ? new ArrayList<>() : new ArrayList<>(ruleResults);
            return this;
        }

        public Derived build() {
            return new Derived(this);
        }
    }
}
