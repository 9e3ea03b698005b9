/*
 * Serializes MySQL schema updates across processes and turns schema-update objects and table
 * models into MySQL DDL text. prepareForUpdate opens a second connection (lockConn) and holds a
 * WRITE lock on a dedicated lock table. finalizeUpdate commits the caller's connection, then drops
 * that table, unlocks and closes lockConn, whether or not the commit succeeded. lockConn is the
 * shared state between the two, so prepareForUpdate must come first, and repeating it before
 * finalizeUpdate does nothing. The rest creates or selects databases, supplies a built-in
 * definition of the db_mgmt table and sets up the Liquibase control tables.
 */
package com.ixravio.careaware.dataaccess.jdbc.mysql;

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
import com.ixravio.careaware.dataaccess.jdbc.JDBCConnection;
import com.ixravio.careaware.dataaccess.jdbc.JDBCUtils;
import com.ixravio.careaware.dataaccess.jdbc.schemaManagement.CareAwareDBSchemaManager;
import com.ixravio.careaware.dataaccess.jdbc.schemaManagement.CareAwareDBSchemaStateValidator;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLTimeoutException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.Random;

public class MySQLDBSchemaManager  extends CareAwareDBSchemaManager {
    /**
     * Logs trace, log and error messages and translates the commit error text. All static helpers
     * below share it.
     */
    private static final I18N I18N = I18NFactory.createI18N(MySQLDBSchemaManager.class);
    /**
     * Shared by all instances; only used to spread the lock wait timeout.
     */
    public static final Random RANDOM = new Random();
    /**
     * Connection that holds the update lock. Non-null means the lock is held, or is being taken
     * inside prepareForUpdate. It is cleared by finalizeUpdate or by a failed prepareForUpdate.
     */
    private Connection lockConn;
    /**
     * Table used only as a mutex for LOCK TABLES. It holds no rows, finalizeUpdate drops it, and
     * prepareForUpdate recreates it.
     */
    public static final String UPDATE_LOCK_TABLE = "db_mgmt_update_lock";

