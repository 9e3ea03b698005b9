package com.ixravio.careaware.services.serviceproxy.configuration;

import com.ixravio.careaware.datamodel.configuration.ConfigurationPath;
import com.ixravio.careaware.datamodel.configuration.context.ConfigurationPathContext;
import com.ixravio.careaware.datamodel.configuration.raw.ConfigurationPathRaw;

import java.util.List;

/**
 * Implementations are built by ConfigurationCacheReaderFactory through reflection, so they need a
 * public no-argument constructor. The factory calls setEnvironment once, right after construction
 * and before any lookup, so each instance serves only the environment it was created for.
 */
public interface ConfigurationCacheReader {

    /**
     * Sets the environment for the location from which the configuration data is retrieved.
     *
     * @param environment The location from which to retrieve the data.
     */
    void setEnvironment(String environment) throws IllegalStateException;

    /**
     * Retrieves the raw configuration based on the specified path.
     *
     * @param path The location of the configuration.
     * @return The raw configuration.
     */
    ConfigurationPathRaw getConfigurationRaw(ConfigurationPath path);

    /**
     * Retrieves the resolved configuration based on the specified path.
     *
     * @param path The location of the configuration.
     * @return The resolved configuration.
     */
    ConfigurationPathContext getConfiguration(ConfigurationPath path);

    /**
     * Retrieves the raw configuration for the specified paths.
     *
     * @param paths The location of the configurations.
     * @return The raw configuration.
     */
    List<ConfigurationPathRaw> getConfigurationsRaw(List<ConfigurationPath> paths);

    /**
     * Retrieves the resolved configurations for the specified paths.
     *
     * @param paths The location of the configurations.
     * @return The resolved configurations.
     */
    List<ConfigurationPathContext> getConfigurations(List<ConfigurationPath> paths);
}
