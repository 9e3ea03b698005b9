/*
 * Runs the eligibility rules service on the bus. At start it updates the database schema, builds a
 * Spring container from AppConfig and takes the rules-processing and logging beans from it; at
 * stop it closes that container. The two transaction handlers read the rules URL, token and
 * readiness flag from the deployer context data on every call and pass them, with the request, to
 * the rules-processing bean. The handlers use beans fetched during start, so start must run before
 * any transaction is handled. A configuration swap replaces the context data as a whole, so new
 * values apply from the next transaction on.
 */
package com.ixravio.ibus.cfc.eligibilityrules;

import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.connection.request.HandleClient;
import com.ixravio.careaware.ibus.connection.request.HandleTransaction;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.core.annotation.DataGroup;
import com.ixravio.careaware.ibus.core.bind.annotation.InjectValue;
import com.ixravio.careaware.ibus.service.IBusService;
import com.ixravio.careaware.ibus.service.annotation.AutoSwapConfiguration;
import com.ixravio.careaware.ibus.service.annotation.Start;
import com.ixravio.careaware.ibus.service.annotation.Stop;
import com.ixravio.ibus.cfc.eligibility.client.EligibilityRulesClient;
import com.ixravio.ibus.cfc.eligibility.client.transaction.GetEligibilityRulesReadinessCheckTransaction;
import com.ixravio.ibus.cfc.eligibility.client.transaction.GetRuleResponseTransaction;
import com.ixravio.ibus.cfc.eligibility.model.EligibilityReadinessCheck;
import com.ixravio.ibus.cfc.eligibility.model.Identifier;
import com.ixravio.ibus.cfc.eligibility.model.rules.RuleRequest;
import com.ixravio.ibus.cfc.eligibility.model.rules.RuleResponse;
import com.ixravio.ibus.cfc.eligibilityrules.context.config.AppConfig;
import com.ixravio.ibus.cfc.eligibilityrules.context.config.DeployerConfig;
import com.ixravio.ibus.cfc.eligibilityrules.context.config.parent.ParentContextSupplier;
import com.ixravio.ibus.cfc.eligibilityrules.logger.EligibilityRulesLogger;
import com.ixravio.ibus.cfc.eligibilityrules.logger.EligibilityRulesLogger.LogLevel;
import com.ixravio.ibus.cfc.eligibilityrules.persistence.util.DataBaseSchemaMaintenanceUtil;
import com.ixravio.ibus.cfc.eligibilityrules.service.RulesProcessService;
import com.ixravio.icommand.ContextData;

import java.util.Optional;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.Environment;
import org.springframework.core.env.PropertiesPropertySource;

@HandleClient(EligibilityRulesClient.class)
@DataGroup.Bind(value = "CfcEligibilityRulesService")
public class CfcEligibilityRulesService extends IBusService {

    private static final Logger log = LoggerFactory.getLogger(CfcEligibilityRulesService.class);

    private DataBaseSchemaMaintenanceUtil dataBaseSchemaMaintenanceUtil;

    /**
     * Created by initializeSpringContainer and reset to null by closeService, so a start after a
     * stop builds a new container instead of reusing the closed one.
     */
    private AnnotationConfigApplicationContext configAppContext;

    /**
     * Both handlers read this on each call, and autoSwapConfiguration replaces it, so the URL and
     * token in use can change between transactions without a restart.
     */
    private ContextData contextData;

    /**
     * Set only after the container refreshes; both this field and the logger below stay null until
     * startService has run.
     */
    private RulesProcessService ruleProcessService;

    private EligibilityRulesLogger eligibilityRulesLogger;

    /**
     * Instantiates a new Cfc Eligibility service.
     *
     * @param contextData - abstract representation of configuration data from the deployer.
     */
    @InjectValue
    public CfcEligibilityRulesService(final DataBaseSchemaMaintenanceUtil dataBaseSchemaMaintenanceUtil,
            ContextData contextData) {
        this.dataBaseSchemaMaintenanceUtil = dataBaseSchemaMaintenanceUtil;
        this.contextData = contextData;
        log.debug("Configured Data: {}", contextData);
    }

    @Start
    public void startService() throws IBusConnectionException {
        initializeSpringContainer();
        log.info("Service started successfully.");
    }

    @Stop
    public void closeService() throws IBusConnectionException {
        log.warn("Service stopped.");
        // The null check lets stop run even when start never built a container, and clearing the
        // field makes the next start create a fresh one.
        if (configAppContext != null) {
            configAppContext.close();
            configAppContext = null;
        }
    }

