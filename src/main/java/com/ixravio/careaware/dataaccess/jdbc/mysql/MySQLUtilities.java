/*
 * Provides the MySQL-specific JDBC utility operations. These read replication state from a
 * replication.status table and from SHOW SLAVE STATUS, read schema metadata from db_mgmt,
 * db_mgmt_mgmt and tbl_mgmt and write a backfilled creation time to db_mgmt, lock and unlock
 * tables, run batched multi-row inserts, and rewrite SQL text for LIMIT paging, index hints and
 * multi-column IN clauses. Methods that query take a caller-supplied JDBCConnection and release
 * the statements and result sets they open, but never the connection. The standalone flag is the
 * one mutable field; when set through setStandalone, replication and host lookups return fixed
 * answers without querying. isCurrentMaster and isCurrentSecondary combine lookUpHostNameAndId
 * with the heartbeat-checked id readers, and getTableMgmtInfo calls getDBMgmtInfo to find a
 * table's version in the stored schema definition.
 */
package com.ixravio.careaware.dataaccess.jdbc.mysql;

import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessException;
import com.ixravio.careaware.core.dataaccess.schema.Database;
import com.ixravio.careaware.core.dataaccess.schema.Table;
import com.ixravio.careaware.core.dataaccess.schema.TableInfoBuffer;
import com.ixravio.careaware.core.dataaccess.schema.util.DataDefParser;
import com.ixravio.careaware.dataaccess.jdbc.AbstractJDBCUtilities;
import com.ixravio.careaware.dataaccess.jdbc.ConnectionManagerUtilities;
import com.ixravio.careaware.dataaccess.jdbc.DatabaseReplicationException;
import com.ixravio.careaware.dataaccess.jdbc.JDBCConnection;
import com.ixravio.careaware.dataaccess.jdbc.JDBCUtils;
import com.ixravio.careaware.dataaccess.jdbc.ManagedWriteConnection;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.DBInfo;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.IndexHint;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.MemoryStatus;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.MultiRowInsertTable;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.MultiRowInsertTable.DuplicateKeyAction;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.NameIdPair;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.TableInfo;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.UrlIdNameMap;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedinstatement.InClauseBatchedParameter;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedinstatement.InClauseColumn;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * MySQL implementation of the JDBC Utilities Class
 * 
 */
public class MySQLUtilities extends AbstractJDBCUtilities
{
    /**
     * Shared translator and logger; each message is looked up by its key with the English text as
     * the default, and {0}-style placeholders are filled from the trailing arguments.
     */
    private static final I18N I18N = I18NFactory.createI18N(MySQLUtilities.class);

    /* Query for Slave Status */
    private static final String QUERY_SLAVE_STATUS = "SHOW SLAVE STATUS";

    /* NameIdPair if running in an analytical cluster. */
    private static final NameIdPair STANDALONE_NAMEDIDPAIR = new NameIdPair(1, "STANDALONE_HOST");

    /*
     * Used to determine how much slack time we want beyond the heartbeat for
     * determining if primary is alive.
     * 
     * This value is in milliseconds. Specifically how much lenience in time we should give
     * ourselves to compensate for network latency.
     */
    private static final long HEARTBEAT_OFFSET = Long.getLong(
        "mysqlutilities.heartbeatoffset.milliseconds", TimeUnit.SECONDS.toMillis(90));

    /**
     * This is the xml schema for the db_mgmt table of the original
     * CareAwareDBManagement database.
     */
    protected static final String ORIGINAL_DB_MGMT_SCHEMA_DEF =
        "<DatabaseConfig><Database><DatabaseName>CareAwareDBManagement</DatabaseName>"
            + "<DatabaseVersion>1.0.0</DatabaseVersion><TABLES><Table><TableName>db_mgmt</TableName>"
            + "<TableVersion>1.0.0</TableVersion><Fields><Field><FieldName>database_name</FieldName>"
            + "<FieldType>0</FieldType><!--VARCHAR--><FieldCharSize>40</FieldCharSize><FieldDefaultValue>''</FieldDefaultValue>"
            + "<FieldNullAllowed>false</FieldNullAllowed></Field><Field><FieldName>version</FieldName><FieldType>0</FieldType>"
            + "<!--VARCHAR--><FieldCharSize>20</FieldCharSize><FieldDefaultValue></FieldDefaultValue><FieldNullAllowed>true</FieldNullAllowed></Field>"
            + "<Field><FieldName>schema_def</FieldName><FieldType>19</FieldType><!--MEDIUMCLOB--><FieldDefaultValue>"
            + "</FieldDefaultValue><FieldNullAllowed>true</FieldNullAllowed></Field><Field><FieldName>updt_dt_tm</FieldName><FieldType>10</FieldType>"
            + "<!--DATETIME--><FieldDefaultValue></FieldDefaultValue><FieldNullAllowed>true</FieldNullAllowed></Field>"
            + "<Field><FieldName>updt_cnt</FieldName><FieldType>13</FieldType><!--INT_32--><FieldCharSize>45</FieldCharSize>"
            + "<FieldDefaultValue></FieldDefaultValue><FieldNullAllowed>true</FieldNullAllowed></Field></Fields></Table></TABLES></Database></DatabaseConfig>";

    /*
     * Used for switching from a production environment (does checks against replication info) and
     * an analytical cluster (assumes is master), defaults to STANDALONE = false;
     */
    private boolean standalone = false;

    /**
     * Instances start in non-standalone mode, so replication checks query the database until
     * setStandalone(true) is called.
     */
    public MySQLUtilities()
    {

    }

    @Override
    public ConnectionManagerUtilities getConnectionManagerUtilites()
    {
        // A new instance is created on every call; nothing is cached in this class.
        return new MySQLConnectionManagerUtilities();
    }

    /**
     * Compares this server's id from lookUpHostNameAndId with the master_id that
     * getCurrentMasterId reads; because that reader yields INVALID_ID for a stale heartbeat, an
     * empty table or an SQL error, all of those cases answer false rather than throwing.
     */
    @Override
    public boolean isCurrentMaster(JDBCConnection connection) throws CareAwareDataAccessException
    {
        // In standalone mode, we always return "true".
        if (standalone)
        {
            return true;
        }

        // A null pair means no cached entry existed and the @@server_id lookup also failed, so it
        // is treated as an invalid id.
        NameIdPair pair = lookUpHostNameAndId(connection);
        int insNum = pair == null ? JDBCConnection.INVALID_ID : pair.getId();
        // The int result is widened to long; both sides come from int values, so the equality test
        // below is exact.
        long activeId = getCurrentMasterId(connection);
        if (insNum == JDBCConnection.INVALID_ID || activeId == JDBCConnection.INVALID_ID)
        {
            // not master
            return false;
        }
        // Example: with server_id 3 and a fresh replication.status row whose master_id is 3 the
        // answer is true; with master_id 5 it is false.
        return (insNum == activeId);
    }

