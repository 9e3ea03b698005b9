/*
 * Checks KeyStoreHelper against the shared Pki test data. One test runs its main over the data
 * folder with standard output captured and checks the key entries it reports and the final line.
 * The other builds a PKCS12 file with two key entries and expects loadKeyStoreFromPKCS12 to refuse
 * it.
 */
package com.bradetec.security.ssl;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.KeyStoreException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KeyStoreHelperTest {

    @Test
    void mainRunsItsChecksOnTheFilesOfTheDirectory() throws Exception {
        Pki pki = Pki.get();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // The capture stream flushes on every println. The finally block puts the console back
        // even if main throws, so later tests still print normally.
        System.setOut(new PrintStream(out, true));
        try {
            // The folder is passed with a trailing slash appended.
            KeyStoreHelper.main(new String[] {"-dir", pki.dir + "/"});
        } finally {
            System.setOut(stdout);
        }

        // The output must end with a literal "\n", not the platform line separator.
        assertThat(out.toString())
                .contains("retrieving key & certificate(s) from key entry[0] server",
                        "retrieving key & certificate(s) from key entry[0] client")
                .endsWith("Test [v3] passed.\n");
    }

    @Test
    void pkcs12WithMoreThanOneEntryIsRefused(@TempDir Path work) throws Exception {
        Pki pki = Pki.get();
        KeyStore two = Pki.load(pki.file("server.p12"));
        KeyStore client = Pki.load(pki.file("client.p12"));
        // The client key is copied into the server store under the alias "client", so the written
        // file holds two key entries.
        two.setKeyEntry("client", client.getKey("client", Pki.PASSWORD.toCharArray()), Pki.PASSWORD.toCharArray(),
                client.getCertificateChain("client"));
        String path = work.resolve("two.p12").toString();
        try (OutputStream file = new FileOutputStream(path)) {
            two.store(file, Pki.PASSWORD.toCharArray());
        }

        assertThatThrownBy(() -> KeyStoreHelper.loadKeyStoreFromPKCS12(path, Pki.PASSWORD, "key", null))
                .isInstanceOf(KeyStoreException.class)
                .hasMessage("More than one pair of certificate & private key found in PKCS12 " + path);
    }
}
