/*
 * Starts an in-memory LDAP directory once for the class, with one entry holding the CRL of the
 * shared test PKI, and points the CRL store at it. fetch initializes a store and decodes the bytes
 * it returns for the distribution point into an X509CRL, which the tests compare with the PKI's
 * certificates. Other tests aim the primary or backup parameters at a port with no listener, to
 * see failover and the error raised when no server answers. One test gives simple authentication a
 * user without a password, to see it refused.
 */
package progress.message.net.ssl;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.bradetec.security.ssl.Pki;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.Entry;

import java.io.ByteArrayInputStream;
import java.net.ServerSocket;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The CRL store against an in-memory LDAP server (stand-in for the directory that publishes the CA's CRL).
 */
class LDAPCRLStoreTest {

    static final String DP = "cn=Test CA,dc=example,dc=com";

    static InMemoryDirectoryServer ldap;
    static Pki pki;

    @BeforeAll
    static void startLdap() throws Exception {
        pki = Pki.get();
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
        // A null schema turns off schema checking, so the entry's object class and CRL attribute
        // are accepted without definitions.
        config.setSchema(null);
        ldap = new InMemoryDirectoryServer(config);
        ldap.add(new Entry("dc=example,dc=com", new Attribute("objectClass", "top", "domain"), new Attribute("dc", "example")));
        ldap.add(new Entry(DP, new Attribute("objectClass", "top", "cRLDistributionPoint"), new Attribute("cn", "Test CA"),
                new Attribute("certificateRevocationList", pki.crl)));
        ldap.startListening();
    }

    @AfterAll
    static void stopLdap() {
        // Passing true also closes the connections that are still open.
        ldap.shutDown(true);
    }

    static String url() {
        // The config sets no port, so the server listens on one picked when it started, and the
        // URL must read it back.
        return "ldap://localhost:" + ldap.getListenPort();
    }

    static String closedUrl() throws Exception {
        // Binding port 0 takes a free port, and closing the socket at once leaves a port where
        // connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "ldap://localhost:" + socket.getLocalPort();
        }
    }

    static X509CRL fetch(LDAPCRLStore store) throws Exception {
        // init must run before getCRLByDP, and the assertion fails early with a clear message when
        // no bytes come back.
        store.init();
        byte[] crl = store.getCRLByDP(DP);
        assertThat(crl).isNotNull();
        return (X509CRL) CertificateFactory.getInstance("X.509").generateCRL(new ByteArrayInputStream(crl));
    }

    @Test
    void fetchesTheCrlFromLdapAndFindsTheRevokedCertificate() throws Exception {
        LDAPCRLStore store = (LDAPCRLStore) CRLStore.getStore();
        store.setPrimaryCRLStoreParameters(new LDAPCRLStoreParameters(url(), 1, null, null));
        store.setBackupCRLStoreParameters(null);

        X509CRL crl = fetch(store);

        assertThat(crl.getIssuerX500Principal()).isEqualTo(pki.caCert.getSubjectX500Principal());
        assertThat(crl.isRevoked(pki.serverCert)).isTrue();
        assertThat(crl.isRevoked(pki.clientCert)).isFalse();
        // A distribution point without an entry gives null, not an exception.
        assertThat(store.getCRLByDP("cn=No Such CA,dc=example,dc=com")).isNull();
    }

    @Test
    void backupServerServesWhenThePrimaryIsDown() throws Exception {
        LDAPCRLStore store = new LDAPCRLStore();
        store.setPrimaryCRLStoreParameters(new LDAPCRLStoreParameters(closedUrl(), 1, null, null));
        store.setBackupCRLStoreParameters(new LDAPCRLStoreParameters(url(), 1, null, null));
        // The primary refuses connections, so the CRL can only have come from the backup.
        assertThat(fetch(store).isRevoked(pki.serverCert)).isTrue();

        store.setBackupCRLStoreParameters(new LDAPCRLStoreParameters(closedUrl(), 1, null, null));
        // With both servers unreachable, init itself fails.
        assertThatThrownBy(store::init).isInstanceOf(InvalidCRLStoreParametersException.class)
                .hasMessage("None of the LDAP servers for CRLs can be reached.");
    }

    @Test
    void simpleAuthenticationNeedsUserAndPassword() throws Exception {
        LDAPCRLStore store = new LDAPCRLStore();
        store.setPrimaryCRLStoreParameters(new LDAPCRLStoreParameters(url(), 2, "cn=reader", null));
        assertThatThrownBy(store::init).isInstanceOf(InvalidCRLStoreParametersException.class)
                .hasMessage("LDAP simple authentication needs a user and a password: " + url());
    }
}
