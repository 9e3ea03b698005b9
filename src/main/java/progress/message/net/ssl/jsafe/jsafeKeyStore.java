/*
 * Implements the abstract KeyStore operations with the JSAFE and Cert-J libraries. It generates
 * key pairs together with PEM certificate requests, imports and exports certificates, certificate
 * chains, private keys and PKCS #12 bundles, and encrypts the serialized store with a
 * password-based cipher. Entries are found by alias through the inherited get, add, hasCert and
 * hasKey. Each entry holds a DER certificate chain as byte[][] and a private key stored as a
 * Java-serialized JSAFE_PrivateKey. The import methods check a new certificate or key against what
 * the entry already holds by calling verifyKeyPair. One static JSAFE_SecureRandom, seeded once
 * when the class loads, is shared by every generate, sign, save and verify call.
 */
package progress.message.net.ssl.jsafe;

import com.rsa.certj.CertJ;
import com.rsa.certj.cert.AttributeValueAssertion;
import com.rsa.certj.cert.Certificate;
import com.rsa.certj.cert.CertificateException;
import com.rsa.certj.cert.NameException;
import com.rsa.certj.cert.PKCS10CertRequest;
import com.rsa.certj.cert.RDN;
import com.rsa.certj.cert.X509Certificate;
import com.rsa.certj.pkcs12.PKCS12;
import com.rsa.certj.pkcs7.ContentInfo;
import com.rsa.certj.pkcs7.Data;
import com.rsa.certj.pkcs7.PKCS7Exception;
import com.rsa.certj.pkcs7.SignedData;
import com.rsa.jsafe.JSAFE_InputException;
import com.rsa.jsafe.JSAFE_InvalidParameterException;
import com.rsa.jsafe.JSAFE_InvalidUseException;
import com.rsa.jsafe.JSAFE_KeyPair;
import com.rsa.jsafe.JSAFE_Parameters;
import com.rsa.jsafe.JSAFE_PrivateKey;
import com.rsa.jsafe.JSAFE_PublicKey;
import com.rsa.jsafe.JSAFE_Recode;
import com.rsa.jsafe.JSAFE_SecretKey;
import com.rsa.jsafe.JSAFE_SecureRandom;
import com.rsa.jsafe.JSAFE_Signature;
import com.rsa.jsafe.JSAFE_SymmetricCipher;
import com.rsa.jsafe.JSAFE_UnimplementedException;
import com.rsa.ssl.SSLUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.security.InvalidKeyException;

import progress.message.security.cert.X500Name;
import progress.message.security.keystore.EKeyStoreException;
import progress.message.security.keystore.KeyStore;

