package com.ixravio.careaware.dataaccess.jdbc.schemaManagement;

import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessException;
import com.ixravio.careaware.dataaccess.jdbc.DBSchemaManager;
import com.ixravio.careaware.dataaccess.jdbc.JDBCConnection;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.DBSchemaDef;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.LiquibaseUpdate;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Orchestrates the careaware db schema management and the liquibase schema management. <br>
 * <br>
 * Certain tenant tables could be managed by both a SQL driven approach and by liquibase. In those cases the careaware
 * schema management outer defined creates modifications are first run, and then the liquibase changelog file is run.
 */
public class DBSchemaManagerOrchestrator implements DBSchemaManager {

    private static final I18N i18n = I18NFactory.createI18N(DBSchemaManagerOrchestrator.class);

    protected final CareAwareDBSchemaManager careAwareDBSchemaManager;

    /**
     * Constructor
     *
     * @param careAwareDBSchemaManager Used to handle schema creation and updates defined by a JDBC based schema manager.
     */
    public DBSchemaManagerOrchestrator(CareAwareDBSchemaManager careAwareDBSchemaManager) {
        this.careAwareDBSchemaManager = careAwareDBSchemaManager;
    }

    /**
     * Performs the schema creation or update only. If a schema definition contains both full JDBC schema defs and
     * liquibase changelog updates only the JDBC based defs will be run by this method.
     *
     * @param initCon   the Connection (default database in connection url)
     * @param schemaDef the SchemaDef
     */
    @Override
    public void createOrUpdateSchema(Connection initCon, DBSchemaDef schemaDef) throws CareAwareDataAccessException {
        // Delegates only to the JDBC manager. Liquibase changelogs are never run from here.
        careAwareDBSchemaManager.createOrUpdateSchema(initCon, schemaDef);
    }

    /**
     * Runs liquibase and performs the JDBC updates for the provided schema defintion.
     *
     * @param initCon         The Connection (with the default database as per connection String)
     * @param schemaDef       the schema definition
     * @param liquibaseUpdate Object containing the changelog db and parameters
     * @throws CareAwareDataAccessException if error
     */
    @Override
    public void liquibaseUpdate(JDBCConnection initCon, DBSchemaDef schemaDef, LiquibaseUpdate liquibaseUpdate) throws CareAwareDataAccessException {
        // Failures creating or selecting the tenant database are only traced, not thrown, so the
        // schema and Liquibase steps below still run.
        try {
            // The base name is mapped through getTenantDBName before creation; getProperDB then
            // selects that database on initCon.
            careAwareDBSchemaManager.createDatabaseIfNotExists(initCon, careAwareDBSchemaManager.getTenantDBName(schemaDef.getDatabaseName()));
            //getProperDB in here for initCon.getCatalog() returns the proper database name for this tenant
            getProperDB(initCon, schemaDef.getDatabaseName(), true);
        } catch (CareAwareDataAccessException e) {
            i18n.trace("Error on createDatabaseIfNotExists during createSchema", e, new Object[0]);
        }

        try {
            // JDBC schema changes run first, and only when a database definition exists and the
            // schema is CareAware managed. Liquibase runs afterwards on top of them.
            if (schemaDef.getDatabase() != null && careAwareDBSchemaManager.isCareAwareManaged(initCon, schemaDef.getDatabaseName())) {
                careAwareDBSchemaManager.createOrUpdateSchema(initCon, schemaDef);
            }
            if (schemaDef.isLiquibaseManaged()) {
                // Liquibase gets its own connection, built from initCon's URL and closed when the
                // block ends, so its commit is separate from initCon.
                try (Connection connection = DriverManager.getConnection(initCon.getMetaData().getURL())) {
                    getProperDB(connection, schemaDef.getDatabaseName(), true);
                    String tenantDBName = careAwareDBSchemaManager.getTenantDBName(schemaDef.getDatabaseName());
                    // The catalog is set explicitly because Liquibase takes
                    // connection.getCatalog() as its schema name, and it must return the tenant
                    // database.
                    connection.setCatalog(tenantDBName);
                    // Make sure the Liquibase control tables exist before running the update
                    careAwareDBSchemaManager.initializeLiquibaseControlTables(connection);
                    LiquibaseDBSchemaManager.updateSchema(connection, liquibaseUpdate);
                }
            }
        } catch (Exception e) {
            // Any failure, including SQL and Liquibase errors, is wrapped in the checked data
            // access exception.
            throw new CareAwareDataAccessException(i18n.translate("ERROR.liquibaseGeneral", "Error while executing Liquibase.", new Object[0]), e);
        }
    }

    /**
     * @param dbName The database name
     * @return true if we support a unique schema name by concatenating module name with the tenant short name;
     * false for the replication database.
     */
    private static boolean supportsUniqueSchemaPerTenant(String dbName) {
        // Case-insensitive, so "Replication" or "REPLICATION" also never gets a tenant suffix.
        return !("replication".equalsIgnoreCase(dbName));
    }

    /**
     * Produces the schema name based on whether the module sets the useTenantSpecificSchema flag to true or false, as well as if
     * the module is actually tenant-specific.
     *
     * @param connection                the connection to the DB
     * @param databasename              the base database name of the module
     * @param useTenantSpecificSchema   set to true if the module wants us to form a unique schema name based on the <module_name>_<tenantshortname>.
     *                                  When set to false no assumption are made about the format of databasename.
     * @throws CareAwareDataAccessException if the database cannot be selected
     */
    @Override
    public void getProperDB(Connection connection, String databasename, boolean useTenantSpecificSchema) throws CareAwareDataAccessException {
        String name = databasename;
        // The suffix is added only when a tenant key is set. For example, base "orders" with short
        // name "abc" selects "orders_abc"; without a tenant key it selects "orders".
        if (useTenantSpecificSchema && supportsUniqueSchemaPerTenant(databasename) && TenantContext.getKey() != null) {
            name = databasename + "_" + TenantContext.getShortName();
        }
        careAwareDBSchemaManager.getProperDB(connection, name);
    }
}
