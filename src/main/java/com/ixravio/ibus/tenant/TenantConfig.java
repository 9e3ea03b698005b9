/*
 * Holds one tenant's settings in final fields that are set once, from a Builder, when build()
 * passes that builder to the private constructor. copy() goes the other way and returns a builder
 * preloaded with every field, so a changed configuration is made by copying, changing one setter
 * and building again. toTenant() reduces the configuration to the Tenant the core works with. The
 * two static remove methods strip groups of keys from a ContextMap.Builder before it becomes a
 * serviceConfig. The nested security and ingestion types use the same builder pattern, and every
 * type's equals and hashCode cover all of its fields.
 */
package com.ixravio.ibus.tenant;

import com.ixravio.careaware.ibus.core.ContextMap;
import com.ixravio.careaware.ibus.core.tenant.Tenant;
import com.ixravio.careaware.ibus.service.ServiceConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The configuration of one tenant: who it is, its group and endpoint, and its security, ingestion
 * and service (database, Millennium) settings. Unmodifiable; made with its {@link Builder}.
 */
public final class TenantConfig {

    /**
     * Ids that removeDatabaseConfig strips: the three connection ids from ServiceConstants plus
     * the pool keys. A new database setting must be added here, or it survives removal.
     */
    private static final List<String> DATABASE_KEYS = Arrays.asList(
            ServiceConstants.DB_CONNECTION_STRING.getID(),
            ServiceConstants.DB_CONNECTION_USERNAME.getID(),
            ServiceConstants.DB_CONNECTION_PASSWORD.getID(),
            TenantConfigConstants.JDBC_POOL_DATASOURCENAME,
            TenantConfigConstants.JDBC_POOL_SIZE_MAX,
            TenantConfigConstants.JDBC_POOL_SIZE_MIN,
            TenantConfigConstants.JDBC_POOL_AQUIRE,
            TenantConfigConstants.JDBC_POOL_IDLETIMEOUT,
            TenantConfigConstants.JDBC_POOL_MAXLIFETIME,
            TenantConfigConstants.JDBC_POOL_LEAK_TIMEOUT);

    /**
     * Ids that removeMillenniumConfig strips. Its pool keys carry the ".mill" suffix, so
     * "ibus.container.jdbc.pool.size.max.mill" is removed here while
     * "ibus.container.jdbc.pool.size.max" is kept, and the reverse holds for removeDatabaseConfig.
     */
    private static final List<String> MILLENNIUM_KEYS = Arrays.asList(
            TenantConfigConstants.MILLDOMAIN,
            TenantConfigConstants.MILLUSERNAME,
            TenantConfigConstants.MILLPASSWORD,
            TenantConfigConstants.MILLENNIUM_LOGICAL_DOMAIN_ID,
            TenantConfigConstants.MILLENNIUM_CONSUMER_KEY,
            TenantConfigConstants.MILLENNIUM_CONSUMER_SECRET,
            TenantConfigConstants.MILL_DB_CONNECTION_STRING,
            TenantConfigConstants.MILL_DB_USERNAME,
            TenantConfigConstants.MILL_DB_PASSWORD,
            TenantConfigConstants.JDBC_POOL_DATASOURCENAME_MILL,
            TenantConfigConstants.JDBC_POOL_SIZE_MAX_MILL,
            TenantConfigConstants.JDBC_POOL_SIZE_MIN_MILL,
            TenantConfigConstants.JDBC_POOL_AQUIRE_MILL,
            TenantConfigConstants.JDBC_POOL_IDLETIMEOUT_MILL,
            TenantConfigConstants.JDBC_POOL_MAXLIFETIME_MILL,
            TenantConfigConstants.JDBC_POOL_LEAK_TIMEOUT_MILL);

    private final String key;
    private final String shortName;
    private final String description;
    private final boolean disabled;
    private final String tenantGroup;
    /**
     * Has no getter; it reaches callers only through toTenant(), copy(), equals and toString, and
     * the same holds for description.
     */
    private final String defaultConnectionEndpoint;
    private final String datasourceName;
    private final TenantSecurityConfig security;
    private final HiIngestionConfig hiIngestion;
    /**
     * Kept as the builder gave it and may be null; toString prints only its keys.
     */
    private final ContextMap serviceConfig;

    /**
     * Copies references without checks, so any field, including key and shortName, may be null.
     */
    private TenantConfig(Builder builder) {
        this.key = builder.key;
        this.shortName = builder.shortName;
        this.description = builder.description;
        this.disabled = builder.disabled;
        this.tenantGroup = builder.tenantGroup;
        this.defaultConnectionEndpoint = builder.defaultConnectionEndpoint;
        this.datasourceName = builder.datasourceName;
        this.security = builder.security;
        this.hiIngestion = builder.hiIngestion;
        this.serviceConfig = builder.serviceConfig;
    }

    public String getKey() {
        return key;
    }

