package com.ixravio.ibus.cfc.eligibilityrules.service.readiness;

import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.ibus.cfc.eligibility.model.EligibilityReadinessCheck;
import com.ixravio.ibus.cfc.eligibility.model.Version;
import com.ixravio.ibus.cfc.eligibilityrules.logger.EligibilityRulesLogger;
import com.ixravio.ibus.cfc.eligibilityrules.persistence.entity.EligRulesRlsVersion;
import com.ixravio.ibus.cfc.eligibilityrules.persistence.service.EligRulesRlsVersionService;
import com.ixravio.ibus.cfc.eligibilityrules.service.dto.RulesEngineReadinessStatus;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * The readiness response is an ordered list of Version entries, one per checked component, and
 * each run that reaches the database step saves a row through EligRulesRlsVersionService.
 */
@Service
public class ReadinessService {


    private static Logger log = LoggerFactory.getLogger(ReadinessService.class);
    @Autowired
    private RestTemplate restTemplate;
    
    @Autowired
    private EligRulesRlsVersionService eligRulesRlsVersionService;
    
    @Autowired
    EligibilityRulesLogger eligibilityRulesLogger;
    
    private static final String SERVICE_READINESS_CHECK_ERROR_MESSAGE = "Readiness Check Failed: Couldn't retrieve CFC_ELIG_RULES_SERVICE version";

    /**
     * 
     * @param eligibilityReadinessRequiredCheck a readiness check
     * @param rulesEngineUrl the host used to call the Rules Engine Service readiness check
     * @param isRulesEngineReadinessCheck whether to call the Rules Engine Service as part of eligibility rules readiness
     * @return a readiness check includes status of the CFC_ELIG_RULES_SERVICE project, the Rules Engine service, and the CFC_ELIG_RULES_DATABASE database
     */
    public EligibilityReadinessCheck eligibilityRulesReadinessCheck(EligibilityReadinessCheck eligibilityReadinessRequiredCheck, String rulesEngineUrl, boolean isRulesEngineReadinessCheck) {
    	 
    	// All three steps share this list and each appends its own entry; the database step relies
    	// on the service entry already sitting at index 0.
    	List<Version> versions = new ArrayList<Version>();
    	//step 1
        if (!isCfcEligRulesServiceReady(versions)) {
            // If the service version can't be read, the rules engine and database checks are
            // skipped, so the response holds only the failed CFC_ELIG_RULES_SERVICE entry and no
            // row is saved.
            return new EligibilityReadinessCheck.Builder(eligibilityReadinessRequiredCheck).addVersions(versions).build();
        }
        //step 2
        if (isRulesEngineReadinessCheck ) {
        	// The boolean result is ignored: a failed rules engine check adds a not-ready entry
        	// but does not stop the database step.
        	RulesEngineReadinessCheck(versions, rulesEngineUrl);
        }
        
        //step 3
        return cfcEligRulesDatabaseReadinessCheck(versions, eligibilityReadinessRequiredCheck);
    }
    /**
     * 
     * @param versions list of versions
     * @param rulesEngineUrl host used to call the Rules Engine readiness check
     */

    public Boolean RulesEngineReadinessCheck(List<Version> versions, String rulesEngineUrl) 
    {
    	eligibilityRulesLogger.log(log, EligibilityRulesLogger.LogLevel.INFO, "Received Rules Engine readiness check");
    	
        try {     			
			HttpEntity<String> ruleEngReadinessCheckEntity = new HttpEntity<String>(createRestTemplateBREHeaders());
			// rulesEngineUrl is taken as a bare host, since the scheme and path are added here.
			String healthCheckAvailabilityURL = "https://" + rulesEngineUrl + "/BusinessRules/health/availability";
			String healthCheckStatusURL = "https://" + rulesEngineUrl + "/BusinessRules/health/status";
			// The availability body is never read; this call matters only through whether it
			// throws.
			restTemplate.exchange(healthCheckAvailabilityURL,
					HttpMethod.GET, ruleEngReadinessCheckEntity, String.class);
			ResponseEntity<RulesEngineReadinessStatus> statusResponse=restTemplate.exchange(healthCheckStatusURL,
					HttpMethod.GET, ruleEngReadinessCheckEntity, RulesEngineReadinessStatus.class);
			// A missing body or info makes the next line throw, which the catch below reports as
			// not ready.
			RulesEngineReadinessStatus status=statusResponse.getBody();						
			String statusValue=status.getInfo().getBuildNumber();
			versions.add(createVersion("RULES_ENGINE", statusValue, true)); 			 
			eligibilityRulesLogger.log(log, EligibilityRulesLogger.LogLevel.INFO, "Returning Rules Engine readiness check");			 
            return true;
        }  
        catch (Exception e) {
        	// Any exception from either call or from reading the body lands here, and a
        	// RULES_ENGINE entry is still added, with a null value.
        	eligibilityRulesLogger.log(log, EligibilityRulesLogger.LogLevel.ERROR, "Readiness Check Failed: Exception thrown while calling Rules Engine with URL" + rulesEngineUrl + ": " + e);
            versions.add(createVersion("RULES_ENGINE", null, false));
            return false;
        }     
    }
    /**
     * Each return path adds one CFC_ELIG_RULES_SERVICE entry before it returns, marked ready only
     * when project.properties on the classpath gives a version.
     */
    public Boolean isCfcEligRulesServiceReady(List<Version> versions){
    	
    	eligibilityRulesLogger.log(log, EligibilityRulesLogger.LogLevel.INFO, "Received Eligibility Rules Service readiness check");
    	
        Properties props = new Properties();
        try (InputStream projectPropertiesStream = getClass().getClassLoader().getResourceAsStream("project.properties")) {
            if (projectPropertiesStream == null) {
                throw new IOException("project.properties not found on classpath");
            }
            props.load(projectPropertiesStream);
        } catch (IOException e) {
            eligibilityRulesLogger.log(log, EligibilityRulesLogger.LogLevel.ERROR, SERVICE_READINESS_CHECK_ERROR_MESSAGE + ": " + e);
            versions.add(createVersion("CFC_ELIG_RULES_SERVICE", null, false));
            return false;
        }
        
        String cfcEligRulesServiceVersion = props.getProperty("version");
        // An absent property gives null, and a value that IBusUtils.isEmpty rejects also fails the
        // check.
        if (IBusUtils.isEmpty(cfcEligRulesServiceVersion)) {
            eligibilityRulesLogger.log(log, EligibilityRulesLogger.LogLevel.ERROR, SERVICE_READINESS_CHECK_ERROR_MESSAGE);
            versions.add(createVersion("CFC_ELIG_RULES_SERVICE", null, false));
            return false;
        }
        
        versions.add(new Version.Builder().ready(true).name("CFC_ELIG_RULES_SERVICE").value(cfcEligRulesServiceVersion).build());
        
        eligibilityRulesLogger.log(log, EligibilityRulesLogger.LogLevel.INFO, "Returning Eligibility Rules Service readiness check");
        return true;
    }

