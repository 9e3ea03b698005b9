/*
 * Takes connections from the wrapped data source, switches each to the proper database named by
 * schemaDef, then wraps it in a proxy whose validation repeats that switch. The first call
 * tolerates a failed switch and still returns the connection. Later calls treat a failed switch as
 * an error and close the raw connection before throwing.
 */
package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DataSource that performs some housekeeping to ensure the resulting connections are pointing to the correct schema.
 */
public class IBusProperSchemaDataSource extends IBusSchemaDataSource<IBusProperSchemaDataSource> {
    private static final I18N I18N = I18NFactory.createI18N(IBusProperSchemaDataSource.class);
    /**
     * Starts true and is cleared by the first getConnection; getAndSet is atomic, so only one
     * caller takes the tolerant path even when calls run concurrently.
     */
    private final AtomicBoolean initialConnection = new AtomicBoolean(true);

    @Override
    public Connection getConnection() throws SQLException {
        boolean success = false;
        boolean isInitial = initialConnection.getAndSet(false);
        Connection connection = dataSource.getConnection();
        try {
            try {
                JDBCConnection jdbcConnection = connection.unwrap(JDBCConnection.class);
                jdbcConnection.getDBSchemaManager().getProperDB(jdbcConnection, schemaDef.getDatabaseName(), true);
            } catch (Exception e) {
                // A failure on the initial connection is tolerated
                if (!isInitial) {
                    // The failure leaves success false, so the finally block closes the raw
                    // connection before this exception leaves the method.
                    throw new SQLException(e);
                }
            }
            IBusProperSchemaHandler handler = new IBusProperSchemaHandler(connection);
            Connection conn = (Connection) Proxy.newProxyInstance(JDBCConnection.class.getClassLoader(),
                    new Class<?>[] { JDBCConnection.class }, handler);
            // Set only once the proxy exists; any exception before this point, including one from
            // proxy creation, leaves the raw connection to be closed below.
            success = true;
            return conn;
        } finally {
            if (!success) {
                JDBCUtils.close(connection);
            }
        }
    }

    @Override
    public Connection getConnection(String username, String password) throws SQLException {
        return getConnection();
    }

    /**
     * Connection handler that delegates validate to looking at the current schema
     */
    private class IBusProperSchemaHandler extends IBusConnectionHandler {
        public IBusProperSchemaHandler(Connection connection) {
            super(connection, IBusProperSchemaDataSource.class);
        }

        @Override
        public boolean isValid(Connection connection) {
            try {
                JDBCConnection jdbcConnection = connection.unwrap(JDBCConnection.class);
                // Validation performs the same switch as getConnection; any exception is logged
                // and reported as an invalid connection instead of being thrown.
                jdbcConnection.getDBSchemaManager().getProperDB(jdbcConnection, schemaDef.getDatabaseName(), true);
                return true;
            } catch (Exception e) {
                I18N.error("ERROR.validationFailed", "Failed to validate", e);
                return false;
            }
        }
    }
}
