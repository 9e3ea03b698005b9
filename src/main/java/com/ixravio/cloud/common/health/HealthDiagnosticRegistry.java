package com.ixravio.cloud.common.health;

import com.ixravio.cloud.common.health.internal.Objects;

/**
 * Simple implementation of an {@link AbstractHealthDiagnosticRegistry}.
 *
 * <p>
 * Note: this registry is meant as a lightweight way to expose health diagnostics in the appliance services. If
 * additional or more robust features are required please refer to DropWizard's MetricRegistry implementation.
 * </p>
 *
 */
public class HealthDiagnosticRegistry extends AbstractHealthDiagnosticRegistry {
    private final Iterable<? extends HealthDiagnostic> diagnostics;

    public HealthDiagnosticRegistry(final Iterable<? extends HealthDiagnostic> diagnostics) {
        // This iterable is walked again on every call to getDiagnostics(), so it must be iterable
        // more than once.
        this.diagnostics = Objects.requireNonNull(diagnostics, "diagnostics cannot be null");
    }

    @Override
    protected Iterable<? extends HealthDiagnostic> getRegistryItems() {
        return diagnostics;
    }
}
