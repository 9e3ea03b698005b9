package com.ixravio.system.registry;

import com.ixravio.system.util.ServiceProviderLookupFacility;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A tree of named contexts, each holding a value of zero or more strings. Paths separate the names with '/' (see
 * {@link Keys}); names match ignoring case.
 * <p>
 * {@link #registry(ClassLoader)} gives the registry of a class loader. Its implementation is the provider of this class
 * named in <code>META-INF/services/com.ixravio.system.registry.Registry</code> (see
 * {@link ServiceProviderLookupFacility}), built through its public constructor that takes the class loader.
 */
public abstract class Registry {

    /** Attributes of a context. */
    public enum Attribute {
        /** The context outlives the process. */
        PERSISTENT,
        /** The context and its value cannot be changed. */
        READ_ONLY
    }

    /** The strings held by a context. */
    public interface Value {
        int count();

        List<String> elements();

        String get(int index);

        /** @return the first element, or null if there is none */
        String get();

        void add(String element);

        void add(Collection<? extends CharSequence> elements);

        void set(String element);

        void set(Collection<? extends CharSequence> elements);

        void clear();
    }

    /** A named node of the registry. */
    public interface Context {
        String name();

        String path();

        Set<Attribute> attributes();

        Context create(String path, Set<Attribute> attributes);

        void delete();

        Value value();

        /** @return the value of the context at the path, or {@link Registry#NULL_VALUE} if there is none */
        Value value(String path);

        List<Context> contexts();

        /** @return the children of the context at the path; empty if there is none */
        List<Context> contexts(String path);

        /** @return the context at the path, or null if there is none */
        Context lookup(String path);
    }

    /** The value of a context that holds nothing; it cannot be changed. */
    public static final Value NULL_VALUE = new Value() {
        public int count() {
            return 0;
        }

        public List<String> elements() {
            return Collections.emptyList();
        }

        public String get(int index) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
        }

        public String get() {
            return null;
        }

        public void add(String element) {
            throw new UnsupportedOperationException();
        }

        public void add(Collection<? extends CharSequence> elements) {
            throw new UnsupportedOperationException();
        }

        public void set(String element) {
            throw new UnsupportedOperationException();
        }

        public void set(Collection<? extends CharSequence> elements) {
            throw new UnsupportedOperationException();
        }

        public void clear() {
            throw new UnsupportedOperationException();
        }

        @Override
        public String toString() {
            return "";
        }
    };

    private static final Map<ClassLoader, Registry> REGISTRIES = new WeakHashMap<ClassLoader, Registry>();

    /**
     * Gives the registry of the class loader, built on first use and then kept as long as the loader lives.
     * 
     * @param classLoader the loader whose resources the registry reads; null means the system class loader
     * @throws IllegalStateException if no implementation is registered or it cannot be built
     */
    public static Registry registry(ClassLoader classLoader) {
        if (classLoader == null) {
            classLoader = ClassLoader.getSystemClassLoader();
        }
        synchronized (REGISTRIES) {
            Registry registry = REGISTRIES.get(classLoader);
            if (registry == null) {
                registry = create(classLoader);
                REGISTRIES.put(classLoader, registry);
            }
            return registry;
        }
    }

    private static Registry create(ClassLoader classLoader) {
        Class<Registry>[] impls = ServiceProviderLookupFacility.lookupServiceProviders(Registry.class,
                Registry.class.getClassLoader());
        if (impls.length == 0) {
            throw new IllegalStateException("No provider of " + Registry.class.getName() + " is registered.");
        }
        try {
            return impls[0].getConstructor(ClassLoader.class).newInstance(classLoader);
        }
        catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
        catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Finds a context.
     * 
     * @param path the path of the context
     * @return the context, or null if there is none
     */
    public abstract Context lookup(String path);

    /**
     * Gives the children of a context.
     * 
     * @param path the path of the context
     * @return its children; empty if there is no such context
     */
    public List<Context> contexts(String path) {
        Context context = lookup(path);
        if (context == null) {
            return Collections.emptyList();
        }
        return context.contexts();
    }
}
