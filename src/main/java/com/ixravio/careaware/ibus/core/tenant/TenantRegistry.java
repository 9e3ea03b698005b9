package com.ixravio.careaware.ibus.core.tenant;

import com.ixravio.careaware.ibus.core.tenant.qualifier.TenantQualifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The tenants that this process knows, by key.
 */
public final class TenantRegistry {

    private static final Map<String, Tenant> TENANTS = new ConcurrentHashMap<>();

    private TenantRegistry() {
    }

    /** The tenant with the key, or null. */
    public static Tenant getTenant(String key) {
        return key == null ? null : TENANTS.get(key);
    }

    /** The first tenant that the qualifier selects, or null. */
    public static Tenant getTenant(TenantQualifier qualifier) {
        List<Tenant> tenants = getTenants(qualifier);
        return tenants.isEmpty() ? null : tenants.get(0);
    }

    /** A new, modifiable list of the tenants that the qualifier selects. */
    public static List<Tenant> getTenants(TenantQualifier qualifier) {
        List<Tenant> tenants = new ArrayList<>();
        for (Tenant tenant : TENANTS.values()) {
            if (qualifier.matches(tenant)) {
                tenants.add(tenant);
            }
        }
        return tenants;
    }

    /** The short name of the tenant with the key, or null. */
    public static String getShortName(String key) {
        Tenant tenant = getTenant(key);
        return tenant == null ? null : tenant.getShortName();
    }

    public static final class Advanced {

        private Advanced() {
        }

        /** Adds the tenants, replacing those with the same keys. */
        public static void putTenants(Tenant... tenants) {
            for (Tenant tenant : tenants) {
                TENANTS.put(tenant.getKey(), tenant);
            }
        }
    }
}
