package com.ixravio.system.registry.genesis.config;

import com.ixravio.system.conf.tree.KeyNode;
import com.ixravio.system.conf.tree.ValueNode;
import com.ixravio.system.instrument.logging.Logger;
import com.ixravio.system.instrument.logging.LoggerManager;
import com.ixravio.system.registry.ContextUnmodifiableException;
import com.ixravio.system.registry.Keys;
import com.ixravio.system.registry.Registry;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The <code>ConfigContext</code> provides the read-only {@link Registry}
 * context implementation. No method is synchronized so that readers can
 * freely access the tree. The {@link #visit} method is used by the "factory"
 * class, {@link ConfigRegistry}, to build the trees.
 */

@Deprecated
class ConfigContext implements Registry.Context {

    /** Defines the logger used for overlay logging. */
    private static final Logger LOGGER = LoggerManager.getManager().getLogger(ConfigRegistry.class);

    /** Defines the reference to the root node. */
    private ConfigContext root;

    /** Defines the reference to this node's parent. */
    private ConfigContext parent;

    /** Defines this node's name. */
    private String name;

    /** Defines this node's value. */
    private ConfigValue value;

    /** Defines this node's children. */
    private Map contexts;

    // //////////////////////////////////////////////////////////////////////////
    //
    // ctors
    //
    // //////////////////////////////////////////////////////////////////////////

    /**
     * This is the package scoped no-arg constructor (for the root Node).
     */
    ConfigContext() {
        // Root node: it has no root or parent reference and an empty name, so path() returns ""
        // and toString shows "/".
        this(null, null, ""); //$NON-NLS-1$
    }

    /**
     * This is the package scoped preferred constructor.
     * 
     * @param root
     *            the root Context.
     * @param parent
     *            this Context's parent.
     * @param name
     *            this Context's name.
     */
    ConfigContext(ConfigContext root, ConfigContext parent, String name) {
        super();
        this.root = root;
        this.parent = parent;
        this.name = name;
        this.value = new ConfigValue(this);
        // Shared empty map until visit adds the first child. Its size() of 0 is what visit checks
        // before swapping in a TreeMap.
        this.contexts = Collections.EMPTY_MAP;
    }

    // //////////////////////////////////////////////////////////////////////////
    //
    // getters
    //
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Standard method that returns the root context.
     * 
     * @return the root context.
     */
    ConfigContext getRoot() {
        return root;
    }

    /**
     * Standard method that returns this context's parent.
     * 
     * @return this context's parent or <code>null</code>.
     */
    ConfigContext getParent() {
        return parent;
    }

    // //////////////////////////////////////////////////////////////////////////
    //
    // registry context interface implementation
    //
    // //////////////////////////////////////////////////////////////////////////

    /**
     * @see Registry.Context
     */
    @Override
    public String name() {
        return name;
    }

    /**
     * @see Registry.Context
     */
    @Override
    public String path() {
        // Only the root has no parent, so this returns the root's empty name.
        if (parent == null) {
            return name;
        }

        // Two passes: the first counts ancestors below the root, the second fills parts from the
        // end so they run root to leaf. Example: for root > A > B, count is 2 and parts becomes
        // [A, B].
        int count = 0;
        for (ConfigContext context = this; context.parent != null; context = context.parent) {
            count++;
        }

        String[] parts = new String[count];
        for (ConfigContext context = this; context.parent != null; context = context.parent) {
            count--;
            parts[count] = context.name;
        }
        if (parts.length > 0 && parts[0].length() == 0) {
            return Keys.constructAbsoluteKey(parts);
        }
        return Keys.constructRelativeKey(parts);
    }

    /**
     * @see Registry.Context
     */
    @Override
    public Registry.Context lookup(String path) {
        // A null or empty path resolves to this context itself.
        if (path == null || path.length() == 0) {
            return this;
        }

        String[] parts = Keys.parse(path);
        ConfigContext context;
        // Only the root has a null root field, so on the root an absolute path is resolved from
        // the root as well.
        if (root != null && Keys.isAbsolute(path)) {
            context = root;
        }
        else {
            context = this;
        }
        // Segments are matched case-insensitively through the TreeMap. Any missing segment yields
        // null rather than an exception.
        for (int i = 0; i < parts.length; i++) {
            String _name = parts[i];
            // not thread safe; the tree is never modified after it is built
            context = (ConfigContext) context.contexts.get(_name);
            if (context == null) {
                return null;
            }
        }

        return context;
    }

    /**
     * @see com.ixravio.system.registry.Registry.Context#value()
     */
    @Override
    public Registry.Value value() {
        return value;
    }

    /**
     * @see Registry.Context
     */
    @Override
    public Registry.Value value(String path) {
        Registry.Context context = lookup(path);
        return context == null ? Registry.NULL_VALUE : context.value();
    }

    /**
     * @see Registry.Context
     */
    @Override
    public List contexts() {
        // Returns a fresh copy so callers cannot alter the child map. Order follows the
        // case-insensitive name order.
        return contexts.size() == 0 ? Collections.EMPTY_LIST : new ArrayList(contexts.values());
    }

    /**
     * @see Registry.Context
     */
    @Override
    public List contexts(String path) {
        Registry.Context context = lookup(path);
        return context == null ? Collections.EMPTY_LIST : context.contexts();
    }

    /**
     * @see Registry.Context
     */
    @Override
    public Set attributes() {
        // Every node returns the same unmodifiable attribute set.
        return ConfigRegistry.DEFAULT_ATTRIBUTES;
    }

    /**
     * @see Registry.Context
     */
    @Override
    public Registry.Context create(String path, Set attribs) {
        // The tree is read-only once built, so both create and delete always throw.
        throw new ContextUnmodifiableException(path());
    }

    /**
     * @see Registry.Context
     */
    @Override
    public void delete() {
        throw new ContextUnmodifiableException(path());
    }

    /**
     * Standard method to retrieve a string representation of this node. It is
     * in the form <code><i>path</i> = <i>value</i></code>.
     * 
     * @return a string representation of this node.
     */
    @Override
    public String toString() {
        String path = path();
        String value = value().toString();
        // The capacity is an estimate only: the path, the value, and 16 spare characters for " =
        // ".
        StringBuffer string = new StringBuffer(path.length() + value.length() + 16);
        string.append((path.length() == 0) ? "/" : path); //$NON-NLS-1$
        string.append(" = "); //$NON-NLS-1$
        string.append(value);

        return string.toString();
    }

    /**
     * This method is used to build the tree. A key whose context already holds
     * a value is an overlay; overlays are logged and the existing value is
     * kept. An overlay case would look like:
     * <pre>
     * A
     * A/B
     * A/B/C
     * A/B
     * </pre>
     * 
     * @param keys
     *            the keys to build into.
     * @param url
     *            the resource holding the keys.
     */
    void visit(List keys, URL url) {
        // A key path may have several segments. Intermediate contexts are created with empty
        // values. Example: key "A/B/C" creates A and B with no elements, then C.
        for (Iterator it = keys.iterator(); it.hasNext();) {
            // reference the key and convert it to zone references...

            KeyNode keynode = (KeyNode) it.next();
            String parts[] = Keys.parse(keynode.getPath());

            // loop through each zone checking for existance. Create zones as we
            // go...
            ConfigContext context = this;
            for (int i = 0, length = parts.length; i < length; i++) {
                String _name = parts[i];

                ConfigContext _context = (ConfigContext) context.contexts.get(_name);
                if (_context == null) {
                    // Every new node points at the same root: this when visit runs on the root,
                    // otherwise this node's root.
                    _context = new ConfigContext(root == null ? this : root, context, _name);
                    if (context.contexts.size() == 0) {
                        // Case-insensitive keys make "Foo" and "foo" the same child. The first
                        // spelling seen becomes the node's name.
                        context.contexts = new TreeMap(String.CASE_INSENSITIVE_ORDER); // case
                        // insensitive
                        // sort
                        // order
                    }
                    context.contexts.put(_name, _context);
                }

                context = _context;
            }

            // here we have an existing context (or just created one) hence add
            // all entities...

            ValueNode valuenode = keynode.getValue();
            // The first value wins. If the context already has elements, the new value is only
            // logged and dropped. A value with zero elements can still be replaced later.
            if (valuenode != null && context.value.count() != 0) { // detect
                // overlay...
                // loggit
                LOGGER.log(ConfigRegistry.class.getName() + ".log.overlays", new Object[] { //$NON-NLS-1$
                                url.toExternalForm(), // resource
                                context.path(), // key
                                context.value().elements(), // oldvalue(s)
                                valuenode.getValues() // overlayeevalue(s)
                                }
                );
            }
            else if (valuenode != null) {
                context.value = new ConfigValue(context, valuenode);
            }
            // Nested keys are visited relative to the context just resolved, not from the root.
            context.visit(keynode.getKeys(), url); // recurse
        }
    }
}
