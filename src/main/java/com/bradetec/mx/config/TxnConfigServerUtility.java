package com.bradetec.mx.config;

import com.bradetec.mf.common.IDirectoryFileSystemService;

/**
 * TxnConfigServerUtility class extends ConfigServerUtility class to enable transaction support.
 * 
 */
public class TxnConfigServerUtility extends ConfigServerUtility
{

    /**
     * Create a transaction enabled config server that is used for DS access.
     * 
     * @param ds         Directory and file system service that the config server is to connect to.
     * @param forUpdate  If <code>true</code> then the config server is to be used to update config elements in the DS;
     * 					 otherwise it is for read-only access.
     * @return The config server.
     * @throws ConfigServiceException if problems creating the config server.
     */
    protected IConfigServer createConfigServer(IDirectoryFileSystemService ds, boolean forUpdate)
	throws ConfigServiceException
    {
        // forUpdate is ignored: read-only and update callers both get a transacted server from the
        // same factory call.
        return ConfigServerFactory.connectTransactedConfigServer(ds);
    }

    /**
     * Commit a transaction. 
     * @throws ConfigServiceException
     */
    protected void commitTransaction()
        throws ConfigServiceException
    {
        // Commits everything done through m_configServer since its last flush as one atomic unit.
        m_configServer.commit();
    }

}
