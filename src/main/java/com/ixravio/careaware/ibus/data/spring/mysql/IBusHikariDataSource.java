package com.ixravio.careaware.ibus.data.spring.mysql;

import com.ixravio.careaware.ibus.core.tenant.TenantContext;
import com.ixravio.careaware.ibus.service.ServiceConstants;
import com.ixravio.ibus.tenant.TenantConfig;
import com.ixravio.ibus.tenant.TenantConfigConstants;
import com.ixravio.ibus.tenant.api.TenantConfigCache;
import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.annotation.PreDestroy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.datasource.AbstractDataSource;
import org.springframework.stereotype.Component;

/**
 * The data source of the current thread's tenant ({@link TenantContext}): a Hikari pool on the
 * database that the tenant's service configuration names, one pool per datasource name, whose
 * connections are set to the tenant's schema ({@link SchemaNameHelper}).
 */
@Component
public class IBusHikariDataSource extends AbstractDataSource {

    /** The Hikari settings, by the service configuration keys that hold them. */
    private static final String[][] POOL_SETTINGS = {
            {ServiceConstants.DB_CONNECTION_STRING.getID(), "jdbcUrl"},
            {ServiceConstants.DB_CONNECTION_USERNAME.getID(), "username"},
            {ServiceConstants.DB_CONNECTION_PASSWORD.getID(), "password"},
            {TenantConfigConstants.JDBC_POOL_SIZE_MAX, "maximumPoolSize"},
            {TenantConfigConstants.JDBC_POOL_SIZE_MIN, "minimumIdle"},
            {TenantConfigConstants.JDBC_POOL_AQUIRE, "connectionTimeout"},
            {TenantConfigConstants.JDBC_POOL_IDLETIMEOUT, "idleTimeout"},
            {TenantConfigConstants.JDBC_POOL_MAXLIFETIME, "maxLifetime"},
            {TenantConfigConstants.JDBC_POOL_LEAK_TIMEOUT, "leakDetectionThreshold"}};

    private final Map<String, HikariDataSource> pools = new HashMap<>();

    @Autowired
    private TenantConfigCache tenantConfigCache;

    @Autowired
    private SchemaNameHelper schemaNameHelper;

    /**
     * A connection of the tenant's database, set to the tenant's schema, which must exist.
     */
    @Override
    public Connection getConnection() throws SQLException {
        Connection connection = getAnyConnection();
        try {
            connection.setCatalog(schemaNameHelper.getSchemaNameForTenant(TenantContext.getShortName()));
        } catch (SQLException | RuntimeException e) {
            connection.close();
            throw e;
        }
        return connection;
    }

    @Override
    public Connection getConnection(String username, String password) throws SQLException {
        throw new SQLException("The tenant's user and password are those of its service configuration");
    }

    /**
     * A connection of the tenant's database that is set to no particular schema, such as one to
     * create the tenant's schema with.
     */
    public Connection getAnyConnection() throws SQLException {
        return getPool().getConnection();
    }

    @PreDestroy
    public synchronized void close() {
        pools.values().forEach(HikariDataSource::close);
        pools.clear();
    }

    private synchronized HikariDataSource getPool() throws SQLException {
        String shortName = TenantContext.getShortName();
        TenantConfig tenantConfig = shortName == null ? null : tenantConfigCache.getTenantConfig(shortName);
        String url = tenantConfig == null || tenantConfig.getServiceConfig() == null ? null
                : tenantConfig.getServiceConfig().get(ServiceConstants.DB_CONNECTION_STRING.getID());
        if (url == null) {
            throw new SQLException("No database is configured for tenant " + shortName);
        }
        Map<String, Object> config = tenantConfig.getServiceConfig().asMap();
        String name = (String) config.getOrDefault(TenantConfigConstants.JDBC_POOL_DATASOURCENAME, url);
        HikariDataSource pool = pools.get(name);
        if (pool == null) {
            Properties properties = new Properties();
            properties.setProperty("poolName", name);
            for (String[] setting : POOL_SETTINGS) {
                Object value = config.get(setting[0]);
                if (value != null) {
                    properties.setProperty(setting[1], value.toString());
                }
            }
            pool = new HikariDataSource(new HikariConfig(properties));
            pools.put(name, pool);
        }
        return pool;
    }
}
