package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessException;
import com.ixravio.careaware.core.dataaccess.DataAccessObject;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.IndexHint;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.MemoryStatus;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.MultiRowInsertTable;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedinstatement.PreparedInStatement;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * A collection of static utility methods for use with interacting with JDBC objects.
 */
public class JDBCUtils
{
    private static final I18N I18N = I18NFactory.createI18N(JDBCUtils.class);

    /**
     * Matches each run of characters outside ASCII letters and digits. Accented or other non-ASCII
     * letters are removed along with punctuation and spaces.
     */
    private static final Pattern KEY_PATTERN = Pattern.compile("[^A-Za-z0-9]+");

    /** MySQL. */
    public static final int MYSQL = 1;

    /** Oracle DB. */
    public static final int ORACLE = 2;

    /** Java Derby. */
    public static final int DERBY = 4;

    /**
     * Determines the column value for a database key.  Key columns only allow numbers and letters
     * @param value The value to be processed
     * @return The column value, upper cased and minus any non-alpha-numeric characters
     */
    public static String getKeyColumnValue(String value)
    {
        if (value == null)
        {
            return "";
        }

        // A fixed locale keeps the result independent of the default locale, so "i" always becomes
        // "I". Upper-casing comes before stripping, so the pattern only has to match upper-case
        // letters.
        value = value.toUpperCase(Locale.ENGLISH);
        return KEY_PATTERN.matcher(value).replaceAll("");
    }

    /**
     * Converts a collection of strings to their key column values using {@link #getKeyColumnValue(String)}
     * @param columnValues the values to convert
     * @return the corresponding key column values for the values provided
     */
    public static List<String> getKeyColumnValues(Collection<String> columnValues)
    {
        List<String> collValues = new ArrayList<String>();
        if (columnValues != null)
        {
            for (String value : columnValues)
            {
                collValues.add(getKeyColumnValue(value));
            }
        }

        return collValues;
    }