    /**
     * Blocks until this process owns a WRITE lock on the lock table, then returns with lockConn
     * left open. A MySQL session holding LOCK TABLES can only touch the tables it locked, so the
     * lock lives on its own connection and the caller's connection stays free to alter other
     * tables.
     */
    public void prepareForUpdate(Connection connection, Database database) throws SQLException {
        // Re-entry guard: a second call before finalizeUpdate neither opens another connection nor
        // locks again.
        if (lockConn != null) {
            return;
        }

        // The URL for the lock connection comes from the wrapper's own getURL when available,
        // otherwise from the JDBC metadata of the caller's connection.
        if (connection instanceof JDBCConnection) {
            lockConn = MySQLConnection.getConnection(((JDBCConnection) connection).getURL());
        }
        else {
            lockConn = MySQLConnection.getConnection(connection.getMetaData().getURL());
        }
        Statement stmt = null;
        try {
            stmt = lockConn.createStatement();
            // Always create the lock table, so that locking also works on schemas
            // which do not have this table yet.
            try {
                // The fresh connection has no default schema for this database, and the lock table
                // name below is unqualified, so USE is needed first.
                stmt.execute("USE "+ database.getName());
                stmt.executeUpdate("CREATE TABLE IF NOT EXISTS " + UPDATE_LOCK_TABLE + " (id_update_lock INT NOT NULL, PRIMARY KEY (id_update_lock))");

                // Commits the caller's connection, not lockConn, and only when it is outside
                // auto-commit mode.
                commitIfNotAutoCommit(connection);
            }
            catch ( Exception e ) {
                // Failure here is only traced; the retry loop below recreates the table whenever
                // LOCK TABLES fails.
                I18N.trace("Error creating LOCK TABLES {0}.{1}", database.getName(), UPDATE_LOCK_TABLE, e);
                //ignore
            }
            // lock table
            I18N.trace("MySQLDBSchemaManager.prepareForUpdate(): LOCK TABLES " + database.getName()+ "." + UPDATE_LOCK_TABLE + " WRITE");

            //Set MySQL lock timeout
            stmt.setQueryTimeout(50 + RANDOM.nextInt(11));

            // The timeout set above is 50 + nextInt(11), so 50 to 60 seconds per attempt. The loop
            // has no attempt limit: it ends on a successful lock, or when the CREATE TABLE in the
            // catch throws and the exception leaves through the outer catch.
            while(true) {
                I18N.trace("Waiting upto {0} seconds to lock {1} for db update.",
                    stmt.getQueryTimeout(), database.getName());
                try {
                    // Waits while another session holds the lock; the query timeout bounds each
                    // single wait, not the whole loop.
                    stmt.executeUpdate("LOCK TABLES " + UPDATE_LOCK_TABLE+" WRITE");
                    break;
                }
                catch( SQLException e ) {
                    //Make sure the lock table exists before retrying the lock.
                    stmt.executeUpdate("CREATE TABLE IF NOT EXISTS " + UPDATE_LOCK_TABLE + " (id_update_lock INT NOT NULL, PRIMARY KEY (id_update_lock))");
                    try {
                        commitIfNotAutoCommit(connection);
                    }
                    catch(Exception e2) {
                        // A failed commit is logged only, and the loop tries the lock again.
                        I18N.error("ERROR.commitTableCreation" , "Error Committing table creation.", e2);
                    }
                }
            }
            // From here the lock stays held on lockConn until finalizeUpdate releases it.
            I18N.trace("Acquired Lock on: "+UPDATE_LOCK_TABLE);
        }
        catch (Throwable t) {
            // On any failure the half-opened lock connection is closed and forgotten, so a later
            // call starts over instead of hitting the re-entry guard.
            try {
                lockConn.close();
            }
            catch (SQLException e3) {
                I18N.trace("Error closing lock connection.", e3);
            }
            lockConn = null;
            // Precise rethrow: the try body can only throw SQLException or unchecked throwables,
            // so rethrowing Throwable fits the declared throws clause.
            throw t;
        }
        finally {
            // Only the statement is closed here; lockConn must stay open to keep the lock.
            JDBCUtils.close(stmt);
        }
    }
    /**
     * Returns one DDL string for a single update, or null for an update type not matched below.
     * Every branch except new table builds on the "ALTER TABLE " prefix; names are appended
     * unquoted. Example: a drop-index update for table t and index ix yields "ALTER TABLE t DROP
     * INDEX ix".
     */
    public String generateDDLUpdateStatement(SchemaUpdate update) throws CareAwareDataAccessException {
        String statement=null;
        StringBuilder buf = new StringBuilder("ALTER TABLE ");
        if ( update instanceof SchemaUpdateAlterField ) {
            SchemaUpdateAlterField alterField = (SchemaUpdateAlterField)update;
            // MODIFY COLUMN restates the whole column, so the full definition, including NOT NULL
            // and DEFAULT, replaces the old one.
            String columnDef = generateFieldDefinition(alterField.getNewField());
            buf.append(alterField.getTableName());
            buf.append(" MODIFY COLUMN ");
            buf.append(columnDef);
            statement= buf.toString();
        }
        else if ( update instanceof SchemaUpdateDropForeignKey ) {
            SchemaUpdateDropForeignKey dropForeignKey = (SchemaUpdateDropForeignKey)update;
            buf.append(dropForeignKey.getTableName());
            buf.append(" DROP FOREIGN KEY ");
            buf.append(dropForeignKey.getForeignKeyName());
            statement= buf.toString();
        }
        else if ( update instanceof SchemaUpdateDropIndex ) {
            SchemaUpdateDropIndex dropIndex = (SchemaUpdateDropIndex)update;
            buf.append(dropIndex.getTableName());
            buf.append(" DROP INDEX ");
            buf.append(dropIndex.getIndexName());
            statement= buf.toString();
        }
        else if ( update instanceof SchemaUpdateNewField ) {
            SchemaUpdateNewField newField = (SchemaUpdateNewField)update;
            buf.append(newField.getTableName());
            buf.append(" ADD COLUMN ");
            buf.append(generateFieldDefinition(newField.getNewField()));
            statement= buf.toString();
        }
        else if ( update instanceof SchemaUpdateNewIndex ) {
            SchemaUpdateNewIndex newIndex = (SchemaUpdateNewIndex)update;
            buf.append(newIndex.getTableName());
            // Yields text such as "ALTER TABLE t ADD UNIQUE ux (a, b)"; see
            // generateIndexDefinition for the forms.
            buf.append(" ADD ");
            buf.append(generateIndexDefinition(newIndex.getNewIndex()));
            statement= buf.toString();
        }
        else if ( update instanceof SchemaUpdateNewTable ) {
            SchemaUpdateNewTable newTable = (SchemaUpdateNewTable)update;
            // The prefix in buf is discarded; a new table becomes a full CREATE TABLE statement.
            statement=generateCreateTableStmt(newTable.getNewTable());
        }
        I18N.trace("Schema Manager: {0}", statement);
        return statement;
    }
    /**
     * Builds "name TYPE[(size)] [NOT NULL] [AUTO_INCREMENT | DEFAULT 'value']". Example: name
     * code, type VARCHAR, char size 40, nulls not allowed, default X gives "code VARCHAR(40) NOT
     * NULL DEFAULT 'X'".
     */
    private static String generateFieldDefinition(Field field)
    {
        StringBuilder buf;
        buf = new StringBuilder(field.getName());
        buf.append(" ");

        //Special case for an auto-increment primary key, ignore Type and NullAllowed
        if ( field.getName().equals("AUTOINC_PK")) {
            // For a field named AUTOINC_PK the type, nullability and default on the field are all
            // ignored.
            buf.append("BIGINT AUTO_INCREMENT PRIMARY KEY");
        }
        else {
            switch (field.getType()) {
            case Field.FIELD_TYPE_VARCHAR:
                buf.append("VARCHAR(");
                buf.append(field.getCharSize());
                buf.append(")");
                break;
            case Field.FIELD_TYPE_CHAR:
                buf.append("CHAR(");
                buf.append(field.getCharSize());
                buf.append(")");
                break;
            case Field.FIELD_TYPE_VARBIN:
                buf.append("VARBINARY(");
                buf.append(field.getCharSize());
                buf.append(")");
                break;
            case Field.FIELD_TYPE_BIN:
                buf.append("BINARY(");
                buf.append(field.getCharSize());
                buf.append(")");
                break;
            case Field.FIELD_TYPE_TINYBLOB:
                buf.append("TINYBLOB");
                break;
            case Field.FIELD_TYPE_REGULARBLOB:
                buf.append("BLOB");
                break;
            case Field.FIELD_TYPE_MEDIUMBLOB:
                buf.append("MEDIUMBLOB");
                break;
            case Field.FIELD_TYPE_LONGBLOB:
                buf.append("LONGBLOB");
                break;
            case Field.FIELD_TYPE_DATE:
                buf.append("DATE");
                break;
            case Field.FIELD_TYPE_TIME:
                buf.append("TIME");
                break;
            case Field.FIELD_TYPE_DATETIME:
                buf.append("DATETIME");
                break;
            case Field.FIELD_TYPE_BYTE:
                buf.append("TINYINT");
                break;
            case Field.FIELD_TYPE_INT_16:
                buf.append("SMALLINT");
                break;
            case Field.FIELD_TYPE_INT_32:
                buf.append("INT");
                break;
            case Field.FIELD_TYPE_INT_64:
                buf.append("BIGINT");
                break;
            case Field.FIELD_TYPE_FLOAT:
                buf.append("FLOAT");
                break;
            case Field.FIELD_TYPE_DOUBLE:
                buf.append("DOUBLE");
                break;
            case Field.FIELD_TYPE_TINYCLOB:
                buf.append("TINYTEXT");
                break;
            case Field.FIELD_TYPE_REGULARCLOB:
                buf.append("TEXT");
                break;
            case Field.FIELD_TYPE_MEDIUMCLOB:
                buf.append("MEDIUMTEXT");
                break;
            case Field.FIELD_TYPE_LONGCLOB:
                buf.append("LONGTEXT");
                break;
            default:
                // An unknown type is only traced, and no type text is appended after the name.
                I18N.trace("Unknown Field Type: {0}", field.getType());
            }
            if(!field.isNullAllowed()) {
                buf.append(" NOT NULL");
            }
            // A null default is skipped. The marker value AUTO_INCREMENT becomes the keyword, not
            // a quoted literal. An empty string adds nothing, and any other value is wrapped in
            // single quotes as given.
            if ( field.getDefaultValue() != null ) {
                if ( field.getDefaultValue().equals("AUTO_INCREMENT")) {
                    buf.append(" AUTO_INCREMENT");
                }
                else if ( field.getDefaultValue().length() > 0 ) {
                    buf.append(" DEFAULT '");
                    buf.append(field.getDefaultValue());
                    buf.append("'");
                }
            }
        }
        return buf.toString();
    }

