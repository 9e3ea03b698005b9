package com.ixravio.ibus.tenant.api;

import com.ixravio.careaware.ibus.core.tenant.Tenant;
import com.ixravio.ibus.tenant.TenantConfig;

import java.util.List;
import java.util.Map;

/**
 * Holds the configurations of the tenants and tells its listeners when tenants are added, updated
 * or removed. The include settings choose which parts of the configurations it keeps; they are set
 * before {@link #start()}.
 */
public interface TenantConfigCache {

    /** Loads the tenant configurations; every start is matched by a {@link #stop()}. */
    void start();

    void stop();

    List<Tenant> getAllTenants();

    /** The configuration of the tenant with the short name, or null. */
    TenantConfig getTenantConfig(String shortName);

    /** The configurations by tenant short name. */
    Map<String, TenantConfig> getAllTenantConfigs();

    void registerChangeListener(TenantConfigChangeListener listener);

    void deregisterChangeListener(TenantConfigChangeListener listener);

    TenantConfigCache includeSecurity(boolean include);

    TenantConfigCache includeDatabaseConfig(boolean include);

    TenantConfigCache includeMillenniumConfig(boolean include);

    TenantConfigCache includeHiIngestion(boolean include);

    /**
     * Told of every change of a tenant configuration.
     */
    interface TenantConfigChangeListener {

        void onTenantConfigChange(ChangeEvent changeEvent);
    }

    /**
     * One change of a tenant configuration: an added tenant has only a new configuration, a removed
     * one only a previous one.
     */
    class ChangeEvent {

        public enum Type {
            ADD, UPDATE, REMOVE
        }

        private final Type type;
        private final TenantConfig previousTenantConfig;
        private final TenantConfig newTenantConfig;

        public ChangeEvent(Type type, TenantConfig previousTenantConfig, TenantConfig newTenantConfig) {
            this.type = type;
            this.previousTenantConfig = previousTenantConfig;
            this.newTenantConfig = newTenantConfig;
        }

        public Type getType() {
            return type;
        }

        public TenantConfig getPreviousTenantConfig() {
            return previousTenantConfig;
        }

        public TenantConfig getNewTenantConfig() {
            return newTenantConfig;
        }

        /** The tenant before the change, or null for an added one. */
        public Tenant getPreviousTenant() {
            return previousTenantConfig == null ? null : previousTenantConfig.toTenant();
        }

        /** The tenant after the change, or null for a removed one. */
        public Tenant getNewTenant() {
            return newTenantConfig == null ? null : newTenantConfig.toTenant();
        }

        /** The short name of the tenant after the change, or before it for a removed one. */
        public String getShortName() {
            return newTenantConfig != null ? newTenantConfig.getShortName()
                    : previousTenantConfig != null ? previousTenantConfig.getShortName() : null;
        }

        @Override
        public String toString() {
            return "ChangeEvent{type=" + type + ", previous=" + previousTenantConfig + ", new=" + newTenantConfig + "}";
        }
    }
}
