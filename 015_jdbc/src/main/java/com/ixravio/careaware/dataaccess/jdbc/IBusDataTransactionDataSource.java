package com.ixravio.careaware.dataaccess.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * The outer data source of a pool: hands out the connections of the data source it wraps, and
 * unwraps through it to every layer below, down to the pool.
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
        return dataSource.getConnection();
    }

    @Override
    public Connection getConnection(String username, String password) throws SQLException {
        return getConnection();
    }
}