    /**
     * Emits "CREATE TABLE name(" + fields + indexes + foreign keys + ")" plus an optional
     * row-format clause. Fields are joined with ", " via hasNext. Each index and foreign key gets
     * a leading ", " because it follows the field list. A null foreign-key list is tolerated; the
     * field and index lists are not null-checked.
     */
    public String generateCreateTableStmt(Table table) throws CareAwareDataAccessException {
        StringBuilder insertStatementBuffer = new StringBuilder();
        insertStatementBuffer.append("CREATE TABLE ");
        insertStatementBuffer.append(table.getName());
        insertStatementBuffer.append("(");
        Iterator<Field> iterF = table.getFields().iterator();
        while(iterF.hasNext()) {
            Field fld = iterF.next();
            insertStatementBuffer.append(generateFieldDefinition(fld));
            if (iterF.hasNext()) {
                insertStatementBuffer.append(", ");
            }
        }
        Iterator<Index> iterI = table.getIndexes().iterator();
        while(iterI.hasNext()) {
            insertStatementBuffer.append(", ");
            Index idx = iterI.next();
            insertStatementBuffer.append(generateIndexDefinition(idx));
        }

        if (table.getForeignKeys() != null) {
            Iterator<ForeignKey> iterFK = table.getForeignKeys().iterator();
            while(iterFK.hasNext()) {
                insertStatementBuffer.append(", ");
                ForeignKey fk = iterFK.next();

                // The referenced column is given as "table.field". For example "patient.id" splits
                // into table "patient" and column "id".
                String foreignTableName = getTableName(fk.getForeignFieldName());
                String foreignFieldName = getFieldName(fk.getForeignFieldName());
                String foreignKeyName = fk.getName();
                // An absent name leaves the CONSTRAINT keyword with no symbol, which MySQL's
                // syntax allows, so the server names the constraint.
                if ( foreignKeyName == null ) {
                    foreignKeyName = "";
                }

                insertStatementBuffer.append("CONSTRAINT ");
                insertStatementBuffer.append(foreignKeyName);
                insertStatementBuffer.append(" FOREIGN KEY (");
                insertStatementBuffer.append(fk.getLocalFieldName());
                insertStatementBuffer.append(") REFERENCES ");
                insertStatementBuffer.append(foreignTableName);
                insertStatementBuffer.append(" (");
                insertStatementBuffer.append(foreignFieldName);
                insertStatementBuffer.append(") ");

                // Example result: "CONSTRAINT fk_p FOREIGN KEY (pid) REFERENCES patient (id) ON
                // DELETE CASCADE ON UPDATE RESTRICT".
                insertStatementBuffer.append(getOnDeleteClause(fk.getOnDeleteBehavior()));
                insertStatementBuffer.append(" ");
                insertStatementBuffer.append(getOnUpdateClause(fk.getOnUpdateBehavior()));
            }
        }
        insertStatementBuffer.append(")");

        // rowFormat can be COMPRESSED (default) or DYNAMIC
        String rowFormat = System.getProperty("com.ixravio.careaware.jdbc.mysql.rowFormat", "COMPRESSED");
        // The system property is read on every call. It is compared case-insensitively, and any
        // value other than COMPRESSED or DYNAMIC adds no ROW_FORMAT clause.
        I18N.log("LOG.rowFormatOptionRead", "rowFormat option read in as: {0}.", rowFormat);

        // only add row_format if COMPRESSED or DYNAMIC is specified
        if ("COMPRESSED".equalsIgnoreCase(rowFormat)) {
            insertStatementBuffer.append(" /*!50600 ROW_FORMAT = COMPRESSED */");
        } else if ("DYNAMIC".equalsIgnoreCase(rowFormat)) {
            insertStatementBuffer.append(" /*!50600 ROW_FORMAT = DYNAMIC */");
        }
        return insertStatementBuffer.toString();
    }

