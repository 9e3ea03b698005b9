/*
 * Pairs a configuration's path with a version number in a serializable holder; both are fixed at
 * construction and only read back.
 */
package com.ixravio.careaware.datamodel.configuration;

import java.io.Serializable;

/**
 * One saved version of a configuration.
 */
public class ConfigurationVersion implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ConfigurationPath path;
    /**
     * Kept exactly as passed, with no check of its range.
     */
    private final int version;

    public ConfigurationVersion(ConfigurationPath path, int version) {
        this.path = path;
        this.version = version;
    }

    public ConfigurationPath getPath() {
        return path;
    }

    public int getVersion() {
        return version;
    }
}