    /**
     * Reads the first row of replication.status and returns its master_id only while the heartbeat
     * is current, otherwise INVALID_ID. SQL errors are logged and not thrown, so callers see the
     * same INVALID_ID for a failed query, an empty table and a stale heartbeat.
     */
    @Override
    public int getCurrentMasterId(JDBCConnection connection) throws CareAwareDataAccessException
    {
        int activeId = JDBCConnection.INVALID_ID;

        // In standalone mode, we always return "-1".
        if (standalone)
        {
            return activeId;
        }
        Statement stmt = null;
        ResultSet rs = null;

        try
        {
            stmt = connection.createStatement();
            // Only the first row is examined; the table is addressed by its database-qualified
            // name, so the connection's default schema does not matter.
            rs = stmt.executeQuery("SELECT * FROM replication.status");
            if (rs.next())
            {
                long heartbeatTime = rs.getLong("heartbeat_time");
                long heartbeatFreq = rs.getLong("heartbeat_freq");

            	long time = System.currentTimeMillis();
                // Window is [heartbeatTime - offset, heartbeatTime + freq + offset), compared with
                // this host's clock in milliseconds, so heartbeat_time must be epoch milliseconds
                // and heartbeat_freq milliseconds for the test to mean anything. HEARTBEAT_OFFSET
                // defaults to 90,000 ms and can be changed with the
                // mysqlutilities.heartbeatoffset.milliseconds system property. Example:
                // heartbeatTime 1,000,000, freq 30,000 gives the window [910,000, 1,120,000); a
                // clock of 1,100,000 is accepted, 1,130,000 is stale.
                if (time >= heartbeatTime - HEARTBEAT_OFFSET && time < heartbeatFreq + heartbeatTime + HEARTBEAT_OFFSET)
                {
                    // valid master data
                    activeId = rs.getInt("master_id");
                    I18N.trace("Returning activeId {0} as master", activeId);
                }
                else
                {
                    // Stale data is only traced, not logged at a higher level, and activeId stays
                    // INVALID_ID.
                    I18N.trace(
                        "Primary/secondary information is out of date. Recorded system time: {0}, Heartbeat Time: {1}, Heartbeat Frequency: {2}, Heartbeat Offset: {3}",
                        time, heartbeatTime, heartbeatFreq, HEARTBEAT_OFFSET);
                }
            }
            else
            {
                I18N.log("LOG.noStatusRowsMaster",
                    "Unable to get  Master, as replication.status container no rows.");
            }
        }
        catch (SQLException e)
        {
            I18N.log("LOG.unableToGetMaster", "Unable to get Master.", e);
        }
        finally
        {
            // Runs whether the query succeeded, found no row or failed.
            JDBCUtils.close(rs, stmt);
        }

        return activeId;
    }

    /**
     * Same query as getCurrentMasterId but without the heartbeat window, so it can report a master
     * whose heartbeat has lapsed; INVALID_ID comes back only in standalone mode, with no rows, or
     * after a logged SQL error.
     */
    @Override
    public int getMostRecentMasterId(JDBCConnection connection) throws CareAwareDataAccessException
    {
        int activeId = JDBCConnection.INVALID_ID;

        // In standalone mode, we always return "-1".
        if (standalone)
        {
            return activeId;
        }

        Statement stmt = null;
        ResultSet rs = null;

        try
        {
            stmt = connection.createStatement();
            rs = stmt.executeQuery("SELECT * FROM replication.status");
            if (rs.next())
            {
                // valid master data not required for most recent
                activeId = rs.getInt("master_id");
            }
            else
            {
                I18N.log("LOG.noRecentMasterStatusRows",
                    "Unable to get most recent Master, as replication.status container no rows.");
            }
        }
        catch (SQLException e)
        {
            I18N.log("LOG.unableToGetMostRecentMaster", "Unable to get most recent Master.", e);
        }
        finally
        {
            JDBCUtils.close(rs, stmt);
        }

        return activeId;
    }

    /**
     * Mirrors isCurrentMaster against the secondary_id column read by getCurrentSecondaryId. In
     * standalone mode the call is logged as unexpected before answering, so it leaves a log entry
     * on each such call.
     */
    @Override
    public boolean isCurrentSecondary(JDBCConnection connection) throws CareAwareDataAccessException
    {
        // is not supported in standalone mode, return true
        if (standalone)
        {
            I18N.log("LOG.unexpectedCheck",
                "Unexpected check for secondary connection status while operating in STANDALONE mode.");
            return true;
        }

        // Same id source as isCurrentMaster; a null pair counts as INVALID_ID and makes the answer
        // false.
        NameIdPair pair = lookUpHostNameAndId(connection);
        int insNum = pair == null ? JDBCConnection.INVALID_ID : pair.getId();
        long passiveId = getCurrentSecondaryId(connection);
        if (insNum == JDBCConnection.INVALID_ID || passiveId == JDBCConnection.INVALID_ID)
        {
            // not secondary
            return false;
        }
        return (insNum == passiveId);
    }

    /**
     * Same structure as getCurrentMasterId but returns secondary_id; here the lower edge of the
     * heartbeat window is exclusive, so a clock exactly equal to heartbeatTime minus the offset
     * counts as stale, whereas the master check accepts it.
     */
    @Override
    public int getCurrentSecondaryId(JDBCConnection connection) throws CareAwareDataAccessException
    {
        int activeId = JDBCConnection.INVALID_ID;

        /* In standalone mode, we always return "-1". */
        if (standalone)
        {
            I18N.log("LOG.unexpectedCheck",
                "Unexpected check for secondary connection status while operating in STANDALONE mode.");
            return activeId;
        }

        Statement stmt = null;
        ResultSet rs = null;

        try
        {
            stmt = connection.createStatement();
            rs = stmt.executeQuery("SELECT * FROM replication.status");
            if (rs.next())
            {
                long heartbeatTime = rs.getLong("heartbeat_time");
                long heartbeatFreq = rs.getLong("heartbeat_freq");

            	long time = System.currentTimeMillis();
                // Example with the default 90,000 ms offset: heartbeatTime 1,000,000 and freq
                // 30,000 accept clocks from 910,001 up to 1,119,999.
                if (time > heartbeatTime - HEARTBEAT_OFFSET && time < heartbeatFreq + heartbeatTime + HEARTBEAT_OFFSET)
                {
                    // valid secondary data
                    activeId = rs.getInt("secondary_id");
                    I18N.trace("Returning activeId {0} as secondary", activeId);
                }
                else
                {
                    I18N.trace(
                        "Primary/secondary information is out of date. Recorded system time: {0}, Heartbeat Time: {1}, Heartbeat Frequency: {2}, Heartbeat Offset: {3}",
                        time, heartbeatTime, heartbeatFreq, HEARTBEAT_OFFSET);
                }
            }
            else
            {
                I18N.log("LOG.noSlaveStatusRows",
                    "Unable to get Slave, as replication.status container no rows.");
            }
        }
        catch (SQLException e)
        {
            // As with the master reader, SQL failures are logged and INVALID_ID is returned
            // instead of an exception.
            I18N.log("LOG.unableToGetSlave", "Unable to get Slave.", e);
        }
        finally
        {
            JDBCUtils.close(rs, stmt);
        }

        return activeId;
    }