    /**
     * Gives "PRIMARY KEY (a)" with no index name, "UNIQUE name (a, b)" or "INDEX name (a, b)",
     * with columns in list order. A primary key takes precedence over the unique flag.
     */
    private static String generateIndexDefinition(Index idx)
    {
        StringBuilder buf = new StringBuilder();
        if(idx.isPrimaryKey()) {
            buf.append("PRIMARY KEY");
        }
        else {
            if(idx.isUnique()) {
                buf.append("UNIQUE ");
            }
            else {
                buf.append("INDEX ");
            }
            buf.append(idx.getName());
        }
        buf.append(" (");
        for ( int i = 0; i < idx.getFieldNames().size(); i++ ) {
            if (i > 0) {
                buf.append(", ");
            }
            buf.append(idx.getFieldNames().get(i));
        }
        buf.append(")");
        return buf.toString();
    }


    /**
     * Returns the text before the first dot, or the whole string when there is no dot. Null input
     * ends in the catch and returns null.
     */
    private static String getTableName(String qualifiedFieldName)
    {
        try {
            return qualifiedFieldName.split("\\.")[0];
        }
        catch ( Throwable t ) {
            return null;
        }
    }
    /**
     * Returns the text after the first dot. With no dot, indexOf gives -1, so substring(0) returns
     * the whole string. Example: "a.b.c" gives "b.c", while getTableName gives "a". Null input
     * returns null.
     */
    private static String getFieldName(String qualifiedFieldName)
    {
        try {
            return qualifiedFieldName.substring(qualifiedFieldName.indexOf('.')+1);
        }
        catch ( Throwable t ) {
            return null;
        }
    }

