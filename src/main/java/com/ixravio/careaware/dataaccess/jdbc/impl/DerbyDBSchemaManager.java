/*
 * Turns a table, field, index and foreign-key model into Apache Derby DDL, and runs the schema
 * set-up steps for a connection. prepareForUpdate takes a lock shared by every instance and holds
 * it until finalizeUpdate commits and releases it on the same thread. Building a CREATE TABLE, or
 * applying a new-table update, puts each non-unique index into the instance's indexes set instead
 * of the statement. finishTables must run after those tables exist, to issue a CREATE INDEX for
 * each queued index and empty the set. getProperDB and createDatabaseIfNotExists validate a schema
 * name and then create or switch to that schema.
 */
package com.ixravio.careaware.dataaccess.jdbc.impl;

import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessException;
import com.ixravio.careaware.core.dataaccess.schema.Database;
import com.ixravio.careaware.core.dataaccess.schema.Field;
import com.ixravio.careaware.core.dataaccess.schema.ForeignKey;
import com.ixravio.careaware.core.dataaccess.schema.Index;
import com.ixravio.careaware.core.dataaccess.schema.Table;
import com.ixravio.careaware.core.dataaccess.schema.update.SchemaUpdate;
import com.ixravio.careaware.core.dataaccess.schema.update.SchemaUpdateAlterField;
import com.ixravio.careaware.core.dataaccess.schema.update.SchemaUpdateDropForeignKey;
import com.ixravio.careaware.core.dataaccess.schema.update.SchemaUpdateDropIndex;
import com.ixravio.careaware.core.dataaccess.schema.update.SchemaUpdateNewField;
import com.ixravio.careaware.core.dataaccess.schema.update.SchemaUpdateNewIndex;
import com.ixravio.careaware.core.dataaccess.schema.update.SchemaUpdateNewTable;
import com.ixravio.careaware.core.dataaccess.schema.util.SQLValidationUtils;
import com.ixravio.careaware.dataaccess.jdbc.JDBCUtils;
import com.ixravio.careaware.dataaccess.jdbc.schemaManagement.CareAwareDBSchemaManager;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Supports various operations related to the Derby database managements system.
 */
public class DerbyDBSchemaManager extends CareAwareDBSchemaManager {

    private static final I18N I18N = I18NFactory.createI18N(DerbyDBSchemaManager.class);

    /**
     * Static, so one lock covers every instance in the JVM. A ReentrantLock is owned by the thread
     * that took it, and each successful tryLock adds one hold that one unlock removes.
     */
    private static final ReentrantLock updateLock = new ReentrantLock();

    /**
     * Keeps a list of indexes to be built when initial schema is constructed or
     * when new tables are added
     */
    private final Set<IndexTable> indexes = new HashSet<IndexTable>();

    /**
     * Serializes schema updates through a shared lock, released in finalizeUpdate.
     */
    @Override
    protected void prepareForUpdate(Connection connection, Database newDatabase) throws SQLException {
        // When the 30-second wait runs out or is interrupted, the caller gets an SQLException and
        // holds no lock. finalizeUpdate's isHeldByCurrentThread check then skips the unlock.
        try {
            // Wait a max of 30 seconds to acquire update lock.
            if (updateLock.tryLock(30, TimeUnit.SECONDS)) {
                I18N.trace("Thread {0} acquired update lock.", Thread.currentThread());
            } else {
                throw new SQLException("Failed to acquire update lock.");
            }
        } catch (InterruptedException e) {
            throw new SQLException(I18N.translate("ERROR.interruptedUpdateLock", "Interrupted while waiting for update lock."));
        }
    }

