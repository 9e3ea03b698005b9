/*
 * Starts the eligibility rules service inside an IBus container for one tenant, with a MariaDB
 * schema and an HTTPS rules engine behind it, and drives it over the broker with its client's
 * transactions. Setup runs in a fixed order: engine, JVM-wide trust of its key, an emptied schema,
 * the tenant cache, the Spring parent context, the broker connection and then the container. The
 * hosted service instance and its configuration are pulled out by reflection, so that tests can
 * swap settings live and restore them afterwards. Each request goes through invoke, which sets the
 * tenant key around the call; results are checked against rows read back from the tenant schema.
 * All tests share one container and schema, so each uses its own application id to keep log rows
 * and duplicate checks apart.
 */
package com.ixravio.ibus.cfc.eligibilityrules;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import com.ixravio.careaware.cloud.config.DatasourceProperties;
import com.ixravio.careaware.cloud.config.IBusDatasourceRegistry;
import com.ixravio.careaware.cloud.config.tenant.SpringTenantConfig;
import com.ixravio.careaware.cloud.config.tenant.SpringTenantConfigCache;
import com.ixravio.careaware.cloud.config.tenant.TenantConfigurationProperties;
import com.ixravio.careaware.ibus.connection.ConnectionConfig;
import com.ixravio.careaware.ibus.connection.IBusConnection;
import com.ixravio.careaware.ibus.connection.rabbit.RabbitIBusConnection;
import com.ixravio.careaware.ibus.connection.reply.IBusReply;
import com.ixravio.careaware.ibus.connection.request.IBusRequestFactory;
import com.ixravio.careaware.ibus.container.IBusContainer;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;
import com.ixravio.ibus.cfc.eligibility.client.EligibilityRulesClient;
import com.ixravio.ibus.cfc.eligibility.client.transaction.GetEligibilityRulesReadinessCheckTransaction;
import com.ixravio.ibus.cfc.eligibility.client.transaction.GetRuleResponseTransaction;
import com.ixravio.ibus.cfc.eligibility.model.EligibilityReadinessCheck;
import com.ixravio.ibus.cfc.eligibility.model.Identifier;
import com.ixravio.ibus.cfc.eligibility.model.Originator;
import com.ixravio.ibus.cfc.eligibility.model.Version;
import com.ixravio.ibus.cfc.eligibility.model.response.EligibilityResponseMessage;
import com.ixravio.ibus.cfc.eligibility.model.response.ResponseCoverage;
import com.ixravio.ibus.cfc.eligibility.model.response.ResponsePatient;
import com.ixravio.ibus.cfc.eligibility.model.response.ResponsePeriod;
import com.ixravio.ibus.cfc.eligibility.model.response.ResponseSubscriber;
import com.ixravio.ibus.cfc.eligibility.model.response.RuleResult;
import com.ixravio.ibus.cfc.eligibility.model.rules.RuleRequest;
import com.ixravio.ibus.cfc.eligibility.model.rules.RuleResponse;
import com.ixravio.ibus.cfc.eligibilityrules.context.config.DeployerConfig;
import com.ixravio.ibus.cfc.eligibilityrules.context.config.ParentContextConfig;
import com.ixravio.ibus.tenant.api.TenantConfigCache;
import com.ixravio.icommand.ContextData;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import stubs.rulesengine.RulesEngineStandIn;

/**
 * The eligibility rules service as the container hosts it for a tenant (IBusContainer, scenario
 * "eligibility" of the registry), asked over RabbitMQ by the transactions of its client, on MariaDB
 * and the rules engine stand-in at the registry's localhost:8443. Needs the broker user and the
 * database user of .ci/services: esmadmin/esmadmin, and elig/elig with all rights on the schemas
 * tenant_%.
 */
class CfcEligibilityRulesServiceTest {

    /**
     * This URL names no schema, so setup can drop the tenant schema through it; queryRow appends
     * SCHEMA to read the service's tables.
     */
    private static final String JDBC_URL = "jdbc:mysql://localhost:3306/";
    /**
     * The tables read by queryRow live here, and the duplicate check and row counts depend on it
     * being emptied at start.
     */
    private static final String SCHEMA = "tenant_elig";
    /**
     * Used both as the key of the tenant configuration and as the TenantContext key that is set
     * around every bus call and service restart.
     */
    private static final String TENANT_KEY = "tenant-elig";

