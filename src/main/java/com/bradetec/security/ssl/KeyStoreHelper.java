package com.bradetec.security.ssl;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * This class provides convenient methods to create
 * a key store for host credentials, etc
 *
 */
public class KeyStoreHelper {
    /**
     * Switches all diagnostic printing. When false, failures still propagate as exceptions but
     * nothing is printed.
     */
    private static boolean DEBUG = false;

    /**
     * Zero-length array used only as the type argument to toArray, so the result comes back as
     * X509Certificate[]. toArray allocates a new array of the right size, so this shared instance
     * never holds certificates.
     */
    private static X509Certificate[] CerticateArray = new X509Certificate[0];
    
    
    /**
     * Create a key store with certificate chain from a PKCS#7 file
     * and a private key (encrypted) from a PKCS#8 file.
     * 
     * @param pkcs7Path the path to the PKCS#7 file
     * @param pkcs8Path the path to the PKCS#8 file
     * @param password the private key's password
     * @param alias the key & certificates' alias in the key store
     * @return a valid in-memory key store
     */
    public static KeyStore keyStoreFromPKCS7AndEncryptedPKCS8(String pkcs7Path, String pkcs8Path,
            String password, String alias)
            throws KeyStoreException, CertificateException, IOException, InvalidKeyException {
        // The key is added to a new, empty store of the default type.
        return keyStoreFromPKCS7AndPKCS8(pkcs7Path, pkcs8Path, true, password, alias, getKeyStore(null));
    }
    
	/**
     * Create a key store with certificate chain from a PKCS#7 file
     * and a private key from a PKCS#8 file.
	 * 
     * @param pkcs7Path the path to the PKCS#7 file
     * @param pkcs8Path the path to the PKCS#8 file
     * @param password the private key's password
     * @param alias the key & certificates' alias in the key store
     * @return a valid in-memory key store
	 */
	public static KeyStore keyStoreFromPKCS7AndUnencryptedPKCS8(String pkcs7Path, String pkcs8Path,
			String password, String alias)
			throws KeyStoreException, CertificateException, IOException, InvalidKeyException {
		// The key is added to a new, empty store of the default type, and the file bytes are read
		// as an unencrypted PKCS#8 key.
		return keyStoreFromPKCS7AndPKCS8(pkcs7Path, pkcs8Path, false, password, alias, getKeyStore(null));
	}
	/**
     * Create a key store with certificate chain from a PKCS#7 file
     * and a private key from a PKCS#8 file.
	 * 
     * @param pkcs7Path the path to the PKCS#7 file
     * @param pkcs8Path the path to the PKCS#8 file
	 * @param isKeyEncrypted if the private key is encrypted or not
     * @param password the private key's password
     * @param alias the key & certificates' alias in the key store
     * @param ks the previously allocated/loaded key store to add the key entry to
     * @return a valid in-memory key store
	 */
	public static KeyStore keyStoreFromPKCS7AndPKCS8(String pkcs7Path, String pkcs8Path, 
				boolean isKeyEncrypted,
				String password, String alias, KeyStore ks)
				throws KeyStoreException, CertificateException, IOException, InvalidKeyException {
        Certificate[] chain = null;
        
        // load certificate chain from PKCS#7
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        FileInputStream fis = new FileInputStream(pkcs7Path);
        try {
        // The certificates are handed to CertChain in file order, and its result becomes the key
        // entry's chain.
        chain = new CertChain( cf.generateCertificates(fis).toArray(CerticateArray)).getCertificateChain();
        }
        finally {
		fis.close();
        }
    
		if (DEBUG) {
			System.out.println("keyStoreFromPKCS7AndPKCS8(): certificate chain loaded from "+ pkcs7Path + "...");
			for (int i = 0;  i < chain.length;  i++) {
				System.out.println("cert[" + i +"]:\n"+ chain[i]);
			}
		}

        return loadKeyStoreFromCertificatesAndPKCS8(chain, pkcs8Path, isKeyEncrypted, password, alias, ks);
    }
	
