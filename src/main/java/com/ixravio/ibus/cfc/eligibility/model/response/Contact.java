/*
 * Holds a name and a list of Method values as a snapshot. Callers set values on Builder, then
 * build() copies the builder's current state into a new Contact, so the same builder can be reused
 * afterwards.
 */
package com.ixravio.ibus.cfc.eligibility.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The contact of an eligibility rule request. Unmodifiable; made with its {@link Builder}.
 */
public final class Contact implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final List<Method> methods;

    private Contact(Builder builder) {
        this.name = builder.name;
        // Copying before wrapping means this Contact shares no list with its builder, and
        // getMethods() rejects add or remove with UnsupportedOperationException. The Method
        // elements themselves are shared, not copied.
        this.methods = Collections.unmodifiableList(new ArrayList<>(builder.methods));
    }

    public String getName() {
        return name;
    }

    public List<Method> getMethods() {
        return methods;
    }

    public static final class Builder {

        private String name;
        private List<Method> methods = new ArrayList<>();

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** Replaces the methods; null means none. */
        public Builder methods(Collection<Method> methods) {
            this.methods = methods == null ? new ArrayList<>() : new ArrayList<>(methods);
            return this;
        }

        public Contact build() {
            return new Contact(this);
        }
    }
}