    private static RulesEngineStandIn rulesEngine;
    private static AnnotationConfigApplicationContext containerContext;
    private static SpringTenantConfigCache tenantConfigCache;
    private static IBusContainer container;
    private static IBusConnection connection;
    private static CfcEligibilityRulesService service;
    /**
     * The configuration the service started with; tests that swap in a changed copy put this back
     * in finally, so later tests see the original settings.
     */
    private static ContextData serviceConfig;
    /**
     * Saved because replacing the default HTTPS socket factory affects the whole JVM;
     * stopContainer restores it.
     */
    private static SSLSocketFactory previousSocketFactory;

    @BeforeAll
    static void startContainer() throws Exception {
        // trust reads this file right after the engine is built, so the key store must exist once
        // the constructor returns.
        File keyStore = new File("target/rulesengine.p12");
        rulesEngine = new RulesEngineStandIn(8443, RulesEngineStandIn.DEFAULT_TOKEN, keyStore);
        trust(keyStore);
        try (Connection connection = DriverManager.getConnection(JDBC_URL, "elig", "elig");
                Statement statement = connection.createStatement()) {
            // Without this drop, rows from an earlier run would remain, and the second request
            // with id 2002 would not be the first duplicate, nor would its log count be 1.
            statement.executeUpdate("DROP SCHEMA IF EXISTS " + SCHEMA);
        }

        // The tenant and its database as the container's Spring configuration gives them.
        DatasourceProperties datasource = new DatasourceProperties();
        datasource.setJdbcUrl(JDBC_URL);
        datasource.setUsername("elig");
        datasource.setPassword("elig");
        datasource.setMaximumPoolSize(2);
        datasource.setMinimumIdle(0);
        IBusDatasourceRegistry datasources = new IBusDatasourceRegistry();
        // The name eligdb is the link between this registry entry and the tenant's
        // setDatasourceName below.
        datasources.setDatasources(Collections.singletonMap("eligdb", datasource));
        SpringTenantConfig tenant = new SpringTenantConfig();
        tenant.setKey(TENANT_KEY);
        tenant.setName("TENANT_ELIG");
        tenant.setDatasourceName("eligdb");
        TenantConfigurationProperties tenants = new TenantConfigurationProperties();
        tenants.setTenants(new LinkedHashMap<>(Collections.singletonMap(TENANT_KEY, tenant)));
        tenantConfigCache = new SpringTenantConfigCache(tenants, false, false, null, datasources);
        tenantConfigCache.includeDatabaseConfig(true).start();

        containerContext = new AnnotationConfigApplicationContext();
        // The parent context is given this instance instead of building its own, so the container
        // and the test share one tenant cache.
        containerContext.registerBean(TenantConfigCache.class, () -> tenantConfigCache);
        containerContext.register(ParentContextConfig.class);
        containerContext.refresh();

        // The loader below builds its connection from the "local" cluster configuration, so the
        // endpoint has to be set before loader.get runs.
        ConnectionConfig local = ConnectionConfig.get("local");
        local.endpoint().setUrl("amqp://localhost:5672");
        local.endpoint().setUsername("esmadmin");
        local.endpoint().setPassword("esmadmin");
        ObjectLoader loader = ObjectLoader.init("local+eligibility").newChild();
        // The tenant cache is bound on a child of the scenario's loader, and the connection and
        // the container are then resolved from that child.
        loader.bind(TenantConfigCache.class, tenantConfigCache);
        connection = loader.get(IBusConnection.class);
        // setKey returns the key that was set before; restoring it in finally keeps the tenant
        // from staying on this thread after setup.
        String previous = TenantContext.Advanced.setKey(TENANT_KEY);
        try {
            ((RabbitIBusConnection) connection).createTenantExchange();
            container = IBusContainer.newContainer(loader, "eligibility", "test", 1, true);
        } finally {
            TenantContext.Advanced.setKey(previous);
        }
        // Takes the first hosted instance; the cast fails if the scenario hosts a different
        // service first.
        service = (CfcEligibilityRulesService) hostedServices(container).get(0);
        serviceConfig = (ContextData) field(service, "contextData");
    }

