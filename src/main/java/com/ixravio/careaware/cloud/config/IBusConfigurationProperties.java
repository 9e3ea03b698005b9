/*
 * Binds ibus configuration for the container identity, metrics toggles, RabbitMQ endpoints,
 * delivery pool sizes and tenant config cache flags. After binding, init pushes the RabbitMQ parts
 * into the library's ConnectionConfig registry. updateConnectionConfig runs first and writes each
 * endpoint's URL and credentials under an environment built from the container env name and the
 * endpoint name. updateDeliveryPools runs next and sets per-subscription pool sizes on the base
 * environment's config, except where a size is already set. Both steps read
 * container.getEnvName(), so they rely on binding having filled it before init runs.
 */
package com.ixravio.careaware.cloud.config;

import com.ixravio.careaware.ibus.connection.ConnectionConfig;
import com.ixravio.careaware.ibus.core.EnvironmentDetails;
import com.ixravio.careaware.ibus.core.IBusUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Configuration bindings for the IBus library. Here we provide the ability for Spring Boot to automatically map
 * configurations to pre-built structures for setting up infrastructure for IBus.
 */
@ConfigurationProperties("ibus")
public class IBusConfigurationProperties {
    private static final Logger log = LoggerFactory.getLogger(IBusConfigurationProperties.class);
    /**
     * Each nested holder is final with no setter, so Spring binds into these instances through
     * their getters.
     */
    private final Container container = new Container();
    /**
     * Metrics flags are only held here; nothing in this class reads them.
     */
    private final Metrics metrics = new Metrics();
    /**
     * Bound from indexed ibus.rabbit-connection-config entries. Each element becomes one endpoint
     * configuration in updateConnectionConfig, and an empty list makes that step do nothing.
     */
    private final List<RabbitConnectionConfig> rabbitConnectionConfig = new ArrayList<>();
    /**
     * Holds flags choosing what the tenant config cache includes; this class reads none of them
     * itself.
     */
    private final TenantConfigCache tenantConfigCache = new TenantConfigCache();

    public IBusConfigurationProperties() {
    }

    @PostConstruct
    public void init() {
        log.debug("PostConstruct:init()");
        updateConnectionConfig();
        updateDeliveryPools();
    }

    public void updateConnectionConfig() {
        // For each entry, builds an environment from the base of the container env name with the
        // entry's name as primary endpoint. It then looks up that environment's ConnectionConfig
        // and overwrites its endpoint URL, username and password. Of the management fields, only
        // the URL is logged and none is written.
        rabbitConnectionConfig.forEach(config -> {
            // Credentials are left out of this log line.
            log.debug("Setting RabbitMQ endpoing config name={}, url={}, mgmtUrl={}", config.getName(),
                    config.getUrl(),
                    config.getManagementUrl());
            EnvironmentDetails env = EnvironmentDetails
                    .builder(EnvironmentDetails.getBaseEnvironment(container.getEnvName()))
                    .primaryEndpoint(config.getName()).build();
            ConnectionConfig connectionConfig = ConnectionConfig.get(env);
            connectionConfig.endpoint().setUrl(config.getUrl());
            connectionConfig.endpoint().setUsername(config.getUsername());
            connectionConfig.endpoint().setPassword(config.getPassword());
        });
    }

    public void updateDeliveryPools() {
        final String baseEnv = EnvironmentDetails.getBaseEnvironment(container.getEnvName());
        // Skips the whole step when the base env name or the pool map is empty, as judged by
        // IBusUtils.isEmpty, since then there is either no environment to attach pools to or
        // nothing to attach.
        if (IBusUtils.isEmpty(baseEnv) || IBusUtils.isEmpty(container.getDeliveryPools())) {
            return;
        }
        // Pool sizes go to the base environment's config, not to the per-endpoint environments
        // built in updateConnectionConfig.
        final ConnectionConfig connectionConfig = ConnectionConfig.get(baseEnv);

        // The map goes from group to subscription name to size. For example, {orders: {created:
        // 4}} leads to updateDeliveryPool("orders", "created", 4, connectionConfig). A null size
        // would fail on unboxing to int.
        container.getDeliveryPools().forEach((group, pools) ->
                pools.forEach((name, size) -> updateDeliveryPool(group, name, size, connectionConfig))
        );
    }

