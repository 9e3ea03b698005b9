package com.ixravio.careaware.utils.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that holds at most a given number of entries and, when full, drops the entry that was
 * accessed least recently. The map operations are synchronized, so a cache may be shared between
 * threads.
 *
 * @param <K> the key type
 * @param <V> the value type
 */
public class LastAccessCache<K, V> extends LinkedHashMap<K, V> {

    private static final long serialVersionUID = 1L;

    /** The most entries this cache holds. */
    protected final int maxSize;

    /**
     * @param maxSize the most entries this cache holds
     */
    public LastAccessCache(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }

    @Override
    public synchronized V get(Object key) {
        return super.get(key);
    }

    @Override
    public synchronized boolean containsKey(Object key) {
        return super.containsKey(key);
    }

    @Override
    public synchronized V put(K key, V value) {
        return super.put(key, value);
    }

    @Override
    public synchronized V remove(Object key) {
        return super.remove(key);
    }

    @Override
    public synchronized void clear() {
        super.clear();
    }
}
