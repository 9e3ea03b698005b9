package com.ixravio.careaware.ibus.core.tenant.qualifier;

import com.ixravio.careaware.ibus.core.tenant.Tenant;

/**
 * Selects tenants of the {@link com.ixravio.careaware.ibus.core.tenant.TenantRegistry}; a qualifier
 * with nothing set selects all of them.
 */
public class TenantQualifier {

    private String shortName;

    /** Selects the tenant with this short name. */
    public TenantQualifier shortName(String shortName) {
        this.shortName = shortName;
        return this;
    }

    public boolean matches(Tenant tenant) {
        return shortName == null || shortName.equals(tenant.getShortName());
    }
}
