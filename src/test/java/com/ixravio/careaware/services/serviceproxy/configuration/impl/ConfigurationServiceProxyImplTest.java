/*
 * Exercises ConfigurationServiceProxyImpl against a configuration service that an IBusContainer
 * hosts on RabbitMQ for the local+configuration environment. Setup runs once for all tests. It
 * configures the local connection and writes a config.ixravio that names the service class for
 * scenario configurationTest. It then sets the environment's local store location, exposes the
 * site directory through the context class loader and starts the container. Finally it resolves
 * the shared proxy through an ObjectLoader. The tests cover types, configurations with their paths
 * and versions, change notifications, and the cache fallback of a client whose service nobody
 * serves.
 */
package com.ixravio.careaware.services.serviceproxy.configuration.impl;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.ixravio.careaware.datamodel.configuration.ConfigurationPath;
import com.ixravio.careaware.datamodel.configuration.ConfigurationType;
import com.ixravio.careaware.datamodel.configuration.ConfigurationVersion;
import com.ixravio.careaware.datamodel.configuration.context.ConfigurationPathContext;
import com.ixravio.careaware.datamodel.configuration.context.ConfigurationTypeContext;
import com.ixravio.careaware.datamodel.configuration.context.ConfigurationVersionContext;
import com.ixravio.careaware.datamodel.configuration.context.schema.ConfigurationSchema;
import com.ixravio.careaware.datamodel.configuration.query.ModifyPrincipal;
import com.ixravio.careaware.datamodel.configuration.query.VersionQuery;
import com.ixravio.careaware.datamodel.configuration.raw.ConfigurationPathRaw;
import com.ixravio.careaware.datamodel.configuration.raw.ConfigurationTypeRaw;
import com.ixravio.careaware.ibus.connection.ConnectionConfig;
import com.ixravio.careaware.ibus.connection.ConnectionManager;
import com.ixravio.careaware.ibus.container.IBusContainer;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.service.client.serviceproxy.CareAwareServiceProxyException;
import com.ixravio.careaware.services.serviceproxy.configuration.ConfigurationServiceProxy;
import com.ixravio.edc.framework.client.connection.BusConnectionParameter;
import com.ixravio.edc.framework.client.connection.ConnectionClient;
import com.ixravio.icommand.ContextData;
import com.ixravio.icommand.ContextKey;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.configuration.ConfigurationServiceStandIn;

/**
 * The configuration client against the ConfigurationService stand-in, which the container hosts on
 * the bus (RabbitMQ on this machine, see .ci/services).
 */
class ConfigurationServiceProxyImplTest {

    /**
     * The base environment is local, as configured in setup, with configuration as its metadata.
     */
    private static final String ENV = "local+configuration";
    /**
     * The single data item that every type and configuration here is saved with.
     */
    private static final ContextKey<String> WARD = ContextKey.of("ward");

    /** A client of a ConfigurationService that nobody serves; it waits 1 s for configurations. */
    public static class UnansweredProxy extends ConfigurationServiceProxyImpl {

        public UnansweredProxy() {
            // With no service answering, each getConfigurations call fails after this 1000 ms
            // timeout.
            setTransactionMethodTimeout("getConfigurations", 1000);
        }

        @Override
        protected String getServiceName() {
            // No container here serves this name, so requests to it never get a reply.
            return "UnservedConfigurationService";
        }
    }

    @TempDir
    static Path site;

    private static ClassLoader previousLoader;
    private static IBusContainer container;
    private static ConfigurationServiceProxy proxy;