    /**
     * Determines whether the batch was successfully executed or not.
     * @param arrStatuses The integer array of return codes from PreparedStatement.executeBatch()
     * @return true if the batch was successful, false if it contains at least one failed status
     */
    public static boolean verifyBatchExecution(int... arrStatuses)
    {
        for (int nStatus : arrStatuses)
        {
            if (nStatus == Statement.EXECUTE_FAILED)
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Creates and returns a new Unique ID
     * @return A new Unique ID
     */
    public static String getUniqueId()
    {
        return UUID.randomUUID().toString();
    }

    /**
     * Returns current time in Milliseconds
    */
    public static long now()
    {
        return System.currentTimeMillis();
    }

    /**
     * Handles converting a time in milliseconds in a {@link ResultSet} to a {@link Calendar}
     * @param resultSet the result set containing the value retrieved from a database
     * @param columnName the name of the column that holds that value
     *
     * @return the {@link Calendar} form of the retrieved value or null if there was no value
     *
     * @throws SQLException if there was an error accessing the value in the database
     */
    public static GregorianCalendar getCalendarForTime(ResultSet resultSet, String columnName)
            throws SQLException
    {
        if (resultSet == null || columnName == null)
        {
            throw new SQLException(I18N.translate("error.resultSet_columnName",
                    "The result set and column name cannot be null."));
        }

        // getLong returns 0 for SQL NULL, so wasNull must be checked right after this read to tell
        // NULL apart from the epoch.
        long millis = resultSet.getLong(columnName);
        if (resultSet.wasNull())
        {
            return null;
        }

        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(millis);

        return calendar;
    }

    /**
     * Handles converting a {@link Calendar} to a time in milliseconds for use with a database
     *
     * @param calendar the calendar holding the time
     *
     * @return the time in milliseconds or null if the calendar was null
     */
    public static Long getTimeForCalendar(Calendar calendar)
    {
        if (calendar == null)
        {
            return null;
        }

        return calendar.getTimeInMillis();
    }

    /**
     *  A utility method for closing {@link ResultSet}s in an expected fashion.
     *
     *  <br/><br/>No checked exceptions are thrown from this method and an error logging statement occurs whenever an
     *  exception is encountered.
     *
     *  @param objs The {@link ResultSet}s to close
     */
    public static void closeResultSet(ResultSet... objs)
    {
        // The cast passes the array itself as the argument list, so each element is closed on its
        // own rather than the array being treated as one object.
        close((Object[])objs);
    }

    /**
     *  A utility method for closing {@link Statement}s in an expected fashion.
     *
     *  <br/><br/>No checked exceptions are thrown from this method and an error logging statement occurs whenever an
     *  exception is encountered.
     *
     *  @param objs The {@link Statement}s to close
     */
    public static void closeStatement(Statement... objs)
    {
        close((Object[])objs);
    }

    /**
     * Invokes the {@code close} methods on the {@code objs} encountered in the expected order.
     *
     * <br/><br/>No checked exceptions are thrown from this method and an error logging statement occurs whenever an
     * exception is encountered.
     *
     * @param objs The objects to close
     */
    public static void close(Object... objs)
    {
        for (Object o : objs)
        {
            try
            {
                // The order of the instanceof checks decides which close method runs when an
                // object matches more than one type. A ManagedConnection goes through closeDB so
                // it is also deregistered from monitoring. Null elements match no branch and go to
                // IBusUtils.close.
                if (o instanceof ResultSet)
                {
                    ((ResultSet)o).close();
                }
                else if (o instanceof Statement)
                {
                    ((Statement)o).close();
                }
                else if (o instanceof ManagedConnection)
                {
                    ((ManagedConnection)o).closeDB();
                }
                else if (o instanceof DataAccessObject)
                {
                    ((DataAccessObject)o).close();
                }
                else if (o instanceof Connection)
                {
                    ((Connection)o).close();
                }
                else
                {
                    IBusUtils.close(o);
                }
            }
            catch (Throwable t)
            {
                I18N.error("error.JDBCUtils.close", "Unable to close {0}", t, o);
            }
        }
    }

    /**
     * Invokes the {@code clear} methods on the {@code objs} encountered in the expected order.
     *
     * <br/><br/>No checked exceptions are thrown from this method and an error logging statement occurs whenever an
     * exception is encountered.
     *
     * @param objs The statements to clear
     */
    public static void clearStatement(Statement... objs)
    {
        clear((Object[])objs);
    }

    /**
     * Clears each PreparedInStatement through clear(Object...), with the same logging on failure.
     */
    public static void clearInStatement(PreparedInStatement... objs)
    {
        clear((Object[])objs);
    }

    /**
     * Invokes the {@code clear} methods on the {@code objs} encountered in the expected order.
     *
     * <br/><br/>No checked exceptions are thrown from this method and an error logging statement occurs whenever an
     * exception is encountered.
     *
     * @param objs The objects to clear
     */
    public static void clear(Object... objs)
    {
        for (Object o : objs)
        {
            try
            {
                if (o instanceof Statement)
                {
                    ((Statement)o).clearWarnings();
                    ((Statement)o).clearBatch();
                }

                // This is a separate if, not an else, because a PreparedStatement is also a
                // Statement and needs both warnings, batch and parameters cleared.
                if (o instanceof PreparedStatement)
                {
                    ((PreparedStatement)o).clearParameters();
                }
                else if (o instanceof PreparedInStatement)
                {
                    ((PreparedInStatement)o).clear();
                }

            }
            catch (Throwable t)
            {
                I18N.error("error.JDBCUtils.clear", "Unable to clear {0}", t, o);
            }
        }
    }

    /**
     * Retrieves the memory status of a table
     * @param connection
     * @param tableName
     * @return MemoryStatus data
     * @throws CareAwareDataAccessException
     */
    public static MemoryStatus getTableMemoryStatus(ManagedConnection connection, String tableName)
            throws CareAwareDataAccessException
    {
        return connection.getConnection().getJDBCUtilites().getTableMemoryStatus(connection,tableName);
    }

    /**
     * Determines id, which was inserted into specific table by previous statement
     * @param connection
     * @param tableName
     * @return id
     * @throws CareAwareDataAccessException
     */
    public static long getLastInsertAutoIncrementId(ManagedConnection connection,
                                                    String tableName, String idColumnName)
            throws CareAwareDataAccessException
    {
        return connection.getConnection().getJDBCUtilites()
                .getLastInsertAutoIncrementId(connection, tableName, idColumnName);
    }

    /**
     * Determines the replication delay of the database
     * @param connection
     * @return the replication delay
     * @throws CareAwareDataAccessException
     * @throws DatabaseReplicationException
     */
    public static int getReplicationDelay(ManagedConnection connection)
            throws CareAwareDataAccessException,DatabaseReplicationException
    {
        return connection.getConnection().getJDBCUtilites().getReplicationDelay(connection);
    }

    public static String convertQueryToLimitedResultsQuery(ManagedConnection connection,
            String query, int offset, int maxResults)
    {
        return connection.getConnection().getJDBCUtilites().convertQueryToLimitedResultsQuery(query, offset, maxResults);
    }

    public static void lockTables(ManagedConnection connection, int timeout, String... tableNames)
        throws CareAwareDataAccessException
    {
        connection.getConnection().getJDBCUtilites().lockTables(connection, timeout, tableNames);
    }

    public static void unlockTables(ManagedConnection connection, String... tableNames)
        throws CareAwareDataAccessException
    {
        connection.getConnection().getJDBCUtilites().unlockTables(connection, tableNames);
    }

    public static int insertMultipleRows(ManagedWriteConnection connection, MultiRowInsertTable tableValues)
            throws SQLException
    {
        return connection.getConnection().getJDBCUtilites().insertMultipleRows(connection, tableValues);
    }

    public static String addIndexHintsToQuery(ManagedConnection connection, String query,
            int implementations, IndexHint... indexHints)
            throws CareAwareDataAccessException
    {
        return connection.getConnection().getJDBCUtilites().addIndexHintsToQuery(query, implementations, indexHints);
    }

    /**
     * Get database-specific code for STRAIGHT_JOIN
     * @param connection
     * @return STRAIGHT_JOIN query part.
     */
    public static String getStraightJoin(ManagedConnection connection)
    {
        return connection.getConnection().getJDBCUtilites().getStraightJoin();
    }

    /**
     * Checks for invalid semicolon usage at the end of the String
     * @param stringToValidate the sting to be validated
     * @return true if validation failed and semicolon is the last character
     */
    public static boolean hasInvalidSemicolon(String stringToValidate)
    {
        // Expect no semicolon at the end of queries
        return stringToValidate.length() > 0
               && stringToValidate.charAt(stringToValidate.length() - 1) == ';';

    }

    /**
     * Checks for illegal sequences (EXEC and related) in query or query parameters to prevent various attacks.
     * @param stringToValidate string to valiate
     * @throws SQLException in case of illegal sequence.
     */
    public static void hasInvalidSequences(String stringToValidate) throws SQLException
    {
        if(stringToValidate.startsWith("EXEC ")
           || stringToValidate.contains(" EXEC ")
           || stringToValidate.endsWith(" EXEC"))
        {
            throw new SQLException(I18N.translate("error.sql.exec1",
                                                  "The statement: {0}, contains an illegal command (EXEC).",
                                                  stringToValidate));
        }
        if(stringToValidate.startsWith("EXECUTE ")
           || stringToValidate.contains(" EXECUTE ")
           || stringToValidate.endsWith(" EXECUTE"))
        {
            throw new SQLException(I18N.translate("error.sql.exec2",
                                                  "The statement: {0}, contains an illegal command (EXECUTE).",
                                                  stringToValidate));
        }

        if(stringToValidate.contains("--"))
        {
            throw new SQLException(I18N.translate("error.sql.comment1",
                                                  "The statement: {0}, contains an illegal comment (--).",
                                                  stringToValidate));
        }

        if(stringToValidate.contains("#"))
        {
            throw new SQLException(I18N.translate("error.sql.comment2",
                                                  "The statement: {0}, contains an illegal comment (#).",
                                                  stringToValidate));
        }
    }

    /**
     * Masks the password in connection URL to hide the password in logs.
     */
    public static String maskConnectionURL(String url)
    {
        if(url == null)
        {
            return "****";
        }
        String[] splitConnString = url.split(":");
        String provider = "no provider";
        if(splitConnString.length > 1)
        {
            provider = splitConnString[1];
        }

        StringBuilder maskedConnURL = new StringBuilder();

        switch(provider)
        {
            case ("mysql"):
            {
                // split drops trailing empty strings, so a url ending in ";" loses that trailing
                // semicolon.
                String[] nodes = url.split(";");
                for (String node : nodes)
                {
                    // everything after "password=" up to the end of the node is masked
                    if (node.contains("password="))
                    {
                        maskedConnURL.append(node, 0, node.indexOf("password=") + 9).append("****;");
                    }
                    else
                    {
                        maskedConnURL.append(node + ";");
                    }
                }
                // Removes the ";" appended after the last node.
                maskedConnURL.deleteCharAt(maskedConnURL.length() - 1);
                break;
            }
            case ("oracle"):
            {
                // everything after "oracle:" is masked
                maskedConnURL.append(url, 0, url.indexOf("oracle:") + 7).append("****");
                break;
            }
            case ("derby"):
            {
                // 6 is the length of "derby:", so everything after the first "derby:" is masked.
                maskedConnURL.append(url, 0, url.indexOf("derby:") + 6).append("****");
                break;
            }
            default:
            {
                maskedConnURL = maskedConnURL.append("****");
            }
        }
        return maskedConnURL.toString();
    }
}
