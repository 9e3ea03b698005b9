/*
 * Creates or updates a tenant-aware JDBC database schema by comparing the data definition stored
 * in the database with the one being applied, then creating missing tables or running generated
 * DDL changes. createOrUpdateSchema is the entry point: it resolves the tenant database name, has
 * the subclass create and select the database, and brings the management tables (defined by a
 * bundled data definition and tracked in db_mgmt_mgmt) up to date before the application tables
 * (tracked in db_mgmt). Each phase runs prepareForUpdate, then either creates or diffs and
 * applies, and always ends with finalizeUpdate. Subclasses supply the SQL dialect: DDL text,
 * database creation and selection, and table finishing. The stored parser_version packs the parser
 * version in its upper 16 bits and the DDL generator version in its lower 16 bits.
 */
package com.ixravio.careaware.dataaccess.jdbc.schemaManagement;

import com.ixravio.careaware.core.CareAwareErrors;
import com.ixravio.careaware.core.CareAwareException;
import com.ixravio.careaware.core.CareAwareResourceLoader;
import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessException;
import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessRuntimeException;
import com.ixravio.careaware.core.dataaccess.schema.DataSchemaException;
import com.ixravio.careaware.core.dataaccess.schema.DataSchemaValidator;
import com.ixravio.careaware.core.dataaccess.schema.Database;
import com.ixravio.careaware.core.dataaccess.schema.Field;
import com.ixravio.careaware.core.dataaccess.schema.Index;
import com.ixravio.careaware.core.dataaccess.schema.SchemaDiff;
import com.ixravio.careaware.core.dataaccess.schema.SchemaDiffCallback;
import com.ixravio.careaware.core.dataaccess.schema.Table;
import com.ixravio.careaware.core.dataaccess.schema.update.SchemaUpdate;
import com.ixravio.careaware.core.dataaccess.schema.util.DataDefParser;
import com.ixravio.careaware.dataaccess.jdbc.JDBCConnection;
import com.ixravio.careaware.dataaccess.jdbc.JDBCTableInfoBuffer;
import com.ixravio.careaware.dataaccess.jdbc.JDBCUtils;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.DBSchemaDef;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Locale;

/**
 * Manages the creation and updating of database schemas.
 */
public abstract class CareAwareDBSchemaManager implements SchemaDiffCallback {

	private static I18N i18n = I18NFactory.createI18N(CareAwareDBSchemaManager.class);

	/**
	 * These queries have no WHERE clause and are read through the first row only, so each tracking
	 * table is expected to hold a single row.
	 */
	private static final String GET_SCHEMA = "SELECT schema_def FROM db_mgmt";
	private static final String GET_MANAGEMENT_SCHEMA = "SELECT schema_def FROM db_mgmt_mgmt";
	private static final String GET_PARSER_VERSION = "SELECT parser_version FROM db_mgmt";
	private static final String GET_MANAGEMENT_PARSER_VERSION = "SELECT parser_version FROM db_mgmt_mgmt";
	/**
	 * Classpath resource describing the management tables; getMgmtDB parses it and saveMgmtSchema
	 * stores its raw text.
	 */
	private static final String MANAGEMENT_DATADEF_LOCATION = "com/ixravio/careaware/dataaccess/jdbc/management/model/datadef.xml";

	/**
	 * Lazily parsed management definition, cached for the life of this instance after the first
	 * successful getMgmtDB call.
	 */
	private Database mgmtDatabase = null;
	/**
	 * The version of DDL generator methods. Should be incremented by 1 for every methods which changes the way DDL is
	 * generated. Stored lower 16 bits of the db_mgmt.parser_version
	 */
	private static final int GENERATOR_VERSION = 0;

	/**
	 * Generates and runs a create table statement.
	 *
	 * @param dbConn A JDBC database connection.
	 * @param table The schema {@link Table} object to add to the JDBC database.
	 * @throws CareAwareDataAccessException if there is a problem generating the table.
	 */
	private void createTable(Connection dbConn, Table table) throws CareAwareDataAccessException {
		// The subclass builds the whole statement, which is then run as one prepared update.
		String insertStatement = generateCreateTableStmt(table);
		i18n.trace("Schema Manager: {0}", insertStatement);
		PreparedStatement statement = null;
		try {
			statement = dbConn.prepareStatement(insertStatement);
			statement.executeUpdate();
		} catch (Throwable e) {
			// Any Throwable is wrapped as a checked table-creation error; createTables retries
			// this call, so a failure only escapes after the last attempt.
			throw new CareAwareDataAccessException(i18n.translate("ERROR.TableCreateFailure",
					"Failed to create table {0}: {1}", table.getName(), e.getMessage()), e,
					CareAwareErrors.ERROR_TABLE_CREATION_FAILURE);
		} finally {
			JDBCUtils.closeStatement(statement);
		}
	}

