package progress.message.net.ssl.jsse;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.Date;
import java.util.Set;

import progress.message.security.cert.X509Certificate;

/**
 * A certificate of a JSSE session, as the SSL sockets hand it out.
 */
final class jsseX509Certificate extends X509Certificate
{
    private java.security.cert.X509Certificate m_cert;

    jsseX509Certificate(java.security.cert.X509Certificate cert)
    {
        m_cert = cert;
    }

    public void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException
    {
        m_cert.checkValidity();
    }

    public void checkValidity(Date date) throws CertificateExpiredException, CertificateNotYetValidException
    {
        m_cert.checkValidity(date);
    }

    public int getVersion()
    {
        return m_cert.getVersion();
    }

    public BigInteger getSerialNumber()
    {
        return m_cert.getSerialNumber();
    }

    public Principal getIssuerDN()
    {
        return m_cert.getIssuerDN();
    }

    public Principal getSubjectDN()
    {
        return m_cert.getSubjectDN();
    }

    public Date getNotBefore()
    {
        return m_cert.getNotBefore();
    }

    public Date getNotAfter()
    {
        return m_cert.getNotAfter();
    }

    public byte[] getTBSCertificate() throws CertificateEncodingException
    {
        return m_cert.getTBSCertificate();
    }

    public byte[] getSignature()
    {
        return m_cert.getSignature();
    }

    public String getSigAlgName()
    {
        return m_cert.getSigAlgName();
    }

    public String getSigAlgOID()
    {
        return m_cert.getSigAlgOID();
    }

    public byte[] getSigAlgParams()
    {
        return m_cert.getSigAlgParams();
    }

    public boolean[] getIssuerUniqueID()
    {
        return m_cert.getIssuerUniqueID();
    }

    public boolean[] getSubjectUniqueID()
    {
        return m_cert.getSubjectUniqueID();
    }

    public boolean[] getKeyUsage()
    {
        return m_cert.getKeyUsage();
    }

    public int getBasicConstraints()
    {
        return m_cert.getBasicConstraints();
    }

    public byte[] getEncoded() throws CertificateEncodingException
    {
        return m_cert.getEncoded();
    }

    public void verify(PublicKey key)
        throws CertificateException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException
    {
        m_cert.verify(key);
    }

    public void verify(PublicKey key, String sigProvider)
        throws CertificateException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException
    {
        m_cert.verify(key, sigProvider);
    }

    public String toString()
    {
        return m_cert.toString();
    }

    public PublicKey getPublicKey()
    {
        return m_cert.getPublicKey();
    }

    public boolean hasUnsupportedCriticalExtension()
    {
        return m_cert.hasUnsupportedCriticalExtension();
    }

    public Set<String> getCriticalExtensionOIDs()
    {
        return m_cert.getCriticalExtensionOIDs();
    }

    public Set<String> getNonCriticalExtensionOIDs()
    {
        return m_cert.getNonCriticalExtensionOIDs();
    }

    public byte[] getExtensionValue(String oid)
    {
        return m_cert.getExtensionValue(oid);
    }
}
