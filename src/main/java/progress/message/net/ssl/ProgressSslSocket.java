package progress.message.net.ssl;

import com.bradetec.security.ssl.SSLUtil;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.Principal;
import java.util.Vector;

import progress.message.crypto.DESString;
import progress.message.net.ESocketConfigException;
import progress.message.net.ProgressInetAddress;
import progress.message.net.ProgressSocket;
import progress.message.net.http.client.tunnel.IHttpProxyConfig;
import progress.message.security.cert.X509Certificate;
import progress.message.zclient.SessionConfig;

/**
 * Wrapper to put an SSL socket within a ProgressSocket.
 * This class is created via the ProgressSslSocketFactory.
 *
 *
 */

final class ProgressSslSocket extends ProgressSocket
{
    private static final boolean DEBUG = false;

    private static final int DEFAULT_SSL_PORT = 443;

    private ISSLSocket m_socket = null;
    private Object m_props;

    /**
     * Create a client SSL socket. If the ProgressSession has passed any extra
     * properties, those are passed down to the SSL impl to get SSL to configure
     * and connect appropriately. Otherwise, the default SSL configuration
     * is used.
     */
    public ProgressSslSocket 
    (Principal principal, String host, int portnum, Object properties, IHttpProxyConfig pConfig)
        throws UnknownHostException, IOException
    {
        // A port of 0 or below selects 443; for example, -1 becomes 443.
        int port = (portnum <= 0) ? DEFAULT_SSL_PORT : portnum;
        m_props = properties;

        // get a client control object
        //
        ISSLControl control = ProgressSslSocketFactory.getSSLImpl().createSSLClientControl();

        // Configure the cipher suites
        //
        String cipherSuites = SSLUtil.getProperty (m_props,
                                                   "SSL_CIPHER_SUITES", null);
        Vector cs = SSLUtil.getCipherSuites(cipherSuites, false);
        if (!control.configureCipherSuites (cs))
            throw new ESocketConfigException(prAccessor.getString("STR008") + cipherSuites);

        // Configure the trust decider
        //
        String caCerts = SSLUtil.getProperty (m_props,
                                              "SSL_CA_CERTIFICATES_DIR", null);
        // The CA directory takes precedence over SSL_CA_CERTIFICATES.
        if (caCerts == null)
           caCerts = SSLUtil.getProperty (m_props,
                                          "SSL_CA_CERTIFICATES", null);

        // Called even when both settings are null; only the decider's answer decides failure.
        if (!control.configureTrustDecider (caCerts, null))
            throw new ESocketConfigException(prAccessor.getString("STR001"));

        // Configure the key+certificate
        //
        String certs = SSLUtil.getProperty (m_props,
                                            "SSL_CERTIFICATE_CHAIN", null);
        // The client defaults the chain form to PKCS7, while the server defaults it to LIST.
        String certForm = SSLUtil.getProperty (m_props,
                                               "SSL_CERTIFICATE_CHAIN_FORM", "PKCS7");

        String key = SSLUtil.getProperty (m_props,
                                          "SSL_PRIVATE_KEY", null);

        String keyForm = SSLUtil.getProperty (m_props,
                                              "SSL_PRIVATE_KEY_FORM", "PKCS8");

      
        String pwd  = SSLUtil.getProperty (m_props, "SSL_PRIVATE_KEY_PASSWORD", null);
        if (pwd == null) {
            String esslPassword  = SSLUtil.getProperty (m_props, "ESSL_PRIVATE_KEY_PASSWORD", null);
            if (esslPassword != null) {
                pwd = desDecrypter.decrypt(esslPassword);
            }
        }

        // A client certificate is set up only when both a chain and a password are present.
        // Otherwise the socket connects without one, and no error is raised.
        if  (certs != null && pwd !=null &&
             !control.configureKeyAndCertificate (certs, certForm, key,
                                                  keyForm, pwd))
            throw new ESocketConfigException(prAccessor.getString("STR007"));

        String proxyHost = SSLUtil.getProperty (m_props,
                                                     "TUNNELING_PROXY_HOST", null);
        String proxyPort = SSLUtil.getProperty (m_props,
                                                     "TUNNELING_PROXY_PORT", null);
        
        // A proxy config with a non-blank host overrides the tunneling properties. The properties
        // are used only when both host and port are set, and the port must parse as an int.
        if (pConfig != null && pConfig.getHost() != null && pConfig.getHost().trim().length() > 0)
            m_socket = ProgressSslSocketFactory.getSSLImpl().createSSLSocket (host, port, control, null, -1, m_props, pConfig);
        else if (proxyHost != null && proxyPort != null) 
        {
            try {
                int tPort = Integer.parseInt(proxyPort);
                m_socket = ProgressSslSocketFactory.getSSLImpl().createSSLSocket (host, port, control, proxyHost, tPort, m_props, null);
            }
            catch (NumberFormatException ne) {
                throw new ESocketConfigException(prAccessor.getString("STR009") + proxyPort);
            }
        } else
            m_socket = ProgressSslSocketFactory.getSSLImpl().createSSLSocket (host, port, control, m_props);
		m_impl = m_socket.getImpl();
		try {
			// TCP_NODELAY comes from SessionConfig here, not from the properties as it does for
			// accepted sockets.
			m_impl.setTcpNoDelay(SessionConfig.TCP_NODELAY);
		}
		catch (SocketException se) {}
    }