    /**
     * Builds a MemoryStatus from SHOW TABLE STATUS: used memory is Data_length plus Index_length,
     * allocated memory is the reported free space plus used memory. Any value that cannot be
     * resolved stays -1, the third constructor argument is passed as -1, and SQL failures are
     * logged rather than thrown.
     */
    @Override
    public MemoryStatus getTableMemoryStatus(JDBCConnection connection, String tableName) throws CareAwareDataAccessException
    {
        long usedMemory = -1;
        long allocatedMemory = -1;
        long averageRowSize = -1;
        long data = -1;

        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            // The table name is a bound parameter, and the returned Name is still compared
            // case-insensitively below before any figures are taken from the row.
            stmt = connection.prepareStatement("SHOW TABLE STATUS WHERE name = ?");
            stmt.setString(1, tableName);

            rs = stmt.executeQuery();
            if (rs.next())
            {
                String name = rs.getString("Name");
                // A row for a different name leaves every figure at -1 and is only logged.
                if (name.compareToIgnoreCase(tableName) == 0)
                {
                    averageRowSize = rs.getLong("Avg_row_length");
                    data = rs.getLong("Data_length");
                    long index = rs.getLong("Index_length");
                    // Example: Data_length 16,384 and Index_length 32,768 give usedMemory 49,152
                    // bytes.
                    usedMemory = data + index;

                    // 2 possible answers here
                    // 1) getting the free space reported by InnoDB, which is in the field comment in the format 'InnoDB free: #### kB; innodb_index_stats:( # of stats) ; innodb_table_stats:( # of stats)''
                    // 2) or for the case of MyISAM tables, getting the free space reported in the field Data_free

                    String comment = rs.getString("Comment");
                    // The 13-character prefix is cut off and the number before " kB" is scaled to
                    // bytes. Example: "InnoDB free: 4096 kB; ..." yields "4096", so allocated =
                    // 4096 * 1024 + 49,152 = 4,243,456.
                    if (comment.startsWith("InnoDB free: "))
                    {
                        // InnoDB
                        comment = comment.substring(13);
                        int indexOfEnd = comment.indexOf(" kB");
                        // Requires at least one character before " kB"; otherwise allocated memory
                        // stays -1 and the unknown-units message is logged.
                        if (indexOfEnd > 0)
                        {
                            // CHECKSTYLE:OFF
                            comment = comment.substring(0, indexOfEnd);
                            // CHECKSTYLE:ON
                            try
                            {
                                // Any parse failure is caught broadly and logged, leaving
                                // allocatedMemory at -1 while used memory is still reported.
                                allocatedMemory = Long.decode(comment) * 1024 + usedMemory;
                            }
                            catch (Exception e)
                            {
                                I18N.log("LOG.ParseFreeSpace", "unable to parse free space");
                            }
                        }
                        else
                        {
                            I18N.log("LOG.UnknownUnits", "unknown units");
                        }
                    }
                    else
                    {
                        // Tables whose comment lacks the InnoDB prefix take free space from
                        // Data_free, in bytes, added to used memory.
                        allocatedMemory = rs.getLong("Data_free") + usedMemory;
                    }
                }
                else
                {
                    I18N.log("LOG.WrongTable", "got table status for unknown table");
                }
            }
            else
            {
                I18N.log("LOG.UnableToGetTableStatus", "unable to get table status");
            }
        }
        catch (SQLException e)
        {
            I18N.log("LOG.UnableToGetTableStatus", "unable to get table status");
        }
        finally
        {
            JDBCUtils.close(rs, stmt);
        }

