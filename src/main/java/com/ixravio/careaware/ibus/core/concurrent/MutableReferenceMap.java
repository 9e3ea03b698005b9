package com.ixravio.careaware.ibus.core.concurrent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A map that makes a key's value on first request ({@link #initialValue(Object)}) and holds it
 * strongly; a value may be switched to a weak hold, after which it is dropped once nothing else
 * refers to it ({@link #cleanup()} removes such entries), and back.
 */
public abstract class MutableReferenceMap<K, V> {

    private final Map<K, Entry<V>> entries = new LinkedHashMap<>();

    /** Makes the value of a key that has none. */
    protected abstract V initialValue(K key);

    /** The key's value, made when it has none (or its weakly held value is gone). */
    public synchronized V get(K key) {
        Entry<V> entry = entries.get(key);
        V value = entry == null ? null : entry.get();
        if (value == null) {
            value = initialValue(key);
            entries.put(key, new Entry<>(value));
        }
        return value;
    }

    /** The values still held. */
    public synchronized Collection<V> values() {
        List<V> values = new ArrayList<>();
        for (Entry<V> entry : entries.values()) {
            V value = entry.get();
            if (value != null) {
                values.add(value);
            }
        }
        return values;
    }

    /** Holds the value weakly. */
    public synchronized void useWeakReference(V value) {
        for (Entry<V> entry : entries.values()) {
            if (entry.get() == value) {
                entry.weaken();
            }
        }
    }

    /** Holds the value strongly again. */
    public synchronized void useStrongReference(V value) {
        for (Entry<V> entry : entries.values()) {
            if (entry.get() == value) {
                entry.strengthen();
            }
        }
    }

    /** Removes the entries whose weakly held values are gone. */
    public synchronized void cleanup() {
        for (Iterator<Entry<V>> iterator = entries.values().iterator(); iterator.hasNext();) {
            if (iterator.next().get() == null) {
                iterator.remove();
            }
        }
    }

    public synchronized void clear() {
        entries.clear();
    }

    private static final class Entry<V> {

        private V strong;
        private final WeakReference<V> weak;

        Entry(V value) {
            this.strong = value;
            this.weak = new WeakReference<>(value);
        }

        V get() {
            return strong != null ? strong : weak.get();
        }

        void weaken() {
            strong = null;
        }

        void strengthen() {
            if (strong == null) {
                strong = weak.get();
            }
        }
    }
}
