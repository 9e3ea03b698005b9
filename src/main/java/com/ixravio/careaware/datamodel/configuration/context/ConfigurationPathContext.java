/*
 * Extends a configuration path with its values held as context data, which can be replaced later
 * through the setter. Its type is always a ConfigurationTypeContext, so getType narrows the base
 * type by a cast.
 */
package com.ixravio.careaware.datamodel.configuration.context;

import com.ixravio.careaware.datamodel.configuration.ConfigurationPath;
import com.ixravio.careaware.datamodel.configuration.ConfigurationType;
import com.ixravio.icommand.ContextData;

/**
 * A configuration with its values as context data.
 */
public class ConfigurationPathContext extends ConfigurationPath {

    private static final long serialVersionUID = 1L;

    private ContextData configuration;
    private int version;

    public ConfigurationPathContext(ConfigurationTypeContext type, String path, ContextData configuration) {
        super(type, path);
        this.configuration = configuration;
    }

    public ConfigurationPathContext(String typeID, String path, ContextData configuration) {
        // Wraps a bare type with this id in a type context with a null schema.
        this(new ConfigurationTypeContext(new ConfigurationType(typeID), null), path, configuration);
    }

    @Override
    public ConfigurationTypeContext getType() {
        // The cast holds because both constructors hand a ConfigurationTypeContext to the base
        // constructor, which keeps it in a final field; a null type yields null.
        return (ConfigurationTypeContext) super.getType();
    }

    public ContextData getConfiguration() {
        return configuration;
    }

    public void setConfiguration(ContextData configuration) {
        this.configuration = configuration;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
