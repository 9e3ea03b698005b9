package com.bradetec.security.ssl;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

/**
 * <p>Command line tool to manage keystores/truststores.</p>
 *
 * <br><b>Example</b>: To create a new truststore or import certificates into an existing truststore,  an administrator would type
 *
 * <pre>
 * %% KeyTool -import certs -ca <i>ca</i> -store <i>truststore</i> -storepass <i>storepass</i> -storetype <i>storetype</i>
 * </pre>
 * where
 * <ul>
 * <li><i>ca</i> is the path to the directory containing
 * CA certificate files
 * <li><i>truststore</i> is the path to the truststore
 * <li><i>storepass</i> is the truststore password
 * <li><i>storetype</i> is the type of the truststore
 * </ul>
 *
 * <br><b>Example</b>: To create a new keystore or import certificates and
 * private key into an existing keystore,  an administrator would type
 *
 * <pre>
 * %%KeyTool -import key -alias <i>key_alias</i> -keypass <i>keypass</i> [-pkcs7 <i>pkcs7</i> -pkcs8 <i>pkcs8</i> | -pkcs12 <i>pkcs12</i>] -store <i>keystore</i> -storepass <i>storepass</i> -storetype <i>storetype</i>
 * </pre>
 * where
 * <ul>
 * <li><i>key_alias</i> is the alias of the private key
 * <li><i>keypass</i> is the private key password
 * <li><i>pkcs7</i> is the PKCS#7 certificate chain file
 * <li><i>pkcs8</i> is the PKCS#8 private key file
 * <li><i>pkcs12</i> is the PKCS#12 file
 * <li><i>keystore</i> is the path to the keystore
 * <li><i>storepass</i> is the keystore password
 * <li><i>storetype</i> is the type of the keystore
 * </ul>
 *
 */
public class KeyTool
{
    final static private String _usage =
        "\nUsage:\n\n" +                                                                               
        "\tKeyTool -import certs -ca <ca directory path> -store <keystore> -storepass <storepass> -storetype <storetype>\n" +
        "or\n" +
        "\tKeyTool -import key -alias <key_alias> -keypass <keypass> [-pkcs7 <pkcs7 path> -pkcs8 <pkcs8 path> | -pkcs12 <pkcs12 path>] -store <keystore> -storepass <storepass> -storetype <storetype>";

    /**
     * Appends the usage text to the error message. Each message ends in ": " and the usage text
     * starts with a newline, so the usage block begins on its own line.
     */
    final static private void printUsage(String err)
    {
        System.err.println(err + _usage);
    }