        // averageRowSize and data are passed separately so callers get the raw Data_length as well
        // as the combined used figure.
        return new MemoryStatus(usedMemory, allocatedMemory, -1L, averageRowSize, data);
    }

    /**
     * Reads SHOW SLAVE STATUS and returns true when both replication threads report YES
     * (case-insensitive); a null or other value in either column throws
     * CareAwareDataAccessException. No status row, or an SQLException, which is only logged,
     * yields false. The standalone flag is not consulted here.
     */
    @Override
    public boolean readyToBecomeMaster(JDBCConnection connection) throws CareAwareDataAccessException
    {
        /*
         * We need to check 2 values in the replication status, if either is off, we will throw
         * an exception so that the user is alerted and the machine will not become master while
         * being behind the primary.
         */

        boolean readyToBecomeMaster = false;

        Statement stmt = null;
        ResultSet rs = null;

        try
        {
            stmt = connection.createStatement();
            rs = stmt.executeQuery(QUERY_SLAVE_STATUS);
            if (rs.next())
            {
                // Columns are fetched by name, so the server must expose the Slave_IO_Running and
                // Slave_SQL_Running labels that SHOW SLAVE STATUS returns.
                String io_running = rs.getString("Slave_IO_Running");
                // First check to make sure IO is running
                if (io_running == null || !io_running.equalsIgnoreCase("YES"))
                {
                    // This exception is not an SQLException, so it passes the catch below and
                    // reaches the caller after the finally block closes the statement.
                    throw new CareAwareDataAccessException(I18N.translate(
                        "ERROR.replicationSlaveIO",
                        "Error getting replication delay: The MySQL Slave IO thread is not running."));
                }

                String sql_running = rs.getString("Slave_SQL_Running");
                // Now make sure SQL is running
                if (sql_running == null || !sql_running.equalsIgnoreCase("YES"))
                {
                    throw new CareAwareDataAccessException(I18N.translate(
                        "ERROR.replicationSlaveSQL",
                        "Error getting replication delay: The MySQL Slave SQL thread is not running."));
                }

                if (sql_running.equalsIgnoreCase("YES") && io_running.equalsIgnoreCase("YES"))
                {
                    readyToBecomeMaster = true;
                }
            }
        }
        catch (SQLException e)
        {
            I18N.log("ERROR.getReplicationStatus",
                "Error getting replication delay: Could not retrieve the current MySQL replication status.",
                e);
        }
        finally
        {
            JDBCUtils.close(rs, stmt);
        }

        return readyToBecomeMaster;
    }

    /**
     * Reads every row of db_mgmt and keeps the values of the last one; with no rows the strings
     * and calendars stay null and the count 0. The creation time comes from create_dt_tm, or, when
     * reading that column throws, from the db_mgmt table's Create_time in SHOW TABLE STATUS. Any
     * other SQL failure is rethrown as CareAwareDataAccessException.
     */
    @Override
    public DBInfo getDBMgmtInfo(JDBCConnection connection) throws CareAwareDataAccessException
    {
        String dbName = null;
        String dbVersion = null;
        GregorianCalendar dbSchemaUpdateDateTime = null;
        String dbSchemaDef = null;
        int dbSchemaUpdateCount = 0;
        GregorianCalendar dbCreateDateTime = null;

        Statement stmt = null;
        ResultSet rs = null;

        try
        {
            stmt = connection.createStatement();
            // SELECT * is used so that the optional create_dt_tm column can be probed per row
            // below without failing the whole query.
            rs = stmt.executeQuery("SELECT * FROM db_mgmt");
            while (rs.next())
            {
                dbName = rs.getString("database_name");
                dbVersion = rs.getString("version");
                dbSchemaDef = rs.getString("schema_def");
                // createCalendar is inherited; the timestamp is passed through even when the
                // column holds NULL.
                dbSchemaUpdateDateTime = createCalendar(rs.getTimestamp("updt_dt_tm"));
                dbSchemaUpdateCount = rs.getInt("updt_cnt");
                // Declared inside the loop so the inner finally releases the fallback statement
                // for each row before the next iteration.
                ResultSet rs2 = null;
                Statement stmt2 = null;
                try
                {
                    dbCreateDateTime = createCalendar(rs.getTimestamp("create_dt_tm"));
                }
                catch (SQLException e)
                {
                    // create_dt_tm may not exist in older schemas, so fall back on the
                    // creation time of the db_mgmt table
                    stmt2 = connection.createStatement();
                    // An SQLException from this fallback query propagates to the outer catch and
                    // becomes a CareAwareDataAccessException.
                    rs2 = stmt2.executeQuery("show table status where name = 'db_mgmt';");
                    if (rs2.next())
                    {
                        dbCreateDateTime = createCalendar(rs2.getTimestamp("Create_time"));
                    }
                }
                finally
                {
                    JDBCUtils.close(rs2, stmt2);
                }
            }
        }
        catch (SQLException e)
        {
            throw new CareAwareDataAccessException(I18N.translate("ERROR.dbMgmt",
                "Error getting db management info."), e);
        }
        finally
        {
            JDBCUtils.close(rs, stmt);
        }

        return new DBInfo(dbName, dbVersion, dbSchemaUpdateDateTime, dbSchemaDef, dbSchemaUpdateCount,
            dbCreateDateTime);
    }

    /**
     * Same reading pattern as getDBMgmtInfo but against db_mgmt_mgmt and without a fallback for
     * create_dt_tm. A failure is logged instead of thrown and the name, version and schema
     * definition are replaced with the original management database definition; fields not read
     * before the failure keep their defaults of null or 0.
     */
    @Override
    public DBInfo getDBMgmtMgmtInfo(JDBCConnection connection) throws CareAwareDataAccessException
    {
        String dbName = null;
        String dbVersion = null;
        GregorianCalendar dbSchemaUpdateDateTime = null;
        String dbSchemaDef = null;
        int dbSchemaUpdateCount = 0;
        GregorianCalendar dbCreateDateTime = null;

        Statement stmt = null;
        ResultSet rs = null;

        try
        {
            stmt = connection.createStatement();
            rs = stmt.executeQuery("SELECT * FROM db_mgmt_mgmt");
            while (rs.next())
            {
                dbName = rs.getString("database_name");
                dbVersion = rs.getString("version");
                dbSchemaDef = rs.getString("schema_def");
                dbSchemaUpdateDateTime = createCalendar(rs.getTimestamp("updt_dt_tm"));
                dbSchemaUpdateCount = rs.getInt("updt_cnt");
                dbCreateDateTime = createCalendar(rs.getTimestamp("create_dt_tm"));
            }
        }
        catch (SQLException e)
        {
            // db_mgmt_mgmt may not exist on older databases. In that case return the original
            // definition instead of throwing the error.
            I18N.log("ERROR.dbMgmtMgmt", "Error getting db management management info.", e);
            // These values match the DatabaseName and DatabaseVersion elements inside
            // ORIGINAL_DB_MGMT_SCHEMA_DEF, keeping the returned DBInfo consistent with its schema
            // text.
            dbName = "CareAwareDBManagement";
            dbVersion = "1.0.0";
            dbSchemaDef = ORIGINAL_DB_MGMT_SCHEMA_DEF;
        }
        finally
        {
            JDBCUtils.close(rs, stmt);
        }

        return new DBInfo(dbName, dbVersion, dbSchemaUpdateDateTime, dbSchemaDef, dbSchemaUpdateCount,
            dbCreateDateTime);
    }

    /**
     * Callers get neither an effect nor an exception; the master reported by getCurrentMasterId
     * comes only from replication.status.
     */
    @Deprecated
    @Override
    public void setAsCurrentMaster(JDBCConnection connection) throws CareAwareDataAccessException
    {
        // intentionally does nothing
    }


    /**
     * Finds tables that exist in the database but have no tbl_mgmt row and hands each one's info,
     * built by getTableMgmtInfo, to tableInfoBuffer; this method issues no writes itself. Both
     * name lists are uppercased so the membership test ignores case, and db_mgmt_update_lock is
     * never reported. Any SQL failure becomes a CareAwareDataAccessException.
     */
    @Override
    public void updateTableMgmtInfo(JDBCConnection connection, TableInfoBuffer tableInfoBuffer) throws CareAwareDataAccessException
    {
        Statement stmt = null;
        ResultSet rs = null;
        ResultSet rs2 = null;
        try 
        {
            /* 
             * find tables in the db 
             * use Locale.US for canonicalizing table name
             */
            List<String> showTables = new ArrayList<String>();
            stmt = connection.createStatement();
            // Collected fully before the next query because re-executing the same Statement
            // implicitly closes its open ResultSet under JDBC rules.
            rs = stmt.executeQuery("SHOW TABLES");
            while (rs.next())
            {
                // Locale.US keeps case mapping independent of the default locale, so a name such
                // as "title" does not become a dotted-I variant under a Turkish locale; the
                // exclusion test below ignores case anyway.
                String tableName = rs.getString(1).toUpperCase(Locale.US);
                if (!("db_mgmt_update_lock".equalsIgnoreCase(tableName)))
                {
                    showTables.add(tableName);
                }
            }
           
            
            /* find tables registered with the tbl_mgmt table */
            List<String> tblMgmtTables = new ArrayList<String>();
            // Reuses stmt, which closes rs; that is safe only because the SHOW TABLES loop has
            // already finished.
            rs2 = stmt.executeQuery("SELECT table_name FROM tbl_mgmt");
            while (rs2.next())
            {
                tblMgmtTables.add(rs2.getString(1).toUpperCase(Locale.US));
            }
            
            /* update the tbl_mgmt table with table info as necessary */
            for (String table : showTables)
            {
                // List.contains is a linear scan, so the cost grows with the product of database
                // tables and registered tables.
                if(!tblMgmtTables.contains(table))
                {
                    // The uppercased name is passed on and, when tbl_mgmt has no row for it,
                    // copied into the TableInfo, so the buffer receives uppercase names.
                    TableInfo tableInfo = getTableMgmtInfo(connection, table);
                    tableInfoBuffer.newTable(tableInfo.getTableName(), tableInfo.getTableVersion(), tableInfo.getTableCreateDateTime());
                }
            }
        } 
        catch (SQLException e) 
        {
            throw new CareAwareDataAccessException(
                    I18N.translate("ERROR.tblMgmt", "Error updating table management info."), e);
        }
        finally 
        {
            // rs was already closed by the second executeQuery; closing it again here is harmless
            // under JDBC.
            JDBCUtils.close(rs, rs2, stmt);
        }
        
    }

    /**
     * Returns management info for one table. When tbl_mgmt already has a row it delegates to
     * internalGetTableMgmtInfo; otherwise it derives times from SHOW TABLE STATUS, shifted by the
     * gap between the database clock and this host's clock, sets the update count to 0 or 1 and
     * takes the version from the stored schema definition. If db_mgmt has a row whose create_dt_tm
     * is null, it first writes the oldest table creation time there. Every failure, including
     * finding no creation time, reaches the caller as CareAwareDataAccessException.
     */
    @SuppressWarnings("null")
	@Override
    public TableInfo getTableMgmtInfo(JDBCConnection connection, String tableName)
        throws CareAwareDataAccessException
    {
        Statement st = null;
        PreparedStatement stmt = null;
        PreparedStatement stmt2 = null;
        ResultSet rs = null;
        ResultSet rs2 = null;
        ResultSet rsNow = null;
        ResultSet rs3 = null;

        try
        {
            stmt =
                connection.prepareStatement("SELECT * FROM tbl_mgmt WHERE table_name = ?");
            stmt.setString(1, tableName);
            rs = stmt.executeQuery();

            // possibly get create and update times here
            if (!rs.next())
            {
                st = connection.createStatement();

                // Becomes true only when db_mgmt has a row and its create_dt_tm is null; a missing
                // column, missing table or empty table leaves it false and the regular path runs.
                boolean getDBCreateTime = false;
                try
                {
                    // The first row decides; the whole probe is wrapped so that older schemas
                    // without this column do not fail the call.
                    rs2 = st.executeQuery("SELECT create_dt_tm FROM db_mgmt");

                    if (rs2.next())
                    {
                        Timestamp timestamp = rs2.getTimestamp("create_dt_tm");
                        if (timestamp == null)
                        {
                            // if a record exists, but the field is null, then we want to try
                            // to set the 'create_dt_tm' field using earlier approximations
                            getDBCreateTime = true;
                        }
                    }
                }
                catch (Exception e)
                {
                    I18N.trace("Unable to get create_dt_tm from db_mgmt.", e);
                    // do nothing -- it is ok if not found
                }

                Timestamp createTimestamp = null;
                Timestamp updateTimestamp = null;

                long offset = 0;
                try
                {
                    // Example: database NOW() of 12:00:05 against a host clock of 12:00:00 gives
                    // offset +5,000 ms, and a Create_time of 11:00:05 on the database clock
                    // becomes 11:00:00 here. If the query fails the offset stays 0 and times are
                    // used unshifted.
                    rsNow = st.executeQuery("SELECT NOW()");
                    if (rsNow.next())
                    {
                        // The label "now()" matches the server's NOW() column because JDBC
                        // column-label lookups ignore case.
                        Timestamp now = rsNow.getTimestamp("now()");
                        offset = now.getTime() - System.currentTimeMillis();
                    }
                }
                catch (Exception e)
                {
                    I18N.trace("Unable to get system clock offset.", e);
                    // if it fails, ignore the offset
                }

                // needs to be separate because of the offset
                if (getDBCreateTime)
                {
                    // Here, we're trying to setup the db_mgmt.create_dt_tm field
                    // for the first time (for the first table that triggered this).
                    // As soon as it is updated, all remaining tables will take
                    // the regular path below.
                    try
                    {
                        // approximate from the actual table creation dates reported
                        // by show table status, adjusted by the database clock offset
                        rs3 = st.executeQuery("SHOW TABLE STATUS");

                        // Tracks the minimum offset-adjusted Create_time across every table.
                        // Example: tables created at 10:00 and 09:30 with offset 0 leave 09:30.
                        Timestamp oldestCreate = null;

                        // The same pass also picks out the requested table's create and update
                        // times, so one SHOW TABLE STATUS serves both purposes.
                        while (rs3.next())
                        {
                            Timestamp temp = rs3.getTimestamp("Create_time");
                            if (temp != null
                                && (oldestCreate == null || temp.getTime() - offset < oldestCreate.getTime()))
                            {
                                // keep the earliest table create time across all tables
                                oldestCreate = new Timestamp(temp.getTime() - offset);
                            }

                            String name = rs3.getString("Name");
                            // for the table that we actually need information about
                            if (name.compareToIgnoreCase(tableName) == 0)
                            {
                                // for this table, want this table's offset-adjusted value
                                Timestamp createTimeTemp = rs3.getTimestamp("Create_time");
                                createTimestamp =
                                    createTimeTemp == null ? createTimeTemp : new Timestamp(
                                        createTimeTemp.getTime() - offset);
                                Timestamp updateTimeTemp = rs3.getTimestamp("Update_time");
                                updateTimestamp =
                                    updateTimeTemp == null ? updateTimeTemp : new Timestamp(
                                        updateTimeTemp.getTime() - offset);
                            }
                        }

                        // now (finally) update db_mgmt to have this approximated create time
                        stmt2 =
                            connection.prepareStatement("UPDATE db_mgmt SET create_dt_tm = ?");
                        // If no table reported a Create_time, oldestCreate is still null and the
                        // column is set to NULL, so the next call repeats this backfill.
                        stmt2.setTimestamp(1, oldestCreate);
                        // The UPDATE has no WHERE clause, so every db_mgmt row receives the same
                        // value.
                        stmt2.executeUpdate();
                        // Committing here when auto-commit is off makes the backfill persist, so
                        // later calls find a non-null create_dt_tm and take the regular branch.
                        if (!connection.getAutoCommit())
                        {
                            connection.commit();
                        }
                    }
                    catch (Exception e)
                    {
                        // Failures here are only traced; createTimestamp may still have been set
                        // by the loop before the failure, in which case the method still returns a
                        // result.
                        I18N.trace("Unable to get approximate create date time.", e);
                        // do nothing -- if createTimestamp stays null, a
                        // CareAwareDataAccessException is thrown below
                    }
                }
                else
                {
                    // in standard cases, just want the regular find table create time timestamp for
                    // this table
                    stmt2 =
                        connection.prepareStatement("SHOW TABLE STATUS LIKE ?");
                    // MySQL treats % and _ in a LIKE pattern as wildcards, and only the first
                    // returned row is read.
                    stmt2.setString(1, tableName);
                    rs3 = stmt2.executeQuery();
                    if (rs3.next())
                    {
                        Timestamp createTimeTemp = rs3.getTimestamp("Create_time");
                        createTimestamp =
                            createTimeTemp == null ? createTimeTemp : new Timestamp(
                                createTimeTemp.getTime() - offset);
                        Timestamp updateTimeTemp = rs3.getTimestamp("Update_time");
                        updateTimestamp =
                            updateTimeTemp == null ? updateTimeTemp : new Timestamp(
                                updateTimeTemp.getTime() - offset);
                    }
                }

                // A null creation time, from no matching status row or a NULL Create_time, leads
                // to the exception in the else branch.
                if (createTimestamp != null)
                {
                    GregorianCalendar createDateTime = new GregorianCalendar();
                    createDateTime.setTimeInMillis(createTimestamp.getTime());

                    GregorianCalendar updateDateTime = new GregorianCalendar();
                    int updateCount;
                    // Without an Update_time the count is 0 and the update time is the creation
                    // calendar itself, so both TableInfo fields then share one GregorianCalendar
                    // instance.
                    if (updateTimestamp == null)
                    {
                        updateCount = 0;
                        updateDateTime = createDateTime;
                    }
                    else
                    {
                        updateCount = 1;
                        updateDateTime.setTimeInMillis(updateTimestamp.getTime());
                    }
                    
                    String tableVersion;
                    // db_mgmt gets version 1.0.0 without parsing; other tables look up their
                    // version in the schema definition returned by getDBMgmtInfo and fall back to
                    // 1.0.0 when the definition has no such table.
                    if (tableName.equalsIgnoreCase("db_mgmt"))
                    {
                        tableVersion = "1.0.0";
                    } else {
                        // Opens its own statements on the same connection while this method's
                        // result sets are still open; its exceptions are wrapped by the catch
                        // below.
                        DBInfo mgmtInfo = getDBMgmtInfo(connection);
                        Database db = DataDefParser.parseDataDef(mgmtInfo.getDbSchemaDef());
                        Table table = db.getTableByName(tableName);
                        tableVersion = (table != null)? table.getVersion(): "1.0.0";
                    }

                    return new TableInfo(tableName, tableVersion, updateDateTime, updateCount, createDateTime);
                }
                else
                {
                    // Thrown inside the try, so the catch-all below wraps it in a second
                    // CareAwareDataAccessException with this one as the cause.
                    throw new CareAwareDataAccessException(I18N.translate(
                        "ERROR.getTableInfo", "Error getting table mgmt info"));
                }
            }
            else
            {
                // if row already exists, go straight to getting the table info
                return internalGetTableMgmtInfo(connection, tableName);
            }
        }
        catch (Exception e)
        {
            // Catches Exception, so parser errors, runtime errors and the method's own
            // CareAwareDataAccessExceptions all arrive wrapped under the same message key.
            throw new CareAwareDataAccessException(I18N.translate("ERROR.getTableInfo",
                "Error getting table mgmt info"), e);
        }
        finally
        {
            // Releases all seven resources; entries still null from untaken branches are passed
            // along as well.
            JDBCUtils.close(rs, rs2, rsNow, rs3, st, stmt, stmt2);
        }
    }

    /**
     * Uses MySQL's LAST_INSERT_ID(), which is scoped to the connection's session, so the insert
     * must have run on this same connection; tableName and columnName appear only in error
     * messages. A result of 0, which LAST_INSERT_ID() gives when no auto-increment insert has
     * happened on the session, is reported as an error rather than returned.
     */
    @Override
    public long getLastInsertAutoIncrementId(JDBCConnection connection, String tableName, String columnName) throws CareAwareDataAccessException
    {
        // Only the connection is validated; null or empty table and column names still reach the
        // query, where they only affect message text.
        if (connection == null)
        {
            throw new CareAwareDataAccessException(I18N.translate("ERROR.invalidArgs",
                "Arguments must be non-null and non-empty"));
        }
        Statement stmt = null;
        ResultSet rs = null;
        try
        {
            stmt = connection.createStatement();
            rs = stmt.executeQuery("SELECT last_insert_id()");
            if (rs.next())
            {
                long id = rs.getLong(1);
                if ( id > 0L )
                {
                    return id;
                }
                else 
                {
                    throw new CareAwareDataAccessException(I18N.translate(
                        "ERROR.getAutoIncrementIdNoInserts",
                        "Error getting the last AUTO-INCREMENT id for table: {0}, column: {1}, no auto-increment insert has been performed on this connection.",
                        tableName,
                        columnName));
                }
            }
            else
            {
                throw new CareAwareDataAccessException(I18N.translate(
                    "ERROR.getAutoIncrementIdNoInsertId",
                    "Error getting the last AUTO-INCREMENT id for table: {0}, column: {1}, no insert id returned.",
                    tableName,
                    columnName));
            }
        }
        catch (SQLException e)
        {
            throw new CareAwareDataAccessException(I18N.translate(
                "ERROR.getAutoIncrementId",
                "Error getting the last AUTO-INCREMENT id for table: {0}, column: {1}",
                tableName,
                columnName), e);
        }
        finally
        {
            JDBCUtils.close(rs, stmt);
        }
        
        
    }

    /**
     * Returns Seconds_Behind_Master from SHOW SLAVE STATUS. A null connection, standalone mode or
     * a server with no slave status row yields 0; a NULL or non-integer value throws
     * DatabaseReplicationException, and an SQL failure throws CareAwareDataAccessException.
     */
    @Override
    public int getReplicationDelay(JDBCConnection connection) throws CareAwareDataAccessException, DatabaseReplicationException
    {
        int secondsBehind = 0;
        if (connection == null || standalone)
        {
            return secondsBehind;
        }

        Statement stmt = null;
        ResultSet rs = null;

        try
        {
            stmt = connection.createStatement();
            rs = stmt.executeQuery(QUERY_SLAVE_STATUS);
            if (rs.next())
            {

                // Read as a string so that a NULL column can be told apart from 0, which getInt
                // would not allow.
                String secondsBehindStr = rs.getString("Seconds_Behind_Master");
                if (secondsBehindStr == null)
                {
                    throw new DatabaseReplicationException(I18N.translate(
                        "ERROR.replicationSecondsBehind",
                        "Error getting replication delay: Could not retrieve seconds behind."));
                }
                else
                {
                    try
                    {
                        // Example: "12" gives 12 seconds; a non-numeric value lands in the catch
                        // below.
                        secondsBehind = Integer.parseInt(secondsBehindStr);
                    }
                    catch (NumberFormatException e)
                    {
                        // this should not happen under normal circumstances
                        throw new DatabaseReplicationException(I18N.translate(
                            "ERROR.replicationSecondsBehind",
                            "Error getting replication delay: Could not retrieve seconds behind."), e);
                    }
                }
            }
        }
        catch (SQLException e)
        {
            throw new CareAwareDataAccessException(I18N.translate(
                "ERROR.getReplicationStatus",
                "Error getting replication delay: Could not retrieve the current MySQL replication status."),
                e);
        }
        finally
        {
            JDBCUtils.close(rs, stmt);
        }

        return secondsBehind;
    }

    /**
     * Reads the server-wide Threads_connected status value, so it counts connections from every
     * client, not only this application's. The first row matching the LIKE pattern is used; no row
     * or an SQL failure is logged and yields 0.
     */
    @Override
    public int getConnectionPopularity( JDBCConnection connection )
    {
        int numberConnectedThreads = 0;

        Statement stmt = null;
        ResultSet rs = null;

        try
        {
            stmt = connection.createStatement();
            rs = stmt.executeQuery( "SHOW GLOBAL STATUS LIKE '%Threads_connected%'" );
            if ( rs.next() )
            {
                numberConnectedThreads = rs.getInt( "Value" );
            }
            else
            {
                I18N.log( "LOG.unableToGetConnectedThreads", "Unable to get number connected threads." );
            }
        }
        catch ( SQLException e )
        {
            I18N.log( "LOG.unableToGetConnectedThreads", "Unable to get number connected threads.", e );
        }
        finally
        {
            JDBCUtils.close( rs, stmt );
        }

        return numberConnectedThreads;
    }

    /**
     * Appends a MySQL LIMIT clause, so the query must not already end with LIMIT or a semicolon.
     * Example: offset 0, max 50 gives "... LIMIT 50"; offset 100, max 50 gives "... LIMIT 100,50",
     * which skips 100 rows and returns up to 50. A negative offset is treated like 0.
     */
    @Override
    public String convertQueryToLimitedResultsQuery(String query, int offset, int maxRecords)
    {
        if (offset <= 0)
        {
            return query + " LIMIT " + maxRecords;
        }
        else
        {
            return query + " LIMIT " + offset + "," + maxRecords;
        }
    }

    @Override
    public void lockTable(JDBCConnection connection, String tableName, int timeout) throws CareAwareDataAccessException
    {
        // Delegates with a one-element array, so a null tableName is rejected by the argument
        // check in lockTables.
        lockTables(connection, timeout, tableName);
    }

    /**
     * Issues one LOCK TABLES statement with a WRITE lock on each name. In MySQL, LOCK TABLES first
     * releases any table locks the session already holds, so tables needed together must be passed
     * in a single call. Names are inserted as SQL text and must therefore be valid identifiers.
     */
    @Override
    public void lockTables(JDBCConnection connection, int timeout, String... tableNames) throws CareAwareDataAccessException
    {
        // Only the first array element is checked for null; later null entries would be written
        // into the SQL as the text "null".
        if (connection == null || tableNames == null || tableNames.length == 0 || tableNames[0] == null)
        {
            throw new CareAwareDataAccessException(I18N.translate("ERROR.invalidArgs",
                "Arguments must be non-null and non-empty"));
        }
        Statement stmt = null;

        try
        {
            stmt = connection.createStatement();
            // setQueryTimeout takes seconds; zero or a negative value leaves the driver's default
            // in place.
            if (timeout > 0)
            {
                stmt.setQueryTimeout(timeout);
            }

            StringBuilder buf = new StringBuilder("LOCK TABLES ");

            for (int i = 0; i < tableNames.length; i++)
            {
                if (i != 0)
                {
                    buf.append(", ");
                }
                // Example: names "a" and "b" produce "LOCK TABLES a WRITE, b WRITE".
                buf.append(tableNames[i] + " WRITE");
            }

            stmt.execute(buf.toString());
        }
        catch (SQLException e)
        {
            throw new CareAwareDataAccessException(I18N.translate("ERROR.lockTable",
                "Error acquiring lock for table: {0}", Arrays.asList(tableNames).toString()), e);
        }
        finally
        {
            JDBCUtils.closeStatement(stmt);
        }
    }

    @Override
    public void unlockTable(JDBCConnection connection, String tableName) throws CareAwareDataAccessException
    {
        // Delegates to unlockTables, which releases every lock the session holds, not only this
        // table's.
        unlockTables(connection, tableName);
    }

    /**
     * Runs UNLOCK TABLES, which in MySQL releases every table lock held by the session; tableNames
     * is used only in the error message.
     */
    @Override
    public void unlockTables(JDBCConnection connection, String... tableNames) throws CareAwareDataAccessException
    {
        if (connection == null)
        {
            throw new CareAwareDataAccessException(I18N.translate("ERROR.invalidArgs",
                "Arguments must be non-null and non-empty"));
        }

        Statement stmt = null;

        try
        {
            stmt = connection.createStatement();

            stmt.execute("UNLOCK TABLES");
        }
        catch (SQLException e)
        {
            throw new CareAwareDataAccessException(I18N.translate("ERROR.unlockTable",
                "Error unlocking table: {0}", Arrays.asList(tableNames).toString()), e);
        }
        finally
        {
            JDBCUtils.closeStatement(stmt);
        }
    }

    @Override
    public NameIdPair lookUpHostNameAndId(final JDBCConnection connection) throws CareAwareDataAccessException
    {
        if (standalone)
        {
            return STANDALONE_NAMEDIDPAIR;
        }

        // Cached by URL, so connections with the same URL share one entry even if they reach
        // different servers.
        NameIdPair pair = UrlIdNameMap.getNameIdPair(connection.getURL());
        if (pair == null)
        {
            // fall back on lookup
            int id = JDBCConnection.INVALID_ID;
            String name = null;

            Statement stmt = null;
            ResultSet rs = null;

            try
            {
                stmt = connection.createStatement();
                rs = stmt.executeQuery("SELECT @@server_id, @@hostname;");
                // The result of next() is ignored; with no row, the getters below throw
                // SQLException, which is logged by the catch.
                rs.next();
                id = rs.getInt(1);
                name = rs.getString(2);
            }
            catch (SQLException e)
            {
                I18N.error("ERROR.instanceId", "Error getting instance id", e);
            }
            finally
            {
                JDBCUtils.close(rs, stmt);
            }

            // A partial read is still cached. Example: if getInt returns 7 and getString then
            // throws, the pair (7, null) is stored and returned.
            if (id != JDBCConnection.INVALID_ID || name != null)
            {
                pair = new NameIdPair(id, name);
                UrlIdNameMap.put(connection.getURL(), pair);
            }
        }
        return pair;
    }

    /**
     * Sends every row of the table as one JDBC batch of a single parameterized INSERT whose
     * duplicate-key clause follows the table's DuplicateKeyAction, and returns a row count. An
     * empty row list returns 0 without touching the database. The prepared statement comes from
     * the ManagedWriteConnection and is cleared afterwards instead of being closed.
     */
    @Override
    public int insertMultipleRows(final ManagedWriteConnection connection,
                                  final MultiRowInsertTable table) throws SQLException
    {
        if (table.getColumnValues().isEmpty())
        {
            return 0;
        }

        // Counting happens only when the action is not FAIL and the system property
        // com.ixravio.careaware.mysql.multiRowInsertExpensiveCount is "true".
        int beforeCount = 0;
        if (DuplicateKeyAction.FAIL != table.getDuplicateKeyAction()
            && Boolean.getBoolean("com.ixravio.careaware.mysql.multiRowInsertExpensiveCount"))
        {
            // To be accurate, this needs to happen in a transaction, but this is a potentially
            // expensive call that should only happen when explicitly requested
            beforeCount = countRows(connection, table);
        }

        // Column names fix the parameter order, so each values array must hold at least this many
        // entries in the same order.
        int numColumns = table.getColumnNames().length;

        StringBuilder query = new StringBuilder("INSERT ");

        // Example: table t, columns a and b, action UPDATE builds "INSERT INTO t (a, b) VALUES
        // (?,?) ON DUPLICATE KEY UPDATE a=?, b=?" with four parameters per row.
        query.append("INTO ").append(table.getTableName()).append(" (");
        for (int i = 0; i < numColumns; i++)
        {
            if (i != 0)
            {
                query.append(", ");
            }
            query.append(table.getColumnNames()[i]);
        }

        query.append(") VALUES (");
        for (int i = 0; i < numColumns; i++)
        {
            if (i != 0)
            {
                query.append(",");
            }
            query.append("?");
        }
        query.append(")");

        if (table.getDuplicateKeyAction() == DuplicateKeyAction.UPDATE)
        {
            query.append(" ON DUPLICATE KEY UPDATE ");
            for (int i = 0; i < numColumns; i++)
            {
                if (i != 0)
                {
                    query.append(", ");
                }
                query.append(table.getColumnNames()[i]).append("=?");
            }
        }

        // Example for IGNORE with columns a and b: "... VALUES (?,?) ON DUPLICATE KEY UPDATE a=a",
        // which leaves the existing row unchanged instead of raising a duplicate-key error; only
        // two parameters per row are bound.
        if (table.getDuplicateKeyAction() == DuplicateKeyAction.IGNORE)
        {
            // Ignore duplicates by updating the first column to itself
            query.append(" ON DUPLICATE KEY UPDATE ");
            String colName = table.getColumnNames()[0];
            query.append(colName).append("=").append(colName);
        }

        PreparedStatement stmt = connection.getPreparedStatement(query.toString());
        try
        {
            for (Object[] values : table.getColumnValues())
            {
                for (int i = 0; i < numColumns; i++)
                {
                    // For UPDATE each value is bound twice. Example: row {1, "x"} over two columns
                    // sets parameters 1 and 2, then 3 and 4 again to 1 and "x".
                    setParameter(stmt, i + 1, values[i]);

                    if (table.getDuplicateKeyAction() == DuplicateKeyAction.UPDATE)
                    {
                        setParameter(stmt, numColumns + i + 1, values[i]);
                    }
                }
                // Each row becomes one batch entry, so results has one entry per row when the
                // driver reports per entry.
                stmt.addBatch();
            }

            // A failing row may also make the driver throw BatchUpdateException, which propagates
            // to the caller after the finally block.
            int[] results = stmt.executeBatch();

            for (int result : results)
            {
                // Any EXECUTE_FAILED entry aborts with an SQLException carrying the statement's
                // first warning text, or an empty string when there is none.
                if (result == Statement.EXECUTE_FAILED)
                {
                    String warning = "";
                    if (stmt.getWarnings() != null && stmt.getWarnings().getMessage() != null)
                    {
                        warning = stmt.getWarnings().getMessage();
                    }
                    throw new SQLException(I18N.translate("ERROR.insertRow",
                        "Encountered error while inserting row: {0}", warning));

                }
                else if (MultiRowInsertTable.DuplicateKeyAction.FAIL != table.getDuplicateKeyAction()
                         && result == Statement.SUCCESS_NO_INFO
                         && Boolean.getBoolean("com.ixravio.careaware.mysql.multiRowInsertExpensiveCount"))
                {
                    // Report an accurate count at the expense of another SQL statement.

                    // MySQL may return SUCCESS_NO_INFO when duplicates are involved, so we have to
                    // do another SQL statement to see the actual number of rows added. Although we
                    // don't know which rows were duplicates, we know the total number added
                    int afterCount = countRows(connection, table);

                    // Only report the difference if the count looks consistent
                    if (afterCount != 0 && afterCount >= beforeCount)
                    {
                        // Returned at the first SUCCESS_NO_INFO entry. Example: 100 rows before
                        // and 103 after a 5-row batch with two duplicates gives 3. A count of 0,
                        // which countRows also returns on error, or a count below the earlier one
                        // falls through to the batch length.
                        return afterCount - beforeCount;
                    }
                }

            }

            // The number of batch entries, which is the number of rows submitted and can exceed
            // the rows actually added when duplicates were ignored or updated.
            return results.length;
        }
        finally
        {
            // The statement was obtained through connection.getPreparedStatement and is cleared
            // here rather than closed.
            JDBCUtils.clearStatement(stmt);
        }
    }

    /*
     * This is an expensive method that should only be called if explicitly requested. It is not
     * guaranteed to be accurate
     */
    private int countRows(ManagedWriteConnection connection,
                          MultiRowInsertTable table)
    {
        int count = 0;
        ResultSet results = null;
        Statement countStmt = null;
        try
        {
            countStmt = connection.getConnection().createStatement();
            // COUNT(*) covers the whole table, so rows written by other sessions between the two
            // counts change the difference reported by insertMultipleRows.
            results = countStmt.executeQuery("SELECT COUNT(*) FROM " + table.getTableName());
            if (results.next())
            {
                count = results.getInt(1);
            }
        }
        catch (SQLException e)
        {
            // If an error occurs here, then just assume no rows were added
            return count;
        }
        finally
        {
            JDBCUtils.close(results, countStmt);
        }
        return count;
    }

    /**
     * Inserts MySQL USE, FORCE or IGNORE INDEX clauses into a SELECT directly after each hinted
     * table name, or after its alias when one is given. The query is returned unchanged when the
     * MYSQL bit is not set in implementations, when it is blank or when there are no hints. A
     * missing leading SELECT, a missing " FROM ", an empty index list or a table or alias not
     * found raises CareAwareDataAccessException; otherwise the result is the trimmed query plus
     * the hints.
     */
    @Override
    public String addIndexHintsToQuery(final String query,
                                       final int implementations,
                                       final IndexHint... indexHints) throws CareAwareDataAccessException
    {
        // bit 1 of implementations enables MySQL index hints
        if ((implementations & JDBCUtils.MYSQL) != JDBCUtils.MYSQL || query == null
            || query.trim().length() == 0 || indexHints == null || indexHints.length == 0)
        {
            return query;
        }

        // Offsets found in this uppercase copy are applied to retVal, which relies on uppercasing
        // leaving the length unchanged, as it does for ASCII text.
        String upperCaseQuery = query.trim().toUpperCase(Locale.US);

        if (!upperCaseQuery.startsWith("SELECT"))
        {
            throw new CareAwareDataAccessException(I18N.translate(
                "ERROR.SELECT_syntax_must_be_at_the_start_of_the_SQL_query",
                "'SELECT' syntax must be at the start of the SQL query."));
        }

        // The match needs a space on both sides of FROM, so a FROM preceded by a newline or tab is
        // not found.
        int from = upperCaseQuery.indexOf(" FROM ");
        if (from == -1)
        {
            throw new CareAwareDataAccessException(I18N.translate(
                "ERROR.Could_not_find_FROM_syntax_in_SQL_query",
                "Could not find 'FROM' syntax in SQL query."));
        }

        StringBuilder retVal = new StringBuilder(query.trim());
        // Offsets come from the unmodified uppercase copy, so an insertion stays correctly placed
        // only while no earlier insertion lies before it; iterating backwards gives that when
        // hints are listed in the order their tables appear.
        for (int i = indexHints.length - 1; i >= 0; i--)
        {
            IndexHint hint = indexHints[i];
            if (hint != null)
            {
                if (hint.getIndexes().isEmpty())
                {
                    throw new CareAwareDataAccessException(I18N.translate(
                        "ERROR.The_index_hint_does_not_contain_any_indexes",
                        "The index hint does not contain any indexes."));
                }

                // from + 5 is the trailing space of " FROM ", so a table directly after FROM still
                // matches " NAME ". Example: in "SELECT * FROM orders WHERE x=1", from is 8 and "
                // ORDERS " is found at 13.
                int table = upperCaseQuery.indexOf(
                    " " + hint.getTableName().toUpperCase(Locale.US) + " ", from + 5);
                if (table == -1)
                {
                    // Covers a table followed directly by a comma in a comma-separated FROM list.
                    table = upperCaseQuery.indexOf(
                        " " + hint.getTableName().toUpperCase(Locale.US) + ",", from + 5);
                }
                if (table == -1)
                {
                    throw new CareAwareDataAccessException(I18N.translate(
                        "ERROR.Could_not_find_table_name_in_SQL_query",
                        "Could not find table name in SQL query."));
                }

                int insertLoc;
                if (hint.getTableAliasName() == null || hint.getTableAliasName().length() <= 0)
                {
                    // Example: table 13 plus the length 6 of "orders" plus 1 gives 20, the space
                    // before WHERE, yielding "SELECT * FROM orders USE INDEX(idx) WHERE x=1".
                    insertLoc = table + hint.getTableName().length() + 1;
                }
                else
                {
                    // The search starts at the last character of the table name. Example: in
                    // "SELECT * FROM orders o WHERE" the alias " O " is found at 20 and the hint
                    // goes in at 22, right after "o".
                    int alias = upperCaseQuery.indexOf(
                        " " + hint.getTableAliasName().toUpperCase(Locale.US) + " ",
                        table + hint.getTableName().length());

                    if (alias == -1)
                    {
                        alias = upperCaseQuery.indexOf(
                            " " + hint.getTableAliasName().toUpperCase(Locale.US) + ",",
                            table + hint.getTableName().length());
                    }
                    if (alias == -1)
                    {
                        throw new CareAwareDataAccessException(
                            I18N.translate(
                                "ERROR.Could_not_find_table_alias_name_in_SQL_query",
                                "Could not find table alias name in SQL query."));
                    }

                    insertLoc = alias + 1 + hint.getTableAliasName().length();
                }

                String type;
                switch (hint.getHintType())
                {
                    case USE:
                    {
                        type = "USE";
                        break;
                    }
                    case FORCE:
                    {
                        type = "FORCE";
                        break;
                    }
                    case IGNORE:
                    {
                        type = "IGNORE";
                        break;
                    }
                    default:
                        // Any other hint type is written as USE.
                        type = "USE";
                        break;
                }

                StringBuilder indexString = new StringBuilder(" ").append(type).append(
                    " INDEX(");
                for (int j = 0; j < hint.getIndexes().size(); j++)
                {
                    IndexHint.Index index = hint.getIndexes().get(j);
                    if (j > 0)
                    {
                        indexString.append(",");
                    }
                    // Example: a FORCE hint with the primary key and idx_a produces " FORCE
                    // INDEX(PRIMARY,idx_a)".
                    indexString.append(index.isPrimaryKey() ? "PRIMARY" : index.getIndexName());
                }
                indexString.append(")");

                retVal.insert(insertLoc, indexString.toString());
            }
        }

        return retVal.toString();
    }

    /**
     * Single-column parameters use the parent's formatting; multi-column ones become an OR of
     * AND-ed equality groups, one group per tuple. The group count is batchParameterCnt /
     * columnCnt with integer division: 6 parameters over columns a and b give three "(a=? AND
     * b=?)" groups inside outer parentheses, and 7 parameters also give three.
     */
    @Override
    public void formatMultipleInQueryParameter(final InClauseBatchedParameter parameter,
                                               final StringBuilder sbParameters)
    {
        if (parameter.getColumnCnt() <= 1)
        {
            super.formatMultipleInQueryParameter(parameter, sbParameters);
            return;
        }

        String basicColumnClause = buildBasicColumnClause(parameter.getColumns());

        sbParameters.append("(");
        for (int nCurIdx = 0; nCurIdx < parameter.getBatchParameterCnt()/ parameter.getColumnCnt(); nCurIdx++)
        {
            if (nCurIdx > 0)
            {
                sbParameters.append(" OR ");
            }
            sbParameters.append(basicColumnClause);

        }
        sbParameters.append(")");
    }

    @Override
    public String getStraightJoin()
    {
        // MySQL's STRAIGHT_JOIN makes the optimizer join tables in the order they are listed.
        return "STRAIGHT_JOIN";
    }

    /**
     * Generate SQL clause of the form...
     * 
     * (arrColumns[0] = ? AND arrColumns[1] = ? AND arrColumns[2] = ? ...)
     * 
     * ... where the names of the column values are taken from arrColumns[i]
     * 
     * @param arrColumns
     *            array of multidimensional in-clause column definitions, which determines
     *            the column order in the anded clause.
     * @return a SQL clause string suitable for inserting into a SQL statement.
     */
    private static String buildBasicColumnClause(final InClauseColumn[] arrColumns)
    {
        StringBuilder sbColumns = new StringBuilder();

        sbColumns.append("(");
        for (InClauseColumn column : arrColumns)
        {
            // Null columns are skipped, so [a, null, b] gives "(a=? AND b=?)"; an array of only
            // nulls gives "()".
            if (column != null)
            {
                // A length above 1 means a column already follows the opening parenthesis, so a
                // separator is needed.
                if (sbColumns.length() > 1)
                {
                    sbColumns.append(" AND ");
                }
                sbColumns.append(column.getColumnDisplay());
                sbColumns.append("=?");
            }
        }
        sbColumns.append(")");
        return sbColumns.toString();
    }

    /**
     * Sets STANDALONE status.
     * Should be invoked ONLY if using an analytical cluster.
     * 
     * @param standalone
     *            boolean passed from the connection manager upon instantiation
     */
    public void setStandalone(boolean standalone)
    {
        // Affects later calls on this instance: the replication and host lookups then return fixed
        // answers (STANDALONE_NAMEDIDPAIR, true or INVALID_ID, and 0 for replication delay)
        // instead of querying; readyToBecomeMaster still queries.
        this.standalone = standalone;
    }
}