    /**
     * Columns come first, in field order, then primary-key and unique constraints, then foreign
     * keys. Example: fields ID (INT_32, not null) and NAME (VARCHAR, size 40, nullable) with
     * unique index UQ on NAME give "CREATE TABLE T (ID INT NOT NULL, NAME VARCHAR(40), CONSTRAINT
     * UQ UNIQUE (NAME))". As a side effect, non-unique indexes are queued for finishTables.
     */
    @Override
    public String generateCreateTableStmt(Table table) throws CareAwareDataAccessException {
        StringBuilder buf = new StringBuilder();

        buf.append("CREATE TABLE ");
        buf.append(table.getName());
        buf.append(" (");
        for (int i = 0; i < table.getFields().size(); i++) {
            if (i > 0) {
                buf.append(", ");
            }

            // ignoreNotNull is false because a new table has no rows, so NOT NULL columns can be
            // declared directly.
            buf.append(generateFieldDefinition(table.getFields().get(i), false));
        }

        // constraints
        for (Index idx : table.getIndexes()) {
            // An empty definition means the index was a non-unique one that was just queued, so no
            // comma is added for it.
            String indexDef = generateIndexDefinition(idx, table.getName());
            if (indexDef.length() > 0) {
                buf.append(", ");
                buf.append(indexDef);
            }
        }

        // foreign keys
        for (ForeignKey fk : table.getForeignKeys()) {
            buf.append(", ");

            // Split the "table.field" foreign field name into table and column
            String foreignTableName = fk.getForeignFieldName().split("\\.")[0];
            // "CUSTOMER.ID" gives table CUSTOMER and column ID. For a name with no dot, indexOf
            // returns -1 and both parts come out as the whole name.
            String foreignFieldName =
                    fk.getForeignFieldName().substring(fk.getForeignFieldName().indexOf('.') + 1);
            String foreignKeyName = fk.getName();
            // A null name leaves out the CONSTRAINT clause, so Derby names the constraint itself.
            if (foreignKeyName != null) {
                buf.append("CONSTRAINT ");
                buf.append(foreignKeyName);
            }
            // The leading space separates this clause from the constraint name when there is one,
            // and from the comma when there is not.
            buf.append(" FOREIGN KEY (");
            buf.append(fk.getLocalFieldName());
            buf.append(") REFERENCES ");
            buf.append(foreignTableName);
            buf.append(" (");
            buf.append(foreignFieldName);
            buf.append(") ");
            // Example: delete behaviour "CASCADE" and a null update behaviour append "ON DELETE
            // CASCADE " followed by an empty update clause.
            buf.append(getOnDeleteClause(fk.getOnDeleteBehavior()));
            buf.append(" ");
            buf.append(getOnUpdateClause(fk.getOnUpdateBehavior()));
        }

        buf.append(")");

        return buf.toString();
    }

