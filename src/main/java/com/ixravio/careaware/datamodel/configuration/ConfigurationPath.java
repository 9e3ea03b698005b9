package com.ixravio.careaware.datamodel.configuration;

import java.io.Serializable;

/**
 * The place of a configuration: its type and a path of names separated by "/", without leading or
 * trailing "/"; the empty path is the type's root.
 */
public class ConfigurationPath implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ConfigurationType type;
    private final String path;

    public ConfigurationPath(ConfigurationType type, String path) {
        this.type = type;
        this.path = normalize(path);
    }

    public ConfigurationPath(String typeID, String path) {
        this(new ConfigurationType(typeID), path);
    }

    public ConfigurationType getType() {
        return type;
    }

    public String getTypeID() {
        return type == null ? null : type.getTypeID();
    }

    public String getPath() {
        return path;
    }

    /** The last name of the path; "" for the root. */
    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The type id and the path, which identify the configuration. */
    public String getKey() {
        return path.isEmpty() ? getTypeID() : getTypeID() + "/" + path;
    }

    /** The path one level up, or null for the root. */
    public ConfigurationPath getParentPath() {
        if (path.isEmpty()) {
            return null;
        }
        int end = path.lastIndexOf('/');
        return new ConfigurationPath(type, end < 0 ? "" : path.substring(0, end));
    }

    /** A plain copy of the path with a plain copy of its type. */
    public ConfigurationPath clonePath() {
        return new ConfigurationPath(type == null ? null : type.cloneType(), path);
    }

    private static String normalize(String path) {
        String normalized = path == null ? "" : path.trim();
        while (normalized.startsWith("/")) {
            normalized = normalized.substring(1);
        }
        while (normalized.endsWith("/")) {
            normalized = normalized.substring(0, normalized.length() - 1);
        }
        return normalized;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + getKey() + "]";
    }
}
