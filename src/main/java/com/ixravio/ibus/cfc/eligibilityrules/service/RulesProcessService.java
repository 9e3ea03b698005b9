/*
 * Runs one eligibility rules request end to end. It takes the application id from the request
 * identifiers and rejects a missing id or one already logged. It then logs the request to two
 * tables, serializes it to XML, sends it to the rules engine and turns the XML reply into a
 * RuleResponse. The same two log entities travel through the whole flow: they are saved with the
 * request first and saved again with the response. Readiness checks are handed straight to
 * ReadinessService.
 */
package com.ixravio.ibus.cfc.eligibilityrules.service;

import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.EligibilityEventResults;
import com.ixravio.healthcare.cfc.schema.rulerequest_v1.EligibilityRuleResponse;
import com.ixravio.ibus.cfc.eligibility.model.EligibilityReadinessCheck;
import com.ixravio.ibus.cfc.eligibility.model.Identifier;
import com.ixravio.ibus.cfc.eligibility.model.response.RuleResult;
import com.ixravio.ibus.cfc.eligibility.model.rules.RuleRequest;
import com.ixravio.ibus.cfc.eligibility.model.rules.RuleResponse;
import com.ixravio.ibus.cfc.eligibilityrules.logger.EligibilityRulesLogger;
import com.ixravio.ibus.cfc.eligibilityrules.logger.EligibilityRulesLogger.LogLevel;
import com.ixravio.ibus.cfc.eligibilityrules.persistence.entity.RulesIntRqstRespLog;
import com.ixravio.ibus.cfc.eligibilityrules.persistence.entity.RulesRqstRespLog;
import com.ixravio.ibus.cfc.eligibilityrules.persistence.service.RulesIntRqstRespService;
import com.ixravio.ibus.cfc.eligibilityrules.persistence.service.RulesRqstRespService;
import com.ixravio.ibus.cfc.eligibilityrules.service.mapper.CfcRuleRequestMapper;
import com.ixravio.ibus.cfc.eligibilityrules.service.mapper.CfcRuleResultsMapper;
import com.ixravio.ibus.cfc.eligibilityrules.service.readiness.ReadinessService;
import com.ixravio.ibus.cfc.eligibilityrules.service.sfrulesengine.RulesEngineResponse;
import com.ixravio.ibus.cfc.eligibilityrules.service.sfrulesengine.RulesEngineService;
import com.ixravio.ibus.cfc.eligibilityrules.service.util.ErrorRuleResponse;
import com.ixravio.ibus.cfc.eligibilityrules.service.util.RuleStatusCode;
import com.ixravio.ibus.cfc.eligibilityrules.service.util.XmlUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Processes Eligibility Rules Requests
 */
@Service
public class RulesProcessService {

   /**
    * Stores the integration log, which holds the client request and final RuleResponse as JSON.
    * isDupsId also queries it for the duplicate check.
    */
   @Autowired
   private RulesIntRqstRespService rulesIntegrationRqstRespService;
   /**
    * Stores the engine log, which holds the XML sent to and received from the rules engine.
    */
   @Autowired
   private RulesRqstRespService rulesRqstRespService;
   @Autowired
   private XmlUtil xmlUtil;
   /**
    * Builds the response for non-success status codes. saveErrorResponse relies on its first rule
    * result to build the logged XML.
    */
   @Autowired
   private ErrorRuleResponse errorRuleResponse;
   @Autowired
   private RulesEngineService rulesEngineService;
   @Autowired
   private CfcRuleRequestMapper cfcRuleRequestMapper;
   @Autowired
   private CfcRuleResultsMapper cfcRuleResultsMapper;
   @Autowired
   private ReadinessService readinessService;
   @Autowired
   EligibilityRulesLogger eligibilityRulesLogger;

   /**
    * Shared Gson instance that JSON-serializes the request and response for the integration log.
    */
   private static final Gson gson = new Gson();

