package com.ixravio.careaware.datamodel.configuration;

import com.ixravio.icommand.ContextData;
import com.ixravio.icommand.ContextKey;

import java.util.Objects;

/**
 * A type of configuration, named by its id; its metadata (such as its implementation type) is held
 * as context data.
 */
public class ConfigurationType extends ContextData {

    private static final long serialVersionUID = 1L;

    /** The metadata key of the type's implementation type, for example "context". */
    public static final ContextKey<String> IMPLEMENTATION_TYPE = ContextKey.of("configuration.type.implementation");

    private final String typeID;

    public ConfigurationType(String typeID) {
        this.typeID = typeID;
    }

    /** A copy of the type's id and metadata. */
    public ConfigurationType(ConfigurationType type) {
        super(type);
        this.typeID = type.typeID;
    }

    public String getTypeID() {
        return typeID;
    }

    public String getImplementationType() {
        return get(IMPLEMENTATION_TYPE);
    }

    /** A plain copy of this type (its id and metadata). */
    public ConfigurationType cloneType() {
        return new ConfigurationType(this);
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && Objects.equals(typeID, ((ConfigurationType) obj).typeID);
    }

    @Override
    public int hashCode() {
        return Objects.hash(typeID, super.hashCode());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + typeID + "]";
    }
}
