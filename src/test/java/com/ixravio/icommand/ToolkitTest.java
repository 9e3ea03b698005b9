/*
 * Publishes events and responses through the event and response toolkits over the local broker,
 * and waits on queues filled by the registered listeners to check what arrives. The broker
 * endpoint and the tenant-exchange property are set once, before any toolkit connects; the named
 * connections opened by the tests are closed after all of them. Listeners are called on other
 * threads, so every check first polls its queue with a timeout.
 */
package com.ixravio.icommand;

import static org.assertj.core.api.Assertions.assertThat;

import com.ixravio.careaware.ibus.connection.ConnectionConfig;
import com.ixravio.edc.framework.client.connection.BusConnectionException;
import com.ixravio.edc.framework.client.connection.ConnectionClient;
import com.ixravio.icommand.common.SubscriptionChannel;
import com.ixravio.icommand.event.EventContext;
import com.ixravio.icommand.event.EventToolkit;
import com.ixravio.icommand.event.FilteringCriteria;
import com.ixravio.icommand.response.EventResponse;
import com.ixravio.icommand.response.ResponseToolkit;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The event and response toolkits over the client API and the RabbitMQ broker of this machine (user
 * esmadmin, cluster name "local", see .ci/services).
 */
class ToolkitTest {

    /**
     * The name under which the toolkits open their connection; the COMPATIBILITY subscription uses
     * a second connection named with this as its suffix.
     */
    static final String ENV = "local+icommand";

    @BeforeAll
    static void configure() {
        ConnectionConfig local = ConnectionConfig.get("local");
        local.endpoint().setUrl("amqp://localhost:5672");
        local.endpoint().setUsername("esmadmin");
        local.endpoint().setPassword("esmadmin");
        // Set before any toolkit is created, since connections are opened during the tests.
        System.setProperty("ibus.connection.rabbitmq.declareTenantExchanges", "true");
    }

    @AfterAll
    static void disconnect() throws BusConnectionException {
        // Both connections are closed: the plain one and the one opened for the COMPATIBILITY
        // subscription.
        ConnectionClient.disconnect(ENV);
        ConnectionClient.disconnect("[[COMPATIBILITY]]:::" + ENV);
    }

    /**
     * Wraps a single channel as the subscription list the toolkits read under the given key.
     */
    private static ContextData subscriptions(ContextKey<List<ContextData>> key, SubscriptionChannel channel) {
        return new ContextData().put(key, Collections.singletonList(channel.toContext()));
    }

    /**
     * The listener subscribes through a connection of its own, named by the connection type of its
     * subscription.
     */
    @Test
    void publishedEventReachesTheRegisteredListener() throws Exception {
        EventToolkit toolkit = EventToolkit.init(ENV);
        BlockingQueue<Map.Entry<String, EventContext>> received = new LinkedBlockingQueue<>();
        // The fourth argument gives the subscription's connection type, which makes the listener
        // use its own connection.
        toolkit.registerEventListener((channel, event) -> received.add(new AbstractMap.SimpleEntry<>(channel, event)),
                subscriptions(EventToolkit.EVENT_SUBSCRIPTIONS, new SubscriptionChannel("TEST.ALARM", false, null, "COMPATIBILITY")));

        EventContext event = new EventContext();
        event.put(EventContext.MESSAGE, "heart rate high");
        event.put(CoreUtils.CONTEXT_PATIENT_ID, "4711");
        // Published on TEST.ALARM; the listener receives the channel with the ICOMMAND.EVENT.
        // prefix.
        toolkit.publishEvent(event, new ContextData().put(EventToolkit.EVENT_PUBLISH_CHANNEL, "TEST.ALARM"));

        // poll returns null after 10 seconds without delivery, and the next line then fails.
        Map.Entry<String, EventContext> delivery = received.poll(10, TimeUnit.SECONDS);
        assertThat(delivery.getKey()).isEqualTo("ICOMMAND.EVENT.TEST.ALARM");
        EventContext delivered = delivery.getValue();
        assertThat(delivered.getID()).isEqualTo(event.getID());
        assertThat(delivered.getMessage()).isEqualTo("heart rate high");
        assertThat(delivered.get(CoreUtils.CONTEXT_PATIENT_ID)).isEqualTo("4711");
        // The delivered event carries two latency entries in this order: component processing,
        // then session delivery.
        assertThat(delivered.eventDeliveryLatency().getEventDeliveryLatencyContext())
                .extracting(latency -> latency.get(CoreUtils.EVENT_DELIVERY_LATENCY_TYPE))
                .containsExactly(EventContext.COMPONENT_PROCESSING_LATENCY, EventContext.SESSION_DELIVERY_LATENCY);
    }

    /**
     * A listener registered with filtering criteria subscribes over IBus and gets only the events
     * whose header matches; an event published without a channel goes to the unspecified channel.
     */
    @Test
    void filteredListenerReceivesOnlyTheEventsOfItsPatient() throws Exception {
        EventToolkit toolkit = EventToolkit.init(ENV);
        BlockingQueue<Map.Entry<String, EventContext>> received = new LinkedBlockingQueue<>();
        toolkit.registerEventListener((channel, event) -> received.add(new AbstractMap.SimpleEntry<>(channel, event)),
                new FilteringCriteria.Builder().withKeyAndValues(CoreUtils.CONTEXT_PATIENT_ID, Collections.singleton("4711")).build(),
                subscriptions(EventToolkit.EVENT_SUBSCRIPTIONS, new SubscriptionChannel("unspecified", false, null)));

        // The non-matching patient is published first, so a filter that let it through would make
        // it the first delivery.
        for (String patient : new String[] {"0815", "4711"}) {
            EventContext event = new EventContext();
            event.put(EventContext.MESSAGE, "alarm of " + patient);
            event.put(CoreUtils.CONTEXT_PATIENT_ID, patient);
            // No channel context is given, so the event goes to the unspecified channel the
            // listener subscribed to.
            toolkit.publishEvent(event);
        }

        Map.Entry<String, EventContext> delivery = received.poll(10, TimeUnit.SECONDS);
        assertThat(delivery.getKey()).isEqualTo(EventToolkit.UNSPECIFIED_PUBLISH_CHANNEL);
        assertThat(delivery.getValue().getMessage()).isEqualTo("alarm of 4711");
        // A further 500 ms with no delivery shows that the 0815 event was filtered out.
        assertThat(received.poll(500, TimeUnit.MILLISECONDS)).isNull();
    }

    @Test
    void publishedResponseReachesItsRegistrant() throws Exception {
        ResponseToolkit toolkit = ResponseToolkit.init(ENV);
        BlockingQueue<EventResponse> responses = new LinkedBlockingQueue<>();
        toolkit.registerResponseListener((channel, response) -> responses.add(response),
                subscriptions(ResponseToolkit.RESPONSE_SUBSCRIPTIONS, new SubscriptionChannel("TEST.ACK", false, null)));

        EventResponse response = new EventResponse();
        // Here the channel travels inside the response itself, not in a separate context as
        // publishEvent's does.
        response.put(ResponseToolkit.RESPONSE_PUBLISH_CHANNEL, "TEST.ACK");
        response.put(CoreUtils.EVENT_STATE_CURRENT, "ACKNOWLEDGED");
        toolkit.publishResponse(response);

        EventResponse delivered = responses.poll(10, TimeUnit.SECONDS);
        // Checked first, so a timed-out poll fails here instead of on the state lookup.
        assertThat(delivered).isNotNull();
        assertThat(delivered.get(CoreUtils.EVENT_STATE_CURRENT)).isEqualTo("ACKNOWLEDGED");
    }
}