	/**
	 * Create a key store with certificate and private key from
	 * a PKCS#12 (PFX) file.
	 * 
	 * @param pkcs12Path the path to the PKCS#12 file
	 * @param password the private key's password
	 * @param keyAlias the local alias for the private key entry
	 * @return a valid in-memory key store
	 * @throws KeyStoreException if the given PKCS12 file contains more than one entry or is not loadable
	 */
	public static KeyStore keyStoreFromPKCS12(String pkcs12Path, String password, String keyAlias)
			throws KeyStoreException, CertificateException, IOException, InvalidKeyException {
		KeyStore ks = KeyStore.getInstance("PKCS12");
        if (DEBUG) {
        	System.out.println("keyStoreFromPKCS12(): type = "+ ks.getType() +", path = "+ pkcs12Path);
        }
        try {
            FileInputStream fis = new FileInputStream(pkcs12Path);
            try {
                ks.load(fis, password.toCharArray());
            }
            finally {
                fis.close();
            }
        }
        catch (Exception ex) {
            if (DEBUG) ex.printStackTrace();
            throw new KeyStoreException ("Failed to create in-memory key store: "+ ex.getMessage(), ex);
        }
        
        // A file with more than one entry is rejected. An empty file passes this check, but the
        // alias lookup below expects at least one entry.
        if (ks.size() > 1) {
        	throw new KeyStoreException("More than one pair of certificate & private key found in PKCS12 "+ pkcs12Path);
        }
        
        // A null keyAlias keeps whatever alias the file itself used.
        if (keyAlias != null) {
            // After the size check above, this is the store's only alias.
            String oldAlias = ks.aliases().nextElement();
            if (!oldAlias.equals(keyAlias)) {
            	try {
            		// The entry is copied under the new alias before the old one is deleted, so
            		// the store still holds exactly one entry. The same password serves as both
            		// the file password and the key entry password.
            		ks.setKeyEntry(keyAlias, ks.getKey(oldAlias, password.toCharArray()), 
            		password.toCharArray(), ks.getCertificateChain(oldAlias));
            		ks.deleteEntry(oldAlias);
            	}
                catch (Exception ex) {
                    if (DEBUG) ex.printStackTrace();
                    throw new KeyStoreException ("Unable to add key & certificate(s) using alias "+ keyAlias +": "+ ex.getMessage(), ex);
                }
            }
        }
        return ks;
    }
	
	/**
	 * Retrieve the private key & certificate(s) from a PKCS12 (PFX) file, and store them 
	 * in the given keystore.
	 * 
	 * @param pkcs12Path the path to the PKCS12 file
	 * @param password the private key's password
	 * @param keyAlias the local alias for the private key entry
	 * @param keyStore the keystore to import into, can be null, in which case a new JKS keystore will be created
	 * @return a valid keystore with the imported key entry, the same keyStore instance in case the given keyStore != null
	 * @throws KeyStoreException if the given PKCS12 file contains more than one entry, is not loadable, or no alias is given
	 */
	public static KeyStore loadKeyStoreFromPKCS12(
            String pkcs12Path, 
            String password, 
            String keyAlias, 
            KeyStore keyStore)
            throws KeyStoreException, CertificateException, IOException, InvalidKeyException {
        // 
        // Load PKCS12 file alone in memory.
        // We try to not to mess any existing keystore/trust store, if any...
        // 
        KeyStore pkcs12Store = null;
        try {
            pkcs12Store = KeyStore.getInstance("PKCS12");
            FileInputStream fis = new FileInputStream(pkcs12Path);
            // The file is loaded into its own PKCS12 store so that the target keyStore is changed
            // only by the single setKeyEntry below.
            try {
                pkcs12Store.load(fis, password.toCharArray());
            }
            finally {
                fis.close();
            }
        }
        catch (Exception ex) {
            if (DEBUG) ex.printStackTrace();
            throw new KeyStoreException ("Failed to load PKCS12 from "+ pkcs12Path +" : "+ ex.getMessage(), ex);
        }
        if (keyStore == null) {
            try {
            	keyStore = KeyStore.getInstance("JKS");
            	// load(null, ...) creates an empty JKS store, which must happen before any entry
            	// can be set.
            	keyStore.load(null, password.toCharArray());
            }
            catch (Exception ex) {
                throw new KeyStoreException ("Failed to create a new JKS keystore: "+ ex.getMessage(), ex);
            }
        }
        // This check runs after the file is loaded and the target store exists, so a missing alias
        // is reported only once both of those succeeded.
        if (keyAlias == null) {
        	throw new KeyStoreException ("Key entry alias not specified.");
        }
        if (pkcs12Store.size() > 1) {
        	throw new KeyStoreException("More than one pair of certificate & private key found in PKCS12 "+ pkcs12Path);
        }

        // After the size check, this is the file's only alias.
        String oldAlias = pkcs12Store.aliases().nextElement();

        // Import into the given key store...
        try {
        	// The key keeps the PKCS12 file password as its entry password in the target store. An
        	// existing entry under keyAlias is overwritten.
        	keyStore.setKeyEntry(keyAlias, pkcs12Store.getKey(oldAlias, password.toCharArray()), password.toCharArray(), pkcs12Store.getCertificateChain(oldAlias));
        }
        catch (Exception ex) {
            if (DEBUG) ex.printStackTrace();
            throw new KeyStoreException ("Unable to add key & certificate(s) using alias "+ keyAlias +": "+ ex.getMessage(), ex);
        }
        return keyStore;
    }
	
