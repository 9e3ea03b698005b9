/*
 * Implements the connection manager hooks as no-ops, so no URLs, schedule or connection state is
 * kept between calls, and heartbeatingRequired always reports false.
 */
package com.ixravio.careaware.dataaccess.jdbc;

import java.util.concurrent.TimeUnit;

/**
 * A generic ConnectionManageUtility where all the methods are no-ops and no heartbeating is required.
 *
 */
public class GenericConnectionManagerUtility implements ConnectionManagerUtilities
{

    @Override
    public void initialize(String[] urls, String connectionString, long interval, TimeUnit timeUnit)
                    throws UnsupportedOperationException
    {}

    public void start()
    {}

    public void stop()
    {}

    @Override
    public void setProperDBConnection(JDBCConnection connection)
    {}

    @Override
    public void heartbeat(JDBCConnection connectionToBeat, HeartbeatInfo info, long heartbeatTime)
    {}

    @Override
    public void checkReplicationSchema(JDBCConnection connection)
    {}

    @Override
    public boolean heartbeatingRequired()
    {
        // The constant false tells callers that consult this method that no heartbeat cycle is
        // needed for this manager.
        return false;
    }
}
