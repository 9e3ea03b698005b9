/*
 * Pairs the raw XML body from a rules engine call with the status code saying how that call ended.
 * Both values are set once in the constructor and only read afterwards.
 */
package com.ixravio.ibus.cfc.eligibilityrules.service.sfrulesengine;

import com.ixravio.ibus.cfc.eligibilityrules.service.util.RuleStatusCode;

/**
 * Class contains the response object containing the XML response.
 */

public class RulesEngineResponse {
    /**
     * Null whenever the call did not complete, because the service sets it only after a successful
     * exchange.
     */
    private String ruleResponseXML;

    private RuleStatusCode ruleStatusCode;

    public RulesEngineResponse(String ruleResponseXML, RuleStatusCode ruleStatusCode) {
        this.ruleResponseXML = ruleResponseXML;
        this.ruleStatusCode = ruleStatusCode;
    }

    public String getRuleResponseXML() {
        return ruleResponseXML;
    }

    public RuleStatusCode getRuleStatusCode() {
        return ruleStatusCode;
    }
}
