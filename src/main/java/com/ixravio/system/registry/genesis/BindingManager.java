package com.ixravio.system.registry.genesis;

import com.ixravio.system.registry.Keys;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * Manages {@link Binding}s. A Binding is responsible for defining the initial state of the registry, i.e., the
 * specification of context hierarchies and their values.
 * </p>
 * 
 * @see Binding
 */
public class BindingManager {

    private static final BindingManager INSTANCE = new BindingManager();

    /**
     * Gets the singleton instance of this class.
     * 
     * @return the instance
     */
    public static BindingManager getInstance() {
        return INSTANCE;
    }

    private final List<Binding> bindings = new ArrayList<Binding>(2);

    private BindingManager() {
    }

    /**
     * Adds a new {@link Binding}.
     * 
     * @param binding
     *            the binding
     * @throws NullPointerException
     *             if the binding parameter is null
     */
    public void addBinding(final Binding binding) {
        if (binding == null) {
            throw new NullPointerException("The binding parameter is null.");
        }
        synchronized (bindings) {
            bindings.add(binding);
            // Re-sorting after every change keeps the list highest priority first.
            // Collections.sort is stable, so equal priorities stay in insertion order.
            Collections.sort(bindings, Binding.PRIORITY_COMPARATOR);
        }
    }

    /**
     * Removes a {@link Binding}.
     * 
     * @param binding
     *            the binding
     */
    public void removeBinding(final Binding binding) {
        if (binding == null) {
            return;
        }
        synchronized (bindings) {
            // Removal uses equals. A binding that is not present leaves the list unchanged.
            bindings.remove(binding);
            Collections.sort(bindings, Binding.PRIORITY_COMPARATOR);
        }
    }

    /**
     * Gets all the {@link Binding}s present.
     * 
     * @return the bindings, which are prioritized based on this {@link Binding}'s definition of priority
     */
    public List<Binding> getBindings() {
        synchronized (bindings) {
            if (bindings.isEmpty()) {
                return Collections.emptyList();
            }
            // Returns a copy so callers can iterate without holding the lock.
            return Collections.unmodifiableList(new ArrayList<Binding>(bindings));
        }
    }

    BindingContextRoot create(final ClassLoader classLoader) throws BindingContextCreationException {
        // The lock is held for the whole build, so bindings cannot be added or removed midway.
        synchronized (bindings) {
            final BindingContextRoot bcr = new BindingContextRoot();
            for (final Binding binding : bindings) {
                try {
                    binding.setClassLoader(classLoader);
                    // Builds a fresh chain of contexts from the root path. Two parts a and b give
                    // a containing b: topBc is a, and parentBc is b, the node that receives the
                    // binding's contexts. With no parts, both stay null and the contexts go in at
                    // top level.
                    final String[] rootPath = Keys.parse(binding.getRootPath());
                    BindingContext topBc = null;
                    BindingContext parentBc = null;
                    for (final String part : rootPath) {
                        final BindingContext temp = new BindingContext(part);
                        if (parentBc == null) {
                            parentBc = temp;
                            topBc = temp;
                        } else {
                            final BindingContext context = parentBc;
                            parentBc = temp;
                            context.addChild(temp);
                        }
                    }
                    final BindingContext[] bcs = binding.create();
                    // create() must return an empty array, never null.
                    if (bcs == null) {
                        throw new NullPointerException("The Binding class, " +
                            binding.getClass().getName() +
                            ", returned null from the 'create' method.");
                    }
                    if (parentBc == null) {
                        for (final BindingContext bc : bcs) {
                            bcr.addBindingContext(bc);
                        }
                    } else {
                        for (final BindingContext bc : bcs) {
                            parentBc.addChild(bc);
                        }
                        bcr.addBindingContext(topBc);
                    }
                } finally {
                    // Cleared even when create() throws. The exception ends the whole build, and
                    // later bindings are not invoked.
                    binding.setClassLoader(null);
                }
            }
            return bcr;
        }
    }
}
