/*
 * Builds a listening SSL server socket from a property table and returns accepted connections
 * wrapped as ProgressSslSocket. The constructor stores the properties. createSSLServerSocket then
 * gets a server control from the shared provider that ProgressSslSocketFactory.getSSLImpl returns,
 * and configures the key and certificate, the cipher suites and optional client authentication on
 * that control. Only after that does it ask the provider for the socket, whose impl goes into the
 * inherited m_impl. accept relies on m_serverSocket being set by the constructor, applies
 * TCP_NODELAY to each accepted socket and hands the same property table to the wrapper.
 */
package progress.message.net.ssl;

import com.bradetec.security.ssl.SSLUtil;

import java.io.IOException;
import java.net.SocketException;
import java.security.Principal;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import progress.message.crypto.DESString;
import progress.message.net.ESocketConfigException;
import progress.message.net.ProgressInetAddress;
import progress.message.net.ProgressServerSocket;
import progress.message.net.ProgressSocket;

/**
 * An SSL server socket wrapped in a ProgressServerSocket.
 *
 *
 * @see progress.message.net.ssl.ProgressSslSocket
 * @see progress.message.net.ssl.ProgressSslSocketFactory
 * @see progress.message.net.ssl.ProgressSslServerSocket
 */
final class ProgressSslServerSocket extends ProgressServerSocket
{

    private static final boolean DEBUG = false;

    /**
     * Properties given to the constructor. They are read for the SSL_* and ESSL_* keys during
     * setup and for TCP_NODELAY on every accept, and are passed on to each accepted socket.
     */
    private Hashtable m_props = null;
    private ISSLServerSocket m_serverSocket = null;

    ProgressSslServerSocket 
    (Principal principal, int port, int backlog, ProgressInetAddress bindAddr, Properties properties)
        throws IOException
    {
        m_props = properties;
        // m_props must already be assigned here, because every configuration lookup in
        // createSSLServerSocket reads it.
        createSSLServerSocket (principal, port, backlog, bindAddr);
    }

    public ProgressSocket accept() throws IOException
    {
        try
        {
            ISSLSocket s = (ISSLSocket) m_serverSocket.accept();
			Boolean nodelay = null;
	        if (m_props != null) {
		        // The value stored under TCP_NODELAY must be a Boolean, since any other type makes
		        // this cast throw ClassCastException, which the IOException handler does not
		        // catch. A missing key or a null table leaves nodelay null, and Nagle is then
		        // disabled by default.
		        nodelay = (Boolean)m_props.get("TCP_NODELAY");
		    }
		    try {
		        if (nodelay != null) {
		            s.getImpl().setTcpNoDelay(nodelay.booleanValue());
		        } else {
		            s.getImpl().setTcpNoDelay(true);
		        }
		    } catch (SocketException se) {}
            return s == null ? null : new ProgressSslSocket (s, m_props);
        }
        catch (IOException e)
        {
			IOException e1 = null;
			// The STR010 text is prefixed to the message. An ESocketConfigException keeps its type
			// so callers can tell configuration errors from plain I/O errors, but the original
			// exception is not attached as a cause.
			if (e instanceof ESocketConfigException) {
	            e1 = new ESocketConfigException(prAccessor.getString("STR010") + e.getMessage());
			} else {
	            e1 = new IOException(prAccessor.getString("STR010") + e.getMessage());
			}
            e1.fillInStackTrace();
            throw e1;
        }
    }

    private void createSSLServerSocket
    (Principal principal, int port, int backlog, ProgressInetAddress bindAddr)
        throws IOException
    {
        // get an ISSLControl
        //
        ISSLControl control = ProgressSslSocketFactory.getSSLImpl().createSSLServerControl();
        
        // Configure the key and certificate
        //
        String pwd  = SSLUtil.getProperty (m_props, "SSL_PRIVATE_KEY_PASSWORD", null);
        // A plain SSL_PRIVATE_KEY_PASSWORD wins. Only when it is absent is
        // ESSL_PRIVATE_KEY_PASSWORD decrypted, and if neither is set pwd is passed on as null.
        if (pwd == null) {
            String esslPassword  = SSLUtil.getProperty (m_props, "ESSL_PRIVATE_KEY_PASSWORD", null);
            if (esslPassword != null) {
                pwd = desDecrypter.decrypt(esslPassword);
            }
        }
        // The chain form defaults to LIST and the key form to PKCS8. A false return from the
        // control aborts construction with STR007.
        if (!control.configureKeyAndCertificate (
                                    SSLUtil.getProperty (m_props, "SSL_CERTIFICATE_CHAIN", null),
                                    SSLUtil.getProperty (m_props, "SSL_CERTIFICATE_CHAIN_FORM", "LIST"),
                                    SSLUtil.getProperty (m_props, "SSL_PRIVATE_KEY", null),
                                    SSLUtil.getProperty (m_props, "SSL_PRIVATE_KEY_FORM", "PKCS8"),
                                    pwd))
            throw new ESocketConfigException(prAccessor.getString("STR007"));

        
        // Configure the cipher suites
        //
        String cipherSuites = SSLUtil.getProperty (m_props, "SSL_CIPHER_SUITES", null);
        // If SSL_CIPHER_SUITES is unset, null goes to getCipherSuites. When the list is rejected,
        // the raw property value is appended to STR008, which prints as "null" if it was unset.
        Vector cs = SSLUtil.getCipherSuites(cipherSuites, false);
        if (!control.configureCipherSuites (cs))
            throw new ESocketConfigException(prAccessor.getString("STR008") + cipherSuites);

        // Configure BASIC client authentication
        //
        if (SSLUtil.getProperty (m_props, "SSL_CLIENT_AUTHENTICATION", "false").equalsIgnoreCase("true"))
        {
            // Client authentication is set up only when the property equals "true" ignoring case.
            // Without a CA directory, no trust decider is configured here.
            String caCertsDir = SSLUtil.getProperty (m_props, "SSL_CA_CERTIFICATES_DIR", null);
            try
            {
                if (caCertsDir != null &&
                    !control.configureTrustDecider (caCertsDir, null))
                    throw new ESocketConfigException(prAccessor.getString("STR006"));
            }
            catch (Exception ex)
            {
                // This also catches the STR006 exception thrown just above, rewrapping it with its
                // message only.
                throw new ESocketConfigException(ex.getMessage());
            }
        }

        ISSLImpl sslImpl = ProgressSslSocketFactory.getSSLImpl();
        // The socket is created only after the control is fully configured, so it inherits the
        // key, the ciphers and the trust settings.
        m_serverSocket = sslImpl.createSSLServerSocket (bindAddr, port, backlog, control, m_props);
		
		m_impl = m_serverSocket.getImpl();
    }

    /**
     * A single static instance, shared by all server sockets, used only to decrypt
     * ESSL_PRIVATE_KEY_PASSWORD.
     */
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
