package com.ixravio.ibus.cfc.eligibility.client;

/**
 * The client of the eligibility rules service. Its transactions are
 * {@link com.ixravio.ibus.cfc.eligibility.client.transaction.GetRuleResponseTransaction} and
 * {@link com.ixravio.ibus.cfc.eligibility.client.transaction.GetEligibilityRulesReadinessCheckTransaction};
 * a service marked with this client handles both.
 */
public interface EligibilityRulesClient {
}
