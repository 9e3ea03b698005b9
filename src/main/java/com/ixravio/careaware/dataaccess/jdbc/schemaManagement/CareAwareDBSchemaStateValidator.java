package com.ixravio.careaware.dataaccess.jdbc.schemaManagement;

import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessRuntimeException;
import com.ixravio.careaware.dataaccess.jdbc.JDBCConnection;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Responsible for validating that the CareAware DB Schema Management database is in a correct state.
 * This is to provide recovery procedures for when the Schema Management DB itself is in a broken or uninitialized state.
 */
public class CareAwareDBSchemaStateValidator {
    private static final I18N i18n = I18NFactory.createI18N(CareAwareDBSchemaStateValidator.class);

    private static final String DB_MGMT = "db_mgmt";
    private static final String DB_MGMT_MGMT = "db_mgmt_mgmt";
    private static final String TBL_MGMT = "tbl_mgmt";

    private final boolean hasNonMgmtTables;

    private CareAwareDBSchemaStateValidator(boolean hasNonMgmtTables) {
        this.hasNonMgmtTables = hasNonMgmtTables;
    }

    /**
     * Runs the state check and, when all three mgmt tables exist, drops them if any is empty. A
     * null validator means no mgmt tables and no other tables (db_mgmt_update_lock aside), so
     * there is nothing to drop.
     */
    public static void validate(JDBCConnection conn, String databaseName) {
        try {
            CareAwareDBSchemaStateValidator validator = validateState(conn, databaseName);
            if ((validator != null) && validator.dropMgmtTblsIfEmpty(conn)) {
                i18n.log("LOG.droppingMgmtTables",
                        "Dropped mgmt tables for database {0} because they were empty. " +
                        "A previous creation attempt likely completed unsucessfully.",
                        new Object[]{databaseName});
            }
        } catch (CareAwareDataAccessRuntimeException e) {
            // Rewrapped so the message names the database; the original failure stays as the
            // cause.
            throw new CareAwareDataAccessRuntimeException("Schema validation failure for database " + databaseName, e);
        }
    }

    /**
     * @return a CareAwareDBSchemaStateValidator to use if the mgmt tables exist and are all accounted for, null if no
     * mgmt tables are found, otherwise throws CareAwareDataAccessRuntimeException if in an invalid state
     */
    private static CareAwareDBSchemaStateValidator validateState(JDBCConnection conn, String databaseName) {
        boolean hasNonMgmtTables = false;

        try {
            DatabaseMetaData meta = conn.getMetaData();
            // The database name is used as both catalog and schema pattern; only plain tables are
            // listed, not views.
            try (ResultSet rs = meta.getTables(databaseName, databaseName, "%", new String[]{"TABLE"})) {
                // Counts down once per mgmt table name seen. Names are lowercased first, so
                // matching ignores case.
                int unaccountedMgmtTables = 3;
                while (rs.next()) {
                    String tbl = rs.getString("TABLE_NAME").toLowerCase();
                    if (DB_MGMT_MGMT.equals(tbl) || DB_MGMT.equals(tbl) || TBL_MGMT.equals(tbl)) {
                        unaccountedMgmtTables--;
                    } else if (!tbl.equals("db_mgmt_update_lock")) {
                        hasNonMgmtTables = true;
                        // Once all three mgmt tables and one other table have been seen, the
                        // result cannot change, so the scan stops early.
                        if (unaccountedMgmtTables == 0)
                            return new CareAwareDBSchemaStateValidator(hasNonMgmtTables);
                    }
                }

                // If all the mgmt tables are accounted for, the validation passes and the state is valid.
                if (unaccountedMgmtTables == 0) {
                    return new CareAwareDBSchemaStateValidator(hasNonMgmtTables);
                }

                // If some of the mgmt tables are accounted for, the validation fails and the state is invalid.
                if (unaccountedMgmtTables < 3) throw new CareAwareDataAccessRuntimeException("Some mgmt tables are missing!");
                // Reached only with all 3 unaccounted, since a partial set (e.g. 2 found, 1
                // unaccounted) has already thrown. Other tables without any mgmt tables are
                // rejected.
                if (hasNonMgmtTables) throw new CareAwareDataAccessRuntimeException("Found no mgmt tables but did find non-mgmt tables!");

                return null; // No mgmt tables found, return null.
            }
        } catch (SQLException e) {
            throw new CareAwareDataAccessRuntimeException("Could not retrieve the state of management tables!", e);
        }
    }

    /**
     * @return true if any and all mgmt tables db was dropped, false if they were not empty
     */
    private boolean dropMgmtTblsIfEmpty(JDBCConnection conn) {
        try {
            // The UNION ALL yields one count row per table, in the order db_mgmt_mgmt, tbl_mgmt,
            // db_mgmt.
            PreparedStatement statement = conn.getPreparedStatement(
                    "SELECT COUNT(*) FROM " + DB_MGMT_MGMT + " " +
                    "UNION ALL " +
                    "SELECT COUNT(*) FROM " + TBL_MGMT + " " +
                    "UNION ALL " +
                    "SELECT COUNT(*) FROM " + DB_MGMT);
            try (ResultSet rs = statement.executeQuery()) {
                while (rs.next()) {
                    // The first empty table decides: all three are dropped together, even if the
                    // other two hold rows.
                    if (rs.getInt(1) == 0) {
                        // Dropping is allowed only when the schema holds no other tables.
                        // Otherwise an empty mgmt table is a hard failure.
                        if (hasNonMgmtTables) {
                            throw new CareAwareDataAccessRuntimeException("Non-mgmt tables found in the schema but one or more mgmt " +
                                                                          "tables were empty! Cannot automatically recover.");
                        }
                        conn.getPreparedStatement("DROP TABLE " + DB_MGMT).executeUpdate();
                        conn.getPreparedStatement("DROP TABLE " + DB_MGMT_MGMT).executeUpdate();
                        conn.getPreparedStatement("DROP TABLE " + TBL_MGMT).executeUpdate();
                        return true;
                    }
                }
            }
            // Reached only when every count is non-zero.
            return false; // All the mgmt tables were not empty.
        } catch (SQLException e) {
            throw new CareAwareDataAccessRuntimeException("Could not drop existing Management tables!", e);
        }
    }
}
