/*
 * Runs the static MeasurementManager client against a MeasurementServerStandIn on a loopback port.
 * It checks three things: checkpoints and timers arrive with their names, process id and metadata;
 * a checkpoint made while the server is closed is kept in the MeasurementFileManager store and
 * sent once a new server listens on the same port; and a filter rule pushed by the server stops
 * the checkpoints it matches. All tests share the static port and server fields. A test may close
 * the server and null the field, and the per-test setup then rebuilds it and pushes a no-block
 * rule, waiting until the client reports nothing filtered.
 */
package com.ixravio.management.measurement;

import static org.assertj.core.api.Assertions.assertThat;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.ixravio.management.measurement.comm.MeasurementFileManager;
import com.ixravio.management.measurement.rule.impl.FilterRuleImpl;
import com.ixravio.management.measurement.rule.impl.FilterRuleImpl.FilterKey;
import com.ixravio.management.measurement.rule.impl.FilterRuleNoBlock;

import stubs.measurement.MeasurementServerStandIn;

/**
 * The measurement client against the server stand-in. The client's settings are read once per JVM,
 * so this class needs a JVM of its own, started with the anonymous TLS suites allowed
 * (-Djava.security.properties=anon-tls.security).
 */
class MeasurementManagerTest {

    /**
     * Upper bound in milliseconds for every poll and await, so a message that never arrives fails
     * the test after 20 seconds instead of hanging it.
     */
    private static final long WAIT = 20000;

    private static int port;
    private static MeasurementServerStandIn server;

    @BeforeAll
    static void pointClientAtStandIn() throws Exception {
        // Binding port 0 lets the OS pick a free port; the socket is closed again at once so the
        // test server can bind that same port, which the client is then pointed at.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        server = new MeasurementServerStandIn(InetAddress.getLoopbackAddress(), port);
        // All properties are set before the first MeasurementManager call because the settings are
        // read once per JVM. The home directory goes to a fresh temp directory, so files the
        // client writes there start from nothing.
        System.setProperty("user.home", Files.createTempDirectory("measurement-home").toString());
        // The address is given as host and port separated by a space.
        System.setProperty("rtms.connection.addresses", "127.0.0.1 " + port);
        System.setProperty("rtms.checkpoint.flush_freq", "5");
        System.setProperty("rtms.checkpoint.file_limit", "1");
        System.setProperty("rtms.connection.ldap_disabled", "true");
    }

    @AfterAll
    static void stopStandIn() throws Exception {
        server.close();
    }

    @BeforeEach
    void serverUpAndLettingAllThrough() throws Exception {
        // A test that closes the server leaves this field null, and rebuilding it here on the same
        // port keeps later tests independent of the order they run in.
        if (server == null) {
            server = new MeasurementServerStandIn(InetAddress.getLoopbackAddress(), port);
        }
        // Resetting to a rule that blocks nothing undoes any rule an earlier test sent. The rule
        // reaches the client only later, so awaitFiltered polls until the client reports an
        // arbitrary event as not filtered.
        server.sendFilterRule(new FilterRuleNoBlock());
        awaitFiltered("any", false);
    }

