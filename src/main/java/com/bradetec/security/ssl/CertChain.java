package com.bradetec.security.ssl;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Vector;

/**
 * Orders a set of X.509 certificates, given in any order (for example as read from a PKCS#7
 * file), into a certificate chain: the end entity certificate first, then its issuer, and so on
 * up to the root or the last issuer present. Certificates that are not on the path of the end
 * entity are left out.
 */
public class CertChain
{
    private X509Certificate[] m_certs;

    public CertChain(X509Certificate[] certs)
    {
        m_certs = (certs == null) ? new X509Certificate[0] : certs;
    }

    /**
     * @return the ordered chain, end entity first; an empty array when there are no certificates
     */
    public Certificate[] getCertificateChain()
    {
        Vector chain = new Vector();
        X509Certificate current = findEndEntity();

        while( current != null )
        {
            chain.addElement(current);
            // a self-signed certificate ends the chain
            if( current.getIssuerX500Principal().equals(current.getSubjectX500Principal()) )
            {
                break;
            }
            current = findIssuer(current, chain);
        }

        Certificate[] result = new Certificate[chain.size()];
        chain.copyInto(result);
        return result;
    }

    /**
     * The end entity is the first certificate that has issued none of the others. When every
     * certificate has issued another one (a loop, or one self-signed certificate only), the
     * first certificate is taken.
     */
    private X509Certificate findEndEntity()
    {
        if( m_certs.length == 0 )
        {
            return null;
        }
        for( int i = 0; i < m_certs.length; i++ )
        {
            boolean issuer = false;
            for( int j = 0; j < m_certs.length && !issuer; j++ )
            {
                issuer = (i != j) && m_certs[j].getIssuerX500Principal().equals(m_certs[i].getSubjectX500Principal());
            }
            if( !issuer )
            {
                return m_certs[i];
            }
        }
        return m_certs[0];
    }

    private X509Certificate findIssuer(X509Certificate cert, Vector chain)
    {
        for( int i = 0; i < m_certs.length; i++ )
        {
            if( !chain.contains(m_certs[i]) &&
                m_certs[i].getSubjectX500Principal().equals(cert.getIssuerX500Principal()) )
            {
                return m_certs[i];
            }
        }
        return null;
    }
}