	/**
	 * Dialect-specific CREATE TABLE text for one table definition.
	 */
	public abstract String generateCreateTableStmt(Table table) throws CareAwareDataAccessException;

	/**
	 * Insert database schema information into the table that tracks this information. (db_mgmt)
	 *
	 * @param dbCon A JDBC database connection.
	 * @param database The schema {@link Database} object to add to the JDBC database.
	 * @param dataDef The schema definition.
	 * @throws CareAwareDataAccessException if there is a problem inserting management information about the schema.
	 */
	private final void insertMgmtInfo(Connection dbCon, Database database, String dataDef) throws CareAwareDataAccessException {
		PreparedStatement stmt = null;
		try {
			// updt_cnt starts at 0 and both timestamps get the same instant, so a new row shows
			// identical create and update times.
			stmt = dbCon.prepareStatement("INSERT INTO db_mgmt ( database_name, version, schema_def, "
					+ "create_dt_tm, updt_dt_tm, updt_cnt, parser_version) VALUES(?, ?, ?, ?, ?, 0, ?)");
			stmt.setString(1, database.getName());
			stmt.setString(2, database.getVersion());
			stmt.setString(3, dataDef);
			Timestamp now = new Timestamp(System.currentTimeMillis());
			stmt.setTimestamp(4, now);
			stmt.setTimestamp(5, now);
			// Stores the packed version, so later runs can read the generator version that built
			// these tables.
			stmt.setInt(6, getParserVersion(dbCon));
			stmt.executeUpdate();
		} catch (Throwable e) {
			throw new CareAwareDataAccessException(i18n.translate("ERROR.InsertManageInfo",
					"Failed to insert management information for database {0}: {1}",
					database.getName(), e.getMessage()), e, 607L);
		} finally {
			JDBCUtils.closeStatement(stmt);
		}
	}

	/**
	 * Packs the two versions into one int: parser version 3 and generator version 1 give (3 << 16)
	 * + 1 = 196609. The generator version must fit in 16 bits or it would overlap the parser bits.
	 */
	private final int getParserVersion(Connection connection) {
		int parserVersion = DataDefParser.getParserVersion();
		int ddlGeneratorVersion = getDDLGeneratorVersion(connection);
		return (parserVersion << 16) + ddlGeneratorVersion;
	}

	/**
	 * Returns the first column of the first row, or 0 when there is no row or the query fails for
	 * any reason, for example when the column does not exist.
	 */
	private static final int getPreviousParserVersion(Connection connection, String query) {
		Statement stmt = null;
		ResultSet rs = null;
		int retVal = 0;
		try {
			stmt = connection.createStatement();
			rs = stmt.executeQuery(query);
			if (rs.next()) {
				retVal = rs.getInt(1);
			}
		} catch (Throwable e) {
			// Not really an error could just be running an older version.
		} finally {
			try {
				// Ends any open transaction, including one left by a failed query, so later
				// statements on this connection start a new one; a commit failure is ignored.
				if (!connection.getAutoCommit()) {
					connection.commit();
				}
			} catch (SQLException e) {
				//can't do anything and it really doesn't matter.
			}
			JDBCUtils.close(rs, stmt);
		}
		return retVal;
	}

	/**
	 * Returns the current DDL generator version
	 */
	protected int getDDLGeneratorVersion(Connection connection) {
		// Subclasses override this to raise the version whenever their DDL output changes.
		return GENERATOR_VERSION;
	}

	/**
	 * Returns the previous DDL generator version
	 */
	public int getPreviousGeneratorVersion(Connection connection) {
		// Keeps only the low 16 bits: a stored 196609 gives 1, and a missing row or failed read
		// gives 0.
		return 0xFFFF & getPreviousParserVersion(connection, GET_PARSER_VERSION);
	}

	/**
	 * Updates the database schema information about the table.
	 *
	 * @param dbCon A JDBC database connection.
	 * @param database The schema {@link Database} object to add to the JDBC database.
	 * @param dataDef The schema definition.
	 * @throws CareAwareDataAccessException if there is a problem updating management information about the schema.
	 */
	private void updateMgmtInfo(Connection dbCon, Database database, String dataDef)
			throws CareAwareDataAccessException {
		PreparedStatement stmt = null;
		try {
			// With no WHERE clause every db_mgmt row is rewritten and updt_cnt is incremented from
			// its stored value.
			stmt = dbCon.prepareStatement("UPDATE db_mgmt SET version = ?, schema_def = ?, updt_dt_tm = ?, "
					+ "updt_cnt = updt_cnt+1, parser_version = ?");
			stmt.setString(1, database.getVersion());
			stmt.setString(2, dataDef);
			stmt.setTimestamp(3, new Timestamp(System.currentTimeMillis()));
			stmt.setInt(4, getParserVersion(dbCon));
			stmt.executeUpdate();

		} catch (Throwable e) {
			throw new CareAwareDataAccessException(i18n.translate("ERROR.UpdateManageInfo",
					"Failed to update management information for database {0}: {1}",
					database.getName(), e.getMessage()), e, 607L);
		} finally {
			JDBCUtils.closeStatement(stmt);
		}
	}