    /**
     * Exact, case-sensitive match on CASCADE or SETNULL; null or any other text, "SET NULL"
     * included, falls back to RESTRICT.
     */
    private static String getOnDeleteClause( String onDeleteBehavior ) {
        if ( onDeleteBehavior != null ) {
            if ( onDeleteBehavior.equals("CASCADE")) {
                return "ON DELETE CASCADE";
            }
            else if ( onDeleteBehavior.equals("SETNULL")) {
                return "ON DELETE SET NULL";
            }
        }
        return "ON DELETE RESTRICT";
    }
    /**
     * Same mapping as getOnDeleteClause, for the ON UPDATE clause.
     */
    private static String getOnUpdateClause( String onUpdateBehavior ) {
        if ( onUpdateBehavior != null ) {
            if ( onUpdateBehavior.equals("CASCADE")) {
                return "ON UPDATE CASCADE";
            }
            else if ( onUpdateBehavior.equals("SETNULL")) {
                return "ON UPDATE SET NULL";
            }
        }
        return "ON UPDATE RESTRICT";
    }

    /**
     * Commits the caller's work, then releases the lock. The release runs on both the success and
     * the failure path, so a failed commit never leaves the lock held. The lock table is dropped
     * while still locked, before UNLOCK TABLES, and prepareForUpdate recreates it next time.
     */
    public void finalizeUpdate(Connection connection) throws CareAwareDataAccessException {
        try {
            commitIfNotAutoCommit(connection);
        }
        catch( Throwable e ) {
            // unlock table
            if(lockConn != null) {
                // Same release steps as the success path below; errors here are logged so the
                // original commit failure is what propagates.
                Statement stmt = null;
                try {
                    stmt = lockConn.createStatement();
                    stmt.executeUpdate("DROP TABLE IF EXISTS " + UPDATE_LOCK_TABLE);
                    stmt.executeUpdate("UNLOCK TABLES");
                }
                catch (Exception e1) {
                    I18N.error("ERROR.CouldNotUnlock", "Could not unlock tables.", e1);
                    //ignore
                } finally {
                    JDBCUtils.close(stmt, lockConn);
                    // Cleared so the next prepareForUpdate opens a fresh lock connection.
                    lockConn = null;
                }
            }
            // Precise rethrow of the commit failure, a CareAwareDataAccessException or an
            // unchecked throwable.
            throw e;
        }

        // unlock table
        if(lockConn != null) {
            // Without a prior prepareForUpdate, lockConn is null and only the commit above takes
            // place.
            Statement stmt = null;
            try {
                stmt = lockConn.createStatement();
                stmt.executeUpdate("DROP TABLE IF EXISTS " + UPDATE_LOCK_TABLE);
                stmt.executeUpdate("UNLOCK TABLES");
            }
            catch (Exception e) {
                I18N.error("ERROR.CouldNotUnlock", "Could not unlock tables.", e);
                //ignore
            } finally {
                JDBCUtils.close(stmt, lockConn);
                // Cleared even if the DROP or UNLOCK failed, so the guard in prepareForUpdate does
                // not skip the next lock.
                lockConn = null;
            }
        }
    }
    /**
     * JDBC's commit() throws when the connection is in auto-commit mode, hence the check. An
     * SQLException from either call is wrapped with a translated message.
     */
    private static void commitIfNotAutoCommit(Connection connection) throws CareAwareDataAccessException {
        try {
            if ( !connection.getAutoCommit()) {
                connection.commit();
            }
        } catch (SQLException e) {
            throw new CareAwareDataAccessException(I18N.translate("ERROR.commit", "Error committing update"), e);
        }
    }

