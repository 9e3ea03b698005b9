/*
 * Builds JSSE client and server sockets from a jsseSSLControl, either connecting directly or
 * tunnelling through an HTTP proxy. Every control it hands out is a jsseSSLControl, and the create
 * methods cast back to that type. So a control from another provider fails here with a
 * ClassCastException.
 */
package progress.message.net.ssl.jsse;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.util.Hashtable;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import progress.message.net.ProgressInetAddress;
import progress.message.net.http.client.tunnel.IHttpProxyConfig;
import progress.message.net.ssl.ISSLControl;
import progress.message.net.ssl.ISSLImpl;
import progress.message.net.ssl.ISSLServerSocket;
import progress.message.net.ssl.ISSLSocket;

/**
 * The SSL provider on the Java runtime's own SSL implementation (JSSE), the one that
 * ProgressSslSocketFactory loads by default.
 */
public class jsseSSLImpl implements ISSLImpl
{
    /**
     * Copied into each control when it is created, so setDebug affects only controls made after
     * the call.
     */
    private boolean m_debug = false;

    public ISSLControl createSSLClientControl()
    {
        return new jsseSSLControl(m_debug);
    }

    public ISSLControl createSSLServerControl()
    {
        return new jsseSSLControl(m_debug);
    }

    public ISSLSocket createSSLSocket(String host, int port, ISSLControl control, Object properties)
        throws IOException
    {
        jsseSSLControl jsseControl = (jsseSSLControl) control;
        SSLSocket socket = (SSLSocket) jsseControl.getContext().getSocketFactory().createSocket(host, port);
        jsseControl.configure(socket);
        return new jsseSSLSocket(socket);
    }

    public ISSLSocket createSSLSocket(String host, int port, ISSLControl control,
                                      String proxyHost, int proxyPort, Object properties, IHttpProxyConfig pConfig)
        throws IOException
    {
        // A proxy config object, when given, overrides the host and port arguments.
        if (pConfig != null) {
            proxyHost = pConfig.getHost();
            proxyPort = pConfig.getPort();
        }
        // the proxy opens a tunnel to host:port (HTTP CONNECT); SSL runs inside it
        Socket tunnel = new Socket(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort)));
        boolean ok = false;
        try {
            // The target host:port is what the proxy connects to; the SSL handshake runs end to
            // end with the target, not with the proxy.
            tunnel.connect(new InetSocketAddress(host, port));

            jsseSSLControl jsseControl = (jsseSSLControl) control;
            // Passing host sets the peer name for the handshake; autoClose true makes closing the
            // SSL socket close the tunnel too.
            SSLSocket socket = (SSLSocket) jsseControl.getContext().getSocketFactory().createSocket(tunnel, host, port, true);
            jsseControl.configure(socket);
            ISSLSocket result = new jsseSSLSocket(socket);
            ok = true;
            return result;
        } finally {
            // The flag closes the tunnel on any failure, checked or unchecked, and a close error
            // is swallowed so the original exception propagates.
            if (!ok) {
                try {
                    tunnel.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public ISSLServerSocket createSSLServerSocket(ProgressInetAddress bindAddr, int port, int backlog,
                                                  ISSLControl control, Hashtable properties)
        throws IOException
    {
        jsseSSLControl jsseControl = (jsseSSLControl) control;
        SSLServerSocket serverSocket = (SSLServerSocket) jsseControl.getContext().getServerSocketFactory()
            .createServerSocket(port, backlog, bindAddr == null ? null : bindAddr.getInetAddress());
        // Decides whether clients must present a certificate, so it has to run before the first
        // accept.
        jsseControl.configure(serverSocket);
        return new jsseSSLServerSocket(serverSocket);
    }

    public void setDebug(boolean on)
    {
        m_debug = on;
    }
}
