/*
 * Implements the database-neutral part of JDBCUtilities. It reads db_mgmt, db_mgmt_mgmt and
 * tbl_mgmt with plain statements, builds the IN clause text and binds row values; the master,
 * replication, locking and memory queries are reached only through their JDBCConnection overloads.
 * Every ManagedConnection overload unwraps with getConnection() and calls the JDBCConnection
 * overload of the same name, so overriding that one overload changes both paths. Each read closes
 * its result set and statement in a finally block and turns an SQLException into a
 * CareAwareDataAccessException that keeps it as the cause.
 */
package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessException;
import com.ixravio.careaware.core.dataaccess.schema.TableInfoBuffer;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.DBInfo;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.MemoryStatus;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.NameIdPair;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.TableInfo;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedinstatement.InClauseBatchedParameter;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedParameter;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Base of the {@link JDBCUtilities} of a database: each method that takes a
 * {@link ManagedConnection} runs the one that takes its {@link JDBCConnection}, and the reads of the
 * management tables and the IN clause format are given in plain SQL that a database may override.
 */
public abstract class AbstractJDBCUtilities implements JDBCUtilities {
    /**
     * Shared by all instances; each translate call below passes a message key together with a
     * plain English text.
     */
    private static final I18N I18N = I18NFactory.createI18N(AbstractJDBCUtilities.class);

    @Override
    public ConnectionManagerUtilities getConnectionManagerUtilites() {
        // Not cached, so two calls give two different objects.
        return new GenericConnectionManagerUtility();
    }

    @Override
    public DBInfo getDBMgmtInfo(JDBCConnection connection) throws CareAwareDataAccessException {
        // Both management-table reads share readDBInfo and differ only in table, message key and
        // text; SELECT * is read by column name, so the column order of the table does not matter.
        return readDBInfo(connection, "SELECT * FROM db_mgmt", "ERROR.dbMgmt", "Error getting db management info.");
    }

    @Override
    public DBInfo getDBMgmtMgmtInfo(JDBCConnection connection) throws CareAwareDataAccessException {
        return readDBInfo(connection, "SELECT * FROM db_mgmt_mgmt", "ERROR.dbMgmtMgmt",
                "Error getting db management management info.");
    }