	/**
     * Create a key store with certificate chain from multiple X.509 certificate files
     * and a private key from a PKCS#8 file.
	 * 
     * @param certPaths the paths to the certificate files
     * @param pkcs8Path the path to the PKCS#8 file
	 * @param isKeyEncrypted if the private key is encrypted or not
     * @param password the private key's password
     * @param alias the key & certificates' alias in the key store
     * @param keyStoreType the type of the key store to create, or null for the default type
     * @return a valid in-memory key store
	 */
	public static KeyStore keyStoreFromCertificatesAndPKCS8(
			String[] certPaths,
			String pkcs8Path, 
			boolean isKeyEncrypted,
			String  password,
			String  alias,
			String  keyStoreType
			)
			throws KeyStoreException, CertificateException, IOException, InvalidKeyException {

		Certificate[] chain = null;
    
        // With an empty certPaths, chain stays null and is passed on as is.
        if (certPaths.length > 0) {
			// load certificate chain
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			chain = new Certificate[certPaths.length];
			for (int i = 0; i < certPaths.length; i++) {
				// The chain keeps the order of certPaths, and KeyStore treats index 0 as the
				// certificate belonging to the private key, so the first path must be the key's
				// own certificate.
				FileInputStream certIn = new FileInputStream(certPaths[i]);
				try {
					chain[i] = cf.generateCertificate(certIn);
				}
				finally {
					certIn.close();
				}
			}
        }

        return loadKeyStoreFromCertificatesAndPKCS8(chain, pkcs8Path, isKeyEncrypted, password, alias, getKeyStore(keyStoreType));
    }
	
	public static KeyStore getKeyStore(String keyStoreType)
			throws KeyStoreException, CertificateException, IOException, InvalidKeyException {
		// create a key store

		KeyStore ks;
		// A null type selects KeyStore.getDefaultType().
		if (keyStoreType ==  null) {
			keyStoreType = KeyStore.getDefaultType();
		}
		ks = KeyStore.getInstance(keyStoreType);
		if (DEBUG) {
			System.out.println("loadKeyStoreFromPKCS7AndPKCS8(): key store created, type = "+ ks.getType());
		}
        try {
			// load(null, null) turns the new instance into an empty store. setKeyEntry and
			// setCertificateEntry throw KeyStoreException on a store that was never loaded.
			ks.load(null, null);
        }
        catch (Exception ex) {
            if (DEBUG) ex.printStackTrace();
            throw new KeyStoreException ("Failed to create in-memory key store: "+ ex.getMessage(), ex);
        }
        return ks;
    }
	
