package com.ixravio.management.util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A map from a key to a set of values. A key whose set becomes empty is dropped. Not thread-safe;
 * callers lock it themselves.
 */
public class TypedMultimap<K, V> implements Serializable {

    private static final long serialVersionUID = 5436924207437263126L;

    private final Map<K, Set<V>> map = new HashMap<K, Set<V>>();

    /**
     * @return a copy of the values of the key, or null if it has none
     */
    public Set<V> get(K key) {
        Set<V> values = map.get(key);
        return values == null ? null : new LinkedHashSet<V>(values);
    }

    /**
     * Adds the value to the key's set.
     *
     * @return the equal value that was already in the set, or null
     */
    public Object put(K key, V value) {
        Set<V> values = map.get(key);
        if (values == null) {
            values = new LinkedHashSet<V>();
            map.put(key, values);
        }
        if (values.add(value)) {
            return null;
        }
        for (V old : values) {
            if (old == null ? value == null : old.equals(value)) {
                return old;
            }
        }
        return null;
    }

    /**
     * Removes the key with all of its values.
     *
     * @return the values that were removed, or null
     */
    public Object remove(K key) {
        return map.remove(key);
    }

    /**
     * Removes one value from the key's set.
     */
    public void remove(K key, V value) {
        Set<V> values = map.get(key);
        if (values != null && values.remove(value) && values.isEmpty()) {
            map.remove(key);
        }
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public void clear() {
        map.clear();
    }
}
