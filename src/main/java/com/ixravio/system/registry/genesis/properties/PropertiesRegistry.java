package com.ixravio.system.registry.genesis.properties;

import com.ixravio.system.exception.ExceptionAdapter;
import com.ixravio.system.registry.ContextUnmodifiableException;
import com.ixravio.system.registry.Keys;
import com.ixravio.system.registry.Registry;
import com.ixravio.system.util.ArrayMap;
import com.ixravio.system.util.ArraySet;
import com.ixravio.system.util.collections.EnumerationAssistant;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * <code>PropertiesRegistry</code> implements a hierarchical registry on top of
 * the {@link java.util.Properties} construct. The hierarchy is synthesized by
 * interpreting dots as path separators. It is therefore recommended that
 * properties names that actually contain dots not be used. As a storage
 * mechanism, it is very feature-poor, having a syntax and supported character
 * set that are very limiting, and having no notion of a default even on {read}
 * or create. Its primary use should be as a simple mechanism for seeding more
 * capable registries.
 */
@Deprecated
public class /*<<nosplit>>*/PropertiesRegistry extends Registry
{
    /**
     * Reports the set of default attributes. This is necessary only to
     * initialize a zero-length array of attributes so that a client is not
     * forced to handle null.
     */
    final static Set /*<Attribute>*/ DEFAULT_ATTRIBUTES;
    
    /**
     * The root context.
     */
    _Context              root;
    
    /**
     * Construct the attribute set.
     */
    static {
        // Sized for exactly the two attributes added below. The unmodifiable wrapper lets every
        // context hand out this one shared instance.
        Set attribs = new ArraySet(2);
        
        // Every context reports both persistent and read-only. This matches the fact that no value
        // or context can be changed through this registry.
        attribs.add(Attribute.PERSISTENT);
        attribs.add(Attribute.READ_ONLY);
        DEFAULT_ATTRIBUTES = Collections.unmodifiableSet(attribs);
    }

    /**
     * <code>_Value</code> defines the value node. The value is always
     * unmodifiable.
     */
    private static class _Value
    implements Value
    {
        /**
         * The parented context.
         */
        private _Context context;
        /**
         * The elements list. At present the use of a list is overkill because
         * property can <b>never</b> be set post creation, so the list should
         * never change.
         */
        private List     elements;
        
        /**
         * Construct a <code>_Value</code> node.
         */
        private _Value(_Context context)
        {
            // A context created only as an intermediate path segment gets this empty value, so
            // count() is 0 and get() returns null.
            this.context = context;
            elements = Collections.EMPTY_LIST;
        }
        /**
         * Construct a <code>_Value</code> node.
         */
        private _Value(_Context context, String value)
        {
            this.context = context;
            // A null property produces the same empty value as an intermediate node.
            if (value == null) {
                elements = Collections.EMPTY_LIST;
            }
            else {
                // A single-element list is wrapped unmodifiable, so callers of elements() cannot
                // change the value behind the add and set methods, which always throw.
                elements = new ArrayList(1);
                elements.add(value);
                elements = Collections.unmodifiableList(elements);
            }
        }

        /**
         * @see com.ixravio.system.registry.Registry.Value#count()
         */
        public int count()
        {
            return elements.size();
        }

        /**
         * @see com.ixravio.system.registry.Registry.Value#elements()
         */
        public List elements()
        {
            return elements;
        }

        /**
         * @see com.ixravio.system.registry.Registry.Value#get(int)
         */
        public String get(int i)
        {
            return (String)elements.get(i);
        }

        /**
         * @see com.ixravio.system.registry.Registry.Value#get()
         */
        public String get()
        {
            // This guard keeps get() from throwing on an empty value. get(int) gives no such
            // protection and throws IndexOutOfBoundsException for any index on an empty value.
            return (elements.size() > 0 ? get(0) : null);
        }

        /**
         * Does not implement.
         * @see com.ixravio.system.registry.Registry.Value#add(java.lang.String)
         */
        public void add(String element)
        {
            /**
             * Do not adapt the registry exception. This value is always
             * unmodifiable, independently of context attributes.
             */
            throw new ContextUnmodifiableException(context.path());
        }

        /**
         * Does not implement.
         * @see com.ixravio.system.registry.Registry.Value#add(java.util.Collection)
         */
        public void add(Collection elements)
        {
            /**
             * Do not adapt the registry exception. This value is always
             * unmodifiable, independently of context attributes.
             */
            throw new ContextUnmodifiableException(context.path());
        }

        /**
         * Does not implement.
         * @see com.ixravio.system.registry.Registry.Value#set(java.lang.String)
         */
        public void set(String element)
        {
            /**
             * Do not adapt the registry exception. This value is always
             * unmodifiable, independently of context attributes.
             */
            throw new ContextUnmodifiableException(context.path());
        }

        /**
         * Does not implement.
         * @see com.ixravio.system.registry.Registry.Value#set(java.util.Collection)
         */
        public void set(Collection elements)
        {
            /**
             * Do not adapt the registry exception. This value is always
             * unmodifiable, independently of context attributes.
             */
            throw new ContextUnmodifiableException(context.path());
        }

        /**
         * Does not implement.
         * @see com.ixravio.system.registry.Registry.Value#clear()
         */
        public void clear()
        {
            /**
             * Do not adapt the registry exception. This value is always
             * unmodifiable, independently of context attributes.
             */
            throw new ContextUnmodifiableException(context.path());
        }
        
        /**
         * @see java.lang.Object#toString()
         */
        public String toString()
        {
            return elements.toString();
        }
    }
    
