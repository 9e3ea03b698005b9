package com.ixravio.system.registry.genesis;

import java.util.Comparator;

/**
 * <p>
 * A creator-like mechanism for creating {@link BindingContext} instances that represent the configuration state of the
 * registry at startup time. Bindings are registered with the {@link BindingManager}.
 * </p>
 * <h3>The Ins and Outs of an Invoked Binding</h3>
 * <p>
 * Multiple {@link Binding}s can be registered with the {@link BindingManager}. When the registry state is created,
 * the bindings are invoked in order of priority to create {@link BindingContext} instances which are then merged
 * (coalesced) together. For each invoked {@link Binding}, the following attributes are used:
 * 
 * <ul>
 * <li>The {@link Binding}'s {@link ClassLoader}, which is set for the duration of the invocation and can be gotten via
 * {@link #getClassLoader()}. If none is set, the {@link ClassLoader} of the {@link Binding}'s class is used.</li>
 * <li>A {@link #getRootPath() root path} that, if set, is used to wrap the {@link BindingContext}(s) returned from
 * {@link #create()} within a hierarchy of contexts that descends from the path.</li>
 * </ul>
 * </p>
 * <h3>Priority</h3>
 * <p>
 * Bindings with a higher {@link #setPriority(int) priority} value are invoked first. When contexts are merged, the
 * values of a context that was bound first are kept, i.e., the first binding has a higher priority than subsequent
 * bindings. If the priorities are equal, the order in which Bindings are invoked is the order in which they were
 * added. The default priority of a Binding is zero.
 * </p>
 * <p>
 * This class is thread-safe.
 * </p>
 */
public abstract class Binding {

    /**
     * Sorts higher priorities first, so 10 comes before 5, and 5 before 0. Priorities are compared
     * rather than subtracted, so Integer.MIN_VALUE against MAX_VALUE cannot overflow into the
     * wrong sign. Ties return 0, so a stable sort keeps insertion order.
     */
    static final Comparator<Binding> PRIORITY_COMPARATOR = new Comparator<Binding>() {
        @Override
        public int compare(final Binding o1, final Binding o2) {
            final int p1 = o1.getPriority();
            final int p2 = o2.getPriority();
            if (p1 < p2) {
                return 1;
            } else if (p1 > p2) {
                return -1;
            } else {
                return 0;
            }
        }
    };

    private String rootPath;
    private int priority;
    private ClassLoader classLoader;

    /** Creates an instance of this class. */
    public Binding() {
    }

    /**
     * Sets the root path, which is merged in as <i>a prefix</i> of any {@link BindingContext} instance returned from
     * {@link #create()}.
     * 
     * @param rootPath
     *            the root path
     */
    public synchronized void setRootPath(final String rootPath) {
        this.rootPath = rootPath;
    }

    /**
     * Gets the root path, which is merged in as <i>a prefix</i> of any {@link BindingContext} instance returned from
     * {@link #create()}.
     * 
     * @return the root path
     */
    public synchronized String getRootPath() {
        return rootPath;
    }

    /**
     * Sets this {@link Binding}'s priority. The priority of a binding indicates the order in which it should be used.
     * The higher the value, the higher the priority.
     * 
     * @param priority
     *            the priority
     */
    public synchronized void setPriority(final int priority) {
        // BindingManager reorders only on addBinding or removeBinding. A priority changed after
        // registration takes effect at the next add or remove.
        this.priority = priority;
    }

    /**
     * Gets this {@link Binding}'s priority. The priority of a binding indicates the order in which it should be used.
     * The higher the value, the higher the priority. Zero is the default priority.
     * 
     * @return the priority
     */
    public synchronized int getPriority() {
        return priority;
    }

    /**
     * Gets this {@link Binding}'s {@link ClassLoader}. If one is not set, the {@link ClassLoader} returned from
     * {@link #getClass()}.{@link Class#getClassLoader()} is returned.
     * 
     * @return the class loader
     */
    public synchronized ClassLoader getClassLoader() {
        // Falls back to the loader of the concrete subclass, so a Binding used outside a
        // BindingManager invocation still gets a loader.
        return classLoader == null ? getClass().getClassLoader() : classLoader;
    }

    /**
     * Package-private because BindingManager sets this only for the duration of create() and
     * clears it with null afterwards.
     */
    synchronized void setClassLoader(final ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    /**
     * Creates the {@link BindingContext} instances for this Binding.
     * 
     * @return the array of {@link BindingContext}(s) --- if empty, it must be 0-length, not <code>null</code>
     * @throws BindingContextCreationException
     *             if there is a problem creating the binding contexts
     */
    public abstract BindingContext[] create() throws BindingContextCreationException;

    @Override
    public synchronized String toString() {
        final StringBuilder buffer = new StringBuilder(64);
        buffer.append("Binding[");
        buffer.append("rootPath=").append(rootPath).append(",");
        buffer.append("priority=").append(priority).append(",");
        buffer.append("classLoader=").append(classLoader);
        buffer.append("]");
        return buffer.toString();
    }
}
