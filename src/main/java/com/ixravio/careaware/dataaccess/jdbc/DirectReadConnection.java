package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.careaware.core.CareAwareException;
import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessException;
import com.ixravio.careaware.core.dataaccess.DataAccessConfig;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.service.ServiceConstants;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import javax.sql.DataSource;

public class DirectReadConnection extends ManagedConnection
{
    private static final I18N i18n = I18NFactory.createI18N(DirectReadConnection.class);

    protected DirectReadConnection(DataSource dataSource, DataAccessConfig config)
    {
        super(dataSource, config);
        try
        {
            // Opens the connection while the object is being constructed.
            this.createConnection(true);
        }
        catch (CareAwareException e)
        {
            // The failure is only logged, so construction still succeeds when no connection could
            // be opened.
            i18n.error("LOG.failCreateConnection", "Failed to create connection.", e);
        }
    }

    /**
     * Whether this connection can be used with a different configuration. Returns true when the connection string,
     * username and password of the new configuration match the existing configuration.
     *
     * @param config
     *            the configuration
     * @return true if the configuration can safely be swapped
     */
    @Override
    public boolean canSwapConfiguration(DataAccessConfig config)
    {
        try
        {
            // All three of connection string, username and password must match the new
            // configuration's parameters. A single mismatch prevents the swap.
            return IBusUtils.equal(this.config.getConnectionString(),
                            config.getParameter(ServiceConstants.MILLENNIUM_DB_CONNECTION_STRING.getID()))
                            && IBusUtils.equal(this.config.getConnectionUsername(),
                                            config.getParameter(ServiceConstants.MILLENNIUM_DB_USERNAME.getID()))
                            && IBusUtils.equal(this.config.getConnectionPassword(),
                                            config.getParameter(ServiceConstants.MILLENNIUM_DB_PASSWORD.getID()));
        }
        catch (CareAwareDataAccessException e)
        {
            // A parameter that cannot be read from the new configuration counts as a mismatch.
            return false;
        }
    }

}
