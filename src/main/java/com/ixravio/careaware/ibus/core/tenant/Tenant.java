/*
 * Holds a tenant as an immutable value made through the nested Builder. Callers set the key, the
 * short name and the attributes on the builder, and build() copies them into a read-only map. Two
 * tenants are equal only when the key, the short name and every attribute match.
 */
package com.ixravio.careaware.ibus.core.tenant;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * A tenant: its key, its short name and named attributes.
 */
public final class Tenant {

    /** Attribute: the name of the tenant's group. */
    public static final String TENANT_GROUP_NAME = "tenantGroupName";

    /** Attribute: the name of the connection endpoint the tenant uses by default. */
    public static final String DEFAULT_CONNECTION_ENDPOINT = "defaultConnectionEndpoint";

    private final String key;
    private final String shortName;
    private final Map<String, Object> attributes;

    private Tenant(Builder builder) {
        this.key = builder.key;
        this.shortName = builder.shortName;
        // Copying the builder's map lets the builder be reused or changed after build() without
        // touching this tenant.
        this.attributes = Collections.unmodifiableMap(new LinkedHashMap<>(builder.attributes));
    }

    public String getKey() {
        return key;
    }

    public String getShortName() {
        return shortName;
    }

    /** The value of the attribute, or null. */
    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Tenant)) {
            return false;
        }
        Tenant other = (Tenant) obj;
        // Objects.equals lets a null key or short name equal another null.
        return Objects.equals(key, other.key) && Objects.equals(shortName, other.shortName)
                && attributes.equals(other.attributes);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal tenants hash alike.
        return Objects.hash(key, shortName, attributes);
    }

    @Override
    public String toString() {
        return "Tenant{key=" + key + ", shortName=" + shortName + ", attributes=" + attributes + "}";
    }

    public static class Builder {

        private String key;
        private String shortName;
        private final Map<String, Object> attributes = new LinkedHashMap<>();

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder shortName(String shortName) {
            this.shortName = shortName;
            return this;
        }

        /** Sets an attribute; a null value leaves it out. */
        public Builder attribute(String name, Object value) {
            // Removing on null keeps null values out of the map, so a null from getAttribute
            // always means the attribute is absent; attribute("x", 1) followed by attribute("x",
            // null) leaves no x.
            if (value == null) {
                attributes.remove(name);
            } else {
                attributes.put(name, value);
            }
            return this;
        }

        public Tenant build() {
            return new Tenant(this);
        }
    }
}