    /**
     * The DDL is chosen by the concrete SchemaUpdate subtype. Any other subtype leaves retVal
     * null, which is traced and returned. Alter-field results can hold several statements
     * separated by ";\n" in one string.
     */
    @Override
    protected String generateDDLUpdateStatement(SchemaUpdate schemaUpdate) throws CareAwareDataAccessException {

        String retVal = null;

        if (schemaUpdate instanceof SchemaUpdateAlterField) {
            SchemaUpdateAlterField u = (SchemaUpdateAlterField) schemaUpdate;

            Field oldF = u.getOldField();
            Field newF = u.getNewField();

            // This type change does not use SET DATA TYPE. Instead the values are copied into a
            // new BIGINT column through a conversion function.
            if (oldF.getType() == Field.FIELD_TYPE_DATETIME && newF.getType() == Field.FIELD_TYPE_INT_64) {
                // (Derby converting from DateTime to Long)
                retVal = getDateTimeToLongStatement(u);
            } else {

                StringBuilder buf = new StringBuilder();

                // A change of type or of character size re-types the column. Example: VARCHAR 40
                // to 80 gives "ALTER TABLE T ALTER COLUMN NAME SET DATA TYPE VARCHAR(80)".
                if (oldF.getType() != newF.getType() || oldF.getCharSize() != newF.getCharSize()) {
                    buf.append("ALTER TABLE ");
                    buf.append(u.getTableName());
                    buf.append(" ALTER COLUMN ");
                    buf.append(newF.getName());
                    buf.append(" SET DATA TYPE ");
                    buf.append(getDataType(newF));
                }

                // This is joined to any earlier statement with ";\n". Example: nullable to
                // not-null gives "ALTER TABLE T ALTER COLUMN NAME NOT NULL".
                if (oldF.isNullAllowed() != newF.isNullAllowed()) {
                    if (buf.length() > 0) {
                        buf.append(";\n");
                    }
                    buf.append("ALTER TABLE ");
                    buf.append(u.getTableName());
                    buf.append(" ALTER COLUMN ");
                    buf.append(newF.getName());
                    buf.append(newF.isNullAllowed() ? " NULL" : " NOT NULL");
                }

                // This is true when exactly one default is null, or both are set but differ.
                // Example: old null and new "" counts as a change and ends in DROP DEFAULT below.
                if ((oldF.getDefaultValue() == null && newF.getDefaultValue() != null) ||
                        (oldF.getDefaultValue() != null && newF.getDefaultValue() == null) ||
                        (oldF.getDefaultValue() != null && !oldF.getDefaultValue().equals(
                                newF.getDefaultValue()))) {
                    if (buf.length() > 0) {
                        buf.append(";\n");
                    }
                    buf.append("ALTER TABLE ");
                    buf.append(u.getTableName());
                    buf.append(" ALTER COLUMN ");
                    buf.append(newF.getName());

                    // A null or empty new default drops the default. Example: INT_32 default "5"
                    // gives "SET DEFAULT 5", while VARCHAR default "abc" gives "SET DEFAULT
                    // 'abc'".
                    if (newF.getDefaultValue() != null && newF.getDefaultValue().length() != 0) {
                        boolean defaultIncludeQuotes = isDefaultIncludeQuotes(newF);

                        buf.append(" SET DEFAULT ");

                        if (defaultIncludeQuotes) {
                            buf.append("'");
                        }
                        buf.append(newF.getDefaultValue());
                        if (defaultIncludeQuotes) {
                            buf.append("'");
                        }
                    } else {
                        buf.append(" DROP DEFAULT");
                    }
                }

                // When type, size, nullability and default all match, buf is still empty and an
                // empty string is returned.
                retVal = buf.toString();
            }
        } else if (schemaUpdate instanceof SchemaUpdateDropForeignKey) {
            SchemaUpdateDropForeignKey u = (SchemaUpdateDropForeignKey) schemaUpdate;

            StringBuilder buf = new StringBuilder("ALTER TABLE ");
            buf.append(u.getTableName());
            buf.append(" DROP FOREIGN KEY ");
            buf.append(u.getForeignKeyName());

            retVal = buf.toString();
        } else if (schemaUpdate instanceof SchemaUpdateDropIndex) {
            SchemaUpdateDropIndex u = (SchemaUpdateDropIndex) schemaUpdate;

            // Primary and unique indexes were created as named table constraints by
            // generateIndexDefinition, so they are dropped with DROP CONSTRAINT. Other indexes
            // were created by CREATE INDEX and are dropped with DROP INDEX.
            if (u.getUniqueOrPrimary()) {
                StringBuilder buf = new StringBuilder("ALTER TABLE ");
                buf.append(u.getTableName());
                buf.append(" DROP CONSTRAINT ");
                buf.append(u.getIndexName());

                retVal = buf.toString();
            } else {
                StringBuilder buf = new StringBuilder("DROP INDEX ");
                buf.append(u.getIndexName());

                retVal = buf.toString();
            }
        } else if (schemaUpdate instanceof SchemaUpdateNewField) {
            SchemaUpdateNewField u = (SchemaUpdateNewField) schemaUpdate;

            StringBuilder buf = new StringBuilder("ALTER TABLE ");
            buf.append(u.getTableName());
            buf.append(" ADD COLUMN ");
            // Without a default, NOT NULL is left out, since rows already in the table would get
            // no value for the new column. With a default, NOT NULL is kept.
            buf.append(generateFieldDefinition(u.getNewField(),
                    u.getNewField().getDefaultValue() == null || u.getNewField().getDefaultValue().length() == 0));

            retVal = buf.toString();
        } else if (schemaUpdate instanceof SchemaUpdateNewIndex) {
            SchemaUpdateNewIndex u = (SchemaUpdateNewIndex) schemaUpdate;

            // generateIndexDefinition only queues non-unique indexes, and this branch calls it
            // only for primary or unique ones, so nothing is queued here. Non-unique indexes get
            // their CREATE INDEX statement directly.
            if (u.getNewIndex().isPrimaryKey() || u.getNewIndex().isUnique()) {
                StringBuilder buf = new StringBuilder("ALTER TABLE ");
                buf.append(u.getTableName());
                buf.append(" ADD ");
                buf.append(generateIndexDefinition(u.getNewIndex(), u.getTableName()));

                retVal = buf.toString();
            } else {
                retVal = generateNonUniqueIndexDefinition(u.getNewIndex(), u.getTableName());
            }
        } else if (schemaUpdate instanceof SchemaUpdateNewTable) {
            SchemaUpdateNewTable u = (SchemaUpdateNewTable) schemaUpdate;

            // Non-unique indexes of the new table are queued here and are only created when
            // finishTables runs.
            retVal = generateCreateTableStmt(u.getNewTable());
        }

        I18N.trace("Schema Manager DDL Update Statement: {0}", retVal);
        return retVal;
    }