    /**
     * <code>_Context</code> provides the properties context implementation.
     * The map of sub-contexts is allocated lazily.
     */
    private class _Context
    implements /*<<concrete>>*/ Context
    {
        /**
         * The parent context.
         */
        private _Context parent;
        /**
         * The context's name.
         */
        private String       name;
        /**
         * The context's value.
         */
        private _Value       value;
        /**
         * The associated contexts.
         */
        private Map /*<String, _Context>*/ contexts;

        /**
         * Construct an <code>_Context"</code> instance.
         */
        private _Context()
        {
            // The root has no parent and an empty name, so its path() is the empty string and
            // toString prints it as "/".
            this(null, "");
        }

        /**
         * Construct an <code>_Context"</code> instance.
         */
        private _Context(_Context parent, String name)
        {
            this.parent = parent;
            this.name = name;
            this.value = new _Value(this);
            // The shared immutable EMPTY_MAP is a placeholder. visit replaces it with an ArrayMap
            // when the first child is added, because the empty map rejects put.
            contexts = Collections.EMPTY_MAP;
        }

        /**
         * @see com.ixravio.system.registry.Registry.Context#name()
         */
        public String name()
        {
            return name;
        }

        /**
         * @see Registry.Context#path()
         */
        public String path()
        {
            if (parent == null) {
                return name;
            }
            else {
                // The first pass counts the ancestors below the root. The second fills the array
                // from the end so that parts runs from root to leaf. For a.b.c, count is 3 and
                // parts becomes {"a","b","c"}. The root's own name is never included.
                int count = 0;
                _Context context = this;

                while (context.parent != null) {
                    ++count;
                    context = context.parent;
                }
                String[] parts = new String[count];
                context = this;
                while (context.parent != null) {
                    parts[--count] = context.name;
                    context = context.parent;
                }
                return ((parts.length > 0) && (parts[0].length() == 0) ? Keys.constructAbsoluteKey(parts) : Keys.constructRelativeKey(parts));
            }
        }

        /**
         * @see com.ixravio.system.registry.Registry.Context#lookup(java.lang.String)
         */
        public Context lookup(String key)
        {
            // A null or empty key resolves to this context itself.
            if ((key == null) || (key.length() == 0)) {
                return this;
            }

            String[] parts = Keys.parse(key);
            // An absolute key always starts from the registry root, whichever context lookup was
            // called on. A relative key walks down from this context.
            _Context context = (Keys.isAbsolute(key) ? root : this);

            for (int i = 0; i < parts.length; ++i) {
                String name = parts[i];

                // The first missing segment ends the walk with null, and nothing is created.
                // value(key) and contexts(key) turn that null into NULL_VALUE or an empty list.
                if ((context = (_Context)context.contexts.get(name)) == null) {
                    return null;
                }
            }
            return context;
        }

        /**
         * @see com.ixravio.system.registry.Registry.Context#value()
         */
        public Value value()
        {
            return (Value)value;
        }

        /**
         * @see com.ixravio.system.registry.Registry.Context#value(java.lang.String)
         */
        public Value value(String key)
        {
            Context context = lookup(key);

            return (context == null ? NULL_VALUE : context.value());
        }

        /**
         * @see com.ixravio.system.registry.Registry.Context#contexts()
         */
        public List /*<Context>*/ contexts()
        {
            // Callers get a fresh copy, so they cannot modify the child map. The empty case
            // returns the shared immutable EMPTY_LIST.
            return (contexts.size() == 0 ? Collections.EMPTY_LIST : new ArrayList(contexts.values()));
        }

        /**
         * @see com.ixravio.system.registry.Registry.Context#contexts(java.lang.String)
         */
        public List /*<Context>*/ contexts(String key)
        {
            Context context = lookup(key);

            return (context == null ? Collections.EMPTY_LIST : context.contexts());
        }

        /**
         * @see com.ixravio.system.registry.Registry.Context#attributes()
         */
        public Set /*<Attribute>*/ attributes()
        {
            // All contexts return the same immutable set.
            return DEFAULT_ATTRIBUTES;
        }

        /**
         * Does not implement.
         * @see com.ixravio.system.registry.Registry.Context#create(java.lang.String, java.util.Set)
         */
        public Context create(String key, Set /*<Attribute>*/ attributes)
        {
            /**
             * Do not adapt the registry exception. Contexts are never
             * creatable in this implementation.
             */
            throw new ContextUnmodifiableException(path());
        }

        /**
         * Does not implement.
         * @see com.ixravio.system.registry.Registry.Context#delete()
         */
        public void delete()
        {
            /**
             * Do not adapt the registry exception. Contexts are never
             * deletable in this implementation.
             */
            throw new ContextUnmodifiableException(path());
        }
        
        /**
         * @see java.lang.Object#toString()
         */
        public String toString()
        {
            String path = path();
            String value = value().toString();
            // The 16 spare characters cover the " = " separator and the "/" used for the root.
            StringBuffer string = new StringBuffer(path.length() + value.length() + 16);
            
            string.append(path.length() == 0 ? "/" : path);
            string.append(" = ");
            string.append(value);
            return string.toString();
        }
        
        /**
         * Visits a properties entry and inserts the property into the
         * hierarchy.
         */
        void visit(String key, String property)
        {
            // StringTokenizer drops empty tokens, so "a..b" and ".a.b." yield the same segments as
            // "a.b". A key made only of dots yields no segments, and its property lands on this
            // context.
            StringTokenizer st = new StringTokenizer(key, ".");
            Object[] parts = EnumerationAssistant.toArray(st);
            _Context context = this;
            
            for (int i = 0, length = parts.length; i < length; ++i) {
                String name = (String)parts[i];
                // Existing nodes are reused, so keys with a common prefix, such as a.b and a.c,
                // hang under a single "a" context.
                _Context sub = (_Context)context.contexts.get(name);
                
                if (sub == null) {
                    sub = new _Context(context, name);
                    // A size of 0 identifies the placeholder here, since children are never
                    // removed once added.
                    if (context.contexts.size() == 0) {
                        context.contexts = new ArrayMap();
                    }
                    context.contexts.put(name, sub);
                }
                context = sub;
            }
            // Only the last segment gets a value. An intermediate node keeps its empty value
            // unless some key names it exactly. Visiting the same key again replaces its value, so
            // for a key found in several resources the last resource loaded wins.
            if (property != null) {
                context.value = new _Value(context, property);
            }
        }
    }

