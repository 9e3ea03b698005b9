/*
 * Each node of this read-only registry tree, when built with a parent, registers itself in that
 * parent's case-insensitive child map. It also records the tree's top node and its own path, and
 * wraps any values in a GenesisValue. Lookups split a path into parts and walk child maps, sending
 * absolute paths to the top node. Creating or deleting a context throws
 * ContextUnmodifiableException.
 */
package com.ixravio.system.registry.genesis;

import com.ixravio.system.registry.ContextUnmodifiableException;
import com.ixravio.system.registry.Keys;
import com.ixravio.system.registry.Registry;
import com.ixravio.system.util.ArraySet;
import com.ixravio.system.util.collections.CollectionAssistant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

class GenesisContext implements Registry.Context {

    /**
     * A single unmodifiable set shared by every node; it marks all contexts as persistent and
     * read-only.
     */
    private static final Set<Registry.Attribute> DEFAULT_ATTRIBUTES;
    static {
        final Set<Registry.Attribute> attribs = new ArraySet<Registry.Attribute>(2);
        attribs.add(Registry.Attribute.PERSISTENT);
        attribs.add(Registry.Attribute.READ_ONLY);
        DEFAULT_ATTRIBUTES = Collections.unmodifiableSet(attribs);
    }

    private final GenesisContext root;
    private final GenesisContext parent;

    private final String name;
    private final String path;
    private final Registry.Value value;

    private SortedMap<String, GenesisContext> contexts;

    GenesisContext() {
        this(null, "", null);
    }

    GenesisContext(final GenesisContext parent, final String name, final List<String> values) {
        this.parent = parent;
        // The top node stores null as its root, its direct children store the top node, and deeper
        // nodes copy their parent's root, so every non-top node points at the same top.
        if (parent == null || parent.root == null) {
            this.root = parent;
        } else this.root = parent.root;
        this.name = name;
        this.path = initPath();
        if (values == null || values.isEmpty()) {
            this.value = Registry.NULL_VALUE;
        } else this.value = new GenesisValue(this, values);
        // The node adds itself to its parent last, after name, path and value are set; a sibling
        // with an equal name, ignoring case, is replaced.
        if (this.parent != null) {
            this.parent.add(this);
        }
    }

    private String initPath() {
        if (parent == null) {
            return name;
        }
        // Ancestor names are prepended while walking up, so the parts run from the top node's name
        // down to this node's name.
        final List<String> parts = new ArrayList<String>(1);
        parts.add(name);
        GenesisContext current = parent;
        while (current != null) {
            parts.add(0, current.name);
            current = current.parent;
        }
        return Keys.constructRelativeKey(CollectionAssistant.toStringArray(parts));
    }

    private void add(final GenesisContext context) {
        if (contexts == null) {
            this.contexts = new TreeMap<String, GenesisContext>(String.CASE_INSENSITIVE_ORDER);
        }
        contexts.put(context.name, context);

    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public Set<Registry.Attribute> attributes() {
        return DEFAULT_ATTRIBUTES;
    }

    /**
     * Contexts are never added or removed here; both operations report this node's path in the
     * exception.
     */
    @Override
    public Registry.Context create(final String path, final Set<Registry.Attribute> attribs) {
        throw new ContextUnmodifiableException(path());
    }

    @Override
    public void delete() {
        throw new ContextUnmodifiableException(path());
    }

    @Override
    public String path() {
        return path;
    }

    @Override
    public Registry.Value value() {
        return value;
    }

    @Override
    public Registry.Value value(final String path) {
        final Registry.Context context = lookup(path);
        // A missing path yields NULL_VALUE rather than null, so callers can read values without a
        // null check.
        return (context == null ? Registry.NULL_VALUE : context.value());
    }

    @Override
    public List<Registry.Context> contexts() {
        if (contexts == null || contexts.isEmpty()) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(new ArrayList<Registry.Context>(contexts.values()));
    }

    @Override
    public List<Registry.Context> contexts(final String path) {
        final Registry.Context context = lookup(path);
        if (context == null) {
            return Collections.emptyList();
        }
        return context.contexts();
    }

    @Override
    public Registry.Context lookup(final String path) {
        // A null or empty path means this node. An absolute path from any non-top node restarts at
        // the top node, while the top node itself, whose root is null, parses it directly.
        if (path == null || path.length() == 0) {
            return this;
        } else if (root != null) {
            if (Keys.isAbsolute(path)) {
                return root.lookup(path);
            }
        }
        final String[] parts = Keys.parse(path);
        if (parts.length == 0) {
            return this;
        } else if (contexts == null || contexts.isEmpty()) {
            return null;
        } else {
            // Only the first part uses this node's map; each further part becomes a single-name
            // relative lookup on the child reached. For example, parts ["a", "b"] find child "a",
            // then call lookup("b") on it, and a miss at any step returns null.
            Registry.Context context = contexts.get(parts[0]);
            if (context == null) {
                return null;
            }
            for (int i = 1; i < parts.length; i++) {
                final String _name = parts[i];
                context = context.lookup(_name);
                if (context == null) {
                    return null;
                }
            }
            return context;
        }
    }

    @Override
    public String toString() {
        return "" + path + " = " + value;
    }
}
