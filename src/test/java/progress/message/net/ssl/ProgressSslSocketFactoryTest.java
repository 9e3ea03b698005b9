/*
 * Runs a TLS echo server from the factory on the loopback address and connects clients from the
 * same factory, using certificates and keys of the shared test PKI. serve opens the server socket,
 * keeps it in the field that close shuts after each test, and hands a single accept to the
 * one-thread executor; talk does the client side of one exchange. The tests cover a trusted
 * exchange, a client that trusts another CA, a client sent through an HTTP proxy that reads its CA
 * directory from system properties, and a server whose key password is encrypted and which demands
 * client certificates.
 */
package progress.message.net.ssl;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.bradetec.security.ssl.Pki;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import progress.message.net.ESocketConfigException;
import progress.message.net.ProgressInetAddress;
import progress.message.net.ProgressServerSocket;
import progress.message.net.ProgressSocket;
import progress.message.net.http.client.tunnel.IHttpProxyConfig;

/**
 * Client and server sockets from the factory, with the provider it loads by default, on localhost.
 */
class ProgressSslSocketFactoryTest {

    final ProgressSslSocketFactory factory = new ProgressSslSocketFactory();
    /**
     * Each test runs at most one background task, which is either the server side of one
     * connection or the proxy; shutdownNow in close stops it from lingering into the next test.
     */
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    ProgressServerSocket server;

    @AfterEach
    void close() throws IOException {
        executor.shutdownNow();
        if (server != null) {
            server.close();
        }
    }

    static Properties serverProperties(Pki pki) {
        Properties props = new Properties();
        // Each test adds the key password, in plain or encrypted form.
        props.put("SSL_CERTIFICATE_CHAIN", pki.file("server.p7c"));
        props.put("SSL_CERTIFICATE_CHAIN_FORM", "PKCS7");
        props.put("SSL_PRIVATE_KEY", pki.file("serverKey.pkcs8"));
        return props;
    }

    /** Starts the server; it answers each line of one connection with "echo: " and the line. */
    Future<String> serve(Properties props) throws IOException {
        // Port 0 lets the server take a free port, which the clients read back with getLocalPort.
        server = factory.createProgressServerSocket(null, 0, 5, new ProgressInetAddress(InetAddress.getLoopbackAddress()), props);
        return executor.submit(() -> {
            ProgressSocket socket = server.accept();
            try {
                // The handshake runs explicitly before any read, so a handshake failure ends the
                // task here.
                socket.startTransportHandshake();
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String line = in.readLine();
                PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
                out.println("echo: " + line);
                // The task returns the line it received, so a test can check the server side
                // through the Future.
                return line;
            } finally {
                socket.close();
            }
        });
    }

