package progress.message.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import progress.message.security.cert.X509Certificate;

/**
 * A connected socket made by a ProgressSocketFactory. A subclass sets m_impl to the socket
 * that carries the data; the stream operations act on it.
 */
public abstract class ProgressSocket
{
    protected java.net.Socket m_impl = null;

    /**
     * Performs the transport's handshake, if it has one, before any data is sent.
     */
    public abstract void startTransportHandshake() throws IOException;

    public abstract void setSoTimeout(int timeout) throws IOException;

    public abstract X509Certificate getCertificate();

    public abstract X509Certificate getPeerCertificate();

    public abstract X509Certificate[] getPeerCertificateChain();

    public abstract ProgressInetAddress getInetAddress();

    public InputStream getInputStream() throws IOException
    {
        return m_impl.getInputStream();
    }

    public OutputStream getOutputStream() throws IOException
    {
        return m_impl.getOutputStream();
    }

    public void close() throws IOException
    {
        m_impl.close();
    }
}