    @Test
    void checkpointsAndTimerReachServerWithNamesAndValues() throws Exception {
        // The metadata contains '=' and ',' in both a key and a value; the equality check below
        // shows they arrive unchanged.
        MeasurementManager.checkpoint("orders", "OrderService", "submit", "validated", Map.of("order", "42", "a=b", "c,d"));
        // The integer timer property 3 later shows up as the string "3" in the metadata of the
        // timer's stop checkpoint.
        Timer timer = MeasurementManager.createTimer("orders", "OrderService", "store");
        timer.setIntegerProperty("rows", 3);
        timer.start();
        // Sleeping 20 ms makes the measured time at least 20,000,000 ns, the lower bound asserted
        // on the timer record.
        Thread.sleep(20);
        timer.stop();

        // awaitCheckpoint matches on event and subevent name; the isNotNull check treats null as
        // nothing arriving within WAIT.
        Checkpoint cp = server.awaitCheckpoint("submit", "validated", WAIT);
        assertThat(cp).isNotNull();
        assertThat(cp.getProjectName()).isEqualTo("orders");
        assertThat(cp.getClassName()).isEqualTo("OrderService");
        assertThat(cp.getPid()).isEqualTo(MeasurementManager.PROCESS_ID);
        assertThat(cp.getMetaData()).isEqualTo(Map.of("order", "42", "a=b", "c,d"));

        Checkpoint stop = server.awaitCheckpoint("store", "stop", WAIT);
        assertThat(stop).isNotNull();
        assertThat(stop.getMetaData()).isEqualTo(Map.of("rows", "3"));
        assertThat(server.timers()).anySatisfy(t -> {
            assertThat(t.eventName).isEqualTo("store");
            assertThat(t.failed).isFalse();
            assertThat(t.nanos).isGreaterThanOrEqualTo(20_000_000L);
        });
    }

    @Test
    void checkpointsKeptInFileWhileServerDownAreSentWhenItIsBack() throws Exception {
        // Nulling the field after closing makes the next setup build a new server.
        server.close();
        server = null;
        MeasurementManager.checkpoint("orders", "OrderService", "offline", "queued");

        long end = System.currentTimeMillis() + WAIT;
        boolean inFile = false;
        // Polls every 200 ms until the checkpoint shows up in retrieveCheckpoints, proving it was
        // stored while no server was reachable.
        while (!inFile && System.currentTimeMillis() < end) {
            Thread.sleep(200);
            inFile = Arrays.stream(MeasurementFileManager.getInstance().retrieveCheckpoints())
                    .anyMatch(c -> "offline".equals(c.getEventName()));
        }
        assertThat(inFile).isTrue();

        // A new server on the same port lets the client reconnect and deliver the stored
        // checkpoint.
        server = new MeasurementServerStandIn(InetAddress.getLoopbackAddress(), port);
        assertThat(server.awaitCheckpoint("offline", "queued", WAIT)).isNotNull();
        // The extra second leaves time for a second delivery of the stored checkpoint to arrive;
        // exactly one "offline" checkpoint must reach the server.
        Thread.sleep(1000);
        assertThat(server.checkpoints()).filteredOn(c -> "offline".equals(c.getEventName())).hasSize(1);
    }

    @Test
    void filterRuleFromServerStopsTheCheckpointsItFilters() throws Exception {
        // The assertions show what this one key does: event "dropped" becomes filtered while
        // "kept" stays unfiltered.
        server.sendFilterRule(new FilterRuleImpl(new FilterKey[] {new FilterKey(null, "orders", "kept", null)}));
        awaitFiltered("dropped", true);
        assertThat(MeasurementManager.isMeasurementFiltered("orders", "OrderService", "kept", "")).isFalse();

        MeasurementManager.checkpoint("orders", "OrderService", "dropped", "x");
        MeasurementManager.checkpoint("orders", "OrderService", "kept", "x");

        // "dropped" was checkpointed before "kept", so waiting for "kept" first gives "dropped"
        // time to arrive had it been sent.
        assertThat(server.awaitCheckpoint("kept", "x", WAIT)).isNotNull();
        assertThat(server.checkpoints()).noneMatch(c -> "dropped".equals(c.getEventName()));
    }

    /**
     * Polls every 100 ms until isMeasurementFiltered gives the wanted answer or WAIT runs out,
     * then asserts once more so a timeout fails the test. The project, class and empty subevent
     * are fixed; only the event name varies.
     */
    private static void awaitFiltered(String eventName, boolean filtered) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT;
        while (MeasurementManager.isMeasurementFiltered("orders", "OrderService", eventName, "") != filtered
                && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertThat(MeasurementManager.isMeasurementFiltered("orders", "OrderService", eventName, "")).isEqualTo(filtered);
    }
}
