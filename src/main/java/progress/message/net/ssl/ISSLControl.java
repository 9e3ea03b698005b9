package progress.message.net.ssl;

import java.util.Vector;

/**
 * The settings of one SSL socket, made by an ISSLImpl. Each method returns false when the
 * provider cannot apply the setting.
 */
public interface ISSLControl
{
    /**
     * @param cipherSuites the names of the cipher suites to allow, or null for the provider's
     *                     defaults
     */
    boolean configureCipherSuites(Vector cipherSuites);

    /**
     * @param caCertificates the directory of the trusted CA certificate files
     * @param trustDecider provider specific, may be null
     */
    boolean configureTrustDecider(String caCertificates, Object trustDecider);

    /**
     * @param chain the certificate chain: a PKCS7 file, a PKCS12 file (which holds the key too)
     *              or a comma-separated LIST of certificate files, as chainForm says
     * @param key the private key file, in keyForm (PKCS8: an encrypted PKCS#8 key)
     * @param password the private key password
     */
    boolean configureKeyAndCertificate(String chain, String chainForm, String key, String keyForm, String password);
}