    /**
     * @see com.ixravio.careaware.dataaccess.jdbc.schemaManagement.CareAwareDBSchemaManager#finishTables(Connection connection)
     */
    @Override
    protected void finishTables(Connection connection) throws CareAwareDataAccessException {
        // now that the tables are created, build the queued non-unique indexes
        if (indexes.size() > 0) {
            Statement stmt = null;
            // sql holds the statement being run, so the error message names the one that failed.
            // It stays empty if createStatement itself fails.
            String sql = "";
            try {
                stmt = connection.createStatement();

                // indexes is a HashSet, so the indexes are created in no fixed order, not in the
                // order they were queued.
                for (IndexTable index : indexes) {
                    sql = generateNonUniqueIndexDefinition(index.getIndex(), index.getTableName());
                    stmt.executeUpdate(sql);
                }

                commitIfNotAutoCommit(connection);
            } catch (SQLException e) {
                throw new CareAwareDataAccessException(I18N.translate("ERROR.buildIndexes", "Error building indexes {0}", sql), e);
            } finally {
                JDBCUtils.closeStatement(stmt);
                // Clearing in finally means that after a failure the indexes not yet built are
                // dropped from the queue and not retried.
                indexes.clear();
            }
        }
    }

    /**
     * The commit runs first, and the lock is released even when the commit throws. The
     * held-by-current-thread check skips the unlock when prepareForUpdate did not get the lock on
     * this thread.
     */
    @Override
    protected void finalizeUpdate(Connection connection) throws CareAwareDataAccessException {
        try {
            commitIfNotAutoCommit(connection);
        } finally {
            if (updateLock.isHeldByCurrentThread()) {
                updateLock.unlock();
            }
        }
    }

    /**
     * The name is checked before use because it is concatenated into SET SCHEMA and CREATE SCHEMA.
     * Invalid names throw here, while createDatabaseIfNotExists only traces them.
     */
    @Override
    public void getProperDB(Connection connection, String databasename) throws CareAwareDataAccessException {
        if (SQLValidationUtils.hasInvalidIDCharacters(databasename)) {
            throw new CareAwareDataAccessException(
                    I18N.translate("error.dbName.invalidChars",
                            "The database name {0} cannot contain anything but alpha-numeric characters, $, _, -, @",
                            databasename));
        } else {
            Statement stmt = null;
            boolean readOnly = false;

            try {
                // detect read only connection if so reset to read write
                readOnly = connection.isReadOnly();
                if (readOnly) {
                    connection.setReadOnly(false);
                }

                stmt = connection.createStatement();

                try {
                    // A failure here is treated as the schema not existing yet, and leads to
                    // creating it.
                    stmt.executeUpdate("SET SCHEMA " + databasename);
                } catch (SQLException e) {
                    try {
                        stmt.executeUpdate("CREATE SCHEMA " + databasename);

                        if (!connection.getAutoCommit()) {
                            connection.commit();
                        }
                    } catch (SQLException e2) {
                        // A failed CREATE SCHEMA is only traced. The SET SCHEMA in finally then
                        // decides the outcome: if it also fails, its SQLException reaches the
                        // outer catch and is wrapped.
                        I18N.trace("Error creating schema.", e2);
                    } finally {
                        stmt.executeUpdate("SET SCHEMA " + databasename);
                    }
                }

                if (!connection.getAutoCommit()) {
                    connection.commit();
                }
            } catch (SQLException e) {
                throw new CareAwareDataAccessException(e);
            } finally {
                JDBCUtils.closeStatement(stmt);

                // Restoring read-only runs even after a wrapped exception, and any error it raises
                // is discarded.
                try {
                    if (readOnly) {
                        connection.setReadOnly(true);
                    }
                } catch (SQLException e) {
                    // swallow, nothing we can do
                }
            }
        }
    }

