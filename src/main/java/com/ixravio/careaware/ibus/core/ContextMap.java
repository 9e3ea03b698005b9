package com.ixravio.careaware.ibus.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An unmodifiable map of named values, made with its {@link Builder}.
 */
public final class ContextMap {

    private final Map<String, Object> values;

    private ContextMap(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** A builder that starts with the values of this map. */
    public Builder builder() {
        return new Builder().putAll(this);
    }

    /** The value stored under the key, or null. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) values.get(key);
    }

    /** The value stored under the key, or null. */
    @SuppressWarnings("unchecked")
    public <T> T get(TypedKey<T> key) {
        return (T) values.get(key.getKey());
    }

    /** The value stored under the key, or the default when there is none. */
    public <T> T get(TypedKey<T> key, T defaultValue) {
        T value = get(key);
        return value != null ? value : defaultValue;
    }

    /** The values, unmodifiable. */
    public Map<String, Object> asMap() {
        return values;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ContextMap && values.equals(((ContextMap) obj).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }

    public static class Builder {

        private final Map<String, Object> map = new LinkedHashMap<>();

        /** Puts the value under the key; a null value removes the key. */
        public Builder put(String key, Object value) {
            if (value == null) {
                map.remove(key);
            } else {
                map.put(key, value);
            }
            return this;
        }

        /** Puts all values of the map; a null map adds nothing. */
        public Builder putAll(ContextMap contextMap) {
            if (contextMap != null) {
                map.putAll(contextMap.values);
            }
            return this;
        }

        /** The builder's values; changes to this map change the builder. */
        public Map<String, Object> map() {
            return map;
        }

        public ContextMap build() {
            return new ContextMap(map);
        }

        /** Builds the map, or returns null when it would be empty. */
        public ContextMap buildOrNullIfEmpty() {
            return map.isEmpty() ? null : build();
        }
    }
}
