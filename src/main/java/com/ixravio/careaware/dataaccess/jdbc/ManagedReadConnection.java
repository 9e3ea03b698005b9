package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.careaware.core.CareAwareException;
import com.ixravio.careaware.core.dataaccess.DataAccessConfig;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.DBSchemaDef;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * 
 * A class representing a database connection used to execute read-related queries (SELECT).
 * {@link #commit()} only commits when auto-commit is disabled on the connection.
 * @see ManagedConnection
 */
public class ManagedReadConnection extends SchemaManagedConnection
{
    private static final I18N I18N = I18NFactory.createI18N(ManagedReadConnection.class);

    @Deprecated
    public ManagedReadConnection(DataSource dataSource, DataAccessConfig config, Class<?> dataAccessObjectClass)
    {
        super(dataSource, config, dataAccessObjectClass);

        try
        {
            createConnection(true);
        }
        catch(CareAwareException e)
        {
            I18N.error("LOG.failCreateConnection", "Failed to create connection.", e);
        }
    }

    public ManagedReadConnection(DataSource dataSource, DataAccessConfig config, DBSchemaDef schemaDef)
    {
        super(dataSource, config, schemaDef);

        try
        {
            createConnection(true);
        }
        catch(CareAwareException e)
        {
            I18N.error("LOG.failCreateConnection", "Failed to create connection.", e);
        }
    }

    /**
     * Creates no connection and leaves the config null.
     */
    ManagedReadConnection()
    {
    }

    /**
     * Commits the connection to the database via the {@link #connection} if auto-commit is disabled.
     */
    @Override
    public void commit() throws SQLException
    {
        // With auto-commit enabled there is nothing to commit
        if (!connection.getAutoCommit())
        {
            connection.commit();
        }
    }
}
