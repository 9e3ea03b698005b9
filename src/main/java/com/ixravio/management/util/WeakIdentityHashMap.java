/*
 * Keeps a HashMap keyed by IdentityReference wrappers and a reference queue that the garbage
 * collector fills once a key is collected. Every public operation calls expunge first, so stale
 * entries are dropped before any lookup, change or count. Lookups wrap the key without a queue,
 * while put registers its wrapper with the queue. entrySet copies the live entries into an
 * IdentityHashMap snapshot, and removing through its iterator also removes the key here.
 */
package com.ixravio.management.util;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A map that holds its keys weakly and compares them by identity: an entry goes away once its key
 * is no longer used elsewhere. Not thread-safe; callers lock it themselves.
 */
public class WeakIdentityHashMap<K, V> extends AbstractMap<K, V> {

    private final Map<IdentityReference<K>, V> map = new HashMap<IdentityReference<K>, V>();

    private final ReferenceQueue<K> queue = new ReferenceQueue<K>();

    public V get(Object key) {
        expunge();
        // A lookup wrapper has no queue, so it is never enqueued.
        return map.get(new IdentityReference<Object>(key, null));
    }

    public V put(K key, V value) {
        expunge();
        return map.put(new IdentityReference<K>(key, queue), value);
    }

    public V remove(Object key) {
        expunge();
        return map.remove(new IdentityReference<Object>(key, null));
    }

    public int size() {
        expunge();
        return map.size();
    }

    /**
     * @return a snapshot of the entries whose keys are still in use; removals also apply to this map
     */
    public Set<Map.Entry<K, V>> entrySet() {
        expunge();
        final Map<K, V> snapshot = new IdentityHashMap<K, V>();
        for (Map.Entry<IdentityReference<K>, V> entry : map.entrySet()) {
            K key = entry.getKey().get();
            // The key may have been collected since expunge ran, so it is checked again here.
            if (key != null) {
                snapshot.put(key, entry.getValue());
            }
        }
        return new AbstractSet<Map.Entry<K, V>>() {
            public Iterator<Map.Entry<K, V>> iterator() {
                final Iterator<Map.Entry<K, V>> it = snapshot.entrySet().iterator();
                return new Iterator<Map.Entry<K, V>>() {
                    private Map.Entry<K, V> last;

                    public boolean hasNext() {
                        return it.hasNext();
                    }

                    public Map.Entry<K, V> next() {
                        last = it.next();
                        return last;
                    }

                    public void remove() {
                        // The key is read before it.remove(), which makes the entry unusable.
                        K key = last.getKey();
                        it.remove();
                        WeakIdentityHashMap.this.remove(key);
                    }
                };
            }

            public int size() {
                return snapshot.size();
            }
        };
    }

    private void expunge() {
        Object ref;
        while ((ref = queue.poll()) != null) {
            // The polled reference is the stored key itself, so it matches by identity and by its
            // cached hash.
            map.remove(ref);
        }
    }

    private static final class IdentityReference<T> extends WeakReference<T> {

        /**
         * The hash is cached because the referent can be cleared later, and a queued reference
         * must keep its hash to be found and removed.
         */
        private final int hash;

        IdentityReference(T referent, ReferenceQueue<? super T> queue) {
            super(referent, queue);
            hash = System.identityHashCode(referent);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof IdentityReference)) {
                return false;
            }
            Object referent = get();
            // A cleared reference equals only itself, so it never matches a live key.
            return referent != null && referent == ((IdentityReference<?>) obj).get();
        }

        public int hashCode() {
            return hash;
        }
    }
}