    public String getShortName() {
        return shortName;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public String getTenantGroup() {
        return tenantGroup;
    }

    public String getDatasourceName() {
        return datasourceName;
    }

    public TenantSecurityConfig getSecurity() {
        return security;
    }

    public HiIngestionConfig getHiIngestion() {
        return hiIngestion;
    }

    /** The database and Millennium settings, or null. */
    public ContextMap getServiceConfig() {
        return serviceConfig;
    }

    /** The tenant, with its group and default endpoint as attributes. */
    public Tenant toTenant() {
        // Only key, shortName, group and endpoint pass to the Tenant; description, disabled,
        // datasourceName, security, hiIngestion and serviceConfig do not.
        return new Tenant.Builder()
                .key(key)
                .shortName(shortName)
                .attribute(Tenant.TENANT_GROUP_NAME, tenantGroup)
                .attribute(Tenant.DEFAULT_CONNECTION_ENDPOINT, defaultConnectionEndpoint)
                .build();
    }

    /** A builder that starts with the values of this configuration. */
    public Builder copy() {
        // The builder shares this instance's security, hiIngestion and serviceConfig objects;
        // building it without changes gives a configuration equal to this one.
        return new Builder()
                .key(key)
                .shortName(shortName)
                .description(description)
                .disabled(disabled)
                .tenantGroup(tenantGroup)
                .defaultConnectionEndpoint(defaultConnectionEndpoint)
                .datasourceName(datasourceName)
                .security(security)
                .hiIngestion(hiIngestion)
                .serviceConfig(serviceConfig);
    }

    /** Removes the tenant database settings (connection and pool) from the builder. */
    public static ContextMap.Builder removeDatabaseConfig(ContextMap.Builder builder) {
        // Removing through keySet() removes the matching entries from the map that map() returns;
        // keys that are not present are skipped, so a second call changes nothing.
        builder.map().keySet().removeAll(DATABASE_KEYS);
        return builder;
    }

    /** Removes the Millennium settings (domain, database and pool) from the builder. */
    public static ContextMap.Builder removeMillenniumConfig(ContextMap.Builder builder) {
        // Works like removeDatabaseConfig but with MILLENNIUM_KEYS; the same builder is returned
        // for chaining.
        builder.map().keySet().removeAll(MILLENNIUM_KEYS);
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, and the class is final, so no subclass can make equals
        // asymmetric.
        if (!(obj instanceof TenantConfig)) {
            return false;
        }
        TenantConfig other = (TenantConfig) obj;
        // Compares all ten fields, with disabled by value and the rest null-safely through
        // Objects.equals.
        return disabled == other.disabled && Objects.equals(key, other.key) && Objects.equals(shortName, other.shortName)
                && Objects.equals(description, other.description) && Objects.equals(tenantGroup, other.tenantGroup)
                && Objects.equals(defaultConnectionEndpoint, other.defaultConnectionEndpoint)
                && Objects.equals(datasourceName, other.datasourceName) && Objects.equals(security, other.security)
                && Objects.equals(hiIngestion, other.hiIngestion) && Objects.equals(serviceConfig, other.serviceConfig);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, so equal configurations give equal hash
        // codes.
        return Objects.hash(key, shortName, description, disabled, tenantGroup, defaultConnectionEndpoint, datasourceName,
                security, hiIngestion, serviceConfig);
    }

    /** Leaves out the values of the service configuration, which hold passwords. */
    @Override
    public String toString() {
        // serviceConfig appears as its key set only. For example, a config holding
        // MILL_DB_PASSWORD shows that key's name but not its value; security is printed through
        // its own toString.
        return "TenantConfig{key=" + key + ", shortName=" + shortName + ", description=" + description
                + ", disabled=" + disabled + ", tenantGroup=" + tenantGroup
                + ", defaultConnectionEndpoint=" + defaultConnectionEndpoint + ", datasourceName=" + datasourceName
                + ", security=" + security + ", hiIngestion=" + hiIngestion
                + ", serviceConfig=" + (serviceConfig == null ? null : serviceConfig.asMap().keySet()) + "}";
    }

    /**
     * Mutable and reusable: each build() makes a new TenantConfig from the current values, and
     * disabled starts false.
     */
    public static class Builder {

        private String key;
        private String shortName;
        private String description;
        private boolean disabled;
        private String tenantGroup;
        private String defaultConnectionEndpoint;
        private String datasourceName;
        private TenantSecurityConfig security;
        private HiIngestionConfig hiIngestion;
        private ContextMap serviceConfig;

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder shortName(String shortName) {
            this.shortName = shortName;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public Builder tenantGroup(String tenantGroup) {
            this.tenantGroup = tenantGroup;
            return this;
        }

        public Builder defaultConnectionEndpoint(String defaultConnectionEndpoint) {
            this.defaultConnectionEndpoint = defaultConnectionEndpoint;
            return this;
        }

        public Builder datasourceName(String datasourceName) {
            this.datasourceName = datasourceName;
            return this;
        }

        public Builder security(TenantSecurityConfig security) {
            this.security = security;
            return this;
        }

        public Builder hiIngestion(HiIngestionConfig hiIngestion) {
            this.hiIngestion = hiIngestion;
            return this;
        }

        public Builder serviceConfig(ContextMap serviceConfig) {
            this.serviceConfig = serviceConfig;
            return this;
        }

        public TenantConfig build() {
            return new TenantConfig(this);
        }
    }

    /**
     * A tenant's security settings.
     */
    public static final class TenantSecurityConfig {

        private final String realmId;
        private final String jwkSet;
        private final List<String> whitelistedJwtDomains;
        private final List<String> whitelistedAccounts;
        private final ContextMap config;

        /**
         * The lists go through unmodifiableCopy, so later changes to the caller's lists do not
         * reach this object; config is kept by reference.
         */
        private TenantSecurityConfig(Builder builder) {
            this.realmId = builder.realmId;
            this.jwkSet = builder.jwkSet;
            this.whitelistedJwtDomains = unmodifiableCopy(builder.whitelistedJwtDomains);
            this.whitelistedAccounts = unmodifiableCopy(builder.whitelistedAccounts);
            this.config = builder.config;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof TenantSecurityConfig)) {
                return false;
            }
            TenantSecurityConfig other = (TenantSecurityConfig) obj;
            return Objects.equals(realmId, other.realmId) && Objects.equals(jwkSet, other.jwkSet)
                    && Objects.equals(whitelistedJwtDomains, other.whitelistedJwtDomains)
                    && Objects.equals(whitelistedAccounts, other.whitelistedAccounts) && Objects.equals(config, other.config);
        }

        @Override
        public int hashCode() {
            return Objects.hash(realmId, jwkSet, whitelistedJwtDomains, whitelistedAccounts, config);
        }

        /** Shows the JWK set by its hash code only. */
        @Override
        public String toString() {
            // config is printed in full, unlike serviceConfig in the enclosing class.
            return "TenantSecurityConfig{realmId=" + realmId + ", jwkSet=" + Objects.hashCode(jwkSet)
                    + ", whitelistedJwtDomains=" + whitelistedJwtDomains + ", whitelistedAccounts=" + whitelistedAccounts
                    + ", config=" + config + "}";
        }

        /**
         * Holds the caller's list references until build(), so a list changed before build() is
         * copied in its changed state.
         */
        public static class Builder {

            private String realmId;
            private String jwkSet;
            private List<String> whitelistedJwtDomains;
            private List<String> whitelistedAccounts;
            private ContextMap config;

            public Builder realmId(String realmId) {
                this.realmId = realmId;
                return this;
            }

            public Builder jwkSet(String jwkSet) {
                this.jwkSet = jwkSet;
                return this;
            }

            public Builder whitelistedJwtDomains(List<String> whitelistedJwtDomains) {
                this.whitelistedJwtDomains = whitelistedJwtDomains;
                return this;
            }

            public Builder whitelistedAccounts(List<String> whitelistedAccounts) {
                this.whitelistedAccounts = whitelistedAccounts;
                return this;
            }

            public Builder config(ContextMap config) {
                this.config = config;
                return this;
            }

            public TenantSecurityConfig build() {
                return new TenantSecurityConfig(this);
            }
        }
    }

