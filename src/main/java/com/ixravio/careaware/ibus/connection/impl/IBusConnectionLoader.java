package com.ixravio.careaware.ibus.connection.impl;

import com.ixravio.careaware.ibus.connection.ConnectionConfig;
import com.ixravio.careaware.ibus.connection.ConnectionManager;
import com.ixravio.careaware.ibus.connection.IBusConnection;
import com.ixravio.careaware.ibus.core.annotation.Environment;
import com.ixravio.careaware.ibus.core.bind.CustomLoader;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.directory.IBusDirectory;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;

/**
 * Gives the loaders of an environment its bus: an {@link IBusConnection} is the connected
 * connection of the {@link ConnectionManager}, and an {@link IBusDirectory} is the one directory of
 * the environment, made from the directory class of its transport and started by its
 * {@link PostConstruct} methods.
 */
public class IBusConnectionLoader extends CustomLoader {

    /** The name under which a loader of an environment holds the environment. */
    private static final String ENVIRONMENT = "environment";

    private static final Map<String, IBusDirectory> DIRECTORIES = new HashMap<>();

    @Override
    protected <C> C lookup(Class<C> klass, ObjectLoader loader, LoaderContext context) throws Exception {
        if (klass != IBusConnection.class && klass != IBusDirectory.class) {
            return null;
        }
        // The environment that the loader's objects are given (@Environment: a container binds its management
        // environment there), else the one the loader was made for.
        String env = loader.lookupByAnnotation(Environment.class);
        if (env == null) {
            env = loader.lookupByName(ENVIRONMENT);
        }
        if (env == null) {
            return null;
        }
        if (klass == IBusConnection.class) {
            return klass.cast(ConnectionManager.connect(env));
        }
        synchronized (DIRECTORIES) {
            IBusDirectory directory = DIRECTORIES.get(env);
            if (directory == null) {
                Class<?> directoryClass = ConnectionConfigLoader.forConfig(ConnectionConfig.get(env)).getDirectoryClass();
                directory = (IBusDirectory) loader.newInstance(directoryClass);
                for (Method method : loader.discoverMethodsWith(directoryClass, PostConstruct.class)) {
                    loader.invoke(directory, method);
                }
                DIRECTORIES.put(env, directory);
            }
            return klass.cast(directory);
        }
    }
}
