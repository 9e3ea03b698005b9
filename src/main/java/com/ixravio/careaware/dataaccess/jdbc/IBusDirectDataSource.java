/*
 * Opens a JDBCConnection straight to the single URL parsed from the configured connection string
 * and tags it with this source's environment. No proxy or validation handler wraps the result.
 */
package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * DataSource returning a direct connection to the single URL of the connection string.
 */
public class IBusDirectDataSource extends IBusConfigDataSource {
    private static final I18N i18n = I18NFactory.createI18N(IBusDirectDataSource.class);

    @Override
    public Connection getConnection() throws SQLException {
        try {
            String[] urls = ConnectionFactory.getUrlsFromConnectionString(config.getConnectionString());
            // A string yielding zero URLs or two or more fails here, so only a single-URL string
            // reaches the connect step.
            if (urls.length != 1) {
                throw new SQLException(i18n.translate("ERROR.multiURL",
                        "DirectReadConnections do not support multiple connections."));
            }
            JDBCConnection connection = ConnectionFactory.getConnection(urls[0], config);
            connection.setEnv(getEnv());
            return connection;
        } catch (Exception e) {
            // Every failure, including the multi-URL SQLException above, is wrapped again, so the
            // caller's SQLException carries the original as its cause.
            throw new SQLException(e);
        }
    }

    @Override
    public Connection getConnection(String username, String password) throws SQLException {
        // The arguments are ignored; credentials come from config alone.
        return getConnection();
    }
}