	public static KeyStore loadKeyStoreFromCertificatesAndPKCS8(Certificate[] chain,
			String pkcs8Path, 
			boolean isKeyEncrypted,
			String password, String alias, KeyStore ks)
			throws KeyStoreException, CertificateException, IOException, InvalidKeyException {
	
		  // load private key...
        try {    
			FileInputStream fis = new FileInputStream(pkcs8Path);
            DataInputStream dis = new DataInputStream(fis);
			byte[] key = new byte[dis.available()];
			dis.readFully(key);
            dis.close();
            fis.close();
    
			PKCS8EncodedKeySpec pkcs8Spec = null;
			// When encrypted, the file holds an EncryptedPrivateKeyInfo; the PBE algorithm name it
			// carries selects the SecretKeyFactory, and the password derives the key that unwraps
			// it. Otherwise the bytes are taken as a plain PKCS#8 key.
			if (isKeyEncrypted) {
				// get the encrypted private key info
				EncryptedPrivateKeyInfo epki = new EncryptedPrivateKeyInfo(key);
				if (DEBUG) {
					System.out.println("loadKeyStoreFromPKCS7AndPKCS8(): encrypted private key info...\n"+
						"encryption algorithm name = "+ epki.getAlgName()+ "\n"+
						"encryption algorithm parameter = "+ epki.getAlgParameters()
					);
				}

				// get the key generator from the encryption algorithm name, and get the decryption key
				PBEKeySpec pbeSpec = new PBEKeySpec(password.toCharArray());
            	SecretKeyFactory pbeKF = SecretKeyFactory.getInstance(epki.getAlgName());
				SecretKey decryptKey = pbeKF.generateSecret(pbeSpec);
				// get the unencrypted private key specification
				pkcs8Spec = epki.getKeySpec(decryptKey);
			} 
			else {
				pkcs8Spec = new PKCS8EncodedKeySpec(key);
			}
			// get the private key from the key specification
			KeyFactory rsaKF = KeyFactory.getInstance("RSA");
        	PrivateKey pk = rsaKF.generatePrivate(pkcs8Spec);
			if (DEBUG) {
				System.out.println("loadKeyStoreFromPKCS7AndPKCS8(): private key info...\n"+
					"algorithm name = "+ pk.getAlgorithm() + "\n"+
					"encoding format = "+ pk.getFormat()
				);
			}
            
            // The password that decrypted the file also protects the entry in the store. An
            // existing entry under the same alias is replaced.
            ks.setKeyEntry(alias, pk, password.toCharArray(), chain);

        }
        catch (Exception ex) {
            if (DEBUG) ex.printStackTrace();
            // Every failure in this block, including a missing file or an unloadable store,
            // surfaces as InvalidKeyException naming the key path.
            throw new InvalidKeyException ("Failed to load the private key from " + pkcs8Path+ ":" + ex.getMessage(), ex);
        }
        return ks;
	}
	
	
	/**
	 * Loads all the X.509 certificates from the files under the given directory.
	 * Minimal reading error handle is in place to make sure a best effort is made to 
	 * load as many certificates as possible: any problem reading a particular 
	 * certificate file will be logged (only in debug mode) without disturbing other 
	 * certificates from being loaded. 
	 * 
	 * @param sDirectoryPath a valid full path to a directory, if NULL, return NULL
	 * @return an array of valid X.509 certificate(s) if successful, or NULL if 
	 * the given sDirectoryPath is invalid or the directory is empty
	 * @throws CertificateException 
	 */
	public static X509Certificate[] loadCertificatesFromDirectory(String sDirectoryPath)
		throws CertificateException {
		
        if (sDirectoryPath != null && sDirectoryPath.trim().length() > 0) {
            File dir = new File(sDirectoryPath.trim());
            // A path that is not an existing directory returns null, the same as a null or blank
            // path.
            if (dir.isDirectory() == false) return null;
            
            if (DEBUG) System.out.println("Loading certificate(s) from directory "+ sDirectoryPath);
    
            X509Certificate[] certs = null;
            File[] files = dir.listFiles();
            // A directory with no files gives null. A directory whose files all fail to parse
            // gives a zero-length array.
            if (files != null && files.length > 0) {
                Vector certVec = new Vector();
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                for (int i=0; i<files.length; i++) {
                    // 
                    //  Load the certificate file
                    // 
                    try {
                        FileInputStream fis = new FileInputStream(files[i]);
                        
                        // Files that are not X.509 certificates, and subdirectories, raise an
                        // exception here and are skipped. Only successfully parsed certificates
                        // are added.
                        try {
                            certVec.addElement((X509Certificate)cf.generateCertificate(fis));
                        }
                        finally {
                            fis.close();
                        }
                    }
                    catch (Exception ex) {
                        if (DEBUG) {
                            System.out.println(ex +" : Unable to load X.509 certificate from "+ files[i].getName());
                        }
                    }                    
                }
                certs = new X509Certificate[certVec.size()];
                certVec.copyInto(certs);
            }
            return certs;
        }
        return null;
	}
	
    
    /**
     * This API if provided so that multiple invocation of this API
     * can accumulate the certificates from different locations into
     * one in-memory trust store.
     * 
     * @param caCertificates a non-null array of valid X.509 certificate(s)
     * @param trustStore an existing trust store, or null if there is none yet
     * @return an in-memory trust store contains all the certificates in the caCertificates
     */
    public static KeyStore trustStoreFromCertificates(X509Certificate[] caCertificates, KeyStore trustStore) 
    throws KeyStoreException {
        if (DEBUG) {
            System.out.println("Populating a trust store with trusted "+ caCertificates.length +" certificates, store = "+ trustStore);
        }
        // Empty input returns null, not the trustStore that was passed in.
        if (caCertificates == null || caCertificates.length == 0) return null;
        
        KeyStore ts = trustStore;
        try {
            if (ts == null) {
                // A new store uses the platform default type and starts empty.
                ts = KeyStore.getInstance(KeyStore.getDefaultType());
                ts.load(null, null);
            }
            // Certificates sharing a subject DN overwrite one another. The last one in the array
            // wins, also over entries added by earlier calls on the same store.
            for (int i=0; i<caCertificates.length; i++) {
                // Use the certificate subject DN as
                // the key so that our certificates accumulate:
                ts.setCertificateEntry(caCertificates[i].getSubjectDN().getName(), caCertificates[i]);
            } 
            return ts;
        } catch (Exception ex) {
            if (DEBUG) ex.printStackTrace();
            throw new KeyStoreException("Failed to add CA certificate(s) into a trust store: "+ ex.getMessage(), ex);
        }
    }

    
	public static void dumpProviderInfo()
	{ 
		Provider[] providers = Security.getProviders();
	
		for (int i = 0; i < providers.length; i++) {
			Provider provider = providers[i];
			SortedSet sortedListing = new TreeSet();
			System.out.println(provider.getName());
			System.out.println("ver. " + provider.getVersion());
			System.out.println(provider.getInfo());
		
			/*
			 * Collect the alphabetized set of property elements.
			 */
			for (Iterator entrySet = provider.entrySet().iterator(); entrySet.hasNext();) {
				Map.Entry entry = (Map.Entry) entrySet.next();
				String description = entry.getKey().toString();
				// Keys beginning with "Alg.Alias." name an alias of another algorithm. The TreeSet
				// sorts the lines and drops exact duplicates.
				description += entry.getKey().toString().startsWith("Alg.Alias.") ? " is aliased to " : " = ";
				sortedListing.add(description + entry.getValue().toString());
			}
		
			for (Iterator listing = sortedListing.iterator(); listing.hasNext();) {
				System.out.println((String)listing.next());
			}
		}
	}
    
