package progress.message.net.ssl.jsafe;

import com.rsa.certj.pkcs7.ContentInfo;
import com.rsa.certj.pkcs7.Data;
import com.rsa.certj.pkcs7.PKCS7Exception;
import com.rsa.certj.pkcs7.SignedData;
import com.rsa.ssl.SSLUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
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
import java.util.Vector;

import progress.message.security.cert.ECertificateException;
import progress.message.security.cert.X509Certificate;
import progress.message.zclient.ProgressPasswordUser;

/**
* X509Certificate implementation backed by an RSA Cert-J 
* X509Certificate.
*/

public final class jsafeX509Certificate extends X509Certificate
{
	/**
	 * Every supported accessor checks this for null first and throws the exception built by
	 * getECertificateException, passing its own method name.
	 */
	private com.rsa.certj.cert.X509Certificate m_impl = null;
	
	/**
	* Constructor that inits the internal X509Certificate implementation
	*/
	protected jsafeX509Certificate(com.rsa.certj.cert.X509Certificate x509cert)
	{
		// Keeps the given reference as is. A null here makes every supported accessor throw
		// instead of returning a value.
		m_impl = x509cert;
	}
	
	protected com.rsa.certj.cert.X509Certificate getX509CertificateImpl()
	{
		return m_impl;
	}

