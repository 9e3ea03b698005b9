package com.ixravio.system.registry.genesis;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;

/**
 * <p>
 * The definition of a {@link Binding} whose base resources are discovered via the
 * {@link ClassLoader#getResources(String)} mechanism. The {@link ClassLoader} used is the one returned from
 * {@link Binding#getClassLoader()}. This Binding scheme is useful for discovering and loading configuration resources
 * that reside within jars on the class path.
 * </p>
 * <p>
 * This class is thread-safe.
 * </p>
 * 
 * @see ClassLoader#getResources(String)
 * @see Binding
 */
public class ClassLoaderConfBinding extends ConfBinding {

    private String resourceUri;

    /** Creates an instance of this class. */
    public ClassLoaderConfBinding() {
    }

    /**
     * Sets the relative URI to the resources to be {@link ClassLoader#getResources(String) discovered} and merged into
     * a single set of binding contexts.
     * 
     * @param resourceUri
     *            the resource URI
     */
    public synchronized void setResourceURI(final String resourceUri) {
        this.resourceUri = resourceUri;
    }

    /**
     * Gets the relative URI to the resources to be {@link ClassLoader#getResources(String) discovered} and merged into
     * a single set of binding contexts.
     * 
     * @return the resource URI
     */
    public synchronized String getResourceURI() {
        return resourceUri;
    }

    @Override
    public synchronized BindingContext[] create() throws BindingContextCreationException {
        // With no resource URI, only URLs already added are parsed.
        if (resourceUri != null) {
            final ClassLoader classLoader = getClassLoader();
            final Enumeration<URL> resources;
            try {
                // getResources finds every resource of that name on the loader's class path, for
                // example one per jar. Each is appended in enumeration order, so for keys set in
                // several of them the earliest URL's values win. A lookup IOException becomes
                // BindingContextCreationException.
                resources = classLoader.getResources(resourceUri);
            } catch (final IOException e) {
                throw new BindingContextCreationException(e);
            }
            while (resources.hasMoreElements()) {
                final URL url = resources.nextElement();
                addURL(url);
            }
        }
        return super.create();
    }
}
