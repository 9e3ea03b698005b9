/*
 * Builds one static table, when the class is first loaded, that maps a class name to a data-access
 * implementation class. The table is filled from registry services that have a Class entry, under
 * a Config path and then a Default path. lookup() finds the requested type's name in the table,
 * creates the implementation through the given ObjectLoader, and initializes it with that loader's
 * DataAccessConfig. A type with no entry gives null.
 */
package com.ixravio.careaware.core.dataaccess.compatibility;

import com.ixravio.careaware.core.dataaccess.DataAccessConfig;
import com.ixravio.careaware.core.dataaccess.DataAccessObject;
import com.ixravio.careaware.ibus.core.bind.CustomLoader;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.system.instrument.logging.Tracer;
import com.ixravio.system.instrument.logging.TracerManager;
import com.ixravio.system.registry.Registry;
import com.ixravio.system.registry.Registry.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * A ObjectLoader custom loader that looks up class values in the registry.
 */
@Deprecated
public class DataAccessLoader extends CustomLoader {

    private static final Tracer TRACER = TracerManager.getManager().getTracer(DataAccessLoader.class);

    /**
     * Keys are class names, not Class objects, so lookup() matches on name alone.
     */
    private static final Map<String, Class<? extends DataAccessObject>> classToImpl = new HashMap<String, Class<? extends DataAccessObject>>();

    static {
        try {
            Registry registry = Registry.registry(DataAccessLoader.class.getClassLoader());
            // The Default path is read after Config, so for the same key a Default registration
            // replaces the Config one.
            for (String path : new String[]{"Config/System/CareAware/Services/DataAccess/Models/",
                    "Default/System/CareAware/Services/DataAccess/Models/"}) {
                for (Context service : registry.contexts(path)) {

                    // A service with no Class entry is skipped.
                    Context impl = service.lookup("Class");
                    if (impl == null)
                        continue;

                    try {
                        TRACER.trace("Found dataaccess for {0} using implementation {1}", service.name(), impl.value().get());

                        @SuppressWarnings("unchecked")
                        Class<? extends DataAccessObject> klass = (Class<? extends DataAccessObject>) DataAccessLoader.class.getClassLoader()
                                .loadClass(impl.value().get());

                        if (klass != null) {
                            loadRecursive(klass, klass);
                        }
                    } catch (Exception e) {
                        // A class that fails to load is only traced, and the other services are
                        // still read.
                        TRACER.trace("Unable to load dataaccess", e);
                    }
                }
            }
        } catch (Exception e) {
            // Any other failure here stops the class from initializing.
            throw new RuntimeException(e);
        }
    }

    /**
     * Loads any implementations recursively so interface registry name can be used to specify implementation to use
     *
     * @param impl
     * @param classes
     */
    private static void loadRecursive(Class<? extends DataAccessObject> impl, Class<?>... classes) {
        for (Class<?> klass : classes) {
            // Skips DataAccessObject itself and any type that does not extend it. If FooImpl
            // implements FooDao and FooDao extends DataAccessObject, both FooImpl and FooDao map
            // to FooImpl. Only interfaces are followed, not superclasses.
            if (klass == DataAccessObject.class || !DataAccessObject.class.isAssignableFrom(klass)) {
                continue;
            }

            @SuppressWarnings("unchecked")
            Class<? extends DataAccessObject> subKlass = (Class<? extends DataAccessObject>) klass;
            classToImpl.put(klass.getName(), impl);

            loadRecursive(impl, subKlass.getInterfaces());
        }
    }

    @SuppressWarnings("unchecked")
    protected <C> C lookup(Class<C> klass, ObjectLoader initial, LoaderContext context) throws Exception {

        Class<? extends DataAccessObject> impl = classToImpl.get(klass.getName());
        if (impl != null) {
            // Create the instance
            C da = (C) initial.newInstance(impl);

            // Initialize the dataaccess object
            DataAccessObject dataAccess = (DataAccessObject) da;
            // The new object is initialized with the loader's DataAccessConfig before it is
            // returned.
            dataAccess.initialize(initial.get(DataAccessConfig.class));

            return da;
        } else {
            return null;
        }
    }
}
