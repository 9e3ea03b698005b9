package com.ixravio.careaware.ibus.connection;

import com.ixravio.careaware.ibus.connection.impl.ConnectionConfigLoader;
import com.ixravio.careaware.ibus.core.EnvironmentDetails;
import com.ixravio.careaware.ibus.core.IBusUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * The settings of the connection to one environment. There is one config per environment name.
 * <p>
 * A setting is looked up, by its key, in this order: the value the transport gives it (e.g. the
 * URL of the tenant's own cluster), the value set on this config, the value set on the config of
 * the base environment, the system property of the same name, and the default. Empty values count
 * as not set.
 */
public class ConnectionConfig {
    static final String URL = "ibus.connection.endpoint.url";
    static final String USERNAME = "ibus.connection.endpoint.username";
    static final String PASSWORD = "ibus.connection.endpoint.password";

    private static final Map<String, ConnectionConfig> CONFIGS = new ConcurrentHashMap<>();

    private final String environment;
    private final Map<String, String> values = new ConcurrentHashMap<>();
    private final EndpointConfig endpoint = new EndpointConfig();
    private final AdvancedConfig advanced = new AdvancedConfig();
    private final RequestConfig request = new RequestConfig();
    private final ClientPersistenceConfig clientPersistence = new ClientPersistenceConfig();

    private ConnectionConfig(String environment) {
        this.environment = environment;
    }

    /**
     * @return the config of the environment, created on first use
     */
    public static ConnectionConfig get(String environment) {
        ConnectionConfig config = CONFIGS.get(environment);
        if (config == null) {
            synchronized (CONFIGS) {
                config = CONFIGS.get(environment);
                if (config == null) {
                    config = new ConnectionConfig(environment);
                    ConnectionConfigLoader.loadAllProperties(config);
                    CONFIGS.put(environment, config);
                }
            }
        }
        return config;
    }

    public static ConnectionConfig get(EnvironmentDetails environment) {
        return get(environment.toString());
    }

    public String getEnvironment() {
        return environment;
    }

    public EndpointConfig endpoint() {
        return endpoint;
    }

    public AdvancedConfig advanced() {
        return advanced;
    }

    public RequestConfig request() {
        return request;
    }

    public ClientPersistenceConfig clientPersistence() {
        return clientPersistence;
    }

    /**
     * @return the config of the delivery pool of the given data group and name
     */
    public SubscriptionConfig subscription(String group, String name) {
        return new SubscriptionConfig(group, name);
    }

    public long getConnectTimeout(TimeUnit unit) {
        return unit.convert(advanced.get("ibus.connection.connectTimeout", 30000L), TimeUnit.MILLISECONDS);
    }

    public long getSocketTimeout(TimeUnit unit) {
        return unit.convert(advanced.get("ibus.connection.socketTimeout", 60000L), TimeUnit.MILLISECONDS);
    }

    private String value(String key) {
        String value = ConnectionConfigLoader.getConfigValue(this, key);
        if (IBusUtils.isEmpty(value)) {
            value = values.get(key);
        }
        if (IBusUtils.isEmpty(value)) {
            String baseEnvironment = EnvironmentDetails.getBaseEnvironment(environment);
            if (!environment.equals(baseEnvironment)) {
                value = get(baseEnvironment).values.get(key);
            }
        }
        if (IBusUtils.isEmpty(value)) {
            value = System.getProperty(key);
        }
        return IBusUtils.isEmpty(value) ? null : value;
    }

    @Override
    public String toString() {
        return "ConnectionConfig[environment=" + environment + "]";
    }

    /**
     * The broker the environment connects to.
     */
    public class EndpointConfig {
        /**
         * @return the connection URL; a comma separated list of URLs for a cluster. Looked up by
         *         the transport, e.g. in DNS, when none is set. Empty if none is found.
         */
        public String getUrl() {
            String url = value(URL);
            if (url == null) {
                url = ConnectionConfigLoader.lookupConnectionUrl(ConnectionConfig.this);
            }
            return url == null ? "" : url;
        }

        public void setUrl(String url) {
            advanced.set(URL, url);
        }

        public String getUsername(String defaultUsername) {
            return advanced.get(USERNAME, defaultUsername);
        }

        public void setUsername(String username) {
            advanced.set(USERNAME, username);
        }

        public String getPassword(String defaultPassword) {
            return advanced.get(PASSWORD, defaultPassword);
        }

        public void setPassword(String password) {
            advanced.set(PASSWORD, password);
        }
    }

    /**
     * Any setting by its key.
     */
    public class AdvancedConfig {
        /**
         * @return the value of the key, or null
         */
        public String get(String key) {
            return value(key);
        }

        public String get(String key, String defaultValue) {
            String value = value(key);
            return value == null ? defaultValue : value;
        }

        public boolean get(String key, boolean defaultValue) {
            String value = value(key);
            return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
        }

        public int get(String key, int defaultValue) {
            return IBusUtils.parseInt(value(key), defaultValue);
        }

        public long get(String key, long defaultValue) {
            return IBusUtils.parseLong(value(key), defaultValue);
        }

        /**
         * @return the value set on this config itself, or null
         */
        public String getExplicitly(String key) {
            return values.get(key);
        }

        /**
         * Sets the value of the key on this config; null removes it.
         */
        public void set(String key, String value) {
            if (value == null) {
                values.remove(key);
            } else {
                values.put(key, value);
            }
        }
    }

    /**
     * The settings of a delivery pool: the consumer channels that the subscriptions of one data
     * group and name share.
     */
    public class SubscriptionConfig {
        private final String poolSizeKey;

        SubscriptionConfig(String group, String name) {
            this.poolSizeKey = "ibus.connection.subscription." + group + "." + name + ".poolSize";
        }

        /**
         * @return the number of consumer channels; ibus.connection.subscription.poolSize, 2 by
         *         default, unless set for the pool
         */
        public int getPoolSize() {
            return advanced.get(poolSizeKey, advanced.get("ibus.connection.subscription.poolSize", 2));
        }

        public boolean isPoolSizeSet() {
            return value(poolSizeKey) != null;
        }

        public void setPoolSize(int poolSize) {
            advanced.set(poolSizeKey, String.valueOf(poolSize));
        }
    }

    /**
     * The pool of channels that requests and publishes use.
     */
    public class RequestConfig {
        public int getPoolSize() {
            return advanced.get("ibus.connection.request.poolSize", 10);
        }

        /**
         * @return how long a channel may stay idle before it is closed
         */
        public long getPoolExpireTime(TimeUnit unit) {
            return unit.convert(advanced.get("ibus.connection.request.poolExpireTime", 60000L), TimeUnit.MILLISECONDS);
        }

        /**
         * @return how often idle channels are looked for
         */
        public long getPoolCleanupInterval(TimeUnit unit) {
            return unit.convert(advanced.get("ibus.connection.request.poolCleanupInterval", 30000L), TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The downtime store of the persistent publisher.
     */
    public class ClientPersistenceConfig {
        public boolean isEnabled() {
            return advanced.get("ibus.connection.persist.enable", false);
        }

        /**
         * @return the directory of the stores; the temporary directory by default
         */
        public String getPath() {
            return advanced.get("ibus.connection.persist.path", System.getProperty("java.io.tmpdir") + File.separator + "ibus-persist");
        }

        /**
         * @return the largest size of a store in kilobytes, 102400 by default
         */
        public long getMaxSize() {
            return advanced.get("ibus.connection.persist.size", 102400L);
        }

        /**
         * @return how long the store waits before it tries to send its messages again
         */
        public long getRetryInterval(TimeUnit unit) {
            return unit.convert(advanced.get("ibus.connection.persist.retryInterval", 5000L), TimeUnit.MILLISECONDS);
        }
    }
}
