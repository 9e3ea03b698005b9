package com.ixravio.careaware.ibus.connection.impl;

import com.ixravio.careaware.ibus.connection.ConnectionConfig;
import com.ixravio.careaware.ibus.core.EnvironmentDetails;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A transport: the connection and directory classes of one kind of broker, with the configuration
 * it adds. The transports are listed, one class name a line, in the resources
 * {@value #RESOURCE}; their constructors need not be public.
 */
public abstract class ConnectionConfigLoader {
    /** The resource listing the transports. */
    public static final String RESOURCE = "META-INF/services/com.ixravio.careaware.ibus.connection.impl.ConnectionConfigLoader";

    private static final I18N I18N = I18NFactory.createI18N(ConnectionConfigLoader.class);

    private static volatile List<ConnectionConfigLoader> loaders;

    private final Class<?> connectionClass;
    private final Class<?> directoryClass;
    private final Set<String> endpointNames;

    /**
     * @param connectionClass the connection class; it has a constructor (ConnectionConfig, ObjectLoader)
     * @param directoryClass the bus directory class
     * @param endpointNames the generic endpoint names that select this transport
     */
    protected ConnectionConfigLoader(Class<?> connectionClass, Class<?> directoryClass, String[] endpointNames) {
        this.connectionClass = connectionClass;
        this.directoryClass = directoryClass;
        this.endpointNames = IBusUtils.asSet(endpointNames);
    }

    /**
     * @return true if the connection URL is one of this transport
     */
    protected abstract boolean urlMatches(String url);

    /**
     * @return the connection URL found for the config, e.g. by DNS, or null
     */
    protected abstract String lookupUrl(ConnectionConfig config);

    /**
     * Adds this transport's settings to a new config.
     */
    protected abstract void loadProperties(ConnectionConfig config);

    /**
     * @return the value this transport gives the key of the config, or null to leave it to the
     *         config
     */
    protected abstract String getConfig(ConnectionConfig config, String key);

    /**
     * Copies the system property legacyKey to key on the config, unless key is set there.
     */
    protected void loadLegacyProperty(ConnectionConfig config, String legacyKey, String key) {
        String value = System.getProperty(legacyKey);
        if (value != null && config.advanced().getExplicitly(key) == null) {
            config.advanced().set(key, value);
        }
    }

    public Class<?> getConnectionClass() {
        return connectionClass;
    }

    public Class<?> getDirectoryClass() {
        return directoryClass;
    }

    /**
     * @return the transport of the config: the one named by its primary endpoint, else the one whose
     *         URLs match its URL, else the only one
     */
    public static ConnectionConfigLoader forConfig(ConnectionConfig config) {
        List<ConnectionConfigLoader> all = getLoaders();
        String endpoint = EnvironmentDetails.getPrimaryEndpoint(config.getEnvironment());
        for (ConnectionConfigLoader loader : all) {
            if (endpoint != null && loader.endpointNames.contains(endpoint.toUpperCase())) {
                return loader;
            }
        }
        String url = config.endpoint().getUrl();
        for (ConnectionConfigLoader loader : all) {
            if (!url.isEmpty() && loader.urlMatches(url)) {
                return loader;
            }
        }
        if (all.size() == 1) {
            return all.get(0);
        }
        throw new IllegalStateException(I18N.translate("error.noTransport",
                "No transport found for environment={0} with url={1}", config.getEnvironment(), url));
    }

    /**
     * @return the first value a transport gives the key of the config, or null
     */
    public static String getConfigValue(ConnectionConfig config, String key) {
        for (ConnectionConfigLoader loader : getLoaders()) {
            String value = loader.getConfig(config, key);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    /**
     * @return the first URL a transport finds for the config, or null
     */
    public static String lookupConnectionUrl(ConnectionConfig config) {
        for (ConnectionConfigLoader loader : getLoaders()) {
            String url = loader.lookupUrl(config);
            if (!IBusUtils.isEmpty(url)) {
                return url;
            }
        }
        return null;
    }

    /**
     * Lets every transport add its settings to a new config.
     */
    public static void loadAllProperties(ConnectionConfig config) {
        for (ConnectionConfigLoader loader : getLoaders()) {
            loader.loadProperties(config);
        }
    }

    static List<ConnectionConfigLoader> getLoaders() {
        List<ConnectionConfigLoader> result = loaders;
        if (result == null) {
            synchronized (ConnectionConfigLoader.class) {
                result = loaders;
                if (result == null) {
                    result = Collections.unmodifiableList(load());
                    loaders = result;
                }
            }
        }
        return result;
    }

    private static List<ConnectionConfigLoader> load() {
        ClassLoader classLoader = ConnectionConfigLoader.class.getClassLoader();
        Set<String> classNames = new LinkedHashSet<>();
        try {
            Enumeration<URL> resources = classLoader.getResources(RESOURCE);
            while (resources.hasMoreElements()) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(resources.nextElement().openStream(),
                        StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        line = line.replaceAll("#.*", "").trim();
                        if (!line.isEmpty()) {
                            classNames.add(line);
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(I18N.translate("error.readLoaders", "Error reading {0}", RESOURCE), e);
        }
        List<ConnectionConfigLoader> result = new ArrayList<>();
        for (String className : classNames) {
            try {
                Constructor<?> constructor = classLoader.loadClass(className).getDeclaredConstructor();
                constructor.setAccessible(true);
                result.add((ConnectionConfigLoader) constructor.newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(I18N.translate("error.createLoader", "Error creating transport={0}", className), e);
            }
        }
        return result;
    }
}
