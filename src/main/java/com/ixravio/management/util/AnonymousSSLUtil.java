package com.ixravio.management.util;

import java.io.IOException;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * TLS without certificates: sockets that offer only the anonymous cipher suites (those with _anon_
 * in their names) of the running JVM. Java 17 disables these suites through the security property
 * jdk.tls.disabledAlgorithms ("anon"); a JVM that uses this class must have "anon" taken out of that
 * list, or the handshake fails.
 */
public final class AnonymousSSLUtil {

    private AnonymousSSLUtil() {
    }

    /**
     * Layers a client-side TLS socket with the anonymous cipher suites over a connected socket. The
     * handshake starts on first use or with startHandshake.
     *
     * @param socket the connected socket
     * @param host the host it is connected to
     * @param port the port it is connected to
     * @param autoClose whether closing the TLS socket closes the socket under it
     * @return the TLS socket
     * @throws IOException if no TLS socket can be made
     */
    public static SSLSocket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        SSLContext context;
        try {
            context = SSLContext.getInstance("TLS");
            context.init(null, null, null);
        } catch (GeneralSecurityException e) {
            throw new IOException("Unable to set up TLS", e);
        }
        SSLSocket sslSocket = (SSLSocket) context.getSocketFactory().createSocket(socket, host, port, autoClose);
        sslSocket.setEnabledCipherSuites(anonymousSuites(sslSocket.getSupportedCipherSuites()));
        sslSocket.setUseClientMode(true);
        return sslSocket;
    }

    /**
     * @param suites cipher suite names
     * @return those of them that are anonymous
     */
    public static String[] anonymousSuites(String[] suites) {
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < suites.length; i++) {
            if (suites[i].indexOf("_anon_") > 0) {
                result.add(suites[i]);
            }
        }
        return result.toArray(new String[result.size()]);
    }
}
