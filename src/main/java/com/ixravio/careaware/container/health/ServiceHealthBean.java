/*
 * Reports whether the tenant services in the Docker IBus container are up, as a primary health
 * check. Each check() call reads the container's ContainerStatus summary and tries conditions in a
 * fixed order: framework not started, no tenants, tenants still starting, nothing started
 * successfully, then strict or lenient success. The time of the first check is kept so that
 * tenants still starting can be tolerated once the configured startup timeout has passed. The
 * strict flag and timeout come from the health-check configuration properties, and every result is
 * logged.
 */
package com.ixravio.careaware.container.health;

import com.ixravio.careaware.container.config.IBusHealthCheckConfigurationProperties;
import com.ixravio.careaware.ibus.container.ContainerStatus;
import com.ixravio.careaware.ibus.container.DockerIBusContainer;
import com.ixravio.cloud.common.health.HealthCheck;

import java.time.Clock;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * Health check that aggregate "up" checks from all Services associated to all Tenants.
 */
@Component
@ConditionalOnProperty(name = "ibus.health-check.service.enabled", matchIfMissing = true)
public class ServiceHealthBean implements HealthCheck {
    private static final Logger log = LoggerFactory.getLogger(ServiceHealthBean.class);

    private final DockerIBusContainer dockerIBusContainer;
    private final IBusHealthCheckConfigurationProperties iBusHealthCheckConfigurationProperties;
    /**
     * Stays -1 until the first check() returns, then holds that moment in epoch milliseconds; the
     * startup timeout is measured from it.
     */
    private long firstHealthCheck = -1L;
    private final Clock clock;

    @Inject
    public ServiceHealthBean(DockerIBusContainer dockerIBusContainer, IBusHealthCheckConfigurationProperties iBusHealthCheckConfigurationProperties) {
        this.dockerIBusContainer = dockerIBusContainer;
        this.iBusHealthCheckConfigurationProperties = iBusHealthCheckConfigurationProperties;
        this.clock = Clock.systemUTC();
    }

    public String getId() {
        return "service";
    }

    public String getName() {
        return "Service";
    }

    public Type getType() {
        return Type.PRIMARY;
    }

    public Result check() {
        // A disabled setting only logs a warning; the status is still evaluated below.
        if (!iBusHealthCheckConfigurationProperties.getService().isEnabled()) {
            log.warn("Service health check not enabled.");
        }

        try {
            ContainerStatus status = dockerIBusContainer.getContainerStatus();
            if (!status.started) {
                return unhealthy("Framework hasn't started yet");
            } else if (status.summary.total == 0) {
                return unhealthy("No tenants found");
            } else if (status.summary.starting > 0) {
                return checkStartTimeout(status.summary);
            } else if (status.summary.startedSuccessfully == 0 && hasTenantsConfigured(status.summary)) {
                return unhealthy("No tenants started successfully");
            } else if (iBusHealthCheckConfigurationProperties.getService().isStrict()) {
                return strictHealthCheck(status.summary);
            } else {
                return healthy();
            }
        } finally {
            // Recorded in finally so it is set on the first call whatever that call returns; later
            // calls leave it unchanged.
            if (firstHealthCheck == -1) {
                firstHealthCheck = clock.millis();
            }
        }
    }

    private Result checkStartTimeout(ContainerStatus.Summary summary) {
        String message = "Services for " + summary.starting + " tenant" + (summary.starting == 1 ? "" : "s") + " still attempting to start";
        log.info("firstHealthcheck={}, timeout in millis={}, started successfully={}", firstHealthCheck, iBusHealthCheckConfigurationProperties.getService().getStartupTimeout().toMillis(), summary.startedSuccessfully);
        // In strict mode any starting tenant counts as a problem, so the result stays unhealthy
        // until startup ends.
        if (iBusHealthCheckConfigurationProperties.getService().isStrict()) {
            return strictHealthCheck(summary);
        } else if (firstHealthCheck > 0
                && System.currentTimeMillis() - firstHealthCheck > iBusHealthCheckConfigurationProperties.getService().getStartupTimeout().toMillis()) {
            // With a 300000 ms timeout, a call 300001 ms after the first check and one tenant
            // started returns healthy, e.g. "Timeout reached. Services for 2 tenants still
            // attempting to start"; with none started it falls through to unhealthy.
            if (summary.startedSuccessfully > 0) {
                return healthy("Timeout reached. " + message);
            }
        }

        return unhealthy(message);
    }

    private static Result strictHealthCheck(ContainerStatus.Summary summary) {
        // Example: failed 1, startedWithErrors 0, starting 2 gives 3, reported as "Services for 3
        // tenants are not started successfully" followed by CRLF-separated lines for each count.
        long totalProblems = summary.failed + summary.startedWithErrors + summary.starting;
        return totalProblems == 0 ? Result.healthy() : Result.unhealthy("Services for " + totalProblems + " tenant" + (totalProblems == 1 ? "" : "s") + " are not started successfully:\r\n" +
                summary.failed + " tenant" + (summary.failed == 1 ? "" : "s") + " failed,\r\n" +
                summary.startedWithErrors + " tenant" + (summary.startedWithErrors == 1 ? "" : "s") + " started with errors,\r\n" +
                summary.starting + " tenant" + (summary.starting == 1 ? "" : "s") + " still starting");
    }

    private static boolean hasTenantsConfigured(ContainerStatus.Summary summary) {
        // False only when every tenant is counted as not configured.
        return summary.total != summary.notConfigured;
    }

    private Result unhealthy(String message) {
        Result result = Result.unhealthy(message);
        // The strict flag and the timeout in seconds are logged with each result to show which
        // rules produced it.
        log.info("{} [strict={} timoutSeconds={}]", result, iBusHealthCheckConfigurationProperties.getService().isStrict(), iBusHealthCheckConfigurationProperties.getService().getStartupTimeout().getSeconds());
        return result;
    }

    private Result healthy() {
        return healthy(null);
    }

    private Result healthy(String message) {
        Result result;

        // A null message selects the message-free Result.healthy() variant.
        if (message == null) {
            result = Result.healthy();
        } else {
            result = Result.healthy(message);
        }

        log.info("{} [strict={} timoutSeconds={}]", result, iBusHealthCheckConfigurationProperties.getService().isStrict(), iBusHealthCheckConfigurationProperties.getService().getStartupTimeout().getSeconds());
        return result;
    }
}