    @BeforeAll
    static void hostTheStandIn() throws Exception {
        ConnectionConfig local = ConnectionConfig.get("local");
        local.endpoint().setUrl("amqp://localhost:5672");
        local.endpoint().setUsername("esmadmin");
        local.endpoint().setPassword("esmadmin");
        // Set before the container is created, so that it applies to the connections the container
        // opens.
        System.setProperty("ibus.connection.rabbitmq.declareTenantExchanges", "true");
        Path properties = Files.createDirectories(site.resolve("properties"));
        Files.writeString(properties.resolve("config.ixravio"), "System/IBus/Scenarios/configurationTest/Services/"
                + ConfigurationServiceStandIn.SERVICE_NAME + "/Class = \"" + ConfigurationServiceStandIn.class.getName() + "\"\n");
        // The cache that the last test fills writes under site, the same temporary directory.
        ConnectionClient.setConnectionParameter(ENV, new BusConnectionParameter(
                BusConnectionParameter.BUSCON_PARAM_BUS_DIRECTORY_LOCAL_STORE_LOCATION, site.toString()));
        previousLoader = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] {site.toUri().toURL()}, previousLoader));
        // The scenario name must match the one in the properties key for the service class to be
        // found.
        container = IBusContainer.newContainer(ObjectLoader.init(ENV), "configurationTest", "configurationTest-1", 1, true);
        // the binding through which the bus directory gets its proxy
        proxy = ObjectLoader.init(ENV).get(ConfigurationServiceProxy.class);
    }

    @AfterAll
    static void destroy() {
        container.destroy();
        Thread.currentThread().setContextClassLoader(previousLoader);
    }

    @Test
    void aTypeIsCreatedReadUpdatedAndDeleted() throws Exception {
        // contextType gives the type the implementation type context, whose schema comes back as a
        // ConfigurationSchema.
        ConfigurationType type = contextType("WARDTYPE");
        proxy.saveType(new ConfigurationTypeContext(type, new ConfigurationSchema()));

        ConfigurationTypeContext read = proxy.getType(new ConfigurationType("WARDTYPE"));
        assertThat(read.getTypeID()).isEqualTo("WARDTYPE");
        assertThat(read.getSchema()).isInstanceOf(ConfigurationSchema.class);

        // Adding WARD and saving again updates the existing type, and the raw type then carries
        // the value.
        type.put(WARD, "north");
        proxy.saveType(new ConfigurationTypeContext(type, new ConfigurationSchema()));
        assertThat(proxy.getTypeRaw(new ConfigurationType("WARDTYPE")).get(WARD)).isEqualTo("north");

        // After deleteType, getTypeRaw returns null instead of throwing.
        proxy.deleteType(type);
        assertThat(proxy.getTypeRaw(new ConfigurationType("WARDTYPE"))).isNull();
    }

    @Test
    void aConfigurationAndItsPathAreCreatedReadUpdatedAndDeletedWithTheirVersions() throws Exception {
        ConfigurationTypeContext type = new ConfigurationTypeContext(contextType("BEDTYPE"), new ConfigurationSchema());
        ConfigurationPath path = new ConfigurationPath(type, "site/ward");
        // The first save creates the configuration at version 1, since the next save yields
        // version 2.
        proxy.saveConfiguration(new ConfigurationPathContext(type, "site/ward", new ContextData().put(WARD, "north")));

        assertThat(proxy.getConfiguration(path).getConfiguration().get(WARD)).isEqualTo("north");
        assertThat(proxy.listPaths(type)).extracting(ConfigurationPath::getPath).containsExactly("site/ward");
        // Listing the sub-paths of site returns the deeper path site/ward.
        assertThat(proxy.listSubPaths(new ConfigurationPath(type, "site"))).extracting(ConfigurationPath::getPath)
                .containsExactly("site/ward");

        // Saving again with a principal raises the version to 2, while the earlier content stays
        // reachable through the version list.
        ConfigurationVersion version = proxy.saveConfiguration(
                new ConfigurationPathContext(type, "site/ward", new ContextData().put(WARD, "south")), new ModifyPrincipal("nurse"));
        assertThat(version.getVersion()).isEqualTo(2);
        assertThat(proxy.getConfiguration(path).getConfiguration().get(WARD)).isEqualTo("south");
        assertThat(proxy.getCurrentVersion(path).getVersion()).isEqualTo(2);
        // The first version this query returns still holds north, so older content survives an
        // update.
        ConfigurationVersionContext first = proxy.getVersions(proxy.listVersions(new VersionQuery(path, 1, 1))).get(0);
        assertThat(first.getPath().getConfiguration().get(WARD)).isEqualTo("north");

        // Deleting the path is itself a change: the configuration reads as null and the type lists
        // no paths, yet the current version advances to 3.
        proxy.deletePath(path, new ModifyPrincipal("nurse"));
        assertThat(proxy.getConfiguration(path)).isNull();
        assertThat(proxy.listPaths(type)).isEmpty();
        assertThat(proxy.getCurrentVersion(path).getVersion()).isEqualTo(3);
    }

    @Test
    void aChangeSubscriptionReceivesTheChangedConfiguration() throws Exception {
        ConfigurationTypeContext type = new ConfigurationTypeContext(contextType("ROOMTYPE"), new ConfigurationSchema());
        BlockingQueue<ConfigurationPath> changes = new LinkedBlockingQueue<>();
        // The subscription is registered on a new message manager of the environment's bus
        // connection and adds each change of site/room to the queue.
        ConnectionManager.connect(ENV).newMessageManager()
                .register(proxy.getConfigurationChangeSubscription(changes::add, new ConfigurationPath(type, "site/room")));

        proxy.saveConfiguration(new ConfigurationPathContext(type, "site/room", new ContextData().put(WARD, "east")));

        ConfigurationPath change = changes.poll(10, TimeUnit.SECONDS);
        // The notification carries the full context and not only the path: its key is
        // ROOMTYPE/site/room and its WARD is east.
        assertThat(change).isInstanceOf(ConfigurationPathContext.class);
        assertThat(change.getKey()).isEqualTo("ROOMTYPE/site/room");
        assertThat(((ConfigurationPathContext) change).getConfiguration().get(WARD)).isEqualTo("east");
        // A second poll of 1 s finds nothing, so the single save produced exactly one
        // notification.
        assertThat(changes.poll(1, TimeUnit.SECONDS)).isNull();
    }

    @Test
    void anUnansweredRequestFailsUnlessCachingServesTheCachedConfiguration() throws Exception {
        ConfigurationTypeRaw type = new ConfigurationTypeRaw(contextType("CACHETYPE"), null);
        // The content is serialized with ConfigurationProxyUtils against ConfigurationSchema and
        // cached directly under type CACHETYPE at path site.
        ConfigurationPathRaw cached = new ConfigurationPathRaw(type, "site",
                ConfigurationProxyUtils.serialize(new ContextData().put(WARD, "west"), ConfigurationSchema.class));
        // Writes into this environment's cache, which uses the site store set in setup.
        ConfigurationCacheImpl.getCache(ENV).putConfigurations(Collections.singletonList(cached), Collections.singletonList(cached), null);
        // Created through the loader for ENV rather than with new, so the client belongs to that
        // environment.
        UnansweredProxy unanswered = ObjectLoader.init(ENV).newInstance(UnansweredProxy.class);
        ConfigurationPath path = new ConfigurationPath(type, "site");

        // With caching off, the missing reply surfaces as a CareAwareServiceProxyException.
        assertThatThrownBy(() -> unanswered.getConfiguration(path)).isInstanceOf(CareAwareServiceProxyException.class);

        // With caching on, the same unanswered request returns the cached west entry.
        unanswered.enableCaching();
        assertThat(unanswered.getConfiguration(path).getConfiguration().get(WARD)).isEqualTo("west");
    }

    /**
     * Builds a type whose IMPLEMENTATION_TYPE is context, the form that every test here uses for
     * its types.
     */
    private static ConfigurationType contextType(String typeID) {
        ConfigurationType type = new ConfigurationType(typeID);
        type.put(ConfigurationType.IMPLEMENTATION_TYPE, "context");
        return type;
    }
}
