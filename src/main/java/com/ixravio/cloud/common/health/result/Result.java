package com.ixravio.cloud.common.health.result;

/**
 * A result of the {@link com.ixravio.cloud.common.health.result.service.HealthCheckService},
 * rendered as JSON.
 */
public interface Result {
}
