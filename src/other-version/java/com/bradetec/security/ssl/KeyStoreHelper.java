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
 * This class provides helper functions to create/load keystore(s), handle X.509 certificate(s),
 * and create/load trust store. Also provides some test methods for dev & testing.
 */

public class KeyStoreHelper {

    /**
     * When true, progress messages and stack traces are printed to standard output.
     */
    private static boolean DEBUG = false;

    private static X509Certificate[] CerticateArray = new X509Certificate[0];

    /**
     * Static method to create a keystore of the default type
     * @param pkcs7Path absolute path of the PKCS7 file that contains a certificate chain
     * @param pkcs8Path absolute path of the PKCS8 encoded (and encrypted) private key
     * @param keyPassword key password
     * @param alias key alias
     * @return a keystore of the default type
     */
    public static KeyStore keyStoreFromPKCS7AndEncryptedPKCS8(String pkcs7Path,
                                                              String pkcs8Path,
                                                              String keyPassword,
                                                              String alias)
        throws KeyStoreException, CertificateException, IOException, InvalidKeyException
    {
        // The chain and key go into a new, empty keystore of the platform default type.
        return keyStoreFromPKCS7AndPKCS8(pkcs7Path,
                                         pkcs8Path,
                                         true,
                                         keyPassword,
                                         alias,
                                         getKeyStore(null));
    }

    /**
     * Static method to create a keystore of the default type
     * @param pkcs7Path absolute path of the PKCS7 file that contains a certificate chain
     * @param pkcs8Path absolute path of the PKCS8 encoded (unencrypted) private key
     * @param keyPassword key password
     * @param alias key alias
     * @return a keystore of the default type
     */
    public static KeyStore keyStoreFromPKCS7AndUnencryptedPKCS8(String pkcs7Path,
                                                                String pkcs8Path,
                                                                String keyPassword,
                                                                String alias)
        throws KeyStoreException , CertificateException, IOException, InvalidKeyException
    {
        // Same as the encrypted variant, except that keyPassword only protects the keystore entry
        // and is not used to decrypt.
        return keyStoreFromPKCS7AndPKCS8(pkcs7Path,
                                         pkcs8Path,
                                         false,
                                         keyPassword,
                                         alias,
                                         getKeyStore(null));
    }

    /**
     * Static method to populate a keystore from a PKCS7 certificate chain and a PKCS8 private key
     * @param pkcs7Path absolute path of the PKCS7 file that contains a certificate chain
     * @param pkcs8Path absolute path of the PKCS8 encoded (optionally encrypted) private key
     * @param pkcs8Encrypted true if the private key is PKCS8 encrypted
     * @param keyPassword key password
     * @param alias key alias
     * @param keyStore key store to be populated
     * @return the populated keystore
     */
    public static KeyStore keyStoreFromPKCS7AndPKCS8(String pkcs7Path,
                                                     String pkcs8Path,
                                                     boolean pkcs8Encrypted,
                                                     String keyPassword,
                                                     String alias,
                                                     KeyStore keyStore)
        throws KeyStoreException, CertificateException, IOException, InvalidKeyException
    {
        Certificate [] chain = null;

        // load certificate chain from PKCS7
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        FileInputStream fis = new FileInputStream(pkcs7Path);
        try {
            // The zero-length X509Certificate array only fixes the runtime type of the array that
            // toArray builds. That is why the cast holds. Every certificate in the PKCS7 file is read,
            // and the chain stored with the key is whatever CertChain returns from them.
            chain = new CertChain(cf.generateCertificates(fis).toArray(CerticateArray)).getCertificateChain();
        } finally {
            fis.close();
        }

        // The chain is printed before the key is loaded, so it appears even when the key step
        // later fails.
        if (DEBUG) {
            System.out.println("keyStoreFromPKCS7AndPKCS8(): certificate chain loaded from " + pkcs7Path + "...");
            for (int i = 0; i < chain.length; i++) {
                System.out.println("cert[" + i + "]:\n" + chain[i]);
            }
        }

        // load key pair
        return loadKeyStoreFromCertificatesAndPKCS8(chain,
                                                    pkcs8Path,
                                                    pkcs8Encrypted,
                                                    keyPassword,
                                                    alias,
                                                    keyStore);
    }

