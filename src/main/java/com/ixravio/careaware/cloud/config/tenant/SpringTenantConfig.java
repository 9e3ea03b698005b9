/*
 * Holds one tenant's settings as a validated Spring-bound bean and turns them into the library's
 * TenantConfig. Nested beans carry the security, health-ingestion and connectivity settings, and
 * each one builds its own part of the result. toTenantConfig is the only entry point. It passes
 * scalar fields straight to the builder, converts each non-null nested bean, and builds a
 * service-config map. That map merges database entries, found in the registry under
 * datasourceName, with the connectivity entries. The bean is not changed by the conversion, so it
 * can be converted again with another endpoint or registry.
 */
package com.ixravio.careaware.cloud.config.tenant;

import com.ixravio.careaware.cloud.config.DatasourceProperties;
import com.ixravio.careaware.cloud.config.IBusDatasourceRegistry;
import com.ixravio.careaware.cloud.config.tenant.validation.ValidTenantName;
import com.ixravio.careaware.ibus.core.ContextMap;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.ibus.tenant.TenantConfig;
import com.ixravio.ibus.tenant.TenantConfigConstants;

import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotBlank;

import org.springframework.boot.context.properties.NestedConfigurationProperty;
import org.springframework.validation.annotation.Validated;

/**
 * Class to hold the tenant configuration
 */
@Validated
public class SpringTenantConfig {

    /**
     * Must be non-blank when the bean is validated, and it is passed unchanged as the TenantConfig
     * key.
     */
    @NotBlank
    private String key;

    /**
     * Must be non-blank and also pass the ValidTenantName constraint; toTenantConfig passes it as
     * the short name.
     */
    @NotBlank
    @ValidTenantName
    private String name;

    private String description;

    /**
     * A primitive, so it is false when the property is not set.
     */
    private boolean disabled;

    @NestedConfigurationProperty
    private SecurityConfig security;

    private String tenantGroup;

    @NestedConfigurationProperty
    private HiIngestion hiIngestion;

    /**
     * Key used to look up the tenant's database settings in the registry's datasources map; when
     * it is null, no database entries are added to the service config.
     */
    private String datasourceName;

    /**
     * When it is null, only registry database entries can reach the service config.
     */
    @NestedConfigurationProperty
    private MillenniumConnectivity millenniumConnectivity;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public SecurityConfig getSecurity() {

        return security;
    }

    public String getTenantGroup() {
        return tenantGroup;
    }

    public HiIngestion getHiIngestion() {
        return hiIngestion;
    }

    public String getDatasourceName() {
        return datasourceName;
    }

