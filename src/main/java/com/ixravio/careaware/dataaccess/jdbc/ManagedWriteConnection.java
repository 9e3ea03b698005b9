package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.careaware.core.CareAwareException;
import com.ixravio.careaware.core.dataaccess.DataAccessConfig;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.DBSchemaDef;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.LiquibaseUpdate;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * Responsible for creating and closing database connections in a
 * standardized way.  More information about managed connections can
 * be found in {@link ManagedConnection}.
 *
 */
public class ManagedWriteConnection extends SchemaManagedConnection
{
    private static final I18N I18N = I18NFactory.createI18N(ManagedWriteConnection.class);

    /**
     * Constructor for ManagedWriteConnection, creates the data source from the data definition
     * of the data access object class and connects to the database.
     */
    @Deprecated
    public ManagedWriteConnection(DataAccessConfig config, Class<?> dataAccessObjectClass)
    {
        // The data source must be built before createConnection, which reads it.
        super(config, dataAccessObjectClass); // Notice we're not specifying the datasource so it will be null

        // Create the data source using the dataDef of the data access object class.
        try
        {
            String dataDef = getDataDef(dataAccessObjectClass);
            // A failure here or in createConnection is only logged. The instance is then left
            // without a connection, and the data source may also be missing.
            dataSource = ConnectionFactory.getIBusDataSource(config, new DBSchemaDef.Builder().dataDef(dataDef).build(), ManagedWriteConnection.class);

            createConnection(true);
        }
        catch(CareAwareException e) {
            I18N.error("LOG.connectionFailed", "failed to establish connection {0}", e, getClass().getName());
        }
    }

    @Deprecated
    public ManagedWriteConnection(DataSource dataSource, DataAccessConfig config, Class<?> dataAccessObjectClass)
    {
        super(dataSource, config, dataAccessObjectClass);

        try
        {
            createConnection(true);
        }
        catch(CareAwareException e)
        {
            I18N.error("LOG.connectionFailed", "failed to establish connection {0}", e, getClass().getName());
        }
    }

    @Deprecated
    public ManagedWriteConnection(DataSource dataSource, DataAccessConfig config, String dataDef)
    {
        super(dataSource, config, dataDef);

        try
        {
            createConnection(true);
        }
        catch(CareAwareException e)
        {
            I18N.error("LOG.connectionFailed", "failed to establish connection {0}", e, getClass().getName());
        }
    }


    /**
     * Constructor for {@link ManagedWriteConnection}, connects to the database using the
     * provided data source.
     */
    public ManagedWriteConnection(DataSource dataSource, DataAccessConfig config, DBSchemaDef schemaDef)
    {
        super(dataSource, config, schemaDef);

        try
        {
            createConnection(true);
        }
        catch(CareAwareException e)
        {
            I18N.error("LOG.connectionFailed", "failed to establish connection {0}", e, getClass().getName());
        }
    }


    /**
     * Creates no connection and leaves the config and data source null.
     */
    ManagedWriteConnection()
    {
    }

    /**
     * Updates the schema using the given {@link LiquibaseUpdate}
     *
     * @param liquibaseUpdate a {@link LiquibaseUpdate}
     */
    public void updateSchema(LiquibaseUpdate liquibaseUpdate)
    {
        // The data source must unwrap to IBusUpdateSchemaDataSource. The SQLException is rethrown
        // unchecked, so callers declare nothing.
        try
        {
            dataSource.unwrap(IBusUpdateSchemaDataSource.class).updateSchema(connection, liquibaseUpdate);
        }
        catch (SQLException e)
        {
            throw new RuntimeException(e);
        }
    }
}
