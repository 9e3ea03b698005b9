package com.ixravio.basset.client;

/**
 * The health of an auditing service, as reported by {@link Auditor#healthCheck()}.
 */
public interface HealthCheckResult {

    boolean isHealthy();

    /**
     * @return the error behind an unhealthy result, or null
     */
    Throwable getError();

    String getMessage();
}