    @AfterAll
    static void stopContainer() {
        // Each resource is null-checked because setup can fail part way. They are released in
        // reverse order of use, and the default socket factory is restored last.
        if (container != null) {
            container.destroy();
        }
        if (connection != null) {
            connection.disconnect();
        }
        if (containerContext != null) {
            containerContext.close();
        }
        if (tenantConfigCache != null) {
            tenantConfigCache.stop();
        }
        if (rulesEngine != null) {
            rulesEngine.stop();
        }
        if (previousSocketFactory != null) {
            HttpsURLConnection.setDefaultSSLSocketFactory(previousSocketFactory);
        }
    }

    @Test
    void ruleRequestForTwoMembersGetsTheEngineResultsAndIsLogged() throws Exception {
        // The application id goes into the request identifier, and the log tables record it as a
        // number, hence 1001L in the queries below.
        RuleResponse response = ruleResponse(twoMemberRequest("1001"));

        assertThat(response.getIdentifiers()).extracting(Identifier::getValue).containsExactly("1001");
        // The origination date is 2024-05-01. The patient's coverage runs through 2024 and is
        // ELIGIBLE, while the subscriber's ended with 2023 and is NOT_ELIGIBLE.
        assertThat(response.getRuleResults())
                .extracting(RuleResult::getSource, RuleResult::getRuleAbbreviation, RuleResult::getLabelAbbreviation)
                .containsExactly(
                        tuple("PATIENT", "COVERAGE_ACTIVE", "ELIGIBLE"),
                        tuple("PATIENT", "MEMBER_AGE", "MINOR"),
                        tuple("SUBSCRIBER", "COVERAGE_ACTIVE", "NOT_ELIGIBLE"),
                        tuple("SUBSCRIBER", "MEMBER_AGE", "ADULT"));
        // Index 1 is the patient's MEMBER_AGE result: born 2010-03-15, the patient has had the
        // March birthday by 2024-05-01, so 2024 - 2010 = 14.
        assertThat(response.getRuleResults().get(1).getRuleData())
                .anySatisfy(data -> assertThat(data.getName() + "=" + data.getValue()).isEqualTo("age=14"));
        // The subscriber was born 19800704, and by 2024-05-01 the July birthday has not come, so
        // 2024 - 1980 - 1 = 43.
        assertThat(response.getRuleResults().get(3).getMessage()).isEqualTo("Subscriber John Doe is 43 years old on 2024-05-01");

        // The integration log holds the JSON exchanged with the client, keyed by service provider
        // and application id.
        List<String> intg = queryRow("SELECT rqst_payload_text, resp_payload_text FROM rules_intg_rqst_resp_log"
                + " WHERE scv_prov_mne = ? AND appl_trans_id = ?", "cfc_elig", 1001L);
        assertThat(intg.get(0)).contains("\"firstName\":\"Ann\"");
        assertThat(intg.get(1)).contains("MEMBER_AGE").contains("Ann Doe");
        // The rules log holds the engine provider and the XML sent to and received from the engine
        // for the same request.
        List<String> rules = queryRow("SELECT rules_prov_mne, rqst_payload_text, resp_payload_text FROM rules_rqst_resp_log"
                + " WHERE scv_prov_mne = ? AND appl_trans_id = ?", "cfc_elig", 1001L);
        assertThat(rules.get(0)).isEqualTo("BRE");
        assertThat(rules.get(1)).contains("<RuleRequest>").contains("<birthDate>2010-03-15</birthDate>");
        assertThat(rules.get(2)).contains("<EligibilityEventResults>").contains("<labelAbbreviation>MINOR</labelAbbreviation>");
    }

    @Test
    void wrongApplicationIdAndDuplicateRequestGetTheErrorTextsOfTheCodeTable() throws Exception {
        // "12a" is not numeric, so the answer is one Error result carrying the code table text of
        // 4, with an empty identifier value.
        RuleResponse noId = ruleResponse(twoMemberRequest("12a"));
        assertThat(noId.getRuleResults()).singleElement().satisfies(result -> {
            assertThat(result.getLabelAbbreviation()).isEqualTo("Error");
            assertThat(result.getMessage()).isEqualTo(codeText(4));
        });
        assertThat(noId.getIdentifiers()).extracting(Identifier::getValue).containsExactly("");

        // The first 2002 request is accepted. The second gets the text of code 5, and the count of
        // 1 shows that only the first was logged in the rules log.
        ruleResponse(twoMemberRequest("2002"));
        RuleResponse duplicate = ruleResponse(twoMemberRequest("2002"));
        assertThat(duplicate.getRuleResults()).singleElement().satisfies(result ->
                assertThat(result.getMessage()).isEqualTo(codeText(5)).isNotBlank());
        assertThat(duplicate.getIdentifiers()).extracting(Identifier::getValue).containsExactly("2002");
        assertThat(queryCount("SELECT COUNT(*) FROM rules_rqst_resp_log WHERE appl_trans_id = ?", 2002L)).isEqualTo(1);
    }

