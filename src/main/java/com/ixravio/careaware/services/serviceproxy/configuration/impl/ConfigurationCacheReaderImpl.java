/*
 * Reads configurations for one environment from a shared ConfigurationCacheImpl. setEnvironment
 * must be called exactly once before any read: reads before it throw RuntimeException, and a
 * second call throws IllegalStateException. Raw reads go straight to the cache; resolved reads
 * take the raw results and translate them through ConfigurationProxyUtils, with
 * ConfigurationSchema as the class for deserializing.
 */
package com.ixravio.careaware.services.serviceproxy.configuration.impl;

import com.ixravio.careaware.datamodel.configuration.ConfigurationPath;
import com.ixravio.careaware.datamodel.configuration.context.ConfigurationPathContext;
import com.ixravio.careaware.datamodel.configuration.context.schema.ConfigurationSchema;
import com.ixravio.careaware.datamodel.configuration.raw.ConfigurationPathRaw;
import com.ixravio.careaware.services.serviceproxy.configuration.ConfigurationCacheReader;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.util.Arrays;
import java.util.List;

public class ConfigurationCacheReaderImpl implements ConfigurationCacheReader {

    private final static I18N I18N = I18NFactory.createI18N(ConfigurationCacheReaderImpl.class);

    private ConfigurationCacheImpl cache;

    /**
     * Passed both to the cache and to the translation step, so cached raw data and its schemas are
     * read with the same class.
     */
    private final Class<?> loadClass = ConfigurationSchema.class;

    @Override
    public void setEnvironment(String environment) {

        if (cache == null) {
            cache = ConfigurationCacheImpl.getCache(environment);
        } else {
            throw new IllegalStateException(I18N.translate("error.envAlreadySet", "Environment is already set."));
        }
    }

    @Override
    public ConfigurationPathRaw getConfigurationRaw(ConfigurationPath path) {
        if (cache != null) {
            // Wraps the single path as a one-element list and returns its first result, or null
            // when the cache returns none.
            return ConfigurationProxyUtils.rawsToRaw(cache.getConfigurationsRaw(
                Arrays.asList(path), loadClass));
        } else {
            throw new RuntimeException(I18N.translate("error.envNotSet", "Environment not set."));
        }
    }

    @Override
    public ConfigurationPathContext getConfiguration(ConfigurationPath path) {
        // Only raw entries whose type implementation is "context" are translated; returns the
        // first, or null if none translates.
        return ConfigurationProxyUtils.rawsToConfig(getConfigurationsRaw(
            Arrays.asList(path)), loadClass);
    }

    @Override
    public List<ConfigurationPathRaw> getConfigurationsRaw(List<ConfigurationPath> paths) {
        if (cache != null) {
            return cache.getConfigurationsRaw(paths, loadClass);
        } else {
            throw new RuntimeException(I18N.translate("error.envNotSet", "Environment not set."));
        }
    }

    @Override
    public List<ConfigurationPathContext> getConfigurations(List<ConfigurationPath> paths) {
        // Entries that fail translation are logged and dropped, so the result can be shorter than
        // the requested paths.
        return ConfigurationProxyUtils.rawToConfigs(getConfigurationsRaw(paths),
            loadClass);
    }
}