    /**
     * If getAutoCommit throws, autoCommit stays false and a commit is tried anyway. Only a failed
     * commit is reported, wrapped in CareAwareDataAccessException.
     */
    private static void commitIfNotAutoCommit(Connection connection) throws CareAwareDataAccessException {
        boolean autoCommit = false;
        try {
            autoCommit = connection.getAutoCommit();
        } catch (SQLException e) {
            // swallow
        }

        try {
            if (!autoCommit) {
                connection.commit();
            }
        } catch (SQLException e) {
            throw new CareAwareDataAccessException(I18N.translate("ERROR.commitUpdate", "Error committing update."), e);
        }
    }

    /**
     * The result is "name type [NOT NULL] [default or identity clause]". Example: COUNT, INT_32,
     * not null, default "0" gives "COUNT INT NOT NULL DEFAULT 0". ignoreNotNull only drops the NOT
     * NULL part.
     */
    private static String generateFieldDefinition(Field field, boolean ignoreNotNull) {
        StringBuilder buf = new StringBuilder();

        buf.append(field.getName());
        buf.append(" ");

        // A field named exactly AUTOINC_PK ignores its type, nullability and default, and always
        // becomes a BIGINT identity primary key.
        if (field.getName().equals("AUTOINC_PK")) {
            buf.append("BIGINT GENERATED ALWAYS AS IDENTITY PRIMARY KEY");
        } else {
            buf.append(getDataType(field));

            if (!field.isNullAllowed() && !ignoreNotNull) {
                buf.append(" NOT NULL");
            }

            if (field.getDefaultValue() != null && field.getDefaultValue().length() > 0) {
                // The marker value AUTO_INCREMENT is not a literal default but turns the column
                // into an identity column. Example: ID, INT_64, not null gives "ID BIGINT NOT NULL
                // GENERATED BY DEFAULT AS IDENTITY".
                if (field.getDefaultValue().equals("AUTO_INCREMENT")) {
                    buf.append(" GENERATED BY DEFAULT AS IDENTITY");
                } else {
                    boolean defaultIncludeQuotes = isDefaultIncludeQuotes(field);

                    buf.append(" DEFAULT ");

                    if (defaultIncludeQuotes) {
                        buf.append("'");
                    }

                    buf.append(field.getDefaultValue());

                    if (defaultIncludeQuotes) {
                        buf.append("'");
                    }
                }
            }
        }

        return buf.toString();
    }

