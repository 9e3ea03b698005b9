/*
 * Adds a schema to a configuration type, taking the id and metadata of the given type through the
 * base copy constructor; the schema may be null, as the string constructor of
 * ConfigurationPathContext passes it.
 */
package com.ixravio.careaware.datamodel.configuration.context;

import com.ixravio.careaware.datamodel.configuration.ConfigurationType;
import com.ixravio.careaware.datamodel.configuration.context.schema.ConfigurationSchema;

/**
 * A configuration type with its schema.
 */
public class ConfigurationTypeContext extends ConfigurationType {

    private static final long serialVersionUID = 1L;

    private final ConfigurationSchema schema;

    public ConfigurationTypeContext(ConfigurationType type, ConfigurationSchema schema) {
        super(type);
        this.schema = schema;
    }

    public ConfigurationSchema getSchema() {
        return schema;
    }
}