	/**
	 * Return the issuer's DN.
	 * 
	 * @return The issuer's DN.
	 *
	 * @exception ECertificateException thrown if internal X509Certificate impl
	 * 			are null
	 */
	public Principal getIssuerDN() throws ECertificateException
	{
		if (m_impl == null)
			throw getECertificateException("getIssuerDN");

		try 
		{
			String uid = m_impl.getIssuerName().toString();
			// The DN text is wrapped in a ProgressPasswordUser with an empty byte array, so the
			// Principal carries only the name.
			return new ProgressPasswordUser(uid, new byte[0]);
		}
		catch(Exception ex)
		{
			// Any library failure becomes an ECertificateException holding only the original
			// message. The cause is not chained.
			throw new ECertificateException(ex.getMessage());
		}
		
	}
	/**
	 * Return the issuer's common name
	 * 
	 * @return The issuer's common name.
	 *
	 * @exception ECertificateException thrown if internal X509Certificate impl
	 * 			are null
	 */
	public String getIssuerCommonName()
		throws ECertificateException
	{
		if (m_impl == null)
			throw getECertificateException("getIssuerCommonName");
			
		try 
		{
			// Callers get whatever attribute comes first in the issuer name as the common name.
			return m_impl.getIssuerName().getAttribute(0).getStringAttribute();
		}
		catch(Exception ex)
		{
			throw new ECertificateException(ex.getMessage());
		}
	}
	/**
	 * Return the DN of the certificate subject.
	 * 
	 * @return The subject's DN.
	 *
	 * @exception ECertificateException thrown if internal X509Certificate impl
	 * 			are null
	 */
	public Principal getSubjectDN()
		throws ECertificateException
	{
		if (m_impl == null)
			throw getECertificateException("getSubjectDN");
			
		try 
		{
			String uid = m_impl.getSubjectName().toString();
			return new ProgressPasswordUser(uid, new byte[0]);
		}
		catch(Exception ex)
		{
			throw new ECertificateException(ex.getMessage());
		}
	}
	/**
	 * Return the common name of the certicate subject.
	 * 
	 * @return The subject's common name.
	 *
	 * @exception ECertificateException thrown if internal X509Certificate impl
	 * 			are null
	 */
	public String getSubjectCommonName()
		throws ECertificateException
	{
		if (m_impl == null)
			throw getECertificateException("getSubjectCommonName");
		
		try 
		{
			// Same rule as the issuer: the first attribute of the subject name is taken as the
			// common name.
			return m_impl.getSubjectName().getAttribute(0).getStringAttribute();
		}
		catch(Exception ex)
		{
			throw new ECertificateException(ex.getMessage());
		}
	}
	/**
	 * Return the certificate version number.
	 * 
	 * @return The certificate version number.
	 *
	 * @exception ECertificateException thrown if internal X509Certificate impl
	 * 			are null
	 */
	public int getVersion()
		throws ECertificateException
	{
		if (m_impl == null)
			throw getECertificateException("getVersion");

		try 
		{
			return m_impl.getVersion();
		}
		catch(Exception ex)
		{
			throw new ECertificateException(ex.getMessage());
		}
	}
	/**
	 * Return the certificate serial number.
	 * 
	 * @return The certificate serial number.
	 *
	 * @exception ECertificateException thrown if internal X509Certificate impl
	 * 			are null
	 */
	public BigInteger getSerialNumber()
		throws ECertificateException
	{
		if (m_impl == null)
			throw getECertificateException("getSerialNumber");
		
		try 
		{
			// The serial bytes are read as big-endian two's complement, so a leading byte of 0x80
			// or more gives a negative value. For example, {0x00, 0x80} gives 128 but {0x80} gives
			// -128.
			return new BigInteger(m_impl.getSerialNumber());
		}
		catch(Exception e)
		{
			throw new ECertificateException(e.getMessage());
		}
	}
	/**
	 * Return the start of validity period.
	 * 
	 * @return The start of validity.
	 *
	 * @exception ECertificateException thrown if internal X509Certificate impl
	 * 			are null
	 */
	public Date getNotBefore()
		throws ECertificateException
	{
		if (m_impl == null)
			throw getECertificateException("getNotBefore");

		try 
		{
			return m_impl.getStartDate();
		}
		catch(Exception ex)
		{
			throw new ECertificateException(ex.getMessage());
		}
	}
	/**
	 * Return the end of validity period.
	 * 
	 * @return The end of validity.
	 *
	 * @exception ECertificateException thrown if internal X509Certificate impl
	 * 			are null
	 */
	public Date getNotAfter()
		throws ECertificateException
	{
		if (m_impl == null)
			throw getECertificateException("getNotAfter");
			
		try 
		{
			return m_impl.getEndDate();
		}
		catch(Exception ex)
		{
			throw new ECertificateException(ex.getMessage());
		}
	}
	/**
	 * Return the To-Be-Signed certificate. The to-be-signed
	 * portion of the certificate is the DER-encoded X.509
	 * certificate.
	 * 
	 * @return The TBS portion of the certificate.
	 *
	 * @exception ECertificateException thrown if internal X509Certificate impl
	 * 			are null or an encoding error occurs.
	 */
	public byte[] getTBSCertificate()
		throws ECertificateException, CertificateEncodingException
	{
		if (m_impl == null)
			throw getECertificateException("getTBSCertificate");
			
		try 
		{
			// The buffer is sized from getInnerDERLen and then filled from offset 0. Both calls
			// must describe the same inner encoding, or the copy will not fit.
			byte[] ret = new byte[m_impl.getInnerDERLen()];
			m_impl.getInnerDER(ret, 0);
			return ret;
		}
		catch(Exception ex)
		{
			throw new ECertificateException(ex.getMessage());
		}
	}
	/**
	 * Return the signature for this certificate
	 * 
	 * @return The signature for this certificate
	 *
	 * @exception ECertificateException thrown if internal X509Certificate impl
	 * 			are null
	 */
	public byte[] getSignature()
		throws ECertificateException
	{
		if (m_impl == null)
			throw getECertificateException("getSignature");

		try 
		{
			return m_impl.getSignature();
		}
		catch(Exception ex)
		{
			throw new ECertificateException(ex.getMessage());
		}
	}
	/**
	 * Return the signature algorithm name.
	 * 
	 * @return The signature algorithm name.
	 *
	 * @exception ECertificateException Method not supported
	 */
	public String getSigAlgName()
		throws ECertificateException
	{
		// Not supported by this wrapper. This method and the others like it always throw, whether
		// or not m_impl is set.
		throw getECertificateException("getSigAlgName");
	}
	/**
	 * Return the signature algorithm OID string.
	 * 
	 * @return The signature algorithm OID string.
	 *
	 * @exception ECertificateException Method not supported
	 */
	public String getSigAlgOID()
		throws ECertificateException
	{
		throw getECertificateException("getSigAlgName");
	}
	/**
	 * Return an bit mask array indicating which bits of the 
	 * issuer unique identifier are valid.
	 * 
	 * @return The bit mask array to indicating which bit is valid.
	 *
	 * @exception ECertificateException Method not supported
	 */
	public boolean[] getIssuerUniqueID()
		throws ECertificateException
	{
		throw getECertificateException("getIssuerUniqueID");
	}
	/**
	 * Return an bit mask array indicating which bits of the 
	 * subject unique identifier are valid.
	 * 
	 * @return The bit mask array to indicating which bit is valid.
	 *
	 * @exception ECertificateException Method not supported
	 */
	public boolean[] getSubjectUniqueID()
		throws ECertificateException
	{
		throw getECertificateException("getSubjectUniqueID");
	}
	/**
	 * Return an bit mask array indicating which bits of the 
	 * key useage field are valid.
	 * 
	 * @return The bit mask array to indicating which bit is valid.
	 *
	 * @exception ECertificateException Method not supported
	 */
	public boolean[] getKeyUsage()
		throws ECertificateException
	{
		throw getECertificateException("getKeyUsage");
	}
	/**
	 * Return the value of basic constraints extension.
	 * 
	 * @return The value of basic constraints extension.
	 *
	 * @exception ECertificateException Method not supported
	 */
	public int getBasicConstraints()
		throws ECertificateException
	{
		throw getECertificateException("getBasicConstraints");
	}
	/**
	 * Check the certificate's validity at current date.
	 *
	 * @exception ECertificateException thrown if internal X509Certificate impl
	 * 			are null or the certificate is not valid at the current date.
	 */
	public void checkValidity()
		throws ECertificateException, CertificateExpiredException, 
			CertificateNotYetValidException
	{
		if (m_impl == null)
			throw getECertificateException("checkValidity");
			
		try 
		{
			// Checks against the local clock at the moment of the call.
			m_impl.checkValidityDate(new Date());
		}
		catch(Exception e)
		{
			// Expired and not-yet-valid certificates also arrive here as ECertificateException,
			// never as the declared expiry exceptions.
			throw new ECertificateException(e.getMessage());
		}
	}
	/**
	 * Return the signature algorithm parameters.
	 *
	 * @return The byte array with algorithm specific parameters encoded.
	 *
	 * @exception ECertificateException Method not supported
	 */
	public byte[] getSigAlgParams()
		throws ECertificateException
	{
		throw getECertificateException("getSigAlgParams");
	}
	/**
	 * Check the certificate's validity at specified date.
	 * 
	 * 
	 * @param date - the date to check the validity of the 
	 *      certificate.
	 *
	 * @exception ECertificateException thrown if internal X509Certificate impl
	 * 			are null or the certificate is not valid at the given date.
	 */
	public void checkValidity(Date date)
		throws ECertificateException, CertificateExpiredException, 
			CertificateNotYetValidException
	{
		if (m_impl == null)
			throw getECertificateException("checkValidity");
			
		try 
		{
			m_impl.checkValidityDate(date);
		}
		catch(Exception e)
		{
			throw new ECertificateException(e.getMessage());
		}
	}
	/**
	 * Return the certificate's encoded form, according to the X.509 
	 * certificate standard in the DER format.
	 * 
	 * @return The encoded form of this certificate.
	 *
	 * @exception ECertificateException Method not supported
	 */
	public byte[] getEncoded()
		throws ECertificateException, CertificateEncodingException
	{
		throw getECertificateException("getEncoded");
	}
	/**
	 * Return a string describing the certificate.
	 * The contents of this description is implementation dependent, 
	 * so do not expect to have a printed certificate to be accepted 
	 * by other implementation.
	 * 
	 * @return A string describing the certificate.
	 *
	 * @exception ECertificateException thrown if internal X509Certificate impl
	 * 			are null
	 */
	@Override
	public String toString()
		throws ECertificateException
	{
		// Object.toString declares no checked exceptions, so ECertificateException must be
		// unchecked for this override to compile. A null impl makes toString throw instead of
		// returning text.
		if (m_impl == null)
			throw getECertificateException("toString");

		try 
		{
			return m_impl.toString();
		}
		catch(Exception e)
		{
			throw new ECertificateException(e.getMessage());
		}
	}
	/**
	 * Return the public key used to verify the signature on the 
	 * certificate.
	 * 
	 * @return The public key.
	 *
	 * @exception ECertificateException Method not supported
	 */
	public PublicKey getPublicKey()
		throws ECertificateException
	{
		throw getECertificateException("getPublicKey");
	}
	/**
	 * Verify the certificate's signature using the passed issuer's
	 * public key.
	 *
	 * @param key - the signer's public key
	 *
	 * @exception ECertificateException Method not supported
	 */
	public void verify(PublicKey key)
		throws ECertificateException, CertificateException,
			NoSuchAlgorithmException, InvalidKeyException,
				NoSuchProviderException, SignatureException
	{
		throw getECertificateException("verify");
	}
	/**
	 * Verify the certificate's signature using the passed issuer's
	 * public key and signature provider.
	 * 
	 * @param key - the signer's public key
	 * @param sigProvider - the signature provider name
	 *
	 * @exception ECertificateException Method not supported
	 */
	public void verify(PublicKey key, String sigProvider) 
		throws ECertificateException, CertificateException,
			NoSuchAlgorithmException, InvalidKeyException,
				NoSuchProviderException, SignatureException 
	{
		throw getECertificateException("verify");
	}
	/**
	 * Return true if this certificate has unsupported critical extensions.
	 * 
	 * @return true if there are unsupported critical extensions.
	 *
	 * @exception ECertificateException Method not supported
	 */
	public boolean hasUnsupportedCriticalExtension()
		throws ECertificateException
	{
		throw getECertificateException("hasUnsupportedCriticalExtension");
	}
	// not supported: would return the DER-encoded extension value
	public byte[] getExtensionValue(String oid)
		throws ECertificateException
	{
		throw getECertificateException("getExtensionValue");
	}
	// not supported: would return a set of critical extension oid strings
	public Set getCriticalExtensionOIDs()
		throws ECertificateException
	{
		throw getECertificateException("getCriticalExtensionOIDs");
	}
	// not supported: would return a set of noncritical extension oid strings
	public Set getNonCriticalExtensionOIDs()
		throws ECertificateException
	{
		throw getECertificateException("getNonCriticalExtensionOIDs");
	}

// ******************************************************************************
// Static methods to allow dynamic load of an X509Certificate set from file
//
    public static Vector loadCertificateChain(String file) 
        throws PKCS7Exception, IOException 
    {
		FileInputStream fis = new FileInputStream(file);
		try
		{
			return loadCertificateChain(fis);
		}
		finally
		{
			fis.close();
		}
    }

