package com.bradetec.mx.config;

import com.bradetec.mf.common.IDirectoryChangeListener;
import com.bradetec.mf.common.IDirectoryFileSystemService;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * Base of the command line tools that work on the configuration server: connects to the directory
 * service and creates the config server over it.
 */
public class ConfigServerUtility
{
    protected IConfigServer m_configServer;

    protected IDirectoryFileSystemService m_ds;

    /**
     * Connects to the directory service of the domain at the URL, through the first connector that
     * java.util.ServiceLoader finds for IDirectoryFileSystemService.
     *
     * @param forUpdate true if the config server is to update elements, else it is read-only
     */
    public void connect(String domain, String url, String user, String password, boolean forUpdate)
        throws Exception
    {
        Iterator connectors = ServiceLoader.load(IDirectoryFileSystemService.class).iterator();
        if (!connectors.hasNext())
        {
            throw new ConfigServiceException("csu-no-directory-service", new Object[] {url});
        }
        IDirectoryFileSystemService ds = (IDirectoryFileSystemService) connectors.next();
        ds.connect(domain, url, user, password);
        m_ds = ds;
        m_configServer = createConfigServer(ds, forUpdate);
    }

    /**
     * Flushes the config server, stops its change notifications and closes the connection.
     */
    public void disconnect() throws Exception
    {
        try
        {
            if (m_configServer != null)
            {
                m_configServer.close();
            }
        }
        finally
        {
            if (m_ds != null)
            {
                if (m_configServer instanceof IDirectoryChangeListener)
                {
                    m_ds.removeChangeListener((IDirectoryChangeListener) m_configServer);
                }
                m_ds.disconnect();
            }
            m_configServer = null;
            m_ds = null;
        }
    }

    public IConfigServer getConfigServer()
    {
        return m_configServer;
    }

    /**
     * Create the config server that is used for DS access.
     */
    protected IConfigServer createConfigServer(IDirectoryFileSystemService ds, boolean forUpdate)
        throws ConfigServiceException
    {
        return ConfigServerFactory.connectConfigServer(ds, forUpdate);
    }

    /**
     * The config server writes each change at once, so there is only the flush to do.
     */
    protected void commitTransaction() throws ConfigServiceException
    {
        m_configServer.flush();
    }
}
