/*
 * Drives ServiceHealthBean with a mocked DockerIBusContainer whose getContainerStatus is stubbed
 * before each check. The IBusHealthCheckConfigurationProperties are real, and the tests change
 * their service settings between checks. Each case builds a ContainerStatus from counts and
 * asserts whether check reports healthy, and with which message.
 */
package com.ixravio.careaware.container.health;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.ixravio.careaware.container.config.IBusHealthCheckConfigurationProperties;
import com.ixravio.careaware.ibus.container.ContainerStatus;
import com.ixravio.careaware.ibus.container.DockerIBusContainer;
import com.ixravio.cloud.common.health.HealthCheck.Result;

import org.junit.jupiter.api.Test;

/**
 * How the service check turns the state of the tenant containers into health.
 */
class ServiceHealthBeanTest {
    private final DockerIBusContainer container = mock(DockerIBusContainer.class);
    private final IBusHealthCheckConfigurationProperties properties = new IBusHealthCheckConfigurationProperties();
    /**
     * The check is built once per test from the mock and the properties, and it sees later changes
     * to either.
     */
    private final ServiceHealthBean check = new ServiceHealthBean(container, properties);

    @Test
    void unhealthyUntilStartedWithTenantsAndWhileNoTenantStartedSuccessfully() {
        // Not started, no tenants, and all tenants failed each give their own unhealthy message.
        assertUnhealthy(status(false, 0, 0, 0, 0, 0), "Framework hasn't started yet");
        assertUnhealthy(status(true, 0, 0, 0, 0, 0), "No tenants found");
        assertUnhealthy(status(true, 2, 0, 0, 0, 2), "No tenants started successfully");

        // tenants whose scenario holds no services do not count against the container
        when(container.getContainerStatus()).thenReturn(status(true, 2, 0, 0, 0, 0));
        assertThat(check.check().isHealthy()).isTrue();
    }

    @Test
    void startingTenantsAreToleratedOnlyAfterTheStartupTimeoutOnceOneTenantStarted() throws Exception {
        // A zero timeout plus the 5 ms sleep below lets the second check of the same counts find
        // the timeout reached, although the first check still fails.
        properties.getService().setStartupTimeout("PT0S");

        assertUnhealthy(status(true, 2, 1, 1, 0, 0), "1 tenant still attempting to start");
        Thread.sleep(5);
        Result result = check.check();
        assertThat(result.isHealthy()).isTrue();
        assertThat(result.getMessage()).startsWith("Timeout reached.");

        // With both tenants still starting and none started, the reached timeout does not make the
        // check healthy.
        assertUnhealthy(status(true, 2, 2, 0, 0, 0), "2 tenants still attempting to start");
    }

    @Test
    void strictModeCountsEveryTenantThatDidNotStartSuccessfully() {
        properties.getService().setStrict(true);

        // One tenant started with errors plus one failed make the 2 tenants named in the strict
        // message; starting and notConfigured are 0 here.
        assertUnhealthy(status(true, 3, 0, 1, 1, 1), "Services for 2 tenants are not started successfully");
        // With a total of 1 and one success, strict mode finds no tenant short of success.
        when(container.getContainerStatus()).thenReturn(status(true, 1, 0, 1, 0, 0));
        assertThat(check.check().isHealthy()).isTrue();

        // Without strict mode, the same three-tenant status with one success among three passes.
        properties.getService().setStrict(false);
        when(container.getContainerStatus()).thenReturn(status(true, 3, 0, 1, 1, 1));
        assertThat(check.check().isHealthy()).isTrue();
    }

    private void assertUnhealthy(ContainerStatus status, String message) {
        when(container.getContainerStatus()).thenReturn(status);
        Result result = check.check();
        assertThat(result.isHealthy()).isFalse();
        assertThat(result.getMessage()).contains(message);
    }

    private static ContainerStatus status(boolean started, long total, long starting, long startedSuccessfully,
            long startedWithErrors, long failed) {
        ContainerStatus status = new ContainerStatus();
        status.started = started;
        status.summary = new ContainerStatus.Summary();
        status.summary.total = total;
        status.summary.starting = starting;
        status.summary.startedSuccessfully = startedSuccessfully;
        status.summary.startedWithErrors = startedWithErrors;
        status.summary.failed = failed;
        // notConfigured is what the other counts leave of the total: for (3,0,1,1,1) that is 0,
        // and for (2,0,0,0,0) it is 2.
        status.summary.notConfigured = total - starting - startedSuccessfully - startedWithErrors - failed;
        return status;
    }
}
