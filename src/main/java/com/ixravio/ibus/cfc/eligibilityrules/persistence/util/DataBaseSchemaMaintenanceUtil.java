package com.ixravio.ibus.cfc.eligibilityrules.persistence.util;

import com.ixravio.careaware.ibus.core.bind.annotation.DefaultBinding;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;
import com.ixravio.careaware.ibus.data.spring.mysql.IBusHikariDataSource;
import com.ixravio.careaware.ibus.data.spring.mysql.SchemaNameHelper;
import com.ixravio.ibus.cfc.eligibilityrules.context.config.parent.ParentContextSupplier;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.time.Duration;
import java.time.Instant;

import liquibase.Contexts;
import liquibase.LabelExpression;
import liquibase.Liquibase;
import liquibase.database.Database;
import liquibase.database.DatabaseFactory;
import liquibase.database.jvm.JdbcConnection;
import liquibase.exception.DatabaseException;
import liquibase.exception.LiquibaseException;
import liquibase.resource.ClassLoaderResourceAccessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

/**
 * Utility class to handle Database Schema Maintenance It supports two services 1.Create Schema if not exists 2. Update
 * Schema if there are any changes since last update. We will use Liquibase API to perform step 2
 */
@DefaultBinding(DataBaseSchemaMaintenanceUtil.class)
public class DataBaseSchemaMaintenanceUtil {

	/** path of database main changelog */
	private static final String LIQUIBASE_ELIGIBILITY_MAIN_CHANGELOG_PATH = "classpath:db/changelog/rules_changelog_main.yml";

	/** Used to create the tenant schema, if it doesn't exist yet */
	private static final String QUERY_CREATE_SCHEMA_IF_NOT_EXIST = "CREATE SCHEMA IF NOT EXISTS ";

	/** constants for liquibase logging */
	private static final String LIQUIBASE_MESSAGE_PREFIX = "------ Liquibase Maintainence ------ ";
	private static final String LIQUIBASE_MESSAGE_STARTING = "Starting --- main change log path = ";
	private static final String LIQUIBASE_MESSAGE_COMPLETE = "Completed ";

	private static final String LIQUIBASE_MESSAGE_FAILED = "FAILED";
	private static final String LIQUIBASE_MESSAGE_UPDATE_STARTING = "Liquibase Update Invoked";
	private static final String LIQUIBASE_MESSAGE_REQUEST_CONNECTION = "Requesting  Connection";
	private static final String LIQUIBASE_MESSAGE_ACQUIRED_CONNECTION = "Connection Acquired= ";

	/** Create Schema if not exists Started */
	private static final String LIQUIBASE_MESSAGE_CREATE_SCHEMA_IF_NOT_EXISTS = "Create Schema if not exists Started. ";
	private static final String LIQUIBASE_MESSAGE_CREATE_SCHEMA_IF_NOT_EXISTS_COMPLETE = "Create Schema if not exists Complete. ";
	private static final String LIQUIBASE_MESSAGE_CREATE_SCHEMA_IF_NOT_EXISTS_FAILED = "Create Schema if not exists FAILED!!!. ";

	/** Getting Changelog file in DB */
	private static final String LIQUIBASE_MESSAGE_GETDATABASECHANGELOG_START = "Getting Changelog file. Start ";
	private static final String LIQUIBASE_MESSAGE_GETDATABASECHANGELOG_DONE = "Getting Changelog file. Done ";

	/** Failed closing resource messages */
	private static final String LIQUIBASE_MESSAGE_FAILED_CLOSING_SQLEXCEPTION = "Failed closing connection with SQLException";
	private static final String LIQUIBASE_MESSAGE_FAILED_CLOSING_UNCHECKED = "Failed closing connection with unchecked exception";

	/** Logger */
	private static Logger logger = LoggerFactory.getLogger(DataBaseSchemaMaintenanceUtil.class);

	/** Liquibase keeps one scope for the whole JVM, so the tenants' updates run one at a time */
	private static final Object LIQUIBASE_LOCK = new Object();

	/**
	 * Returns the application context for access the tenant specific beans
	 *
	 * @return the parent {@link ApplicationContext}
	 */
	public ApplicationContext getConfigAppContext() {
		return ParentContextSupplier.getApplicationContext();
	}

