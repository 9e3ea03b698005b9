package com.ixravio.system.registry.genesis.config;

import com.ixravio.system.conf.tree.Value;
import com.ixravio.system.conf.tree.ValueNode;
import com.ixravio.system.registry.ContextUnmodifiableException;
import com.ixravio.system.registry.Registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The <code>ConfigValue</code> class is responsible for returning registry
 * values for the {@link ConfigContext} node.
 */

@Deprecated
class ConfigValue implements Registry.Value {

    // ///////////////////////////////////////////////////////////////////////////
    //
    // Fields
    //
    // ///////////////////////////////////////////////////////////////////////////

    /** The context. */
    private ConfigContext context;

    /** The unmodifiable value elements. */
    private List elements;

    // ///////////////////////////////////////////////////////////////////////////
    //
    // Ctors
    //
    // ///////////////////////////////////////////////////////////////////////////

    /**
     * Primary ctor that creates a value without elements.
     * 
     * @param context
     *            the Context that owns this value.
     */
    ConfigValue(ConfigContext context) {
        super();

        this.context = context;
        // Shared empty list. A count() of 0 here is what lets a later visit replace this value
        // instead of treating it as an overlay.
        this.elements = Collections.EMPTY_LIST;
    }

    /**
     * Secondary ctor that takes its elements from a {@link ValueNode}.
     * 
     * @param context
     *            the Context that owns this value.
     * @param node
     *            the value node holding the elements.
     */
    ConfigValue(ConfigContext context, ValueNode node) {
        super();

        this.context = context;

        // Only each Value's getValue() result is kept. The list is wrapped unmodifiable so
        // elements() can return it directly.
        List values = node.getValues();
        int size = values.size();
        if (size > 0) {
            this.elements = new ArrayList(size);
            for (Iterator itr = values.iterator(); itr.hasNext();) {
                Value value = (Value) itr.next();
                this.elements.add(value.getValue());
            }
            this.elements = Collections.unmodifiableList(this.elements);
        }
        else {
            // A node with no values gives count 0, just like an empty value, so a later key can
            // still replace it.
            this.elements = Collections.EMPTY_LIST;
        }
    }

    // ///////////////////////////////////////////////////////////////////////////
    //
    // Getters/Setters
    //
    // ///////////////////////////////////////////////////////////////////////////

    /**
     * @see Registry.Value
     */
    @Override
    public int count() {
        return elements.size();
    }

    /**
     * @see Registry.Value
     */
    @Override
    public List elements() {
        return elements;
    }

    /**
     * @see Registry.Value
     */
    @Override
    public String get(int index) {
        // An index outside 0..count()-1 throws from the underlying list.
        return (String) elements.get(index);
    }

    /**
     * @see Registry.Value
     */
    @Override
    public String get() {
        // An empty value returns null instead of throwing.
        return elements.size() > 0 ? get(0) : null;
    }

    /**
     * @see Registry.Value
     */
    @Override
    public void add(String element) {
        // Values are read-only. Every mutator throws with the owning context's path.
        throw new ContextUnmodifiableException(context.path());
    }

    /**
     * @see Registry.Value
     */
    @Override
    public void add(Collection elements) {
        throw new ContextUnmodifiableException(context.path());
    }

    /**
     * @see Registry.Value
     */
    @Override
    public void set(String element) {
        throw new ContextUnmodifiableException(context.path());
    }

    /**
     * @see Registry.Value
     */
    @Override
    public void set(Collection elements) {
        throw new ContextUnmodifiableException(context.path());
    }

    /**
     * @see Registry.Value
     */
    @Override
    public void clear() {
        throw new ContextUnmodifiableException(context.path());
    }

    /**
     * Standard method to retrieve the String presentation of the object.
     * 
     * @return String value of the object.
     */
    @Override
    public String toString() {
        return elements.toString();
    }
}