    /**
     * Reads the row of a management table; with several rows the last one wins, with none every
     * field stays null or 0.
     */
    private DBInfo readDBInfo(JDBCConnection connection, String query, String errorKey, String errorText)
            throws CareAwareDataAccessException {
        // Declared outside the loop so that each row overwrites them; rows with versions "1" then
        // "2" return version "2", and without ORDER BY the database decides which row comes last.
        String dbName = null;
        String dbVersion = null;
        GregorianCalendar dbSchemaUpdateDateTime = null;
        String dbSchemaDef = null;
        int dbSchemaUpdateCount = 0;
        GregorianCalendar dbCreateDateTime = null;

        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = connection.createStatement();
            rs = stmt.executeQuery(query);
            while (rs.next()) {
                dbName = rs.getString("database_name");
                dbVersion = rs.getString("version");
                dbSchemaDef = rs.getString("schema_def");
                // createCalendar keeps a SQL NULL time as null, and getInt turns a SQL NULL count
                // into 0.
                dbSchemaUpdateDateTime = createCalendar(rs.getTimestamp("updt_dt_tm"));
                dbSchemaUpdateCount = rs.getInt("updt_cnt");
                dbCreateDateTime = createCalendar(rs.getTimestamp("create_dt_tm"));
            }
        } catch (SQLException e) {
            // The SQLException stays the cause, so the driver's error is kept under the translated
            // message.
            throw new CareAwareDataAccessException(I18N.translate(errorKey, errorText), e);
        } finally {
            // Runs after a normal end or a throw; rs is still null when executeQuery threw, and
            // stmt too when createStatement threw.
            JDBCUtils.close(rs, stmt);
        }
        return new DBInfo(dbName, dbVersion, dbSchemaUpdateDateTime, dbSchemaDef, dbSchemaUpdateCount, dbCreateDateTime);
    }

    @Override
    public TableInfo getTableMgmtInfo(JDBCConnection connection, String tableName) throws CareAwareDataAccessException {
        // The public overload only forwards, so a subclass can override it and still call
        // internalGetTableMgmtInfo for the plain read.
        return internalGetTableMgmtInfo(connection, tableName);
    }

    /**
     * Reads the tbl_mgmt row of the table.
     *
     * @throws CareAwareDataAccessException when the table has no row or the query fails
     */
    protected TableInfo internalGetTableMgmtInfo(JDBCConnection connection, String tableName)
            throws CareAwareDataAccessException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            // The table name is bound as a parameter, so the query text is the same for every
            // table.
            stmt = connection.prepareStatement(
                    "SELECT table_name, version, updt_dt_tm, updt_cnt, create_dt_tm FROM tbl_mgmt WHERE table_name = ?");
            stmt.setString(1, tableName);
            rs = stmt.executeQuery();
            // Only the first matching row is read; returning from here still runs the finally
            // block before the caller gets the TableInfo.
            if (rs.next()) {
                return new TableInfo(rs.getString("table_name"), rs.getString("version"),
                        createCalendar(rs.getTimestamp("updt_dt_tm")), rs.getInt("updt_cnt"),
                        createCalendar(rs.getTimestamp("create_dt_tm")));
            }
        } catch (SQLException e) {
            throw new CareAwareDataAccessException(I18N.translate("ERROR.getTableInfo", "Error getting table mgmt info"), e);
        } finally {
            JDBCUtils.close(rs, stmt);
        }
        // Reached only when no row matched, after finally has closed the statement; this exception
        // carries no cause.
        throw new CareAwareDataAccessException(I18N.translate("ERROR.getTableInfo", "Error getting table mgmt info"));
    }

    /**
     * @return a calendar at the time, or null for no time
     */
    protected GregorianCalendar createCalendar(Timestamp timestamp) {
        // A SQL NULL time stays null instead of becoming a calendar at the epoch.
        if (timestamp == null) {
            return null;
        }
        // The calendar takes the JVM's default time zone; the Timestamp's nanoseconds below one
        // millisecond are dropped, because getTime gives milliseconds.
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(timestamp.getTime());
        return calendar;
    }

    /**
     * Binds a value of a row: a {@link PreparedParameter} binds itself, a calendar binds as a
     * timestamp, null as NULL and anything else through setObject.
     */
    protected void setParameter(PreparedStatement statement, int index, Object value) throws SQLException {
        // Null is bound with Types.NULL rather than with the column's own type.
        if (value == null) {
            statement.setNull(index, Types.NULL);
        } else if (value instanceof PreparedParameter) {
            ((PreparedParameter) value).addToStatement(index, statement);
        } else if (value instanceof Calendar) {
            // Only the instant is bound, and the calendar's own zone is not passed, so the driver
            // uses the JVM's default zone. A value that is both a PreparedParameter and a Calendar
            // binds as a PreparedParameter, the earlier test.
            statement.setTimestamp(index, new Timestamp(((Calendar) value).getTimeInMillis()));
        } else {
            statement.setObject(index, value);
        }
    }

    /**
     * Appends "column IN (?, ?, ...)" with one placeholder per value of the batch.
     */
    @Override
    public void formatMultipleInQueryParameter(InClauseBatchedParameter parameter, StringBuilder buffer) {
        // Only the first column is named: a column displayed as id with a batch count of 3 appends
        // "id IN (?, ?, ?)", and a count of 0 appends "id IN ()".
        buffer.append(parameter.getColumns()[0].getColumnDisplay()).append(" IN (");
        for (int i = 0; i < parameter.getBatchParameterCnt(); i++) {
            // Only placeholders after the first get a leading comma, so the list never starts with
            // a separator.
            buffer.append(i > 0 ? ", ?" : "?");
        }
        buffer.append(")");
    }

    @Override
    public String getStraightJoin() {
        return "";
    }

    @Deprecated
    @Override
    public boolean currentMaster(JDBCConnection connection) throws CareAwareDataAccessException {
        // Deprecated alias that returns exactly what isCurrentMaster returns for this connection.
        return isCurrentMaster(connection);
    }

    @Deprecated
    @Override
    public boolean currentMaster(ManagedConnection connection) throws CareAwareDataAccessException {
        // Goes through the deprecated JDBCConnection overload, which calls isCurrentMaster, so an
        // override of either one is used here.
        return currentMaster(connection.getConnection());
    }

    @Override
    public DBInfo getDBMgmtMgmtInfo(ManagedConnection connection) throws CareAwareDataAccessException {
        // From here on each overload only unwraps with getConnection() and passes its other
        // arguments on unchanged.
        return getDBMgmtMgmtInfo(connection.getConnection());
    }

    @Override
    public TableInfo getTableMgmtInfo(ManagedConnection connection, String tableName) throws CareAwareDataAccessException {
        // Reaches internalGetTableMgmtInfo through the JDBCConnection overload, so a subclass
        // override of that overload applies here too.
        return getTableMgmtInfo(connection.getConnection(), tableName);
    }

    @Override
    public MemoryStatus getTableMemoryStatus(ManagedConnection connection, String tableName)
            throws CareAwareDataAccessException {
        return getTableMemoryStatus(connection.getConnection(), tableName);
    }

    @Override
    public boolean isCurrentMaster(ManagedConnection connection) throws CareAwareDataAccessException {
        return isCurrentMaster(connection.getConnection());
    }

    @Override
    public boolean isCurrentSecondary(ManagedConnection connection) throws CareAwareDataAccessException {
        return isCurrentSecondary(connection.getConnection());
    }

    @Override
    public int getCurrentMasterId(ManagedConnection connection) throws CareAwareDataAccessException {
        return getCurrentMasterId(connection.getConnection());
    }

    @Override
    public int getMostRecentMasterId(ManagedConnection connection) throws CareAwareDataAccessException {
        return getMostRecentMasterId(connection.getConnection());
    }

    @Override
    public int getCurrentSecondaryId(ManagedConnection connection) throws CareAwareDataAccessException {
        return getCurrentSecondaryId(connection.getConnection());
    }

    @Override
    public DBInfo getDBMgmtInfo(ManagedConnection connection) throws CareAwareDataAccessException {
        return getDBMgmtInfo(connection.getConnection());
    }

    @Override
    public boolean readyToBecomeMaster(ManagedConnection connection) throws CareAwareDataAccessException {
        return readyToBecomeMaster(connection.getConnection());
    }

    @Override
    public void updateTableMgmtInfo(ManagedConnection connection, TableInfoBuffer tableInfoBuffer)
            throws CareAwareDataAccessException {
        updateTableMgmtInfo(connection.getConnection(), tableInfoBuffer);
    }

    @Override
    public long getLastInsertAutoIncrementId(ManagedConnection connection, String schema, String table)
            throws CareAwareDataAccessException {
        return getLastInsertAutoIncrementId(connection.getConnection(), schema, table);
    }

    @Override
    public int getReplicationDelay(ManagedConnection connection)
            throws CareAwareDataAccessException, DatabaseReplicationException {
        // A DatabaseReplicationException from the JDBCConnection overload passes through
        // untouched.
        return getReplicationDelay(connection.getConnection());
    }

    @Override
    public int getConnectionPopularity(ManagedConnection connection) {
        // Declares no checked exception, like the JDBCConnection overload it calls.
        return getConnectionPopularity(connection.getConnection());
    }

    @Override
    public void lockTable(ManagedConnection connection, String tableName, int lockType) throws CareAwareDataAccessException {
        lockTable(connection.getConnection(), tableName, lockType);
    }

    @Override
    public void lockTables(ManagedConnection connection, int lockType, String... tableNames)
            throws CareAwareDataAccessException {
        // The varargs array is handed on as the same array, so an empty or null array reaches the
        // JDBCConnection overload as given.
        lockTables(connection.getConnection(), lockType, tableNames);
    }

    @Override
    public void unlockTable(ManagedConnection connection, String tableName) throws CareAwareDataAccessException {
        unlockTable(connection.getConnection(), tableName);
    }

    @Override
    public void unlockTables(ManagedConnection connection, String... tableNames) throws CareAwareDataAccessException {
        unlockTables(connection.getConnection(), tableNames);
    }

    @Override
    public NameIdPair lookUpHostNameAndId(ManagedConnection connection) throws CareAwareDataAccessException {
        return lookUpHostNameAndId(connection.getConnection());
    }
}
