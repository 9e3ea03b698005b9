package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * DataSource that always returns a new connection to the Millennium master.
 * <p>
 * Will lazily validate Connections whose master status has not been checked within the past 30 seconds.
 */
public class IBusMasterDataSource extends IBusConfigDataSource<IBusMasterDataSource> {
    private static final I18N I18N = I18NFactory.createI18N(IBusMasterDataSource.class);
    /**
     * This is the validation window in milliseconds, 30000 ms = 30 s.
     */
    private static final long TIMEOUT = 30000L;

    @Override
    public Connection getConnection() throws SQLException {
        try {
            // Use the only URL, or pick the primary candidate when there are several.
            String[] superURLs = ConnectionFactory.getUrlsFromConnectionString(config.getConnectionString());
            String masterURL;
            if (superURLs.length == 1) {
                masterURL = superURLs[0];
            } else {
                masterURL = ConnectionFactory.getPrimaryCandidate(superURLs, config);
            }
            // The deadline is computed before connecting, so a freshly chosen master is trusted for
            // 30 s. For example, created at t=1000 ms gives a deadline of 31000. It applies only to
            // this connection.
            long deadline = System.currentTimeMillis() + TIMEOUT;
            JDBCConnection connection = ConnectionFactory.getConnection(masterURL, config);
            connection.setEnv(getEnv());
            IBusMasterConnectionHandler handler = new IBusMasterConnectionHandler(connection);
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
     * Connection handler that ensures that the underlying database connection is connected to the current master
     */
    private class IBusMasterConnectionHandler extends IBusConnectionHandler {
        private volatile long checkTimeout;

        public IBusMasterConnectionHandler(Connection connection) {
            super(connection, IBusMasterDataSource.class);
        }

        @Override
        public boolean isValid(Connection connection) {
            try {
                JDBCConnection jdbcConnection = connection.unwrap(JDBCConnection.class);
                // If the master was checked within the past TIMEOUT, just check isAlive. Otherwise check
                // whether the connection is to the current master. This is a lazy check that assumes connections
                // did not go from master to secondary in the last TIMEOUT.
                boolean good;
                if (checkTimeout >= System.currentTimeMillis()) {
                    good = jdbcConnection.isAlive();
                } else {
                    good = jdbcConnection.getJDBCUtilites().isCurrentMaster(jdbcConnection);
                    if (good) {
                        // Only a passing master check extends the window. A failed check leaves it
                        // expired, so the next validation checks again.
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
