/*
 * Checks that the shutdown hook of a BasicPubSubQueue pulls whatever registered publishers still
 * hold and hands it to registered subscribers.
 */
package com.ixravio.management.measurement.queue.impl;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

import com.ixravio.management.measurement.queue.Publisher;
import com.ixravio.management.measurement.queue.Subscriber;
import com.ixravio.management.measurement.util.JvmShutdown;

class BasicPubSubQueueTest {

    @Test
    void shutdownHookFlushesWhatPublishersStillHold() {
        BasicPubSubQueue<String> queue = new BasicPubSubQueue<String>(String.class, 600_000L, true, false);
        List<Object> received = new CopyOnWriteArrayList<Object>();
        // The publisher answers "pending" whatever type it is asked for.
        Publisher publisher = _type -> "pending";
        Subscriber subscriber = received::add;
        queue.register(publisher);
        queue.register(subscriber);

        // Running the hooks directly triggers the queue's shutdown flush without ending the JVM.
        JvmShutdown.callShutdownHooks();

        // The subscriber gets a single String[] holding the publisher's item, not the bare string.
        assertThat(received).containsExactly((Object) new String[] {"pending"});
        queue.unregister(publisher);
        queue.unregister(subscriber);
    }
}
