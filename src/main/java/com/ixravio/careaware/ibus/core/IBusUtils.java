package com.ixravio.careaware.ibus.core;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Small helpers of the IBus framework: null-safe checks, copies of collections, closing and
 * threads.
 */
public final class IBusUtils {

    private static final Logger log = LoggerFactory.getLogger(IBusUtils.class);

    private IBusUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** A hash code of the values, as {@link Arrays#hashCode(Object[])}. */
    public static int hashCode(Object... values) {
        return Arrays.hashCode(values);
    }

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isEmpty(Collection<?> value) {
        return value == null || value.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> value) {
        return value == null || value.isEmpty();
    }

    /** True for null, empty and whitespace-only text. */
    public static boolean isBlank(CharSequence value) {
        if (value == null) {
            return true;
        }
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isWhitespace(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the value, or throws IllegalArgumentException naming it when it is null or an empty
     * text, collection or map.
     */
    public static <T> T requireNotEmpty(T value, String name) {
        if (value == null || (value instanceof CharSequence && isEmpty((CharSequence) value))
                || (value instanceof Collection && isEmpty((Collection<?>) value))
                || (value instanceof Map && isEmpty((Map<?, ?>) value))) {
            throw new IllegalArgumentException(name + " must not be empty");
        }
        return value;
    }

    /** The integer in the text, or the default when it is null or no integer. */
    public static int parseInt(String value, int defaultValue) {
        if (value != null) {
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                log.debug("Not an integer: {}", value);
            }
        }
        return defaultValue;
    }

    /** The long integer in the text, or the default when it is null or no integer. */
    public static long parseLong(String value, long defaultValue) {
        if (value != null) {
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                log.debug("Not a long integer: {}", value);
            }
        }
        return defaultValue;
    }

    /** A new, modifiable list. */
    public static <T> List<T> emptyList() {
        return new ArrayList<>();
    }

    /** A new, modifiable set. */
    public static <T> Set<T> emptySet() {
        return new HashSet<>();
    }

    /** A new, modifiable map. */
    public static <K, V> Map<K, V> emptyMap() {
        return new HashMap<>();
    }

    /** A new, modifiable list of the values. */
    @SafeVarargs
    public static <T> List<T> asList(T... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    /** A new, modifiable set of the values, in their order. */
    @SafeVarargs
    public static <T> Set<T> asSet(T... values) {
        return new LinkedHashSet<>(Arrays.asList(values));
    }

    /** A new, modifiable map holding the one entry. */
    public static <K, V> Map<K, V> asMap(K key, V value) {
        Map<K, V> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    /** Adds the value to the list kept in the map under the key, making the list when needed. */
    public static <K, V> void addToList(Map<K, List<V>> map, K key, V value) {
        map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    /** Adds the value to the (synchronized) set kept in the map under the key, making the set when needed. */
    public static <K, V> void addToSet(Map<K, Set<V>> map, K key, V value) {
        map.computeIfAbsent(key, k -> Collections.synchronizedSet(new LinkedHashSet<>())).add(value);
    }

    /** A copy of the list, or null when it is null or empty. */
    public static <T> List<T> copyListOrNullIfEmpty(Collection<? extends T> values) {
        return isEmpty(values) ? null : new ArrayList<>(values);
    }

    /** A copy of the map, or null when it is null or empty. */
    public static <K, V> Map<K, V> copyMapOrNullIfEmpty(Map<? extends K, ? extends V> map) {
        return isEmpty(map) ? null : new LinkedHashMap<>(map);
    }

    /** A copy of the set, taken under its lock; null gives an empty set. */
    public static <T> Set<T> copySet(Set<? extends T> set) {
        return safeCopy(set);
    }

    /**
     * A copy of the map, taken while holding the map's lock, so that a synchronized map can be
     * iterated safely; null gives an empty map.
     */
    public static <K, V> Map<K, V> safeCopy(Map<K, V> map) {
        if (map == null) {
            return new LinkedHashMap<>();
        }
        synchronized (map) {
            return new LinkedHashMap<>(map);
        }
    }

    /** A copy of the set, taken while holding the set's lock; null gives an empty set. */
    public static <T> Set<T> safeCopy(Set<? extends T> set) {
        if (set == null) {
            return new LinkedHashSet<>();
        }
        synchronized (set) {
            return new LinkedHashSet<>(set);
        }
    }

    /** An unmodifiable view of the list, or null. */
    public static <T> List<T> unmodifiable(List<T> list) {
        return list == null ? null : Collections.unmodifiableList(list);
    }

    /** An unmodifiable view of the map, or null. */
    public static <K, V> Map<K, V> unmodifiable(Map<K, V> map) {
        return map == null ? null : Collections.unmodifiableMap(map);
    }

    /** Closes the object when it is closeable, logging a failure. */
    public static void close(Object closeable) {
        close(closeable, true);
    }

    /** Closes the object when it is closeable, ignoring a failure. */
    public static void closeNoLog(Object closeable) {
        close(closeable, false);
    }

    private static void close(Object closeable, boolean logErrors) {
        if (!(closeable instanceof AutoCloseable)) {
            return;
        }
        try {
            ((AutoCloseable) closeable).close();
        } catch (Exception e) {
            if (logErrors) {
                log.warn("Unable to close {}", closeable, e);
            }
        }
    }

    /** Sleeps; an interrupt ends the sleep and is kept on the thread. */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Shuts the executor down, waits up to the timeout for its tasks, then interrupts those still
     * running. A null executor is ignored.
     */
    public static void shutdownExecutor(ExecutorService executor, long timeout, TimeUnit unit) {
        if (executor == null) {
            return;
        }
        executor.shutdown();
        try {
            if (!executor.awaitTermination(timeout, unit)) {
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }

    /** Same as {@link #shutdownExecutor(ExecutorService, long, TimeUnit)}. */
    public static void shutdown(ExecutorService executor, long timeout, TimeUnit unit) {
        shutdownExecutor(executor, timeout, unit);
    }

    /** A factory of daemon threads named by the prefix and a number. */
    public static ThreadFactory daemonThreadFactory(String prefix) {
        AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, prefix + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }

    /** A new, unstarted thread. */
    public static Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }

    /** A new, unstarted thread with the name. */
    public static Thread newThread(Runnable runnable, String name) {
        return new Thread(runnable, name);
    }

    /** The name of this host, or "localhost" when it cannot be found. */
    public static String getHostName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            log.debug("Unable to get the host name", e);
            return "localhost";
        }
    }
}
