package com.ixravio.careaware.datamodel.configuration.raw;

import com.ixravio.careaware.datamodel.configuration.ConfigurationType;
import com.ixravio.icommand.ContextData;
import com.ixravio.icommand.ContextKey;

import java.util.Map;

/**
 * A configuration type with its schema in serialized form.
 */
public class ConfigurationTypeRaw extends ConfigurationType {

    private static final long serialVersionUID = 1L;

    private final String schema;

    public ConfigurationTypeRaw(ConfigurationType type, String schema) {
        super(type);
        this.schema = schema;
    }

    public ConfigurationTypeRaw(String typeID, String schema) {
        super(typeID);
        this.schema = schema;
    }

    public String getSchema() {
        return schema;
    }

    /** Adds the values of the data to the type's metadata; null adds nothing. */
    public void copy(ContextData data) {
        if (data != null) {
            for (Map.Entry<String, Object> entry : data.getEntries()) {
                put(ContextKey.of(entry.getKey()), entry.getValue());
            }
        }
    }
}
