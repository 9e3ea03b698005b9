package progress.message.net.ssl.jsse;

import java.io.IOException;
import java.net.Socket;
import java.security.cert.Certificate;

import javax.net.ssl.SSLSocket;

import progress.message.net.ssl.ISSLSocket;
import progress.message.security.cert.X509Certificate;

/**
 * A JSSE SSL socket.
 */
class jsseSSLSocket implements ISSLSocket
{
    private SSLSocket m_socket;

    jsseSSLSocket(SSLSocket socket)
    {
        m_socket = socket;
    }

    public Socket getImpl()
    {
        return m_socket;
    }

    public void startHandshake() throws IOException
    {
        m_socket.startHandshake();
    }

    public void setSoTimeout(int timeout) throws IOException
    {
        m_socket.setSoTimeout(timeout);
    }

    public X509Certificate getPeerCertificate() throws IOException
    {
        X509Certificate[] chain = getPeerCertificateChain();
        return chain.length == 0 ? null : chain[0];
    }

    public X509Certificate[] getPeerCertificateChain() throws IOException
    {
        Certificate[] certs = m_socket.getSession().getPeerCertificates();
        X509Certificate[] chain = new X509Certificate[certs.length];
        for (int i = 0; i < certs.length; i++) {
            chain[i] = new jsseX509Certificate((java.security.cert.X509Certificate) certs[i]);
        }
        return chain;
    }
}
