package com.ixravio.cloud.common.health.spring;

import com.ixravio.cloud.common.health.HealthCheck;
import com.ixravio.cloud.common.health.HealthCheckRegistry;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring friendly wrapper for HealthCheckRegistry
 */
@Component
public class HealthCheckRegistryBean extends HealthCheckRegistry {

    /**
     * @param healthChecks list of available HealthChecks for this registry.
     *
     */
    @Autowired
    public HealthCheckRegistryBean(final List<HealthCheck> healthChecks) {
        // Spring passes every HealthCheck bean in the context as this list, so a check is
        // registered just by declaring it as a bean.
        super(healthChecks);
    }
}
