package progress.message.net;

import java.io.IOException;

/**
 * A listening socket made by a ProgressSocketFactory. A subclass sets m_impl to the server
 * socket that listens; the port and close operations act on it.
 */
public abstract class ProgressServerSocket
{
    protected java.net.ServerSocket m_impl = null;

    /**
     * Waits for a connection and returns it.
     */
    public abstract ProgressSocket accept() throws IOException;

    public int getLocalPort()
    {
        return m_impl.getLocalPort();
    }

    public void close() throws IOException
    {
        m_impl.close();
    }
}