    public static KeyStore keyStoreFromPKCS12(String pkcs12Path,
                                              String password,
                                              String alias)
        throws KeyStoreException, CertificateException, IOException, InvalidKeyException
    {
        // The store type is always PKCS12, whatever the platform default is.
        KeyStore ks = KeyStore.getInstance("PKCS12");

        if (DEBUG) {
            System.out.println("keyStoreFromPKCS12(): type = " + ks.getType() + ", path = " + pkcs12Path);
        }

        // load the PKCS12 file into the key store
        try {
            FileInputStream fis = new FileInputStream(pkcs12Path);
            try {
                ks.load(fis, password.toCharArray());
            } finally {
                fis.close();
            }
        } catch (Exception ex) {
            if (DEBUG) ex.printStackTrace();
            throw new KeyStoreException("Failed to create in-memory key store: " + ex.getMessage());
        }

        // Only a single key entry is accepted, so the alias lookup below is unambiguous.
        if (ks.size() > 1) {
            throw new KeyStoreException("More than one pair of certificate & private key found in PKCS12 " + pkcs12Path);
        }

        // When alias is null, the entry keeps the name it has in the PKCS12 file.
        if ( (alias != null) ) {
            // translate key entry name
            String oldAlias = ks.aliases().nextElement();

            if (!oldAlias.equals(alias)) {
                try {
                    // re-add private key & cert chain under the new alias
                    ks.setKeyEntry(alias,
                                   ks.getKey(oldAlias, password.toCharArray()),
                                   password.toCharArray(),
                                   ks.getCertificateChain(oldAlias));
                    // purge old entry
                    ks.deleteEntry(oldAlias);
                } catch (Exception ex) {
                    if (DEBUG) ex.printStackTrace();
                    throw new KeyStoreException("Unable to add key & certificate(s) using alias " + alias + ": " + ex.getMessage());
                }
            }
        }

        return ks;
    }
    
    public static KeyStore loadKeyStoreFromPKCS12(String pkcs12Path,
                                                  String pkcs12Password,
                                                  String alias,
                                                  KeyStore keyStore)
        throws KeyStoreException, CertificateException, IOException, InvalidKeyException
    {
        KeyStore pkcs12Store = null;

        // load the PKCS12 file
        try {
            pkcs12Store = KeyStore.getInstance("PKCS12");
            FileInputStream fis = new FileInputStream(pkcs12Path);
            try {
                pkcs12Store.load(fis, pkcs12Password.toCharArray());
            } finally {
                fis.close();
            }
        } catch (Exception ex) {
            if (DEBUG) ex.printStackTrace();
            throw new KeyStoreException("Failed to load PKCS12 from " + pkcs12Path + " : " + ex.getMessage());
        }

        // create a new JKS to hold the key entry if keyStore is not specified
        if (keyStore == null) {
            try {
                keyStore = KeyStore.getInstance("JKS");
                keyStore.load(null, pkcs12Password.toCharArray());
            } catch (Exception ex) {
                throw new KeyStoreException("Failed to create a new JKS keystore: " + ex.getMessage());
            }
        }

        // The alias is checked only after the PKCS12 file has been read and any new JKS created. A
        // null alias still costs those steps before the exception.
        if (alias == null) {
            throw new KeyStoreException("Key entry alias not specified.");
        }

        if (pkcs12Store.size() > 1) {
            throw new KeyStoreException("More than one pair of certificate & private key found in PKCS12 " + pkcs12Path);
        }

        // The source PKCS12 store is only read. Its single entry is copied into keyStore under the
        // requested alias, protected by the PKCS12 password.
        String oldAlias = pkcs12Store.aliases().nextElement();

        try {
            keyStore.setKeyEntry(alias,
                                 pkcs12Store.getKey(oldAlias, pkcs12Password.toCharArray()),
                                 pkcs12Password.toCharArray(),
                                 pkcs12Store.getCertificateChain(oldAlias));
        } catch (Exception ex) {
            if (DEBUG) ex.printStackTrace();
            throw new KeyStoreException("Unable to add key & certificate(s) using alias " + alias + ": " + ex.getMessage());
        }

        return keyStore;
    }

    /**
     * Static method to create a keystore (JKS or PKCS12)
     * @param certPaths array of absolute paths of X.509 CA & target certificates, no particular order
     *                  is assumed; may be empty
     * @param pkcs8Path absolute path of the PKCS8 encoded (optionally encrypted) private key
     * @param pkcs8Encrypted true if the private key is PKCS8 encrypted
     * @param keyPassword key password
     * @param alias key alias
     * @param keyStoreType null for default keystore type
     * @return a keystore
     */
    public static KeyStore keyStoreFromCertificatesAndPKCS8(String [] certPaths,
                                                            String pkcs8Path,
                                                            boolean pkcs8Encrypted,
                                                            String keyPassword,
                                                            String alias,
                                                            String keyStoreType)
        throws KeyStoreException, CertificateException, IOException, InvalidKeyException
    {
        Certificate [] chain = null;

        // load certificates from file
        if (certPaths.length > 0) {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            chain = new Certificate[certPaths.length];
            for (int i = 0; i < certPaths.length; i++) {
                // Only the first certificate in each file is read.
                FileInputStream fis = new FileInputStream(certPaths[i]);
                try {
                    chain[i] = cf.generateCertificate(fis);
                } finally {
                    fis.close();
                }
            }
        }

        // load key pair
        return loadKeyStoreFromCertificatesAndPKCS8(chain,
                                                    pkcs8Path,
                                                    pkcs8Encrypted,
                                                    keyPassword,
                                                    alias,
                                                    getKeyStore(keyStoreType));
    }

