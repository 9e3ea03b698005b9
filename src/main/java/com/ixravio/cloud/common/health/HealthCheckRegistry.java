package com.ixravio.cloud.common.health;

import com.ixravio.cloud.common.health.internal.Objects;

/**
 * Simple implementation of an {@link AbstractHealthCheckRegistry}.
 *
 * <p>
 * Note: this registry is meant as a lightweight way to expose health checks in the appliance services. If additional
 * or more robust features are required please refer to DropWizard's MetricRegistry implementation.
 * </p>
 *
 */
public class HealthCheckRegistry extends AbstractHealthCheckRegistry {
    private final Iterable<? extends HealthCheck> healthChecks;

    public HealthCheckRegistry(final Iterable<? extends HealthCheck> healthChecks) {
        // This iterable is walked again on every registry query, so it must be iterable more than
        // once.
        this.healthChecks = Objects.requireNonNull(healthChecks, "healthChecks cannot be null");
    }

    @Override
    protected Iterable<? extends HealthCheck> getRegistryItems() {
        return healthChecks;
    }
}
