/*
 * Tests ConfigurationCacheImpl, the configuration client's file cache. Each test calls cache(),
 * which first points the environment's local store location at a temporary directory and only then
 * gets the cache for that environment. Configurations are built with config(), and they all share
 * the schema <schema/>. The tests read configurations back through
 * ConfigurationCacheReaderFactory, fall back to a parent path, and replace a stored search result
 * with a later one.
 */
package com.ixravio.careaware.services.serviceproxy.configuration.impl;

import static org.assertj.core.api.Assertions.assertThat;

import com.ixravio.careaware.datamodel.configuration.ConfigurationPath;
import com.ixravio.careaware.datamodel.configuration.query.ConfigCondition;
import com.ixravio.careaware.datamodel.configuration.query.ConfigurationQuery;
import com.ixravio.careaware.datamodel.configuration.raw.ConfigurationPathRaw;
import com.ixravio.careaware.datamodel.configuration.raw.ConfigurationTypeRaw;
import com.ixravio.careaware.services.serviceproxy.configuration.ConfigurationCacheReaderFactory;
import com.ixravio.edc.framework.client.connection.BusConnectionParameter;
import com.ixravio.edc.framework.client.connection.ConnectionClient;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The encrypted file cache of the configuration client, under the store location set for each
 * environment of the test.
 */
class ConfigurationCacheImplTest {

    @TempDir
    Path store;

    @Test
    void aCachedConfigurationIsStoredEncryptedAndReadBackByTheCacheReader() throws Exception {
        ConfigurationCacheImpl cache = cache("cachetest-readback");
        ConfigurationPathRaw config = config("APP", "site/ward", "<ward>north</ward>", 3);

        // The cache writes the configuration and the reader factory reads it for the same
        // environment name, so both must use the same store.
        cache.putConfigurations(Collections.singletonList(config), Collections.singletonList(config), null);

        ConfigurationPathRaw read = ConfigurationCacheReaderFactory.getConfigurationCacheReader("cachetest-readback")
                .getConfigurationRaw(new ConfigurationPath("APP", "site/ward"));
        // The key joins the type ID and the path with a slash, so APP and site/ward give
        // APP/site/ward.
        assertThat(read.getKey()).isEqualTo("APP/site/ward");
        assertThat(read.getConfiguration()).isEqualTo("<ward>north</ward>");
        assertThat(read.getVersion()).isEqualTo(3);
        assertThat(read.getType().getSchema()).isEqualTo("<schema/>");
        List<Path> files;
        // The files under ConfigStore in the store are what the cache wrote: there must be at
        // least one, and none may contain the plain text north.
        try (Stream<Path> walk = Files.walk(store.resolve("ConfigStore"))) {
            files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        assertThat(files).isNotEmpty();
        for (Path file : files) {
            assertThat(new String(Files.readAllBytes(file))).doesNotContain("north");
        }
    }

    @Test
    void aPathWithoutItsOwnConfigurationGetsItsParents() {
        ConfigurationCacheImpl cache = cache("cachetest-parent");
        ConfigurationPathRaw parent = config("APP", "site", "<site/>", 1);
        cache.putConfigurations(Collections.singletonList(parent), Collections.singletonList(parent), null);

        // Only APP/site is cached, so asking for site/ward/bed returns the nearest cached
        // ancestor, APP/site.
        List<ConfigurationPathRaw> read = cache.getConfigurationsRaw(
                Collections.singletonList(new ConfigurationPath("APP", "site/ward/bed")), null);

        assertThat(read).extracting(ConfigurationPathRaw::getKey).containsExactly("APP/site");
    }

    @Test
    void aSearchOfATypeReturnsItsConfigurationsAtAllDepthsAndPurgesThoseTheServiceDropped() {
        ConfigurationCacheImpl cache = cache("cachetest-search");
        // The query matches every configuration of type APP, at any depth.
        ConfigurationQuery query = new ConfigurationQuery(new ConfigCondition.ConfigTypeCondition(new String[] {"APP"}));
        List<ConfigurationPathRaw> found = Arrays.asList(config("APP", "a", "<a/>", 1), config("APP", "a/b", "<b/>", 1),
                config("APP", "a/b/c", "<c/>", 1), config("APP", "d", "<d/>", 1));
        cache.putSearchConfigurations(query, found, null);

        assertThat(cache.searchConfigurationsRaw(query, null)).extracting(ConfigurationPathRaw::getConfiguration)
                .containsExactlyInAnyOrder("<a/>", "<b/>", "<c/>", "<d/>");

        // Storing a new result for the same query without d removes d from the cache, so the next
        // search no longer returns <d/>.
        cache.putSearchConfigurations(query, found.subList(0, 3), null);

        assertThat(cache.searchConfigurationsRaw(query, null)).extracting(ConfigurationPathRaw::getConfiguration)
                .containsExactlyInAnyOrder("<a/>", "<b/>", "<c/>");
    }

    private ConfigurationCacheImpl cache(String environment) {
        try {
            // Sets the store location for this environment only; a checked exception from the call
            // is rethrown as AssertionError so that the test fails.
            ConnectionClient.setConnectionParameter(environment, new BusConnectionParameter(
                    BusConnectionParameter.BUSCON_PARAM_BUS_DIRECTORY_LOCAL_STORE_LOCATION, store.toString()));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Called after the parameter is set, so the cache works under the temporary store.
        return ConfigurationCacheImpl.getCache(environment);
    }

    /**
     * Builds a raw configuration of the given type ID with schema <schema/>, then sets its path,
     * content and version.
     */
    private static ConfigurationPathRaw config(String typeID, String path, String configuration, int version) {
        ConfigurationTypeRaw type = new ConfigurationTypeRaw(typeID, "<schema/>");
        ConfigurationPathRaw raw = new ConfigurationPathRaw(type, path, configuration);
        raw.setVersion(version);
        return raw;
    }
}
