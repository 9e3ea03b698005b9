package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessException;
import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessRuntimeException;
import com.ixravio.careaware.core.dataaccess.DataAccessConfig;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedinstatement.PreparedInStatement;
import com.ixravio.careaware.datamodel.monitoring.MonitorDelegate;
import com.ixravio.careaware.datamodel.monitoring.MonitoredComponent;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.service.annotation.CanSwapConfiguration;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Statement;

import javax.annotation.PreDestroy;
import javax.sql.DataSource;

/**
 * The base class for all managed connections.  A managed connection holds
 * a {@link JDBCConnection} obtained from a {@link DataSource} and closes it
 * using the {@code @PreDestroy} annotation.
 *
 * <br/><br/>In most cases subclasses should expect checked SQLExceptions to be
 * thrown from utility methods.
 */
public abstract class ManagedConnection
{
    private static final I18N I18N = I18NFactory.createI18N(ManagedConnection.class);

    /** A connection to the database. */
    protected JDBCConnection connection;

    /**
     * A pooled datasource for creating new db connections
     */
    protected DataSource dataSource;

    /**
     * The url used to connect to the database
     */
    protected String url;

    /**
     * The connection string of the configuration at construction time
     */
    protected final String originalConnectionString;

    /**
     * The data access configuration
     */
    protected final DataAccessConfig config;

    /**
     * Provided by the container if special monitoring is required.
     */
    MonitorDelegate monitor;

    /**
     * A tracker for this connection.
     */
    MonitoredComponent monitored;

    /**
     * Used by subclasses' no-argument constructors. The config stays null here, so getConfig and
     * canSwapConfiguration cannot be called on such an instance.
     */
    ManagedConnection()
    {
        originalConnectionString = null;
        config = null;
    }

    /**
     * Create connection provided {@link DataSource} and {@link DataAccessConfig}
     * @param dataSource
     * @param config
     */
    protected ManagedConnection(DataSource dataSource, DataAccessConfig config)
    {
        this.dataSource = dataSource;
        this.config = config;
        // Records the connection string as it was at construction, even if the config changes
        // later.
        originalConnectionString = config.getConnectionString();
    }

    /**
     * Create connection provided only a {@link DataAccessConfig}; the data source is not set.
     * @param config
     */
    @Deprecated
    protected ManagedConnection(DataAccessConfig config)
    {
        this.config = config;
        originalConnectionString = config.getConnectionString();
    }