	/**
	 * Each table is registered in the buffer before its CREATE runs; the non-fatal retry means a
	 * table that still fails after five attempts raises a checked exception and stops the loop.
	 */
	private void createTables(
			final Connection dbConn, final Database database, JDBCTableInfoBuffer tableInfoBuffer
	) throws CareAwareDataAccessException {
		for (final Table tb : database.getTables()) {
			tableInfoBuffer.newTable(tb.getName(), tb.getVersion());
			executeWithRetries(5, false, () -> createTable(dbConn, tb));
		}
	}

	/**
	 * Synchronized so one instance applies only one schema at a time; the cached management
	 * definition is only touched inside this call.
	 */
	public synchronized void createOrUpdateSchema(Connection initCon, DBSchemaDef schemaDef)
			throws CareAwareDataAccessException {
		long startTime = System.currentTimeMillis();
		// Set before the try so the finally block can log even if reading the name throws.
		String databaseName = "";
		try {
			databaseName = schemaDef.getDatabaseName();
			// A tenant key means the current tenant's short name is passed down; the name built
			// here is only used for the log line.
			if (TenantContext.getKey() != null) {
				String tenantShortName = TenantContext.getShortName();
				databaseName += "_" + tenantShortName;
				createOrUpdateSchemaInternal(initCon, schemaDef.getDataDef(), schemaDef.getDatabase(),
						tenantShortName);
			} else {
				createOrUpdateSchemaInternal(initCon, schemaDef.getDataDef(), schemaDef.getDatabase(), null);
			}
		} finally {
			// Logs the elapsed time on both success and failure.
			i18n.log("createOrUpdateSchema", "Created or updated schema {0} in {1} ms", databaseName,
					(System.currentTimeMillis() - startTime));
		}
	}

	private void createOrUpdateSchemaInternal(Connection initCon, String dataDef, final Database database,
			String tenantName) throws CareAwareDataAccessException {
		// Only use a tenant name for some databases
		Database tenantDatabase = database;
		// Every database except "replication" gets its own copy per tenant: database "orders" with
		// tenant "t1" becomes "orders_t1".
		if (tenantName != null && supportsUniqueSchemaPerTenant(tenantDatabase.getName())) {
			String tenantDbName = tenantDatabase.getName() + "_" + tenantName;
			tenantDatabase = new Database(tenantDbName, tenantDatabase.getVersion(), tenantDatabase.getTables());
		}

		// Create the database if necessary
		createDatabaseIfNotExists(initCon, tenantDatabase.getName());
		try {
			// The name is already tenant-resolved, so false avoids adding the suffix twice; a
			// selection failure is only traced and the work continues.
			getProperDB(initCon, tenantDatabase.getName(), false);
		} catch (CareAwareDataAccessException e) {
			i18n.trace("Error on getProperDB during createSchema", e);
		}

		try {
			// The connection must be a JDBCConnection, otherwise this cast throws
			// ClassCastException.
			boolean updated = checkMgmtSchema((JDBCConnection) initCon, tenantDatabase);
			if (updated) {
				this.createOrUpdateManagementTables((JDBCConnection) initCon, tenantDatabase);
			}
		} catch (CareAwareDataAccessException e) {
			throw new CareAwareDataAccessException(i18n.translate("ERROR.UnknownDataBaseError",
					"Error while creating or updating database: {0}", e.getMessage()), e);
		}

		// True when no application definition is stored yet or when the validator does not report
		// OLDER.
		if (checkSchema(initCon, tenantDatabase)) {
			boolean errorOnException = false;
			try {
				this.prepareForUpdate(initCon, tenantDatabase);
				// Use the old data definition for comparison
				String oldDataDef = getExistingDataDef(initCon);
				if (oldDataDef != null) {
					// The diff uses the untenanted definition, while the version check and the
					// stored db_mgmt row use the tenant one.
					updateNonManagementTables(initCon, database, tenantDatabase, oldDataDef, dataDef);
				} else {
					// Tables are about to be created, so a finalize failure is raised as a runtime
					// exception instead of a checked one.
					errorOnException = true;
					createNonManagementTables(initCon, tenantDatabase, dataDef);
				}

			} catch (CareAwareDataAccessException | SQLException e) {
				throw new CareAwareDataAccessException(i18n.translate("ERROR.UnknownDataBaseError",
						"Error while creating or updating database: {0}", e.getMessage()), e);
			} finally {
				// Runs whether the update succeeded or failed.
				finalizeUpdateInternal(initCon, errorOnException);
			}
		}
	}

