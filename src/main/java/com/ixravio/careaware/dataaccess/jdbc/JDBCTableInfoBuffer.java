/*
 * Writes the queued table summaries inherited from TableInfoBuffer into tbl_mgmt over the caller's
 * connection, then clears the queue. A summary flagged as an update sets the version and update
 * time and increments updt_cnt for its table. Any other summary inserts a new row with updt_cnt 0,
 * using the summary's creation time when present and the current time otherwise. No commit is
 * issued here; the caller's connection settings decide when the writes become durable.
 */
package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.careaware.core.dataaccess.schema.TableInfoBuffer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

public class JDBCTableInfoBuffer extends TableInfoBuffer {

    /**
     * Updates the tbl_mgmt table with the pending table info changes.
     *
     * @param connection
     *            Connection to use for updating the tables
     * @throws SQLException
     *             thrown if tables in the queue could not be updated or created
     */
    public void flushBuffer(Connection connection) throws SQLException {
        PreparedStatement updatedTable = null;
        PreparedStatement newTableWithCreateDttm = null;
        PreparedStatement newTable = null;
        try {
            updatedTable = connection.prepareStatement(
                    "UPDATE tbl_mgmt SET version = ?, updt_dt_tm = ?, updt_cnt = updt_cnt+1 WHERE table_name = ?");

            newTableWithCreateDttm = connection.prepareStatement(
                    "INSERT INTO tbl_mgmt (table_name, version, create_dt_tm, updt_cnt, updt_dt_tm) VALUES (?, ?, ?, 0, ?)");

            newTable = connection.prepareStatement(
                    "INSERT INTO tbl_mgmt (table_name, version, create_dt_tm, updt_cnt, updt_dt_tm) VALUES (?, ?, ?, 0, ?)");

            // The timestamp is taken per summary, so each row records the time of its own write
            // rather than the start of the flush.
            for (TableSummary summary : tableSummaries) {
                Timestamp now = new Timestamp(System.currentTimeMillis());
                if (summary.isUpdate()) {
                    updatedTable.setString(1, summary.getVersion());
                    updatedTable.setTimestamp(2, now);
                    updatedTable.setString(3, summary.getName());
                    updatedTable.executeUpdate();
                } else if (summary.getCreatedDateTime() != null) {
                    newTableWithCreateDttm.setString(1, summary.getName());
                    newTableWithCreateDttm.setString(2, summary.getVersion());
                    // The stored creation time is converted through its millisecond value into a
                    // SQL Timestamp.
                    newTableWithCreateDttm.setTimestamp(3, new Timestamp(summary.getCreatedDateTime().getTimeInMillis()));
                    newTableWithCreateDttm.setTimestamp(4, now);
                    newTableWithCreateDttm.executeUpdate();
                } else {
                    newTable.setString(1, summary.getName());
                    newTable.setString(2, summary.getVersion());
                    // Without a recorded creation time, the row's creation and update times are
                    // both set to the same current instant.
                    newTable.setTimestamp(3, now);
                    newTable.setTimestamp(4, now);
                    newTable.executeUpdate();
                }
            }

            // Only clear the queue once all statements have executed successfully
            flushBuffer();
        } finally {
            // The statements are closed whether or not the loop finished. If any execute throws,
            // flushBuffer() is never reached, so the queued summaries remain for a later attempt.
            JDBCUtils.close(updatedTable, newTableWithCreateDttm, newTable);
        }
    }

}
