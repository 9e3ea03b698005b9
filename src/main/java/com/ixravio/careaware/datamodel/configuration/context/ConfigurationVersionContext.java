/*
 * Bundles a configuration version with the path context holding its values, the user who saved it
 * and the save time; all four are fixed at construction and only read back.
 */
package com.ixravio.careaware.datamodel.configuration.context;

import com.ixravio.careaware.datamodel.configuration.ConfigurationVersion;

/**
 * A saved version of a configuration, with its values as context data, who saved it and when.
 */
public class ConfigurationVersionContext {

    private final ConfigurationPathContext path;
    /**
     * This version holds its own path, apart from the path field, and nothing here checks that the
     * two name the same configuration.
     */
    private final ConfigurationVersion version;
    private final String username;
    private final long timeMillis;

    public ConfigurationVersionContext(ConfigurationPathContext path, ConfigurationVersion version, String username, long timeMillis) {
        this.path = path;
        this.version = version;
        this.username = username;
        this.timeMillis = timeMillis;
    }

    public ConfigurationPathContext getPath() {
        return path;
    }

    public ConfigurationVersion getVersion() {
        return version;
    }

    public String getUsername() {
        return username;
    }

    public long getTimeMillis() {
        return timeMillis;
    }
}