    /**
     * Performs no work for MySQL.
     */
    public void finishTables(Connection connection) throws CareAwareDataAccessException {
    }

    /**
     * Makes databaseName the connection's default database, creating it when MySQL reports it
     * unknown (error 1049). Read-only mode is lifted for the duration so the create path can run,
     * and restored in the finally block.
     */
    public void getProperDB(
        Connection connection,
        String databaseName
    ) throws CareAwareDataAccessException {
        Statement statement = null;
        boolean isConnectionReadOnly = false;
        try {
            try {
                isConnectionReadOnly = connection.isReadOnly();
                if(isConnectionReadOnly) {
                    connection.setReadOnly(false);
                }
                statement = connection.createStatement();
                statement.execute("USE " + databaseName);
            }
            catch ( SQLException e ) {
                // Only the unknown-database code triggers creation; any other SQLException is
                // wrapped and thrown.
                if ( e.getErrorCode() == 1049 ) {
                    //Db does not exist.
                    I18N.log("log.mysql.getpropdb", "[WARN] Database did not exist when it should have already. Creating database={0}", databaseName);
                    createDatabaseIfNotExists(connection, databaseName);
                }
                else {
                    throw new CareAwareDataAccessException(e);
                }
            }
        }
        finally {
            // The read-only flag is restored even when creation failed, and a failure to restore
            // it is only traced.
            JDBCUtils.closeStatement(statement);
            if(isConnectionReadOnly) {
                try {
                    connection.setReadOnly(true);
                } catch (SQLException e) {
                    I18N.trace("Error setting connection READ_ONLY.", e);
                }
            }
        }
    }

    /**
     * Delegates entirely to the shared validator.
     */
    protected void validateSchemaState(JDBCConnection connection, String dbName) {
        CareAwareDBSchemaStateValidator.validate(connection,dbName);
    }