    static String talk(ProgressSocket client, String line) throws IOException {
        // A handshake failure surfaces from this call, or from the write or read after it.
        client.startTransportHandshake();
        new PrintWriter(client.getOutputStream(), true).println(line);
        // The autoflushing println sends the line at once, and readLine waits for the server's
        // single echo line.
        return new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8)).readLine();
    }

    static Properties trusting(java.nio.file.Path caDir) {
        Properties props = new Properties();
        props.put("SSL_CA_CERTIFICATES_DIR", caDir.toString());
        return props;
    }

    @Test
    void clientTalksToServerOverTls() throws Exception {
        Pki pki = Pki.get();
        Properties serverProps = serverProperties(pki);
        serverProps.put("SSL_PRIVATE_KEY_PASSWORD", Pki.PASSWORD);
        Future<String> received = serve(serverProps);

        // The client trusts the PKI's CA through its certificate directory and uses no proxy.
        ProgressSocket client = factory.createProgressSocket(null, "localhost", server.getLocalPort(), trusting(pki.caDir), null);
        try {
            assertThat(talk(client, "hello")).isEqualTo("echo: hello");
            assertThat(client.getPeerCertificate().getSubjectX500Principal()).isEqualTo(pki.serverCert.getSubjectX500Principal());
            // The chain has two certificates: the server's and the CA's.
            assertThat(client.getPeerCertificateChain()).hasSize(2);
        } finally {
            client.close();
        }
        // The timeout keeps a hung server task from blocking the test.
        assertThat(received.get(10, TimeUnit.SECONDS)).isEqualTo("hello");
    }

    @Test
    void clientThatDoesNotTrustTheServerIsRefused() throws Exception {
        Pki pki = Pki.get();
        Properties serverProps = serverProperties(pki);
        serverProps.put("SSL_PRIVATE_KEY_PASSWORD", Pki.PASSWORD);
        serve(serverProps);

        // The directory holds a CA that did not sign the server certificate, so the handshake must
        // fail.
        ProgressSocket client = factory.createProgressSocket(null, "localhost", server.getLocalPort(), trusting(pki.otherCaDir), null);
        try {
            assertThatThrownBy(client::startTransportHandshake).isInstanceOf(javax.net.ssl.SSLHandshakeException.class);
        } finally {
            client.close();
        }
        // with no CA certificates at all the client is not even made
        assertThatThrownBy(() -> factory.createProgressSocket(null, "localhost", server.getLocalPort(), new Properties(), null))
                .isInstanceOf(ESocketConfigException.class)
                .hasMessage("No trusted CA certificate is specified.");
    }

    @Test
    void clientWithoutPropertiesGoesThroughTheGivenProxy() throws Exception {
        Pki pki = Pki.get();
        // The proxy listens on the loopback address with a backlog of one, since it takes a single
        // connection.
        ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int target;
        // Nothing listens on the target port, but the client never reaches it, because the proxy
        // hangs up first.
        try (ServerSocket closed = new ServerSocket(0)) {
            target = closed.getLocalPort();
        }
        // the proxy takes the tunnel request and hangs up
        Future<String> request = executor.submit(() -> {
            try (Socket socket = proxy.accept()) {
                return new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII)).readLine();
            }
        });
        IHttpProxyConfig pConfig = new IHttpProxyConfig() {
            public String getHost() {
                return proxy.getInetAddress().getHostAddress();
            }

            public int getPort() {
                return proxy.getLocalPort();
            }
        };
        // without properties the client reads the system properties
        System.setProperty("SSL_CA_CERTIFICATES_DIR", pki.caDir.toString());
        try {
            // Passing null properties makes the client read SSL_CA_CERTIFICATES_DIR from the
            // system properties; the proxy closes after reading the CONNECT line, so creating the
            // socket fails with IOException.
            assertThatThrownBy(() -> factory.createProgressSocket(null, "localhost", target, null, pConfig))
                    .isInstanceOf(IOException.class);
        } finally {
            // Clearing the property in finally keeps it from reaching later tests.
            System.clearProperty("SSL_CA_CERTIFICATES_DIR");
            proxy.close();
        }
        // The first line the proxy read must be an HTTP/1.1 CONNECT request for the target port.
        assertThat(request.get(10, TimeUnit.SECONDS)).matches("CONNECT \\S+:" + target + " HTTP/1\\.1");
    }

    @Test
    void serverTakesTheEncryptedKeyPasswordAndAuthenticatesClients() throws Exception {
        Pki pki = Pki.get();
        // The password is DES-encrypted in CBC mode with PKCS5 padding and Base64-encoded, the
        // form the server must decrypt from ESSL_PRIVATE_KEY_PASSWORD in place of
        // SSL_PRIVATE_KEY_PASSWORD.
        Cipher des = Cipher.getInstance("DES/CBC/PKCS5Padding");
        des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(new byte[8], "DES"), new IvParameterSpec(new byte[8]));
        Properties serverProps = serverProperties(pki);
        serverProps.put("ESSL_PRIVATE_KEY_PASSWORD",
                Base64.getEncoder().encodeToString(des.doFinal(Pki.PASSWORD.getBytes(StandardCharsets.UTF_8))));
        serverProps.put("SSL_CLIENT_AUTHENTICATION", "true");
        // With client authentication on, the server needs the CA directory to check the
        // certificates that clients present.
        serverProps.put("SSL_CA_CERTIFICATES_DIR", pki.caDir.toString());

        serve(serverProps);
        Properties anonymous = trusting(pki.caDir);
        // This client presents no certificate, so the server refuses the exchange and talk throws
        // IOException.
        ProgressSocket stranger = factory.createProgressSocket(null, "localhost", server.getLocalPort(), anonymous, null);
        try {
            assertThatThrownBy(() -> talk(stranger, "hello")).isInstanceOf(IOException.class);
        } finally {
            stranger.close();
        }

        // serve handles only one connection, so the first server is closed and a new one started;
        // the field then points to the new server.
        server.close();
        Future<String> received = serve(serverProps);
        Properties withKey = trusting(pki.caDir);
        // The client's certificate chain and private key come from one PKCS12 file, opened with
        // the PKI's password.
        withKey.put("SSL_CERTIFICATE_CHAIN", pki.file("client.p12"));
        withKey.put("SSL_CERTIFICATE_CHAIN_FORM", "PKCS12");
        withKey.put("SSL_PRIVATE_KEY_PASSWORD", Pki.PASSWORD);
        ProgressSocket client = factory.createProgressSocket(null, "localhost", server.getLocalPort(), withKey, null);
        try {
            assertThat(talk(client, "signed")).isEqualTo("echo: signed");
        } finally {
            client.close();
        }
        assertThat(received.get(10, TimeUnit.SECONDS)).isEqualTo("signed");
    }
}
