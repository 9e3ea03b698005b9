package com.ixravio.icommand;

import java.io.Serializable;

/**
 * A typed key of a {@link ContextData} entry. Two keys are equal when their ids are equal; the type
 * parameter only types the value that is stored and read under the id.
 *
 * @param <T> the type of the value stored under this key
 */
public class ContextKey<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;

    public ContextKey(String id) {
        if (id == null) {
            throw new IllegalArgumentException("A context key needs an id");
        }
        this.id = id;
    }

    public static <T> ContextKey<T> of(String id) {
        return new ContextKey<T>(id);
    }

    public String getID() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ContextKey && id.equals(((ContextKey<?>) obj).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
