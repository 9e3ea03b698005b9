package com.ixravio.cloud.common.health.checks;

import com.ixravio.basset.client.Auditor;
import com.ixravio.basset.client.HealthCheckResult;
import com.ixravio.cloud.common.health.HealthCheck;
import com.ixravio.cloud.common.health.internal.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract base {@link HealthCheck} that can be used for any components using Auditing in the appliance and
 * implementing a Basset health check.
 *
 */
public abstract class AbstractAuditingHealthCheck implements HealthCheck {
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractAuditingHealthCheck.class);
    private final Auditor auditor;

    /**
     * Creates a new instance of {@link AbstractAuditingHealthCheck} for use by the subclasses.
     *
     * @param auditor
     *            the {@link Auditor} to be used by this health check
     */
    public AbstractAuditingHealthCheck(final Auditor auditor) {
        this.auditor = Objects.requireNonNull(auditor, "auditor cannot be null");
    }

    @Override
    public Result check() {
        // The auditor decides health. This class only maps its result to a HealthCheck.Result.
        final HealthCheckResult result = auditor.healthCheck();
        if (result.isHealthy()) {
            return Result.healthy();
        } else {
            // The audit result's error is passed as the throwable argument, so its stack trace is
            // logged.
            LOGGER.error("An error occurred while performing the auditing health check.", result.getError());
            // The message is appended as is, so a null message gives "Health check failed: null".
            return Result.unhealthy("Health check failed: " + result.getMessage());
        }
    }
}
