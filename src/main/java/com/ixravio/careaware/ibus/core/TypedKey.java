package com.ixravio.careaware.ibus.core;

/**
 * A key of a {@link ContextMap} entry that types its value.
 *
 * @param <T> the type of the value
 */
public final class TypedKey<T> {

    private final String key;

    private TypedKey(String key) {
        this.key = key;
    }

    public static <T> TypedKey<T> of(String key) {
        return new TypedKey<T>(key);
    }

    public String getKey() {
        return key;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TypedKey && key.equals(((TypedKey<?>) obj).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }
}