    @Test
    void refusedTokenGetsTheUnauthorizedTextAndLogsTheErrorResponse() throws Exception {
        // A copy of the start configuration with a token the engine refuses; autoSwapConfiguration
        // applies it to the running service, and finally swaps the original back.
        ContextData wrongToken = new ContextData(serviceConfig).put(DeployerConfig.RULES_TOKEN, "not-the-token");
        service.autoSwapConfiguration(wrongToken);
        try {
            RuleResponse response = ruleResponse(twoMemberRequest("3003"));
            assertThat(response.getRuleResults()).singleElement().satisfies(result ->
                    assertThat(result.getMessage()).isEqualTo(codeText(6)));
            List<String> rules = queryRow("SELECT resp_payload_text FROM rules_rqst_resp_log WHERE appl_trans_id = ?", 3003L);
            // The refused call still writes a rules-log row, whose response carries the code 6
            // text.
            assertThat(rules.get(0)).contains("<EligibilityEventResults>").contains(codeText(6));
        } finally {
            service.autoSwapConfiguration(serviceConfig);
        }
    }

    @Test
    void serviceStoppedAndStartedAgainAnswersRuleRequests() throws Exception {
        // Closing and starting run under the tenant key, as they would inside the container.
        String previous = TenantContext.Advanced.setKey(TENANT_KEY);
        try {
            service.closeService();
            service.startService();
        } finally {
            TenantContext.Advanced.setKey(previous);
        }

        // Four results means the restarted service reached the engine again with the full request.
        assertThat(ruleResponse(twoMemberRequest("4004")).getRuleResults()).hasSize(4);
    }

    @Test
    void readinessCheckReportsVersionEngineAndDatabase() throws Exception {
        EligibilityReadinessCheck check = readiness();

        assertThat(check.getContactName()).isEqualTo("tester");
        // The database row reports no version value but is ready; the engine's row carries the
        // build number reported by RulesEngineStandIn.
        assertThat(check.getVersions()).extracting(Version::getName, Version::getValue, Version::getReady).containsExactly(
                tuple("CFC_ELIG_RULES_SERVICE", "1.0.0-SNAPSHOT", true),
                tuple("CFC_ELIG_RULES_DATABASE", null, true),
                tuple("RULES_ENGINE", RulesEngineStandIn.BUILD_NUMBER, true));
        // The readiness check stores its contact name, so a positive count shows that it wrote to
        // the database.
        assertThat(queryCount("SELECT COUNT(*) FROM elig_rules_rls_vers WHERE cntc_name = ?", "tester")).isPositive();
    }

    @Test
    void readinessCheckWithTheEngineDownStillChecksTheDatabase() throws Exception {
        // Nothing listens on port 1, so only the engine's entry turns not ready, while the service
        // and database entries stay ready.
        service.autoSwapConfiguration(new ContextData(serviceConfig).put(DeployerConfig.RULES_URL, "localhost:1"));
        try {
            assertThat(readiness().getVersions()).extracting(Version::getName, Version::getReady).containsExactly(
                    tuple("CFC_ELIG_RULES_SERVICE", true),
                    tuple("CFC_ELIG_RULES_DATABASE", true),
                    tuple("RULES_ENGINE", false));
        } finally {
            service.autoSwapConfiguration(serviceConfig);
        }
    }

