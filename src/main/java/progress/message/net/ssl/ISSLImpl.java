package progress.message.net.ssl;

import java.io.IOException;
import java.util.Hashtable;

import progress.message.net.ProgressInetAddress;
import progress.message.net.http.client.tunnel.IHttpProxyConfig;

/**
 * An SSL provider. ProgressSslSocketFactory loads the class by name (it needs a public
 * no-argument constructor): the provider hands out control objects that collect the settings
 * of one socket, and makes the sockets from them.
 */
public interface ISSLImpl
{
    ISSLControl createSSLClientControl() throws IOException;

    ISSLControl createSSLServerControl() throws IOException;

    /**
     * Connects to host:port directly.
     */
    ISSLSocket createSSLSocket(String host, int port, ISSLControl control, Object properties)
        throws IOException;

    /**
     * Connects to host:port through an HTTP proxy: pConfig when it is given, else
     * proxyHost:proxyPort.
     */
    ISSLSocket createSSLSocket(String host, int port, ISSLControl control,
                               String proxyHost, int proxyPort, Object properties, IHttpProxyConfig pConfig)
        throws IOException;

    /**
     * @param bindAddr the local address to listen on, or null for all addresses
     */
    ISSLServerSocket createSSLServerSocket(ProgressInetAddress bindAddr, int port, int backlog,
                                           ISSLControl control, Hashtable properties)
        throws IOException;

    void setDebug(boolean on);
}
