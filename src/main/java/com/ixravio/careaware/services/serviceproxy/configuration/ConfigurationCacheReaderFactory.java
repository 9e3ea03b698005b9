/*
 * Hands out one ConfigurationCacheReader per environment string, creating it on first request and
 * keeping it in a synchronized map. The class to create is read from the registry of this
 * factory's class loader, then from the registry of the thread context class loader, and otherwise
 * falls back to DEFAULT_IMPL. The new reader is loaded with the context class loader temporarily
 * switched to this factory's loader, and is given its environment before it is returned. A failed
 * creation is logged and yields null; that null is stored, so the next request for the environment
 * tries again.
 */
package com.ixravio.careaware.services.serviceproxy.configuration;

import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.ixravio.system.registry.Registry;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ConfigurationCacheReaderFactory {

    private static final I18N I18N = I18NFactory.createI18N(ConfigurationCacheReaderFactory.class);

    /**
     * Used only when neither registry holds a class name under the lookup path.
     */
    private static final String DEFAULT_IMPL =
        "com.ixravio.careaware.services.serviceproxy.configuration.impl.ConfigurationCacheReaderImpl";

    /**
     * Either registry stays null if its lookup failed while the class loaded;
     * getRegistryContextValue then returns null for it.
     */
    private static Registry registry;
    private static Registry registryContextCL;

    private static final String PACKAGE_REG_PATH = "System/CareAware/Services/Client/Proxies/ConfigurationService/Cache/Class";

    static {
        try {
            registry = Registry.registry(ConfigurationCacheReaderFactory.class.getClassLoader());
        } catch (Exception e) {
            I18N.trace("Error loading registry instance.", e);
        }

        try {
            registryContextCL = Registry.registry(Thread.currentThread().getContextClassLoader());
        } catch (Exception e) {
            I18N.trace("Error loading registry instance for context class loader.", e);
        }
    }

    private static Map<String, ConfigurationCacheReader> readers =
        Collections.synchronizedMap(new HashMap<String, ConfigurationCacheReader>());

    /**
     * The unlocked read serves the common case; the second read inside the lock stops two threads
     * that both missed from creating two readers for one environment.
     */
    public static ConfigurationCacheReader getConfigurationCacheReader(String environment) {
        ConfigurationCacheReader retVal = readers.get(environment);
        if (retVal == null) {
            synchronized (readers) {
                retVal = readers.get(environment);
                if (retVal == null) {
                    retVal = instantiateConfigurationCacheReader(environment);
                    readers.put(environment, retVal);
                }
            }
        }
        return retVal;
    }

    private static ConfigurationCacheReader instantiateConfigurationCacheReader(String environment) {

        ConfigurationCacheReader retVal = null;

        String serviceClass = null;

        String specificInstanceClass = "System/CareAware/Services/Client/Proxies/ConfigurationService/Cache/Class";

        serviceClass = getRegistryContextValue(registry, specificInstanceClass);

        if (serviceClass == null) {
            serviceClass = getRegistryContextValue(registryContextCL, specificInstanceClass);

            if (serviceClass == null) {
                serviceClass = DEFAULT_IMPL;
            }
        }

        // Saved so the finally block can restore the caller's context class loader whether loading
        // succeeds or fails.
        ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();

        try {
            Thread.currentThread().setContextClassLoader(ConfigurationCacheReaderFactory.class.getClassLoader());

            Class<?> newClass;
            try {
                // Resolves through this factory's own loader first; only if that fails is the
                // caller's original context loader tried.
                newClass = Class.forName(serviceClass);
            } catch (ClassNotFoundException e) {
                newClass = Class.forName(serviceClass, true, oldLoader);
            }

            retVal = (ConfigurationCacheReader) newClass.newInstance();
            // Each call gets a fresh instance, so an implementation that accepts the environment
            // only once still succeeds here.
            retVal.setEnvironment(environment);

        } catch (Exception e) {
            // Any failure in loading, casting or setting the environment ends here, and the method
            // returns null.
            I18N.error("error.instantiateCacheReader", "Unable to instantiate the ConfigurationCacheReader", e);
        } finally {
            Thread.currentThread().setContextClassLoader(oldLoader);
        }

        return retVal;
    }

    private static String getRegistryContextValue(Registry registry, String path) {

        if (registry == null) {
            return null;
        }

        Registry.Context ctx;
        // The "Config/" entry overrides the "Default/" entry, so "Config/System/.../Class" wins
        // when both exist.
        if ((ctx = registry.lookup("Config/" + path)) == null) {
            ctx = registry.lookup("Default/" + path);
        }
        return (ctx != null) ? ctx.value().get() : null;
    }

    private ConfigurationCacheReaderFactory() {
    }
}
