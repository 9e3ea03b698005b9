package com.ixravio.careaware.dataaccess.jdbc.schemaManagement;

import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessException;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.LiquibaseUpdate;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

import liquibase.Contexts;
import liquibase.Liquibase;
import liquibase.Scope;
import liquibase.database.Database;
import liquibase.database.DatabaseFactory;
import liquibase.database.jvm.JdbcConnection;
import liquibase.exception.DatabaseException;
import liquibase.executor.ExecutorService;
import liquibase.resource.ClassLoaderResourceAccessor;
import liquibase.statement.core.RawSqlStatement;

/**
 * Manages database schema changes using Liquibase.
 */
class LiquibaseDBSchemaManager {

    private static I18N i18n = I18NFactory.createI18N(LiquibaseDBSchemaManager.class);

    /**
     * Updates the schema based on Liquibase changelog file and provided parameters.
     *
     * @throws CareAwareDataAccessException when there is an error with Liquibase
     */
    static void updateSchema(Connection connection, LiquibaseUpdate update) throws CareAwareDataAccessException {
        try {
            // Picks the Liquibase database implementation matching whatever the connection
            // reaches.
            Database database = DatabaseFactory.getInstance().findCorrectDatabaseImplementation(new JdbcConnection(connection));

            Liquibase liquibase = new Liquibase(update.getChangeLogFile(), new ClassLoaderResourceAccessor(), database);

            // Parameters must be set before update so that placeholders in the changelog resolve.
            for (Map.Entry<String, String> param : update.getChangeLogParameters().entrySet()) {
                liquibase.setChangeLogParameter(param.getKey(), param.getValue());
            }

            // An empty context list adds no context filter.
            Contexts contexts = new Contexts();
            for (String contextName : update.getContexts()) {
                contexts.add(contextName);
            }

            // Use the connection's catalog as both the default schema and the Liquibase schema.
            database.setDefaultSchemaName(connection.getCatalog());
            // Liquibase tracking tables go into the same catalog the caller selected, so each
            // tenant database keeps its own change history.
            database.setLiquibaseSchemaName(connection.getCatalog());

            // Warm up Liquibase before running the update
            preloadLiquibase(database);

            liquibase.update(contexts);
        } catch (Exception e) {
            throw new CareAwareDataAccessException(i18n.translate("ERROR.liquibase", "An error occurred with Liquibase.", new Object[0]), e);
        } finally {
            // Commit runs whether or not the update succeeded. A commit failure is only logged, so
            // an earlier exception is not replaced.
            try {
                if (connection != null) {
                    connection.commit();
                }
            } catch (SQLException e) {
                i18n.error("ERROR.liquibaseCommit", "Unable to commit Liquibase changes.", e, new Object[0]);
            }
        }
    }

    /**
     * Runs a throwaway query through the Liquibase executor for the given database so it is initialized before use.
     */
    static synchronized void preloadLiquibase(Database database) {
        // Static synchronized, so warm-ups for all databases run one at a time. The query result
        // is never used, and its failure is swallowed.
        try {
            Scope.getCurrentScope().getSingleton(ExecutorService.class)
                    .getExecutor("jdbc", database)
                    .queryForInt(new RawSqlStatement("SELECT COUNT(*) FROM ANY_TABLE"));
        } catch (DatabaseException ignored) {
            // Ignored; the query only serves to warm up the executor
        }
    }
}
