/*
 * Drives the bus directory of the local+directory environment end to end. Setup runs once, in a
 * fixed order. It sets the local RabbitMQ connection settings and writes a config.ixravio file
 * that names the configuration service class for scenario directoryTest. It then puts the
 * directory holding that file on the context class loader and starts a container for the scenario.
 * The test resolves IBusDirectory through an ObjectLoader for the same environment and works with
 * directories and entries. Teardown destroys the container, disconnects the environment's bus
 * connection and restores the previous class loader.
 */
package com.ixravio.careaware.ibus.directory.rabbit;

import static org.assertj.core.api.Assertions.assertThat;

import com.ixravio.careaware.ibus.connection.ConnectionConfig;
import com.ixravio.careaware.ibus.container.IBusContainer;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.directory.IBusDirectory;
import com.ixravio.edc.framework.client.connection.ConnectionClient;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.configuration.ConfigurationServiceStandIn;

/**
 * The bus directory of an environment keeps its entries in the ConfigurationService, reached through
 * the configuration client; a container hosts the service's stand-in on the bus (RabbitMQ here).
 */
class RabbitIBusDirectoryTest {
    /**
     * The base environment is local, which is the one ConnectionConfig.get("local") configures in
     * setup, with directory as its metadata.
     */
    private static final String ENV = "local+directory";

    @TempDir
    static Path site;

    private static ClassLoader previousLoader;
    private static IBusContainer container;

    @BeforeAll
    static void hostTheConfigurationService() throws Exception {
        ConnectionConfig local = ConnectionConfig.get("local");
        local.endpoint().setUrl("amqp://localhost:5672");
        local.endpoint().setUsername("esmadmin");
        local.endpoint().setPassword("esmadmin");
        // Set before the container is created, so that it applies to the connections the container
        // opens.
        System.setProperty("ibus.connection.rabbitmq.declareTenantExchanges", "true");
        Path properties = Files.createDirectories(site.resolve("properties"));
        // Declares the service class for scenario directoryTest, which is the scenario name the
        // container is started with below.
        Files.writeString(properties.resolve("config.ixravio"), "System/IBus/Scenarios/directoryTest/Services/"
                + ConfigurationServiceStandIn.SERVICE_NAME + "/Class = \"" + ConfigurationServiceStandIn.class.getName() + "\"\n");
        previousLoader = Thread.currentThread().getContextClassLoader();
        // Wraps the previous loader so that resources under site, including
        // properties/config.ixravio, can be found through the context class loader; the old loader
        // is kept so teardown can restore it.
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] {site.toUri().toURL()}, previousLoader));
        container = IBusContainer.newContainer(ObjectLoader.init(ENV), "directoryTest", "directoryTest-1", 1, true);
    }

    @AfterAll
    static void destroy() throws Exception {
        container.destroy();
        // the bus connection that the service's bindings opened, with the conduits it lists
        ConnectionClient.disconnect(ENV);
        Thread.currentThread().setContextClassLoader(previousLoader);
    }

    @Test
    void entriesAreStoredAndReadThroughTheConfigurationClient() throws Exception {
        // A new init for the same environment name resolves the directory, and for this
        // environment it is the RabbitMQ implementation.
        IBusDirectory directory = ObjectLoader.init(ENV).get(IBusDirectory.class);
        assertThat(directory).isInstanceOf(RabbitIBusDirectory.class);
        assertThat(directory.isInDowntime()).isFalse();

        directory.createDir("apps/ward");
        assertThat(directory.isDir("apps/ward")).isTrue();
        assertThat(directory.listSubDirs("apps")).containsExactly("ward");

        // setEntry returns true for a new key and false when it replaces an existing one. Keys
        // match without regard to case, and the replacing spelling BED is the one kept, as
        // listEntries shows.
        assertThat(directory.setEntry("apps/ward", "bed", "12")).isTrue();
        assertThat(directory.setEntry("apps/ward", "BED", "14")).isFalse();
        assertThat(directory.setEntry("apps/ward", "nurse", "kim")).isTrue();
        assertThat(directory.getEntry("apps/ward", "bed")).isEqualTo("14");
        assertThat(directory.listEntries("apps/ward")).containsExactly(Map.entry("BED", "14"), Map.entry("nurse", "kim"));

        // Deleting by the original spelling still works, and afterwards the entry reads as null.
        assertThat(directory.deleteEntry("apps/ward", "bed")).isTrue();
        assertThat(directory.getEntry("apps/ward", "bed")).isNull();
        directory.deleteDir("apps/ward");
        assertThat(directory.isDir("apps/ward")).isFalse();
    }
}
