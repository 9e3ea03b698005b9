/*
 * Holds the JDBC URL, credentials and pool settings of one datasource as bindable properties, and
 * toDatabaseConfig flattens them into a ContextMap under the service and tenant configuration
 * keys. Every pool number is boxed, so a setter can store null. toDatabaseConfig reads the fields
 * on each call, so a setting changed later shows up only in maps built after the change.
 */
package com.ixravio.careaware.cloud.config;

import com.ixravio.careaware.ibus.core.ContextMap;
import com.ixravio.careaware.ibus.service.ServiceConstants;
import com.ixravio.ibus.tenant.TenantConfigConstants;

/**
 * Connection and pool settings of one datasource. The pool settings default to the HikariCP defaults.
 */
public class DatasourceProperties {

    private String jdbcUrl;
    private String username;
    private String password;
    /**
     * In HikariCP terms, a minimumIdle equal to maximumPoolSize makes a fixed pool, here of 10
     * connections.
     */
    private Integer maximumPoolSize = 10;
    private Integer minimumIdle = 10;
    /**
     * The times are in milliseconds: 30000 is 30 seconds, 600000 is 10 minutes and 1800000 is 30
     * minutes.
     */
    private Long connectionTimeout = 30000L;
    private Long idleTimeout = 600000L;
    private Long maxLifetime = 1800000L;
    /**
     * In HikariCP terms, 0 turns leak detection off.
     */
    private Long leakDetectionThreshold = 0L;

    /**
     * The settings as the service configuration keys of a tenant's database.
     *
     * @param datasourceName the name the pool is built under
     */
    public ContextMap toDatabaseConfig(String datasourceName) {
        // Each number is written with String.valueOf, so the default maximumPoolSize 10 becomes
        // "10" and idleTimeout 600000 becomes "600000", while a number set to null becomes the
        // text "null". The URL and credentials go in as stored, and datasourceName fills the pool
        // name key.
        return new ContextMap.Builder()
                .put(ServiceConstants.DB_CONNECTION_STRING.getID(), jdbcUrl)
                .put(ServiceConstants.DB_CONNECTION_USERNAME.getID(), username)
                .put(ServiceConstants.DB_CONNECTION_PASSWORD.getID(), password)
                .put(TenantConfigConstants.JDBC_POOL_DATASOURCENAME, datasourceName)
                .put(TenantConfigConstants.JDBC_POOL_SIZE_MAX, String.valueOf(maximumPoolSize))
                .put(TenantConfigConstants.JDBC_POOL_SIZE_MIN, String.valueOf(minimumIdle))
                .put(TenantConfigConstants.JDBC_POOL_AQUIRE, String.valueOf(connectionTimeout))
                .put(TenantConfigConstants.JDBC_POOL_IDLETIMEOUT, String.valueOf(idleTimeout))
                .put(TenantConfigConstants.JDBC_POOL_MAXLIFETIME, String.valueOf(maxLifetime))
                .put(TenantConfigConstants.JDBC_POOL_LEAK_TIMEOUT, String.valueOf(leakDetectionThreshold))
                .build();
    }

    public String getJdbcUrl() {
        return jdbcUrl;
    }

    public void setJdbcUrl(String jdbcUrl) {
        this.jdbcUrl = jdbcUrl;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getMaximumPoolSize() {
        return maximumPoolSize;
    }

    public void setMaximumPoolSize(Integer maximumPoolSize) {
        this.maximumPoolSize = maximumPoolSize;
    }

    public Integer getMinimumIdle() {
        return minimumIdle;
    }

    public void setMinimumIdle(Integer minimumIdle) {
        this.minimumIdle = minimumIdle;
    }

    public Long getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(Long connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public Long getIdleTimeout() {
        return idleTimeout;
    }

    public void setIdleTimeout(Long idleTimeout) {
        this.idleTimeout = idleTimeout;
    }

    public Long getMaxLifetime() {
        return maxLifetime;
    }

    public void setMaxLifetime(Long maxLifetime) {
        this.maxLifetime = maxLifetime;
    }

    public Long getLeakDetectionThreshold() {
        return leakDetectionThreshold;
    }

    public void setLeakDetectionThreshold(Long leakDetectionThreshold) {
        this.leakDetectionThreshold = leakDetectionThreshold;
    }
}
