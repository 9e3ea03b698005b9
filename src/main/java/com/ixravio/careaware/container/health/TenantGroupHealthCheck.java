/*
 * Reports unhealthy when any tenant group assigned to this container is missing from the
 * configured tenant groups, so a misassigned group shows up in health output. It compares the
 * assigned set with the keys of the configured tenant-group map on each check().
 */
package com.ixravio.careaware.container.health;

import com.ixravio.careaware.cloud.config.tenant.TenantConfigurationProperties;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.cloud.common.health.HealthCheck;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TenantGroupHealthCheck implements HealthCheck {
    private static final Logger log = LoggerFactory.getLogger(TenantGroupHealthCheck.class);

    private final TenantConfigurationProperties tenantConfigurationProperties;
    private final Set<String> assignedTenantGroups;

    public TenantGroupHealthCheck(TenantConfigurationProperties tenantConfigurationProperties, Set<String> assignedTenantGroups) {
        this.tenantConfigurationProperties = tenantConfigurationProperties;
        this.assignedTenantGroups = assignedTenantGroups;
    }

    @Override
    public String getId() {
        return "tenantgroup";
    }

    @Override
    public String getName() {
        return "TenantGroup";
    }

    @Override
    public Type getType() {
        return Type.PRIMARY;
    }

    @Override
    public Result check() {
        // Read on each call, so changes to the configured groups are seen without recreating the
        // check.
        Set<String> tenantGroups = tenantConfigurationProperties.getTenantGroups().keySet();
        // With no assigned groups there is nothing to validate and the result is healthy.
        if (!IBusUtils.isEmpty(assignedTenantGroups)) {
            for (String group : assignedTenantGroups) {
                // Matching ignores case, so an assigned "ICU" is accepted when "icu" is
                // configured.
                boolean isValidGroup = tenantGroups.stream().anyMatch((String tenantGroup) -> tenantGroup.equalsIgnoreCase(group));
                // The first unmatched group ends the check; later groups are not examined, and the
                // log lists both full sets.
                if (!isValidGroup) {
                    log.error("Assigned groups for containers does not match valid tenant group in spring. assignedGroups={}, configuredGroups={}", assignedTenantGroups, tenantGroups);
                    return HealthCheck.Result.unhealthy("Assigned groups for containers does not match valid tenant group in spring.");
                }
            }
        }
        return HealthCheck.Result.healthy();
    }
}
