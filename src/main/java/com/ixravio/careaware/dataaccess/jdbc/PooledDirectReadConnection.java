/*
 * Direct read connection for pooled data sources, with its own validation, closing and
 * bean-destruction handling.
 */
package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessException;
import com.ixravio.careaware.core.dataaccess.DataAccessConfig;

import java.sql.SQLException;

import javax.annotation.PreDestroy;
import javax.sql.DataSource;

/**
 * A direct read connection for pooled datasources
 */
public class PooledDirectReadConnection extends DirectReadConnection
{
    protected PooledDirectReadConnection(DataSource dataSource, DataAccessConfig config)
    {
        super(dataSource, config);
    }

    @Override
    public void validateConnection() throws CareAwareDataAccessException
    {
        // No isValid check or refresh happens here; close failures are logged, not thrown, and the
        // same reference is then asked for its instance id.
        JDBCUtils.close(connection);

        connection.getInstanceId();
    }

    @Override
    public void closeDB() throws SQLException
    {
        // Closing a pooled connection returns it to the pool
        if(connection != null)
        {
            connection.close();
        }
    }

    @Override
    @PreDestroy
    public void preDestroy()
    {
        try
        {
            // Runs the inherited closeDB, not the override above, and wraps SQLException because
            // lifecycle callbacks cannot throw checked exceptions.
            super.closeDB();
        }
        catch(SQLException e)
        {
            throw new RuntimeException(e);
        }

    }
}