    /**
     * Character and binary types take their length from getCharSize, and the other types have
     * fixed sizes or none. An unknown type code maps to an empty string, so the column definition
     * would have no type.
     */
    private static String getDataType(Field field) {
        switch (field.getType()) {
            case Field.FIELD_TYPE_VARCHAR:
                return "VARCHAR(" + field.getCharSize() + ")";

            case Field.FIELD_TYPE_CHAR:
                return "CHAR(" + field.getCharSize() + ")";

            case Field.FIELD_TYPE_VARBIN:
                return "VARCHAR(" + field.getCharSize() + ") FOR BIT DATA";

            case Field.FIELD_TYPE_BIN:
                return "CHAR(" + field.getCharSize() + ") FOR BIT DATA";

            case Field.FIELD_TYPE_TINYBLOB:
                return "VARCHAR(256) FOR BIT DATA";

            case Field.FIELD_TYPE_REGULARBLOB:
                return "BLOB(64K)";

            case Field.FIELD_TYPE_MEDIUMBLOB:
                return "BLOB(16M)";

            case Field.FIELD_TYPE_LONGBLOB:
                return "BLOB";

            case Field.FIELD_TYPE_DATE:
                return "DATE";

            case Field.FIELD_TYPE_TIME:
                return "TIME";

            case Field.FIELD_TYPE_DATETIME:
                return "TIMESTAMP";

            // BYTE and INT_16 share SMALLINT.
            case Field.FIELD_TYPE_BYTE:
            case Field.FIELD_TYPE_INT_16:
                return "SMALLINT";

            case Field.FIELD_TYPE_INT_32:
                return "INT";

            case Field.FIELD_TYPE_INT_64:
                return "BIGINT";

            case Field.FIELD_TYPE_FLOAT:
                return "FLOAT";

            case Field.FIELD_TYPE_DOUBLE:
                return "DOUBLE";

            case Field.FIELD_TYPE_TINYCLOB:
                return "VARCHAR(256)";

            case Field.FIELD_TYPE_REGULARCLOB:
                return "CLOB(64K)";

            case Field.FIELD_TYPE_MEDIUMCLOB:
                return "CLOB(16M)";

            case Field.FIELD_TYPE_LONGCLOB:
                return "CLOB";

            default:
                return "";
        }
    }

    // Numeric types (11 to 16) take their default value without quotes
    private static boolean isDefaultIncludeQuotes(Field field) {
        // Every type other than these six, including dates, times and character types, has its
        // default wrapped in single quotes. Example: VARCHAR default N becomes 'N'.
        int type = field.getType();
        return !(type == Field.FIELD_TYPE_BYTE
                || type == Field.FIELD_TYPE_INT_16
                || type == Field.FIELD_TYPE_INT_32
                || type == Field.FIELD_TYPE_INT_64
                || type == Field.FIELD_TYPE_FLOAT || type == Field.FIELD_TYPE_DOUBLE);
    }

    /**
     * Builds up the constraint for a primary key or unique index. Non-unique
     * indexes are queued to be built in finishTables and yield an empty string.
     */
    private String generateIndexDefinition(Index idx, String tableName) {
        // This is not static because it writes to the instance's indexes set. When an index is
        // both primary and unique, the PRIMARY KEY form wins. Example: primary index PK_T on A and
        // B gives "CONSTRAINT PK_T PRIMARY KEY (A, B)".
        StringBuilder buf = new StringBuilder();

        if (idx.isPrimaryKey() || idx.isUnique()) {
            buf.append("CONSTRAINT ");
            buf.append(idx.getName());
            buf.append(idx.isPrimaryKey() ? " PRIMARY KEY (" : " UNIQUE (");
            for (int i = 0; i < idx.getFieldNames().size(); i++) {
                if (i > 0) {
                    buf.append(", ");
                }

                buf.append(idx.getFieldNames().get(i));
            }
            buf.append(")");
        } else {
            // add to a list of indexes to build
            indexes.add(new IndexTable(idx, tableName));
        }

        return buf.toString();
    }

    /**
     * Builds up the index that is not unique.
     *
     * @return the statement to create the index.
     */
    private static String generateNonUniqueIndexDefinition(Index idx, String tableName) {
        // Example: index IX_NAME on NAME of table T gives "CREATE INDEX IX_NAME ON T (NAME)".
        StringBuilder buf = new StringBuilder();

        buf.append("CREATE INDEX ");
        buf.append(idx.getName());
        buf.append(" ON ");
        buf.append(tableName);
        buf.append(" (");
        for (int i = 0; i < idx.getFieldNames().size(); i++) {
            if (i > 0) {
                buf.append(", ");
            }

            buf.append(idx.getFieldNames().get(i));
        }

        buf.append(")");

        return buf.toString();
    }

    /**
     * Only "CASCADE" and "SETNULL" are recognised. Null or any other value gives RESTRICT.
     */
    private static String getOnDeleteClause(String onDeleteBehavior) {
        if ("CASCADE".equals(onDeleteBehavior)) {
            return "ON DELETE CASCADE";
        } else if ("SETNULL".equals(onDeleteBehavior)) {
            return "ON DELETE SET NULL";
        } else {
            return "ON DELETE RESTRICT";
        }
    }

