package com.ixravio.system.i18n.bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A bundle that merges every class path file named after its class (a.b.C reads each <code>a/b/C.properties</code>,
 * UTF-8), so that each part of the program can ship its own texts under the one bundle name. Where two files hold a
 * key, the first on the class path wins.
 * <p>
 * The files are found through the class loader of the caller, inferred as the first class on the stack that is
 * neither of the JDK, a resource bundle, of this i18n package nor registered with
 * {@link #addInferredCallerExclusion(Class)}; its merged texts are kept per loader.
 */
public abstract class ResourceBundle extends java.util.ResourceBundle {

    private static final Set<String> EXCLUSIONS = ConcurrentHashMap.newKeySet();

    private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

    /**
     * Registers a class that hands its callers' requests on, so that the caller behind it is inferred instead.
     */
    public static void addInferredCallerExclusion(Class<?> clazz) {
        EXCLUSIONS.add(clazz.getName());
    }

    private final String resourceName = getClass().getName().replace('.', '/') + ".properties";

    private final Map<ClassLoader, Properties> texts = new WeakHashMap<ClassLoader, Properties>();

    @Override
    protected Object handleGetObject(String key) {
        return texts().getProperty(key);
    }

    @Override
    protected Set<String> handleKeySet() {
        return texts().stringPropertyNames();
    }

    @Override
    public Enumeration<String> getKeys() {
        Set<String> keys = new java.util.HashSet<String>(handleKeySet());
        if (parent != null) {
            keys.addAll(Collections.list(parent.getKeys()));
        }
        return Collections.enumeration(keys);
    }

    private Properties texts() {
        ClassLoader loader = inferCallerLoader();
        synchronized (texts) {
            Properties merged = texts.get(loader);
            if (merged == null) {
                merged = load(loader);
                texts.put(loader, merged);
            }
            return merged;
        }
    }

    private Properties load(ClassLoader loader) {
        Properties merged = new Properties();
        try {
            Enumeration<URL> urls = loader.getResources(resourceName);
            while (urls.hasMoreElements()) {
                Properties one = new Properties();
                try (InputStream in = urls.nextElement().openStream();
                        Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    one.load(reader);
                }
                for (String key : one.stringPropertyNames()) {
                    merged.putIfAbsent(key, one.getProperty(key));
                }
            }
        }
        catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return merged;
    }

    private ClassLoader inferCallerLoader() {
        Optional<Class<?>> caller = WALKER.walk(frames -> frames.map(StackWalker.StackFrame::getDeclaringClass)
                .filter(c -> !isSkipped(c)).findFirst());
        ClassLoader loader = caller.isPresent() ? caller.get().getClassLoader() : getClass().getClassLoader();
        return loader != null ? loader : ClassLoader.getSystemClassLoader();
    }

    private static boolean isSkipped(Class<?> clazz) {
        String name = clazz.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("jdk.")
                || name.startsWith("sun.") || name.startsWith("com.ixravio.system.i18n.")
                || java.util.ResourceBundle.class.isAssignableFrom(clazz) || EXCLUSIONS.contains(name);
    }
}