    /**
     * Closes the connection before the bean is destroyed.
     */
    @PreDestroy
    void preDestroy()
    {
        // A @PreDestroy method may not throw checked exceptions, so the SQLException is wrapped.
        try
        {
            closeDB();
        }
        catch (SQLException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Deregisters this connection from monitoring and closes the connection to the database.
     * @throws java.sql.SQLException 
     */
    public void closeDB() throws SQLException
    {
        // The connection is closed in finally, so a failing deregistration still releases it.
        try
        {
            if (monitor != null && monitored != null)
            {
               monitor.deregister(monitored);
            }
        }
        finally
        {
            if (connection != null)
            {
               connection.close();
            }
        }
    }

    /**
     * Returns a basic {@link PreparedStatement} constructed using
     * {@link JDBCConnection#getPreparedStatement(java.lang.String) }.
     * @param query the query to prepare.
     * @return the PreparedStatement
     * @throws SQLException
     */
    public PreparedStatement getPreparedStatement(String query) throws SQLException
    {
        return connection.getPreparedStatement(query);
    }

    /**
     * Returns a {@link PreparedInStatement} for a given {@code query}.  If the
     * passed in {@code query} argument is null or does not contain the
     * {@code in} tag, an IllegalArgumentException will be thrown.
     *
     * <br/><br/>Note: the {@code query} argument does not need to be valid up till the point the {@code in} tag,
     * but must contain the {@code in} tag.
     *
     * @param query the query to prepare.
     * @return the PreparedInStatement
     *
     * @throws SQLException if there was an error creating the {@link PreparedInStatement}
     * @throws IllegalArgumentException if the passed in {@code query} is illegal (null or does not
     * contain the {@code in} tag.
     */
    public PreparedInStatement getPreparedInStatement(String query) throws SQLException
    {
        if (query == null)
        {
            throw new IllegalArgumentException(I18N.translate("ERROR.querryNull", "Query must not be null"));
        }
        if (!query.contains("{in}"))
        {
            throw new IllegalArgumentException(I18N.translate("ERROR.invalidInStatement.query",
                    "The following query does not contain an in-statement delimiter - {0}:  {1}.",
                    "{in}", query));
        }
        return new PreparedInStatement(query, this);
    }

    /**
     * Returns the connection stored in this managed connection.
     *
     * @return getter for connection
     */
    public JDBCConnection getConnection()
    {
        return connection;
    }

    /**
     * Closes the current connection and creates a new one.
     * When unsuccessful the {@code connection} remains null.
     */
    public void refreshConnection() throws CareAwareDataAccessException
    {
        // The old connection is closed and the field nulled before reconnecting. If
        // createConnection fails, the field stays null instead of pointing at a closed connection.
        JDBCUtils.close(connection);
        
        connection = null;
        createConnection(false);
    }

    /**
     * Creates a connection to the database from the data source.
     * The db connection is set into the {@code connection} property.
     * @param initialConnection True if this is the initial connection for this
     * destination, false otherwise.
     * @throws CareAwareDataAccessException
     */
    protected void createConnection(boolean initialConnection)
        throws CareAwareDataAccessException
    {
        try
        {
            // The local variable shadows the field. The data source's connection must unwrap to
            // JDBCConnection, otherwise the SQLException is wrapped below.
            Connection connection = this.dataSource.getConnection();
            this.connection = connection.unwrap(JDBCConnection.class);
        }
        catch (CareAwareDataAccessRuntimeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new CareAwareDataAccessException(e);
        }
    }

    /**
     * Releases the given {@link Savepoint} on the connection.
     * @param savepoint the {@link Savepoint} to be released
     * @throws SQLException if there was an error releasing the {@code savePoint}
     * @throws SQLFeatureNotSupportedException in case the jdbc driver hasn't
     * implemented this method.
     *
     * @see JDBCConnection#releaseSavepoint(java.sql.Savepoint)
     */
    public void releaseSavepoint(Savepoint savepoint) throws SQLException
    {
        connection.releaseSavepoint(savepoint);
    }

    /**
     * Releases the given {@link Savepoint} on the connection if it is not null, failures are logged at {@code TRACE}
     * level.
     * @param savepoint the {@link Savepoint} to be released
     *
     * @see JDBCConnection#releaseSavepoint(java.sql.Savepoint)
     */
    public void releaseSavepointSilent(Savepoint savePoint)
    {
        // A null save point is skipped without logging. Failures are logged only at trace level.
        try
        {
            if (savePoint != null)
            {
                releaseSavepoint(savePoint);
            }
        }
        catch (Throwable t)
        {
            I18N.trace("Unable to release save point, NAME: {0}, ID: {1}.", t, getSavepointInfo(savePoint));
        }
    }
    
    /**
     * Rollback a passed transaction 
     * @param savepoint the {@link Savepoint}
     * @throws SQLException 
     */
    public void rollback(Savepoint savepoint) throws SQLException
    {
        // If the save point rollback fails, a full rollback is attempted. The original exception
        // is still rethrown, so the caller sees the failure even when the full rollback worked.
        try
        {
            connection.rollback(savepoint);
        }
        catch (SQLException e)
        {
            // Rollback with a save point didn't work, try regular rollback.
            try
            {
                connection.rollback();
            }
            catch (Throwable t)
            {
                I18N.trace("Rollback with savepoint failed. Attempt to rollback without savepoint failed too.", t);
            }
            throw e;
        }
    }

    /**
     * Rollback to the given {@link Savepoint}, failures are logged at {@code ERROR} level.
     *
     * @param savepoint the {@link Savepoint} to rollback
     *
     * @see JDBCConnection#rollback(java.sql.Savepoint)
     */
    public void rollbackSilent(Savepoint savePoint)
    {
        // A null save point does nothing, not even a full rollback. On failure it falls back to a
        // full rollback, and that fallback's own failure is only traced.
        try
        {
            if (savePoint != null)
            {
                connection.rollback(savePoint);
            }
        }
        catch (Throwable t)
        {
            I18N.error("ERROR.RollbackSavepoint",
                    "Unable to rollback to save point, NAME: {0}, ID: {1}.", t, getSavepointInfo(savePoint));

            // rollback with a save point didn't work, try regular rollback
            try
            {
                connection.rollback();
            }
            catch (Throwable t2)
            {
                I18N.trace("Rollback with savepoint failed. Attempt to rollback without savepoint failed too.", t2);
            }
        }

    }

    /**
     * Rollback any pending database changes.
     * @throws SQLException 
     */
    public void rollback() throws SQLException
    {
        connection.rollback();
    }

    /**
     * Rollback any pending database changes, failures are logged at {@code ERROR} level.
     */
    public void rollbackSilent()
    {
        try
        {
            connection.rollback();
        }
        catch (Throwable t)
        {
            I18N.error("ERROR.Rollback", "Unable to rollback.", t);
        }
    }

    /**
     * @param name a descriptive name for the save point. Must be a valid SQL name, in case this save point
     * should be used to rollback for Oracle.
     * @return the new {@link Savepoint} if the JDBC driver supports this feature.
     * @throws SQLException
     * @throws SQLFeatureNotSupportedException If the JDBC driver doesn't support save points.
     */
    public Savepoint setSavepoint(String name) throws SQLException
    {
        return connection.setSavepoint(name);
    }

    /**
     * {@link #setSavepoint(java.lang.String)}
     *
     * @param name a descriptive name for the save point. Must be a valid SQL name, in case this save point
     * should be used to rollback for Oracle.
     * @return the new {@link Savepoint} if the JDBC driver supports this feature. Null, if an error occurs.
     *
     * @see #setSavepoint(java.lang.String)
     */
    public Savepoint setSavepointSilent(String name)
    {
        try
        {
            return setSavepoint(name);
        }
        catch (Throwable t)
        {
            I18N.error("ERROR.CreateSavepoint", "Unable to create save point {0}.", t, name);
            // Callers must accept null here, for example by passing it to releaseSavepointSilent
            // or rollbackSilent, which skip null.
            return null;
        }
    }

    /**
     * Validates the database connection, usually used in combination with {@link #refreshConnection()}
     * @throws CareAwareDataAccessException if unable to perform connection validation activities
     */
    public void validateConnection() throws CareAwareDataAccessException
    {
        // isValid waits up to 30 seconds. An invalid result and any exception both lead to a
        // refresh, and exceptions from the refresh propagate.
        try
        {
            boolean good = connection.isValid(30);
            if (!good)
            {
                refreshConnection();
            }
        }
        catch (Exception e)
        {
            refreshConnection();
        }
    }

    /**
     * Commits the connection to the database via the {@link ManagedConnection#connection}.
     * @throws SQLException 
     */
    public void commit() throws SQLException
    {
        connection.commit();
    }

    /**
     * Commits the connection to the database via the {@link ManagedConnection#connection}.
     * Failures are logged at {@code ERROR} level rather than thrown.
     *
     * @return True if the commit was successful, false otherwise.
     */
    public boolean commitSilent()
    {
        try
        {
            commit();
            return true;
        }
        catch (Throwable t)
        {
            I18N.error("ERROR.CommitConnection", "Unable to commit connection.", t);
            // Any failure, including a runtime error, is reported as false rather than thrown.
            return false;
        }
    }

    /**
     * Sets the connection properties on the existing connection.
     * Override this method if the subclass will want to alter these properties.
     * 
     * @throws SQLException on error
     * @deprecated Connection properties defined by data source
     */
    @Deprecated
    protected void setConnProperties()
            throws SQLException
    {
    }

    /**
     * Closes the statement and logs at {@code ERROR} level on failure silently.
     * @param stmt The statement to close
     */
    public void closeStatementSilent(Statement stmt)
    {
        JDBCUtils.closeStatement(stmt);
    }

    /**
     * Closes the resultset and logs at {@code ERROR} level on failure silently.
     * @param resultSet The {@link ResultSet} to close
     */
    public void closeResultSetSilent(ResultSet resultSet)
    {
        JDBCUtils.closeResultSet(resultSet);
    }

    /**
     * Clears the prepared statement, ignoring any exceptions.
     * @param statement The {@link PreparedStatement} to be cleared
     */
    public void clearPreparedStatementSilent(PreparedStatement statement)
    {
        JDBCUtils.clearStatement(statement);
    }

    /**
     * Clears the prepared in-statement, ignoring any exceptions.
     * @param statement The {@link PreparedInStatement} to be cleared
     */
    public void clearPreparedInStatementSilent(PreparedInStatement statement)
    {
        JDBCUtils.clearInStatement(statement);
    }

    /**
     * @return the dataSource
     */
    DataSource getDataSource()
    {
        return dataSource;
    }

    /**
     * Compares the two provided DataAccessConfigs to determine if they match.
     * Two configs match if the connection string, username, password and environment match.
     */
    @CanSwapConfiguration 
    public boolean canSwapConfiguration(DataAccessConfig config)
    {
        return IBusUtils.equal(this.config.getConnectionString(), config.getConnectionString())
                && IBusUtils.equal(this.config.getConnectionUsername(), config.getConnectionUsername())
                && IBusUtils.equal(this.config.getConnectionPassword(), config.getConnectionPassword())
                && IBusUtils.equal(this.config.getEnvironment(), config.getEnvironment());
    }

    /**
     * Return a copy of the config of this managed connection
     * @return config
     */
    public DataAccessConfig getConfig()
    {
        return config.copy();
    }

    /**
     * Retrieves information about a {@link Savepoint} for logging
     *
     */
    private static Object[] getSavepointInfo(Savepoint savePoint)
    {
        // Name and id are read in separate try blocks so a failure on one does not lose the other.
        // They fill {0} and {1} of the log messages, with null and 0 when unavailable.
        String name = null;
        try
        {
            if (savePoint != null)
            {
                name = savePoint.getSavepointName();
            }
        }
        catch (Throwable t)
        {
            // ignore
        }

        int id = 0;
        try
        {
            if (savePoint != null)
            {
                id = savePoint.getSavepointId();
            }
        }
        catch (Throwable t)
        {
            // ignore
        }

        return new Object[] {name, id};
    }
}