    /**
     * Only "RESTRICT" produces a clause. Anything else, including null, adds nothing, so Derby's
     * default update rule applies.
     */
    private static String getOnUpdateClause(String onUpdateBehavior) {
        if ("RESTRICT".equals(onUpdateBehavior)) {
            return "ON UPDATE RESTRICT";
        } else {
            return "";
        }
    }

    /**
     * Pairs a queued index with its table's name, because finishTables needs both to build the
     * CREATE INDEX statement. It does not override equals or hashCode, so the set compares entries
     * by identity and each queueing adds a new entry.
     */
    private static class IndexTable {
        private final Index index;
        private final String tableName;

        IndexTable(Index index, String tableName) {
            this.index = index;
            this.tableName = tableName;
        }

        Index getIndex() {
            return index;
        }

        String getTableName() {
            return tableName;
        }
    }

    /**
     * Generates the statement to update a column of DATETIME type to bigint.
     *
     * @param u schema update information.
     * @return raw alter field statement.
     */
    private static String getDateTimeToLongStatement(SchemaUpdateAlterField u) {
        // Example for column C of table T, not null: "RENAME COLUMN T.C TO <temp>;\nALTER TABLE T
        // ADD COLUMN C BIGINT;\nUPDATE T SET C = APP.CONVERT_TO_UNIXTIME(<temp>);\nALTER TABLE T
        // DROP COLUMN <temp>;\nALTER TABLE T ALTER COLUMN C NOT NULL". When the column is
        // nullable, the string ends after the drop with ";\n".
        StringBuilder buf = new StringBuilder();

        final String columnName = u.getNewField().getName();
        // This name only exists between the rename and the drop below.
        final String tempColumnName = "temp_Aqlidd3pa313Aelyee1q";

        // rename the old column out of the way before adding the new one
        buf.append("RENAME COLUMN ");
        buf.append(u.getTableName()).append(".").append(columnName);
        buf.append(" TO ");
        buf.append(tempColumnName);
        buf.append(";\n");

        // add the new column without NOT NULL; nullability is reset at the end
        buf.append("ALTER TABLE ");
        buf.append(u.getTableName());
        buf.append(" ADD COLUMN ");
        // ignoreNotNull is true because the new column is empty until the UPDATE fills it, so NOT
        // NULL is only applied at the end.
        buf.append(generateFieldDefinition(u.getNewField(), true));
        buf.append(";\n");

        // update the new field to receive the converted value from the old field
        buf.append("UPDATE ");
        buf.append(u.getTableName());
        buf.append(" SET ");
        buf.append(columnName);
        buf.append(" = ");
        buf.append("APP.CONVERT_TO_UNIXTIME(");
        buf.append(tempColumnName);
        buf.append(");\n");

        // drop the old field
        buf.append("ALTER TABLE ");
        buf.append(u.getTableName());
        buf.append(" DROP COLUMN ");
        buf.append(tempColumnName);
        buf.append(";\n");

        // finally reset nullable
        if (!u.getNewField().isNullAllowed()) {
            buf.append("ALTER TABLE ");
            buf.append(u.getTableName());
            buf.append(" ALTER COLUMN ");
            buf.append(columnName);
            buf.append(" NOT NULL");
        }

        return buf.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void createDatabaseIfNotExists(Connection connection, String databaseName)
            throws CareAwareDataAccessException {
        // the name is concatenated into the statement, so reject invalid identifiers
        if (SQLValidationUtils.hasInvalidIDCharacters(databaseName)) {
            // An invalid name is traced and silently skipped; no exception reaches the caller.
            I18N.trace("Invalid schema name {0}.", databaseName);
            return;
        }

        Statement stmt = null;

        try {
            stmt = connection.createStatement();
            // CREATE SCHEMA fails for a schema that already exists. That failure, like any other
            // here, is only traced, which makes the call harmless when the schema is present.
            stmt.executeUpdate("CREATE SCHEMA " + databaseName);

            if (!connection.getAutoCommit()) {
                connection.commit();
            }
        } catch (SQLException e2) {
            I18N.trace("Error creating schema.", e2);
        } finally {
            JDBCUtils.closeStatement(stmt);
        }
    }
}
