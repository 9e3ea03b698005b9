package progress.message.net;

import java.io.IOException;
import java.security.Principal;
import java.util.Properties;

import progress.message.net.http.client.tunnel.IHttpProxyConfig;

/**
 * Makes the client and server sockets of one transport.
 */
public abstract class ProgressSocketFactory
{
    /**
     * @param bindAddr the local address to listen on, or null for all addresses
     * @param properties the transport's settings
     */
    public abstract ProgressServerSocket createProgressServerSocket
        (Principal principal, int port, int backlog, ProgressInetAddress bindAddr, Properties properties)
        throws IOException;

    /**
     * @param properties the transport's settings, or null
     * @param pConfig the HTTP proxy to connect through, or null
     */
    public abstract ProgressSocket createProgressSocket
        (Principal principal, String host, int port, Object properties, IHttpProxyConfig pConfig)
        throws IOException;
}
