/*
 * Schema-based managed connection that obtains its database connection from the supplied data
 * source as soon as it is constructed.
 */
package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.careaware.core.CareAwareException;
import com.ixravio.careaware.core.dataaccess.DataAccessConfig;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import javax.sql.DataSource;

/**
 * Class for creating a managed connection on an instance + schema basis
 */
@Deprecated
public class ManagedInstanceConnection extends SchemaManagedConnection
{
    private static final I18N I18N = I18NFactory.createI18N(ManagedInstanceConnection.class);

    /**
     * Constructor for ManagedInstanceConnection
     */
    public ManagedInstanceConnection(DataSource dataSource, DataAccessConfig config, Class<?> dataAccessClass,
        int instanceNumber)
    {
        super(dataSource, config, dataAccessClass);
        
        try
        {
            // createConnection(true) pulls a connection from the data source and unwraps it to
            // JDBCConnection; failure is logged, not thrown, so the object is still built without
            // a connection.
            createConnection(true);
        }
        catch(CareAwareException e)
        {
            I18N.error("LOG.failCreateConnection", "Failed to create connection.", e);
        }

    }
}
