package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessException;
import com.ixravio.careaware.core.dataaccess.schema.TableInfoBuffer;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.DBInfo;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.IndexHint;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.MemoryStatus;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.MultiRowInsertTable;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.NameIdPair;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.TableInfo;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedinstatement.InClauseBatchedParameter;

import java.sql.SQLException;

/**
 * Provides a standard interface to the DB management utilities.
 */
public interface JDBCUtilities {

    /**
     * This is used to get any utilities for the connection manager.
     *
     * @return ConnectionManagerUtilities object
     */
    ConnectionManagerUtilities getConnectionManagerUtilites();

    /**
     * Get information about the db_mgmt database
     *
     * @param connection
     *            managed connection to use to check the DB mgmt
     * @return DBInfo for the db_mgmt database.
     * @throws CareAwareDataAccessException
     *             errors
     */
    DBInfo getDBMgmtMgmtInfo(JDBCConnection connection) throws CareAwareDataAccessException;

    /**
     * Get information about the db_mgmt database
     *
     * @param connection
     *            managed connection to use to check the DB mgmt
     * @return DBInfo for the db_mgmt database.
     * @throws CareAwareDataAccessException
     *             errors
     */
    DBInfo getDBMgmtMgmtInfo(ManagedConnection connection) throws CareAwareDataAccessException;

    /**
     * Get the table management information for the specified table
     *
     * @param connection
     *            Connection to use for the query
     * @param tableName
     *            the table name
     * @return TableInfo object
     * @throws CareAwareDataAccessException
     *             Thrown for exception in creating database connection or executing SQL
     */
    TableInfo getTableMgmtInfo(JDBCConnection connection, String tableName) throws CareAwareDataAccessException;

    /**
     * Get the table management information for the specified table
     *
     * @param connection
     *            Connection to use for the query
     * @param tableName
     *            the table name
     * @return TableInfo object
     * @throws CareAwareDataAccessException
     *             Thrown for exception in creating database connection or executing SQL
     */
    TableInfo getTableMgmtInfo(ManagedConnection connection, String tableName) throws CareAwareDataAccessException;

    /**
     * Retrieves a memory status for the table name provided.
     *
     * @param connection
     *            managed connection to use for the query
     * @param tableName
     *            the table name
     * @return The memory status object
     * @throws CareAwareDataAccessException
     *             Thrown for exception in creating database connection or executing SQL
     */
    MemoryStatus getTableMemoryStatus(JDBCConnection connection, String tableName) throws CareAwareDataAccessException;

    /**
     * Retrieves a memory status for the table name provided.
     *
     * @param connection
     *            managed connection to use for the query
     * @param tableName
     *            the table name
     * @return The memory status object
     * @throws CareAwareDataAccessException
     *             Thrown for exception in creating database connection or executing SQL
     */
    MemoryStatus getTableMemoryStatus(ManagedConnection connection, String tableName) throws CareAwareDataAccessException;

    /**
     * Returns true if the connection specified is for the current master, false otherwise
     *
     * @param connection
     *            to check if current master
     * @return true if this connection is to the current master else false.
     * @throws CareAwareDataAccessException in case of errors.
     * @deprecated re-factored into isCurrentMaster and getCurrentMasterId.
     */
    @Deprecated
    boolean currentMaster(JDBCConnection connection) throws CareAwareDataAccessException;

    /**
     * Returns true if the connection specified is specified on the currently connected db otherwise false.
     *
     * @param jdbcConnection
     *          The JDBC connection to check if master.
     * @return
     *          true if the connection is specified on the master id otherwise false.
     */
    @Deprecated
    boolean currentMaster(ManagedConnection jdbcConnection) throws CareAwareDataAccessException;

    /**
     * Returns true if the connection specified is for the current master, false otherwise
     *
     * @param connection
     *            to check if current master
     * @return true if this connection is to the current master else false.
     * @throws CareAwareDataAccessException
     *             in case of errors.
     * @see #getMostRecentMasterId(JDBCConnection)
     * @see #getMostRecentMasterId(ManagedConnection)
     */
    boolean isCurrentMaster(JDBCConnection connection) throws CareAwareDataAccessException;

    /**
     * Returns true if the connection specified is for the current master, false otherwise
     *
     * @param connection
     *            to check if current master
     * @return true if this connection is to the current master else false.
     * @throws CareAwareDataAccessException
     *             in case of errors.
     * @see #getMostRecentMasterId(JDBCConnection)
     * @see #getMostRecentMasterId(ManagedConnection)
     */
    boolean isCurrentMaster(ManagedConnection connection) throws CareAwareDataAccessException;