    /**
     * Simple method to keep repetitive code out of the readiness checks.
     * 
     * @param name to set on new {@link Version} object
     * @param version corresponds to {@link Version#value} and associates with the provided name
     * @param ready whether the named component is ready
     * @return a new {@link Version} object with the fields set
     */
    public Version createVersion(String name, String version, Boolean ready) {
        return new Version.Builder().name(name).value(version).ready(ready).build();
    }
    
    /**
     * 
     * @param versions list of versions
     * @param eligReadinessCheck a readiness check
     * @return EligibilityReadinessCheck
     */
    public EligibilityReadinessCheck cfcEligRulesDatabaseReadinessCheck(List<Version> versions, EligibilityReadinessCheck eligReadinessCheck) {
    	
    	// The versions list must already hold the service entry, because inserting at index 1 into
    	// an empty list throws IndexOutOfBoundsException.
    	eligibilityRulesLogger.log(log, EligibilityRulesLogger.LogLevel.INFO, "Received Eligibility Rules Database readiness check");
    	
    	// Index 1 puts the database entry right after the service entry and ahead of RULES_ENGINE,
    	// so [SERVICE, RULES_ENGINE] becomes [SERVICE, DATABASE, RULES_ENGINE].
    	int indexOfDatabaseVersion = 1;
    	Gson gson = new Gson();        
        EligRulesRlsVersion eligRulesRlsVersion = new EligRulesRlsVersion();
        EligibilityReadinessCheck finalEligibilityReadinessCheck = new EligibilityReadinessCheck.Builder(eligReadinessCheck).addVersions(versions).build();
        if(eligReadinessCheck != null) {
        eligRulesRlsVersion.setCntcName(eligReadinessCheck.getContactName()); 
        }
        
        // The JSON is taken before the database entry is added, so the saved row lists only the
        // service entry and, when checked, the rules engine entry.
        eligRulesRlsVersion.setRlsVers(gson.toJson(finalEligibilityReadinessCheck.getVersions()));
        
        // If we are not able to save the new version row into the database, then add to the versions list that the database is not ready and return the response.
        // If we are able to save the new version row into the database, then add to the versions list that the database is ready and return the response.
        try {
            // Any exception from the save counts as failure, and the database entry carries a null
            // value whether the save succeeds or not.
            eligRulesRlsVersionService.save(eligRulesRlsVersion);
        } catch (Exception e) {
        	eligibilityRulesLogger.log(log, EligibilityRulesLogger.LogLevel.ERROR, "Readiness Check Failed: Exception thrown while saving to Version Database table: " + e);
            versions.add(indexOfDatabaseVersion, createVersion("CFC_ELIG_RULES_DATABASE", null, false));
            return new EligibilityReadinessCheck.Builder(eligReadinessCheck).addVersions(versions).build();
        }
        versions.add(indexOfDatabaseVersion, createVersion("CFC_ELIG_RULES_DATABASE", null, true));
        eligibilityRulesLogger.log(log, EligibilityRulesLogger.LogLevel.INFO, "Received Eligibility Rules Database readiness check");
        return new EligibilityReadinessCheck.Builder(eligReadinessCheck).addVersions(versions).build();
    }
    
    /**
     * Both rules engine GET calls send these JSON Accept and Content-Type headers with no body.
     */
    private HttpHeaders createRestTemplateBREHeaders() {
		HttpHeaders headers = new HttpHeaders();
		headers.setAccept(Arrays.asList(MediaType.APPLICATION_JSON));
		headers.setContentType(MediaType.APPLICATION_JSON);
		return headers;
	}
}
