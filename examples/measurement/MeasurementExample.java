package examples.measurement;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;

import com.ixravio.management.measurement.Checkpoint;
import com.ixravio.management.measurement.MeasurementManager;

import stubs.measurement.MeasurementServerStandIn;

/**
 * Starts the measurement server stand-in on localhost, points the measurement client at it with
 * rtms.connection.addresses and sends it a checkpoint through MeasurementManager; prints the
 * checkpoint as the server received it. The JVM needs the anonymous TLS suites allowed
 * (-Djava.security.properties=anon-tls.security).
 */
public class MeasurementExample {

    public static void main(String[] args) throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        try (MeasurementServerStandIn server = new MeasurementServerStandIn(InetAddress.getLoopbackAddress(), port)) {
            System.setProperty("rtms.connection.addresses", "127.0.0.1 " + port);
            System.setProperty("rtms.checkpoint.flush_freq", "5");
            System.setProperty("rtms.connection.ldap_disabled", "true");

            MeasurementManager.setApplicationName("measurement-example");
            MeasurementManager.checkpoint("example", MeasurementExample.class.getSimpleName(), "main", "hello",
                    Map.of("greeting", "hello, server"));

            Checkpoint received = server.awaitCheckpoint("main", "hello", 30000);
            if (received == null) {
                System.out.println("The server received no checkpoint.");
                System.exit(1);
            }
            System.out.println("The server received: " + received.getApplicationName() + " " + received.getProjectName()
                    + " " + received.getClassName() + " " + received.getEventName() + " " + received.getSubeventName()
                    + " " + received.getMetaData());
        }
    }
}