    public MillenniumConnectivity getMillenniumConnectivity() {
        return millenniumConnectivity;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setSecurity(
            SecurityConfig security) {
        this.security = security;
    }

    public void setTenantGroup(String tenantGroup) {
        this.tenantGroup = tenantGroup;
    }

    public void setHiIngestion(HiIngestion hiIngestion) {
        this.hiIngestion = hiIngestion;
    }

    public void setDatasourceName(String datasourceName) {
        this.datasourceName = datasourceName;
    }

    public void setMillenniumConnectivity(MillenniumConnectivity millenniumConnectivity) {
        this.millenniumConnectivity = millenniumConnectivity;
    }


    /**
     * Convert this Object to TenantConfig
     *
     * @param defaultConnectionEndpoint ConnectionEndpoint to be added
     * @param ibusDatasourceRegistry    Database config that needs to be set on the tenant config
     * @return TenantConfig constructed from this.
     */
    public TenantConfig toTenantConfig(String defaultConnectionEndpoint,
                                       IBusDatasourceRegistry ibusDatasourceRegistry) {

        // A null security or hiIngestion bean becomes null in the result instead of being
        // converted, and the service config may also be null when no entries were gathered.
        return new TenantConfig.Builder()
                .key(key)
                .shortName(name)
                .description(description)
                .disabled(disabled)
                .security(security == null ? null : security.toTenantSecurityConfig())
                .defaultConnectionEndpoint(defaultConnectionEndpoint)
                .tenantGroup(getTenantGroup())
                .hiIngestion(hiIngestion == null ? null : hiIngestion.toHiIngestionConfig())
                .datasourceName(datasourceName)
                .serviceConfig(createServiceConfig(ibusDatasourceRegistry))
                .build();
    }

    @Override
    public String toString() {
        // Nested beans are shown through their own toString, so the security part shows the JWK
        // set only as a hash.
        return "SpringTenantConfig{" +
                "key='" + key + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", disabled='" + disabled + '\'' +
                ", security=" + security +
                ", tenantGroup='" + tenantGroup + '\'' +
                ", hiIngestion='" + hiIngestion + '\'' +
                ", datasourceName='" + datasourceName + '\'' +
                ", millenniumConnectivity='" + millenniumConnectivity + '\'' +
                '}';
    }

    /**
     * Builds the map in two steps: first the registry database entries, then the connectivity
     * entries. It returns null when neither step added anything.
     */
    private ContextMap createServiceConfig(IBusDatasourceRegistry ibusDatasourceRegistry) {
        ContextMap.Builder builder = ContextMap.newBuilder();

        // Both a registry and a datasource name are needed; a name that is not in the registry map
        // is skipped silently and does not raise an error.
        if (ibusDatasourceRegistry != null && datasourceName != null) {
            DatasourceProperties careAwareDatabaseConfig = ibusDatasourceRegistry.getDatasources().get(datasourceName);
            if (careAwareDatabaseConfig != null) {
                builder.putAll(careAwareDatabaseConfig.toDatabaseConfig(datasourceName));
            }
        }

        if (millenniumConnectivity != null) {
            builder.putAll(millenniumConnectivity.toMillenniumConnectivityConfig(name));
        }

        // For example, if datasourceName is "main" but the registry has no "main" entry and
        // millenniumConnectivity is null, the builder stays empty and the tenant gets a null
        // service config instead of an empty map.
        return !builder.map().isEmpty() ? builder.build() : null;
    }

    /**
     * Security settings for a tenant's token checks; the lists of domains and accounts stay null
     * unless they are set.
     */
    public static class SecurityConfig {

        private String realmId;

        private String jwkSet;

        private List<String> whitelistedJwtDomains;

        private List<String> whitelistedAccounts;

        /**
         * Final and created empty, so it is never null and the conversion can test isEmpty without
         * a null check; it has no setter, so callers add to the returned list.
         */
        private final List<IdspMapping> idspMappings = new ArrayList<>();

        public String getRealmId() {
            return realmId;
        }

        public String getJwkSet() {
            return jwkSet;
        }

        public List<String> getWhitelistedJwtDomains() {
            return whitelistedJwtDomains;
        }

        public List<String> getWhitelistedAccounts() {
            return whitelistedAccounts;
        }

        public void setRealmId(String realmId) {
            this.realmId = realmId;
        }

        public void setJwkSet(String jwkSet) {
            this.jwkSet = jwkSet;
        }

        public void setWhitelistedJwtDomains(List<String> whitelistedJwtDomains) {
            this.whitelistedJwtDomains = whitelistedJwtDomains;
        }

        public void setWhitelistedAccounts(List<String> whitelistedAccounts) {
            this.whitelistedAccounts = whitelistedAccounts;
        }

        public List<IdspMapping> getIdspMappings() {
            return idspMappings;
        }

        @Override
        public String toString() {
            // The JWK set is written only as the IBusUtils hash of its value, so logs show whether
            // it changed without printing it.
            return "SecurityConfig{" +
                    "realmId:'" + realmId + '\'' +
                    ", jwkSet:'" + IBusUtils.hashCode(jwkSet) + '\'' +
                    ", whitelistedJwtDomains:" + whitelistedJwtDomains +
                    ", whitelistedAccounts:" + whitelistedAccounts +
                    ", idspMappings:'" + idspMappings + '\'' +
                    '}';
        }

        /**
         * Combines the scalar fields with a config map that holds only the IdP mappings. The two
         * lists pass through copyListOrNullIfEmpty, so an empty list and an unset list both become
         * null.
         */
        TenantConfig.TenantSecurityConfig toTenantSecurityConfig() {
            ContextMap.Builder builder = ContextMap.newBuilder();
            // With two mappings configured, IDSP_MAPPINGS holds a list of two maps, each with the
            // IdP, issuer and type keys in configured order. With none, the key is left out and
            // the config is null through buildOrNullIfEmpty.
            if (!idspMappings.isEmpty()) {
                List<ContextMap> mappings = new ArrayList<>(idspMappings.size());
                idspMappings.forEach(idspMapping -> mappings.add(
                        ContextMap.newBuilder().put(TenantConfigConstants.IDSP, idspMapping.getIdsp())
                                .put(TenantConfigConstants.PERSONNEL_IDENTIFIER_ISSUER, idspMapping.getCaPersonnelIdentifierIssuer())
                                .put(TenantConfigConstants.PERSONNEL_IDENTIFIER_TYPE, idspMapping.getCaPersonnelIdentifierType())
                                .build())
                );
                builder.put(TenantConfigConstants.IDSP_MAPPINGS, mappings);
            }
            return new TenantConfig.TenantSecurityConfig.Builder()
                    .realmId(realmId)
                    .jwkSet(jwkSet)
                    .whitelistedJwtDomains(IBusUtils.copyListOrNullIfEmpty(whitelistedJwtDomains))
                    .whitelistedAccounts(IBusUtils.copyListOrNullIfEmpty(whitelistedAccounts))
                    .config(builder.buildOrNullIfEmpty())
                    .build();
        }
    }

    /**
     * Endpoint and data source id for health ingestion; neither field is checked here.
     */
    public static class HiIngestion {

        private String url;

        private String dataSourceId;

        public String getUrl() {
            return url;
        }

        public String getDataSourceId() {
            return dataSourceId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setDataSourceId(String dataSourceId) {
            this.dataSourceId = dataSourceId;
        }

        @Override
        public String toString() {
            return "HiIngestion{" +
                    "url:'" + url + '\'' +
                    ", dataSourceId:'" + dataSourceId + '\'' +
                    '}';
        }

        /**
         * Copies both fields as they are, so null values reach the built config unchanged.
         */
        TenantConfig.HiIngestionConfig toHiIngestionConfig() {
            return new TenantConfig.HiIngestionConfig.Builder()
                    .url(url)
                    .dataSourceId(dataSourceId)
                    .build();
        }
    }

    /**
     * Connectivity settings for a domain and its database; either part may be absent, and an
     * absent part adds no entries.
     */
    public static class MillenniumConnectivity {

        @NestedConfigurationProperty
        private MillenniumDomain millenniumDomain;

        @NestedConfigurationProperty
        private DatasourceProperties millenniumDatabase;

        public MillenniumDomain getMillenniumDomain() {
            return millenniumDomain;
        }

        public DatasourceProperties getMillenniumDatabase() {
            return millenniumDatabase;
        }

        public void setMillenniumDomain(MillenniumDomain millenniumDomain) {
            this.millenniumDomain = millenniumDomain;
        }

        public void setMillenniumDatabase(DatasourceProperties millenniumDatabase) {
            this.millenniumDatabase = millenniumDatabase;
        }

        /**
         * Always returns a built map, which is empty when both parts are null. The parameter is
         * used only as the pool's datasource-name value.
         */
        public ContextMap toMillenniumConnectivityConfig(String datasourceName) {
            ContextMap.Builder builder = new ContextMap.Builder();
            // Domain entries include the password and consumer secret in plain form, because this
            // map is the tenant's runtime config rather than log output.
            if (millenniumDomain != null) {
                builder
                        .put(TenantConfigConstants.MILLDOMAIN, millenniumDomain.getFullyQualifiedName())
                        .put(TenantConfigConstants.MILLUSERNAME, millenniumDomain.getUsername())
                        .put(TenantConfigConstants.MILLPASSWORD, millenniumDomain.getPassword())
                        .put(TenantConfigConstants.MILLENNIUM_LOGICAL_DOMAIN_ID, millenniumDomain.getLogicalDomainId())
                        .put(TenantConfigConstants.MILLENNIUM_CONSUMER_KEY, millenniumDomain.getConsumerKey())
                        .put(TenantConfigConstants.MILLENNIUM_CONSUMER_SECRET, millenniumDomain.getConsumerSecret());
            }
            // Every pool setting (maximum size, minimum idle and the four timeouts) must be
            // non-null once a database is given, because toString is called on each one and a null
            // value throws NullPointerException.
            if (millenniumDatabase != null) {
                builder
                        .put(TenantConfigConstants.MILL_DB_CONNECTION_STRING, millenniumDatabase.getJdbcUrl())
                        .put(TenantConfigConstants.MILL_DB_USERNAME, millenniumDatabase.getUsername())
                        .put(TenantConfigConstants.MILL_DB_PASSWORD, millenniumDatabase.getPassword())
                        .put(TenantConfigConstants.JDBC_POOL_DATASOURCENAME_MILL, datasourceName)
                        .put(TenantConfigConstants.JDBC_POOL_SIZE_MAX_MILL, millenniumDatabase.getMaximumPoolSize().toString())
                        .put(TenantConfigConstants.JDBC_POOL_SIZE_MIN_MILL, millenniumDatabase.getMinimumIdle().toString())
                        .put(TenantConfigConstants.JDBC_POOL_AQUIRE_MILL, millenniumDatabase.getConnectionTimeout().toString())
                        .put(TenantConfigConstants.JDBC_POOL_IDLETIMEOUT_MILL, millenniumDatabase.getIdleTimeout().toString())
                        .put(TenantConfigConstants.JDBC_POOL_MAXLIFETIME_MILL, millenniumDatabase.getMaxLifetime().toString())
                        .put(TenantConfigConstants.JDBC_POOL_LEAK_TIMEOUT_MILL, millenniumDatabase.getLeakDetectionThreshold().toString());
            }
            return builder.build();
        }

        @Override
        public String toString() {
            return "MillenniumConnectivity{" +
                    millenniumDomain + ", " +
                    millenniumDatabase +
                    '}';
        }

        /**
         * Credentials and identity for a domain login; only toString hides the two secret values.
         */
        public static class MillenniumDomain {
            private String fullyQualifiedName;
            private String username;
            private String password;
            /**
             * Starts at 0 so the logical domain id entry gets 0 when the property is unset;
             * setting it to null explicitly passes null instead.
             */
            private Long logicalDomainId = 0L;
            private String consumerKey;
            private String consumerSecret;

            public String getFullyQualifiedName() {
                return fullyQualifiedName;
            }

            public String getUsername() {
                return username;
            }

            public String getPassword() {
                return password;
            }

            public String getConsumerKey() {
                return consumerKey;
            }

            public String getConsumerSecret() {
                return consumerSecret;
            }

            public Long getLogicalDomainId() {
                return logicalDomainId;
            }

            public void setFullyQualifiedName(String fullyQualifiedName) {
                this.fullyQualifiedName = fullyQualifiedName;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public void setConsumerKey(String consumerKey) {
                this.consumerKey = consumerKey;
            }

            public void setConsumerSecret(String consumerSecret) {
                this.consumerSecret = consumerSecret;
            }

            public void setLogicalDomainId(Long logicalDomainId) {
                this.logicalDomainId = logicalDomainId;
            }

            @Override
            public String toString() {
                // The password and consumer secret are replaced by fixed asterisks, so the text
                // shows neither their value nor their length.
                return "MillenniumDomain{" +
                        "fullyQualifiedName='" + fullyQualifiedName + '\'' +
                        ", username='" + username + '\'' +
                        ", password=*******'" +
                        ", consumerKey='" + consumerKey + '\'' +
                        ", consumerSecret='*******" +
                        '}';
            }
        }
    }


    /**
     * Links one identity provider to the issuer and type of a personnel identifier; each mapping
     * becomes one map in the security config list.
     */
    public static class IdspMapping {
        /**
         * All three fields are marked non-blank, and the conversion copies them into the mapping
         * map without checking them again.
         */
        @NotBlank
        private String idsp;

        @NotBlank
        private String caPersonnelIdentifierIssuer;

        @NotBlank
        private String caPersonnelIdentifierType;

        public String getIdsp() {
            return idsp;
        }

        /**
         * Setters return this, so a mapping can be built in one chained expression.
         */
        public IdspMapping setIdsp(String idsp) {
            this.idsp = idsp;
            return this;
        }

        public String getCaPersonnelIdentifierIssuer() {
            return caPersonnelIdentifierIssuer;
        }

        public IdspMapping setCaPersonnelIdentifierIssuer(String caPersonnelIdentifierIssuer) {
            this.caPersonnelIdentifierIssuer = caPersonnelIdentifierIssuer;
            return this;
        }

        public String getCaPersonnelIdentifierType() {
            return caPersonnelIdentifierType;
        }

        public IdspMapping setCaPersonnelIdentifierType(String caPersonnelIdentifierType) {
            this.caPersonnelIdentifierType = caPersonnelIdentifierType;
            return this;
        }

        @Override
        public String toString() {
            // Unlike the other toString methods, values are not quoted here, so a null field
            // prints as the word null.
            return "IdspMapping{" +
                    "idsp=" + idsp +
                    ", caIssuer=" + caPersonnelIdentifierIssuer +
                    ", caType=" + caPersonnelIdentifierType +
                    "}";
        }
    }
}
