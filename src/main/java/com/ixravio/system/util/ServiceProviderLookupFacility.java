package com.ixravio.system.util;

import com.ixravio.system.util.lang.ClassAssistant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Finds the implementations of a service. A provider is named in a class path resource
 * <code>META-INF/services/&lt;service class name&gt;</code>, one class name a line; text after a '#' is a comment.
 * Every such resource that the class loader sees is read, in class path order, and a class named twice counts once.
 */
public final class ServiceProviderLookupFacility {

    private static final String PREFIX = "META-INF/services/";

    /**
     * Looks up the provider classes of a service through the thread's context class loader, or the service's own
     * loader when the thread has none.
     * 
     * @param service the service class
     * @return the provider classes, never null; empty when there are none
     */
    public static <T> Class<T>[] lookupServiceProviders(Class<T> service) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return lookupServiceProviders(service, loader != null ? loader : service.getClassLoader());
    }

    /**
     * Looks up the provider classes of a service through the given class loader. A named class that cannot be loaded
     * or does not implement the service is skipped.
     * 
     * @param service the service class
     * @param loader the class loader to search; null means the system class loader
     * @return the provider classes, never null; empty when there are none
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T>[] lookupServiceProviders(Class<T> service, ClassLoader loader) {
        if (loader == null) {
            loader = ClassLoader.getSystemClassLoader();
        }
        List<Class<T>> providers = new ArrayList<Class<T>>();
        for (String name : providerNames(service.getName(), loader)) {
            Class<?> clazz = ClassAssistant.lookupClassQuietly(name, loader);
            if (clazz != null && service.isAssignableFrom(clazz)) {
                providers.add((Class<T>) clazz);
            }
            else {
                logger().log(Level.FINE, "Skipping provider {0} of {1}: not found or not a subtype", new Object[] {name, service.getName()});
            }
        }
        return providers.toArray((Class<T>[]) Array.newInstance(Class.class, providers.size()));
    }

    /**
     * Constructs the first provider of a service that can be constructed.
     * 
     * @param service the service class
     * @return a new instance of the provider
     * @throws IllegalStateException if no provider is registered or none can be constructed
     */
    public static <T> T constructServiceProvider(Class<T> service) {
        Throwable failure = null;
        for (Class<T> provider : lookupServiceProviders(service)) {
            try {
                return ClassAssistant.instantiateClass(provider);
            }
            catch (RuntimeException | LinkageError e) {
                failure = e;
            }
        }
        throw new IllegalStateException("No service provider could be constructed for " + service.getName(), failure);
    }

    private static Set<String> providerNames(String serviceName, ClassLoader loader) {
        Set<String> names = new LinkedHashSet<String>();
        try {
            Enumeration<URL> resources = loader.getResources(PREFIX + serviceName);
            while (resources.hasMoreElements()) {
                URL url = resources.nextElement();
                try (InputStream in = url.openStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        int comment = line.indexOf('#');
                        if (comment >= 0) {
                            line = line.substring(0, comment);
                        }
                        line = line.trim();
                        if (line.length() > 0) {
                            names.add(line);
                        }
                    }
                }
                catch (IOException e) {
                    logger().log(Level.WARNING, "Unable to read the providers of " + serviceName + " from " + url, e);
                }
            }
        }
        catch (IOException e) {
            logger().log(Level.WARNING, "Unable to read the providers of " + serviceName, e);
        }
        return names;
    }

    private static Logger logger() {
        return Logger.getLogger(ServiceProviderLookupFacility.class.getName());
    }

    private ServiceProviderLookupFacility() {}
}
