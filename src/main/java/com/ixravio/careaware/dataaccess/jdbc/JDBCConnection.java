package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessException;
import com.ixravio.careaware.core.dataaccess.DataAccessConfig;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.DBInfo;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.MemoryStatus;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.TableInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Database-specific connection contract. The data sources here build proxies for this interface,
 * so callers reach these methods by casting or by unwrap(JDBCConnection.class). Instance ids use
 * INVALID_ID (-1) for "not assigned or not found", so a real id must never be -1. getInstanceId
 * and the master and secondary id lookups return it. parseConnectionString returns a
 * fixed-position array: [0] host name, [1] db name, [2] db type. Call validConnectionString first,
 * because parsing an invalid string throws IllegalArgumentException. The second argument of
 * initialize(String, String) is the super URL. Prefer getConnectionAliveTestSQL to the deprecated
 * getValidityTestSQL; JDBCMonitor runs it as the liveness query for connections that are not
 * schema managed. getPreparedStatement may return a cached statement, and clearCaches discards
 * such caches. setEnv and getEnv are deprecated and are not supported.
 */
public interface JDBCConnection extends Connection {

    /**
     * This is the constant that is given when a master or secondary has yet to be assigned.
     */
    static final int INVALID_ID = -1;

    /**
     * This is a class that holds all of the property constants used by this project.
     */
    static class PropertyConstants {
        /**
         * These constants are property key names, not values. Renaming one changes which
         * configuration entry is read.
         */
        public static final String BATCH_BUCKET_MAX_SIZE = "batchBucketMaxSize";
        public static final String BATCH_BUCKET_SIZES = "batchBucketSizes";
    }

    /**
     * Retrieves a memory status for the table name provided.
     *
     * @param tableName
     *            table name
     * @return The memory status object
     * @throws CareAwareDataAccessException
     *             Thrown for exception in creating database connection or executing SQL
     */
    MemoryStatus getTableMemoryStatus(String tableName) throws CareAwareDataAccessException;

    /**
     * Stores the db schema manager used to create databases.
     *
     * @return dbSchemaCreator
     */
    DBSchemaManager getDBSchemaManager();

    /**
     * Get the table management information for the specified table
     *
     * @param tableName
     *            table name
     * @return TableInfo object
     * @throws CareAwareDataAccessException
     *             Thrown for exception in creating database connection or executing SQL
     */
    TableInfo getTableMgmtInfo(String tableName) throws CareAwareDataAccessException;

    /**
     * Return information about the current connected database
     *
     * @return information about this db
     * @throws CareAwareDataAccessException
     *             In case of errors
     */
    DBInfo getDBMgmtInfo() throws CareAwareDataAccessException;

    /**
     * Get information about the db_mgmt database
     *
     * @return DBInfo for the db_mgmt database.
     * @throws CareAwareDataAccessException
     *             In case of errors
     */
    DBInfo getDBMgmtMgmtInfo() throws CareAwareDataAccessException;

    /**
     * Determines if the specified connection string is valid for the current database type.
     *
     * @param connectionString
     *            The connection string, usually a url
     * @return true if it is a valid connection string, otherwise false.
     */
    boolean validConnectionString(String connectionString);

    /**
     * From the connectionString extract the several parts in an array<br>
     * [0] = host name<br>
     * [1] = db name<br>
     * [2] = db type<br>
     *
     * @param connectionString
     *            The connection string, usually a url
     * @return The string array holding parts of a connection string
     * @throws IllegalArgumentException
     *             if the string is not a valid connection string
     * @see #validConnectionString(String)
     */
    String[] parseConnectionString(String connectionString);

    /**
     * Initialize the connection with a URL string.
     *
     * @param url
     *            url for the connection
     * @throws java.sql.SQLException SQLException
     *
     */
    void initialize(String url) throws SQLException;

    /**
     * Initialize the connection with a URL string.
     *
     * @param url
     *            url for the connection
     * @param superURL
     *            url for super-user access, returned by {@link #getSuperURL()}
     * @throws java.sql.SQLException
     *             SQLException for failing to connect.
     */
    void initialize(String url, String superURL) throws SQLException;

