/*
 * Stand-in for the directory service that the configuration server API (com.bradetec.mx.config)
 * works on, which is another server that cannot be had here. It is found by
 * ConfigServerUtility.connect through java.util.ServiceLoader (stubs/META-INF/services).
 *
 * connect(domain, url, ...) opens the store file <dir>/<domain>.ds, where <dir> is the path of a
 * "file:" URL, else the system property directory.standin.dir, else
 * ${java.io.tmpdir}/directory-standin. User and password are not checked.
 */
package stubs.directory;

import com.bradetec.mf.common.IDirectoryChangeListener;
import com.bradetec.mf.common.IDirectoryFileSystemService;
import com.bradetec.mf.common.config.ConfigException;
import com.bradetec.mf.common.config.IBlob;
import com.bradetec.mf.common.config.query.Query;
import com.bradetec.mf.common.dirconfig.DirectoryOperation;
import com.bradetec.mf.common.dirconfig.IDirElement;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

public class DirectoryServiceStandIn implements IDirectoryFileSystemService
{
    private DirectoryStore m_store;

    /**
     * Connects a new proxy, for tests and examples that use the directory without
     * ConfigServerUtility.
     */
    public static IDirectoryFileSystemService connectTo(String url, String domain) throws ConfigException
    {
        DirectoryServiceStandIn ds = new DirectoryServiceStandIn();
        ds.connect(domain, url, null, null);
        return ds;
    }

    public void connect(String domain, String url, String user, String password) throws ConfigException
    {
        String dir = url != null && url.startsWith("file:") ? url.substring("file:".length())
            : System.getProperty("directory.standin.dir", new File(System.getProperty("java.io.tmpdir"), "directory-standin").getPath());
        m_store = DirectoryStore.open(new File(dir, domain + ".ds"));
    }

    public void disconnect()
    {
        m_store = null;
    }

    private DirectoryStore store() throws ConfigException
    {
        if (m_store == null)
        {
            throw new ConfigException("Not connected");
        }
        return m_store;
    }

    public IDirElement getElement(String name, boolean forUpdate) throws ConfigException
    {
        return store().getElement(name);
    }

    public IDirElement[] getElements(Query query, boolean forUpdate) throws ConfigException
    {
        return store().getElements(query);
    }

    public String[] listElements(String folder) throws ConfigException
    {
        return store().list(folder, false);
    }

    public String[] listFolders(String folder) throws ConfigException
    {
        return store().list(folder, true);
    }

    public boolean exists(String path) throws ConfigException
    {
        return store().exists(path);
    }

    public HashMap getMetaAttributes(String path) throws ConfigException
    {
        return store().getMetaAttributes(path);
    }

    public IBlob getBlob(String name) throws ConfigException
    {
        final byte[] blob = store().getBlob(name);
        if (blob == null)
        {
            return null;
        }
        return new IBlob()
        {
            public InputStream getBlobStream()
            {
                return new ByteArrayInputStream(blob);
            }
        };
    }

    public void executeTransaction(DirectoryOperation[] operations) throws ConfigException
    {
        store().executeTransaction(operations);
    }

    public void addChangeListener(IDirectoryChangeListener listener)
    {
        if (m_store != null)
        {
            m_store.addListener(listener);
        }
    }

    public void removeChangeListener(IDirectoryChangeListener listener)
    {
        if (m_store != null)
        {
            m_store.removeListener(listener);
        }
    }
}
