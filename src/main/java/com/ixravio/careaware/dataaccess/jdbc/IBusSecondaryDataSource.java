package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * DataSource that always returns a new connection to a Millennium secondary.
 * <p>
 * Will lazily validate Connections whose secondary status has not been checked within the past 30 seconds.
 */
public class IBusSecondaryDataSource extends IBusConfigDataSource {
    private static final I18N I18N = I18NFactory.createI18N(IBusSecondaryDataSource.class);
    /**
     * This is the validation window in milliseconds, 30000 ms = 30 s.
     */
    private static final long TIMEOUT = 30000L;

    @Override
    public Connection getConnection() throws SQLException {
        try {
            // Pick a secondary candidate from the configured URLs.
            String[] urls = ConnectionFactory.getUrlsFromConnectionString(config.getConnectionString());
            // Unlike the master source, there is no single-URL shortcut. Every URL list goes
            // through candidate selection.
            String secondaryURL = ConnectionFactory.getSecondaryCandidate(urls, config);
            // The deadline is computed before connecting, so a new connection is trusted for 30 s. For
            // example, t=5000 ms gives 35000. It applies only to this connection.
            long deadline = System.currentTimeMillis() + TIMEOUT;
            JDBCConnection connection = ConnectionFactory.getConnection(secondaryURL, config);
            connection.setEnv(getEnv());
            IBusSecondaryConnectionHandler handler = new IBusSecondaryConnectionHandler(connection);
            handler.checkTimeout = deadline;
            // Callers see only the JDBCConnection interface, and their calls go through the
            // handler.
            return (Connection) Proxy.newProxyInstance(JDBCConnection.class.getClassLoader(),
                    new Class<?>[] { JDBCConnection.class }, handler);
        } catch (Exception e) {
            throw new SQLException(e);
        }
    }

    @Override
    public Connection getConnection(String username, String password) throws SQLException {
        return getConnection();
    }

    /**
     * Connection handler that ensures that the underlying database connection is connected to a current secondary
     */
    private class IBusSecondaryConnectionHandler extends IBusConnectionHandler {
        private volatile long checkTimeout;

        public IBusSecondaryConnectionHandler(Connection connection) {
            super(connection, IBusSecondaryDataSource.class);
        }

        @Override
        public boolean isValid(Connection connection) {
            try {
                JDBCConnection jdbcConnection = connection.unwrap(JDBCConnection.class);
                // If the secondary was checked within the past TIMEOUT, just check isAlive. Otherwise check
                // whether the connection is to a current secondary. This is a lazy check that assumes connections
                // did not go from master to secondary in the last TIMEOUT.
                boolean good;
                if (checkTimeout >= System.currentTimeMillis()) {
                    good = jdbcConnection.isAlive();
                } else {
                    good = jdbcConnection.getJDBCUtilites().isCurrentSecondary(jdbcConnection);
                    if (good) {
                        // Only a passing secondary check extends the window. A failed check leaves
                        // it expired, so the next validation checks again.
                        checkTimeout = System.currentTimeMillis() + TIMEOUT;
                    }
                }
                return good;
            } catch (Exception e) {
                I18N.error("validateFail", "Failed to validate", e);
                // Any exception, including a failed unwrap, is reported as invalid instead of
                // propagating.
                return false;
            }
        }
    }
}
