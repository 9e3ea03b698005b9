/*
 * Boots the whole container application on a random port and drives it over HTTP with
 * TestRestTemplate. It checks the container start log, the actuator endpoints, the /meta health,
 * diagnostic and version pages, correlation ids, access logging, metrics, the pooled HTTP client
 * from ObjectLoader and a live tenant refresh. The tests run in @Order order and share one started
 * container: the first @BeforeEach starts it and keeps the captured log in a static field. The
 * last test changes tenants and a datasource through the environment, and @DirtiesContext discards
 * the context afterwards.
 */
package com.ixravio.careaware.container;

import static org.assertj.core.api.Assertions.assertThat;

import com.ixravio.careaware.ibus.container.MultiTenantIBusContainer;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.context.ApplicationContext;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.MapPropertySource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.test.annotation.DirtiesContext;

/**
 * The jobs of the container program, started with its shipped settings (application.yml and the
 * "tenants" profile) against the RabbitMQ broker on this machine (see .ci/services).
 */
@SpringBootTest(classes = ContainerApplication.class, webEnvironment = WebEnvironment.RANDOM_PORT)
@ExtendWith(OutputCaptureExtension.class)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@DirtiesContext
class ContainerApplicationTest {
    /**
     * Header under which the application takes and returns a request's correlation id.
     */
    private static final String CORRELATION_ID = "Ixravio-Correlation-Id";

    static {
        // as the README's start command: the sample tenants' exchanges are declared when their connections open
        System.setProperty("ibus.connection.rabbitmq.declareTenantExchanges", "true");
    }
    /**
     * Static so it outlives the per-test instances; null means the container has not been started
     * yet.
     */
    private static String startLog;

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private MultiTenantIBusContainer container;

    @Autowired
    private ObjectLoader objectLoader;

    @Autowired
    private ConfigurableEnvironment environment;

    @Autowired
    private ApplicationContext context;

    @LocalServerPort
    private int port;

    /**
     * Parses response bodies for the JSON assertions.
     */
    private final ObjectMapper mapper = new ObjectMapper();

    /** Starts the container once, as ContainerApplication.main does after the context is up. */
    @BeforeEach
    void startContainer(CapturedOutput output) {
        // Only the first test to run starts the container; it then polls the captured output for
        // the line that marks the tenant containers as processed, so startLog holds the whole
        // start sequence.
        if (startLog == null) {
            container.start();
            waitFor(() -> output.getOut().contains("tenant containers processed"));
            startLog = output.getOut();
        }
    }

    @AfterAll
    static void clearTenantContext() {
        // the container sets the system key on the thread that makes it
        TenantContext.Advanced.setKey(null);
    }

    @Test
    @Order(1)
    void startsOneContainerPerTenantOfTheAssignedGroupAndReportsTheirStatus() throws Exception {
        // Both tenants of the assigned group, TENANT_A and TENANT_B, must have started the
        // eligibility scenario's service.
        assertThat(startLog).contains("Starting containers of scenarioName=eligibility, containerName=eligibility-1",
                "Started service CfcEligibilityRulesService of scenario eligibility for tenant TENANT_A",
                "Started service CfcEligibilityRulesService of scenario eligibility for tenant TENANT_B");

        JsonNode status = json(get("/actuator/containerstatus", MediaType.APPLICATION_JSON, HttpStatus.OK));
        assertThat(status.get("started").asBoolean()).isTrue();
        // Two tenants in total, none still starting and both started successfully; the refresh
        // test expects the total to stay at two after adding one tenant and disabling another.
        assertThat(status.at("/summary/total").asInt()).isEqualTo(2);
        assertThat(status.at("/summary/starting").asInt()).isZero();
        assertThat(status.at("/summary/startedSuccessfully").asInt()).isEqualTo(2);
    }

    @Test
    @Order(2)
    void servesThreadDumpAndDependencyTree() {
        ResponseEntity<String> tdump = get("/actuator/tdump", MediaType.TEXT_PLAIN, HttpStatus.OK);
        // The dump must list the main thread by its quoted name.
        assertThat(tdump.getBody()).startsWith("Thread dump of").contains("\"main\"");

        ResponseEntity<String> tree = get("/actuator/dependencytree", MediaType.TEXT_PLAIN, HttpStatus.OK);
        assertThat(tree.getHeaders().getContentType().isCompatibleWith(MediaType.TEXT_PLAIN)).isTrue();
        assertThat(tree.getBody()).isNotBlank();
    }