	//
	//
	// internal test methods...
	//
	//
	private boolean testPKCS7AndEncryptedPKCS8(String pkcs7Path, String pkcs8Path, String password, 
					String alias, String keyStoreType) {
		boolean status = true;
		try {
			KeyStore ks = keyStoreFromPKCS7AndPKCS8(pkcs7Path, pkcs8Path, true, password, alias,  getKeyStore(keyStoreType));
			
			Certificate[] certs = ks.getCertificateChain(alias);
			for (int i = 0;  i < certs.length;  i++) {
				System.out.println("cert[" + i +"]:\n"+ certs[i]);
			}
			Key pk = ks.getKey(alias, password.toCharArray());
			System.out.println("private key is of instance of "+ pk.getClass());
			System.out.println("private key info:\n" +
					"algorithm name = "+ pk.getAlgorithm() + "\n" +
					"encoding format = "+ pk.getFormat() + "\n"
			);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			status = false;
		}
		return status;
	}
	
	private boolean testPKCS12(String pkcs12Path, String password, String alias) {
		boolean status = true;
		
		try {
            KeyStore ks = keyStoreFromPKCS12(pkcs12Path, password, alias);
            int i = 0;
			// keyStoreFromPKCS12 leaves exactly one entry, so the first alias is the only one.
			String aliasFound = ks.aliases().nextElement();
            
			if (!aliasFound.equals(alias)) {
                System.out.println("ERROR: unable to retrieve key & certificate(s) from entry "+
                    "\""+ alias +"\", found \""+ aliasFound +"\"");
                return false;
			} 
            else {
                System.out.println("retrieving key & certificate(s) from key entry["+ i +"] "+ alias);
                Certificate[] certs = ks.getCertificateChain(alias);
                for (int j=0; j<certs.length; j++) {
                    System.out.println("cert["+ j +"]:\n"+ certs[j]);
                }
                Key pk = ks.getKey(alias, password.toCharArray());
                System.out.println("private key is of instance of "+ pk.getClass());
                System.out.println("private key info:\n" +
                        "algorithm name = "+ pk.getAlgorithm() + "\n" +
                        "encoding format = "+ pk.getFormat() + "\n"
                );
            }
			i++;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			status = false;
		}
		return status;
	}
		
