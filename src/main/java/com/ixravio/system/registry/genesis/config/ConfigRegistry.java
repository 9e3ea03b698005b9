package com.ixravio.system.registry.genesis.config;

import com.ixravio.system.conf.syntax.parser.Parser;
import com.ixravio.system.conf.tree.KeyNode;
import com.ixravio.system.exception.ExceptionAdapter;
import com.ixravio.system.instrument.logging.Tracer;
import com.ixravio.system.instrument.logging.TracerManager;
import com.ixravio.system.registry.Registry;
import com.ixravio.system.util.ArraySet;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Implementation of the Registry interface that wraps the Config resource
 * reading, lexing and parsing functionality.
 * <p>
 * Overlays are logged by the context nodes with the following Object[]
 * <code>[Resource Path, Key Path, Current Elements, Overlaying Values]</code>.
 * <p>
 * Subclasses may override the {@link #find} method to supply the
 * configuration resources from another source.
 * <p>
 * After the initial resource is parsed, the resources listed under the
 * <code>System/Configuration/Loader/Resources/Required</code> and
 * <code>System/Configuration/Loader/Resources/Optional</code> keys are parsed
 * as well. A missing required resource results in a
 * {@link ConfigResourceMissingException}; a missing optional resource is
 * skipped.
 */

@Deprecated
public class ConfigRegistry extends Registry {

    // ////////////////////////////////////////////////////////////////////////
    //
    // constants
    //
    // ////////////////////////////////////////////////////////////////////////

    /** The tracer. */
    private static final Tracer TRACER = TracerManager.getManager().getTracer(ConfigRegistry.class);

    /** string containing resource required by system. */
    private static final String REQUIRED_KEY = "System/Configuration/Loader/Resources/Required";

    /** string containing resource optional by system. */
    private static final String OPTIONAL_KEY = "System/Configuration/Loader/Resources/Optional";

    /** Defines the default attributes. */
    static final Set DEFAULT_ATTRIBUTES;

    static {
        // Capacity 2 for the two attributes. The set is made unmodifiable because every context
        // hands it out through attributes().
        Set attribs = new ArraySet(2);
        attribs.add(Registry.Attribute.PERSISTENT);
        attribs.add(Registry.Attribute.READ_ONLY);
        DEFAULT_ATTRIBUTES = Collections.unmodifiableSet(attribs);
    }

    // ////////////////////////////////////////////////////////////////////////
    //
    // variables
    //
    // ////////////////////////////////////////////////////////////////////////

    /** Defines the reference to the root node. */
    private ConfigContext root;

    // //////////////////////////////////////////////////////////////////////////
    //
    // core utilities
    //
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Parses the resource into a key/value tree. The scanner is closed
     * afterwards.
     * 
     * @param resource
     *            url of the properties file.
     * @return the root node of the parsed key/value tree.
     */
    private static KeyNode parse(URL resource) {
        // instantiate a parser with this reader...
        Parser parser = new Parser(resource);

        // The scanner is closed even when parse throws.
        try {
            // parse and build a tree...
            return parser.parse();
        }
        finally {
            parser.getLexer().getScanner().close();
        }
    }

    /**
     * Decorates the resource file path with the "properties/" prefix. The
     * decoration is carried out only if the resource has no parent directory;
     * otherwise the resource is returned unchanged.
     * 
     * @param resource
     *            the properties file.
     * @return the resource, prefixed with "properties/" if it has no parent
     *         directory.
     */
    private static String decorate(String resource) {
        // If the file contains a parent directory substring, attempt not to
        // decorate.
        return resource = new File(resource).getParent() == null ? "properties/" + resource //$NON-NLS-1$
                : resource;
    }

    // //////////////////////////////////////////////////////////////////////////
    //
    // ctors
    //
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Alternate ctor that accepts a list of URLs.
     * 
     * @param urls
     *            list of urls encoding the configuration files to parse.
     */
    ConfigRegistry(List urls) {
        // initialize some state...
        this.root = new ConfigContext();

        // ... ok, nothing to do
        if (urls.isEmpty()) {
            // An empty list leaves only the root. Every lookup then returns null except for a null
            // or empty path.
            return;
        }

        // Visit each resource and build the registry tree from the node...
        for (Iterator itr = urls.iterator(); itr.hasNext();) {
            // URLs are visited in list order. Because existing values are kept on overlay, earlier
            // URLs take precedence for the same key.
            URL url = (URL) itr.next();
            if (TRACER.isEnabled()) {
                TRACER.trace("Parsing the URL: " + url.toExternalForm()); //$NON-NLS-1$
            }
            root.visit(parse(url).getKeys(), url);
        }
    }

    /**
     * Ctor that parses the resource.
     * 
     * @param loader
     *            classloader or <code>null</code> for default loader.
     * @param resource
     *            properties configuration file location.
     */
    public ConfigRegistry(ClassLoader loader, String resource) {
        // initialize some state...
        if (loader == null) {
            // Falls back to the loader of the runtime class, which is the subclass's loader when
            // this class is extended.
            loader = this.getClass().getClassLoader();
        }

        // get our enumeration of urls...
        Enumeration enm = find(loader, resource);

        // initialize the base class state...
        this.root = new ConfigContext();

        // ... loop until completion...
        if (enm != null) {
            // Every match of the resource is parsed, in the loader's enumeration order. A null
            // enumeration from an overriding find counts as no matches.
            while (enm.hasMoreElements()) {
                URL url = (URL) enm.nextElement();
                if (TRACER.isEnabled()) {
                    TRACER.trace("resource mapping: " + resource + " --> " + url.toExternalForm()); //$NON-NLS-1$ //$NON-NLS-2$
                }
                root.visit(parse(url).getKeys(), url);
            }
        }

        // since we have our first pass, let's process the required:/optional:
        // keys..
        Registry.Context context = root.lookup(REQUIRED_KEY);
        if (TRACER.isEnabled())
            TRACER.trace("detecting required resources: " + REQUIRED_KEY + ": " //$NON-NLS-1$ //$NON-NLS-2$
                    + (context == null ? 0 : context.value().count()) + " resource(s)"); //$NON-NLS-1$
        // The element list is read once here. Required keys in the resources parsed below cannot
        // change it, because existing values are kept on overlay.
        if (context != null) {
            for (Iterator it = context.value().elements().iterator(); it.hasNext();) {
                // Reuses the resource parameter, so later traces and the exception show the
                // decorated name.
                resource = (String) it.next();
                // decorate it if it contains no parent folder extension.
                resource = decorate(resource);
                if (TRACER.isEnabled()) {
                    TRACER.trace("required resource: " + resource); //$NON-NLS-1$
                }
                enm = find(loader, resource);
                // An unmatched required resource aborts construction. Example: "app.ixravio" is
                // reported as "properties/app.ixravio".
                if (!enm.hasMoreElements()) {
                    throw new ConfigResourceMissingException(resource);
                }
                while (enm.hasMoreElements()) {
                    URL url = (URL) enm.nextElement();
                    if (TRACER.isEnabled()) {
                        TRACER.trace("resource mapping: " + resource + " --> " + url.toExternalForm()); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    root.visit(parse(url).getKeys(), url);
                }
            }
        }

        // Optional resources are parsed after all required ones, so required values win on shared
        // keys.
        context = root.lookup(OPTIONAL_KEY);
        if (TRACER.isEnabled())
            TRACER.trace("detecting optional resources: " + OPTIONAL_KEY + ": " //$NON-NLS-1$ //$NON-NLS-2$
                    + (context == null ? 0 : context.value().count()) + " resource(s)"); //$NON-NLS-1$
        if (context != null) {
            for (Iterator it = context.value().elements().iterator(); it.hasNext();) {
                resource = (String) it.next();
                // decorate it if it contains no parent folder extension.
                resource = decorate(resource);
                if (TRACER.isEnabled()) {
                    TRACER.trace("optional resource: " + resource); //$NON-NLS-1$
                }
                enm = find(loader, resource);
                // A missing optional resource is skipped and only traced.
                if (enm.hasMoreElements()) {
                    while (enm.hasMoreElements()) {
                        URL url = (URL) enm.nextElement();
                        if (TRACER.isEnabled()) {
                            TRACER.trace("resource mapping: " + resource + " --> " + url.toExternalForm()); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                        root.visit(parse(url).getKeys(), url);
                    }
                }
                else {
                    if (TRACER.isEnabled()) {
                        TRACER.trace("skipping: " + resource); //$NON-NLS-1$
                    }
                }
            }
        }
    }

    /**
     * Ctor that parses the resource using the default class loader.
     * 
     * @param resource
     *            properties configuration file location.
     */
    public ConfigRegistry(String resource) {
        // A null loader selects this class's own loader in the main constructor.
        this(null, resource);
    }

    /**
     * Finds the configuration resources. The implementation in
     * <code>ConfigRegistry</code> simply delegates to the class loader, however
     * a sub-class could implement other lookups.
     * 
     * @param loader
     *            the loader to get resources for.
     * @param resource
     *            the resource name to be found.
     * @return an enumeration of URLs for the resource requested.
     * @throws ExceptionAdapter
     *             if the class loader fails with an I/O error.
     */
    protected Enumeration find(ClassLoader loader, String resource) {
        // Only IOException is wrapped. The enumeration is returned as the loader gives it.
        try {
            return loader.getResources(resource);
        }
        catch (IOException e) {
            throw new ExceptionAdapter(e);
        }
    }

    // //////////////////////////////////////////////////////////////////////////
    //
    // registry interface implementation
    //
    // //////////////////////////////////////////////////////////////////////////

    /**
     * @see Registry
     */
    @Override
    public Registry.Context lookup(String path) {
        return root.lookup(path);
    }
}