    @Test
    @Order(3)
    void servesTheHealthPagesAsHtmlAndJson() throws Exception {
        // The availability page answers HTML and refuses JSON with 406.
        assertThat(get("/meta/availability", MediaType.TEXT_HTML, HttpStatus.OK).getBody()).contains("Passed");
        get("/meta/availability", MediaType.APPLICATION_JSON, HttpStatus.NOT_ACCEPTABLE);

        // the connection check looks at the connection that the hosted services opened
        assertThat(get("/meta/health", MediaType.TEXT_HTML, HttpStatus.OK).getBody())
                .contains("Primary Health Check", "iBus Connection", "Service", "TenantGroup");
        // In JSON each check appears as an object with an id; findValuesAsText collects the ids
        // from anywhere in the tree.
        assertThat(json(get("/meta/health", MediaType.APPLICATION_JSON, HttpStatus.OK)).findValuesAsText("id"))
                .contains("ibusconnection", "service", "tenantgroup");
        assertThat(get("/meta/health/diagnostic", MediaType.TEXT_HTML, HttpStatus.OK).getBody()).contains("Diagnostic Health");
        JsonNode diagnostic = json(get("/meta/health/diagnostic", MediaType.APPLICATION_JSON, HttpStatus.OK));
        assertThat(diagnostic.at("/build/artifactName").asText()).isEqualTo("careaware-container");

        // The dependency index links each check by its path, and the JSON form gives the same
        // paths under "self".
        assertThat(get("/meta/health/diagnostic/dependencies", MediaType.TEXT_HTML, HttpStatus.OK).getBody())
                .contains("href=\"/meta/health/diagnostic/dependencies/tenantgroup\"");
        assertThat(json(get("/meta/health/diagnostic/dependencies", MediaType.APPLICATION_JSON, HttpStatus.OK))
                .findValuesAsText("self")).contains("/meta/health/diagnostic/dependencies/service");
        assertThat(get("/meta/health/diagnostic/dependencies/tenantgroup", MediaType.TEXT_HTML, HttpStatus.OK).getBody())
                .contains("TenantGroup", "Passed");
        // The service dependency is found by its id, while an unknown name gets 404 for HTML and
        // JSON alike.
        assertThat(json(get("/meta/health/diagnostic/dependencies/service", MediaType.APPLICATION_JSON, HttpStatus.OK))
                .get("id").asText()).isEqualTo("service");
        get("/meta/health/diagnostic/dependencies/unknown", MediaType.TEXT_HTML, HttpStatus.NOT_FOUND);
        get("/meta/health/diagnostic/dependencies/unknown", MediaType.APPLICATION_JSON, HttpStatus.NOT_FOUND);

        assertThat(get("/meta/version", MediaType.TEXT_HTML, HttpStatus.OK).getBody()).contains("careaware-container");
        assertThat(json(get("/meta/version", MediaType.APPLICATION_JSON, HttpStatus.OK)).get("artifactName").asText())
                .isEqualTo("careaware-container");

        // A request carrying an X-Forwarded-For header gets 403 from /meta/health.
        HttpHeaders proxied = new HttpHeaders();
        proxied.set("X-Forwarded-For", "10.0.0.1");
        ResponseEntity<String> refused = rest.exchange("/meta/health", HttpMethod.GET, new HttpEntity<>(proxied), String.class);
        assertThat(refused.getStatusCode()).isEqualTo(HttpStatus.FORBIDDEN);
        assertThat(refused.getBody()).contains("Forbidden");
    }

    @Test
    @Order(4)
    void answersWithTheCorrelationIdItWasGivenOrANewOne() {
        // A correlation id sent with the request is echoed back unchanged.
        HttpHeaders given = new HttpHeaders();
        given.set(CORRELATION_ID, "cid-42");
        assertThat(rest.exchange("/actuator/containerstatus", HttpMethod.GET, new HttpEntity<>(given), String.class)
                .getHeaders().getFirst(CORRELATION_ID)).isEqualTo("cid-42");

        // Without one, each response gets a newly made id, so two calls give two different values.
        String first = rest.getForEntity("/actuator/containerstatus", String.class).getHeaders().getFirst(CORRELATION_ID);
        String second = rest.getForEntity("/actuator/containerstatus", String.class).getHeaders().getFirst(CORRELATION_ID);
        assertThat(first).isNotBlank().isNotEqualTo(second);

        // paths under /meta are excluded
        assertThat(rest.getForEntity("/meta/availability", String.class).getHeaders().containsKey(CORRELATION_ID)).isFalse();
    }