    /**
     * Builds a client socket with no extra properties, so all SSL settings take their defaults.
     */
    public ProgressSslSocket 
    (Principal principal, String host, int port, IHttpProxyConfig pConfig)
        throws UnknownHostException, IOException
    {
        this(principal, host, port, null, pConfig);
    }

    /**
     * Wraps a socket already accepted by the server socket; no handshake or configuration happens
     * here.
     */
    ProgressSslSocket (ISSLSocket s, Object properties)
    {
        m_socket = s;
		m_impl = m_socket.getImpl();
		try {
			m_impl.setTcpNoDelay(SessionConfig.TCP_NODELAY);
		}
		catch (SocketException se) {}		
        m_props = properties;
    }

    /**
     * Perform the SSL handshake.
     */
    public   void   startTransportHandshake() throws IOException
    {
        m_socket.startHandshake();
    }

    public   void setSoTimeout( int timeout ) throws IOException
    {
        m_socket.setSoTimeout(timeout);
    }

    /**
     * The local certificate is not available; always returns null.
     */
    public X509Certificate getCertificate()
    {
        return null;
    }

    /**
     * Get the peer certificate that was used for the connection.
     * This must be called after "startTransportHandshake()" to get
     * any useful results. Returns null if it cannot be obtained.
     */
    public X509Certificate getPeerCertificate()
    {
        try
        {
            return m_socket.getPeerCertificate();
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    /**
     * Get the peer certificate chain that was used for the connection.
     * This must be called after "startTransportHandshake()" to get
     * any useful results. Returns null if it cannot be obtained.
     */
    public X509Certificate[] getPeerCertificateChain()
    {
        try
        {
            return m_socket.getPeerCertificateChain();
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    public ProgressInetAddress getInetAddress() {
        // A null address from the underlying socket is returned as null instead of being wrapped.
        if (m_socket.getImpl().getInetAddress() == null) {
            return null;
        }
        return new ProgressInetAddress(m_socket.getImpl().getInetAddress());
    }
    
    private static StringEncrypter desDecrypter = new StringEncrypter();

    private static final class StringEncrypter extends DESString
    {
        private static final byte[] s_data = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        protected byte[] getSalt ()
        {
            return s_data;
        }

        final String decrypt(String encoded_string) throws IOException {
            return DESDecrypt(encoded_string);
        }
    }
}