    /**
     * Reads the whole stream into memory, then parses it as PKCS#7 SignedData. The stream is left
     * open, and the caller remains responsible for closing it.
     */
    public static Vector loadCertificateChain(InputStream file) 
        throws PKCS7Exception, IOException 
    {
        byte[] filedata;
        int len;
        // Read the file into a byte array.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(2048);
        filedata = new byte[1024];
        // read returns -1 only at end of stream, so the loop runs until every byte is buffered. A
        // stream that never ends keeps it blocked.
        while ((len = file.read(filedata)) >= 0) {
            bos.write(filedata, 0, len);
        }
        filedata = bos.toByteArray();
        bos.close();

        // Try to read it as PEM
        try {
            ByteArrayInputStream bufis = new ByteArrayInputStream(filedata);
            // If the data is PEM, the decoded bytes replace the raw ones. An IOException from the
            // PEM reader leaves the raw bytes in place to be decoded as DER.
            filedata = jsafeKeyStore.doReadPEM(bufis);
        }
        catch (java.io.IOException ioe) {
            // try reading as binary DER
        }

        // create a new PKCS7 SignedData object (content type 2)
        SignedData pkcs7data = (SignedData)
			ContentInfo.getInstance (2, null, null);
	
        // Need to initialize the Content here since
        // PKCS#7 spec requires that it can't be null.
        // Content type 1 is 'Data'.
        String contentstr = "No content.";
        ContentInfo content = ContentInfo.getInstance (1, null, null);
        ((Data)content).setContent (contentstr.getBytes(), 0, contentstr.length());
        pkcs7data.setContentInfo (content);

        // Decode the DER data buffer
        int filelen = filedata.length;
        // readInit must come before readFinal. Together they decode the whole buffer, and decoding
        // errors propagate to the caller.
        pkcs7data.readInit (filedata, 0, filelen);
        pkcs7data.readFinal ();

        // Retrieve the certificates
        return pkcs7data.getCertificates();
    } 