    /**
     * The patient's dates use dashes and the subscriber's are compact yyyyMMdd, so one request
     * covers both formats. The origination date-time is the day on which ages and coverage are
     * judged.
     */
    private static RuleRequest twoMemberRequest(String appId) {
        ResponsePatient patient = new ResponsePatient.Builder().firstName("Ann").lastName("Doe").birthDate("2010-03-15")
                .coveragePeriods(Collections.singletonList(
                        new ResponsePeriod.Builder().beginDate("2024-01-01").endDate("2024-12-31").build()))
                .build();
        ResponseSubscriber subscriber = new ResponseSubscriber.Builder().firstName("John").lastName("Doe").birthDate("19800704")
                .coveragePeriods(Collections.singletonList(
                        new ResponsePeriod.Builder().beginDate("20230101").endDate("20231231").build()))
                .build();
        return new RuleRequest.Builder()
                .eventName("Eligibility Response")
                .identifiers(Collections.singletonList(new Identifier.Builder().typeCode("CERN_CFCL").value(appId).build()))
                .originator(new Originator.Builder().originationDateTime("2024-05-01T10:00:00Z").build())
                .eligibilityResponseMessage(new EligibilityResponseMessage.Builder().patient(patient)
                        .coverage(new ResponseCoverage.Builder().subscriber(subscriber).build()).build())
                .build();
    }

    private static RuleResponse ruleResponse(RuleRequest request) throws Exception {
        // The reply payload is the transaction's Reply type, and its field holds the service's
        // answer.
        return ((GetRuleResponseTransaction.Reply) invoke(GetRuleResponseTransaction.class, request)).ruleResponse;
    }

    private static EligibilityReadinessCheck readiness() throws Exception {
        EligibilityReadinessCheck request = new EligibilityReadinessCheck.Builder().contactName("tester").build();
        return ((GetEligibilityRulesReadinessCheckTransaction.Reply) invoke(
                GetEligibilityRulesReadinessCheckTransaction.class, request)).eligibilityReadinessCheck;
    }

    /** Sends the transaction's request to the service's client channel for the tenant; the reply's model. */
    private static Object invoke(Class<?> transaction, Object request) throws Exception {
        String previous = TenantContext.Advanced.setKey(TENANT_KEY);
        try {
            IBusReply reply = connection.invoke(
                    IBusRequestFactory.newFactory(EligibilityRulesClient.class).newBuilder(transaction, request).build());
            // A failure reply stops the test here, with the reply in the message, instead of
            // failing later in the cast.
            assertThat(reply.isFailure()).as("failure reply %s", reply).isFalse();
            return reply.deserializePayload();
        } finally {
            TenantContext.Advanced.setKey(previous);
        }
    }

    /**
     * Error texts are read from the code table rather than written into the tests, so the
     * assertions follow the table's content.
     */
    private static String codeText(long id) throws Exception {
        return queryRow("SELECT desc_text FROM cd_values WHERE obj_id = ?", id).get(0);
    }

    private static long queryCount(String sql, Object value) throws Exception {
        return Long.parseLong(queryRow(sql, value).get(0));
    }

    /**
     * Opens a new connection on the tenant schema for each query and binds the values as
     * parameters 1, 2 and so on. Only the first row is read, with every column as a string, so
     * numbers arrive as their text and SQL NULL as null; no row at all fails the test.
     */
    private static List<String> queryRow(String sql, Object... values) throws Exception {
        try (Connection connection = DriverManager.getConnection(JDBC_URL + SCHEMA, "elig", "elig");
                PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                statement.setObject(i + 1, values[i]);
            }
            try (ResultSet row = statement.executeQuery()) {
                assertThat(row.next()).as("a row of %s", sql).isTrue();
                List<String> columns = new ArrayList<>();
                for (int i = 1; i <= row.getMetaData().getColumnCount(); i++) {
                    columns.add(row.getString(i));
                }
                return columns;
            }
        }
    }

    /** Lets the HTTPS calls of the service trust the stand-in's key. */
    private static void trust(File keyStoreFile) throws Exception {
        // The store is opened with RulesEngineStandIn's password, and the trust managers built
        // from it accept only its certificates, so while the tests run, default HttpsURLConnection
        // calls trust that store alone.
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, RulesEngineStandIn.KEYSTORE_PASSWORD.toCharArray());
        }
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keyStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trustManagers.getTrustManagers(), null);
        // The previous factory is kept before the swap, so stopContainer can restore it.
        previousSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    @SuppressWarnings("unchecked")
    private static List<Object> hostedServices(IBusContainer container) throws Exception {
        List<Object> instances = new ArrayList<>();
        for (Object hosted : (List<Object>) field(container, "services")) {
            instances.add(field(hosted, "instance"));
        }
        return instances;
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass is not found and the lookup throws.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
