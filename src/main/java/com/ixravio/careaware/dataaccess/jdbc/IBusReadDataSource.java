/*
 * Hands out connections from the wrapped data source set to read only and autocommit, each wrapped
 * in a proxy whose validation applies both settings again. If applying them fails at creation, the
 * raw connection is closed and the original SQLException is rethrown.
 */
package com.ixravio.careaware.dataaccess.jdbc;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * DataSource that returns read only, autocommit connections from the underlying data source.
 */
public class IBusReadDataSource extends IBusDataSource {
    @Override
    public Connection getConnection() throws SQLException {
        Connection connection = getDataSource().getConnection();
        try {
            connection.setReadOnly(true);
            connection.setAutoCommit(true);
        } catch (SQLException e) {
            try {
                connection.close();
            } catch (SQLException closeFailure) {
                // A close failure is attached as suppressed, so the caller still sees the
                // setReadOnly or setAutoCommit error as the main exception.
                e.addSuppressed(closeFailure);
            }
            throw e;
        }
        IBusReadConnectionHandler handler = new IBusReadConnectionHandler(connection);
        return (Connection) Proxy.newProxyInstance(JDBCConnection.class.getClassLoader(),
                new Class<?>[] { JDBCConnection.class }, handler);
    }

    @Override
    public Connection getConnection(String username, String password) throws SQLException {
        return getConnection();
    }

    /**
     * Connection handler that keeps the underlying database connection read only and autocommit
     */
    private class IBusReadConnectionHandler extends IBusConnectionHandler {
        public IBusReadConnectionHandler(Connection connection) {
            super(connection, IBusReadDataSource.class);
        }

        @Override
        public boolean isValid(Connection connection) throws SQLException {
            // Reapply read only and autocommit on every validation.
            connection.setReadOnly(true);
            connection.setAutoCommit(true);
            // Validation never reports false; a failure to apply the settings again surfaces as a
            // thrown SQLException instead.
            return true;
        }
    }
}
