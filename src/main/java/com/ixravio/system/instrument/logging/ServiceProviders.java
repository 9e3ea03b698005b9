/*
 * Builds the one manager for each logging component (error reporter, logger, tracer) from service
 * provider classes found through this class's class loader. Each found class is instantiated, and
 * instantiations that yield null are dropped. With no instances the result is null, with one it is
 * that instance as-is, and with several they are wrapped in the matching multi-provider class
 * after its i18n caller exclusions are registered. Construction is logged at FINE using keys from
 * the package's message bundle.
 */
package com.ixravio.system.instrument.logging;

import com.ixravio.system.util.ServiceProviderLookupFacility;
import com.ixravio.system.util.lang.ClassAssistant;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/**
 * Facility for constructing logging component implementations from service provider implementations and also register any internationalization
 * assistance needed.
 */
final class ServiceProviders {
    static ErrorReporterManager newErrorReporterManager() {
        return newImplementation(ErrorReporterManager.class);
    }

    static LoggerManager newLoggerManager() {
        return newImplementation(LoggerManager.class);
    }

    static TracerManager newTracerManager() {
        return newImplementation(TracerManager.class);
    }

    /**
     * The casts are unchecked because the generic T is mapped to a concrete wrapper only by
     * comparing clazz at runtime, and the raw List casts let the list of T reach the wrapper
     * constructors.
     */
    @SuppressWarnings({"unchecked", "null"})
    private static <T> T newImplementation(Class<T> clazz) {
        ClassLoader cl = ServiceProviders.class.getClassLoader();
        Class<T>[] implClasses = ServiceProviderLookupFacility.lookupServiceProviders(clazz, cl);
        List<T> impls = new ArrayList<T>(implClasses.length);
        for (Class<T> c : implClasses) {
            T impl = ClassAssistant.<T>instantiateClassQuietly(c);
            if (impl != null) {
                impls.add(impl);
            }
        }
        // A null result is how absence is reported; TracerManager.getManager turns a null INSTANCE
        // into MissingLoggingServiceProviderError.
        if (impls.isEmpty()) {
            return null;
        }
        // The logger is bound to the message bundle, so the messages logged below are bundle keys,
        // with the interface name as the first argument and the implementation name or names as
        // the second.
        java.util.logging.Logger logger = java.util.logging.Logger.getLogger(ServiceProviders.class.getName(), "com.ixravio.system.instrument.logging.messages");
        if (impls.size() == 1) {
            T impl = impls.get(0);
            // Checking the level first avoids building the argument array when FINE logging is
            // off.
            if (logger.isLoggable(Level.FINE)) {
                logger.log(Level.FINE, "serviceProviderConstructed", new Object[] {clazz.getName(), impl.getClass().getName()});
            }
            return impl;
        }
        // The list of class names is built only when FINE is enabled, since it exists only for the
        // log message.
        if (logger.isLoggable(Level.FINE)) {
            List<String> implClassNames = new ArrayList<String>(impls.size());
            for (T impl : impls) {
                implClassNames.add(impl.getClass().getName());
            }
            logger.log(Level.FINE, "serviceProvidersConstructed", new Object[] {clazz.getName(), implClassNames});
        }
        // Exact class equality picks the wrapper, and each branch passes that wrapper's inner
        // class so it can be excluded when a caller is inferred.
        if (ErrorReporterManager.class.equals(clazz)) {
            registerI18N(MultiProviderErrorReporting.MultiProviderErrorReporter.class, impls);
            return (T) new MultiProviderErrorReporting((List) impls);
        } else if (LoggerManager.class.equals(clazz)) {
            registerI18N(MultiProviderLogging.MultiProviderLogger.class, impls);
            return (T) new MultiProviderLogging((List) impls);
        } else if (TracerManager.class.equals(clazz)) {
            registerI18N(MultiProviderTracing.MultiProviderTracer.class, impls);
            return (T) new MultiProviderTracing((List) impls);
        }
        // Only the three manager types have a wrapper here, so any other type that reaches this
        // point with several providers fails.
        throw new AssertionError();
    }

    /*
     * Registers this class and the given class as inferred caller exclusions with the i18n ResourceBundle, if that class is visible
     * to the implementation's class loader. Any reflection failure is silently ignored.
     */
    static void registerI18N(final Class<?> clazz, final List<?> impls) {
        // The lookup runs for each implementation because each may come from a different class
        // loader, so the same exclusions can be registered more than once.
        for (Object impl : impls) {
            Class<?> resourceBundleClass = ClassAssistant.lookupClassQuietly("com.ixravio.system.i18n.bundle.ResourceBundle", impl.getClass().getClassLoader());
            if (resourceBundleClass != null) {
                try {
                    // Reflection is used because the bundle class may not be visible to that
                    // loader. If the first invoke throws, the second is skipped for that
                    // implementation.
                    Method addInferredCallerExclusion = resourceBundleClass.getMethod("addInferredCallerExclusion", Class.class);
                    addInferredCallerExclusion.invoke(null, ServiceProviders.class);
                    addInferredCallerExclusion.invoke(null, clazz);
                } catch (NoSuchMethodException ex) {
                    /* swallow it */
                } catch (IllegalAccessException ex) {
                    /* swallow it */
                } catch (InvocationTargetException ex) {
                    /* swallow it */
                }
            }
        }
    }

    private ServiceProviders() {}
}