	/**
	 * Performs the following actions for the current tenant: 1. Creates the schema if it doesn't exist in DB 2. Does
	 * Liquibase maintenance to apply updates to the schema since the last version
	 * 
	 * @throws Exception
	 */
	public void doSchemaMaintenance() throws Exception {

		// Create Schema before Liquibase runs
		try {
			// The schema must exist before Liquibase runs, because Liquibase is pointed at this
			// schema for both changesets and its own tracking tables. A failure here stops before
			// any update.
			processTenantSchema();
		} catch (Exception e) {
			logLiquibaseMessage(LIQUIBASE_MESSAGE_CREATE_SCHEMA_IF_NOT_EXISTS_FAILED);
			throw e;
		}

		synchronized (LIQUIBASE_LOCK) {
			this.doLiquibaseDbMaintenance(getActiveEligibilityChangeLog());
		}
	}
	
	/**
	 * Creating schema if non-existing for the given tenant.
	 *
	 * @throws Exception
	 */
	private void processTenantSchema() throws Exception {
		logLiquibaseMessage(LIQUIBASE_MESSAGE_CREATE_SCHEMA_IF_NOT_EXISTS);
		Connection connection = null;
		PreparedStatement stmt = null;
		try {
			connection = this.getDataSource().getAnyConnection();
			final String schemaName = getSchemaName();
			StringBuilder stringBuilder = new StringBuilder();
			// The schema name is appended to the statement text because JDBC parameters cannot
			// stand in for identifiers. The name comes from SchemaNameHelper for the current
			// tenant.
			String qry = stringBuilder.append(QUERY_CREATE_SCHEMA_IF_NOT_EXIST).append(schemaName).toString();
			stmt = connection.prepareStatement(qry);
			stmt.executeUpdate();
		} catch (Exception e) {
			logLiquibaseMessage(LIQUIBASE_MESSAGE_CREATE_SCHEMA_IF_NOT_EXISTS_FAILED);
			throw e;
		} finally {
			// The statement is closed before its connection. Close failures are only logged, so
			// they never replace an exception already being thrown.
			releaseClosableResource(stmt);
			releaseClosableResource(connection);
			logLiquibaseMessage(LIQUIBASE_MESSAGE_CREATE_SCHEMA_IF_NOT_EXISTS_COMPLETE);
		}
	}
	
	/**
	 * This method is used to perform liquibase maintainence for a specific tenant.
	 * 
	 * @param changeLogPath path of the changelog to apply
	 * @throws Exception
	 */
	private void doLiquibaseDbMaintenance(final String changeLogPath) throws Exception {
		Instant start = Instant.now();
		Connection connection = null;
		logLiquibaseMessage(LIQUIBASE_MESSAGE_STARTING + changeLogPath);
		try {

			final IBusHikariDataSource dataSource = getDataSource();
			logLiquibaseMessage(LIQUIBASE_MESSAGE_REQUEST_CONNECTION);
			connection = dataSource.getConnection();
			logLiquibaseMessage(LIQUIBASE_MESSAGE_ACQUIRED_CONNECTION + connection.toString());
			Database database = createLiquibaseDatabaseForTenant(connection);
			Liquibase liquibase = getLiquibaseInstance(database, changeLogPath);

			logLiquibaseMessage(LIQUIBASE_MESSAGE_GETDATABASECHANGELOG_START);
			Instant startDBCL = Instant.now();

			// Parses the changelog from the classpath. Timing it separately from update makes the
			// parse cost visible in the log.
			liquibase.getDatabaseChangeLog();

			Instant finishDBCL = Instant.now();
			long timeElapsedDBCL = Duration.between(startDBCL, finishDBCL).toMillis();
			// Integer division drops the leftover milliseconds. For example, 125400 ms gives
			// seconds = 125 % 60 = 5 and minutes = (125395 / 1000) / 60 = 2.
			long secondsDBCL = (timeElapsedDBCL / 1000) % 60;
			long minutesDBCL = ((timeElapsedDBCL - secondsDBCL) / 1000) / 60;

			logLiquibaseMessage(LIQUIBASE_MESSAGE_GETDATABASECHANGELOG_DONE + minutesDBCL + " Minutes " + secondsDBCL + " Seconds");

			logLiquibaseMessage(LIQUIBASE_MESSAGE_UPDATE_STARTING);
			// Empty contexts and labels apply no filtering, so every pending changeset in the
			// changelog is run.
			liquibase.update(new Contexts(), new LabelExpression());
		} catch (Exception e) {
			logLiquibaseException(LIQUIBASE_MESSAGE_FAILED, e);
			throw e;
		} finally {
			// Runs on success and failure alike, so the connection taken from the pool is always
			// handed back.
			releaseClosableResource(connection);

			Instant finish = Instant.now();
			long timeElapsed = Duration.between(start, finish).toMillis();
			// Same split as the parse timing: the total is reported as whole minutes and seconds,
			// and the milliseconds are dropped.
			long seconds = (timeElapsed / 1000) % 60;
			long minutes = ((timeElapsed - seconds) / 1000) / 60;
			logLiquibaseMessage(LIQUIBASE_MESSAGE_COMPLETE + minutes + " Minutes " + seconds + " Seconds");
		}
	}

