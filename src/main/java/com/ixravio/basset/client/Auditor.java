package com.ixravio.basset.client;

/**
 * The client of an auditing service, as checked by
 * {@link com.ixravio.cloud.common.health.checks.AbstractAuditingHealthCheck}.
 */
public interface Auditor {

    /**
     * @return the health of the auditing service
     */
    HealthCheckResult healthCheck();
}