    /**
     * Parses the options, validates them, loads or creates the store, imports, saves, then lists
     * the saved store. Any argument or validation error prints usage and exits with status 1.
     */
    public static void main(String[] argv)
    {
        String importType = null;   // certs or key
        String caDir = null;
        // Default alias, used only by key import when -alias is omitted.
        String alias = "sonic";
        String keyPass = null;
        String pkcs7 = null;
        String pkcs8 = null;
        String pkcs12 = null;
        String storeLocation = null;
        // Default type when -storetype is omitted. The same type is used for loading, saving and
        // listing.
        String storeType = "JKS";
        String storePassword = null;

        for( int i = 0; i < argv.length; i++ )
        {
            String arg = argv[i];

            if( arg.equals("-import") )
            {
                // The value check is the same for every option. The first test stops argv[i + 1]
                // from indexing past the end. The second means any value starting with "-" counts
                // as missing, so such a password or path cannot be passed.
                if( i == (argv.length - 1) || argv[i + 1].startsWith("-") )
                {
                    printUsage("Error: missing import type: ");
                    System.exit(1);
                }
                else
                    importType = argv[++i];
            }
            else if( arg.equals("-ca") )
            {
                if( i == (argv.length - 1) || argv[i + 1].startsWith("-") )
                {
                    printUsage("Error: missing CA directory: ");
                    System.exit(1);
                }
                else
                    caDir = argv[++i];
            }
            else if( arg.equals("-alias") )
            {
                if( i == (argv.length - 1) || argv[i + 1].startsWith("-") )
                {
                    printUsage("Error: missing key entry alias: ");
                    System.exit(1);
                }
                else
                    alias = argv[++i];
            }
            else if( arg.equals("-keypass") )
            {
                if( i == (argv.length - 1) || argv[i + 1].startsWith("-") )
                {
                    printUsage("Error: missing key entry password: ");
                    System.exit(1);
                }
                else
                    keyPass = argv[++i];
            }
            else if( arg.equals("-pkcs7") )
            {
                if( i == (argv.length - 1) || argv[i + 1].startsWith("-") )
                {
                    printUsage("Error: missing PKCS7 certificate chain file: ");
                    System.exit(1);
                }
                else
                    pkcs7 = argv[++i];
            }
            else if( arg.equals("-pkcs8") )
            {
                if( i == (argv.length - 1) || argv[i + 1].startsWith("-") )
                {
                    printUsage("Error: missing PKCS8 private key file: ");
                    System.exit(1);
                }
                else
                    pkcs8 = argv[++i];
            }
            else if( arg.equals("-pkcs12") )
            {
                if( i == (argv.length - 1) || argv[i + 1].startsWith("-") )
                {
                    printUsage("Error: missing PKCS12 file: ");
                    System.exit(1);
                }
                else
                    pkcs12 = argv[++i];
            }
            else if( arg.equals("-store") )
            {
                if( i == (argv.length - 1) || argv[i + 1].startsWith("-") )
                {
                    printUsage("Error: missing keystore/truststore location: ");
                    System.exit(1);
                }
                else
                    storeLocation = argv[++i];
            }
            else if( arg.equals("-storepass") )
            {
                if( i == (argv.length - 1) || argv[i + 1].startsWith("-") )
                {
                    printUsage("Error: missing keystore/truststore password: ");
                    System.exit(1);
                }
                else
                    storePassword = argv[++i];
            }
            else if( arg.equals("-storetype") )
            {
                if( i == (argv.length - 1) || argv[i + 1].startsWith("-") )
                {
                    printUsage("Error: missing keystore/truststore type: ");
                    System.exit(1);
                }
                else
                    storeType = argv[++i];
            }
            else
            {
                printUsage("Error: invalid argument - " + arg + ": ");
                System.exit(1);
            }
        }

        // Set only after every key-import check has passed. When false, the certs branch was
        // taken, so caDir is non-null.
        boolean importKey = false;

        // Validation runs after all options are parsed, so options may appear in any order. A
        // repeated option keeps its last value.
        if( importType == null )
        {
            printUsage("Error: import type must be specified: ");
            System.exit(1);
        }
        else if( importType.equalsIgnoreCase("certs") )
        {
            if( caDir == null )
            {
                printUsage("Error: CA directory must be specified to import certificate(s) to truststore: ");
                System.exit(1);
            }            
        }
        else if( importType.equalsIgnoreCase("key") )
        {
            if( keyPass == null )
            {
                printUsage("Error: key password must be specified to import private key to keystore: ");
                System.exit(1);
            }

            // Key import needs either both PKCS#7 and PKCS#8 files, or a PKCS#12 file. A PKCS#7
            // file without a PKCS#8 file and no PKCS#12 fails here.
            if( (pkcs7 == null || pkcs8 == null)    &&
                 pkcs12 == null )
            {
                printUsage("Error: Either PKCS7 and PKCS8 or PKCS12 must be specified to import private key to keystore: ");
                System.exit(1);
            }

            // Taken with the check above, exactly one source remains: PKCS#7 plus PKCS#8, or
            // PKCS#12 alone.
            if( (pkcs7 != null || pkcs8 != null)    &&
                 pkcs12 != null )
            {
                printUsage("Error: Either PKCS7 and PKCS8 or PKCS12 can be specified to import private key to keystore: ");
                System.exit(1);
            }

            importKey = true;
        }
        else
        {
            printUsage("Error: invalid import type - " + importType + ": ");
            System.exit(1);
        }

        
        // initialize the keystore/truststore
        KeyStore store = null;
        char[] password = null;
        // The store location is checked only after the import type and its options, so those
        // errors are reported first.
        if( storeLocation == null )
        {
            printUsage("Error: keystore or truststore location must be specified: ");
            System.exit(1);
        }
        else if( storePassword == null )
        {
            // Checked before the store file is opened for writing: saving a store of the default
            // type without a password fails after the file has been truncated.
            printUsage("Error: keystore or truststore password must be specified: ");
            System.exit(1);
        }
        else
        {
            // create an instance of a KeyStore
            try
            {
                // An unsupported store type exits before any file is opened.
                store = KeyStore.getInstance(storeType);
            }
            catch( KeyStoreException ex )
            {
                System.err.println("Error: unable to create a keystore or truststore of type " + storeType + ": " + ex.getMessage());
                System.exit(1);
            }

            // -storepass was checked above, so the same password is used for both load and store.
            if( storePassword !=null )
            {
                // convert the password to a char array
                password = storePassword.toCharArray();
            }

            // load the keystore/truststore
            FileInputStream fis = null;
            try 
            {
                // A missing file is not an error. fis stays null, and KeyStore.load(null,
                // password) creates an empty store, so the first run creates a new keystore or
                // truststore file.
                fis = new FileInputStream(storeLocation.trim());
            }
            catch (FileNotFoundException fe) 
            {
                // keystore/truststore may not exist yet
            }

            try 
            {
                // when fis is null, initialize the keystore/truststore
                store.load(fis, password);
                if( fis != null )
                {
                    fis.close();
                }
            }
            catch( Exception ex )
            {
                System.err.println("Error: unable to load the keystore or truststore from " + storeLocation + ": " + ex.getMessage());
                System.exit(1);
            }
        }

        // import into keystore/truststore
        try
        {
            if( importKey )
            {
                // import private key to keystore
                if( pkcs7 != null )
                {
                    KeyStoreHelper.keyStoreFromPKCS7AndPKCS8(pkcs7, pkcs8, true, keyPass, alias, store);
                }
                else
                {
                    KeyStoreHelper.loadKeyStoreFromPKCS12(pkcs12, keyPass, alias, store);
                }
            }
            else
            {
                // import certificates to truststore
                X509Certificate[] caCerts = KeyStoreHelper.loadCertificatesFromDirectory(caDir);
                    
                KeyStoreHelper.trustStoreFromCertificates(caCerts, store);
            }

            // save the keystore/truststore
            FileOutputStream fos = new FileOutputStream(storeLocation.trim());
            // The file is only rewritten after the import into the in-memory store has succeeded,
            // so an import failure leaves the existing file unchanged.
            store.store(fos, password);
            fos.close();

            // list content of store
            listStore(storeLocation, storePassword, storeType, keyPass);
        }
        catch( Exception ex )
        {
            // Import and save failures are printed and end with status 1, like a load failure.
            ex.printStackTrace();
            System.exit(1);
        }
        
    }

