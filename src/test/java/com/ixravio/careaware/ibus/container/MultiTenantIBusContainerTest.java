/*
 * Starts a MultiTenantIBusContainer for a scenario and checks that every tenant of the assigned
 * group gets its own services. A config file in a temp site names the service class for each
 * scenario plus one data group value, and a mocked TenantConfigCache hands out tenants alpha and
 * beta. start() polls the container's status until both tenants have finished starting. Services
 * write to the shared EVENTS list, which the tests compare with the status counts. One test feeds
 * a REMOVE event to the first registered change listener and expects only beta's service to stop.
 */
package com.ixravio.careaware.ibus.container;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.ixravio.careaware.container.config.IBusContainerProperties;
import com.ixravio.careaware.ibus.core.ContextMap;
import com.ixravio.careaware.ibus.core.annotation.DataGroup;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.core.bind.annotation.InjectValue;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;
import com.ixravio.careaware.ibus.core.tenant.TenantRegistry;
import com.ixravio.careaware.ibus.service.IBusService;
import com.ixravio.careaware.ibus.service.ServiceConstants;
import com.ixravio.careaware.ibus.service.annotation.Start;
import com.ixravio.careaware.ibus.service.annotation.Stop;
import com.ixravio.careaware.ibus.service.annotation.inject.ContainerName;
import com.ixravio.careaware.ibus.service.annotation.inject.ScenarioName;
import com.ixravio.ibus.tenant.TenantConfig;
import com.ixravio.ibus.tenant.api.TenantConfigCache;
import com.ixravio.icommand.ContextData;
import com.ixravio.icommand.ContextKey;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mockito.ArgumentCaptor;

/**
 * The multi-tenant container of the program (ContainerApplication) on the IBus core: tenants of the assigned group
 * get a container each, hosting the services that the registry lists for the scenario.
 */
class MultiTenantIBusContainerTest {

