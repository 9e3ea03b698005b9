package com.ixravio.system.registry.genesis;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A node in a hierarchy of named contexts and their values, used to describe the initial state of the registry. Each
 * {@link Binding} that is registered with {@link BindingManager} creates one or more {@link BindingContext} instances,
 * which are then merged (coalesced) with the contexts of the other bindings. Child names are compared
 * case-insensitively.
 * 
 * @see BindingRegistrar
 * @see BindingManager
 */
public final class BindingContext {

    private final String name;
    private final SortedMap<String, BindingContext> contexts;
    private final List<String> values;

    /**
     * Creates an instance of this class, defining a context with the given name and without any values.
     * 
     * @param name
     *            the name
     * @throws NullPointerException
     *             if the name is <code>null</code>
     * @throws IllegalArgumentException
     *             if the name is empty after trimming
     */
    public BindingContext(final String name) {
        if (name == null) {
            throw new NullPointerException("The name parameter is null.");
        } else {
            // Names are trimmed before storage, so " a " becomes "a". A name that is blank after
            // trimming is rejected.
            final String _name = name.trim();
            if (_name.length() == 0) {
                throw new IllegalArgumentException("The name parameter is empty.");
            }
            this.name = _name;
        }
        // Case-insensitive keys make "Foo" and "foo" the same child. Children iterate in that
        // order, not in insertion order.
        contexts = new TreeMap<String, BindingContext>(String.CASE_INSENSITIVE_ORDER);
        values = new ArrayList<String>(1);
    }

    /**
     * Gets the name of this context.
     * 
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the mutable collection of values to be associated with this context.
     * 
     * @return the values
     */
    public List<String> getValues() {
        return values;
    }

    /**
     * Adds a child context to this binding context, replacing any child with the same name.
     * 
     * @param bc
     *            the binding context
     */
    public void addChild(final BindingContext bc) {
        if (bc == null) {
            return;
        }
        // TreeMap.put keeps the existing key spelling but replaces the child, so a replacing
        // child's name may differ in case from its map key.
        contexts.put(bc.getName(), bc);
    }

    /**
     * Gets the child context by name. The name is compared case-insensitively to {@link BindingContext#getName()} of
     * the child.
     * 
     * @param name
     *            the name
     * @return the child
     */
    public BindingContext getChild(final String name) {
        // Keeps null away from the case-insensitive comparator.
        if (name == null) {
            return null;
        }
        return contexts.get(name);
    }

    /**
     * Gets the collection of children associated with this binding context. Note that contexts are recursive -- any
     * given child in the collection can have its own children.
     * 
     * @return the children
     */
    public Collection<BindingContext> getChildren() {
        // Live view of the map, so later addChild or coalesce calls show through it.
        return contexts.values();
    }

    /**
     * Merges that into this, and this wins. Values are copied from that only when this has none.
     * Children missing here are adopted by reference, not copied. Example: this a=["1"] with child
     * b, merged with that A=["2"] with child c, gives a=["1"] with b and c. Null is ignored, and
     * names that differ beyond case throw.
     */
    void coalesce(final BindingContext that) {
        if (that == null) {
            return;
        }
        if (!this.name.equalsIgnoreCase(that.name)) {
            throw new IllegalArgumentException("The BindingContext, " + that.name +
                ", cannot be coalesced with " + this.name +
                ". Their names are not equivalent (case-insensitive).");
        }
        if (this.values.isEmpty() && !that.values.isEmpty()) {
            this.values.addAll(that.values);
        }
        final Set<String> thatContextsKeys = that.contexts.keySet();
        for (final String key : thatContextsKeys) {
            if (this.contexts.containsKey(key)) {
                final BindingContext thisBc = contexts.get(key);
                thisBc.coalesce(that.contexts.get(key));
            } else {
                this.contexts.put(key, that.contexts.get(key));
            }
        }
    }

    @Override
    public String toString() {
        final StringBuilder buffer = new StringBuilder(256);
        BindingContext.toString(buffer, 0, this);
        return buffer.toString();
    }

    /**
     * Renders one node per line, indented 4 spaces per depth. A node with children prints as a =
     * "1", "2" { then its children, then }. A leaf ends in " {}".
     */
    private static void toString(final StringBuilder buffer, final int spaces,
        final BindingContext context) {
        appendSpaces(buffer, spaces);
        buffer.append(context.name);
        if (!context.values.isEmpty()) {
            buffer.append(" = \"");
            final Iterator<String> itr = context.values.iterator();
            while (itr.hasNext()) {
                final String e = itr.next();
                buffer.append(e);
                if (itr.hasNext()) {
                    buffer.append("\", \"");
                }
            }
            buffer.append("\"");
        }
        if (context.contexts.isEmpty()) {
            buffer.append(" {}\n");
        } else {
            buffer.append(" {\n");
            for (final BindingContext bindingContext : context.contexts.values()) {
                toString(buffer, spaces + 4, bindingContext);
            }
            appendSpaces(buffer, spaces);
            buffer.append("}\n");
        }
    }

    private static void appendSpaces(final StringBuilder buffer, final int spaces) {
        if (spaces == 0) {
            return;
        }
        for (int i = 0; i < spaces; i++) {
            buffer.append(' ');
        }
    }
}
