/*
 * Provides the Derby versions of the shared JDBC helper operations. Derby is treated as one local
 * instance, so the master, secondary, popularity and replication queries return fixed answers. It
 * builds and runs multi-row INSERTs, with per-row handling of duplicate keys when asked. It
 * rewrites SELECT text to add Derby optimizer override comments and OFFSET/FETCH limits, and reads
 * table space usage from the Derby diagnostic table. Tables are locked with LOCK TABLE and
 * released only by committing, so lockTables and unlockTables must be called on the same
 * connection.
 */
package com.ixravio.careaware.dataaccess.jdbc.impl;

import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessException;
import com.ixravio.careaware.core.dataaccess.schema.Index;
import com.ixravio.careaware.core.dataaccess.schema.Table;
import com.ixravio.careaware.core.dataaccess.schema.TableInfoBuffer;
import com.ixravio.careaware.core.dataaccess.schema.util.SQLValidationUtils;
import com.ixravio.careaware.dataaccess.jdbc.AbstractJDBCUtilities;
import com.ixravio.careaware.dataaccess.jdbc.JDBCConnection;
import com.ixravio.careaware.dataaccess.jdbc.JDBCUtils;
import com.ixravio.careaware.dataaccess.jdbc.ManagedWriteConnection;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.IndexHint;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.MemoryStatus;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.MultiRowInsertTable;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.NameIdPair;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.UrlIdNameMap;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedinstatement.InClauseBatchedParameter;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedinstatement.InClauseColumn;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.net.InetAddress;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class DerbyUtilities extends AbstractJDBCUtilities {

    /**
     * Used both to log errors and traces and to build translated exception messages from a key and
     * a default text.
     */
    private static final I18N I18N = I18NFactory.createI18N(DerbyUtilities.class);

    @Override
    public int getCurrentMasterId(final JDBCConnection connection) {
        // With a single instance the id is fixed at 1, the same id lookUpHostNameAndId gives the
        // local host.
        return 1;
    }

    @Override
    public int getMostRecentMasterId(final JDBCConnection connection) {
        return 1;
    }

    @Override
    public int getCurrentSecondaryId(final JDBCConnection connection) {
        return 1;
    }

    @Override
    public int getConnectionPopularity(final JDBCConnection connection) {
        return 1;
    }

    /**
     * @deprecated Only applicable for high availability databases, and is not implemented for Derby.
     */
    @Override
    @Deprecated
    public void setAsCurrentMaster(final JDBCConnection connection) {
        // The Derby JDBC driver addresses only one physical instance at runtime so it itself is marked
        // as 'master'.
    }

    @Override
    public NameIdPair lookUpHostNameAndId(final JDBCConnection connection) {
        // Pairs are cached per connection URL. On a miss the pair gets id 1 and the local host
        // name. If the host lookup fails, the error is logged, null is returned and nothing is
        // cached, so the next call tries again.
        NameIdPair nameIdPair = UrlIdNameMap.getNameIdPair(connection.getURL());
        if (nameIdPair == null) {
            try {
                nameIdPair = new NameIdPair(1, InetAddress.getLocalHost().getHostName());
                UrlIdNameMap.put(connection.getURL(), nameIdPair);
            } catch (Exception e) {
                I18N.error("ERROR.unable_to_get_instance_number", "unable to get instance number", e);
            }
        }
        return nameIdPair;
    }

    @Override
    public int insertMultipleRows(final ManagedWriteConnection connection, final MultiRowInsertTable table)
        throws SQLException {
        // With no rows the method returns 0 before any statement is prepared.
        if (table.getColumnValues().isEmpty()) {
            return 0;
        }

        // The column-name array sets both the placeholder count and how many entries are read from
        // each row array, so every row must hold at least this many values.
        final int numColumns = table.getColumnNames().length;
        // build the query
        final StringBuilder query = new StringBuilder("INSERT INTO ").append(table.getTableName()).append(" (");
        // Example: table T with columns A and B gives "INSERT INTO T (A, B) VALUES (?,?)".
        for (int i = 0; i < numColumns; i++) {
            if (i != 0) {
                query.append(", ");
            }
            query.append(table.getColumnNames()[i]);
        }
        query.append(") VALUES (");
        for (int i = 0; i < numColumns; i++) {
            if (i != 0) {
                query.append(",");
            }
            query.append("?");
        }
        query.append(")");

        // do the batch
        final PreparedStatement stmt = connection.getPreparedStatement(query.toString());
        // One prepared INSERT is reused for every row and cleared in the finally block whatever
        // the outcome.
        try {
            int count = 0;
            // IGNORE and UPDATE run each row on its own so that a single duplicate-key failure can
            // be handled. Any other action sends all rows as one batch.
            switch (table.getDuplicateKeyAction()) {
                case IGNORE:

                    // A duplicate-key violation on a row is only traced and adds nothing to the
                    // count. Any other SQLException escapes and stops the remaining rows.
                    for (final Object[] values : table.getColumnValues()) {
                        try {
                            for (int i = 0; i < numColumns; i++) {
                                setParameter(stmt, i + 1, values[i]);
                            }
                            count += stmt.executeUpdate();
                        } catch (final SQLIntegrityConstraintViolationException e) {
                            // this is okay
                            I18N.trace(
                                "Insert failed with duplicate key constraint violation, ignoring exception as requested.",
                                e);
                        }
                    }
                    break;

                case UPDATE:

                    // The insert is tried first. Only an integrity violation switches that row to
                    // an UPDATE of every listed column.
                    for (final Object[] values : table.getColumnValues()) {
                        try {
                            for (int i = 0; i < numColumns; i++) {
                                setParameter(stmt, i + 1, values[i]);
                            }
                            count += stmt.executeUpdate();
                        } catch (final SQLIntegrityConstraintViolationException e) {
                            // this is okay.. run the update instead
                            I18N.trace(
                                "Insert failed with duplicate key constraint violation, running update instead.",
                                e);
                            // Example: columns A and B give "UPDATE T SET A=?, B=? WHERE ...",
                            // with the WHERE part taken from the violated index.
                            final StringBuilder updateQuery = new StringBuilder("UPDATE ") //
                                .append(table.getTableName()) //
                                .append(" SET ");

                            for (int i = 0; i < numColumns; i++) {
                                if (i != 0) {
                                    updateQuery.append(", ");
                                }
                                updateQuery.append(table.getColumnNames()[i]).append("=?");
                            }

                            updateQuery.append(" WHERE ");
                            String indexName = null;

                            final String errorMsgKey = "identified by '";

                            // The violated index name is read from the exception message, between
                            // "identified by '" and the next quote. If either marker is missing,
                            // the table's configured duplicate-key index is used instead.
                            int startIdx = e.getMessage().indexOf(errorMsgKey);
                            if (startIdx != -1) {
                                final int endIdx =
                                    e.getMessage().indexOf('\'', startIdx + errorMsgKey.length());
                                if (endIdx != -1) {
                                    indexName =
                                        e.getMessage().substring(startIdx + errorMsgKey.length(), endIdx);
                                }
                            }
                            if (indexName == null) {
                                indexName = table.getDuplicateKeyIndex();
                            }

                            Table t;
                            try {
                                // The schema is searched by the upper-cased name, using Locale.US
                                // so the case mapping does not depend on the default locale. A
                                // lookup failure is wrapped as SQLException to fit this method's
                                // throws clause.
                                t =
                                    connection.getDatabase().getTableByName(
                                        table.getTableName().toUpperCase(Locale.US));
                            } catch (final CareAwareDataAccessException e2) {
                                throw new SQLException(e2);
                            }
                            List<String> indexColumns = null;
                            // Index names are compared case-insensitively, and the first match
                            // supplies the key columns.
                            for (final Index index : t.getIndexes()) {
                                if (index.getName().equalsIgnoreCase(indexName)) {
                                    indexColumns = index.getFieldNames();
                                    break;
                                }
                            }

                            // With no matching index the original violation is rethrown, which
                            // ends the whole call.
                            if (indexColumns == null) {
                                throw e; // can't figure out how to run the update
                            }

                            // Example: an index on ID and SITE adds "ID=? AND SITE=?".
                            for (int i = 0; i < indexColumns.size(); i++) {
                                if (i != 0) {
                                    updateQuery.append(" AND ");
                                }
                                updateQuery.append(indexColumns.get(i)).append("=?");
                            }

                            // A separate statement is prepared for each conflicting row and
                            // cleared in its own finally block.
                            final PreparedStatement updtStmt =
                                connection.getPreparedStatement(updateQuery.toString());
                            try {
                                // Parameters 1..numColumns take the SET values in column order.
                                // Each index column then takes the row value whose column name
                                // matches it, ignoring case. Example: columns (ID, NAME), index on
                                // ID, row (7, "x") binds 1=7, 2="x", 3=7.
                                int idx = 0;
                                for (int i = 0; i < numColumns; i++) {
                                    idx++;
                                    setParameter(updtStmt, idx, values[i]);
                                }
                                for (int i = 0; i < indexColumns.size(); i++) {
                                    final String colName = indexColumns.get(i);

                                    for (int j = 0; j < table.getColumnNames().length; j++) {
                                        if (table.getColumnNames()[j].equalsIgnoreCase(colName)) {
                                            idx++;
                                            setParameter(updtStmt, idx, values[j]);
                                            break;
                                        }
                                    }
                                }

                                // The rows changed by the update are counted like inserted rows.
                                count += updtStmt.executeUpdate();
                            } finally {
                                JDBCUtils.clearStatement(updtStmt);
                            }
                        }
                    }

                    break;

                default:

                    // Every row is bound and added to the batch, and the batch is run once with
                    // executeBatch.
                    for (final Object[] values : table.getColumnValues()) {
                        for (int i = 0; i < numColumns; i++) {
                            setParameter(stmt, i + 1, values[i]);
                        }
                        stmt.addBatch();
                    }
                    final int[] results = stmt.executeBatch();
                    // SUCCESS_NO_INFO counts as one row, EXECUTE_FAILED aborts with the statement
                    // warning text (empty if none), and any other value is added. Example: results
                    // [1, SUCCESS_NO_INFO, 2] give 4.
                    count = 0;
                    for (final int result : results) {
                        if (result == Statement.SUCCESS_NO_INFO) {
                            count++;
                        } else if (result == Statement.EXECUTE_FAILED) {
                            final String warning =
                                (stmt.getWarnings() != null && stmt.getWarnings().getMessage() != null) ? stmt
                                    .getWarnings()
                                    .getMessage() : "";
                            throw new SQLException(I18N
                                .translate("ERROR.batch_insert_failed",
                                    "A batch insert failed. Error: {0}",
                                    warning));
                        } else {
                            count += result;
                        }
                    }
                    break;
            }

            return count;

        } finally {
            JDBCUtils.clearStatement(stmt);
        }
    }

    @Override
    public String addIndexHintsToQuery(final String query, final int implementations,
        final IndexHint... indexHints) throws CareAwareDataAccessException {
        // bit 4 marks the Derby implementation
        if ((implementations & JDBCUtils.DERBY) != JDBCUtils.DERBY) {
            // When the Derby flag is not set, the query is returned untouched.
            return query;
        }

        // A null or blank query, or no hints, gives back the query unchanged, including null.
        if (query == null || query.trim().length() == 0 || indexHints == null || indexHints.length == 0) {
            return query;
        }

        // Searches run on an upper-cased trimmed copy so that keywords and names match regardless
        // of case. Insertions go into retVal, which starts as the trimmed original.
        final String upperCaseQuery = query.trim().toUpperCase(Locale.US);
        if (!upperCaseQuery.startsWith("SELECT")) {
            throw new CareAwareDataAccessException(I18N.translate(
                "ERROR.SELECT_syntax_not_at_start_of_query",
                "'SELECT' syntax must be at the start of the SQL query."));
        }

        // FROM must have a space on both sides. A FROM that directly follows a line break is not
        // found, and the call fails.
        final int from = upperCaseQuery.indexOf(" FROM ");
        if (from == -1) {
            throw new CareAwareDataAccessException(I18N.translate(
                "ERROR.could_not_find_FROM_in_SQL_query",
                "Could not find 'FROM' syntax in SQL query."));
        }

        final StringBuilder retVal = new StringBuilder(query.trim());
        // Positions come from the unmodified upperCaseQuery, and hints are applied from last to
        // first. Each insertion shifts only the text after it, so the positions stay correct when
        // the hints are listed in the order their tables appear.
        for (int i = indexHints.length - 1; i >= 0; i--) {
            final IndexHint hint = indexHints[i];
            if (hint != null) {
                // This check runs before the type test, so an IGNORE hint with no indexes is also
                // rejected.
                if (hint.getIndexes().isEmpty()) {
                    throw new CareAwareDataAccessException(I18N
                        .translate("ERROR.index_hint_does_not_contain_any_indexes",
                            "The index hint does not contain any indexes."));
                }

                // IGNORE hints add no text.
                if (hint.getHintType() != IndexHint.HintType.IGNORE) {
                    // The search starts at from + 6, just past the six characters of " FROM ", and
                    // takes the first occurrence.
                    final int table = upperCaseQuery.indexOf(
                        hint.getTableName().toUpperCase(Locale.US),
                        from + 6);
                    if (table == -1) {
                        throw new CareAwareDataAccessException(I18N.translate(
                            "ERROR.could_not_find_table_name_in_SQL_query",
                            "Could not find table name in SQL query."));
                    }

                    final int insertLoc;
                    // The alias is searched after the table name, and the hint goes right after
                    // the alias. Without an alias it goes right after the table name.
                    if (hint.getTableAliasName() != null && hint.getTableAliasName().length() > 0) {
                        final int alias =
                            upperCaseQuery.indexOf(hint.getTableAliasName().toUpperCase(Locale.US),
                                table + hint.getTableName().length());
                        if (alias == -1) {
                            throw new CareAwareDataAccessException(I18N.translate(
                                "ERROR.could_not_find_table_alias_name_in_SQL_query",
                                "Could not find table alias name in SQL query."));
                        }

                        insertLoc = alias + hint.getTableAliasName().length();
                    } else {
                        insertLoc = table + hint.getTableName().length();
                    }

                    // use only the first index for this hint
                    final StringBuilder indexString = new StringBuilder(" --DERBY-PROPERTIES ");
                    final IndexHint.Index index = hint.getIndexes().get(0);

                    // Unique and primary-key indexes are named as a constraint, all others as an
                    // index.
                    indexString.append(index.isUniqueOrPrimaryKey() ? "constraint=" : "index=");

                    indexString.append(index.getIndexName());
                    // The line separator ends the SQL comment so the rest of the query is not
                    // commented out. Example: "FROM ORDERS O" becomes "FROM ORDERS O
                    // --DERBY-PROPERTIES index=IX_O" followed by a newline and the remaining text.
                    indexString.append(System.getProperty("line.separator"));

                    retVal.insert(insertLoc, indexString.toString());
                }
            }
        }
        return retVal.toString();
    }

    @Override
    public boolean isCurrentMaster(final JDBCConnection connection) {
        return true;
    }

    @Override
    public boolean isCurrentSecondary(final JDBCConnection connection) {
        return true;
    }

    @Override
    public MemoryStatus getTableMemoryStatus(final JDBCConnection connection, final String tableName) {
        long usedMemory = 0;
        long allocatedMemory = 0;
        long data = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            // The diagnostic table function returns one row for the table and one for each of its
            // indexes, with ISINDEX telling them apart.
            stmt = connection.prepareStatement("SELECT * FROM TABLE(SYSCS_DIAG.SPACE_TABLE(?)) AS T");
            // Derby stores unquoted identifiers in upper case, so the name is upper-cased to
            // match.
            stmt.setString(1, tableName.toUpperCase());
            rs = stmt.executeQuery();
            while (rs.next()) {
                final int pageSize = rs.getInt("PAGESIZE");
                final short isIndex = rs.getShort("ISINDEX");
                final long numAllocPages = rs.getLong("NUMALLOCATEDPAGES");
                final long numFreePages = rs.getLong("NUMFREEPAGES");
                // Allocated space counts both allocated and free pages, used space counts
                // allocated pages only, and data counts non-index rows only. Example: pageSize
                // 4096, 10 allocated and 2 free pages gives allocated 49152 and used 40960. The
                // long page counts keep the products from overflowing int.
                allocatedMemory += pageSize * (numAllocPages + numFreePages);
                usedMemory += pageSize * numAllocPages;
                if (isIndex == 0) {
                    data += pageSize * numAllocPages;
                }
            }
        } catch (final SQLException e) {
            // A failure is only logged, so the sums gathered so far are still returned.
            I18N.error("ERROR.Unable_to_get_table_status", "Unable to get table status", e);
        } finally {
            JDBCUtils.close(rs, stmt);
        }
        // The two values this method does not compute are passed as -1.
        return new MemoryStatus(usedMemory, allocatedMemory, -1L, -1L, data);
    }

    @Override
    public boolean readyToBecomeMaster(final JDBCConnection connection) {
        return true;
    }

    @Override
    public void updateTableMgmtInfo(final JDBCConnection connection,
        final TableInfoBuffer buffer) {

    }

    @Override
    public long getLastInsertAutoIncrementId(final JDBCConnection connection, final String tableName,
        final String columnName) throws CareAwareDataAccessException {
        if (connection == null) {
            throw new CareAwareDataAccessException(I18N.translate(
                "ERROR.Arguments_must_be_non_null_and_non_empty",
                "Arguments must be non-null and non-empty"));
        }

        long id;

        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = connection.createStatement();
            // IDENTITY_VAL_LOCAL gives the last identity value generated on this connection.
            // tableName and columnName are used only in error messages.
            rs = stmt.executeQuery("VALUES IDENTITY_VAL_LOCAL()");
            rs.next();
            id = rs.getLong(1);
            // A NULL result reads as 0 through getLong, so it is reported as an error like any
            // non-positive id.
            if (id <= 0) {
                throw new CareAwareDataAccessException(I18N.translate(
                    "ERROR.Error_getting_the_last_AUTO_INCREMENT_id",
                    "Error getting the last AUTO-INCREMENT id for table: {0}, column: {1}", tableName,
                    columnName));
            }
        } catch (final SQLException e) {
            throw new CareAwareDataAccessException(I18N.translate(
                "ERROR.Error_getting_the_last_AUTO_INCREMENT_id",
                "Error getting the last AUTO-INCREMENT id for table: {0}, column: {1}", tableName,
                columnName), e);
        } finally {
            JDBCUtils.close(rs, stmt);
        }
        return id;
    }

    @Override
    public int getReplicationDelay(final JDBCConnection connection) {
        return 0;
    }

    @Override
    public String convertQueryToLimitedResultsQuery(final String query, final int offset,
        final int maxRecords) {
        // The check is made on the untrimmed text, so a query with leading whitespace is rejected.
        if (query.toUpperCase().startsWith("SELECT") == false) {
            throw new UnsupportedOperationException(I18N
                .translate("ERROR.Derby_only_supports_limits_on_SELECT_queries",
                    "Derby only supports limits on SELECT queries."));
        }

        // Examples: offset 0, max 10 appends "FETCH FIRST 10 ROWS ONLY". Offset 20, max 0 appends
        // "OFFSET 20 ROWS". Offset 20, max 10 appends "OFFSET 20 ROWS FETCH NEXT 10 ROWS ONLY".
        if (offset <= 0) {
            return query + " FETCH FIRST " + maxRecords + " ROWS ONLY";
        } else {
            if (maxRecords <= 0) {
                return query + " OFFSET " + offset + " ROWS";
            } else {
                return query + " OFFSET " + offset + " ROWS FETCH NEXT " + maxRecords + " ROWS ONLY";
            }
        }
    }

    @Override
    public void lockTable(final JDBCConnection connection, final String tableName, final int timeout)
        throws CareAwareDataAccessException {
        lockTables(connection, timeout, tableName);
    }

    @Override
    public void lockTables(final JDBCConnection connection, final int timeout, final String... tableName)
        throws CareAwareDataAccessException {
        // Only the first table name is checked for null here.
        if ((connection == null) || (tableName == null) || (tableName.length == 0) || (tableName[0] == null)) {
            throw new CareAwareDataAccessException(I18N.translate(
                "ERROR.arguments_must_be_non_null_and_non_empty",
                "Arguments must be non-null and non-empty"));
        }

        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            // A timeout of zero or less leaves the driver's default query timeout.
            if (timeout > 0) {
                stmt.setQueryTimeout(timeout);
            }

            for (final String s : tableName) {
                // Each name is validated before it is concatenated into the SQL. Tables are locked
                // in the given order, and a failure on a later name leaves the earlier locks in
                // place until the transaction ends.
                if (SQLValidationUtils.hasInvalidIDCharacters(s)) {
                    throw new CareAwareDataAccessException(I18N.translate("error.tableName.invalidChars",
                        "The table name {0} cannot contain anything but alpha-numeric characters, $, _, -, @",
                        s));
                }

                stmt.executeUpdate("LOCK TABLE " + s + " IN EXCLUSIVE MODE");
            }
        } catch (final SQLException e) {
            throw new CareAwareDataAccessException(I18N.translate("ERROR.error_acquiring_lock_for_table",
                "Error acquiring lock for table: {0}", Arrays.asList(tableName).toString()), e);
        } finally {
            JDBCUtils.closeStatement(stmt);
        }
    }

    @Override
    public void unlockTable(final JDBCConnection connection, final String tableName)
        throws CareAwareDataAccessException {
        unlockTables(connection, tableName);
    }

    @Override
    public void unlockTables(final JDBCConnection connection, final String... tableName)
        throws CareAwareDataAccessException {
        if (connection == null) {
            throw new CareAwareDataAccessException(I18N.translate(
                "ERROR.arguments_must_be_non_null_and_non_empty",
                "Arguments must be non-null and non-empty"));
        }

        try {
            // Derby releases table locks only at transaction end, so unlocking commits the
            // connection's whole transaction, including any other pending work. The table names
            // appear only in the error message.
            connection.commit();
        } catch (final SQLException e) {
            throw new CareAwareDataAccessException(I18N.translate("ERROR.error_unlocking_table",
                "Error unlocking table: {0}", Arrays.asList(tableName).toString()), e);
        }
    }

    @Override
    public void formatMultipleInQueryParameter(final InClauseBatchedParameter parameter,
        final StringBuilder sbParameters) {
        final String basicColumnClause = buildBasicColumnClause(parameter.getColumns());
        sbParameters.append("(");
        // The number of groups is the batch parameter count divided by the column count. Example:
        // columns A and B with 6 parameters give "((A=? AND B=?) OR (A=? AND B=?) OR (A=? AND
        // B=?))".
        for (int nCurIdx = 0; nCurIdx < parameter.getBatchParameterCnt() / parameter.getColumnCnt(); ++nCurIdx) {
            if (nCurIdx > 0) {
                sbParameters.append(" OR ");
            }
            sbParameters.append(basicColumnClause);
        }
        sbParameters.append(")");
    }

    private static String buildBasicColumnClause(final InClauseColumn[] arrColumns) {
        final StringBuilder sbColumns = new StringBuilder();
        sbColumns.append("(");
        for (final InClauseColumn column : arrColumns) {
            if (column != null) {
                // A length above 1 means a column has already been written, so AND is placed only
                // between columns. Null columns are skipped, and if every column is null the
                // result is "()".
                if (sbColumns.length() > 1) {
                    sbColumns.append(" AND ");
                }
                sbColumns.append(column.getColumnDisplay());
                sbColumns.append("=?");
            }
        }
        sbColumns.append(")");
        return sbColumns.toString();
    }

}
