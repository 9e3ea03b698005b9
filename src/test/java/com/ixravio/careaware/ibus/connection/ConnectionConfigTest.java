/*
 * Checks how ConnectionConfig resolves a setting for an environment name. A value set on the
 * environment itself ("cfgtest+container") wins over one set on its base environment ("cfgtest"),
 * and that wins over a system property. An empty user name falls back to the default passed in. A
 * tenant's default-endpoint attribute redirects a plain cluster name to its "cluster@endpoint"
 * config, and a legacy system property switches on client persistence. clear() resets the thread's
 * tenant key and the system properties these tests set.
 */
package com.ixravio.careaware.ibus.connection;

import static org.assertj.core.api.Assertions.assertThat;

import com.ixravio.careaware.ibus.core.tenant.Tenant;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;
import com.ixravio.careaware.ibus.core.tenant.TenantRegistry;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Where a connection finds its settings: the tenant's own cluster, the environment, the base
 * environment, the system properties, and the legacy properties that the transport maps.
 */
class ConnectionConfigTest {

    @AfterEach
    void clear() {
        // The tenant key is thread state, so it is cleared here; otherwise tenant-c would still
        // redirect "cfgcluster" in a later test on the same thread.
        TenantContext.Advanced.setKey(null);
        System.clearProperty("ibus.connection.cfgtest.key");
        System.clearProperty("com.ixravio.edc.conn.useClientPersist");
    }

    @Test
    void settingIsTakenFromEnvironmentThenBaseEnvironmentThenSystemProperty() {
        // Both configs are fetched before any value is set, and the same objects are read after
        // each change, so every lookup reflects the layers as they stand at that moment.
        ConnectionConfig base = ConnectionConfig.get("cfgtest");
        ConnectionConfig withMetaData = ConnectionConfig.get("cfgtest+container");
        System.setProperty("ibus.connection.cfgtest.key", "system");
        assertThat(withMetaData.advanced().get("ibus.connection.cfgtest.key")).isEqualTo("system");
        base.advanced().set("ibus.connection.cfgtest.key", "base");
        assertThat(withMetaData.advanced().get("ibus.connection.cfgtest.key")).isEqualTo("base");
        withMetaData.advanced().set("ibus.connection.cfgtest.key", "own");
        assertThat(withMetaData.advanced().get("ibus.connection.cfgtest.key")).isEqualTo("own");

        // The Spring settings hand over an unset user name as "".
        withMetaData.endpoint().setUsername("");
        // An empty string counts as unset, so getUsername returns its argument, "esmadmin".
        assertThat(withMetaData.endpoint().getUsername("esmadmin")).isEqualTo("esmadmin");
    }

    @Test
    void tenantWithDefaultEndpointConnectsToItsOwnCluster() {
        TenantRegistry.Advanced.putTenants(new Tenant.Builder().key("tenant-c").shortName("tenantc")
                .attribute(Tenant.DEFAULT_CONNECTION_ENDPOINT, "cfgcluster-c2").build());
        ConnectionConfig.get("cfgcluster").endpoint().setUrl("amqp://default:5672");
        // The part after '@' names one endpoint of the cluster, and the tenant attribute
        // "cfgcluster-c2" matches it.
        ConnectionConfig.get("cfgcluster@cfgcluster-c2").endpoint().setUrl("amqp://c2:5672");

        assertThat(ConnectionConfig.get("cfgcluster").endpoint().getUrl()).isEqualTo("amqp://default:5672");
        TenantContext.Advanced.setKey("tenant-c");
        assertThat(ConnectionConfig.get("cfgcluster").endpoint().getUrl()).isEqualTo("amqp://c2:5672");
        // An environment that names its endpoint keeps it.
        ConnectionConfig.get("cfgcluster@RABBIT_EAST").endpoint().setUrl("amqp://east:5672");
        // Tenant-c is still current here, yet the explicit "@RABBIT_EAST" name is not replaced by
        // the tenant's default endpoint.
        assertThat(ConnectionConfig.get("cfgcluster@RABBIT_EAST").endpoint().getUrl()).isEqualTo("amqp://east:5672");
    }

    @Test
    void legacyClientPersistencePropertyEnablesTheDowntimeStore() {
        System.setProperty("com.ixravio.edc.conn.useClientPersist", "true");
        assertThat(ConnectionConfig.get("cfglegacy").clientPersistence().isEnabled()).isTrue();
    }
}
