/*
 * Posts an XML payload with a bearer token to a remote rules engine over HTTPS and turns the
 * outcome into a RulesEngineResponse. The caller supplies only the host. The method adds a fixed
 * service path and a project query parameter, sends the request through the injected RestTemplate
 * and keeps the body as a string. Failures are never rethrown: each exception type is mapped to a
 * RuleStatusCode, logged at error level and returned with a null body, so callers must check the
 * status before reading the XML.
 */
package com.ixravio.ibus.cfc.eligibilityrules.service.sfrulesengine;

import com.ixravio.ibus.cfc.eligibilityrules.logger.EligibilityRulesLogger;
import com.ixravio.ibus.cfc.eligibilityrules.service.util.RuleStatusCode;

import java.net.SocketTimeoutException;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.HttpStatusCodeException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * Class contains methods to build and communicate with the Rules Engine.
 */
@Service
public class RulesEngineService {

    /**
     * Performs the POST; a socket timeout raised during its call is reported as TIMEOUT rather
     * than NO_RESPONSE.
     */
    @Autowired
    private RestTemplate restTemplate;

    @Autowired
    EligibilityRulesLogger eligibilityRulesLogger;

    private static final Logger log = LoggerFactory.getLogger(RulesEngineService.class);

    private static final String ERROR_MESSAGE = "Error reaching ";

    private static final String RULE_STATUS_CODE = "Rule status code message- ";

    private static final String ILLEGAL_ARGUMENT_EXCEPTION_STRING = "IllegalArgumentException";

    /**
     * Calls Rules Engine and passes along a payload and returns the response.
     */
    public RulesEngineResponse callRulesEngine(String url, String token, String payload) {
        // Stays null unless the exchange returns, so every catch branch yields a response without
        // XML.
        String ruleResponseXML = null;

        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Arrays.asList(MediaType.APPLICATION_XML));
        headers.setContentType(MediaType.APPLICATION_XML);
        // The token is appended after the "Bearer " prefix, so it must be passed as the bare token
        // value.
        headers.add("Authorization", "Bearer " + token);

        HttpEntity<String> entity = new HttpEntity<String>(payload, headers);

        // Assigned in the try block and in every catch branch, which the compiler requires before
        // the final return.
        RuleStatusCode ruleStatusCode;

        // Create rules URL with the host passed into function.
        String rulesURL = "https://" + url + "/BusinessRules/services/executeRemoteBRDTRule";

        // The URI is built inside the try because fromHttpUrl rejects a malformed host with
        // IllegalArgumentException. That case then ends as NO_RESPONSE instead of escaping the
        // method.
        try {
            eligibilityRulesLogger.log(log, EligibilityRulesLogger.LogLevel.INFO,
                    "Calling Rules Engine with URL: " + rulesURL);
            // Build the url and add in the 'project' parameter
            UriComponentsBuilder urlBuilder = UriComponentsBuilder.fromHttpUrl(rulesURL)
                    .queryParam("project", "MillenniumEligibilityEvents");

            // Make the call to the Rules Engine
            ResponseEntity<String> ruleResponse = restTemplate.exchange(
                    urlBuilder.toUriString(), HttpMethod.POST, entity, String.class);
            // The body can be null for an empty reply even though the status becomes SUCCESS.
            ruleResponseXML = ruleResponse.getBody();

            ruleStatusCode = RuleStatusCode.SUCCESS;
        } catch (ResourceAccessException e) {
            // Connection failures arrive wrapped. Only a socket timeout at the root of the cause
            // chain counts as TIMEOUT, while refused connections and other I/O errors become
            // NO_RESPONSE.
            if (e.getRootCause() instanceof SocketTimeoutException) {
                ruleStatusCode = RuleStatusCode.TIMEOUT;
            } else {
                ruleStatusCode = RuleStatusCode.NO_RESPONSE;
            }
            eligibilityRulesLogger.log(log, EligibilityRulesLogger.LogLevel.ERROR, ERROR_MESSAGE
                    + rulesURL + RULE_STATUS_CODE + ruleStatusCode.getMessage() + " : " + e);
        } catch (HttpStatusCodeException e) {
            // HTTP 401 and 429 get their own codes so callers can tell authentication and
            // throttling apart. Any other 4xx or 5xx status maps to NO_RESPONSE.
            if (e.getStatusCode() == HttpStatus.UNAUTHORIZED) {
                ruleStatusCode = RuleStatusCode.UNAUTHORIZED;
            } else if (e.getStatusCode() == HttpStatus.TOO_MANY_REQUESTS) {
                ruleStatusCode = RuleStatusCode.TOO_MANY_REQUESTS;
            } else {
                ruleStatusCode = RuleStatusCode.NO_RESPONSE;
            }
            eligibilityRulesLogger.log(log, EligibilityRulesLogger.LogLevel.ERROR, ERROR_MESSAGE
                    + rulesURL + RULE_STATUS_CODE + ruleStatusCode.getMessage() + " : " + e);
        } catch (IllegalArgumentException e) {
            ruleStatusCode = RuleStatusCode.NO_RESPONSE;
            // Logs the fixed exception name where the other branches log the status message.
            eligibilityRulesLogger.log(log, EligibilityRulesLogger.LogLevel.ERROR, ERROR_MESSAGE
                    + rulesURL + RULE_STATUS_CODE + ILLEGAL_ARGUMENT_EXCEPTION_STRING + " : " + e);
        } catch (Exception e) {
            // The catch-all keeps the method from throwing on any remaining failure. Its log line
            // carries no status text.
            ruleStatusCode = RuleStatusCode.NO_RESPONSE;
            eligibilityRulesLogger.log(log, EligibilityRulesLogger.LogLevel.ERROR,
                    ERROR_MESSAGE + rulesURL + " : " + e);
        }

        // Both success and every failure path end here with a single response object.
        return new RulesEngineResponse(ruleResponseXML, ruleStatusCode);
    }
}
