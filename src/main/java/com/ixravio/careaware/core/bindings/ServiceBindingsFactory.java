package com.ixravio.careaware.core.bindings;

import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;
import com.ixravio.system.instrument.logging.Logger;
import com.ixravio.system.instrument.logging.LoggerManager;
import com.ixravio.system.registry.Registry;
import com.ixravio.system.util.ServiceProviderLookupFacility;
import com.ixravio.system.util.lang.ClassAssistant;

import java.text.MessageFormat;

/**
 * Allows for obtaining the proper implementation of <tt>ServiceBindings</tt> to be used.
 * <p>
 * By default the implementation of <tt>ServiceBindings</tt> returned is an instance of {@link
 * com.ixravio.careaware.core.bindings.impl.mdbus.MDBusServiceBindings2}
 * <p>
 * An implementation other than the default or the one the customer might desire to use can be
 * specified by referencing a registry context (the one currently used by the client is:
 * System/CareAware/Services/Service/Bindings/Class) with the actual fully qualified name of the
 * class to be instantiated.
 * <p>
 * A registered service provider of <tt>ServiceBindings</tt> takes precedence over the registry
 * context.
 *
 *
 * @see com.ixravio.careaware.core.bindings.ServiceBindings
 * @see com.ixravio.careaware.core.bindings.impl.mdbus.MDBusServiceBindings2
 *
 */
public class ServiceBindingsFactory {

    /**
     * Relative path. getRegistryContextValue prefixes it with Config/ and then Default/.
     */
    private static final String BINDINGS_CLASS_REG_PATH =
        "System/CareAware/Services/Service/Bindings/Class";
    /**
     * Used when neither registry yields a non-empty class name.
     */
    private static final String DEFAULT_BINDINGS_CLASS_NAME =
        "com.ixravio.careaware.core.bindings.impl.mdbus.MDBusServiceBindings2";

    private static final ErrorReporter ERROR =
        ErrorReporterManager.getManager().getErrorReporter(ServiceBindingsFactory.class);

    private static final Logger LOG =
        LoggerManager.getManager().getLogger(ServiceBindingsFactory.class);

    /**
     * Set on first use by getRegistry and reused afterwards. The context-loader registry is looked
     * up fresh on each call instead.
     */
    private static Registry m_registry;

    private static final Registry getRegistry() {
        if (m_registry == null) {
            m_registry = Registry.registry(ServiceBindingsFactory.class.getClassLoader());
        }
        return m_registry;
    }

    private static String getRegistryContextValue(Registry _registry, String _path) {
        if (_registry == null) {
            return null;
        }
        Registry.Context ctx;
        // A Config/ entry wins over a Default/ entry for the same path. The result is null when
        // neither exists or the registry itself is null.
        if ((ctx = _registry.lookup("Config/" + _path)) == null) {
            ctx = _registry.lookup("Default/" + _path);
        }
        
        return ctx != null ? ctx.value().get() : null;
    }

    
    /**
     * Used only when no service provider is found. The class name is taken from the factory
     * loader's registry, then the context loader's registry, then DEFAULT_BINDINGS_CLASS_NAME.
     */
    private static ServiceBindings createServiceClientBindingsClassic() {
        String bindingsClassName;
        Registry reg = getRegistry();

        bindingsClassName = getRegistryContextValue(reg, BINDINGS_CLASS_REG_PATH);
        
        // Only null triggers the context-loader lookup. An empty name from the first registry
        // skips it and goes straight to the default class below.
        if (bindingsClassName == null) {
            // fall back to the registry of the context classloader
            reg = Registry.registry(Thread.currentThread().getContextClassLoader());
            bindingsClassName = getRegistryContextValue(reg, BINDINGS_CLASS_REG_PATH);
        }

        if (bindingsClassName == null || bindingsClassName.length() == 0) {
            bindingsClassName = DEFAULT_BINDINGS_CLASS_NAME;
        }

        // The named class is tried first with this factory's loader, then with the context loader.
        // If both fail, only the first error is reported and null is returned instead of throwing.
        // createServiceClientBindings turns that null into a CareAwareBindingException.
        try {
            return (ServiceBindings) ClassAssistant.instantiateClass(
                bindingsClassName, ServiceBindingsFactory.class.getClassLoader());

        }
        catch (Throwable t) {
            //try the context classloader as a last chance
            try {
                return (ServiceBindings) ClassAssistant.instantiateClass(
                    bindingsClassName, Thread.currentThread().getContextClassLoader());
            }
            catch (Throwable t2) {
                // Reports t from the first loader; t2 from the context loader is dropped.
                ERROR.report(
                    ServiceBindingsFactory.class.getName() + ".error.failedToCreateInstance", t,
                    new Object[] { t.getMessage() });
                return null;
            }
        }
    }