    /**
     * This returns true if the connection is for a db that is ready to become the master.
     *
     * @param connection
     *          The connection to check.
     * @return True if the connection is for a secondary db that is ready to become the master.
     */
    boolean isCurrentSecondary(JDBCConnection connection) throws CareAwareDataAccessException;

    /**
     * This returns true if the connection is for a db that is ready to become the master.
     *
     * @param connection
     *          The connection to check.
     * @return True if the connection is for a secondary db that is ready to become the master.
     */
    boolean isCurrentSecondary(ManagedConnection connection) throws CareAwareDataAccessException;

    /**
     * Returns the master instance id of the current master in the db_mgmt_mgmt table.
     *
     * @param connection
     *            to database
     * @return the current master id otherwise JDBCConnection.INVALID_ID
     * @throws CareAwareDataAccessException
     *             in case of errors.
     * @see #getMostRecentMasterId(JDBCConnection)
     */
    int getCurrentMasterId(JDBCConnection connection) throws CareAwareDataAccessException;

    /**
     * Returns the master instance id of the current master in the db_mgmt_mgmt table.
     *
     * @param connection
     *            to database
     * @return the current master id otherwise JDBCConnection.INVALID_ID
     * @throws CareAwareDataAccessException
     *             in case of errors.
     * @see #getMostRecentMasterId(ManagedConnection)
     */
    int getCurrentMasterId(ManagedConnection connection) throws CareAwareDataAccessException;

    /**
     * This retrieves the master instance id of the current master from the DB. If there is none, it will return the
     * most recent identifier that was once marked as master.
     *
     * @param connection The connection associated with the database to run the query against.
     * @return JDBCConnection.INVALID_ID if none can be found otherwise the id is found.
     * @throws CareAwareDataAccessException in case of errors.
     */
    int getMostRecentMasterId(JDBCConnection connection) throws CareAwareDataAccessException;

    /**
     * This retrieves the master instance id of the current master from the DB. If there is none, it will return the
     * most recent identifier that was once marked as master.
     *
     * @param connection The connection associated with the database to run the query against.
     * @return JDBCConnection.INVALID_ID if none can be found otherwise the id is found.
     * @throws CareAwareDataAccessException in case of errors.
     */
    int getMostRecentMasterId(ManagedConnection connection) throws CareAwareDataAccessException;

    /**
     * Returns the secondary instance id of the current secondary in the db_mgmt_mgmt table.
     *
     * @param connection
     *            to database
     * @return the current secondary id otherwise JDBCConnection.INVALID_ID
     * @throws CareAwareDataAccessException
     *             in case of errors.
     */
    int getCurrentSecondaryId(JDBCConnection connection) throws CareAwareDataAccessException;

    /**
     * Returns the secondary instance id of the current secondary in the db_mgmt_mgmt table.
     *
     * @param connection
     *            to database
     * @return the current secondary id otherwise JDBCConnection.INVALID_ID
     * @throws CareAwareDataAccessException
     *             in case of errors.
     */
    int getCurrentSecondaryId(ManagedConnection connection) throws CareAwareDataAccessException;

    /**
     * Return information about the current connected database
     *
     * @param connection
     *            The connection to use to get db info
     * @return information about this db
     * @throws CareAwareDataAccessException
     *             In case of errors
     */
    DBInfo getDBMgmtInfo(JDBCConnection connection) throws CareAwareDataAccessException;

    /**
     * Return information about the current connected database
     *
     * @param connection
     *            The connection to use to get db info
     * @return information about this db
     * @throws CareAwareDataAccessException
     *             In case of errors
     */
    DBInfo getDBMgmtInfo(ManagedConnection connection) throws CareAwareDataAccessException;

    /**
     * Returns true if the connected database is ready to become the master
     *
     * @param connection
     *            The connection to use to get db info
     * @return true if this database can be a master otherwise false.
     * @throws CareAwareDataAccessException
     *             in case of errors
     */
    boolean readyToBecomeMaster(JDBCConnection connection) throws CareAwareDataAccessException;

    /**
     * Returns true if the connected database is ready to become the master
     *
     * @param connection
     *            The connection to use to get db info
     * @return true if this database can be a master otherwise false.
     * @throws CareAwareDataAccessException
     *             in case of errors
     */
    boolean readyToBecomeMaster(ManagedConnection connection) throws CareAwareDataAccessException;

    /**
     * Sets the connection as the current master
     *
     * @deprecated use the connection manager dual db event update.
     * @param connection
     *            The JDBC connection to set as master
     * @throws CareAwareDataAccessException
     *             In case of errors
     */
    @Deprecated
    void setAsCurrentMaster(JDBCConnection connection) throws CareAwareDataAccessException;

