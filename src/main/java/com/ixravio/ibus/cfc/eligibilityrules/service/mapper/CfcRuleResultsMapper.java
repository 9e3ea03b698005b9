package com.ixravio.ibus.cfc.eligibilityrules.service.mapper;

import com.ixravio.ibus.cfc.eligibility.model.response.RuleData;
import com.ixravio.ibus.cfc.eligibility.model.response.RuleResult;

import org.mapstruct.Mapper;

/**
 * To convert between an external service's schema and the client model written to support this service.
 */
@Mapper(componentModel = "spring")
public interface CfcRuleResultsMapper {
  /**
   * Convert RuleResults object from the external service's schema to the client model
   * representing the RuleResults object.
   * 
   * @param ruleResult - RuleResults object in the external service's schema
   * @return RuleResults object in the client model
   */
  RuleResult convertRuleResultSchemaToClient(
      com.ixravio.healthcare.cfc.schema.rulerequest_v1.RuleResult ruleResult);

  /**
   * Convert RuleData object from the external service's schema to the client model
   * representing the RuleData object.
   * 
   * @param ruleData - RuleData object in the external service's schema
   * @return RuleData object in the client model
   */
  RuleData convertRuleDataSchemaToClient(
      com.ixravio.healthcare.cfc.schema.rulerequest_v1.RuleData ruleData);

  /**
   * Convert RuleResults object from the client model to the external service's schema.
   * 
   * @param ruleResult - RuleResults object in the client model
   * @return RuleResults object in the external service's schema
   */
  com.ixravio.healthcare.cfc.schema.rulerequest_v1.RuleResult convertRuleResultClientToSchema(
      RuleResult ruleResult);

  /**
   * Convert RuleData object from the client model to the external service's schema.
   * 
   * @param ruleData - RuleData object in the client model
   * @return RuleData object in the external service's schema
   */
  com.ixravio.healthcare.cfc.schema.rulerequest_v1.RuleData convertRuleDataClientToSchema(
      RuleData ruleData);
}
