package com.ixravio.edc.framework.client.filesystem;

import com.ixravio.edc.framework.client.EDCContextManager;
import com.ixravio.edc.framework.client.utils.CoreClientUtils;
import com.ixravio.edc.framework.client.utils.EnvironmentUtils;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;
import com.ixravio.system.util.lang.ClassAssistant;

/**
 * The BusFileSystemFactory is responsible for creating and closing the bus file system with the
 * environment specific to the given name.
 * 
 * @see BusFileSystem
 */
@Deprecated
public class BusFileSystemFactory {

    /**
     * The Error Reporter instance
     */
    private static final ErrorReporter ERROR = ErrorReporterManager.getManager().getErrorReporter(
        BusFileSystemFactory.class);

    /**
     * Returns the connected BusFileSystem for the specified environment name, creating and caching
     * it if necessary.
     * 
     * @param _env the name of the environment to get the BusFileSystem from
     * @return the BusFileSystem with the specified environment name
     * @throws BusFileSystemException if the BusFileSystem cannot be created or connected
     */
    public static synchronized BusFileSystem getBusFileSystem(String _env) throws BusFileSystemException {
        // Try and find the BusFileSystem that has already been instantiated for the specified
        // environment.
        BusFileSystem retVal = (BusFileSystem) EDCContextManager.getContext(_env, "CONTEXT_BUS_FILE_SYSTEM");
        // Runs under the class lock, shared with closeBusFileSystem, so the lookup, create,
        // connect and cache steps for an environment cannot interleave with another thread. An
        // instance is cached only after connect succeeded, so a cached one was connected at least
        // once. Its current state is not rechecked here.
        if (retVal != null) {
            return retVal;
        }

        // The BusFileSystem has not been instantiated for the specified environment so proceed.
        try {
            // Determine the implementation of the BusFileSystem for the specified environment.
            Class<BusFileSystem> impl = CoreClientUtils.lookupImplementation(BusFileSystem.class,
                BusFileSystem.class.getClassLoader(),
                EnvironmentUtils.getPrimaryConnType(_env));
            // Create the BusFileSystem.
            retVal = ClassAssistant.instantiateClass(impl);

            // Report an error if we didn't create the BusFileSystem for some reason
        } catch (Throwable e) {
            // Any failure, including Errors from class lookup or loading, is reported and then
            // wrapped so callers see only BusFileSystemException.
            ERROR.report(getKey(".error.createBusFileSystem"), e);
            throw new BusFileSystemException(resource(".error.createBusFileSystem"), e);
        }

        // Guards against instantiation returning null without throwing, which would otherwise fail
        // later with a NullPointerException on connect.
        if (retVal == null) {
            ERROR.report(getKey(".error.createBusFileSystem"));
            throw new BusFileSystemException(resource(".error.createBusFileSystem"));
        }

        // Connect happens before caching. If it fails, nothing is stored, and the next call for
        // this environment builds a fresh instance.
        try {
            // Establish a connection to the underlying file system.
            retVal.connect(_env);
        } catch (Throwable e) {
            ERROR.report(getKey(".error.connectBusFileSystem"), e);
            throw new BusFileSystemException(resource(".error.connectBusFileSystem"), e);
        }

        // Cache the BusFileSystem in the context.
        EDCContextManager.setContext(_env, "CONTEXT_BUS_FILE_SYSTEM", retVal);

        return retVal;
    }

    /**
     * Closes the BusFileSystem with the specified environment name and removes the BusFileSystem
     * from the internal cache so that subsequent calls to
     * {@link #getBusFileSystem(String)} will
     * return a new instance. If the specified BusFileSystem is not yet
     * instantiated then this method does nothing.
     * 
     * @param _env the name of the environment to close the BusFileSystem from
     */
    public static synchronized void closeBusFileSystem(String _env) {
        // Pull the BusFileSystem out of the context and remove the cached copy.
        BusFileSystem retVal = (BusFileSystem) EDCContextManager.removeContext(_env, "CONTEXT_BUS_FILE_SYSTEM");
        if (retVal != null) {
            // The entry is removed before disconnect. A later getBusFileSystem therefore creates a
            // new instance even if disconnect throws a runtime exception.
            retVal.disconnect();
        }
    }

    /**
     * Prefixes the given key with the fully qualified name of the {@link BusFileSystemFactory}.
     * <p>
     * <strong>CAUTION:</strong> Do <strong>NOT</strong> use this method for anything but supplying
     * keys to the {@link ErrorReporter} or {@link ResourceAssistant} class
     * 
     * @param _key the key or property to use the fully qualified name of the {@link
     *            BusFileSystemFactory} with
     * @return the fully qualified name with the specified key
     */
    private static String getKey(String _key) {
        // The key must start with '.'. For example, ".error.createBusFileSystem" becomes
        // "com.ixravio.edc.framework.client.filesystem.BusFileSystemFactory.error.createBusFileSystem",
        // used for both the reporter and the resource lookup.
        return BusFileSystemFactory.class.getName() + _key;
    }

    /**
     * Returns the resource represented by the given key with the full name of the {@link
     * BusFileSystemFactory} by using the {@link ResourceAssistant}.
     * 
     * @param _key resource key or property
     * @return resource represented by the given key with the full name of the {@link
     *         BusFileSystemFactory}
     */
    private static String resource(String _key) {
        return ResourceAssistant.getString(getKey(_key));
    }

}
