package examples.client;

import com.ixravio.edc.framework.client.connection.ConnectionClient;
import com.ixravio.edc.framework.client.messaging.AbstractIBusMessageConsumer;
import com.ixravio.edc.framework.client.messaging.BusDelegate;
import com.ixravio.edc.framework.client.messaging.RequestHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The client API (com.ixravio.edc) against the running bus: connects an environment, answers a request
 * with a registered request handler, publishes a message to a subscribed consumer and disconnects.
 * The bus of the environment is set by the IBus system properties, for example
 * -Dibus.connection.endpoint.url=amqp://localhost:5672 -Dibus.connection.endpoint.username=...
 * The first argument names the environment (default "local").
 */
public class ClientExample {

    public static void main(String[] args) throws Exception {
        String env = args.length > 0 ? args[0] : "local";
        ConnectionClient.connect(env);
        BusDelegate delegate = new BusDelegate(env);

        RequestHandler greeter = (transaction, request, params) -> "Hello, " + request + "!";
        delegate.registerRequestHandler(greeter, Collections.singletonList("EXAMPLE.GREET"));
        System.out.println("reply: " + delegate.executeRRTransaction("bus", BusDelegate.BINDING_BUS_HOST_RR, "EXAMPLE.GREET", 5000L,
                new HashMap<String, Object>()));

        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        AbstractIBusMessageConsumer consumer = new AbstractIBusMessageConsumer("EXAMPLE.NEWS") {
            @Override
            public int onDataReceived(String channel, byte[] data, Map<String, ?> params) {
                return PROCESS_FAIL_DISCARD;
            }

            @Override
            public int onDataReceived(String channel, String data, Map<String, ?> params) {
                received.add(channel + ": " + data);
                return PROCESS_SUCCESSFUL;
            }
        };
        delegate.registerPSConsumer(consumer);
        delegate.publishData("EXAMPLE.NEWS", "the client API runs over IBus", null);
        System.out.println("received " + received.poll(10, TimeUnit.SECONDS));

        delegate.deregisterPSConsumer(consumer);
        delegate.deregisterRequestHandler(greeter);
        ConnectionClient.disconnect(env);
    }
}