	private void updateNonManagementTables(Connection conn, final Database database, Database tenantDatabase,
			String oldDataDef, String dataDef) throws CareAwareDataAccessException, SQLException {
		// Read before updateMgmtInfo overwrites parser_version, so the diff sees the generator
		// version that built the current tables.
		int previousGeneratorVersion = getPreviousGeneratorVersion(conn);
		Database oldDB;
		try {
			oldDB = DataDefParser.parseDataDefPreviousVersion(oldDataDef);
		} catch (Exception e) {
			throw new CareAwareDataAccessException(i18n.translate("ERROR.CouldNotGetSchemaFromMetaData",
					"Could not get schema from metadata for schema: {0}", database.getName()), e,
					607L);
		}

		if (oldDB != null) {
			try {
				// The stored definition keeps the name it was saved with; renaming it lets the
				// version check compare like with like.
				oldDB = new Database(tenantDatabase.getName(), oldDB.getVersion(), oldDB.getTables());

				int versionDiff = DataSchemaValidator.validateSchemaVersion(oldDB, tenantDatabase);
				// When the validator reports OLDER, the change is only logged and nothing in the
				// database changes.
				if (versionDiff == DataSchemaValidator.SCHEMA_VERSION_OLDER) {
					i18n.log("LOG.SchemaIsOlder", "Access Schema is older than DataBase Schema.");
				} else {
					if (versionDiff == DataSchemaValidator.SCHEMA_VERSION_SAME) {
						i18n.trace("Access Schema is the same version as DataBase Schema.");
					}
					// Collects table tracking entries during the diff; it is flushed only after
					// the DDL has run and db_mgmt holds the new definition.
					JDBCTableInfoBuffer tableInfoBuffer = new JDBCTableInfoBuffer();
					// Passing this lets the diff ask rebuildIndex and rebuildField, using the
					// previous generator version, whether unchanged items need rebuilding.
					SchemaUpdate[] items = SchemaDiff.getUpdateItems(oldDB, database, tableInfoBuffer, this,
							previousGeneratorVersion);
					this.executeSchemaUpdates(items, conn);
					this.finishTables(conn);
					this.updateMgmtInfo(conn, tenantDatabase, dataDef);
					tableInfoBuffer.flushBuffer(conn);

				}
			} catch (DataSchemaException e) {
				throw new CareAwareDataAccessException(i18n.translate("ERROR.SchemaProcessing",
						"Error while processing schema definition: {0}", e.getMessage()), e);
			}
		}
	}

	/**
	 * Writes the db_mgmt row first, then the tables, the finishing step and the buffered table
	 * info. Steps run with fatal retries, so five failed attempts raise a runtime exception, which
	 * is wrapped again here.
	 */
	private void createNonManagementTables(Connection conn, Database database, String dataDef)
			throws CareAwareDataAccessException {
		JDBCTableInfoBuffer tableInfoBuffer = new JDBCTableInfoBuffer();
		try {
			executeWithRetries(5, true, () -> insertMgmtInfo(conn, database, dataDef));
			createTables(conn, database, tableInfoBuffer);
			executeWithRetries(5, true, () -> finishTables(conn));
			executeWithRetries(5, true, () -> tableInfoBuffer.flushBuffer(conn));
		} catch (CareAwareDataAccessRuntimeException e) {
			throw new CareAwareDataAccessRuntimeException(i18n.translate("ERROR.SchemaCreationError",
					"Error while creating database: {0}", e.getMessage()), e);
		}
	}

	/**
	 * Turns a finalize failure into a runtime exception after a fresh create and passes it through
	 * unchanged after an update.
	 */
	private void finalizeUpdateInternal(Connection conn, boolean errorOnException) throws CareAwareDataAccessException {
		try {
			finalizeUpdate(conn);
		} catch (CareAwareDataAccessException e) {
			if (errorOnException) {
				// Tables were just created, so bail out with a runtime exception
				throw new CareAwareDataAccessRuntimeException(
						"Exception thrown while attempting to finalize update.", e);
			} else {
				throw e;
			}
		}
	}

	/**
	 * Hook called after prepareForUpdate for the management phase, before the stored management
	 * definition is read.
	 */
	protected void validateSchemaState(JDBCConnection connection, String dbName) {
		// Do nothing, but override for provider implementation
	}

	/**
	 * Dialect-specific step that points the connection at the named database or schema.
	 */
	public abstract void getProperDB(Connection connection, String databasename) throws CareAwareDataAccessException;

	public void getProperDB(Connection connection, String databasename, boolean useTenantSpecificSchema)
			throws CareAwareDataAccessException {
		// With true, the name gains the current tenant suffix through getTenantDBName; with false
		// it is used as given.
		getProperDB(connection, useTenantSpecificSchema ? getTenantDBName(databasename) : databasename);
	}

