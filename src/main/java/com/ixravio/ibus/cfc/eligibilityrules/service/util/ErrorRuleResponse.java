package com.ixravio.ibus.cfc.eligibilityrules.service.util;

import com.ixravio.ibus.cfc.eligibility.model.Identifier;
import com.ixravio.ibus.cfc.eligibility.model.response.RuleResult;
import com.ixravio.ibus.cfc.eligibility.model.rules.RuleResponse;
import com.ixravio.ibus.cfc.eligibilityrules.persistence.entity.CdValue;
import com.ixravio.ibus.cfc.eligibilityrules.persistence.service.CdValueService;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Class containing function creating a rule response based on the error status code passed in.
 */
@Component
public class ErrorRuleResponse {

    @Autowired
    private CdValueService cdValueService;

    /**
     * Creates a rule response using an error status code.
     */
    public RuleResponse create(RuleStatusCode err, Long id) {

        // Find the error message using the error status code
        Optional<CdValue> cdValue = cdValueService.find(err.getId());

        // Stays empty when no code row matches the status id, so a response is still built. A null
        // id likewise gives an empty identifier value. The result always holds exactly one
        // identifier and one result labelled Error.
        String message = "";

        if (cdValue.isPresent()) {
            message = cdValue.get().getDescText();
        }

        // Build the ID details of the response
        Identifier identifier = new Identifier.Builder().typeCode("cern_cfcl")
                .value(id == null ? "" : id.toString()).build();

        // Build rule result
        RuleResult ruleResult = new RuleResult.Builder().source("cern_cfcl")
                .labelAbbreviation("Error").ruleAbbreviation("").message(message).build();

        // build the entire response
        return new RuleResponse.Builder().eventName("Rule Response")
                .identifiers(new Identifier[] {identifier}).ruleResults(new RuleResult[] {ruleResult})
                .build();
    }
}
