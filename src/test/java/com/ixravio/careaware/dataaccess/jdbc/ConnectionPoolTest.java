/*
 * Exercises the pooled data sources behind ConnectionFactory.getManagedWriteConnection on the test
 * server: the name a pool gets, a resize driven by a tenant config change handed to
 * MultiTenantIBusContainer, reuse of the same server session after closeDB, and a missing password
 * surfacing only when a connection is refreshed. Each test builds its own
 * DefaultDataAccessConfigImpl, and the underlying pool is reached through
 * getDataSource().unwrap(HikariDataSource.class).
 */
package com.ixravio.careaware.dataaccess.jdbc;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.mockito.Mockito.mock;

import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessException;
import com.ixravio.careaware.core.dataaccess.DefaultDataAccessConfigImpl;
import com.ixravio.careaware.container.config.IBusContainerProperties;
import com.ixravio.careaware.container.util.JsonContainerStatusBuilder;
import com.ixravio.careaware.ibus.container.MultiTenantIBusContainer;
import com.ixravio.careaware.ibus.core.ContextMap;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;
import com.ixravio.careaware.ibus.service.annotation.inject.ContainerName;
import com.ixravio.careaware.ibus.service.annotation.inject.ScenarioName;
import com.ixravio.ibus.tenant.TenantConfig;
import com.ixravio.ibus.tenant.TenantConfigConstants;
import com.ixravio.ibus.tenant.api.TenantConfigCache;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zaxxer.hikari.HikariDataSource;

import java.sql.ResultSet;
import java.util.Collections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Pooled connections: a tenant's config change, as the container receives it, resizes its open pool,
 * a closed connection goes back to its pool, a pool is named after the user of its URL even when that
 * is the URL's last parameter, and a connection without credentials fails with the provider's error.
 */
class ConnectionPoolTest {

    /**
     * One database with one table whose only field is AUTOINC_PK, enough for a write connection to
     * be opened.
     */
    private static final String DATADEF = "<DatabaseConfig><Database><DatabaseName>pooltest</DatabaseName>"
            + "<DatabaseVersion>1.0.0</DatabaseVersion><TABLES><Table><TableName>thing</TableName><TableVersion>1.0.0</TableVersion>"
            + "<Fields><Field><FieldName>AUTOINC_PK</FieldName></Field></Fields></Table></TABLES></Database></DatabaseConfig>";

    @BeforeEach
    void server() throws Exception {
        MariaDb.requireLowerCaseNames();
    }

    @Test
    void tenantConfigChangeResizesTheDatasourcesPool() throws Exception {
        DefaultDataAccessConfigImpl config = MariaDb.config(MariaDb.URL);
        // Starting at 3 makes the later value of 7 show that the change was applied.
        config.setParameter(TenantConfigConstants.JDBC_POOL_SIZE_MAX, "3");
        // Both tenant configs built by tenantConfig carry this same datasource name, and the pool
        // it names is the one expected to resize.
        config.setParameter(TenantConfigConstants.JDBC_POOL_DATASOURCENAME, "PoolTest");
        ManagedWriteConnection connection = ConnectionFactory.getManagedWriteConnection(config, DATADEF);
        // The pool object is kept past closeDB; the assertions after the change read it again, so
        // it must be resized in place rather than replaced.
        HikariDataSource pool = connection.getDataSource().unwrap(HikariDataSource.class);
        connection.closeDB();
        // Expected name is the prefix ibus_mysql_write_ followed by pooltest in lower case.
        assertThat(pool.getPoolName()).isEqualTo("ibus_mysql_write_pooltest");

        // as the program's container gets the tenant's change from the tenant config cache
        ObjectLoader loader = ObjectLoader.init("pool-test").newChild();
        // The container is built from this loader and gets its scenario and container names
        // through these annotation bindings.
        loader.bindToAnnotation(ScenarioName.class, "pooltest");
        loader.bindToAnnotation(ContainerName.class, "pooltest-1");
        // Saved so TenantContext is left as found whatever the container's change handling does to
        // the key.
        String previousKey = TenantContext.getKey();
        // The tenant config cache is a mock, so nothing feeds it; the change is delivered by
        // calling onTenantConfigChange directly.
        MultiTenantIBusContainer container = new MultiTenantIBusContainer(loader, new JsonContainerStatusBuilder(new ObjectMapper()),
                new IBusContainerProperties(), mock(TenantConfigCache.class), Collections.emptySet());
        try {
            // An UPDATE from a config with max 3 and min 1 to one with max 7 and min 2.
            container.onTenantConfigChange(new TenantConfigCache.ChangeEvent(TenantConfigCache.ChangeEvent.Type.UPDATE,
                    tenantConfig("3", "1"), tenantConfig("7", "2")));
        } finally {
            // Runs in finally so the container is stopped and the key restored even when the
            // change handling throws.
            container.stop();
            TenantContext.Advanced.setKey(previousKey);
        }

        // The same HikariDataSource taken before the event now reports the new maximum and minimum
        // idle sizes.
        assertThat(pool.getMaximumPoolSize()).isEqualTo(7);
        assertThat(pool.getMinimumIdle()).isEqualTo(2);
    }

