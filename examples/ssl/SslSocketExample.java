/*
 * Runs a server thread and a client on the loopback address in one JVM. The server socket takes
 * its certificate chain and key password from the arguments, and the client trusts the CA
 * directory. Each side runs the transport handshake before one line goes each way. The main thread
 * joins the server thread at the end.
 */
package examples.ssl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import progress.message.net.ProgressInetAddress;
import progress.message.net.ProgressServerSocket;
import progress.message.net.ProgressSocket;
import progress.message.net.ssl.ProgressSslSocketFactory;

/**
 * A TLS server socket and a client socket from ProgressSslSocketFactory, on localhost, with the
 * default (JSSE) provider: the client sends one line, the server answers it.
 *
 * Arguments: the server's PKCS12 file, its password, and the directory of the CA certificates
 * that the client trusts.
 */
public class SslSocketExample {

    public static void main(String[] args) throws Exception {
        ProgressSslSocketFactory factory = new ProgressSslSocketFactory();

        Properties serverProps = new Properties();
        serverProps.put("SSL_CERTIFICATE_CHAIN", args[0]);
        serverProps.put("SSL_CERTIFICATE_CHAIN_FORM", "PKCS12");
        serverProps.put("SSL_PRIVATE_KEY_PASSWORD", args[1]);
        // Port 0 lets the system pick a free port, which the client reads back with getLocalPort.
        ProgressServerSocket server = factory.createProgressServerSocket(null, 0, 5,
                new ProgressInetAddress(InetAddress.getLoopbackAddress()), serverProps);

        // The thread accepts a single connection, then closes the server socket in finally,
        // whether the exchange worked or not.
        Thread serverThread = new Thread(() -> {
            try {
                ProgressSocket socket = server.accept();
                try {
                    socket.startTransportHandshake();
                    String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
                    // Autoflush on println sends the reply before the socket is closed.
                    new PrintWriter(socket.getOutputStream(), true).println("server got: " + line);
                } finally {
                    socket.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                try {
                    server.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        serverThread.start();

        Properties clientProps = new Properties();
        clientProps.put("SSL_CA_CERTIFICATES_DIR", args[2]);
        ProgressSocket client = factory.createProgressSocket(null, "localhost", server.getLocalPort(), clientProps, null);
        // The handshake comes first so that the peer certificate printed next is available.
        client.startTransportHandshake();
        System.out.println("connected to " + client.getPeerCertificate().getSubjectX500Principal());
        new PrintWriter(client.getOutputStream(), true).println("hello over TLS");
        System.out.println(new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8)).readLine());
        client.close();
        // Waits until the server thread has replied and closed its sockets.
        serverThread.join();
    }
}