	public static void main(String[] argv) {
	
        String baseDir = "C:/sandboxMQ8.0/MQ8.0";
        boolean testPKCS7 = true;
        boolean testPKCS12 = true;
        
		int i = 0;
		// "-dir" and "-type" each consume the following argument. "-type pkcs7" or "-type pkcs12"
		// disables the other test, and any other value leaves both enabled.
		while (i < argv.length) {
            if ("-dir".equalsIgnoreCase(argv[i])) {
                baseDir = argv[++i];
            }
            else if ("-type".equalsIgnoreCase(argv[i])) {
                String type = argv[++i];
                if ("pkcs7".equalsIgnoreCase(type)) {
                    testPKCS12 = false;
                }
                else if ("pkcs12".equalsIgnoreCase(type)) {
                    testPKCS7 = false;
                }
            }
            i++;
        }
        
		// baseDir is joined to the file names without a separator, so it must end with "/". For
		// example, "-dir C:/certs/" gives "C:/certs/server.p7c".
		String serverp7c = baseDir +"server.p7c";
		String serverpkcs8 = baseDir +"serverKey.pkcs8";
		String clientp7c = baseDir +"client.p7c";
		String clientpkcs8 = baseDir +"clientKey.pkcs8";
		
        String serverp12 = baseDir +"server.p12";
        String clientp12 = baseDir +"client.p12";
        
		String keypass = "password";
		
		boolean status = true;
	
		KeyStoreHelper helper = new KeyStoreHelper();
		
        if (testPKCS7) {
            // Each test runs only while status is still true, so the sequence stops after the
            // first failure.
            if (status && !helper.testPKCS7AndEncryptedPKCS8(serverp7c, serverpkcs8, keypass, "server", null)) {
                status = false;
            }
    
            if (status && !helper.testPKCS7AndEncryptedPKCS8(clientp7c, clientpkcs8, keypass, "client", "JKS")) {
                status = false;
            }
            
            // This case stores the server key in a PKCS12-type store instead of the default or JKS
            // types.
            if (status && !helper.testPKCS7AndEncryptedPKCS8(serverp7c, serverpkcs8, keypass, "server", "PKCS12")) {
                status = false;
            }
        }
        
        if (testPKCS12) {
            if (status && !helper.testPKCS12(serverp12, keypass, "server")){
                status = false;
            }
    
            if (status && !helper.testPKCS12(clientp12, keypass, "client")){
                status = false;
            }
        }
        
		// The provider listing is printed only on failure, to show which algorithms were
		// available.
		if (status == false) {
			System.out.println("\nTest [v3] failed, provider info:\n");
			dumpProviderInfo();
		}
		else {
			System.out.println("\nTest [v3] passed.");
		}
	}
}
