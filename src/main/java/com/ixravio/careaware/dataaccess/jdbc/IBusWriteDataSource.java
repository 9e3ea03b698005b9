package com.ixravio.careaware.dataaccess.jdbc;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Extension of {@link IBusDataSource} that customizes the connections returned by this datasource to be write
 * (non-autocommit) connections. You must commit the connection returned by this datasource for any changes to take
 * place.
 */
public class IBusWriteDataSource extends IBusDataSource<IBusWriteDataSource> {

    @Override
    public Connection getConnection() throws SQLException {
        Connection connection = dataSource.getConnection();
        try {
            // Reapplied on each checkout; nothing written is visible until the caller commits.
            connection.setReadOnly(false);
            connection.setAutoCommit(false);
        } catch (SQLException | RuntimeException e) {
            try {
                connection.close();
            } catch (SQLException suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        IBusWriteConnectionHandler handler = new IBusWriteConnectionHandler(connection);
        return (Connection) Proxy.newProxyInstance(JDBCConnection.class.getClassLoader(), new Class[] {JDBCConnection.class}, handler);
    }

    @Override
    public Connection getConnection(String username, String password) throws SQLException {
        // This data source ignores the given username and password
        return getConnection();
    }

    /**
     * Extension of {@link IBusConnectionHandler} that resets connections to be (non-autocommit) writeable.
     */
    private class IBusWriteConnectionHandler extends IBusConnectionHandler {

        public IBusWriteConnectionHandler(Connection connection) {
            super(connection, IBusWriteDataSource.class);
        }

        @Override
        public boolean isValid(Connection connection) throws SQLException {
            // Validation restores write mode in case a caller switched to read-only or
            // auto-commit. It never returns false; only a SQLException signals failure.
            connection.setReadOnly(false);
            connection.setAutoCommit(false);
            return true;
        }
    }

}