   private static final Logger log = LoggerFactory.getLogger(RulesProcessService.class);

   /**
    * Log message prefixes. Every one except TRANSACTION_ERROR_MESAGE has ": " and the exception
    * text appended when logged.
    */
   private static final String ERROR_MESSAGE_NO_RULE_RESULTS = "No Rule Results found";
   private static final String TRANSACTION_ERROR_MESAGE = "Error Transaction";
   private static final String TRANSACTION_MAPPING_ERROR_MESAGE = "Error Mapping Transaction";
   private static final String REQUEST_SERIALIZATION_ERROR_MESAGE = "JAXBException when serializing Rule Request";
   private static final String RESPONSE_SERIALIZATION_ERROR_MESAGE =  "JAXBException when serializing Eligibility Events Results";
   private static final String APPLICATIONID_PARSING_ERROR_MESAGE =  "Cannot Parse App ID";

   /**
    * Process the Rule Request
    * @param ruleRequest
    * @return Returns Rule Response
    */
   public RuleResponse processRequest(RuleRequest ruleRequest, String url, String token) {
      // Both entities are created here and reused. They are saved now with the request payload,
      // then saved again with the response by the update methods or saveErrorResponse.
      RulesIntRqstRespLog rulesIntRqstRespLog = new RulesIntRqstRespLog();
      RulesRqstRespLog rulesRqstRespLog = new RulesRqstRespLog();

      Long appId = getAppId(ruleRequest);
      // A null appId gives NO_ID, and an id already in the integration log gives DUP_ID. Both
      // return before anything is saved, so a rejected request leaves no log rows.
      RuleStatusCode ruleStatusCode = checkMissingOrDuplicateCfcId(appId);
      if (ruleStatusCode == RuleStatusCode.NO_ID || ruleStatusCode == RuleStatusCode.DUP_ID){
         eligibilityRulesLogger.log(log, LogLevel.ERROR, TRANSACTION_ERROR_MESAGE, appId, ruleStatusCode.getMessage(), false);
         return errorRuleResponse.create(ruleStatusCode, appId);
      }
      // Once this row exists, a later request with the same appId fails the DUP_ID check.
      saveRequestToRulesIntRqstRespLog(ruleRequest, rulesIntRqstRespLog, appId);
      String payload = getRuleRequestPayload(ruleRequest);
      saveRulesRqstRespLog(payload, appId, rulesRqstRespLog);

      RulesEngineResponse rulesEngineResponse = rulesEngineService.callRulesEngine(url, token, payload);
      RuleStatusCode ruleStatusCodeReceived = rulesEngineResponse.getRuleStatusCode();
      String eligibilityEventResultXML = rulesEngineResponse.getRuleResponseXML();

      // Only a non-success status with no XML body takes the error path. A non-success status that
      // carries XML is parsed the same way as a success.
      if (ruleStatusCodeReceived != RuleStatusCode.SUCCESS && eligibilityEventResultXML == null) {
         return saveErrorResponse(rulesIntRqstRespLog, rulesRqstRespLog, appId, ruleStatusCodeReceived);
      }

      // The raw engine XML is logged before parsing, so it is kept even when parsing fails and an
      // INVALID_RULE_FORMAT response is returned instead.
      updateRulesRqstRespLog(eligibilityEventResultXML, rulesRqstRespLog);

      RuleResponse ruleResponse = getRuleResponse(eligibilityEventResultXML, appId, ruleRequest);
      // The integration log gets the JSON of whatever getRuleResponse produced, either the parsed
      // results or the format error response.
      updateRulesIntRqstRespLog(gson.toJson(ruleResponse), rulesIntRqstRespLog);

      return ruleResponse;
   }

   /**
    * If cfcId is missing or is duplicate then return the respective Rule Status Code
    * @param appId
    * @return
    */
   RuleStatusCode checkMissingOrDuplicateCfcId(Long appId) {
      // The null check comes first, so isDupsId is only ever queried with a real id.
      if (appId == null)
         return RuleStatusCode.NO_ID;

      if (isDupsId(appId))
         return RuleStatusCode.DUP_ID;

      return RuleStatusCode.SUCCESS;
   }

