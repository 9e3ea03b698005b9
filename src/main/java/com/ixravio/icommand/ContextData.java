package com.ixravio.icommand;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A bag of configuration and context values, each stored under the id of a typed {@link ContextKey}.
 * Entries keep the order in which they were first put.
 */
public class ContextData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Map<String, Object> entries = new LinkedHashMap<String, Object>();

    public ContextData() {
    }

    /**
     * Copies the entries of the given context; a null context gives an empty one.
     */
    public ContextData(ContextData other) {
        if (other != null) {
            entries.putAll(other.entries);
        }
    }

    /**
     * Returns the value stored under the key, or null when there is none.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(ContextKey<T> key) {
        return (T) entries.get(key.getID());
    }

    /**
     * Returns the value stored under the key, or the given default when there is none.
     */
    public <T> T get(ContextKey<T> key, T defaultValue) {
        T value = get(key);
        return value != null ? value : defaultValue;
    }

    /**
     * Stores the value under the key, replacing any earlier one; a null value removes the entry.
     */
    public <T> ContextData put(ContextKey<T> key, T value) {
        if (value == null) {
            entries.remove(key.getID());
        } else {
            entries.put(key.getID(), value);
        }
        return this;
    }

    /**
     * Stores the value only when the key has no value yet.
     */
    public <T> ContextData putNew(ContextKey<T> key, T value) {
        if (!entries.containsKey(key.getID())) {
            put(key, value);
        }
        return this;
    }

    /**
     * Returns a copy of the entries, keyed by key id.
     */
    public Collection<Map.Entry<String, Object>> getEntries() {
        return new ArrayList<Map.Entry<String, Object>>(new LinkedHashMap<String, Object>(entries).entrySet());
    }

    /**
     * Returns the first value stored under the key in the given contexts, in their order; null
     * contexts are skipped.
     */
    public static <T> T searchGet(ContextKey<T> key, ContextData... contexts) {
        return searchGet(key, null, contexts);
    }

    /**
     * Returns the first value stored under the key in the given contexts, or the default when none
     * holds one.
     */
    public static <T> T searchGet(ContextKey<T> key, T defaultValue, ContextData... contexts) {
        if (contexts != null) {
            for (ContextData context : contexts) {
                T value = context != null ? context.get(key) : null;
                if (value != null) {
                    return value;
                }
            }
        }
        return defaultValue;
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && obj.getClass() == getClass() && entries.equals(((ContextData) obj).entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + entries;
    }
}