	/**
	 * Gets the name for the provided database in the current tenant context.
	 *
	 * @param databasename the application database name.
	 * @return databasename in the current tenant context.
	 */
	public String getTenantDBName(String databasename) {
		String name = databasename;
		// Only use a tenant name for some databases
		if (supportsUniqueSchemaPerTenant(databasename) && TenantContext.getKey() != null) {
			name = databasename + "_" + TenantContext.getShortName();
		}
		return name;
	}

	/**
	 * Returns true when the management definition cannot be read (for example because db_mgmt_mgmt
	 * is absent) or when the validator does not report OLDER against the bundled definition.
	 */
	private boolean checkMgmtSchema(Connection connection,
			final Database database) throws CareAwareDataAccessException {
		boolean updatesNeeded = false;
		String oldDataDef = null;
		oldDataDef = getManagementDef(connection, database);
		if (oldDataDef != null) {
			// Use the old data definition for comparison
			Database newMgmtDB = getMgmtDB();
			Database oldMgmtDB;
			try {
				// A stored definition that cannot be parsed stops the whole run with a checked
				// exception.
				oldMgmtDB = DataDefParser.parseDataDefPreviousVersion(oldDataDef);
			} catch (Exception e) {
				throw new CareAwareDataAccessException(
						i18n.translate("ERROR.CouldNotGetMgmtSchemaFromMetaData",
								"Could not get management schema from metadata for schema: {0}",
								database.getName()), e);
			}

			if (oldMgmtDB != null) {
				try {
					int versionDiff = DataSchemaValidator.validateSchemaVersion(oldMgmtDB, newMgmtDB);
					if (versionDiff == DataSchemaValidator.SCHEMA_VERSION_OLDER) {
						i18n.log("LOG.SchemaIsOlder", "Access Schema is older than DataBase Schema.");
					} else {
						updatesNeeded = true;
					}

				} catch (DataSchemaException e) {
					throw new CareAwareDataAccessException(i18n.translate("ERROR.SchemaProcessing",
							"Error while processing schema definition: {0}", e.getMessage()), e);
				}
			}
		} else {
			updatesNeeded = true;

		}
		return updatesNeeded;

	}

	/**
	 * Loads and parses the bundled resource once; a load or parse failure becomes an unchecked
	 * RuntimeException and nothing is cached, so the next call tries again.
	 */
	private Database getMgmtDB() {
		if (this.mgmtDatabase == null) {
			try {
				String dataDef = CareAwareResourceLoader.getStringResource(
						MANAGEMENT_DATADEF_LOCATION, getClass().getClassLoader());
				mgmtDatabase = DataDefParser.parseDataDef(dataDef);
			} catch (Exception e) {
				throw new RuntimeException(i18n.translate("ERROR.getMgmtDB", "error getting management DB."), e);
			}
		}
		return mgmtDatabase;
	}

	/**
	 * Mirrors the application phase for the management tables, with the same create-or-update
	 * choice and the same finalize handling.
	 */
	private void createOrUpdateManagementTables(JDBCConnection connection,
			Database database) throws CareAwareDataAccessException {
		Database mgmtDB = getMgmtDB();
		boolean errorOnException = false;
		try {
			this.prepareForUpdate(connection, database);
			validateSchemaState(connection, database.getName());

			// Read after prepareForUpdate and validateSchemaState so the choice reflects the state
			// seen inside the update.
			String oldMgmtDef = getManagementDef(connection, database);
			if (oldMgmtDef != null) {
				updateManagementTables(connection, database, mgmtDB, oldMgmtDef);
			} else {
				errorOnException = true;
				createManagementTables(connection, database, mgmtDB);
			}

		} catch (SQLException e) {
			throw new CareAwareDataAccessException(i18n.translate("ERROR.UnknownDataBaseError",
					"Error while creating or updating database: {0}", e.getMessage()), e);
		} finally {
			finalizeUpdateInternal(connection, errorOnException);
		}
	}

	/**
	 * Order matters: tables are created and finished before the db_mgmt_mgmt row records the
	 * definition, and tracking info is flushed last.
	 */
	private void createManagementTables(final JDBCConnection connection, Database database,
			final Database mgmtDB) throws CareAwareDataAccessException {
		JDBCTableInfoBuffer tableInfoBuffer = new JDBCTableInfoBuffer();
		try {
			createTables(connection, mgmtDB, tableInfoBuffer);
			executeWithRetries(5, true, () -> finishTables(connection));
			executeWithRetries(5, true, () -> saveMgmtSchema(connection, database, mgmtDB));
			executeWithRetries(5, true, () -> tableInfoBuffer.flushBuffer(connection));
		} catch (CareAwareDataAccessRuntimeException e) {
			throw new CareAwareDataAccessRuntimeException("Failed to create management schema.", e);
		}
	}

	/**
	 * Lets retried lambdas throw checked exceptions, which Runnable does not allow.
	 */
	private interface RunnableWithException {
		void run() throws Exception;
	}