    public static KeyStore getKeyStore(String ksType)
        throws KeyStoreException, CertificateException, IOException, InvalidKeyException
    {
        // A null type means the platform default from KeyStore.getDefaultType().
        if (ksType == null) {
            ksType = KeyStore.getDefaultType();
        }

        KeyStore ks = KeyStore.getInstance(ksType);
        if (DEBUG) System.out.println("loadKeyStoreFromPKCS7AndPKCS8(): key store created, type = " + ks.getType());

        try {
            // A KeyStore must be loaded before entries can be set. Loading from a null stream
            // gives an empty in-memory store.
            ks.load(null, null);
        } catch (Exception ex) {
            if (DEBUG) ex.printStackTrace();
            throw new KeyStoreException("Failed to create in-memory key store: " + ex.getMessage());
        }

        return ks;
    }

    /**
     * @param chain certificate chain or null if not present, no particular order is assumed
     * @param pkcs8Path absolute path of the PKCS8 encoded (optionally encrypted) private key
     */
    public static KeyStore loadKeyStoreFromCertificatesAndPKCS8(Certificate[] chain,
                                                                String pkcs8Path,
                                                                boolean pkcs8Encrypted,
                                                                String keyPassword,
                                                                String alias,
                                                                KeyStore ks)
        throws KeyStoreException, CertificateException, IOException, InvalidKeyException
    {
        try {
            FileInputStream fis = new FileInputStream(pkcs8Path);
            DataInputStream dis = new DataInputStream(fis);
            // The buffer is sized from available() and filled in one read. readFully throws
            // EOFException if fewer bytes arrive. Any such failure is reported as
            // InvalidKeyException below.
            byte[] key = new byte[dis.available()];
            dis.readFully(key);
            dis.close();
            fis.close();

            PKCS8EncodedKeySpec pkcs8Spec = null;

            if (pkcs8Encrypted) {
                // get encrypted private PKCS8
                EncryptedPrivateKeyInfo epki = new EncryptedPrivateKeyInfo(key);

                if (DEBUG) {
                    System.out.println("loadKeyStoreFromPKCS7AndPKCS8(): encrypted private key info...\n"
                                       + "encryption algorithm name = " + epki.getAlgName()
                                       + "\nencryption algorithm parameter = " + epki.getAlgParameters());
                }

                // The password-based key is built with the algorithm named inside the
                // EncryptedPrivateKeyInfo. The same keyPassword then also protects the entry
                // written into the keystore.
                PBEKeySpec pbeSpec = new PBEKeySpec(keyPassword.toCharArray());
                SecretKeyFactory pbeKF = SecretKeyFactory.getInstance(epki.getAlgName());
                SecretKey decryptKey = pbeKF.generateSecret(pbeSpec);

                // get key spec
                pkcs8Spec = epki.getKeySpec(decryptKey);
            } else {
                pkcs8Spec = new PKCS8EncodedKeySpec(key);
            }

            // make private key
            KeyFactory rsaKF = KeyFactory.getInstance("RSA");
            PrivateKey pk = rsaKF.generatePrivate(pkcs8Spec);
            if (DEBUG) {
                System.out.println("loadKeyStoreFromPKCS7AndPKCS8(): private key info...\n"
                                   + "algorithm name = " + pk.getAlgorithm()
                                   + "\nencoding format = " + pk.getFormat());
            }

            ks.setKeyEntry(alias, pk, keyPassword.toCharArray(), chain);
        } catch (Exception ex) {
            if (DEBUG) ex.printStackTrace();
            // Every failure in this block, including a missing file, a wrong password or a
            // keystore error, becomes InvalidKeyException. Only the original message is kept.
            throw new InvalidKeyException("Failed to load the private key from " + pkcs8Path + ":" + ex.getMessage());
        }

        return ks;
    }