    // returns X509Certificate, or null if the file can't be loaded. If a file
    // contains a PKCS7 type of cert chain the first certificate in the 
    // chain is returned as the returned X509Certificate.
    public static jsafeX509Certificate loadX509Certificate(String file)
    {
		com.rsa.certj.cert.X509Certificate x509 = null;
		try
		{
			// A single certificate file is tried first. Any failure falls through to the PKCS#7
			// chain reader.
			x509 = SSLUtils.loadCertificate(file);
			return new jsafeX509Certificate(x509);
		}
		catch(Exception ex) {}
		try
		{
			Vector certVector = jsafeX509Certificate.loadCertificateChain(file);
			// An empty chain falls through to null, the same as a load failure.
			if (certVector.size() > 0)
			{
				return 
					new jsafeX509Certificate((com.rsa.certj.cert.X509Certificate)certVector.elementAt(0));
			}
		}
		catch(Exception chainEx) {}
		// Every error from both attempts is swallowed, so null is the only signal of failure.
		return null;
	}

    // returns X509Certificate, or null if the file can't be loaded. If a file
    // contains a PKCS7 type of cert chain the first certificate in the 
    // chain is returned as the returned X509Certificate.
    public static jsafeX509Certificate loadX509Certificate(File file)
	{
		// A null File throws NullPointerException here rather than returning null.
		return jsafeX509Certificate.loadX509Certificate(file.getAbsolutePath());
	}

}
