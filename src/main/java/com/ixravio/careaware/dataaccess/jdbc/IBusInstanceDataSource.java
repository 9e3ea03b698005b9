package com.ixravio.careaware.dataaccess.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * DataSource that returns connections to a specified instance. Throws an SQLException if the instance is larger than
 * the number available in the url
 * 
 * @deprecated
 */
@Deprecated
public class IBusInstanceDataSource extends IBusConfigDataSource<IBusInstanceDataSource> {
    private int instance;

    /**
     * @return the instance
     */
    public int getInstance() {
        return instance;
    }

    /**
     * @param instance
     *            the instance to set
     */
    public IBusInstanceDataSource setInstance(int instance) {
        this.instance = instance;
        return this;
    }

    @Override
    public Connection getConnection() throws SQLException {
        try {
            String[] urls = ConnectionFactory.getUrlsFromConnectionString(config.getConnectionString());
            // instance is zero-based and defaults to 0. A value outside 0..urls.length-1 throws
            // ArrayIndexOutOfBoundsException, which is wrapped below as an SQLException.
            String url = urls[instance];
            return ConnectionFactory.getConnection(url, config);
        } catch (Exception e) {
            throw new SQLException(e);
        }
    }

    @Override
    public Connection getConnection(String username, String password) throws SQLException {
        // The supplied credentials are ignored in favour of config.
        return getConnection();
    }
}