    @Test
    void closedConnectionGoesBackToItsPool() throws Exception {
        DefaultDataAccessConfigImpl config = MariaDb.config(MariaDb.URL);
        // With a pool of one and a bounded acquire wait of 2000, the second connection below can
        // only be had if closeDB returned the first one.
        config.setParameter(TenantConfigConstants.JDBC_POOL_SIZE_MAX, "1");
        config.setParameter(TenantConfigConstants.JDBC_POOL_AQUIRE, "2000");
        config.setParameter(TenantConfigConstants.JDBC_POOL_DATASOURCENAME, "reuse");

        ManagedWriteConnection first = ConnectionFactory.getManagedWriteConnection(config, DATADEF);
        // CONNECTION_ID() identifies the server session, so an equal id later means the same
        // physical connection.
        String id = connectionId(first);
        first.closeDB();
        ManagedWriteConnection second = ConnectionFactory.getManagedWriteConnection(config, DATADEF);

        assertThat(second.getConnection()).isNotNull();
        assertThat(second.getConnection().isValid(5)).isTrue();
        assertThat(connectionId(second)).isEqualTo(id);
        second.closeDB();
    }

    @Test
    void poolOfAUrlWhoseLastParameterIsTheUserIsNamedAfterThatUser() throws Exception {
        // The user is the URL's last query parameter, with no '&' after it, and comes after the
        // password.
        DefaultDataAccessConfigImpl config = MariaDb.config(MariaDb.URL + "?password=" + MariaDb.PASSWORD + "&user=" + MariaDb.USER);
        config.setParameter(TenantConfigConstants.JDBC_POOL_SIZE_MAX, "1");

        ManagedWriteConnection connection = ConnectionFactory.getManagedWriteConnection(config, DATADEF);
        HikariDataSource pool = connection.getDataSource().unwrap(HikariDataSource.class);
        connection.closeDB();

        // The user value is read to the end of the URL, giving a name ending in _careaware.
        assertThat(pool.getPoolName()).endsWith("_" + MariaDb.USER);
    }

    @Test
    void connectionWithoutPasswordFailsWithTheProvidersError() throws Exception {
        // Built by hand instead of through MariaDb.config so that no password is set.
        DefaultDataAccessConfigImpl config = new DefaultDataAccessConfigImpl();
        config.setConnectionString(MariaDb.URL);
        config.setConnectionUsername(MariaDb.USER);

        // Obtaining the connection does not throw; the failure shows up only when a connection is
        // actually requested.
        ManagedWriteConnection connection = ConnectionFactory.getManagedWriteConnection(config, DATADEF);

        assertThat(connection.getConnection()).isNull();
        // hasStackTraceContaining searches the whole printed trace, causes included, where the
        // driver's message sits under the CareAwareDataAccessException.
        assertThatThrownBy(connection::refreshConnection).isInstanceOf(CareAwareDataAccessException.class)
                .hasStackTraceContaining("No user or password specified for URL: " + MariaDb.URL);
    }

    /**
     * A tenant with the PoolTest datasource name whose service config carries the maximum and
     * minimum pool sizes as strings.
     */
    private static TenantConfig tenantConfig(String maxSize, String minSize) {
        return new TenantConfig.Builder().key("pool-tenant").shortName("pt").datasourceName("PoolTest")
                .serviceConfig(ContextMap.newBuilder().put(TenantConfigConstants.JDBC_POOL_SIZE_MAX, maxSize)
                        .put(TenantConfigConstants.JDBC_POOL_SIZE_MIN, minSize).build())
                .build();
    }

    /**
     * Reads the single row of SELECT CONNECTION_ID() on the given connection and returns it as a
     * string.
     */
    private static String connectionId(ManagedConnection connection) throws Exception {
        try (ResultSet rs = connection.getPreparedStatement("SELECT CONNECTION_ID()").executeQuery()) {
            rs.next();
            return rs.getString(1);
        }
    }
}