    @Override
    public String getManagementDef(Connection connection, Database database) {

        // A definition from the superclass always wins; the probing below runs only when it
        // returns null.
        String managementDef =  super.getManagementDef(connection, database);
        if(managementDef != null) {
            return managementDef;
        }

        // No schema definition found; fall back to the built-in definition of the
        // db_mgmt management table.
        Statement stmt = null;

        try {
            // First check to see if table exists.
            stmt = connection.createStatement();
            stmt.execute("USE "+ database.getName());
            // The result set is not read; the query only checks that the table exists. On success,
            // or on an SQL error other than the two below, execution goes on to the built-in
            // definition.
            stmt.executeQuery("SELECT * FROM db_mgmt");

        } catch (SQLException e) {
            // A missing database or a missing db_mgmt table yields null.
            if (e.getErrorCode() == 1049  || e.getErrorCode() == 1146) {
                // 1049 = database does not exist
                // 1146 = table does not exist
                return null;
            }
        }
        finally {
            JDBCUtils.closeStatement(stmt);
        }
        // Don't init replication database
        if (database.getName().compareToIgnoreCase("replication") == 0) {
            return null;
        }

        // definition of the management table
        return "<DatabaseConfig>" +
                "<Database><DatabaseName>CareAwareDBManagement</DatabaseName><DatabaseVersion>1.0.0</DatabaseVersion>" +
                "<TABLES><Table><TableName>db_mgmt</TableName><TableVersion>1.0.0</TableVersion><Fields>" +
                "<Field><FieldName>database_name</FieldName><FieldType>0</FieldType><!--VARCHAR--><FieldCharSize>40</FieldCharSize><FieldDefaultValue>''</FieldDefaultValue><FieldNullAllowed>false</FieldNullAllowed></Field>" +
                "<Field><FieldName>version</FieldName><FieldType>0</FieldType><!--VARCHAR--><FieldCharSize>20</FieldCharSize><FieldDefaultValue></FieldDefaultValue><FieldNullAllowed>true</FieldNullAllowed></Field>" +
                "<Field><FieldName>schema_def</FieldName><FieldType>19</FieldType><!--MEDIUMCLOB--><FieldDefaultValue></FieldDefaultValue><FieldNullAllowed>true</FieldNullAllowed></Field>" +
                "<Field><FieldName>updt_dt_tm</FieldName><FieldType>10</FieldType><!--DATETIME--><FieldDefaultValue></FieldDefaultValue><FieldNullAllowed>true</FieldNullAllowed></Field>" +
                "<Field><FieldName>updt_cnt</FieldName><FieldType>13</FieldType><!--INT_32--><FieldCharSize>45</FieldCharSize><FieldDefaultValue></FieldDefaultValue><FieldNullAllowed>true</FieldNullAllowed></Field>" +
                "</Fields></Table></TABLES></Database></DatabaseConfig>";
    }

    /**
     * Existence is checked first, and CREATE DATABASE IF NOT EXISTS still covers another process
     * creating the database in between. An SQLException is wrapped.
     */
    public void createDatabaseIfNotExists(
            Connection connection,
            String databaseName
    ) throws CareAwareDataAccessException {
        try {
            if (!doesDatabaseExist(connection, databaseName)) {
                createDatabase(connection, databaseName);
            }
        }
        catch (SQLException e) {
            throw new CareAwareDataAccessException(e);
        }
    }

    /**
     * Creates the database and makes it the default. A timeout while creating is not treated as
     * failure: the method logs it and still issues USE, which throws if the database really does
     * not exist.
     */
    void createDatabase(
            Connection connection,
            String databaseName
    ) throws SQLException, CareAwareDataAccessException {
        String createDbSql =
                "CREATE DATABASE IF NOT EXISTS " + databaseName;
        Statement stmt = connection.createStatement();

        // Set a low sql timeout so a held lock does not block for long.
        stmt.setQueryTimeout(3);

        try {
            // Runs under the 3-second query timeout set above.
            stmt.executeUpdate(createDbSql);
            I18N.log("log.mysql.database.created", "createDatabaseIfNotExists:createDatabase database={0}", databaseName);
            stmt.executeUpdate("USE " + databaseName);
            // Commits only outside auto-commit mode.
            commitIfNotAutoCommit(connection);
        }
        catch (SQLTimeoutException e) {
            //ignore this, it is safe to continue
            I18N.log("log.mysql.database.create.timeout", "createDatabaseIfNotExists:createDatabase timed out, database={0}", databaseName);
            stmt.executeUpdate("USE " + databaseName);
        }
        catch (Exception e) {
            // If the exception is not a Mysql sql timeout then rethrow the exception
            if("MySQLTimeoutException".equals(e.getClass().getSimpleName())) {
                //ignore this, it is safe to continue
                I18N.log("log.mysql.database.create.timeout", "createDatabaseIfNotExists:createDatabase timed out, database={0}", databaseName);
                // Matching by simple class name catches the MySQL driver's timeout type without
                // referencing the driver class at compile time.
                stmt.executeUpdate("USE " + databaseName);
            }
            else {
                // Precise rethrow: only SQLException or CareAwareDataAccessException, both
                // declared, can arrive here besides unchecked exceptions.
                throw e;
            }
        } finally {
            JDBCUtils.closeStatement(stmt);
        }
    }

