package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessException;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.LiquibaseUpdate;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Extension of {@link IBusSchemaDataSource} that will attempt to update the schema of the database the
 * first time a connection is retrieved and every time a connection is validated. This is an instance of an 'eager'
 * schema manager because it doesn't require any explicit action to update/set/verify the schema.
 */
public class IBusUpdateSchemaDataSource extends IBusSchemaDataSource<IBusUpdateSchemaDataSource> {

    /**
     * Messages are looked up by key; the English text passed with each key is the default.
     */
    private static final  I18N i18n = I18NFactory.createI18N(IBusUpdateSchemaDataSource.class);

    @Override
    public Connection getConnection() throws SQLException {
        // Ownership flag: the raw connection is closed here only if the schema step or proxy
        // creation throws. On success it belongs to the returned proxy.
        boolean success = false;
        Connection connection = dataSource.getConnection();
        try {
            // Every connection handed out must already point at schemaDef's database, so this runs
            // before the proxy is created. A SQLException here closes the raw connection.
            updateOrSetSchema(connection);
            IBusUpdateSchemaHandler handler = new IBusUpdateSchemaHandler(connection);
            // The proxy exposes only JDBCConnection, which extends Connection. Calls go through
            // the handler, whose isValid re-runs the schema step.
            Connection conn = (Connection) Proxy
                    .newProxyInstance(JDBCConnection.class.getClassLoader(), new Class[] {JDBCConnection.class}, handler);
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
        // This data source ignores the given username and password
        return getConnection();
    }

    /**
     * Updates or sets the schema in the data base for the specified connection.
     *
     * @param connection
     *            the connection to be used for the update operation
     * @throws SQLException
     *             thrown if the update fails
     */
    private void updateOrSetSchema(Connection connection) throws SQLException {
        // Throws SQLException if the raw connection does not wrap a JDBCConnection.
        JDBCConnection jdbcConnection = connection.unwrap(JDBCConnection.class);
        // Liquibase-managed schemas are never created or updated on this path. After one
        // successful update, later calls only select the database. This check is unlocked;
        // updateSchema checks again under the lock.
        if (schemaDef.isLiquibaseManaged() || getUpdateState().isUpdated()) {
            setSchema(jdbcConnection);
        } else {
            // A null LiquibaseUpdate selects the full createOrUpdateSchema path.
            updateSchema(jdbcConnection, null);
        }
    }

    /**
     * Updates the schema in the data base for the specified connection if it has not been updated yet. If the schema
     * was already updated or the update failed, the schema is only set.
     *
     * @param jdbcConnection
     *            Database connection
     * @param liquibaseUpdate
     *            liquibase update statement to apply to the table
     * @throws SQLException
     *             thrown if the update fails
    */
    public void updateSchema(JDBCConnection jdbcConnection, LiquibaseUpdate liquibaseUpdate) throws SQLException {
        UpdateState state = getUpdateState();
        // The lock serializes updates across all connections sharing this UpdateState. A waiting
        // caller sees isUpdated() true once the first update succeeds and skips the update.
        state.lock();
        try {
            if (!state.isUpdated()) {
                try {
                    if (liquibaseUpdate == null) {
                        jdbcConnection.getDBSchemaManager().createOrUpdateSchema(jdbcConnection, schemaDef);
                    } else {
                        jdbcConnection.getDBSchemaManager().liquibaseUpdate(jdbcConnection, schemaDef, liquibaseUpdate);
                    }
                    // Commit comes before markUpdated so the flag is never set for uncommitted
                    // changes. If commit throws, the state stays not updated and the exception
                    // skips setSchema.
                    jdbcConnection.commit();
                    state.markUpdated();
                    // A successful update returns here without calling setSchema.
                    return;
                } catch (CareAwareDataAccessException e) {
                    // The failure is logged and swallowed. The state stays not updated, so the
                    // next connection or validation retries, and this connection still gets
                    // setSchema.
                    i18n.error("ERROR.failedToCreateOrUpdateSchema", "Failed to create or update schema", e);
                }
            }
        } finally {
            // Released in finally so a SQLException from commit cannot leave the lock held.
            state.unlock();
        }
        // Schema already updated or the update failed: only set the schema, outside the lock
        setSchema(jdbcConnection);
    }

    /**
     * Sets the schema in the data base for the specified connection.
     *
     * @param jdbcConnection
     *            the connection to be used for the operation
     * @throws SQLException
     *             thrown if the operation fails
     */
    private void setSchema(JDBCConnection jdbcConnection) throws SQLException {
        try {
            // Errors are rewrapped as SQLException so getConnection and isValid surface the JDBC
            // exception type.
            jdbcConnection.getDBSchemaManager().getProperDB(jdbcConnection, schemaDef.getDatabaseName(), true);
        } catch (CareAwareDataAccessException e) {
            throw new SQLException(e);
        }
    }

    /**
     * Extension of {@link IBusConnectionHandler} that validates the connections returned by this datasource against the
     * schema definition this datasource uses. Will not return invalid connections unless the issue is that the schema
     * could not be updated.
     */
    private class IBusUpdateSchemaHandler extends IBusConnectionHandler {

        public IBusUpdateSchemaHandler(Connection connection) {
            super(connection, IBusUpdateSchemaDataSource.class);
        }

        @Override
        public boolean isValid(Connection connection) {
            // Runs on every validation, so a failed update is retried each time. Only a
            // SQLException marks the connection invalid.
            try {
                updateOrSetSchema(connection);
            } catch (SQLException e) {
                i18n.error("ERROR.validationFailed", "Failed to validate", e);
                return false;
            }
            return true;
        }
    }

}