    /**
     * Initializes the spring container
     */
    private void initializeSpringContainer() {
        try {
            // Schema maintenance runs before any bean is created; if it fails, the error is only
            // logged and startup carries on with the existing schema.
            dataBaseSchemaMaintenanceUtil.doSchemaMaintenance();
        } catch (Exception e) {
            log.error("Unable to perform Liquibase maintenance", e);
        }

        if (configAppContext == null) {
            configAppContext = new AnnotationConfigApplicationContext();
        }

        configAppContext.register(AppConfig.class);
        log.info("Context registered using AppConfig.class.");

        // When a parent container exists, its environment supplies the properties that AppConfig's
        // beans are resolved against.
        ApplicationContext parentAppContext = ParentContextSupplier.getApplicationContext();

        // This sets the default time zone for the whole JVM, not just this service, and it does so
        // before refresh creates any bean.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));

        if (parentAppContext != null) {
            Environment environment = parentAppContext.getEnvironment();
            configAppContext.setEnvironment((ConfigurableEnvironment) environment);
            log.debug(
                    "**** Setup ConfigurableEnvironment from parent SpringBoot ApplicationContext into new spring container ****");
        } else {
            // Without a parent, the JVM system properties are added ahead of the property sources
            // already in the new container's environment.
            PropertiesPropertySource propSource = new PropertiesPropertySource("ServiceContextData", System.getProperties());
            configAppContext.getEnvironment().getPropertySources().addFirst(propSource);
            log.error("Failed to get parent springBoot application context");
            log.error("Setting up parent system properties into new spring container");
        }

        // Refresh builds the beans from the registered config and the chosen environment, so it
        // must come after both steps; getBean called before it would fail.
        configAppContext.refresh();

        ruleProcessService = configAppContext.getBean(RulesProcessService.class);

        eligibilityRulesLogger = configAppContext.getBean(EligibilityRulesLogger.class);
    }

    @AutoSwapConfiguration
    public void autoSwapConfiguration(ContextData contextData) throws Exception {
        this.contextData = contextData;
    }

    @HandleTransaction(GetRuleResponseTransaction.class)
    public GetRuleResponseTransaction.Reply getRuleResponse(RuleRequest ruleRequest) {
        // Picks the first non-null identifier whose type code matches regardless of case. It is
        // used only for the log line, so when nothing matches, the "received" log is skipped.
        Optional<Identifier> receivedIdentifier = ruleRequest.getIdentifiers().stream()
                .filter((id) -> id != null && id.getTypeCode().equalsIgnoreCase("cern_cfcl")).findFirst();

        if (receivedIdentifier.isPresent()) {
            eligibilityRulesLogger.log(log, LogLevel.INFO, "Received Rule Request", receivedIdentifier.get());
        }

        GetRuleResponseTransaction.Reply reply = new GetRuleResponseTransaction.Reply();

        // A missing URL becomes an empty string and a present one is trimmed, so "  u  " becomes
        // "u". The token below gets no trimming.
        String rulesURL = contextData.get(DeployerConfig.RULES_URL) == null ? ""
                : contextData.get(DeployerConfig.RULES_URL).trim();

        String token = contextData.get(DeployerConfig.RULES_TOKEN) == null ? ""
                : contextData.get(DeployerConfig.RULES_TOKEN);

        // A blank URL or token is only logged as an error; the request still goes to
        // processRequest with the empty value.
        if (IBusUtils.isEmpty(rulesURL)) {
            eligibilityRulesLogger.log(log, LogLevel.ERROR, "Rules Engine URL is blank or not configured");
        }

        if (IBusUtils.isEmpty(token)) {
            eligibilityRulesLogger.log(log, LogLevel.ERROR, "Authentication token is blank or not configured");
        }

        RuleResponse ruleResponse = ruleProcessService.processRequest(ruleRequest, rulesURL, token);

        // This logs the first identifier of the response, which need not be the one matched on the
        // request.
        eligibilityRulesLogger.log(log, LogLevel.INFO, "Returning Rule Response", ruleResponse.getIdentifiers().get(0));

        reply.ruleResponse = ruleResponse;
        return reply;
    }

    @HandleTransaction(GetEligibilityRulesReadinessCheckTransaction.class)
    public GetEligibilityRulesReadinessCheckTransaction.Reply getEligibilityRulesReadinessCheckTransaction(
            EligibilityReadinessCheck eligibilityReadinessCheck) {

        eligibilityRulesLogger.log(log, LogLevel.INFO, "Received Eligibility Rules Readiness Check");

        GetEligibilityRulesReadinessCheckTransaction.Reply reply = new GetEligibilityRulesReadinessCheckTransaction.Reply();

        // The readiness check reads the same URL key as rule requests and trims it the same way.
        String path = contextData.get(DeployerConfig.RULES_URL) == null ? ""
                : contextData.get(DeployerConfig.RULES_URL).trim();

        // The flag is a Boolean or, from the registry's data group, the text "true". An absent or
        // null flag counts as false.
        boolean isRulesEngineReadinessCheck = Boolean.parseBoolean(
                String.valueOf((Object) contextData.get(DeployerConfig.RULES_ENGINE_READINESS_CHECK)));

        // A blank path is logged, but the check still runs with it.
        if (IBusUtils.isEmpty(path)) {
            eligibilityRulesLogger.log(log, LogLevel.ERROR,
                    "Rules Engine URL for readiness check is blank or not configured");
        }

        reply.eligibilityReadinessCheck = ruleProcessService.processEligibilityRulesReadinessCheck(
                eligibilityReadinessCheck, path, isRulesEngineReadinessCheck);

        eligibilityRulesLogger.log(log, LogLevel.INFO, "Returning Eligibility Rules Readiness Check");

        return reply;
    }
}
