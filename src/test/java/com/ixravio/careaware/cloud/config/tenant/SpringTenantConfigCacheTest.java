/*
 * Exercises SpringTenantConfigCache against in-memory TenantConfigurationProperties and an
 * IBusDatasourceRegistry. Each test fills the properties, builds a cache and calls start, then
 * edits the same properties objects and calls updateTenants so the cache rereads them. Listeners
 * registered with registerChangeListener collect ChangeEvents into a list so their types can be
 * checked. The constructor's third argument decides whether a start with no tenants is accepted.
 * includeDatabaseConfig decides whether a tenant's service configuration is filled from its named
 * datasource.
 */
package com.ixravio.careaware.cloud.config.tenant;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.ixravio.careaware.cloud.config.DatasourceProperties;
import com.ixravio.careaware.cloud.config.IBusDatasourceRegistry;
import com.ixravio.careaware.ibus.core.tenant.Tenant;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;
import com.ixravio.careaware.ibus.core.tenant.TenantRegistry;
import com.ixravio.careaware.ibus.service.ServiceConstants;
import com.ixravio.ibus.tenant.TenantConfigConstants;
import com.ixravio.ibus.tenant.api.TenantConfigCache.ChangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The tenant cache over the Spring configuration: its start, its refresh and the database settings
 * it gives a tenant.
 */
class SpringTenantConfigCacheTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts from empty settings;
     * the cache sees later edits to these same objects on updateTenants.
     */
    private final TenantConfigurationProperties properties = new TenantConfigurationProperties();
    private final IBusDatasourceRegistry datasources = new IBusDatasourceRegistry();

    @Test
    void refreshReportsAnUpdatedTenantAndRejectsAChangedTenantGroup() {
        // Two groups are declared so that the later move of tenant one to "other" names a known
        // group and the failure is about the change of group itself.
        properties.getTenantGroups().put("unit", new TenantConfigurationProperties.TenantGroup());
        properties.getTenantGroups().put("other", new TenantConfigurationProperties.TenantGroup());
        properties.getTenants().put("one", tenant("unit-one", "UNIT_ONE"));
        SpringTenantConfigCache cache = new SpringTenantConfigCache(properties, false, false, null, datasources);
        cache.start();
        List<ChangeEvent> events = new ArrayList<>();
        cache.registerChangeListener(events::add);

        // Changing a field other than the group of a known tenant is expected to give exactly one
        // UPDATE event.
        properties.getTenants().get("one").setDescription("changed");
        cache.updateTenants("test");
        assertThat(events).extracting(ChangeEvent::getType).containsExactly(ChangeEvent.Type.UPDATE);

        properties.getTenants().get("one").setTenantGroup("other");
        assertThatThrownBy(() -> cache.updateTenants("test")).isInstanceOf(IllegalArgumentException.class)
                .hasMessageContaining("Cannot update tenant group");
    }

    @Test
    void listenerOfTheSystemTenantHearsOfATenantAddedOnRefresh() {
        properties.getTenants().put("one", tenant("unit-one", "UNIT_ONE"));
        SpringTenantConfigCache cache = new SpringTenantConfigCache(properties, false, false, null, datasources);
        cache.start();
        // the container registers its listener under the system tenant that the auto-configuration registers
        TenantRegistry.Advanced.putTenants(new Tenant.Builder().key("system").shortName("SYSTEM").build());
        List<ChangeEvent> events = new ArrayList<>();
        // setKey returns the key it replaced, and the finally block restores it so the system key
        // does not stay on this thread for later tests.
        String previous = TenantContext.Advanced.setKey("system");
        try {
            cache.registerChangeListener(events::add);
        } finally {
            TenantContext.Advanced.setKey(previous);
        }

        // Tenant two exists only in the properties edited after start, so the refresh must report
        // it as an ADD to the listener registered under the system tenant.
        properties.getTenants().put("two", tenant("unit-two", "UNIT_TWO"));
        cache.updateTenants("test");
        assertThat(events).extracting(ChangeEvent::getType).containsExactly(ChangeEvent.Type.ADD);
    }

    @Test
    void cacheStartedWithoutTenantsLoadsThoseAddedOnRefresh() {
        // With the third argument true, start succeeds with no tenants, and the cache must still
        // load tenants that appear on a later refresh.
        SpringTenantConfigCache cache = new SpringTenantConfigCache(properties, false, true, null, datasources);
        cache.start();

        properties.getTenants().put("one", tenant("unit-one", "UNIT_ONE"));
        cache.updateTenants("test");
        assertThat(cache.getTenantConfig("UNIT_ONE")).isNotNull();
    }

    @Test
    void startWithoutTenantsFailsUnlessAllowed() {
        // With the third argument false, starting with an empty tenant map throws
        // IllegalStateException.
        assertThatThrownBy(() -> new SpringTenantConfigCache(properties, false, false, null, datasources).start())
                .isInstanceOf(IllegalStateException.class);

        SpringTenantConfigCache allowed = new SpringTenantConfigCache(properties, false, true, null, datasources);
        allowed.start();
        assertThat(allowed.getAllTenants()).isEmpty();
    }

    @Test
    void tenantGetsTheSettingsOfItsDatasourceOnlyWhenDatabaseConfigIsIncluded() {
        DatasourceProperties database = new DatasourceProperties();
        database.setJdbcUrl("jdbc:mysql://localhost:3306/unit");
        database.setUsername("unit");
        database.setMaximumPoolSize(4);
        datasources.getDatasources().put("unitdb", database);
        SpringTenantConfig tenant = tenant("unit-two", "UNIT_TWO");
        tenant.setDatasourceName("unitdb");
        properties.getTenants().put("two", tenant);

        SpringTenantConfigCache cache = new SpringTenantConfigCache(properties, false, false, null, datasources);
        cache.includeDatabaseConfig(true).start();
        // Settings become string entries, so a pool size of 4 is expected as "4"; the acquire
        // value "30000" is never set in this test, so it has to come from a default.
        assertThat(cache.getTenantConfig("UNIT_TWO").getServiceConfig().asMap())
                .containsEntry(ServiceConstants.DB_CONNECTION_STRING.getID(), "jdbc:mysql://localhost:3306/unit")
                .containsEntry(ServiceConstants.DB_CONNECTION_USERNAME.getID(), "unit")
                .containsEntry(TenantConfigConstants.JDBC_POOL_DATASOURCENAME, "unitdb")
                .containsEntry(TenantConfigConstants.JDBC_POOL_SIZE_MAX, "4")
                .containsEntry(TenantConfigConstants.JDBC_POOL_AQUIRE, "30000");

        SpringTenantConfigCache withoutDatabase = new SpringTenantConfigCache(properties, false, false, null, datasources);
        withoutDatabase.includeDatabaseConfig(false).start();
        // With includeDatabaseConfig(false), the same tenant gets no service configuration at all
        // rather than an empty one.
        assertThat(withoutDatabase.getTenantConfig("UNIT_TWO").getServiceConfig()).isNull();
    }

    /**
     * Builds a tenant in group "unit" with the given key and name; getTenantConfig looks tenants
     * up by the name, as with "UNIT_ONE".
     */
    private static SpringTenantConfig tenant(String key, String name) {
        SpringTenantConfig tenant = new SpringTenantConfig();
        tenant.setKey(key);
        tenant.setName(name);
        tenant.setTenantGroup("unit");
        return tenant;
    }
}