   /**
    * Gets the Rule Request Payload to be sent to SF Rules Engine
    * @param ruleRequest
    * @return
    */
   String getRuleRequestPayload(RuleRequest ruleRequest) {
      // Maps the client model to the JAXB schema class before marshalling, because serializeToXML
      // is given the schema type.
      com.ixravio.healthcare.cfc.schema.rulerequest_v1.RuleRequest ruleRequestSchemaMapped = cfcRuleRequestMapper.convertRuleRequestClientToSchema(ruleRequest);
      String marshalledPayload = null;
      try {
         marshalledPayload = xmlUtil.serializeToXML(ruleRequestSchemaMapped, com.ixravio.healthcare.cfc.schema.rulerequest_v1.RuleRequest.class);
      } catch (JAXBException e) {
         eligibilityRulesLogger.log(log, LogLevel.ERROR, REQUEST_SERIALIZATION_ERROR_MESAGE + ": " + e);
      }
      return marshalledPayload;
   }

   /**
    * Saves the Request to rulesIntRqstRespLog table
    * @param ruleRequest
    * @param rulesIntRqstRespLog
    * @param appId
    */
   private void saveRequestToRulesIntRqstRespLog(RuleRequest ruleRequest, RulesIntRqstRespLog rulesIntRqstRespLog, Long appId) {
      // The mnemonic "cfc_elig" must match the value isDupsId queries, or earlier requests would
      // not be seen as duplicates.
      String json = gson.toJson(ruleRequest);
      rulesIntRqstRespLog.setAppId(appId);
      rulesIntRqstRespLog.setAppMne("cfc_elig");
      rulesIntRqstRespLog.setReqPayloadText(json);
      rulesIntegrationRqstRespService.save(rulesIntRqstRespLog);
      eligibilityRulesLogger.log(log, LogLevel.DEBUG, "Saved to rulesIntRqstRespLog", appId, "cfc_elig", true);
   }

   /**
    * Saves the Request to rulesRqstRespLog table
    * @param payload
    * @param appId
    * @param rulesRqstRespLog
    */
   private void saveRulesRqstRespLog(String payload, Long appId, RulesRqstRespLog rulesRqstRespLog) {
      rulesRqstRespLog.setAppId(appId);
      rulesRqstRespLog.setAppMne("cfc_elig");
      // The engine log also records the provider mnemonic "BRE"; the integration log does not set
      // one.
      rulesRqstRespLog.setRulesProvMne("BRE");
      rulesRqstRespLog.setReqPayloadText(payload);
      rulesRqstRespService.save(rulesRqstRespLog);
      eligibilityRulesLogger.log(log, LogLevel.DEBUG, "Saved to rulesRqstRespLog", appId, "cfc_elig", true);
   }

   /**
    * Only the response text changes. The same entity saved earlier is saved again, so its app id
    * and request payload stay as first stored.
    */
   private void updateRulesIntRqstRespLog(String payload, RulesIntRqstRespLog rulesIntRqstRespLog) {
      rulesIntRqstRespLog.setRespPayloadText(payload);
      rulesIntegrationRqstRespService.save(rulesIntRqstRespLog);
      eligibilityRulesLogger.log(log, LogLevel.DEBUG, "Updated rulesIntRqstRespLog", rulesIntRqstRespLog.getAppId(), rulesIntRqstRespLog.getAppMne(), true);
   }
   private void updateRulesRqstRespLog(String payload, RulesRqstRespLog rulesRqstRespLog) {
      rulesRqstRespLog.setRespPayloadText(payload);
      rulesRqstRespService.save(rulesRqstRespLog);
      eligibilityRulesLogger.log(log, LogLevel.DEBUG, "Updated rulesRqstRespLog", rulesRqstRespLog.getAppId(), rulesRqstRespLog.getAppMne(), true);
   }