	/**
	 * Runs r until it returns normally: retries of 5 gives attempts with remaining 4, 3, 2, 1, 0
	 * and a 500 ms pause after each of the first four failures. A retries value of 0 or less runs
	 * nothing and returns at once.
	 */
	private static void executeWithRetries(final int retries, final boolean throwFatalExceptionOnFailure,
			final RunnableWithException r) throws CareAwareDataAccessException {
		for (int remaining = retries - 1; remaining >= 0; remaining--) {
			try {
				r.run();
				return;
			} catch (Exception e) {
				// On the last attempt the flag picks the exception type: unchecked
				// CareAwareDataAccessRuntimeException or checked CareAwareDataAccessException,
				// both keeping the last cause.
				if (remaining == 0) {
					if (throwFatalExceptionOnFailure) {
						throw new CareAwareDataAccessRuntimeException("Retry limit reached", e);
					} else {
						throw new CareAwareDataAccessException("Retry limit reached", e);
					}
				} else {
					i18n.error("ERROR.executeWithRetriesError", "Exception encountered. Retrying...", e);
					// Each failure but the last is logged with its cause before the pause.
					IBusUtils.sleep(500L);
				}
			}
		}
	}
	
	private void updateManagementTables(JDBCConnection connection, final Database database, final Database mgmtDB,
			String oldMgmtDef) throws CareAwareDataAccessException, SQLException {
		// The management tables' own row holds the generator version they were last built with.
		int previousGeneratorVersion = 0xFFFF & getPreviousParserVersion(connection, GET_MANAGEMENT_PARSER_VERSION);
		// Parsed with the previous-version parser, so definitions saved by an older parser can
		// still be read.
		Database oldMgmtDB;
		try {
			oldMgmtDB = DataDefParser.parseDataDefPreviousVersion(oldMgmtDef);
		} catch (Exception e) {
			throw new CareAwareDataAccessException(i18n.translate("ERROR.CouldNotGetMgmtSchemaFromMetaData",
					"Could not get management schema from metadata for schema: {0}", database.getName()), e,
					607L);
		}
		if (oldMgmtDB != null) {
			JDBCTableInfoBuffer tableInfoBuffer = new JDBCTableInfoBuffer();
			try {
				int versionDiff = DataSchemaValidator.validateSchemaVersion(oldMgmtDB, mgmtDB);
				if (versionDiff == DataSchemaValidator.SCHEMA_VERSION_OLDER) {
					i18n.log("LOG.SchemaIsOlder", "Access Schema is older than DataBase Schema.");
				} else {
					SchemaUpdate[] items = SchemaDiff.getUpdateItems(oldMgmtDB, mgmtDB, tableInfoBuffer, this,
							previousGeneratorVersion);
					this.executeSchemaUpdates(items, connection);
					// The new management definition is stored only after every DDL update has
					// succeeded.
					this.saveMgmtSchema(connection, database, mgmtDB);
					// The buffer is flushed, passed to updateTableMgmtInfo, and flushed again, so
					// any entries present after that call are also written.
					tableInfoBuffer.flushBuffer(connection);
					connection.getJDBCUtilites().updateTableMgmtInfo(connection, tableInfoBuffer);
					tableInfoBuffer.flushBuffer(connection);
				}
			} catch (DataSchemaException e) {
				throw new CareAwareDataAccessException(i18n.translate("ERROR.SchemaProcessing",
						"Error while processing schema definition: {0}", e.getMessage()), e);
			}
		}
	}

	/**
	 * Dialect-specific step run after table creation or DDL updates and before tracking info is
	 * flushed.
	 */
	protected abstract void finishTables(Connection connection) throws CareAwareDataAccessException;