    /**
     * This will return the object that handles the sql utilities.
     * @return JDBCUtilities object
     */
    JDBCUtilities getJDBCUtilites();

    /**
     * Get the query used to test if the database is valid to be used for a connection.
     *
     * @return the SQL string to use to test JDBC connection validity.
     * @deprecated use {@link JDBCConnection#getConnectionAliveTestSQL}
     */
    @Deprecated
    String getValidityTestSQL();

    /**
     * Get the query used to test if the db connection is still alive / valid.
     *
     * @return the SQL string to use to test JDBC connection alive and validity.
     */
    String getConnectionAliveTestSQL();

    /**
     * Get the database connection url for the given db name and given the database type
     *
     * @param nickname
     *            the name of the db
     * @param userName
     *            The username for the connection. Used for retrieving the appropriate properties file
     * @return the url representing the db
     * @throws CareAwareDataAccessException
     *             Thrown for failure to parse properties file
     */
    String getDBUserURL(String nickname, String userName) throws CareAwareDataAccessException;

    /**
     * Uses the data access configuration to get the database connection url for the given db name and given the
     * database type
     *
     * @param nickname
     *            the name of the db
     * @param userName
     *            The username for the connection. Used for retrieving the appropriate properties file
     * @param dataAccessConfig
     *            the data access configuration. If provided, will take the precedence over the URL_TO_USE variable
     * @return the url representing the db
     * @throws CareAwareDataAccessException
     *             Thrown for failure to parse properties file
     */
    String getDBUserURL(String nickname, String userName, DataAccessConfig dataAccessConfig)
            throws CareAwareDataAccessException;

    /**
     * Gets the regular expression for the data definition type for replication to be set up between two dbs.
     *
     * @return a regular expression for the data definition type for replication
     */
    String getReplicationDataDef();

    /**
     * Gets the URL for the current connection.
     *
     * @return this connection's url.
     */
    String getURL();

    /**
     * Will return a url to open a super connection for managing logins and roles associated to those logins. This
     * method should be implemented by a database specific class.
     *
     * @return A url for the associated database.
     */
    String getSuperURL();

    /**
     * This will use the connection's url to get the instance id of the db.
     *
     * @return the instance id of the db if found otherwise {@link JDBCConnection#INVALID_ID}
     * @throws CareAwareDataAccessException in case of errors
     */
    int getInstanceId() throws CareAwareDataAccessException;

    /**
     * This will use the connection's url to get the host name of the db.
     *
     * @return The host name when found
     * @throws CareAwareDataAccessException In case of errors
     */
    String getHostName() throws CareAwareDataAccessException;

    /**
     * Tests whether the underlying connection is still alive
     *
     * @return <code>true</code> if the connection is still alive, <code>false</code> otherwise
     */
    boolean isAlive();

    /**
     * Retrieves the value of the designated property for this connection
     *
     * @param propertyName
     *            property name
     * @return property value or null if that property does not exist
     */
    String getProperty(String propertyName);

    /**
     * This will return the type of database that the connection is connected to.
     *
     * @return This will return the database type integer see {@link ConnectionConstants#DATABASE_TYPE} for values
     */
    int getDatabaseType();

    /**
     * This is used by the data source urls to specify an environment in which to use the solution.
     * WARNING: This function is deprecated and no longer supported.
     * @param env
     *            The environment in which to run the solution.
     */
    @Deprecated
    void setEnv(String env);

    /**
     * This is used by the data sources to specify if this is a stand alone connection or part of a pool.
     *
     * @param isStandAlone
     *            Set to true if the data source is not part of a pool.
     */
    void setStandalone(boolean isStandAlone);

    /**
     * Gets the internal environment value used by the drivers. This is deprecated.
     * @return type of environment
     * @deprecated not used any more
     */
    @Deprecated
    String getEnv();

    /**
     * Retrieves a prepared statement for the sql string. Depending upon the implementation the prepared statement could
     * be cached.
     * @param query
     *            sql statement
     * @return the prepared statement
     * @throws java.sql.SQLException SQLException
     */
    PreparedStatement getPreparedStatement(String query) throws SQLException;

    /**
     * This will clear all the potential caches used by the connection.
     */
    void clearCaches();

}
