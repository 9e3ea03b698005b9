package com.ixravio.ibus.cfc.eligibilityrules.service.mapper;

import com.ixravio.healthcare.cfc.schema.rulerequest_v1.RuleRequest;

import org.mapstruct.Mapper;

/**
 * To convert between an external service's schema and the client model written to support this service.
 */
@Mapper(componentModel = "spring")
public interface CfcRuleRequestMapper 
{
	/**
	 * Convert RuleRequest object from the client model to the external service's schema
	 * representing a RuleRequest object.
	 * 
	 * @param ruleRequest - RuleRequest object in the client model
	 * @return RuleRequest object in the external service's schema
	 */
	RuleRequest convertRuleRequestClientToSchema(com.ixravio.ibus.cfc.eligibility.model.rules.RuleRequest ruleRequest);
}
