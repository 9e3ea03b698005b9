/*
 * Builds, once per JVM, the files described below and keeps them for every test class in the
 * package. get creates the single instance on first use. The constructor runs the JDK keytool in a
 * fixed order: the CA, then the server and client keys through makeKey, the second CA, and finally
 * the CRL, which needs the server certificate's serial number. makeKey lets keytool create and
 * sign each key and then repacks it with java.security into the PKCS12, PKCS7 and PKCS8 files. A
 * shutdown hook removes the folder when the JVM exits. load opens a store by its file extension
 * with the common password.
 */
package com.bradetec.security.ssl;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Test data, made once per JVM in a temporary folder with the JDK's keytool and java.security: a CA
 * ("CN=Test CA", its certificate alone in ca/), a server ("CN=localhost") and a client key signed by
 * it, each as NAME.p12 (PKCS12, key and chain), NAME.p7c (PKCS7 chain, CA first) and NAMEKey.pkcs8
 * (encrypted PKCS8 key); a second CA alone in other-ca/; crl.der, the CA's CRL that revokes the
 * server certificate. Every password is PASSWORD.
 */
public final class Pki {

    /**
     * keytool receives this as -storepass for every store it creates, and load and makeKey use it
     * to open stores and read keys.
     */
    public static final String PASSWORD = "password";

    /**
     * Created on the first get and shared by all later callers.
     */
    private static Pki pki;

    public final Path dir;
    public final Path caDir;
    public final Path otherCaDir;
    public X509Certificate caCert;
    public X509Certificate serverCert;
    public X509Certificate clientCert;
    public byte[] crl;

    /**
     * Synchronized so that test classes running in parallel build the folder only once. If the
     * constructor throws, pki stays null and the next call tries again.
     */
    public static synchronized Pki get() throws Exception {
        if (pki == null) {
            pki = new Pki();
        }
        return pki;
    }

    private Pki() throws Exception {
        dir = Files.createTempDirectory("pki");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try (Stream<Path> files = Files.walk(dir)) {
                // Paths in reverse order put each file before the folder that holds it, so folders
                // are empty when deleted. Failed deletions are ignored.
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            } catch (IOException ex) {
                // left in the temporary folder
            }
        }));
        caDir = Files.createDirectory(dir.resolve("ca"));
        otherCaDir = Files.createDirectory(dir.resolve("other-ca"));

        // The critical basic-constraints extension marks this key as a CA, so it can sign the
        // server and client certificates later.
        keytool("-genkeypair", "-alias", "ca", "-dname", "CN=Test CA", "-ext", "bc:c", "-keystore", file("ca-keys.p12"));
        // The CA certificate is read back from the store keytool wrote and saved alone in ca/ as
        // DER bytes.
        caCert = (X509Certificate) load(file("ca-keys.p12")).getCertificate("ca");
        Files.write(caDir.resolve("ca.cer"), caCert.getEncoded());

        serverCert = makeKey("server", "CN=localhost", "san=dns:localhost");
        clientCert = makeKey("client", "CN=Test Client", "ku=digitalSignature");

        keytool("-genkeypair", "-alias", "other", "-dname", "CN=Other CA", "-ext", "bc:c", "-keystore", file("other-keys.p12"));
        Files.write(otherCaDir.resolve("other.cer"), load(file("other-keys.p12")).getCertificate("other").getEncoded());

        // The CRL revokes the server certificate, which keytool takes by its serial number in
        // decimal.
        keytool("-gencrl", "-alias", "ca", "-keystore", file("ca-keys.p12"), "-id", serverCert.getSerialNumber().toString(),
                "-file", file("crl.der"));
        crl = Files.readAllBytes(dir.resolve("crl.der"));
    }

    /**
     * Makes a self-signed key pair in NAME-self.p12 and a certificate request from it, then has
     * the CA sign the request with the given extension into NAME.cer. The key is then paired with
     * the CA-signed certificate and written as NAME.p12 with the chain [cert, CA], as NAME.p7c
     * with the CA first, and as an encrypted NAMEKey.pkcs8. Returns the signed certificate.
     */
    private X509Certificate makeKey(String name, String dname, String ext) throws Exception {
        keytool("-genkeypair", "-alias", name, "-dname", dname, "-keystore", file(name + "-self.p12"));
        keytool("-certreq", "-alias", name, "-keystore", file(name + "-self.p12"), "-file", file(name + ".csr"));
        keytool("-gencert", "-alias", "ca", "-keystore", file("ca-keys.p12"), "-infile", file(name + ".csr"),
                "-outfile", file(name + ".cer"), "-ext", ext);
        PrivateKey key = (PrivateKey) load(file(name + "-self.p12")).getKey(name, PASSWORD.toCharArray());
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        X509Certificate cert = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(
                Files.readAllBytes(dir.resolve(name + ".cer"))));

        KeyStore p12 = KeyStore.getInstance("PKCS12");
        // Loading with null initializes an empty store, which setKeyEntry needs.
        p12.load(null, null);
        p12.setKeyEntry(name, key, PASSWORD.toCharArray(), new Certificate[] {cert, caCert});
        try (OutputStream out = new FileOutputStream(file(name + ".p12"))) {
            p12.store(out, PASSWORD.toCharArray());
        }

        List<Certificate> caFirst = Arrays.asList(caCert, cert);
        // The CA-first order is deliberate: tools reading the PKCS7 file must put the key's own
        // certificate first themselves.
        Files.write(dir.resolve(name + ".p7c"), cf.generateCertPath(caFirst).getEncoded("PKCS7"));

        // A random 8-byte salt and 1000 iterations feed password-based encryption with PASSWORD.
        byte[] salt = new byte[8];
        new SecureRandom().nextBytes(salt);
        Cipher cipher = Cipher.getInstance("PBEWithSHA1AndDESede");
        cipher.init(Cipher.ENCRYPT_MODE,
                SecretKeyFactory.getInstance("PBEWithSHA1AndDESede").generateSecret(new PBEKeySpec(PASSWORD.toCharArray())),
                new PBEParameterSpec(salt, 1000));
        Files.write(dir.resolve(name + "Key.pkcs8"),
                new EncryptedPrivateKeyInfo(cipher.getParameters(), cipher.doFinal(key.getEncoded())).getEncoded());
        return cert;
    }

    /** The path of a file in the test data folder. */
    public String file(String name) {
        return dir.resolve(name).toString();
    }

    public static KeyStore load(String path) throws Exception {
        // Paths ending in .jks open as JKS and every other path as PKCS12, both with PASSWORD.
        KeyStore ks = KeyStore.getInstance(path.endsWith(".jks") ? "JKS" : "PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        return ks;
    }

    /**
     * Appends -storepass PASSWORD to every command, and -keyalg RSA to each -genkeypair. Standard
     * output and error are merged, and a nonzero exit throws with the full command and its output.
     */
    private void keytool(String... args) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(Path.of(System.getProperty("java.home"), "bin", "keytool").toString());
        command.addAll(Arrays.asList(args));
        command.addAll(Arrays.asList("-storepass", PASSWORD));
        if (args[0].equals("-genkeypair")) {
            command.addAll(Arrays.asList("-keyalg", "RSA"));
        }
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IllegalStateException(String.join(" ", command) + ": " + output);
        }
    }
}
