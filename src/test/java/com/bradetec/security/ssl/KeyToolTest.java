/*
 * Runs KeyTool as a child process through keyTool, which returns the exit status, standard output
 * and standard error as strings. The first test imports the CA folder into a trust store, then a
 * PKCS12 key and a PKCS7 chain with a PKCS8 key into one key store, and checks the printed
 * listings and the stores' contents through Pki.load. The second test checks that a wrong
 * password, a missing password and a failed key import each exit with status 1, print an error and
 * leave the store's bytes unchanged.
 */
package com.bradetec.security.ssl;

import static org.assertj.core.api.Assertions.assertThat;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * KeyTool run from its main in a JVM of its own (it ends with System.exit on errors).
 */
class KeyToolTest {

    /**
     * Each test gets its own folder, so every store starts out absent.
     */
    @TempDir
    Path work;

    /** exit code, standard output, standard error; the tool needs only the program's own classes */
    static String[] keyTool(String... args) throws Exception {
        // The class path holds only the code source location of KeyTool, whether that is a folder
        // or a jar.
        List<String> command = new ArrayList<>(Arrays.asList(
                Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", Path.of(KeyTool.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString(),
                KeyTool.class.getName()));
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.PIPE).start();
        // Standard output is read to its end first, then standard error, before waiting for the
        // exit status.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        String err = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
        return new String[] {String.valueOf(process.waitFor()), out, err};
    }

    @Test
    void importsCaDirectoryAndKeysIntoStoresAndListsThem() throws Exception {
        Pki pki = Pki.get();
        String trust = work.resolve("trust.jks").toString();
        String keys = work.resolve("keys.jks").toString();

        // The alias of the imported CA entry is its subject name in lower case, "cn=test ca".
        String[] certs = keyTool("-import", "certs", "-ca", pki.caDir.toString(), "-store", trust, "-storepass", Pki.PASSWORD);
        // On failure the child's standard error becomes the assertion description.
        assertThat(certs[0]).as(certs[2]).isEqualTo("0");
        assertThat(certs[1]).contains("CA entry for alias \"cn=test ca\"");

        String[] p12 = keyTool("-import", "key", "-alias", "p12key", "-keypass", Pki.PASSWORD, "-pkcs12", pki.file("server.p12"),
                "-store", keys, "-storepass", Pki.PASSWORD);
        assertThat(p12[2]).isEmpty();
        assertThat(p12[1]).contains("Key entry for alias \"p12key\"");

        String[] p7 = keyTool("-import", "key", "-alias", "p7key", "-keypass", Pki.PASSWORD, "-pkcs7", pki.file("client.p7c"),
                "-pkcs8", pki.file("clientKey.pkcs8"), "-store", keys, "-storepass", Pki.PASSWORD);
        assertThat(p7[2]).isEmpty();
        // Both imports go to the same keys.jks, and the listing printed after the second import
        // shows every entry, including p12key from the first.
        assertThat(p7[1]).contains("Key entry for alias \"p12key\"", "Key entry for alias \"p7key\"");

        KeyStore trustStore = Pki.load(trust);
        // The certificate taken from the ca folder is the one Pki made.
        assertThat(trustStore.getCertificate("cn=test ca")).isEqualTo(pki.caCert);
        KeyStore keyStore = Pki.load(keys);
        assertThat(Collections.list(keyStore.aliases())).containsExactlyInAnyOrder("p12key", "p7key");
        // the PKCS7 file lists the CA first: the entry's chain starts with the key's own certificate
        Certificate[] chain = keyStore.getCertificateChain("p7key");
        assertThat(chain).containsExactly(pki.clientCert, pki.caCert);
        // The public key of the entry's first certificate matches the client certificate, which
        // shows the PKCS8 key was paired with its own certificate.
        assertThat(keyStore.getCertificate("p7key").getPublicKey())
                .isEqualTo(pki.clientCert.getPublicKey());
    }

    @Test
    void failedRunsExitWithStatusOneAndKeepTheStore() throws Exception {
        Pki pki = Pki.get();
        String trust = work.resolve("trust.jks").toString();
        // The first run creates the trust store, and its bytes are kept to prove that later
        // failures do not touch it.
        assertThat(keyTool("-import", "certs", "-ca", pki.caDir.toString(), "-store", trust, "-storepass", Pki.PASSWORD)[0])
                .isEqualTo("0");
        byte[] before = Files.readAllBytes(Path.of(trust));

        // With the wrong store password the store cannot be loaded; the error message gives the
        // store path, then ": " and the cause.
        String[] wrong = keyTool("-import", "certs", "-ca", pki.otherCaDir.toString(), "-store", trust, "-storepass", "wrong");

        assertThat(wrong[0]).isEqualTo("1");
        assertThat(wrong[2]).startsWith("Error: unable to load the keystore or truststore from " + trust + ": ");
        assertThat(Files.readAllBytes(Path.of(trust))).isEqualTo(before);

        // Leaving out -storepass fails before anything is written.
        String[] missing = keyTool("-import", "certs", "-ca", pki.otherCaDir.toString(), "-store", trust);

        assertThat(missing[0]).isEqualTo("1");
        assertThat(missing[2]).startsWith("Error: keystore or truststore password must be specified: ");
        assertThat(Files.readAllBytes(Path.of(trust))).isEqualTo(before);

        // The PKCS12 key password is wrong, since every Pki key uses PASSWORD, so the import fails
        // and the existing trust store stays as it was.
        String[] failedImport = keyTool("-import", "key", "-keypass", "wrong", "-pkcs12", pki.file("server.p12"),
                "-store", trust, "-storepass", Pki.PASSWORD);

        assertThat(failedImport[0]).isEqualTo("1");
        assertThat(failedImport[2]).contains("Failed to load PKCS12 from");
        assertThat(Files.readAllBytes(Path.of(trust))).isEqualTo(before);
    }
}
