/*
 * Checks that, once any tenant groups are configured, every configured tenant names a group that
 * exists in the group map. With no groups the configuration passes as is. The tenant map is only
 * walked when groups exist.
 */
package com.ixravio.careaware.cloud.config.tenant.validation;

import com.ixravio.careaware.cloud.config.tenant.SpringTenantConfig;
import com.ixravio.careaware.cloud.config.tenant.TenantConfigurationProperties;
import com.ixravio.careaware.ibus.core.IBusUtils;

import java.util.Map;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * Validator that ensures that if Tenant Groups are created that each tenant is included in one and only one tenant group.
 */
public class IncludeTenantGroupValidator implements ConstraintValidator<IncludeTenantGroup, TenantConfigurationProperties> {

    @Override
    public boolean isValid(TenantConfigurationProperties tenantConfigurationProperties, ConstraintValidatorContext constraintValidatorContext) {
        Map<String, TenantConfigurationProperties.TenantGroup> tenantGroups = tenantConfigurationProperties.getTenantGroups();
        Map<String, SpringTenantConfig> tenants = tenantConfigurationProperties.getTenants();

        // Groups are optional, so a configuration without them skips the per-tenant check
        // entirely.
        if (IBusUtils.isEmpty(tenantGroups)) {
            return true;
        }

        for (SpringTenantConfig config : tenants.values()) {
            // A tenant fails if it names no group or names a key absent from the map, e.g. groups
            // {A} with a tenant in group "B" returns false at once.
            if (config.getTenantGroup() == null || tenantGroups.get(config.getTenantGroup()) == null) {
                return false;
            }
        }

        return true;
    }
}