    /**
     * Returns true when information_schema lists a schema named databaseName. As a side effect the
     * connection's default database becomes mysql, so callers that need another one must issue USE
     * afterwards, as createDatabase does.
     */
    boolean doesDatabaseExist(Connection connection, String databaseName)
            throws SQLException {

        Statement statement = connection.createStatement();
        PreparedStatement query = null;
        try {
            // Switching to a database known to exist keeps this call from depending on the current
            // default, which may be the missing database itself.
            statement.executeUpdate("USE mysql"); // mysql is a system db that will always exist
            query = connection.prepareStatement(
                    "select 1 from information_schema.schemata where schema_name = ?");
            // The name is bound as a parameter rather than concatenated into the SQL.
            query.setString(1, databaseName);
            return query.executeQuery().next();
        }
        finally {
            JDBCUtils.closeStatement(query, statement);
        }
    }

    /**
     * Create the two liquibase control tables if they don't exist and add the single
     * record the databasechangeloglock table needs.
     *
     * @param connection The connection to apply the changes
     * @throws SQLException if a control table cannot be created
     */
    public void initializeLiquibaseControlTables(
            Connection connection
    ) throws SQLException {
        Statement statement = connection.createStatement();
        try {
            // Create databasechangeloglock log table if not exists
            String sql =
                    "create table if not exists `databasechangeloglock` (" +
                            "  `id` int(11) not null," +
                            "  `locked` bit(1) not null," +
                            "  `lockgranted` datetime default null," +
                            "  `lockedby` varchar(255) default null," +
                            "  primary key (`id`))";
            // "if not exists" lets repeated calls pass without error.
            statement.executeUpdate(sql);

            // Add data into databasechangeloglock table if it doesn't contain the single record it needs
            sql = "insert into `databasechangeloglock` (`id`,`locked`,`lockgranted`,`lockedby`) values (1, 0, null, null)";
            try {
                // Any SQLException from this insert is traced and skipped, so a repeat call where
                // row 1 already exists (a primary key collision) does not fail the method.
                statement.executeUpdate(sql);
            } catch (SQLException e) {
               I18N.trace("databasechangeloglock already appears initialized due to exception:", e);
            }

            //Create databasechangelog table
            sql =
                    "create table if not exists `databasechangelog` (" +
                            "  `id` varchar(150) not null," +
                            "  `author` varchar(150) not null," +
                            "  `filename` varchar(255) not null," +
                            "  `dateexecuted` datetime not null," +
                            "  `md5sum` varchar(35) default null," +
                            "  `description` varchar(255) default null," +
                            "  `comments` varchar(255) default null," +
                            "  `tag` varchar(255) default null," +
                            "  `liquibase` varchar(20) default null," +
                            "  `orderexecuted` int(11) not null," +
                            "  `exectype` varchar(10) not null," +
                            "  `contexts` varchar(255) default null," +
                            "  `labels` varchar(255) default null," +
                            "  `deployment_id` varchar(10) default null," +
                            "  primary key (`id`,`author`,`filename`))";
            // The primary key is the composite (id, author, filename).
            statement.executeUpdate(sql);
        }
        finally {
            // The single statement serves all three commands and is closed even when one of the
            // creates throws.
            JDBCUtils.closeStatement(statement);
        }

    }
}