    /**
     * Updates the tbl_mgmt table with the pending table info changes if any queued and resets the buffer.
     *
     * @param connection
     *            Connection to use for updating the tables
     * @param tableInfoBuffer
     *            the buffer holding the pending table info changes
     * @throws CareAwareDataAccessException
     *             thrown if tables in the queue could not be updated or created
     */
    void updateTableMgmtInfo(JDBCConnection connection, TableInfoBuffer tableInfoBuffer) throws CareAwareDataAccessException;


    /**
     * Updates the tbl_mgmt table with the pending table info changes if any queued and resets the buffer.
     *
     * @param connection
     *            Connection to use for updating the tables
     * @param tableInfoBuffer
     *            the buffer holding the pending table info changes
     * @throws CareAwareDataAccessException
     *             thrown if tables in the queue could not be updated or created
     */
    void updateTableMgmtInfo(ManagedConnection connection, TableInfoBuffer tableInfoBuffer) throws CareAwareDataAccessException;

    /**
     * This retrieves the last inserted auto-increment id for the given connection, schema and table.
     * @param connection The connection to be used to query the details
     * @param schema The schema used with the connection
     * @param table The table to retrieve the details for.
     * @return The most recent inserted id based off of the auto-increment
     * @throws CareAwareDataAccessException In case of errors
     */
    long getLastInsertAutoIncrementId(JDBCConnection connection, String schema, String table) throws CareAwareDataAccessException;

    /**
     * This retrieves the last inserted auto-increment id for the given connection, schema and table.
     * @param connection The connection to be used to query the details
     * @param schema The schema used with the connection
     * @param table The table to retrieve the details for.
     * @return The most recent inserted id based off of the auto-increment
     * @throws CareAwareDataAccessException In case of errors
     */
    long getLastInsertAutoIncrementId(ManagedConnection connection, String schema, String table)
            throws CareAwareDataAccessException;

    /**
     * This gets the amount of replication delay (seconds) this slave is experiencing.
     *
     * @param connection
     *            to check the delay of.
     * @return the amount of replication delay or 0 if it's not found
     * @throws CareAwareDataAccessException
     *             Error
     * @throws DatabaseReplicationException
     *             when the connection is not active on a slave. This will have to be caught by the calling code as it
     *             is indicative that the replication is broken in some instances.
     */
    int getReplicationDelay(JDBCConnection connection) throws CareAwareDataAccessException, DatabaseReplicationException;

    /**
     * This gets the amount of replication delay (seconds) this slave is experiencing.
     *
     * @param connection
     *            to check the delay of.
     * @return the amount of replication delay or 0 if it's not found
     * @throws CareAwareDataAccessException
     *             Error
     * @throws DatabaseReplicationException
     *             when the connection is not active on a slave. This will have to be caught by the calling code as it
     *             is indicative that the replication is broken in some instances.
     */
    int getReplicationDelay(ManagedConnection connection) throws CareAwareDataAccessException, DatabaseReplicationException;

    /**
     * This is used to retrieve the popularity of the given connection. This is reliant on the connection to be specific
     * to a service.
     *
     * @param connection
     *            to check for popularity
     * @return the popularity of. Minimum is 0.
     */
    int getConnectionPopularity(JDBCConnection connection);

    /**
     * This is used to retrieve the popularity of the given connection. This is reliant on the connection to be specific
     * to a service.
     *
     * @param connection
     *            to check for popularity
     * @return the popularity of. Minimum is 0.
     */
    int getConnectionPopularity(ManagedConnection connection);

    /**
     * This will return the sql to retrieve a subset of results bounded by the offset and maxSize
     *
     * @param originalSql
     *            The sql statement to turn into a limit qualified sql statement
     * @param offset
     *            the result to start from (0 starts from the top)
     * @param maxSize
     *            the number of results to return
     * @return the limit resulting sql based off of the original sql
     * @throws UnsupportedOperationException
     *             when the database does not support a limit construct
     */
    String convertQueryToLimitedResultsQuery(String originalSql, int offset, int maxSize) throws UnsupportedOperationException;

    /**
     * This will lock a table explicitly using the provided lockType
     *
     * @param tableName
     *            the table name to lock
     * @param lockType
     *            one of the TableLockTypeConstants constants
     * @param connection
     *            that will obtain the lock
     * @throws CareAwareDataAccessException
     *             thrown if the lock could not be obtained
     */
    void lockTable(JDBCConnection connection, String tableName, int lockType) throws CareAwareDataAccessException;