    /**
     * Where a tenant's health information is ingested.
     */
    public static final class HiIngestionConfig {

        private final String url;
        private final String dataSourceId;

        private HiIngestionConfig(Builder builder) {
            this.url = builder.url;
            this.dataSourceId = builder.dataSourceId;
        }

        @Override
        public boolean equals(Object obj) {
            // Both fields are compared null-safely; a null argument fails the instanceof test.
            return obj instanceof HiIngestionConfig && Objects.equals(url, ((HiIngestionConfig) obj).url)
                    && Objects.equals(dataSourceId, ((HiIngestionConfig) obj).dataSourceId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(url, dataSourceId);
        }

        @Override
        public String toString() {
            return "HiIngestionConfig{url=" + url + ", dataSourceId=" + dataSourceId + "}";
        }

        public static class Builder {

            private String url;
            private String dataSourceId;

            public Builder url(String url) {
                this.url = url;
                return this;
            }

            public Builder dataSourceId(String dataSourceId) {
                this.dataSourceId = dataSourceId;
                return this;
            }

            public HiIngestionConfig build() {
                return new HiIngestionConfig(this);
            }
        }
    }

    /**
     * Copies before wrapping, because a wrapper alone would still show later changes to the
     * caller's list. Null stays null rather than becoming empty, so equals tells a null list from
     * an empty one.
     */
    private static List<String> unmodifiableCopy(List<String> list) {
        return list == null ? null : Collections.unmodifiableList(new ArrayList<>(list));
    }
}