	/**
	 * Method to get tenant specific {@link IBusHikariDataSource}.
	 * 
	 * @return {@link IBusHikariDataSource}
	 * @throws Exception
	 */
	private IBusHikariDataSource getDataSource() throws Exception {
		// Throws a ClassCastException if the supplied data source is not an IBusHikariDataSource.
		return (IBusHikariDataSource) ParentContextSupplier.getHikariDataSource();
	}

	// =========================================================================================
	// tool methods below
	// =========================================================================================
	/**
	 * Method used to log liquibase messages
	 *
	 * @param msg the message to the logged
	 */
	private void logLiquibaseMessage(final String msg) {

		// Every message carries the tenant short name, so output from several tenants can be told
		// apart.
		logger.info("{}{}---- {}", LIQUIBASE_MESSAGE_PREFIX, getTenantShortName(), msg);
	}

	/**
	 * Method used to log liquibase exception
	 *
	 * @param msg message
	 * @param e Exception object
	 */
	private void logLiquibaseException(final String msg, Exception e) {

		// With three placeholders and four arguments, SLF4J treats the trailing exception as the
		// throwable and logs its stack trace.
		logger.error("{}{}---- {}", LIQUIBASE_MESSAGE_PREFIX, getTenantShortName(), msg, e);
	}

	/**
	 * Method to create Liquibase database instance for tenant.
	 *
	 * @param connection JDBC connection to wrap
	 * @throws DatabaseException
	 */
	private Database createLiquibaseDatabaseForTenant(final Connection connection) throws DatabaseException {
		Database database = getDatabaseFactory()
				.findCorrectDatabaseImplementation(new JdbcConnection(connection));
		String schema = getSchemaName();
		// Both names are set to the tenant schema. Unqualified changeset objects and the Liquibase
		// tracking and lock tables then live per tenant, so each tenant keeps its own record of
		// applied changesets.
		database.setDefaultSchemaName(schema);
		database.setLiquibaseSchemaName(schema);
		return database;
	}

	/**
	 * Returns the instance of {@link DatabaseFactory}.
	 * 
	 * @return {@link DatabaseFactory}
	 */
	protected DatabaseFactory getDatabaseFactory() {
		// Protected so a subclass can supply a different factory.
		return DatabaseFactory.getInstance();
	}

	/**
	 * Method used to release the resource. e.g connection, preparedstatement, etc
	 * 
	 * @param resource resource to close
	 */
	private void releaseClosableResource(AutoCloseable resource) {
		try {
			if (null != resource) {
				// Close failures are logged and swallowed, so releasing a resource never throws.
				resource.close();
			}
		} catch (SQLException ex) {
			logLiquibaseException(LIQUIBASE_MESSAGE_FAILED_CLOSING_SQLEXCEPTION, ex);
		} catch (Exception ex) {
			logLiquibaseException(LIQUIBASE_MESSAGE_FAILED_CLOSING_UNCHECKED, ex);
		}
	}

	/**
	 * Method to formulate Schema name.
	 *
	 * @return String schemaName
	 */
	private String getSchemaName() {
		// Resolved on every call from the current tenant short name. Schema creation and the
		// Liquibase setup must run under the same tenant to target the same schema.
		return getConfigAppContext().getBean(SchemaNameHelper.class).getSchemaNameForTenant(getTenantShortName());
	}

	/**
	 * Method used to generate the instance of liquibase, using the tenant specific database.
	 * 
	 * @return {@link Liquibase}
	 * @throws LiquibaseException
	 */
	protected Liquibase getLiquibaseInstance(Database database, final String changelog) throws LiquibaseException {
		return new Liquibase(changelog, new ClassLoaderResourceAccessor(), database);

	}

	/**
	 * Method to get the tenant shortname.
	 * 
	 * @return String shortname
	 */
	protected String getTenantShortName() {
		// Every schema name and log line in this class depends on this value.
		return TenantContext.getShortName();
	}

	/**
	 * Returns the Eligibility Changelog Path.
	 *
	 * @return Eligibility Changelog Path
	 */
	private String getActiveEligibilityChangeLog() {
		return LIQUIBASE_ELIGIBILITY_MAIN_CHANGELOG_PATH;
	}
}
