package com.ixravio.careaware.dataaccess.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Handler of the {@link JDBCConnection} proxies that the IBus data sources hand out. Calls go to the
 * wrapped connection; a {@link JDBCConnection} method that the wrapped connection (for example a
 * pool's connection) does not implement goes to the JDBCConnection it wraps. A validation,
 * {@link Connection#isValid(int)}, passes when the wrapped connection is valid and the data source's
 * own check, {@link #isValid(Connection)}, passes too. Unwrapping to an interface of the proxy gives
 * the proxy, so that closing what was unwrapped still closes through every layer.
 */
public abstract class IBusConnectionHandler implements InvocationHandler {
    /** The wrapped connection. */
    protected final Connection connection;

    private final Class<?> dataSourceClass;

    /**
     * @param connection the wrapped connection
     * @param dataSourceClass the data source that made the proxy
     */
    protected IBusConnectionHandler(Connection connection, Class<?> dataSourceClass) {
        this.connection = connection;
        this.dataSourceClass = dataSourceClass;
    }

    /**
     * The data source's own check of the wrapped connection.
     *
     * @param connection the wrapped connection
     * @return true if the connection may be used
     */
    public abstract boolean isValid(Connection connection) throws SQLException;

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        if (Object.class.equals(method.getDeclaringClass())) {
            if ("equals".equals(name)) {
                return proxy == args[0];
            } else if ("hashCode".equals(name)) {
                return System.identityHashCode(proxy);
            }
            return dataSourceClass.getSimpleName() + " connection over " + connection;
        }
        if ("isValid".equals(name) && args != null && args.length == 1) {
            return connection.isValid((Integer) args[0]) && isValid(connection);
        }
        if (("unwrap".equals(name) || "isWrapperFor".equals(name)) && ((Class<?>) args[0]).isInstance(proxy)) {
            return "unwrap".equals(name) ? proxy : Boolean.TRUE;
        }

        Object target = method.getDeclaringClass().isInstance(connection) ? connection : connection.unwrap(JDBCConnection.class);
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
