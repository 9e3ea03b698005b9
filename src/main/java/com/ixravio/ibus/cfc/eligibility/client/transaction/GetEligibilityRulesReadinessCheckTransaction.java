package com.ixravio.ibus.cfc.eligibility.client.transaction;

import com.ixravio.ibus.cfc.eligibility.model.EligibilityReadinessCheck;

import java.io.Serializable;

/**
 * The transaction that checks whether the eligibility rules service, its database and the rules
 * engine are ready: its request is an {@link EligibilityReadinessCheck} and its reply a
 * {@link Reply} with the checked versions.
 */
public final class GetEligibilityRulesReadinessCheckTransaction {

    private GetEligibilityRulesReadinessCheckTransaction() {
    }

    public static class Reply implements Serializable {

        private static final long serialVersionUID = 1L;

        public EligibilityReadinessCheck eligibilityReadinessCheck;
    }
}
