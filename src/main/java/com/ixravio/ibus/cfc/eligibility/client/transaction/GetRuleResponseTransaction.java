package com.ixravio.ibus.cfc.eligibility.client.transaction;

import com.ixravio.ibus.cfc.eligibility.model.rules.RuleResponse;

import java.io.Serializable;

/**
 * The transaction that evaluates a rule request: its request is a
 * {@link com.ixravio.ibus.cfc.eligibility.model.rules.RuleRequest} and its reply a {@link Reply}.
 */
public final class GetRuleResponseTransaction {

    private GetRuleResponseTransaction() {
    }

    public static class Reply implements Serializable {

        private static final long serialVersionUID = 1L;

        public RuleResponse ruleResponse;
    }
}