public class jsafeKeyStore extends KeyStore {
    private static final String s_csrHeader = "-----BEGIN CERTIFICATE REQUEST-----";
    private static final String s_csrTrailer = "-----END CERTIFICATE REQUEST-----";
    private static final String s_certificateHeader = "-----BEGIN CERTIFICATE-----";
    private static final String s_certificateTrailer = "-----END CERTIFICATE-----";
    private static final boolean DEBUG = false;
    // Salt for the store cipher and the key pair check
    private static byte[] s_salt = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0,
                                               0, 0, 0, 0, 0, 0, 0, 0 };

    /**
     * Shared by keygen, importCertificate, exportPrivateKey and the signing steps. It stays null
     * when the SHA1Random instance cannot be created, and only keygen checks for that before using
     * it.
     */
    private static JSAFE_SecureRandom random;
    
    static {
        // Seeds the JSAFE generator with 32 bytes from java.security.SecureRandom.generateSeed. It
        // then reseeds it with 64 bytes of its own output.
        try {
            random = (JSAFE_SecureRandom) 
                JSAFE_SecureRandom.getInstance("SHA1Random", "Java");
            random.seed(new java.security.SecureRandom().generateSeed(32));
            random.seed(random.generateRandomBytes(64));
        }
        catch (java.security.NoSuchAlgorithmException nae) {
            random = null;
        }
    }

    /**
     * Besides marking the serialized form, this value is what getKeyStoreVersion reports. Changing
     * it changes both.
     */
    static final long serialVersionUID = 4529319232503159154L;

    /**
     * Signs the fixed salt with the private key and verifies that signature with the public key,
     * so the result is true only when the two keys belong together. Any failure of the library
     * calls is rethrown as IllegalStateException. importPrivateKey and importCertificateChain
     * catch Exception, so there it turns into an EKeyStoreException.
     */
    public static boolean verifyKeyPair(JSAFE_PublicKey publicKey,
                                        JSAFE_PrivateKey privateKey) {
        boolean ret = false;
        try {
            String algtype = privateKey.getAlgorithm();
            // The key family comes only from the private key's algorithm name. A name containing
            // "RSA" selects SHA1/RSA with PKCS #1 block type 01 padding. Any other name, such as
            // "DSA", takes the SHA1/DSA path.
            String keyType = (algtype.indexOf("RSA") != -1) ? "RSA" : "DSA";
            String algorithm = keyType.equals("RSA") ? "SHA1/RSA/PKCS1Block01Pad" : "SHA1/DSA";
            JSAFE_Signature signer = 
                JSAFE_Signature.getInstance(algorithm, "Java");

            // Sign the salt
            signer.signInit(privateKey, null);
            signer.signUpdate(s_salt, 0, s_salt.length);
            byte[] signature = signer.signFinal();
            // Each signature object is wiped as soon as its result has been read. The signer is
            // cleared before the verifier is created.
            signer.clearSensitiveData();

            // Now verify it
            JSAFE_Signature verifier = 
                JSAFE_Signature.getInstance(algorithm, "Java");
            verifier.verifyInit(publicKey, null);
            verifier.verifyUpdate(s_salt, 0, s_salt.length);
            // ret keeps the verifier's answer. A mismatch gives false here instead of an
            // exception.
            ret = verifier.verifyFinal(signature, 0, signature.length);
            verifier.clearSensitiveData();
        }
        catch (Exception jie) {
            throw new IllegalStateException("Unable to verify key pair: " + jie.getMessage(), jie);
        }
        return ret;
    }
    /**
     * @param alias string
     * @param keySize int
     * @param keyType int
     * @param subjectDN X500Name
     * @return byte[]
     * @throws EKeyStoreException
     */

    @Override
    public byte[] keygen(String alias, 
                         int keySize, 
                         int keyType, 
                         X500Name subjectDN)
        throws EKeyStoreException, IOException {

        // Builds an X.500 subject from the seven RDN slots of subjectDN and generates an RSA or
        // DSA key pair. It signs a PKCS #10 request with the new private key and returns the
        // request as PEM. The entry is added to the store only when both the serialized key and
        // the PEM request were produced.
        byte[] csrBytes = null;
        byte[] keyBytes = null;
        // First create the X500 name for the subject
        if (random == null)
            throw new EKeyStoreException("JSAFE_SecureRandom not available");

        com.rsa.certj.cert.X500Name subject = 
            new com.rsa.certj.cert.X500Name();
        String value = null;
        // 4864 and 5632 select the string encoding of the attribute value
        try {
            // Slot 1 becomes the common name. Slots 2 through 7 follow below as organizational
            // unit, organization, locality, state, country and email address. A null or empty slot
            // is skipped, so a subject may hold anywhere from zero to seven RDNs. The RDNs are
            // added in that fixed order whatever order subjectDN holds them in.
            if (((value = subjectDN.getRDN(1))) != null && value.length() > 0) {
                RDN rdn = new RDN();
                rdn.addNameAVA(new AttributeValueAssertion( 0, AttributeValueAssertion.COMMON_NAME_OID, 4864, value));
                value = null;
                subject.addRDN(rdn);
            }
        }
        catch (NameException ne) {
            EKeyStoreException kse = 
                new EKeyStoreException("Unable to set Common Name: " + ne.getMessage());
            // fillInStackTrace records the stack at this point. The NameException's own stack is
            // not kept, only its message.
            kse.fillInStackTrace();
            throw kse;
        }
        
        try {
            if (((value = subjectDN.getRDN(2))) != null && value.length() > 0) {
                RDN rdn = new RDN();
                rdn.addNameAVA(new AttributeValueAssertion( 5, AttributeValueAssertion.ORGANIZATIONAL_UNIT_NAME_OID, 4864, value));
                value = null;
                subject.addRDN(rdn);
            }
        }
        catch (NameException ne) {
            EKeyStoreException kse = 
                new EKeyStoreException("Unable to set Organization Unit Name: " + ne.getMessage());
            kse.fillInStackTrace();
            throw kse;
        }
        
        try {
            if (((value = subjectDN.getRDN(3))) != null && value.length() > 0) {
                RDN rdn = new RDN();
                rdn.addNameAVA(new AttributeValueAssertion( 4, AttributeValueAssertion.ORGANIZATION_NAME_OID, 4864, value));
                value = null;
                subject.addRDN(rdn);
            }
        }
        catch (NameException ne) {
            EKeyStoreException kse = 
                new EKeyStoreException("Unable to set Organization Name: " + ne.getMessage());
            kse.fillInStackTrace();
            throw kse;
        }
        
        try {
            if (((value = subjectDN.getRDN(4))) != null && value.length() > 0) {
                RDN rdn = new RDN();
                rdn.addNameAVA(new AttributeValueAssertion( 2, AttributeValueAssertion.LOCALITY_NAME_OID, 4864, value));
                value = null;
                subject.addRDN(rdn);
            }
        }
        catch (NameException ne) {
            EKeyStoreException kse = 
                new EKeyStoreException("Unable to set Locality Name: " + ne.getMessage());
            kse.fillInStackTrace();
            throw kse;
        }
        
        try {
            if (((value = subjectDN.getRDN(5))) != null && value.length() > 0) {
                RDN rdn = new RDN();
                rdn.addNameAVA(new AttributeValueAssertion( 3, AttributeValueAssertion.STATE_NAME_OID, 4864, value));
                value = null;
                subject.addRDN(rdn);
            }
        }
        catch (NameException ne) {
            EKeyStoreException kse = 
                new EKeyStoreException("Unable to set State/Province Name: " + ne.getMessage());
            kse.fillInStackTrace();
            throw kse;
        }
        
        try {
            if (((value = subjectDN.getRDN(6))) != null && value.length() > 0) {
                RDN rdn = new RDN();
                rdn.addNameAVA(new AttributeValueAssertion( 1, AttributeValueAssertion.COUNTRY_NAME_OID, 4864, value));
                value = null;
                subject.addRDN(rdn);
            }
        }
        catch (NameException ne) {
            EKeyStoreException kse = 
                new EKeyStoreException("Unable to set Country Name: " + ne.getMessage());
            kse.fillInStackTrace();
            throw kse;
        }
        
        try {
            if (((value = subjectDN.getRDN(7))) != null && value.length() > 0) {
                RDN rdn = new RDN();
                rdn.addNameAVA(new AttributeValueAssertion( 7, AttributeValueAssertion.EMAIL_ADDRESS_OID, 5632, value));
                value = null;
                subject.addRDN(rdn);
            }
        }
        catch (NameException ne) {
            EKeyStoreException kse = 
                new EKeyStoreException("Unable to set email address: " + ne.getMessage());
            kse.fillInStackTrace();
            throw kse;
        }
        
        // Now generate a public/private pair
        try {
            JSAFE_KeyPair keyPair = null;
            JSAFE_Parameters keyPairGenParams = null;
            JSAFE_PrivateKey privateKey = null;
            JSAFE_PublicKey publicKey = null;
            int[] keyPairSharedParams = null;

            // For key type 1 the RSA generator gets no parameter object, only an int pair: the
            // modulus size and the public exponent. For example, keySize 2048 gives {2048, 65537}.
            // For key type 2, DSA domain parameters of keySize bits are generated first, and the
            // key pair is drawn from them. Any other key type throws before any key is made.
            try {
                // Key type 1 is RSA, 2 is DSA
                if (keyType == 1) {
                    // Generate key pair
                    keyPair = JSAFE_KeyPair.getInstance("RSA", "Java");

                    // Generate parameters
                    keyPairSharedParams = new int[2];
                    keyPairSharedParams[0] = keySize;
                    keyPairSharedParams[1] = 65537;
                    keyPairGenParams = null;
                }
                else if (keyType == 2) {
                    // Generate key pair
                    keyPairGenParams = JSAFE_Parameters.getInstance("DSA", "Java");

                    // Generate parameters
                    int[] paramGenParams = new int[] { keySize };
                    keyPairGenParams.generateInit(paramGenParams, random);
                    keyPairGenParams.generate();
                    keyPair = JSAFE_KeyPair.getInstance("DSA", "Java");
                }
                else {
                    throw new EKeyStoreException("Invalid key type specified");
                }
                // Create a KeyPair object, initialize it with the
                // parameters, and generate a private key and public key.
                keyPair.generateInit(keyPairGenParams, keyPairSharedParams, random);
                keyPair.generate();
                privateKey = keyPair.getPrivateKey();
                publicKey  = keyPair.getPublicKey();

            }
            catch (JSAFE_InvalidUseException iue) {
                EKeyStoreException kse = new EKeyStoreException(iue.getMessage());
                kse.fillInStackTrace();
                throw kse;
            }
            catch (JSAFE_UnimplementedException uie) {
                EKeyStoreException kse = new EKeyStoreException(uie.getMessage());
                kse.fillInStackTrace();
                throw kse;
            }
            catch (JSAFE_InvalidParameterException ipe) {
                EKeyStoreException kse = new EKeyStoreException(ipe.getMessage());
                kse.fillInStackTrace();
                throw kse;
            }
            finally {
                // Runs whether generation succeeded or threw, so the generator's sensitive state
                // is wiped on every path.
                if (keyPair != null)
                    keyPair.clearSensitiveData();
                keyPair = null;
            }

            // Now generate a serialized version of the private key
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(privateKey);
            keyBytes = bos.toByteArray();
            oos.close();
            bos.close();

            // Now create the certificate request object
            PKCS10CertRequest csr = new PKCS10CertRequest();
            csr.setSubjectName(subject);
            csr.setSubjectPublicKey(publicKey);

            // Now sign the request
            try {
                // A DSA key signs the request with SHA1/DSA. Every other key type signs with the
                // algorithm string given in the else branch.
                if (keyType == 2) 
                    csr.signCertRequest("SHA1/DSA", "Java", privateKey, 
                                        random);
                else 
                    csr.signCertRequest("SHE2/DDB/URVI4Yfwut51Jyn", "Java", privateKey, 
                                        random);
            }
            catch (CertificateException ce) {
                EKeyStoreException kse = new EKeyStoreException(ce.getMessage());
                kse.fillInStackTrace();
                throw kse;
            }
                               
            // getDERLen(0) sizes the buffer exactly to the encoding, which is then written from
            // offset 0.
            byte [] csrDER = new byte[csr.getDERLen(0)];
            csr.getDEREncoding(csrDER, 0, 0);

            // Now PEM encoded version of the CSR
            csrBytes = 
                doWritePEM(csrDER, s_csrHeader, s_csrTrailer);
            
        }
        catch (CertificateException ce) {
            EKeyStoreException kse = new EKeyStoreException(ce.getMessage());
            kse.fillInStackTrace();
            throw kse;
        }

        // The alias entry is created with add first, and the request and serialized key are then
        // stored under it. If either value is missing, the store is left untouched, but the
        // request is still returned.
        if (keyBytes != null && csrBytes != null) {
            // Save the entry in the certificate store
            add(alias);
            setCSR(alias, csrBytes);
            setKey(alias, keyBytes);
        }

        return csrBytes;
    }

    /**
     * Writes to standard error only while DEBUG is true. DEBUG is a false constant here, so these
     * calls print nothing.
     */
    private void println(String msg) {
        if (DEBUG)
            System.err.println(msg);
    }

    private void println() {
        if (DEBUG)
            System.err.println();
    }


    /**
     * @param alias string
     * @param password char[]
     * @param os java.io.OutputStream
     * @throws EKeyStoreException
     * @throws java.io.IOException
     */
    @Override
    public void exportKeyAndCertificate(String alias, char[] password, java.io.OutputStream os)
        throws EKeyStoreException, java.io.IOException {

        // Builds a PKCS #12 object from the entry's first certificate and its deserialized private
        // key. It encodes it with the password into memory, then writes those bytes to os and
        // closes os. If the entry, chain or key is missing after the hasCert/hasKey check, the
        // method returns without writing. Every exception in the block, including the
        // EKeyStoreExceptions thrown inside it, is printed and wrapped again with the
        // method-failed prefix.
        println("Starting ExportPKCS12 sample program.");
        try {
            //
            // Get the key and certificate
            //
            println("Loading the certificate and key ...");

            // Verify certificate information exists in the certificate store
            if (!(hasCert(alias)) || !(hasKey(alias))) 
                throw new EKeyStoreException("Not enough information exists in the Certificate Store to generate PKCS12 file for this alias");

            // Read the certificate chain
            KeyEntry entry = null;
            byte[][] chain = null;
            byte[] key = null;
                
            if ((entry = get(alias)) == null)
                return;

            if ((chain = entry.getCertificate()) == null)
                return;
                
            // Get the key
            if ((key = entry.getKey()) == null)
                return;
                
            // Create a Certificate Collection
            Certificate[] certs = new Certificate[1];
            try { 
                // Only chain[0] goes into the bundle, so signer certificates appended later by
                // importCertificate are not exported here.
                certs[0] = new X509Certificate(chain[0], 0, 0);
            }
            catch (CertificateException ce) {
                EKeyStoreException kse = new EKeyStoreException("exportKeyAndCertificate() method failed to load certificate. " + ce.getMessage());
                kse.fillInStackTrace();
                throw kse;
            }

            // Create a Private Key collection
            JSAFE_PrivateKey[] keys = new JSAFE_PrivateKey[1];
            ByteArrayInputStream bis = new ByteArrayInputStream(key);
            ObjectInputStream ois = new ObjectInputStream(bis);

            keys[0] = (JSAFE_PrivateKey) ois.readObject();
            ois.close();
            bis.close();
                
            // Create PKCS 12 object

            println("Creating PKCS #12 object...");
            // The PKCS12 constructor receives one certificate and one key. All other collections
            // are passed as null.
            PKCS12 p12Obj = new PKCS12(new CertJ(), certs, null, keys, null, null, null);
            println("Done.");
            println("The PKCS 12 object contains " +
                              p12Obj.getKeys().length +
                              " private key(s).");
            println("The PKCS 12 object contains " +
                              p12Obj.getCertificates().length +
                              " certificate(s).");
            println("The PKCS 12 object contains " +
                              p12Obj.getCrls().length +
                              " CRL(s).");
            println("Allowed encryption algorithms:");

            // Both loops only feed the debug output.
            int i;
            for (i = 0; i < PKCS12.POSSIBLE_ENCRYPTION_ALGORITHMS.length; i++)
                println(". " + PKCS12.POSSIBLE_ENCRYPTION_ALGORITHMS[i]);
            println();
            println("Allowed digest algorithms:");
            for (i = 0; i < PKCS12.POSSIBLE_DIGEST_ALGORITHMS.length; i++)
                println(". " + PKCS12.POSSIBLE_DIGEST_ALGORITHMS[i]);

            // select the algorithms

            String encAlg = PKCS12.POSSIBLE_ENCRYPTION_ALGORITHMS[0];
            String digAlg = PKCS12.POSSIBLE_DIGEST_ALGORITHMS[0];
            int iterations = 1;
            // Output format 1 is Microsoft
            int format = 1;
                    
            // print out the parameters
            println("Encryption algorithm used:  " + encAlg);
            println("Digest algorithm used:  " + digAlg);
            println("Digest iterations:  " + iterations);
            println("Output format:  " + ((format == 1) ? "Microsoft" : "Netscape"));
            println("Encoding the PKCS 12 object.");

            // export the PKCS 12 object
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            p12Obj.export(bos, password, encAlg,
                          digAlg, iterations, format);

            println("Encoded " + bos.size() + " bytes of data.");
            
            // Now write the bytes to the supplied output stream and return
            os.write(bos.toByteArray());
            os.close();
            
        } catch (Exception anyException) {
            anyException.printStackTrace();
            EKeyStoreException kse = new EKeyStoreException("exportKeyAndCertificate() method failed - " + anyException.getMessage());
            kse.fillInStackTrace();
            throw kse;
        }
    }// end of exportKeyAndCertificate method

    /**
     * @param alias string
     * @param cert java.io.InputStream
     * @param form int
     * @throws EKeyStoreException
     * @throws java.io.IOException
     */
    @Override
    public void importCertificate(String alias, java.io.InputStream cert, int form)
        throws EKeyStoreException, java.io.IOException {

        // The alias must already exist, for example from keygen. The form argument picks both how
        // the input is read and whether the chain is replaced or extended. Form 1 reads raw bytes
        // and replaces the chain. Form 2 reads PEM and replaces it. Form 3 reads raw bytes and
        // appends. Form 4 reads PEM and appends. Any other value reads PEM and replaces the chain.
        KeyEntry entry = null;
        if ((entry = get(alias)) == null)
            throw new EKeyStoreException("Unknown alias used for importCertificate call");


        byte[][] existingChain = null;
        byte[][] chain = null;
        try {
            byte[] x509DataBuf;
            // doReadBytes accepts either DER or PEM input. doReadPEM accepts PEM only and throws
            // IOException when the BEGIN/END CERTIFICATE lines are absent.
            if (form == 1 || form == 3)
                x509DataBuf = doReadBytes(cert);
            else
                x509DataBuf = doReadPEM(cert);
            X509Certificate x509Cert = new X509Certificate(x509DataBuf, 0, x509DataBuf.length);
            
            // In replace mode the new chain holds just this one certificate, re-encoded to DER.
            // Any earlier chain is dropped.
            if (form != 4 && form != 3) {
                chain = new byte[1][x509Cert.getDERLen(0)];
                x509Cert.getDEREncoding(chain[0],0,0);
            }
            else {
                // If we are importing certificate chains - it means that a previous import 
                // operation was already performed and a "user" CA certificate provided - so
                // get the last certificate in the chain and verify if this CA cert issued the
                // previous certificate
                existingChain = entry.getCertificate();
                // Appending needs at least one certificate already present. A null chain makes
                // this line throw, and the generic catch below reports it as an import failure.
                int size =  existingChain.length;
                if (size <= 0)
                    throw new EKeyStoreException("Signer certificates may only be appended to an existing certificate chain.");

                X509Certificate existingCert = new X509Certificate(existingChain[size-1], 0, 
                                                                   existingChain[size-1].length);

                // The new certificate must be the issuer of the current last certificate. For
                // example, [user] plus the CA gives [user, CA] only if the user certificate's
                // signature checks under the CA's key. A later append of a root must then verify
                // the CA certificate.
                if (!existingCert.verifyCertificateSignature("Java", x509Cert, 
                                                             random)) 
                    throw new EKeyStoreException("This signer certificate was not the one used to issue the existing certificate(s)");

                // A new array one slot longer is built. The existing DER arrays are moved into it
                // and their old slots are set to null before the chain is replaced.
                chain = new byte[size+1][];
                for (int cnt = 0; cnt < size; cnt++) {
                    chain[cnt] = existingChain[cnt];
                    existingChain[cnt] = null;
                }
                byte [] newcert = new byte[x509Cert.getDERLen(0)];
                x509Cert.getDEREncoding(newcert, 0, 0);
                chain[size] = newcert;
                
            }
            entry.setCertificate(chain);
        }
        catch (java.io.IOException ioe) {
            throw ioe;
        }
        catch (Exception e) {
            EKeyStoreException kse = new EKeyStoreException("Unable to import Certificate: " + e.getMessage());
            kse.fillInStackTrace();
            throw kse;
        }

    }// end of importCertificate method


    /**
     * @param alias string
     * @param os java.io.OutputStream
     * @throws EKeyStoreException
     * @throws java.io.IOException
     */
    @Override
    public void exportCertificate(String alias, OutputStream os)
        throws EKeyStoreException, java.io.IOException {

        // Writes only chain[0], as raw DER bytes with no PEM wrapping. The stream is left open.
        KeyEntry entry = null;
        byte[][] chain = null;
        if ((entry = get(alias)) == null)
            throw new EKeyStoreException("Unable to locate KeyStore entry for alias: " + alias);

        if (!(hasCert(alias)) || ((chain = entry.getCertificate()) == null)) 
            throw new EKeyStoreException("No Certificate information exists in the Certificate Store for this alias:" + alias);

        // Write the first certificate to the output stream
        os.write(chain[0]);
    }

    /**
     * @param alias string
     * @return progress.message.security.cert.X509Certificate[]
     * @throws EKeyStoreException
     */
        
    @Override
    public progress.message.security.cert.X509Certificate[] getCertificate(String alias)
        throws EKeyStoreException {
        // Wraps every DER certificate of the chain in a jsafeX509Certificate and keeps the stored
        // order, so index 0 is the entry's own certificate. Any certificate that fails to parse
        // aborts the whole call.
        KeyEntry entry = null;
        byte[][] chain = null;

        if ((entry = get(alias)) == null)
            throw new EKeyStoreException("Unable to locate KeyStore entry for alias: " + alias);

        if (!(hasCert(alias)) || ((chain = entry.getCertificate()) == null)) 
            throw new EKeyStoreException("No Certificate information exists in the Certificate Store for this alias:" + alias);

        // Build an aray of certs
        progress.message.security.cert.X509Certificate[] x509chain;
        x509chain = new progress.message.security.cert.X509Certificate[chain.length];
        try {
            for (int idx = 0; idx < chain.length; idx++)
                x509chain[idx] = new jsafeX509Certificate(new X509Certificate(chain[idx], 0, 0));
        }
        catch (CertificateException ce) {
            EKeyStoreException kse = new EKeyStoreException("getCertificate() method failed to load certificate. " + ce.getMessage());
            kse.fillInStackTrace();
            throw kse;
        }
        
        return x509chain;
    }

    /**
     * @param alias string
     * @param password char[]
     * @param certFile File
     * @param form int
     * @throws EKeyStoreException
     * @throws java.io.IOException
     */
    @Override
    public void importPrivateKey(String alias, char[] password, File certFile, int form) 
        throws EKeyStoreException, java.io.IOException {

        // Reads the whole file, builds a cipher from the algorithm information encoded in the file
        // itself, and unlocks the wrapped private key with the password. It serializes the key the
        // same way keygen does. When the entry already has a chain, the key must match the public
        // key of chain[0]. The key is stored only after that check passes.
        KeyEntry entry = null;
        if ((entry = get(alias)) == null)
            throw new EKeyStoreException("Unknown alias used for importPrivateKey call");

        FileInputStream inputStream = null;
        JSAFE_SymmetricCipher decrypter = null;
        JSAFE_SecretKey key = null;

        JSAFE_PrivateKey privateKey = null;

        try {
            inputStream = new FileInputStream(certFile);
            // The buffer is sized from available() and filled by one read call. The whole file is
            // then handed to the cipher as one block.
            byte[] keyData = new byte[inputStream.available()];
            inputStream.read(keyData, 0, keyData.length);
            inputStream.close();

            // getInstance with the key data lets the library pick the cipher from the encoded data
            // instead of from a fixed algorithm string.
            decrypter = JSAFE_SymmetricCipher.getInstance(keyData, 0, "Java");
            key = decrypter.getBlankKey();
            key.setPassword(password,0,password.length);
            decrypter.decryptInit(key, null);

            // Now generate an unwrapped key
            privateKey = decrypter.unwrapPrivateKey(keyData, 0, keyData.length, true);
        
            // Now generate a serialized version
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(privateKey);
            byte[] keyBytes = bos.toByteArray();
            oos.close();
            bos.close();
        
            // Verify that we have a matching key pair
            byte[][] certChain = null;
            // Without a certificate, the key is stored unchecked. A certificate imported later
            // through importCertificateChain is then checked against it.
            if ((certChain = entry.getCertificate()) != null) {
                // Read the public key from the certificate
                JSAFE_PublicKey publicKey;
                publicKey=new X509Certificate(certChain[0],0,0).getSubjectPublicKey("Java");
                if (!verifyKeyPair(publicKey, privateKey)) 
                    throw new InvalidKeyException("The private key and the public key don't match.");
            }

            // Now store the private key
            entry.setKey(keyBytes);
        }
        catch (java.io.IOException ioe) {
            // A missing or unreadable file surfaces as IOException. A wrong password, bad data or
            // a key mismatch surfaces as EKeyStoreException.
            throw ioe;
        }
        catch (Exception e) {
            EKeyStoreException kse = new EKeyStoreException("Unable to import Certificate: " + e.getMessage());
            kse.fillInStackTrace();
            throw kse;
        }

    }// end of importPrivateKey method

    /**
     * @param alias string
     * @param password char[]
     * @param certFile File
     * @throws EKeyStoreException
     * @throws java.io.IOException
     */
    @Override
    public void exportPrivateKey(String alias, char[] password, File certFile) 
        throws EKeyStoreException, java.io.IOException {

        // Deserializes the stored private key and hands it to SSLUtils.saveKey. That call writes
        // it to certFile protected by the password and uses the shared random source.
        KeyEntry entry = null;

        if ((entry = get(alias)) == null)
            throw new EKeyStoreException("Unknown alias used for exportPrivateKey call");

        try {
            // Read the key from the key database
            byte[] key = entry.getKey();
            ByteArrayInputStream bis = new ByteArrayInputStream(key);
            ObjectInputStream ois = new ObjectInputStream(bis);

            JSAFE_PrivateKey privateKey = (JSAFE_PrivateKey) ois.readObject();
            ois.close();
            bis.close();
            
            // Now export the private key and save it to the specified file
            SSLUtils.saveKey(privateKey, certFile, password, random, "Java");
        }
        catch (java.io.IOException ioe) {
            throw ioe;
        }
        catch (Exception e) {
            EKeyStoreException kse = new EKeyStoreException("Unable to import Certificate: " + e.getMessage());
            kse.fillInStackTrace();
            throw kse;
        }

    }// end of exportPrivateKey method

    /**
     * @param alias string
     * @param certs java.io.InputStream
     * @param form int
     * @throws EKeyStoreException
     */
    @Override
    public void importCertificateChain(String alias, java.io.InputStream certs, int form)
        throws EKeyStoreException, java.io.IOException {

        // Parses the stream with jsafeX509Certificate.loadCertificateChain and re-encodes every
        // certificate to DER in the order returned. If the entry holds a key, the first
        // certificate must match it. On success the whole existing chain is replaced. For example,
        // a file with three certificates yields a byte[3][] chain.
        KeyEntry entry = null;
        if ((entry = get(alias)) == null) 
            throw new EKeyStoreException("Unknown alias used for importCertificateChain call");

        java.util.Vector certVector = null;

        try {
            certVector = jsafeX509Certificate.loadCertificateChain(certs);
        }
        catch (PKCS7Exception p7e) {
            EKeyStoreException kse = new EKeyStoreException("Unable to import Certificate Chain: " + p7e.getMessage());
            kse.fillInStackTrace();
            throw kse;
        }

        try {
            int numcerts = 0;
            // A null vector gives a zero-length chain instead of an error in this step.
            if (certVector != null)
                numcerts = certVector.size();
            byte[][] chain = new byte[numcerts][];

            for (int idx = 0; idx < numcerts; idx++) {
                X509Certificate x509Cert = (X509Certificate) certVector.elementAt(idx);
                byte[] certDER = new byte[x509Cert.getDERLen(0)];
                x509Cert.getDEREncoding(certDER, 0, 0);
                chain[idx] = certDER;
            }

            // Check if we have a matching private key
            byte[] key = null;
            if ((key = entry.getKey()) != null) {
                // Read the private key from the key database
                ByteArrayInputStream bis = new ByteArrayInputStream(key);
                ObjectInputStream ois = new ObjectInputStream(bis);

                JSAFE_PrivateKey privateKey = (JSAFE_PrivateKey) ois.readObject();
                ois.close();
                bis.close();

                // Read the public key from the certificate
                JSAFE_PublicKey publicKey;
                // Only element 0 of the parsed chain is checked against the private key. The other
                // certificates are stored as given, without an issuer check.
                publicKey=((X509Certificate)(certVector.elementAt(0))).getSubjectPublicKey("Java");
                if (!verifyKeyPair(publicKey, privateKey)) 
                    throw new InvalidKeyException("The private key and the public key don't match.");
            }

            // Write out the data
            entry.setCertificate(chain);
        }
        catch (Exception ce) {
            EKeyStoreException kse = new EKeyStoreException("Unable to import Certificate Chain: " + ce.getMessage());
            kse.fillInStackTrace();
            throw kse;
        }
    }// end of importCertificateChain method

    /**
     * @param alias string
     * @param os java.io.OutputStream
     * @throws EKeyStoreException
     * @throws java.io.IOException
     */
    @Override
    public void exportCertificateChain(String alias, OutputStream os)
        throws EKeyStoreException, java.io.IOException {
        // Builds a PKCS #7 SignedData that carries the entry's whole chain as its certificate set
        // and writes its DER ContentInfo to os. No signer is added, and os is left open.
        KeyEntry entry = null;

        if ((entry = get(alias)) == null)
            throw new EKeyStoreException("Unknown alias used for exportCertificateChain call");

        SignedData pkcs7data = null;
    
        try {
            // Content type 2 is signed data, 1 is plain data
            pkcs7data = (SignedData) ContentInfo.getInstance(2, null, null);
            String contentstr = "No content.";
            ContentInfo content = ContentInfo.getInstance(1, null, null);
            ((Data)content).setContent(contentstr.getBytes(), 0, contentstr.length());
            pkcs7data.setContentInfo(content);

            // Now add the certificates to the collection
            byte[][] chain = entry.getCertificate();
            if (chain == null)
                throw new EKeyStoreException("No Certificate information exists in the Certificate Store for this alias:" + alias);
            // The certificates are added in stored order, so the entry's own certificate comes
            // first.
            for (int idx = 0; idx < chain.length; idx++) {
                X509Certificate x509Cert = new X509Certificate(chain[idx], 0, 0);
                pkcs7data.addCertificate(x509Cert);
            }

            // Generate DER encoding of the collection
            int contentInfoEncodingLen = pkcs7data.getContentInfoDERLen();
            byte[] contentInfoEncoding = new byte[contentInfoEncodingLen];
            pkcs7data.writeMessage(contentInfoEncoding, 0);

            // Now write the bytes to the supplied output stream and return
            os.write(contentInfoEncoding);
        }
        catch (PKCS7Exception p7e) {
                EKeyStoreException kse = new EKeyStoreException("Unable to import Certificate Chain: " + p7e.getMessage());
                kse.fillInStackTrace();
                throw kse;
        }
        catch (CertificateException ce) {
                EKeyStoreException kse = new EKeyStoreException("Unable to import Certificate Chain: " + ce.getMessage());
                kse.fillInStackTrace();
                throw kse;
        }
    
        return;

    }// end of exportCertificateChain method

    /**
     * The store version is the class's serialVersionUID.
     */
    @Override
    public long getKeyStoreVersion() { return serialVersionUID; }

    /**
     * @param clearStore byte[]
     * @param pwd string
     * @return byte[]
     * @throws Exception
     */
    @Override
    protected byte[] encrypt(byte[] clearStore, String pwd)
        throws Exception {
        // Encrypts the serialized store under a key derived from pwd, using PBE with SHA1 and 3DES
        // in CBC mode plus the fixed salt. decrypt must use the same algorithm string and salt, or
        // stores written by this method cannot be read back.
        JSAFE_SymmetricCipher encryptor = null;
        JSAFE_SecretKey secretKey = null;

        try {
            encryptor = 
                JSAFE_SymmetricCipher.getInstance("PBE/SHA1/3DES_EDE/CBC/PKCS12V1PBE-10-3", "Java");
            encryptor.setSalt(s_salt, 0, s_salt.length);
            
            secretKey = encryptor.getBlankKey();
            secretKey.setPassword(pwd.toCharArray(), 0, pwd.length());
            encryptor.encryptInit(secretKey);

            // The output buffer comes from getOutputBufferSize for the input length. That whole
            // buffer is what gets returned.
            byte[] cipherText = new byte[encryptor.getOutputBufferSize(clearStore.length)];
            int partOut = encryptor.encryptUpdate(clearStore, 0, clearStore.length, cipherText, 0);
            encryptor.encryptFinal(cipherText, partOut);
            return cipherText;
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            // The finally block wipes the cipher and key state whether encryption succeeded or
            // threw.
            encryptor.clearSensitiveData();
            secretKey.clearSensitiveData();
        }
    
    }

    /**
     * @param cipherStore byte[]
     * @param pwd string
     * @return byte[]
     * @throws Exception
     */
    @Override
    protected byte[] decrypt(byte[] cipherStore, String pwd)
        throws Exception {

        // Reverses encrypt with the same PBE algorithm, salt and password derivation. A wrong
        // password or corrupt data surfaces as an exception from the decrypt calls.
        JSAFE_SymmetricCipher decryptor = null;
        JSAFE_SecretKey secretKey = null;

        try {
            decryptor = 
                JSAFE_SymmetricCipher.getInstance("PBE/SHA1/3DES_EDE/CBC/PKCS12V1PBE-10-3", "Java");
            decryptor.setSalt(s_salt, 0, s_salt.length);
            secretKey = decryptor.getBlankKey();
            secretKey.setPassword(pwd.toCharArray(), 0, pwd.length());
            decryptor.decryptInit(secretKey);
                    
            // The ciphertext length bounds the plaintext because padding is removed, so a buffer
            // of that size is always large enough.
            byte[] clearText = new byte[cipherStore.length];
            int partOut =  decryptor.decryptUpdate(cipherStore, 0, cipherStore.length,
                                                   clearText, 0);
            int finalOut = decryptor.decryptFinal(clearText, partOut);

            // The result is trimmed to the bytes actually produced. For example, 24 bytes of
            // ciphertext carrying 5 padding bytes give 19 + 0 or 16 + 3 bytes, which is 19 in
            // total.
            byte[] returnText = new byte[partOut+finalOut];
            System.arraycopy(clearText, 0, returnText, 0, returnText.length);
            return returnText;
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            decryptor.clearSensitiveData();
            secretKey.clearSensitiveData();
        }
    }

    /**
     * Reads the stream to its end in 1 KB chunks. It then offers the bytes to doReadPEM and
     * returns the decoded certificate if that succeeds, or the untouched bytes if doReadPEM
     * throws. A DER file has no BEGIN CERTIFICATE line, so it comes back as read.
     */
    static byte[] doReadBytes(java.io.InputStream is)
        throws java.io.IOException {

        ByteArrayOutputStream bos = new ByteArrayOutputStream(2048);
        byte[] buf = new byte[1024];
        int len;
        try {
            while ((len = is.read(buf)) >= 0) {
                bos.write(buf, 0, len);
            }
        }
        catch (java.io.EOFException eof) { }

        // A PEM file whose Base64 body fails to decode also falls back to its raw bytes here.
        buf = bos.toByteArray();
        bos.close();
        bos = null;
        // This data may be in one of two format.  Check if this is
        // PEM and if not - do nothing
        try {
            ByteArrayInputStream bufis;
            bufis = new ByteArrayInputStream(buf);
            return doReadPEM(bufis);
        }
        catch (java.io.IOException ioe) {
            return buf;
        }
    }

    /**
     * Skips lines up to one starting with the BEGIN CERTIFICATE header. It joins the following
     * lines up to the END CERTIFICATE trailer, with line breaks dropped, and Base64-decodes the
     * result. Only the first certificate block is read. A missing header, a missing trailer or a
     * decoder failure all raise IOException.
     */
    static byte[] doReadPEM(java.io.InputStream is)
        throws java.io.IOException {

        BufferedReader reader = null;
        StringBuffer base64data = new StringBuffer();
        JSAFE_Recode decoder = null;
        // Read in the data
        reader = new BufferedReader(new InputStreamReader(is));
        String dataLine;
        while ((dataLine = reader.readLine()) != null) {
            // startsWith lets the header line carry trailing text. Lines before it, such as
            // comments, are ignored.
            if (dataLine.startsWith(s_certificateHeader))
                break;
        }
        if (dataLine == null)
            throw new IOException("BEGIN CERTIFICATE header not found");
        // Now intialize the decoder
        try {
            decoder = JSAFE_Recode.getInstance("Base64-0", "Java");
            decoder.decodeInit();
        }
        catch (JSAFE_UnimplementedException jie) {
            throw new IOException("JSAFE_Recode - Base64 decoder not implemented in this version of JSAFE: " + jie.getMessage());
        }
        catch (JSAFE_InvalidParameterException jipe) {
            throw new IOException("JSAFE_Recode - Base64 decoder could not be instantiated: " + jipe.getMessage());
        }
        catch (JSAFE_InvalidUseException jiue) {
            throw new IOException("JSAFE_Recode - Base64 decoder could not be instantiated: " + jiue.getMessage());
        }
        // Now read in the BASE64 encoded data
        while ((dataLine = reader.readLine()) != null) {
            if (dataLine.startsWith(s_certificateTrailer))
                break;
            // Just consolidate the data - punt on the line separators
            base64data = base64data.append(dataLine);
        }
        if (dataLine == null)
            throw new IOException("END CERTIFICATE trailer not found");
        // Now create an output buffer for decodeUpdate() and call it
        byte[] encodedData = base64data.toString().getBytes();
        int outputSize = decoder.getOutputBufferSize(encodedData.length);
        byte[] decodedData = new byte[outputSize];
        int decodedLen = 0;
        try {
            int outputLenUpdate = decoder.decodeUpdate(encodedData, 0, encodedData.length, decodedData, 0);
            // The decoded length is the sum from decodeUpdate and decodeFinal. For example, 8
            // Base64 characters with no padding give 6 bytes.
            decodedLen = outputLenUpdate + decoder.decodeFinal(decodedData, outputLenUpdate);
        }
        catch (JSAFE_InputException jie) {
            throw new IOException("JSAFE_Recode could not decode base64 data: " + jie.getMessage());
        }
        catch (JSAFE_InvalidUseException jiue) {
            throw new IOException("JSAFE_Recode could not decode base64 data: " + jiue.getMessage());
        }
        finally {
            decoder.clearSensitiveData();
        }

        // The library's output buffer may be larger than the data, so only decodedLen bytes are
        // copied out.
        byte[] result = new byte[decodedLen];
        System.arraycopy(decodedData, 0, result, 0, decodedLen);
        return result;
    }

    /**
     * Base64-encodes the DER bytes and frames them with the given header and trailer lines. keygen
     * uses it with the certificate-request markers. The trailer is written without a line break
     * after it.
     */
    static byte[] doWritePEM(byte [] derData, String header, String trailer) 
        throws java.io.IOException {

        // Generate and encode the PEM format
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(bos));
        JSAFE_Recode encoder = null;
        try {
            encoder = JSAFE_Recode.getInstance("Base64-76", "Java");
            encoder.encodeInit();
        } catch (JSAFE_UnimplementedException jie) {
            throw new IOException("JSAFE_Recode - Base64 encoder not implemented in this version of JSAFE: " + jie.getMessage());
        }
        catch (JSAFE_InvalidParameterException jipe) {
            throw new IOException("JSAFE_Recode - Base64 encoder could not be instantiated: " + jipe.getMessage());
        }
        catch (JSAFE_InvalidUseException jiue) {
            throw new IOException("JSAFE_Recode - Base64 encoder could not be instantiated: " + jiue.getMessage());
        }

        // The encoder reports the buffer size it needs. For example, 100 DER bytes need at least
        // 136 Base64 characters, and any line breaks it adds count too.
        int outputSize = encoder.getOutputBufferSize(derData.length);
        byte[] pemData = new byte[outputSize];
        int outputLenUpdate = 0;
        int outputLenFinal = 0;
        try {
            outputLenUpdate = encoder.encodeUpdate(derData, 0, derData.length, pemData, 0);
            outputLenFinal  = encoder.encodeFinal(pemData, outputLenUpdate);
        }
        catch (JSAFE_InvalidUseException jiue) {
            throw new IOException("JSAFE_Recode could not encode data in base64 format: " + jiue.getMessage());
        }
        finally {
            encoder.clearSensitiveData();
        }
        // Now write out the data
        writer.write(header); writer.newLine();
        // Only the bytes the encoder produced are written, that is, the update count plus the
        // final count.
        writer.write(new String(pemData, 0, outputLenUpdate+outputLenFinal));
        // If the last byte output was not a newline -- write one out
        if (pemData[outputLenUpdate+outputLenFinal-1] != '\n')
            writer.newLine();
        writer.write(trailer);
        writer.flush();
        // Closing the writer flushes everything into bos before its bytes are returned.
        writer.close();

        return bos.toByteArray();
    }
}
