/*
 * Read connection for pooled data sources whose inherited constructors connect immediately; the
 * overrides change validation, closing and destruction handling.
 */
package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessException;
import com.ixravio.careaware.core.dataaccess.DataAccessConfig;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.DBSchemaDef;

import java.sql.SQLException;

import javax.annotation.PreDestroy;
import javax.sql.DataSource;

/**
 * A managed connection for use with pooled db connections
 */
public class PooledManagedReadConnection extends ManagedReadConnection
{
    @Deprecated
    public PooledManagedReadConnection(DataSource dataSource, DataAccessConfig config, Class<?> dataAccessObjectClass)
    {
        super(dataSource, config, dataAccessObjectClass);
    }

    public PooledManagedReadConnection(DataSource dataSource, DataAccessConfig config, DBSchemaDef schemaDef)
    {
        super(dataSource, config, schemaDef);
    }

    @Override
    public void validateConnection() throws CareAwareDataAccessException
    {
        // No isValid check or refresh happens here; close failures are logged, not thrown, and the
        // same reference is then asked for its instance id.
        JDBCUtils.close(connection);

        connection.getInstanceId();
    }

    /**
     * Does not call the inherited closeDB, so the monitor deregistration in
     * ManagedConnection.closeDB is skipped on this path.
     */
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