    /**
     * Looks up the subscription config for group and name and sets its pool size only when none is
     * set yet. A size already set on that subscription therefore wins over this property.
     */
    private static void updateDeliveryPool(String group, String name, int size, ConnectionConfig connectionConfig) {
        final ConnectionConfig.SubscriptionConfig subConfig = connectionConfig.subscription(group, name);
        if (!subConfig.isPoolSizeSet()) {
            log.info("Setting RabbitMQ subscription delivery pool size for group={}, name={} to {}", group, name, size);
            // Logged at info, so each pool size applied from configuration shows up in the startup
            // log.
            subConfig.setPoolSize(size);
        }
    }

    /**
     * General information about the cloud process.
     */
    public static class Container {
        /**
         * EnvironmentDetails derives the base environment and metadata from this value, and both
         * init steps depend on it.
         */
        protected String envName;
        protected String systemKey;
        /**
         * A flag of the same name also exists in TenantConfigCache.
         */
        @Deprecated
        protected boolean includeTenantSecurity;
        /**
         * Starts as a ConcurrentHashMap, but setDeliveryPools replaces it with whatever map it is
         * given.
         */
        protected Map<String, Map<String, Integer>> deliveryPools = new ConcurrentHashMap<>();

        public String getEnvName() {
            return envName;
        }

        /**
         * Rebuilds the env name and appends applicationName to its metadata only when it is not
         * already there, so an env name already carrying the application name comes back without a
         * duplicate.
         */
        public String getFullEnvName(String applicationName) {
            EnvironmentDetails.Builder builder = EnvironmentDetails.builder(getEnvName());
            if (!EnvironmentDetails.getMetaData(getEnvName()).contains(applicationName)) {
                builder.appendMetaData(applicationName);
            }
            return builder.build().toString();
        }

        public Container setEnvName(String envName) {
            this.envName = envName;
            return this;
        }

        public String getSystemKey() {
            return systemKey;
        }

        public Container setSystemKey(String systemKey) {
            this.systemKey = systemKey;
            return this;
        }

        @Deprecated
        public boolean isIncludeTenantSecurity() {
            return includeTenantSecurity;
        }

        @Deprecated
        public Container setIncludeTenantSecurity(boolean includeTenantSecurity) {
            this.includeTenantSecurity = includeTenantSecurity;
            return this;
        }

        /**
         * Returns the live map, which updateDeliveryPools walks group by group.
         */
        public Map<String, Map<String, Integer>> getDeliveryPools() {
            return deliveryPools;
        }

        public Container setDeliveryPools(Map<String, Map<String, Integer>> deliveryPools) {
            this.deliveryPools = deliveryPools;
            return this;
        }
    }

    /**
     * Map binding for configuring the internal metrics reporting process.
     */
    public static class Metrics {
        /**
         * Each metrics holder is final and bound through its getter. Enabled flags default to
         * false, except CommonTags and Datasources, which default to true.
         */
        private final ProcessMemory processMemory = new ProcessMemory();
        private final ProcessThreads processThreads = new ProcessThreads();
        private final Threadpools threadpools = new Threadpools();
        private final RabbitMQ rabbitmq = new RabbitMQ();
        private final CommonTags commonTags = new CommonTags();
        private final WebBridge webBridge = new WebBridge();
        private final CGroups cGroups = new CGroups();
        private final Datasources datasources = new Datasources();

        public ProcessThreads getProcessThreads() {
            return processThreads;
        }

        public ProcessMemory getProcessMemory() {
            return processMemory;
        }

        public Threadpools getThreadpools() {
            return threadpools;
        }

        public RabbitMQ getRabbitmq() {
            return rabbitmq;
        }

        public CommonTags getCommonTags() {
            return commonTags;
        }

        public WebBridge getWebBridge() {
            return webBridge;
        }

        public CGroups getCGroups() {
            return cGroups;
        }

        public Datasources getDatasources() {
            return datasources;
        }

        /**
         * Map binding for configuring the internal metrics reporting process related to process memory.
         */
        public static class ProcessMemory {
            private boolean enabled;

            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }
        }

