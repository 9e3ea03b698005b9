package com.ixravio.cloud.common.health.spring;

import com.ixravio.cloud.common.health.HealthDiagnostic;
import com.ixravio.cloud.common.health.HealthDiagnosticRegistry;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring friendly wrapper for HealthDiagnosticRegistry
 */
@Component
public class HealthDiagnosticRegistryBean extends HealthDiagnosticRegistry {

    /**
     * @param healthDiagnostics list of available HealthDiagnostics for this registry.
     *
     */
    @Autowired
    public HealthDiagnosticRegistryBean(final List<HealthDiagnostic> healthDiagnostics) {
        // Spring passes every HealthDiagnostic bean in the context as this list, so a diagnostic
        // is registered just by declaring it as a bean.
        super(healthDiagnostics);
    }
}
