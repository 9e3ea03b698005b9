/*
 * Turns the settings of one socket into JSSE key managers, trust managers and a list of allowed
 * cipher suites, then applies them through a fresh SSLContext. The configure methods record
 * settings, and each returns false rather than throwing, leaving that setting as it was. The
 * provider then calls getContext to build the socket factory, and one of the configure overloads
 * on the socket it made. Trust managers do two jobs: they check the peer's certificate, and on a
 * server they also switch on the demand for a client certificate.
 */
package progress.message.net.ssl.jsse;

import com.bradetec.security.ssl.CertChain;
import com.bradetec.security.ssl.KeyStoreHelper;
import com.bradetec.security.ssl.SSLConfig;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import progress.message.net.ESocketConfigException;
import progress.message.net.ssl.ISSLControl;

/**
 * Collects the settings of one socket as the JSSE key and trust managers and the allowed
 * cipher suites. A server that has trusted CA certificates asks the client for its certificate.
 */
class jsseSSLControl implements ISSLControl
{
    // alias of the key entry in the in-memory key store
    private static final String KEY_ALIAS = "ssl";

    private boolean m_debug;

    private String[] m_cipherSuites = null;
    /**
     * Null until a key and certificate are configured; getContext passes null on, so JSSE falls
     * back to its default key managers.
     */
    private KeyManager[] m_keyManagers = null;
    private TrustManager[] m_trustManagers = null;

    jsseSSLControl(boolean debug)
    {
        m_debug = debug;
    }

    public boolean configureCipherSuites(Vector cipherSuites)
    {
        // Null keeps the provider's defaults: m_cipherSuites stays null and configure leaves the
        // socket's enabled suites alone.
        if (cipherSuites == null) return true;
        try {
            List supported = Arrays.asList(SSLContext.getDefault().getSupportedSSLParameters().getCipherSuites());
            // One unsupported name rejects the whole list, so a suite is never half applied and
            // any earlier list stays in force.
            for (int i = 0; i < cipherSuites.size(); i++) {
                if (!supported.contains(cipherSuites.elementAt(i))) {
                    if (m_debug) System.out.println("Unsupported cipher suite " + cipherSuites.elementAt(i));
                    return false;
                }
            }
        }
        catch (GeneralSecurityException ex) {
            if (m_debug) ex.printStackTrace();
            return false;
        }
        // Each element must be a String for this array copy.
        m_cipherSuites = (String[]) cipherSuites.toArray(new String[cipherSuites.size()]);
        return true;
    }

    public boolean configureTrustDecider(String caCertificates, Object trustDecider)
    {
        // Without a directory the trust managers stay null, and a server made from this control
        // will not ask for client certificates.
        if (caCertificates == null) return false;
        try {
            KeyStore trustStore = KeyStoreHelper.trustStoreFromCertificates(
                KeyStoreHelper.loadCertificatesFromDirectory(caCertificates), null);
            // A null store means no usable trust anchors came from the directory, so the method
            // reports failure instead of building an empty trust manager.
            if (trustStore == null) return false;
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trustStore);
            m_trustManagers = tmf.getTrustManagers();
            return true;
        }
        catch (Exception ex) {
            if (m_debug) ex.printStackTrace();
            return false;
        }
    }

    public boolean configureKeyAndCertificate(String chain, String chainForm, String key, String keyForm, String password)
    {
        if (chain == null || password == null) return false;
        try {
            KeyStore keyStore = null;
            // PKCS12 holds the private key itself, so it is the only chain form that needs no
            // separate key file; every other form needs a key in PKCS8 form.
            if (SSLConfig.SSL_CERTIFICATE_CHAIN_FORM_PKCS12.equalsIgnoreCase(chainForm)) {
                keyStore = KeyStoreHelper.keyStoreFromPKCS12(chain, password, KEY_ALIAS);
            }
            else if (key == null || !SSLConfig.SSL_PRIVATE_KEY_FORM_PKCS8.equalsIgnoreCase(keyForm)) {
                return false;
            }
            else if (SSLConfig.SSL_CERTIFICATE_CHAIN_FORM_PKCS7.equalsIgnoreCase(chainForm)) {
                keyStore = KeyStoreHelper.keyStoreFromPKCS7AndEncryptedPKCS8(chain, key, password, KEY_ALIAS);
            }
            else if (SSLConfig.SSL_CERTIFICATE_CHAIN_FORM_LIST.equalsIgnoreCase(chainForm)) {
                // the files may be listed in any order
                keyStore = KeyStoreHelper.loadKeyStoreFromCertificatesAndPKCS8(
                    new CertChain(loadCertificates(chain)).getCertificateChain(),
                    key, true, password, KEY_ALIAS, KeyStoreHelper.getKeyStore(null));
            }
            else {
                return false;
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // The same password opens the key file and the key entry in the store.
            kmf.init(keyStore, password.toCharArray());
            m_keyManagers = kmf.getKeyManagers();
            return true;
        }
        catch (Exception ex) {
            if (m_debug) ex.printStackTrace();
            return false;
        }
    }

    private static X509Certificate[] loadCertificates(String fileList) throws Exception
    {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        // StringTokenizer skips empty tokens, so "a.pem,,b.pem" yields two certificates; each
        // named file must hold a single certificate.
        StringTokenizer st = new StringTokenizer(fileList, ",");
        X509Certificate[] certs = new X509Certificate[st.countTokens()];
        for (int i = 0; i < certs.length; i++) {
            InputStream in = new FileInputStream(st.nextToken().trim());
            try {
                certs[i] = (X509Certificate) cf.generateCertificate(in);
            }
            finally {
                // The stream closes even when parsing fails, so a bad file in the list leaks no
                // file handle.
                in.close();
            }
        }
        return certs;
    }

    SSLContext getContext() throws IOException
    {
        try {
            // Every call builds a new context, so changes to the managers reach only sockets made
            // afterwards.
            SSLContext context = SSLContext.getInstance(SSLConfig.SSL_PROTOCOL_NAME_DEFAULT);
            // Null arrays make JSSE use the installed providers' defaults, and the null random
            // source gives the default SecureRandom.
            context.init(m_keyManagers, m_trustManagers, null);
            return context;
        }
        catch (GeneralSecurityException ex) {
            // Rethrown as an IOException subtype, so socket creation callers deal with one failure
            // type.
            throw new ESocketConfigException(ex.getMessage());
        }
    }

    void configure(SSLSocket socket)
    {
        if (m_cipherSuites != null) socket.setEnabledCipherSuites(m_cipherSuites);
    }

    void configure(SSLServerSocket serverSocket)
    {
        if (m_cipherSuites != null) serverSocket.setEnabledCipherSuites(m_cipherSuites);
        // a server control gets trusted CA certificates only for client authentication
        serverSocket.setNeedClientAuth(m_trustManagers != null);
    }
}