    @Test
    @Order(5)
    void writesAnAccessLogLinePerRequestButNotForIgnoredPaths(CapturedOutput output) {
        get("/meta/availability", MediaType.TEXT_HTML, HttpStatus.OK);
        get("/actuator/containerstatus", MediaType.APPLICATION_JSON, HttpStatus.OK);

        // The log is polled until the containerstatus request shows up with status 200, and is
        // then checked for any line of the /meta/availability request made before it.
        waitFor(() -> output.getOut().contains("\"GET /actuator/containerstatus HTTP/1.1\" 200"));
        assertThat(output.getOut()).doesNotContain("GET /meta/availability");
        // the management context's skip filter of ActuatorConfiguration
        assertThat(context.containsBean("accessLogGetActuatorFilter")).isTrue();
    }

    @Test
    @Order(6)
    void exposesTheBoundMetrics() throws Exception {
        // Each metric name is matched with its quotes in the serialized array, so it cannot match
        // as part of a longer name.
        JsonNode names = json(get("/actuator/metrics", MediaType.APPLICATION_JSON, HttpStatus.OK)).get("names");
        assertThat(names.toString()).contains("\"process.memory.rss\"", "\"process.threads\"", "\"cgroup.memory.limit\"",
                "\"rmq.published\"");
    }

    @Test
    @Order(7)
    void objectLoaderGivesPooledHttpClients() throws Exception {
        // The client comes from the object loader, not from Spring, and must reach the running
        // server on its random port.
        HttpClient client = objectLoader.get(HttpClient.class);

        assertThat(client).isInstanceOf(CloseableHttpClient.class);
        HttpResponse response = client.execute(new HttpGet("http://localhost:" + port + "/meta/availability"));
        assertThat(response.getStatusLine().getStatusCode()).isEqualTo(200);
    }

    @Test
    @Order(8)
    void refreshStartsAddedTenantsStopsRemovedOnesAndSwapsAChangedServiceConfiguration(CapturedOutput output)
            throws Exception {
        // Keys under ibus.tenants add TENANT_C to group "sample" on the "eligibility" datasource
        // and disable TENANT_B.
        Map<String, Object> change = new HashMap<>();
        change.put("ibus.tenants.tenant-c.key", "tenant-c");
        change.put("ibus.tenants.tenant-c.name", "TENANT_C");
        change.put("ibus.tenants.tenant-c.tenant-group", "sample");
        change.put("ibus.tenants.tenant-c.datasource-name", "eligibility");
        change.put("ibus.tenants.tenant-b.disabled", "true");
        // TENANT_A's service configuration (its datasource's settings) changes
        change.put("ibus.datasources.eligibility.maximum-pool-size", "5");
        // addFirst gives these values precedence over the shipped settings until the finally block
        // removes the source.
        environment.getPropertySources().addFirst(new MapPropertySource("tenantChange", change));
        try {
            // POST to /actuator/refresh makes the application reread the changed environment.
            assertThat(rest.postForEntity("/actuator/refresh", null, String.class).getStatusCode()).isEqualTo(HttpStatus.OK);

            // The removal of TENANT_B and the start of TENANT_C are polled for, and the swap for
            // TENANT_A is checked once both have appeared.
            waitFor(() -> output.getOut().contains("Removing container for tenant=TENANT_B")
                    && output.getOut().contains("Started service CfcEligibilityRulesService of scenario eligibility for tenant TENANT_C"));
            assertThat(output.getOut()).contains("Swapped the configuration of service CfcEligibilityRulesService for tenant TENANT_A");
            JsonNode status = json(get("/actuator/containerstatus", MediaType.APPLICATION_JSON, HttpStatus.OK));
            // One tenant added and one removed leaves the total at two.
            assertThat(status.at("/summary/total").asInt()).isEqualTo(2);
        } finally {
            // Takes the added values out of the environment; no second refresh is posted.
            environment.getPropertySources().remove("tenantChange");
        }
    }

    /**
     * Sends a GET with one Accept type; if the status differs, the failure message shows the path,
     * the type and the body.
     */
    private ResponseEntity<String> get(String path, MediaType accept, HttpStatus expected) {
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(accept));
        ResponseEntity<String> response = rest.exchange(path, HttpMethod.GET, new HttpEntity<>(headers), String.class);
        assertThat(response.getStatusCode()).as("%s as %s: %s", path, accept, response.getBody()).isEqualTo(expected);
        return response;
    }

    private JsonNode json(ResponseEntity<String> response) throws Exception {
        return mapper.readTree(response.getBody());
    }

    private static void waitFor(BooleanSupplier condition) {
        // Polls every 50 ms for at most 20 seconds and fails the test once the deadline passes; on
        // interrupt it restores the thread's flag and returns without the condition having held.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertThat(System.currentTimeMillis()).as("waited 20 s").isLessThan(end);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