    /**
     * This will lock a table explicitly using the provided lockType
     *
     * @param tableName
     *            the table name to lock
     * @param lockType
     *            one of the TableLockTypeConstants constants
     * @param connection
     *            that will obtain the lock
     * @throws CareAwareDataAccessException
     *             thrown if the lock could not be obtained
     */
    void lockTable(ManagedConnection connection, String tableName, int lockType) throws CareAwareDataAccessException;


    /**
     * This will lock the tables explicitly using the provided lockType
     *
     * @param tableNames
     *            the table names to lock
     * @param lockType
     *            one of the TableLockTypeConstants constants
     * @param connection
     *            that will obtain the lock
     * @throws CareAwareDataAccessException
     *             thrown if the lock could not be obtained
     */
    void lockTables(JDBCConnection connection, int lockType, String... tableNames) throws CareAwareDataAccessException;

    /**
     * This will lock the tables explicitly using the provided lockType
     *
     * @param tableNames
     *            the table names to lock
     * @param lockType
     *            one of the TableLockTypeConstants constants
     * @param connection
     *            that will obtain the lock
     * @throws CareAwareDataAccessException
     *             thrown if the lock could not be obtained
     */
    void lockTables(ManagedConnection connection, int lockType, String... tableNames) throws CareAwareDataAccessException;

    /**
     * Unlock the table
     *
     * @param tableName
     *            the table name to unlock
     * @param connection
     *            that contains the lock
     * @throws CareAwareDataAccessException
     *             thrown if the lock could not be released
     */
    void unlockTable(JDBCConnection connection, String tableName) throws CareAwareDataAccessException;

    /**
     * Unlock the table
     *
     * @param tableName
     *            the table name to unlock
     * @param connection
     *            that contains the lock
     * @throws CareAwareDataAccessException
     *             thrown if the lock could not be released
     */
    void unlockTable(ManagedConnection connection, String tableName) throws CareAwareDataAccessException;


    /**
     * Unlocks the tables
     *
     * @param tableNames variable list of tables
     * @param connection
     *            that contains the lock
     * @throws CareAwareDataAccessException
     *             thrown if the locks could not be released
     */
    void unlockTables(JDBCConnection connection, String... tableNames) throws CareAwareDataAccessException;

    /**
     * Unlocks the tables
     *
     * @param tableNames variable list of tables
     * @param connection
     *            that contains the lock
     * @throws CareAwareDataAccessException
     *             thrown if the locks could not be released
     */
    void unlockTables(ManagedConnection connection, String... tableNames) throws CareAwareDataAccessException;

    /**
     * Query the database to retrieve the host id from the given connection
     *
     * @param conn
     *            to retrieve the host id for
     * @return the nickname and id of the database
     * @throws CareAwareDataAccessException
     *             thrown for failure to retrieve the host id.
     */
    NameIdPair lookUpHostNameAndId(ManagedConnection conn) throws CareAwareDataAccessException;

    /**
     * Query the database to retrieve the host id from the given connection
     *
     * @param conn
     *            to retrieve the host id for
     * @return the nickname and id of the database
     * @throws CareAwareDataAccessException
     *             thrown for failure to retrieve the host id.
     */
    NameIdPair lookUpHostNameAndId(JDBCConnection conn) throws CareAwareDataAccessException;

    /**
     * Inserts multiple rows into the database for the given table using the specified connection.
     *
     * @param connection
     *            The connection to use for insert
     * @param multiRowTable
     *            the table with the rows to be inserted
     * @return the last inserted id
     * @throws SQLException
     *             thrown if the rows could not be inserted
     */
    int insertMultipleRows(ManagedWriteConnection connection, MultiRowInsertTable multiRowTable) throws SQLException;

    /**
     * Appends the index hints to the original query statement. Index hints must be dealt with on a per DB type basis.
     *
     * @param originalQueryStatement
     *            This is the original query statement
     * @return Query Statement with the index hints specified
     * @throws CareAwareDataAccessException
     *             If any error occurs creating the hint query
     */
    String addIndexHintsToQuery(String originalQueryStatement, int flags, IndexHint... hints) throws CareAwareDataAccessException;

    /**
     * Appends the sql formatted to what is expected for multiple in clause query parameters to the given buffer.
     *
     * @param parameterInQuery
     *            the in clause batch parameter to format
     * @param buffer
     *            the buffer the formatted sql is appended to
     */
    void formatMultipleInQueryParameter(InClauseBatchedParameter parameterInQuery, StringBuilder buffer);

    /**
     * This will return the straight_join sql keyword for use with table joins. Not all databases support this and will
     * be dependent on this dialect.
     * @return
     *      "STRAIGHT_JOIN " if MySQL dialect and an empty string if it isn't.
     */
    String getStraightJoin();

}