    /**
     * Returns the instance {@link ServiceBindings} to be used. A single registered service provider
     * is used if present; otherwise the class named by the Registry context
     * System/CareAware/Services/Service/Bindings/Class is instantiated.
     *
     * @return reference to an instance of {@link ServiceBindings}
     */
    public static ServiceBindings createServiceClientBindings() throws CareAwareBindingException {
        // A provider is looked up via ServiceBindings' loader, then via the context loader.
        // Exactly one is instantiated. More than one throws, and none falls back to the registry
        // path.
        ServiceBindings retVal = null;
        Class<?>[] implClasses = null;

        try {
            implClasses =
                ServiceProviderLookupFacility.lookupServiceProviders(
                    ServiceBindings.class, ServiceBindings.class.getClassLoader());
            //try with the context classloader
            if (implClasses == null || implClasses.length == 0) {
                implClasses =
                    ServiceProviderLookupFacility.lookupServiceProviders(
                        ServiceBindings.class, Thread.currentThread().getContextClassLoader());
            }
        }
        catch (Throwable t) {
            // A failed provider lookup is only logged. implClasses stays null, so the registry
            // path below is used.
            LOG.log(
                ServiceBindingsFactory.class.getName() + ".error.failedToResolveProviderWEX", t,
                new Object[] { t.getMessage() });
        }

        if (implClasses == null || implClasses.length == 0) {
            LOG.log(ServiceBindingsFactory.class.getName() + ".error.failedToResolveProvider");
            retVal = createServiceClientBindingsClassic();
            if (retVal == null) {
                throw new CareAwareBindingException(resource(
                    ".error.failedToCreateInstance", ServiceBindings.class.getName()));
            }
            return retVal;
        }

        // Several providers are treated as an error rather than picking one, so the result never
        // depends on lookup order.
        if (implClasses.length > 1) {
            throw new CareAwareBindingException(resource(".error.multipleProviders"));
        }

        try {
            // As on the registry path, failing to instantiate a provider throws rather than
            // returning null.
            retVal = (ServiceBindings) ClassAssistant.instantiateClass(implClasses[0]);
        }
        catch (Throwable t) {
            ERROR.report(
                ServiceBindingsFactory.class.getName() + ".error.failedToCreateInstance", t,
                new Object[] { t.getMessage() });
            throw new CareAwareBindingException(resource(
                ".error.failedToCreateInstance", t.getMessage()));
        }

        return retVal;
    }

    /** Convenience method for looking up a resource. */
    private static String resource(String key) {
        // The key is appended directly to the class name, so keys must start with a dot, as in
        // ".error.multipleProviders".
        return ResourceAssistant.getString(ServiceBindingsFactory.class.getName() + key);
    }

    /** Convenience method for looking up a parameterized resource. */
    private static String resource(String key, Object... args) {
        String msg = ResourceAssistant.getString(ServiceBindingsFactory.class.getName() + key);

        // Arguments fill {0}-style placeholders. Under MessageFormat rules, single quotes in the
        // resource text act as escapes.
        return MessageFormat.format(msg, args);
    }

}