   /**
    * Save Error Response that is being passed in the flow
    * @param rulesIntRqstRespLog
    * @param rulesRqstRespLog
    * @param appId
    * @param ruleStatusCode
    * @return
    */
   RuleResponse saveErrorResponse(RulesIntRqstRespLog rulesIntRqstRespLog, RulesRqstRespLog rulesRqstRespLog, Long appId, RuleStatusCode ruleStatusCode) {
      // Logs the failure, builds the error response and converts it to EligibilityEventResults
      // XML. This way the engine log's response column holds XML shaped like a normal engine
      // reply, while the integration log gets the JSON. If marshalling throws, xml stays null and
      // null is stored.
      eligibilityRulesLogger.log(log, LogLevel.ERROR, TRANSACTION_ERROR_MESAGE, appId, ruleStatusCode.getMessage(), false);
      RuleResponse ruleResponse = errorRuleResponse.create(ruleStatusCode, appId);
      EligibilityEventResults eligibilityEventResults = generateEligibilityEventResults(ruleResponse);
      String xml = null;
      try {
         xml = xmlUtil.serializeToXML(eligibilityEventResults, EligibilityEventResults.class);
      } catch (JAXBException e) {
         eligibilityRulesLogger.log(log, LogLevel.ERROR, RESPONSE_SERIALIZATION_ERROR_MESAGE + ": " + e, appId, ruleStatusCode.getMessage(), false);
      }
      updateRulesRqstRespLog(xml, rulesRqstRespLog);
      updateRulesIntRqstRespLog(gson.toJson(ruleResponse), rulesIntRqstRespLog);
      return ruleResponse;
   }

   /**
    * Generates EligibilityEventResults from RuleResponse
    * @param ruleResponse
    * @return
    */
   private EligibilityEventResults generateEligibilityEventResults(RuleResponse ruleResponse) {
      // Uses only the first rule result, so the error response must contain at least one.
      RuleResult ruleResult = ruleResponse.getRuleResults().get(0);
      com.ixravio.healthcare.cfc.schema.rulerequest_v1.RuleResult ruleResultSchemaMapped = cfcRuleResultsMapper.convertRuleResultClientToSchema(ruleResult);
      EligibilityRuleResponse eligibilityRuleResponse = new EligibilityRuleResponse();
      eligibilityRuleResponse.setRuleResult(ruleResultSchemaMapped);
      EligibilityEventResults eligibilityEventResults = new EligibilityEventResults();
      // Adds to the list returned by the getter and then sets that same list back on the object.
      List<EligibilityRuleResponse> eligibilityRuleResponseList = eligibilityEventResults.getEligibilityRuleResponse();
      eligibilityRuleResponseList.add(eligibilityRuleResponse);
      eligibilityEventResults.setEligibilityRuleResponse(eligibilityRuleResponseList);
      return eligibilityEventResults;
   }

   /**
    * Converts XML to EligibilityEventResults and passes the EligibilityEventResults for parsing.
    * @param eligibilityEventResultXML
    * @param appId
    * @return
    */
   RuleResponse getRuleResponse(String eligibilityEventResultXML, Long appId, RuleRequest ruleRequest) {
      EligibilityEventResults eligibilityEventResults = null;

      try {
         // Blank or whitespace-only XML becomes null results rather than a parse error. For
         // example, "  " trims to "", giving null. mapRuleResultsToClient then returns an empty
         // list, and the response carries the identifiers with no rule results.
         eligibilityEventResults = eligibilityEventResultXML.trim().equals("") ?
            null :
            (EligibilityEventResults) xmlUtil.deSerializeXml(eligibilityEventResultXML, EligibilityEventResults.class);
      } catch (XMLStreamException | JAXBException e) {
         eligibilityRulesLogger.log(log, LogLevel.ERROR, TRANSACTION_MAPPING_ERROR_MESAGE + ": " + e, appId, RuleStatusCode.INVALID_RULE_FORMAT.getMessage(), false);
         // Malformed XML ends the flow with an INVALID_RULE_FORMAT response instead of partial
         // results.
         return errorRuleResponse.create(RuleStatusCode.INVALID_RULE_FORMAT, appId);
      }

      return createRuleResponseForEligibility(ruleRequest, mapRuleResultsToClient(eligibilityEventResults));
   }