	/**
	 * If the bundled resource cannot be loaded, the error is only logged and the row is still
	 * written with the text held at that point.
	 */
	private void saveMgmtSchema(Connection connection, Database database, Database mgmtDB) throws SQLException {
		String dataDef = "";
		try {
			dataDef = CareAwareResourceLoader.getStringResource(MANAGEMENT_DATADEF_LOCATION, getClass()
					.getClassLoader());
		} catch (CareAwareException e1) {
			i18n.log("LOG.error_getting_mgmt_schema", "Error getting management schema.", e1);
		}

		PreparedStatement stmt = null;
		PreparedStatement stmt2 = null;
		ResultSet rs = null;
		try {
			// The row count picks INSERT for an empty table and otherwise an UPDATE with no WHERE
			// clause, which rewrites every row.
			stmt = connection.prepareStatement("Select count(*) from db_mgmt_mgmt");
			rs = stmt.executeQuery();
			rs.next();
			int count = rs.getInt(1);
			Timestamp now = new Timestamp(System.currentTimeMillis());
			if (count == 0) {
				String statement = "INSERT INTO db_mgmt_mgmt ("
						+ "database_name, version, schema_def, updt_dt_tm, updt_cnt, create_dt_tm, parser_version)"
						+ " VALUES (?, ?, ?, ?, 0, ?, ?)";
				stmt2 = connection.prepareStatement(statement);
				stmt2.setString(1, mgmtDB.getName());
				stmt2.setString(2, mgmtDB.getVersion());
				stmt2.setString(3, dataDef);
				stmt2.setTimestamp(4, now);
				stmt2.setTimestamp(5, now);
				// Parameter positions differ between the two statements: the INSERT takes
				// create_dt_tm at 5 and the packed version at 6, the UPDATE takes the version at
				// 5.
				stmt2.setInt(6, getParserVersion(connection));
			} else {
				String statement = "UPDATE db_mgmt_mgmt SET "
						+ "database_name = ?, version = ?, schema_def = ?, updt_dt_tm = ?, updt_cnt = updt_cnt+1, "
						+ "parser_version = ?";
				stmt2 = connection.prepareStatement(statement);
				stmt2.setString(1, mgmtDB.getName());
				stmt2.setString(2, mgmtDB.getVersion());
				stmt2.setString(3, dataDef);
				stmt2.setTimestamp(4, now);
				stmt2.setInt(5, getParserVersion(connection));
			}
			stmt2.executeUpdate();

		} finally {
			// Closes the result set and both statements; stmt2 may still be null if the count
			// query failed.
			JDBCUtils.close(rs, stmt, stmt2);
		}
	}

	/**
	 * Dialect-specific creation of the database when it is not present.
	 */
	public abstract void createDatabaseIfNotExists(Connection connection, String databaseName)
			throws CareAwareDataAccessException;

	/**
	 * Dialect-specific preparation that runs before each create-or-update phase; its SQLException
	 * is wrapped by the callers.
	 */
	protected abstract void prepareForUpdate(Connection connection, Database db) throws SQLException;

	/**
	 * Same decision as checkMgmtSchema but for the application tables: true when nothing is stored
	 * or the stored definition is not reported as newer.
	 */
	private boolean checkSchema(Connection initCon, Database database) throws CareAwareDataAccessException {
		boolean updatesNeeded = false;
		String oldDataDef = null;
		oldDataDef = getExistingDataDef(initCon);
		if (oldDataDef != null) {
			Database oldDB;
			try {
				oldDB = DataDefParser.parseDataDefPreviousVersion(oldDataDef);
			} catch (Exception e) {
				throw new CareAwareDataAccessException(i18n.translate("ERROR.CouldNotGetSchemaFromMetaData",
						"Could not get schema from metadata for schema: {0}", database.getName()), e);
			}
			if (oldDB != null) {
				try {
					// Give the old schema def the new database name so it compares correctly.
					oldDB = new Database(database.getName(), oldDB.getVersion(), oldDB.getTables());

					int versionDiff = DataSchemaValidator.validateSchemaVersion(oldDB, database);
					if (versionDiff == DataSchemaValidator.SCHEMA_VERSION_OLDER) {
						i18n.log("LOG.SchemaIsOlder", "Access Schema is older than DataBase Schema.");
					} else {
						updatesNeeded = true;
					}
				} catch (DataSchemaException e) {
					throw new CareAwareDataAccessException(i18n.translate("ERROR.SchemaProcessing",
							"Error while processing schema definition: {0}", e.getMessage()), e);
				}
			}
		} else {
			updatesNeeded = true;
		}
		return updatesNeeded;
	}

	/**
	 * All items share one Statement. Each item's DDL may hold several statements joined by ";\n":
	 * "A;\nB;\n" splits into "A" and "B", the trailing empty part being dropped by split. Items
	 * with null DDL are skipped, and the first SQLException stops the remaining updates.
	 */
	private void executeSchemaUpdates(SchemaUpdate[] items, Connection conn) throws CareAwareDataAccessException {
		Statement stmt = null;
		try {
			stmt = conn.createStatement();
			for (SchemaUpdate item : items) {
				String updatesDDL = generateDDLUpdateStatement(item);
				if (updatesDDL != null) {
					String updates[] = updatesDDL.split(";\n");
					for (String update : updates) {
						if (update != null) {
							executeSchemaUpdate(stmt, update);
						}
					}
				}
			}
		} catch (SQLException e) {
			throw new CareAwareDataAccessException(i18n.translate("ERROR.UpdateSchemaError",
					"Failed to update existing database schema: {0}", e.getMessage()), e,
					CareAwareErrors.ERROR_UPDATE_EXUCTION);
		} finally {
			JDBCUtils.closeStatement(stmt);
		}
	}

	/**
	 * Subclasses can override this to change how each single DDL statement is run.
	 */
	protected void executeSchemaUpdate(Statement stmt, String update) throws SQLException {
		i18n.trace(update);
		stmt.execute(update);
	}

