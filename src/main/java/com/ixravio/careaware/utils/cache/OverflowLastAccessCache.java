package com.ixravio.careaware.utils.cache;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A {@link LastAccessCache} whose dropped entries overflow into soft references: they stay
 * available until the garbage collector needs their memory, and an entry found there moves back
 * into the cache. With a size of 0 every entry is held softly.
 *
 * @param <K> the key type
 * @param <V> the value type
 */
public class OverflowLastAccessCache<K, V> extends LastAccessCache<K, V> {

    private static final long serialVersionUID = 1L;

    private final Map<K, SoftReference<V>> overflow = new HashMap<K, SoftReference<V>>();

    /**
     * @param maxSize the most entries held strongly
     */
    public OverflowLastAccessCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        if (size() > maxSize) {
            for (Iterator<SoftReference<V>> it = overflow.values().iterator(); it.hasNext();) {
                if (it.next().get() == null) {
                    it.remove();
                }
            }
            overflow.put(eldest.getKey(), new SoftReference<V>(eldest.getValue()));
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized V get(Object key) {
        V value = super.get(key);
        if (value == null) {
            SoftReference<V> reference = overflow.remove(key);
            value = reference != null ? reference.get() : null;
            if (value != null) {
                put((K) key, value);
            }
        }
        return value;
    }

    @Override
    public synchronized boolean containsKey(Object key) {
        if (super.containsKey(key)) {
            return true;
        }
        SoftReference<V> reference = overflow.get(key);
        return reference != null && reference.get() != null;
    }

    @Override
    public synchronized V put(K key, V value) {
        overflow.remove(key);
        return super.put(key, value);
    }

    @Override
    public synchronized V remove(Object key) {
        SoftReference<V> reference = overflow.remove(key);
        V value = super.remove(key);
        return value != null || reference == null ? value : reference.get();
    }

    @Override
    public synchronized void clear() {
        overflow.clear();
        super.clear();
    }
}
