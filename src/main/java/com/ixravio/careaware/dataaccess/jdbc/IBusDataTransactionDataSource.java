package com.ixravio.careaware.dataaccess.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * The outer data source of a pool. Its connection stays usable for the life of the managed connection
 * that holds it: each thread that uses it takes its own connection from the data source it wraps at
 * its first call, and closing gives that thread's connection back to the pool, so the next call takes
 * another (the pooled managed connections release on closeDB and validate by closing and using again).
 * It unwraps through the data source it wraps to every layer below, down to the pool.
 */
public class IBusDataTransactionDataSource extends IBusDataSource<IBusDataTransactionDataSource> {

    /**
     * @param dataSource the data source to wrap
     * @return this data source
     */
    public DataSource setDataSource(DataSource dataSource) {
        return dataSource(dataSource);
    }

    @Override
    public Connection getConnection() throws SQLException {
        return (Connection) Proxy.newProxyInstance(JDBCConnection.class.getClassLoader(),
                new Class<?>[] { JDBCConnection.class }, new TransactionHandler());
    }

    @Override
    public Connection getConnection(String username, String password) throws SQLException {
        return getConnection();
    }

    /**
     * Holds the connection that each thread took from the pool until that thread closes it.
     */
    private class TransactionHandler implements InvocationHandler {
        private final ThreadLocal<Connection> current = new ThreadLocal<>();

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String name = method.getName();
            if (Object.class.equals(method.getDeclaringClass())) {
                if ("equals".equals(name)) {
                    return proxy == args[0];
                } else if ("hashCode".equals(name)) {
                    return System.identityHashCode(proxy);
                }
                return "IBusDataTransactionDataSource connection over " + current.get();
            }
            if (("unwrap".equals(name) || "isWrapperFor".equals(name)) && ((Class<?>) args[0]).isInstance(proxy)) {
                return "unwrap".equals(name) ? proxy : Boolean.TRUE;
            }
            Connection connection = current.get();
            if ("close".equals(name)) {
                current.remove();
                if (connection != null) {
                    connection.close();
                }
                return null;
            }
            if ("isClosed".equals(name) && connection == null) {
                return Boolean.FALSE;
            }
            if (connection == null) {
                connection = dataSource.getConnection();
                current.set(connection);
            }
            Object target = method.getDeclaringClass().isInstance(connection) ? connection : connection.unwrap(JDBCConnection.class);
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }
}