        /**
         * Map binding for configuring the internal metrics reporting process related to JVM threads.
         */
        public static class ProcessThreads {
            private boolean enabled;

            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }
        }

        /**
         * Map binding for configuring the internal metrics reporting process related to threadpools.
         */
        public static class Threadpools {
            private boolean enabled;

            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }
        }

        /**
         * Map binding for configuring the internal metrics reporting process related to RabbitMQ.
         */
        public static class RabbitMQ {
            private boolean enabled;

            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }
        }

        public static class CommonTags {
            /**
             * Tags are bound as key/value pairs into this map through the getter.
             */
            private final Map<String, String> tags = new HashMap<>();
            /**
             * Defaults to true, so common tags are on unless they are disabled.
             */
            private boolean enabled = true;

            public Map<String, String> getTags() {
                return tags;
            }

            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }
        }

        /**
         * Map binding for configuring the Web Bridge and it's websocket protocol.
         */
        public static class WebBridge {

            /**
             * Nested, so the flag binds under web-bridge.websocket.enabled.
             */
            private final Websocket websocket = new Websocket();

            public Websocket getWebsocket() {
                return websocket;
            }

            /**
             * Map binding for configuring the Web Bridge websocket.
             */
            public static class Websocket {

                private boolean enabled;

                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                }
            }
        }

        /**
         * Map binding for configuring cgroup metrics.
         */
        public static class CGroups {
            private final MemoryLimit memoryLimit = new MemoryLimit();

            public MemoryLimit getMemoryLimit() {
                return memoryLimit;
            }

            public static class MemoryLimit {
                private boolean enabled;

                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                }
            }
        }

        /**
         * Map binding for configuring datasource metrics.
         */
        public static class Datasources {
            /**
             * Defaults to true, unlike most of the other metric flags.
             */
            private boolean enabled = true;

            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }
        }
    }

    /**
     * Map binding for configuring the Rabbit MQ connection.
     */
    public static class RabbitConnectionConfig {
        /**
         * All fields start as empty strings, so the getters return an empty string rather than
         * null when a key is absent.
         */
        private String name = "";
        private String url = "";
        private String username = "";
        private String password = "";
        private String managementUrl = "";
        private String managementUsername = "";
        private String managementPassword = "";

        public String getName() {
            return this.name;
        }

        public String getUrl() {
            return this.url;
        }

        public String getUsername() {
            return this.username;
        }

        public String getPassword() {
            return this.password;
        }

        public String getManagementUrl() {
            return this.managementUrl;
        }

        public String getManagementUsername() {
            return this.managementUsername;
        }

        public String getManagementPassword() {
            return this.managementPassword;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setManagementUrl(String managementUrl) {
            this.managementUrl = managementUrl;
        }

        public void setManagementUsername(String managementUsername) {
            this.managementUsername = managementUsername;
        }

        public void setManagementPassword(String managementPassword) {
            this.managementPassword = managementPassword;
        }

    }

    /**
     * Map binding for configuring the Tenant Config Cache.
     */
    public static class TenantConfigCache {
        /**
         * Only includeDatabaseConfig defaults to true; the other inclusion flags start as false.
         */
        private boolean includeTenantSecurity;
        private boolean includeDatabaseConfig = true;
        private boolean includeMillenniumConfig;
        private boolean includeHiIngestionConfig;

        public boolean isIncludeTenantSecurity() {
            return includeTenantSecurity;
        }

        public void setIncludeTenantSecurity(boolean includeTenantSecurity) {
            this.includeTenantSecurity = includeTenantSecurity;
        }

        public boolean isIncludeDatabaseConfig() {
            return includeDatabaseConfig;
        }

        public void setIncludeDatabaseConfig(boolean includeDatabaseConfig) {
            this.includeDatabaseConfig = includeDatabaseConfig;
        }

        public boolean isIncludeMillenniumConfig() {
            return includeMillenniumConfig;
        }

        public void setIncludeMillenniumConfig(boolean includeMillenniumConfig) {
            this.includeMillenniumConfig = includeMillenniumConfig;
        }

        public boolean isIncludeHiIngestionConfig() {
            return includeHiIngestionConfig;
        }

        public void setIncludeHiIngestionConfig(boolean includeHiIngestionConfig) {
            this.includeHiIngestionConfig = includeHiIngestionConfig;
        }
    }

    /**
     * Returns the live instance, so changes made through it after init are not reapplied to
     * ConnectionConfig.
     */
    public Container getContainer() {
        return container;
    }

    public Metrics getMetrics() {
        return metrics;
    }

    /**
     * Returns the bound list itself. Entries added later reach ConnectionConfig only if
     * updateConnectionConfig is called again.
     */
    public List<RabbitConnectionConfig> getRabbitConnectionConfig() {
        return rabbitConnectionConfig;
    }

    public TenantConfigCache getTenantConfigCache() {
        return tenantConfigCache;
    }

}