   /**
    * Extracts Rule Results from EligibilityEventResults
    * @param eligibilityEventResults
    * @return
    */
   List<RuleResult> mapRuleResultsToClient(EligibilityEventResults eligibilityEventResults) {
      try {
         // Each EligibilityRuleResponse's RuleResult is mapped to the client model in order. A
         // null results object or null list raises NullPointerException, which is caught here,
         // logged, and turned into an unmodifiable empty list. A NullPointerException thrown
         // inside the mapper is handled the same way.
         return eligibilityEventResults.getEligibilityRuleResponse().stream()
            .map(x -> cfcRuleResultsMapper.convertRuleResultSchemaToClient(x.getRuleResult()))
            .collect(Collectors.toList());
      }  catch(NullPointerException e) {
         eligibilityRulesLogger.log(log, LogLevel.ERROR, ERROR_MESSAGE_NO_RULE_RESULTS + ": " + e);
      }
      return IBusUtils.unmodifiable(new ArrayList<>());
   }

   /**
    * Echoes the request identifiers back with the fixed event name "Rule Response", so the caller
    * can match the response to its request.
    */
   private RuleResponse createRuleResponseForEligibility(RuleRequest ruleRequest, List<RuleResult> ruleResults) {
      RuleResponse.Builder ruleResponse = new RuleResponse.Builder();
      ruleResponse = ruleResponse.eventName("Rule Response");
      ruleResponse = ruleResponse.addIdentifiers(ruleRequest.getIdentifiers());
      ruleResponse = ruleResponse.addRuleResults(ruleResults);
      return ruleResponse.build();
   }

   /**
    * Checks is the appId is duplicate
    * @param id
    * @return
    */
   Boolean isDupsId(Long id) {
      // Any existing integration log row for "cfc_elig" and this id counts as a duplicate,
      // whatever the outcome of that earlier call was.
      return rulesIntegrationRqstRespService.findByAppMneAndAppId("cfc_elig", id).isPresent();
   }

   /**
    * Extracts ID from ruleRequest
    * @param request
    * @return
    */
   Long getAppId(RuleRequest request) {
      // Only the first identifier whose type code equals "cern_cfcl", ignoring case, is used;
      // later matches are ignored. A value "12345" gives 12345L. A value "12a" or null makes
      // Long.parseLong throw NumberFormatException, which is logged and yields null, and
      // processRequest then answers NO_ID.
      Optional<Identifier> appIdentifier = request.getIdentifiers().stream()
         .filter(identifier -> identifier.getTypeCode().equalsIgnoreCase("cern_cfcl"))
         .findFirst();
      Long appId;
      try {
         appId = appIdentifier.isPresent() ? Long.valueOf(Long.parseLong(appIdentifier.get().getValue())) : null;
      } catch (NumberFormatException e) {
         eligibilityRulesLogger.log(log, LogLevel.ERROR, APPLICATIONID_PARSING_ERROR_MESAGE + ": " + e);
         appId = null;
      }
      return appId;
   }

   /**
    * Process both Eligibility RULE and BRE Engine readiness checks
    * @param requestCheck
    * @param path
    * @return
    */
   public EligibilityReadinessCheck processEligibilityRulesReadinessCheck(EligibilityReadinessCheck requestCheck, String path, boolean isRulesEngineReadinessCheck) {
      // Delegates entirely, passing the request, path and flag through unchanged.
      return readinessService.eligibilityRulesReadinessCheck(requestCheck, path, isRulesEngineReadinessCheck);
   }

}
