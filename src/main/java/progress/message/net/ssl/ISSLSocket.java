package progress.message.net.ssl;

import java.io.IOException;

import progress.message.security.cert.X509Certificate;

/**
 * An SSL socket of an ISSLImpl.
 */
public interface ISSLSocket
{
    /**
     * @return the socket that carries the data
     */
    java.net.Socket getImpl();

    void startHandshake() throws IOException;

    void setSoTimeout(int timeout) throws IOException;

    X509Certificate getPeerCertificate() throws IOException;

    X509Certificate[] getPeerCertificateChain() throws IOException;
}
