/*
 * Extends a configuration path with its values as a serialized string fixed at construction, and a
 * version number that can be set afterwards and is 0 until then.
 */
package com.ixravio.careaware.datamodel.configuration.raw;

import com.ixravio.careaware.datamodel.configuration.ConfigurationPath;

/**
 * A configuration with its values in serialized form, and its version.
 */
public class ConfigurationPathRaw extends ConfigurationPath {

    private static final long serialVersionUID = 1L;

    private final String configuration;
    private int version;

    public ConfigurationPathRaw(ConfigurationTypeRaw type, String path, String configuration) {
        super(type, path);
        this.configuration = configuration;
    }

    public ConfigurationPathRaw(String typeID, String path, String configuration) {
        this(new ConfigurationTypeRaw(typeID, null), path, configuration);
    }

    @Override
    public ConfigurationTypeRaw getType() {
        // The cast holds because both constructors hand a ConfigurationTypeRaw to the base
        // constructor; the string form builds one from the id with null as its second argument.
        return (ConfigurationTypeRaw) super.getType();
    }

    public String getConfiguration() {
        return configuration;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