    /**
     * Load X.509 certificate(s) from a directory; duplicate certificate check is not performed
     * @param certPath must be a valid directory containing X.509 certificate(s) in DER format
     * @return X.509 certificates loaded from the directory, null if path doesn't denote a valid directory
     */
    public static X509Certificate[] loadCertificatesFromDirectory(String certPath)
        throws CertificateException
    {
        // A null or blank path returns null. Surrounding whitespace is trimmed before the path is
        // used.
        if ( (certPath == null) || ( certPath.trim().length() <= 0) ) {
            return null;
        }

        File dir = new File(certPath.trim());

        if (!dir.isDirectory()) {
            return null;
        }

        if (DEBUG) System.out.println("Loading certificate(s) from directory " + certPath);

        X509Certificate[] certs = null;

        File [] files = dir.listFiles();

        // An empty directory, or one whose listing fails, returns null rather than an empty array.
        if ( (files != null) && (files.length > 0) ) {
            Vector certVec = new Vector();

            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            // Files that are not readable X.509 certificates, subdirectories among them, are
            // skipped. The message appears only when DEBUG is on.
            for (int i = 0; i < files.length; i++) {
                try {
                    FileInputStream fis = new FileInputStream(files[i]);
                    try {
                        certVec.addElement((X509Certificate)cf.generateCertificate(fis));
                    } finally {
                        fis.close();
                    }
                } catch (Exception ex) {
                    if (DEBUG) System.out.println(ex + " : Unable to load X.509 certificate from " + files[i].getName());
                }
            }

            // The result can be zero-length if no file parsed. Its order follows listFiles(),
            // which is not sorted.
            certs = new X509Certificate[certVec.size()];
            certVec.copyInto(certs);
        }

        return certs;
    }

    /**
     * Populate a supplied keystore or create a new keystore with a set of trusted CA certificates
     * @param caCertificates trusted CA certificates for trust store, may be null
     * @param trustStore the store to be populated, may be null
     * @return the keystore just created or the same one supplied, null if there are no certificates
     */
    public static KeyStore trustStoreFromCertificates(X509Certificate[] caCertificates,
                                                      KeyStore trustStore)
        throws KeyStoreException
    {
        if (DEBUG) System.out.println("Populating a trust store with trusted " + caCertificates.length + " certificates, store = " + trustStore);

        // no certificate to be added
        if ( (caCertificates == null) || (caCertificates.length == 0) ) {
            return null;
        }

        KeyStore ts = trustStore;

        try {
            // create a trust store if not specified
            if (ts == null) {
                // A new trust store uses the platform default keystore type.
                ts = KeyStore.getInstance(KeyStore.getDefaultType());
                ts.load(null, null);
            }

            // store these trusted certificates
            for (int i = 0; i < caCertificates.length; i++) {
                // The subject DN name is the alias. Certificates sharing a subject DN therefore
                // overwrite one another, and only the last one in the array remains.
                ts.setCertificateEntry(caCertificates[i].getSubjectDN().getName(), caCertificates[i]);
            }

            return ts;
        } catch (Exception ex) {
            if (DEBUG) ex.printStackTrace();
            throw new KeyStoreException("Failed to add CA certificate(s) into a trust store: " + ex.getMessage());
        }
    }

    /**
     * Dump supported security provider info
     */
    public static void dumpProviderInfo() {
        Provider [] providers = Security.getProviders();

        for (int i = 0; i < providers.length; i++) {
            Provider provider = providers[i];
            // The TreeSet sorts each provider's entries alphabetically and drops identical lines.
            SortedSet sortedListing = new TreeSet();

            System.out.println(provider.getName());
            System.out.println("ver. " + provider.getVersion());
            System.out.println(provider.getInfo());

            Iterator entrySet = provider.entrySet().iterator();

            while(entrySet.hasNext()) {
                Map.Entry entry = (Map.Entry) entrySet.next();
                String description = entry.getKey().toString();
                // Keys starting with "Alg.Alias." name an alias of another algorithm, so they are
                // printed as "is aliased to" instead of "=".
                description += (entry.getKey().toString().startsWith("Alg.Alias.") ?
                                " is aliased to " : " = ")	;
                sortedListing.add(description + entry.getValue().toString());
            }

            Iterator listing = sortedListing.iterator();

            while(listing.hasNext()) {
                System.out.println((String) listing.next());
            }
        }
    }