	/**
	 * Dialect-specific DDL for one schema change; null means the item needs no statement.
	 */
	protected abstract String generateDDLUpdateStatement(SchemaUpdate item) throws CareAwareDataAccessException;

	/**
	 * Dialect-specific step that closes each phase; it runs in a finally block after both the
	 * create and the update paths.
	 */
	protected abstract void finalizeUpdate(Connection conn) throws CareAwareDataAccessException;

	/**
	 * Returns null when the query fails, finds no row, or IBusUtils.isEmpty reports the stored
	 * text as empty; callers treat null as "create from scratch".
	 */
	public String getExistingDataDef(Connection conn) {
		String dataDef = getSingleString(conn, GET_SCHEMA);
		if (IBusUtils.isEmpty(dataDef)) {
			i18n.log("ERROR.getDataDef", "Error getting Existing Data Definition");
			return null;
		}
		return dataDef;
	}

	/**
	 * Returns the mgmt definition.
	 * 
	 * @return null if there is a problem reading the definition.
	 */
	public String getManagementDef(final Connection connection, final Database database) {
		// Unlike getExistingDataDef, only null is treated as missing here.
		String dataDef = getSingleString(connection, GET_MANAGEMENT_SCHEMA);
		if (dataDef == null) {
			i18n.error("ERROR.getMgmtDef", "Error getting Management Definition");
		}
		return dataDef;
	}

	/**
	 * Returns the first column of the first row; null when there is no row, the column is SQL
	 * NULL, or the query throws SQLException.
	 */
	private static String getSingleString(Connection conn, String sql) {
		Statement stmt = null;
		ResultSet rs = null;
		try {
			String retVal = null;
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			if (rs.next()) {
				retVal = rs.getString(1);
			}
			return retVal;
		} catch (SQLException e) {
			return null;
		} finally {
			JDBCUtils.close(rs, stmt);
		}
	}

	/**
	 * Callback to check if index should be rebuild.
	 * This function covers the use case for default implementation for new added index.
	 * 
	 * @param index
	 *            index to be checked
	 * @param previousGeneratorVersion
	 *            previous generator version
	 * @return indicating index should be rebuild or not
	 */
	public boolean rebuildIndex(Index index, int previousGeneratorVersion) {
		// Default for SchemaDiff callbacks: no index is rebuilt; subclasses override it to compare
		// against the previous generator version.
		return false;
	}

	/**
	 * Callback to check if default value of the field should be updated. This function covers the use case for default
	 * implementation for new added field.
	 * 
	 * @param field
	 *            field to be checked
	 * @param previousGeneratorVersion
	 *            previous generator version
	 * @return indicating default value of the field needs to be updated or not
	 */
	public boolean rebuildField(Field field, int previousGeneratorVersion) {
		// Default: no field default is rewritten; subclasses override it in the same way as
		// rebuildIndex.
		return false;
	}

	
	/**
	 * Returns true if the provided database supports unique schemas for each tenant. Otherwise, the database is shared
	 * across all tenants.
	 *
	 * @param dbName the name of the database.
	 * @return a value if the provided database supports unique schemas for each tenant.
	 */
	private static boolean supportsUniqueSchemaPerTenant(String dbName) {
		// Case-insensitive, so "REPLICATION" is shared as well; a null name throws
		// NullPointerException.
		return !dbName.equalsIgnoreCase("replication");
	}

	/**
	 * Checks to see if the specified database is CareAware managed.
	 * 
	 * @param connection
	 *            The connection to use when checking.
	 * @param databaseName
	 *            The name of the database to check.
	 * @return true if the CareAware management tables have been detected.
	 */
	public boolean isCareAwareManaged(Connection connection, String databaseName)
			throws SQLException {
		// Uses the tenant-resolved name, so the check looks at the current tenant's copy of a
		// per-tenant database.
		String tenantDBName = getTenantDBName(databaseName);
		boolean managed = false;
		ResultSet resultSet = null;
		try {
			DatabaseMetaData metaData = connection.getMetaData();
			// The name is passed as both catalog and schema pattern, and null table pattern and
			// types match all tables.
			resultSet = metaData.getTables(tenantDBName, tenantDBName, null, null);
			while (resultSet.next()) {
				// Lowercased with Locale.US so upper-case metadata names still match, regardless
				// of the default locale.
				String tableName = resultSet.getString("TABLE_NAME").toLowerCase(Locale.US);
				if ("db_mgmt".equals(tableName)
						|| "db_mgmt_mgmt".equals(tableName)
						|| "tbl_mgmt".equals(tableName)
						) {
					managed = true;
					break;
				}
			}
		} finally {
			JDBCUtils.close(resultSet);
		}
		return managed;
	}

	/**
	 * Hook for subclasses; the default implementation leaves the connection untouched.
	 */
	public void initializeLiquibaseControlTables(Connection connection) throws SQLException {
		// The default implementation does nothing.
	}
}
