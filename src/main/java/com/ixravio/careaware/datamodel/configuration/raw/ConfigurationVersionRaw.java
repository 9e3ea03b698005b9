/*
 * Holds one saved version of a configuration as a serializable record: the version, its path in
 * raw form, the user who saved it and the time of saving. The constructor sets all four final
 * fields once, and the getters only read them, so an instance never changes after it is built.
 */
package com.ixravio.careaware.datamodel.configuration.raw;

import com.ixravio.careaware.datamodel.configuration.ConfigurationVersion;

import java.io.Serializable;

/**
 * A saved version of a configuration in serialized form, who saved it and when.
 */
public class ConfigurationVersionRaw implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ConfigurationVersion version;
    private final ConfigurationPathRaw path;
    private final String username;
    private final long timeMillis;

    /**
     * Stores the arguments as given, without checks, so a null path or username is kept and
     * returned by the getters.
     */
    public ConfigurationVersionRaw(ConfigurationVersion version, ConfigurationPathRaw path, String username, long timeMillis) {
        this.version = version;
        this.path = path;
        this.username = username;
        this.timeMillis = timeMillis;
    }

    public ConfigurationVersion getVersion() {
        return version;
    }

    public ConfigurationPathRaw getPath() {
        return path;
    }

    public String getUsername() {
        return username;
    }

    public long getTimeMillis() {
        return timeMillis;
    }
}
