/*
 * Keeps one connection per environment name for the whole process. The first connect call for an
 * environment builds the connection by reflection from the transport's connection class, and every
 * connect call, first or later, then connects it. All access to the map is locked on the map
 * itself, but connecting runs outside that lock, so a slow connect does not hold up lookups for
 * other environments.
 */
package com.ixravio.careaware.ibus.connection;

import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.connection.impl.AbstractIBusConnection;
import com.ixravio.careaware.ibus.connection.impl.ConnectionConfigLoader;
import com.ixravio.careaware.ibus.connection.state.ConnectionState;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the one connection of the process to each environment.
 */
public final class ConnectionManager {
    private static final I18N I18N = I18NFactory.createI18N(ConnectionManager.class);

    /**
     * LinkedHashMap keeps connections in the order they were first created, which
     * getAllConnections returns; it is not thread-safe, hence every access synchronizes on it.
     */
    private static final Map<String, IBusConnection> CONNECTIONS = new LinkedHashMap<>();

    private ConnectionManager() {
    }

    /**
     * Returns the connection to the environment, creating it with the transport of the
     * environment's config, and connects it if it is not connected.
     */
    public static IBusConnection connect(String env) throws IBusConnectionException {
        IBusConnection connection;
        synchronized (CONNECTIONS) {
            connection = CONNECTIONS.get(env);
            if (connection == null) {
                // If creation throws, nothing is stored, so the next connect call for this
                // environment tries again.
                connection = newConnection(env);
                CONNECTIONS.put(env, connection);
            }
        }
        // Runs on every call, including for a connection already in the map, and two threads may
        // reach it for the same connection at once.
        connection.connect();
        return connection;
    }

    /**
     * @return the connection to the environment, or null if none was made
     */
    public static IBusConnection getConnection(String env) {
        synchronized (CONNECTIONS) {
            return CONNECTIONS.get(env);
        }
    }

    public static Collection<IBusConnection> getAllConnections() {
        synchronized (CONNECTIONS) {
            return new ArrayList<>(CONNECTIONS.values());
        }
    }

    /**
     * @return true if the connection to the environment is there but not connected, e.g. while it
     *         reconnects
     */
    public static boolean isInDowntime(String env) {
        IBusConnection connection = getConnection(env);
        // A missing connection counts as not in downtime, so an environment never connected gives
        // false.
        return connection != null && connection.getState() != ConnectionState.CONNECTED;
    }

    private static IBusConnection newConnection(String env) throws IBusConnectionException {
        ConnectionConfig config = ConnectionConfig.get(env);
        ConnectionConfigLoader transport = ConnectionConfigLoader.forConfig(config);
        I18N.trace("Creating connection={0} for environment={1}", transport.getConnectionClass().getName(), env);
        try {
            // The connection class must declare a constructor taking the config and an object
            // loader; setAccessible lets it be non-public.
            Constructor<?> constructor = transport.getConnectionClass().getDeclaredConstructor(ConnectionConfig.class, ObjectLoader.class);
            constructor.setAccessible(true);
            return (AbstractIBusConnection) constructor.newInstance(config, ObjectLoader.init(env));
        } catch (InvocationTargetException e) {
            throw new IBusConnectionException(I18N.translate("error.create", "Error creating connection to environment={0}", env),
                    e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IBusConnectionException(I18N.translate("error.create", "Error creating connection to environment={0}", env), e);
        }
    }
}
