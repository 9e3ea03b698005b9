package com.ixravio.edc.framework.client.connection;

/**
 * OpenHUB connection location resolver that will look up the OpenHUB connection locations base on
 * the
 * passed in environment.
 * 
 * 
 */
@Deprecated
public interface ConnectionLocation {
    /**
     * 
     * @param _env
     *            environment that will identify the connection to a single OpenHUB server.
     * @return the connection URL
     * @throws ConnectionLocationException
     */
    public String getConnectionLocation(String _env) throws ConnectionLocationException;
}