    /**
     * Both tenants belong to this group, and the container is assigned only this group, so each of
     * them gets a container.
     */
    private static final String GROUP = "coretest-group";
    /**
     * Synchronized because services add to it while the test reads it; setUp clears it before
     * every test.
     */
    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());
    /**
     * Looked up in each service's config; the CoreTestFailing data group sets it to "beta".
     */
    private static final ContextKey<String> FAIL_FOR = ContextKey.of("failFor");

    /** Records its start and stop, with its tenant, its type and the tenant's database setting. */
    public static class RecordingService extends IBusService {

        /**
         * Receives the service's configured name, "Recorder" in the events below.
         */
        @InjectValue("serviceType")
        private String serviceType;

        /**
         * The tenant's service config, holding its DB connection string and, for FailingService,
         * the data group's failFor value.
         */
        private final ContextData config;

        public RecordingService(ContextData config) {
            this.config = config;
        }

        @Start
        public void start() {
            EVENTS.add("start " + TenantContext.getShortName() + " " + serviceType + " " + config.get(ServiceConstants.DB_CONNECTION_STRING));
            // The start fails only for the tenant whose short name equals failFor; where failFor
            // is unset, equals(null) is false and the start succeeds.
            if (TenantContext.getShortName().equals(config.get(FAIL_FOR))) {
                throw new IllegalStateException("cannot start for " + TenantContext.getShortName());
            }
        }

        @Stop
        public void stop() {
            EVENTS.add("stop " + TenantContext.getShortName() + " " + serviceType);
        }
    }

    /** Fails to start for the tenant named by its data group. */
    @DataGroup.Bind("CoreTestFailing")
    public static class FailingService extends RecordingService {

        /**
         * Differs from RecordingService only through its DataGroup binding, which makes its start
         * fail for beta.
         */
        public FailingService(ContextData config) {
            super(config);
        }
    }

    @TempDir
    Path site;

    /**
     * Built per test instance; toTenant() feeds the registry and the mock hands out the configs
     * themselves.
     */
    private final TenantConfig alpha = tenant("alpha");
    private final TenantConfig beta = tenant("beta");
    /**
     * Stands in for the tenant config source: setUp stubs getTenantConfig, and one test captures
     * the listeners registered with it.
     */
    private final TenantConfigCache cache = mock(TenantConfigCache.class);
    private ClassLoader previousLoader;
    private MultiTenantIBusContainer container;

    @BeforeEach
    void setUp() throws Exception {
        EVENTS.clear();
        // Registering both tenants lets TenantContext.getShortName resolve inside the services.
        TenantRegistry.Advanced.putTenants(alpha.toTenant(), beta.toTenant());
        when(cache.getTenantConfig("alpha")).thenReturn(alpha);
        when(cache.getTenantConfig("beta")).thenReturn(beta);
        Path properties = Files.createDirectories(site.resolve("properties"));
        // Inside the "System/IBus" block the paths are relative: scenario coreStart hosts
        // Recorder, coreFail hosts Failing, and the data group sets failFor.
        Files.writeString(properties.resolve("config.ixravio"), "System/IBus {\n"
                + " Scenarios/coreStart/Services/Recorder/Class = \"" + RecordingService.class.getName() + "\"\n"
                + " Scenarios/coreFail/Services/Failing/Class = \"" + FailingService.class.getName() + "\"\n"
                + " DataGroups/CoreTestFailing/failFor = \"beta\"\n}\n");
        previousLoader = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] {site.toUri().toURL()}, getClass().getClassLoader()));
    }

    @AfterEach
    void tearDown() {
        // Null when a test failed before start() assigned it.
        if (container != null) {
            container.stop();
        }
        Thread.currentThread().setContextClassLoader(previousLoader);
        TenantContext.Advanced.setKey(null);
    }

    @Test
    void servicesOfTheScenarioStartForEachTenantAndTheStatusCountsThem() {
        ContainerStatus status = start("coreStart");

        assertThat(status.started).isTrue();
        assertThat(status.summary.total).isEqualTo(2);
        assertThat(status.summary.startedSuccessfully).isEqualTo(2);
        // Each tenant got its own start with its own DB string; the order of the two starts is not
        // fixed.
        assertThat(EVENTS).containsExactlyInAnyOrder("start alpha Recorder jdbc:mysql://alpha", "start beta Recorder jdbc:mysql://beta");
    }

    @Test
    void aServiceWhoseStartFailsShowsAsFailed() {
        ContainerStatus status = start("coreFail");

        assertThat(status.summary.total).isEqualTo(2);
        // The start throws for beta only, so alpha counts as started and beta as failed.
        assertThat(status.summary.startedSuccessfully).isEqualTo(1);
        assertThat(status.summary.failed).isEqualTo(1);
    }

    @Test
    void removingATenantDestroysItsContainerAndRunsStop() {
        start("coreStart");
        ArgumentCaptor<TenantConfigCache.TenantConfigChangeListener> listener =
                ArgumentCaptor.forClass(TenantConfigCache.TenantConfigChangeListener.class);
        // the program's container registers first, then each tenant's container
        verify(cache, atLeastOnce()).registerChangeListener(listener.capture());

        // Index 0 is the program's container, per the comment above; a REMOVE for beta with no new
        // config should tear down only beta's container.
        listener.getAllValues().get(0).onTenantConfigChange(new TenantConfigCache.ChangeEvent(TenantConfigCache.ChangeEvent.Type.REMOVE, beta, null));

        // Stopping happens after the event returns, so the test waits for beta's stop line.
        await(() -> EVENTS.contains("stop beta Recorder"));
        assertThat(EVENTS).doesNotContain("stop alpha Recorder");
        // The summary drops from two tenants to one.
        assertThat(container.getContainerStatus().summary.total).isEqualTo(1);
    }

    private ContainerStatus start(String scenario) {
        // Each scenario gets its own ObjectLoader environment, such as "coretest-coreStart", with
        // the names injected through ScenarioName and ContainerName.
        ObjectLoader loader = ObjectLoader.init("coretest-" + scenario);
        loader.bindToAnnotation(ScenarioName.class, scenario);
        loader.bindToAnnotation(ContainerName.class, scenario + "-1");
        // The mocked cache is bound into the loader and also passed to the container directly.
        loader.bind(TenantConfigCache.class, cache);
        IBusContainerProperties properties = new IBusContainerProperties().setScenarioName(scenario).setSystemKey("system-key");
        // The status builder is overridden to give a short summary string.
        container = new MultiTenantIBusContainer(loader, new ContainerStatusBuilder() {
            @Override
            public String containerStatusToString(ContainerStatus containerStatus) {
                return containerStatus.summary.total + " tenants, " + containerStatus.summary.starting + " starting";
            }
        }, properties, cache, Collections.singleton(GROUP));
        container.start();
        // Tenant containers start after container.start() returns, so the test waits until none is
        // still starting and both are counted.
        await(() -> container.getContainerStatus().summary.starting == 0 && container.getContainerStatus().summary.total == 2);
        return container.getContainerStatus();
    }

    private static TenantConfig tenant(String name) {
        return new TenantConfig.Builder().key("key-" + name).shortName(name).tenantGroup(GROUP)
                .serviceConfig(ContextMap.newBuilder().put(ServiceConstants.DB_CONNECTION_STRING.getID(), "jdbc:mysql://" + name).build())
                .build();
    }

    /**
     * Polls every 20 ms for up to 10 s; an interrupt turns into an AssertionError, since
     * BooleanSupplier callers here cannot throw checked exceptions.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertThat(System.currentTimeMillis()).as("waited 10 s").isLessThan(end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