    /**
     * Construct a PropertiesRegistry instance. The instance is constructed
     * from the resource specified by the resource argument. The resources is
     * referenced relative to the classpath of the classLoader argument. If
     * classLoader is null, the load is done using the classloader that loaded
     * this class, which is not recommended.
     */
    public PropertiesRegistry(
        ClassLoader classLoader,
        String      resource)
    {
        // A null loader falls back to the loader of this instance's runtime class.
        if (classLoader == null) {
            classLoader = this.getClass().getClassLoader();
        }
        // getResources returns every copy of the resource visible to the loader, and all of them
        // are merged into one tree.
        Enumeration urls = find(classLoader, resource);

        // Finding no copy at all is an error reported with the resource name. An empty registry is
        // never built.
        if (!urls.hasMoreElements()) {
            throw new PropertiesResourceMissingException(resource);
        }
        root = new _Context();

        while (urls.hasMoreElements()) {
            URL url = (URL)urls.nextElement();
            // Each resource is read completely before any of its keys is visited. A read failure
            // escapes the constructor as ExceptionAdapter, so no partly loaded registry is ever
            // returned.
            Properties properties = load(url);

            for (Iterator i = properties.entrySet().iterator(); i.hasNext();) {
                Map.Entry entry = (Map.Entry)i.next();
                String key = (String)entry.getKey();
                String property = (String)entry.getValue();

                root.visit(key, property);
            }
        }
    }

    /**
     * Construct a PropertiesRegistry instance. The instance is constructed
     * from the resource specified by the resource argument. The resource is
     * referenced relative to the classpath of the classloader that loaded this
     * class, which may not be the classpath of the application. It is
     * recommended that the two-argument version of this contructor be used.
     */
    public PropertiesRegistry(String resource)
    {
        this(null, resource);
    }

    /**
     * @see com.ixravio.system.registry.Registry#lookup(java.lang.String)
     */
    public Context lookup(String key)
    {
        return root.lookup(key);
    }
    
    /**
     * Locate the resources in the specified resources.
     */
    private static Enumeration /*<URL>*/ find(
        ClassLoader classLoader,
        String      resource)
    {
        try {
            // IOException is wrapped in the unchecked ExceptionAdapter, so the constructors need
            // no throws clause.
            return classLoader.getResources(resource);
        }
        catch (IOException exception) {
            throw new ExceptionAdapter(exception);
        }
    }
    
    /**
     * Load the specified resources and return its properties map.
     */
    private static Properties load(URL url)
    {
        try {
            Properties properties = new Properties();
            
            InputStream stream = url.openStream();

            try {
                properties.load(stream);
            }
            finally {
                stream.close();
            }
            return properties;
        }
        catch (IOException exception) {
            throw new ExceptionAdapter(exception);
        }
    }
}