    /**
     * Lists the content of a keystore/truststore.
     * @param store the path to the keystore or truststore file
     * @param storePass the password to access the keystore or truststore
     * @param storeType the type of the keystore or truststore
     * @param keyPass the password to access the private keys that the keystore
     *                may contain
     */
    final static private void listStore(String store,
                                        String storePass,
                                        String storeType,
                                        String keyPass)
    {
        // list the content of the store
        try
        {
            KeyStore ks = KeyStore.getInstance(storeType);
            // Re-reads the file just written, so the listing shows what was persisted rather than
            // the in-memory store.
            ks.load(new FileInputStream(store), storePass == null ? null : storePass.toCharArray());
            Enumeration aliases = ks.aliases();
            while( aliases.hasMoreElements() )
            {
                String alias = (String)aliases.nextElement();

                // Key entries are read with the key password given for the import.
                if( ks.isKeyEntry(alias) )
                {
                    // this is a key entry
                    System.out.println("Key entry for alias \"" + alias + "\":\nkey info: " + ks.getKey(alias, keyPass.toCharArray()));
                    Certificate[] chain = ks.getCertificateChain(alias);
                    for( int i = 0; i < chain.length; i++ )
                    {
                        System.out.println("cert[" + i + "]:\n" + chain[i]);
                    }
                }
                else
                {
                    System.out.println("CA entry for alias \"" + alias + "\":\n" + ks.getCertificate(alias));
                }
            }

        }
        catch( Exception ex )
        {
            ex.printStackTrace();
        }
    }

}
