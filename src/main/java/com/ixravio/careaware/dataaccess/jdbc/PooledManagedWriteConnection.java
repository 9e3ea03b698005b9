/*
 * Write connection drawn from a pooled DataSource. Routine closeDB calls only close the held
 * connection handle, while the container's pre-destroy hook runs the parent's closeDB instead. All
 * three constructors hand a class, a datadef string or a prebuilt schema definition straight to
 * the parent, and the first two are deprecated.
 */
package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessException;
import com.ixravio.careaware.core.dataaccess.DataAccessConfig;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.DBSchemaDef;

import java.sql.SQLException;

import javax.annotation.PreDestroy;
import javax.sql.DataSource;

/**
 * A managed write connection backed from a connection pool.  Only closes the db connections when preDestroy is called.
 */
public class PooledManagedWriteConnection extends ManagedWriteConnection {

    @Deprecated
    public PooledManagedWriteConnection(DataSource dataSource, DataAccessConfig config, Class<?> dataAccessClass) {
        super(dataSource, config, dataAccessClass);
    }

    @Deprecated
    public PooledManagedWriteConnection(DataSource dataSource, DataAccessConfig config, String dataDef) {
        super(dataSource, config, dataDef);
    }

    public PooledManagedWriteConnection(DataSource dataSource, DataAccessConfig config, DBSchemaDef schemaDef) {
        super(dataSource, config, schemaDef);
    }

    @Override
    public void validateConnection() throws CareAwareDataAccessException {
        JDBCUtils.close(connection);
        connection.getInstanceId();
    }

    @Override
    public void closeDB() throws SQLException {
        // Does nothing when no connection is held.
        if (connection != null) {
            connection.close(); // This will just release the connection back to the pool
        }
    }

    /**
     * The container calls this at shutdown.
     */
    @Override
    @PreDestroy
    public void preDestroy() {
        try {
            // Calls the parent's closeDB directly, bypassing this class's own override.
            super.closeDB();
        } catch (SQLException e) {
            // preDestroy cannot declare checked exceptions, so the SQLException is wrapped
            // unchecked.
            throw new RuntimeException(e);
        }
    }
}
