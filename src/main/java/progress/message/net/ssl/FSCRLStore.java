package progress.message.net.ssl;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;

import javax.security.auth.x500.X500Principal;

/**
 * A CRL store on the file system: a directory of DER or PEM encoded CRL files. A distribution
 * point is the name of a file in that directory.
 */
public class FSCRLStore extends CRLStore
{
    private FSCRLStoreParameters m_config;

    CRLCache m_cache = null;

    public FSCRLStore(FSCRLStoreParameters config)
    {
        m_config = config;
    }

    public void init() throws InvalidCRLStoreParametersException
    {
        if (!new File(m_config.getCRLDirectory()).isDirectory()) {
            throw new InvalidCRLStoreParametersException("Not a CRL directory: " + m_config.getCRLDirectory());
        }
        if (m_cache != null) m_cache.reset();
    }

    public synchronized void cleanup()
    {
        if (m_cache == null) return;
        m_cache.reset();
    }

    public synchronized void bind(CRLCache cache)
    {
        m_cache = cache;
    }

    /**
     * Returns the first CRL file in the directory whose issuer is the given name (an X.500
     * name in RFC 2253 form), or null.
     */
    public byte[] getCRLByIssuer(String issuerName)
    {
        File[] files = new File(m_config.getCRLDirectory()).listFiles();
        if (files == null) return null;

        X500Principal issuer = new X500Principal(issuerName);
        for (int i = 0; i < files.length; i++) {
            try {
                byte[] crl = Files.readAllBytes(files[i].toPath());
                X509CRL x509crl = (X509CRL) CertificateFactory.getInstance("X.509")
                    .generateCRL(new ByteArrayInputStream(crl));
                if (issuer.equals(x509crl.getIssuerX500Principal())) {
                    return crl;
                }
            }
            catch (Exception ex) {
                // not a CRL file
            }
        }
        return null;
    }

    /**
     * Returns the content of the CRL file named by the distribution point, or null.
     */
    public byte[] getCRLByDP(String distributionPoint)
    {
        File file = new File(m_config.getCRLDirectory(), distributionPoint);
        if (!file.isFile()) return null;
        try {
            return Files.readAllBytes(file.toPath());
        }
        catch (IOException ex) {
            return null;
        }
    }
}