    private boolean testPKCS7AndEncryptedPKCS8(String p7cPath,
                                               String keyPath,
                                               String password,
                                               String alias,
                                               String ksType)
    {
        boolean status = true;

        try {
            KeyStore ks = keyStoreFromPKCS7AndPKCS8(p7cPath, keyPath, true, password, alias, getKeyStore(ksType));

            Certificate [] certs = ks.getCertificateChain(alias);

            for (int i = 0; i < certs.length; i++) {
                System.out.println("cert[" + i + "]:\n" + certs[i]);
            }

            Key pk = ks.getKey(alias, password.toCharArray());

            System.out.println("private key is of instance of " + pk.getClass());
            System.out.println("private key info:\n"
                               + "algorithm name = " + pk.getAlgorithm()
                               + "\nencoding format = " + pk.getFormat()
                               + "\n");
        } catch (Exception ex) {
            ex.printStackTrace();
            status = false;
        }

        return status;
    }

    private boolean testPKCS12(String pathPKCS12,
                               String password,
                               String alias)
    {
        boolean status = true;

        try {
            KeyStore ks = keyStoreFromPKCS12(pathPKCS12, password, alias);

            int i = 0;
            // Only the first alias is compared. keyStoreFromPKCS12 ensures there is at most one.
            String aliasFound = ks.aliases().nextElement();

            if (!aliasFound.equals(alias)) {
                System.out.println("ERROR: unable to retrieve key & certificate(s) from entry \""
                                   + alias + "\", found \"" + aliasFound + "\"");
                return false;
            }

            System.out.println("retrieving key & certificate(s) from key entry[" + i + "] " + alias);

            Certificate [] certs = ks.getCertificateChain(alias);

            for (int j = 0; j < certs.length; j++) {
                System.out.println("cert[" + j + "]:\n" + certs[j]);
            }

            Key pk = ks.getKey(alias, password.toCharArray());

            System.out.println("private key is of instance of " + pk.getClass());
            System.out.println("private key info:\n"
                               + "algorithm name = " + pk.getAlgorithm()
                               + "\nencoding format = " + pk.getFormat()
                               + "\n");
            i++;
        } catch (Exception ex) {
            ex.printStackTrace();
            status = false;
        }

        return status;
    }
    public static void main(String [] argv) {
        // set default file paths
        String baseDir = "C:/sandboxMQ8.0/MQ8.0";
        boolean testPKCS7 = true;
        boolean testPKCS12 = true;

        // process arguments if any
        for (int i = 0; i < argv.length; i++) {
            if (argv[i].equalsIgnoreCase("-dir")) {
                // The value is taken from the following argument, and ++i keeps the loop from
                // treating it as an option. A trailing "-dir" with no value throws
                // ArrayIndexOutOfBoundsException.
                baseDir = argv[++i];
            } else if (argv[i].equalsIgnoreCase("-type")) {
                String type = argv[++i];

                // A type other than pkcs7 or pkcs12 leaves both test groups enabled.
                if (type.equalsIgnoreCase("pkcs7")) {
                    testPKCS12 = false;
                } else if (type.equalsIgnoreCase("pkcs12")) {
                    testPKCS7 = false;
                }
            }
        }

        // File names are appended directly to baseDir, so baseDir must end with a path separator.
        String serverp7c = baseDir + "server.p7c";
        String serverpkcs8 = baseDir + "serverKey.pkcs8";
        String clientp7c = baseDir + "client.p7c";
        String clientpkcs8 = baseDir + "clientKey.pkcs8";
        String serverp12 = baseDir + "server.p12";
        String clientp12 = baseDir + "client.p12";

        // test key pairs
        String keypass = "password";
        boolean status = true;

        KeyStoreHelper helper = new KeyStoreHelper();

        if (testPKCS7) {
            // Once a test fails, status is false and every later test is skipped by the
            // short-circuit.
            if (status && !helper.testPKCS7AndEncryptedPKCS8(serverp7c, serverpkcs8, keypass, "server", null)) {
                status = false;
            }

            if (status && !helper.testPKCS7AndEncryptedPKCS8(clientp7c, clientpkcs8, keypass, "client", "JKS")) {
                status = false;
            }

            // The same server files are loaded a second time, this time into a PKCS12-type store
            // rather than the default type.
            if (status && !helper.testPKCS7AndEncryptedPKCS8(serverp7c, serverpkcs8, keypass, "server", "PKCS12")) {
                status = false;
            }
        }

        if (testPKCS12) {
            if (status && !helper.testPKCS12(serverp12, keypass, "server")) {
                status = false;
            }

            if (status && !helper.testPKCS12(clientp12, keypass, "client")) {
                status = false;
            }
        }

        // On failure the installed providers are listed to show which algorithms and keystore
        // types are available.
        if (!status) {
            System.out.println("\nTest [v3] failed, provider info:\n");
            dumpProviderInfo();
        } else {
            System.out.println("\nTest [v3] passed.");
        }
    }
}
