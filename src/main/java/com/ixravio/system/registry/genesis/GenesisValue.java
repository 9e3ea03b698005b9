/*
 * Holds the read-only values of one GenesisContext. Reads go through an unmodifiable view of the
 * given list, and each mutating method throws ContextUnmodifiableException naming the owning
 * context's path.
 */
package com.ixravio.system.registry.genesis;

import com.ixravio.system.registry.ContextUnmodifiableException;
import com.ixravio.system.registry.Registry;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class GenesisValue implements Registry.Value {

    private final GenesisContext context;
    private final List<String> elements;

    GenesisValue(final GenesisContext context, final List<String> elements) {
        if (context == null) {
            throw new NullPointerException("The context parameter is null.");
        }
        this.context = context;
        // A null or empty list becomes the shared empty list, so count is 0 and get() returns
        // null.
        if (elements == null || elements.isEmpty()) {
            this.elements = Collections.emptyList();
        } else {
            // The list is wrapped rather than copied, so changes made later to the caller's list
            // still show through this view.
            this.elements = Collections.unmodifiableList(elements);
        }
    }

    @Override
    public int count() {
        return elements.size();
    }

    @Override
    public List<String> elements() {
        return elements;
    }

    @Override
    public String get(final int index) {
        // An out-of-range index fails with the list's IndexOutOfBoundsException; there is no null
        // fallback as in get().
        return elements.get(index);
    }

    @Override
    public String get() {
        // Only the first element is returned; for example ["x", "y"] gives "x".
        return elements.isEmpty() ? null : get(0);
    }

    @Override
    public void add(final String element) {
        throw new ContextUnmodifiableException(context.path());
    }

    @Override
    public void add(final Collection<? extends CharSequence> elements) {
        throw new ContextUnmodifiableException(context.path());
    }

    @Override
    public void set(final String element) {
        throw new ContextUnmodifiableException(context.path());
    }

    @Override
    public void set(final Collection<? extends CharSequence> elements) {
        throw new ContextUnmodifiableException(context.path());
    }

    @Override
    public void clear() {
        throw new ContextUnmodifiableException(context.path());
    }

    @Override
    public String toString() {
        final StringBuilder buffer = new StringBuilder(16 * elements.size());
        // Each element is quoted and elements are joined by ", ", so ["a", "b"] renders as "a",
        // "b", and an empty value renders as an empty string.
        final Iterator<String> itr = elements.iterator();
        while (itr.hasNext()) {
            final String value = itr.next();
            buffer.append("\"");
            buffer.append(value);
            if (itr.hasNext()) {
                buffer.append("\", \"");
            } else {
                buffer.append("\"");
            }
        }
        return buffer.toString();
    }
}
