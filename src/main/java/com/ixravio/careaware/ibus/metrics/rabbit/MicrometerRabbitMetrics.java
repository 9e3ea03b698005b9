/*
 * Records RabbitMQ client metrics in a Micrometer registry. The client's own collector is built on
 * the same registry under the "rmq" prefix. Extra meters cover per-channel delivery and idle time,
 * per-connection recovery time and pool gauges. Each meter is created lazily on first use for its
 * channel name, connection id or pool, and is kept in a concurrent map so it is registered once.
 * Per channel, messageDelivered is expected before messageDeliveryComplete; per connection,
 * recoveryStarted is expected before recoveryComplete.
 */
package com.ixravio.careaware.ibus.metrics.rabbit;

import com.rabbitmq.client.MetricsCollector;
import com.rabbitmq.client.impl.MicrometerMetricsCollector;

import io.micrometer.core.instrument.LongTaskTimer;
import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.Tags;
import io.micrometer.core.instrument.Timer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Micrometer flavor of IBusRabbitMetrics
 *
 */
public class MicrometerRabbitMetrics implements IBusRabbitMetrics {
    private static final Logger log = LoggerFactory.getLogger(MicrometerRabbitMetrics.class);

    private static final String METRIC_PREFIX = "rmq";
    private static final String CHANNEL = "channel";
    private static final String POOL = "pool";
    private final MetricsCollector metricsCollector;
    private final MeterRegistry meterRegistry;
    /**
     * One DeliveryTimer per channel name, created on first use and never removed, so it keeps its
     * timestamps between deliveries.
     */
    private final Map<String, DeliveryTimer> deliveryTimers = new ConcurrentHashMap<>();
    private final Map<String, RecoveryTimer> recoveryTimers = new ConcurrentHashMap<>();
    /**
     * Keys join the meter name and the pool name with "|", so the idle, size and max size gauges
     * of one pool each get their own holder.
     */
    private final Map<String, AtomicInteger> poolGauges = new ConcurrentHashMap<>();

    /**
     * Wrap a registry
     *
     * @param meterRegistry the registry to wrap
     */
    public MicrometerRabbitMetrics(final MeterRegistry meterRegistry) {
        this.meterRegistry = meterRegistry;
        this.metricsCollector = new MicrometerMetricsCollector(meterRegistry, METRIC_PREFIX);
    }

    @Override
    public MetricsCollector getMetricsCollector() {
        return metricsCollector;
    }

    @Override
    public void messageDelivered(final String channelName) {
        // One timestamp both ends the idle period and starts the delivery period, so no time falls
        // between the two measurements.
        long now = System.nanoTime();

        final DeliveryTimer timer = getDeliveryTimer(channelName);
        timer.stopIdleTimer(now);
        timer.lastDeliveryTime = now;
    }

    @Override
    public void messageDeliveryComplete(final String channelName) {
        long now = System.nanoTime();
        final DeliveryTimer timer = getDeliveryTimer(channelName);
        // Measures from the lastDeliveryTime set by messageDelivered on the same channel, which
        // must have been called first.
        timer.deliveryTimer.record(now - timer.lastDeliveryTime, TimeUnit.NANOSECONDS);
        // Completion starts the idle period that the next messageDelivered on this channel closes.
        timer.startIdleTimer(now);
    }

    @Override
    public void recoveryStarted(final String connectionId) {
        log.debug("Starting recovery for connection={}", connectionId);
        // A repeated start for the same connection id replaces the earlier start time.
        getRecoveryTimer(connectionId).start();
    }

    @Override
    public void recoveryComplete(final String connectionId, final boolean success) {
        log.debug("Finished recovery for connection={}, success={}", connectionId, success);
        // The stop records a duration only if recoveryStarted was called for this connection id.
        getRecoveryTimer(connectionId).stop();
    }

    public void setPoolIdleCount(final String poolName, final int count) {
        getPoolGauge(METRIC_PREFIX + ".pool.idle", poolName).set(count);
    }

    public void setPoolSize(final String poolName, final int size) {
        getPoolGauge(METRIC_PREFIX + ".pool.size", poolName).set(size);
    }

    public void setMaxSize(final String poolName, final int maxSize) {
        getPoolGauge(METRIC_PREFIX + ".pool.max.size", poolName).set(maxSize);
    }

    /**
     * A gauge reads the number it was registered with, so each pool gauge is registered once on a
     * holder that the setters update.
     */
    private AtomicInteger getPoolGauge(final String name, final String poolName) {
        // computeIfAbsent registers the gauge only when the key is new; later calls return the
        // same AtomicInteger, and set changes the value the gauge reads.
        return poolGauges.computeIfAbsent(name + "|" + poolName,
                k -> meterRegistry.gauge(name, Tags.of(POOL, poolName), new AtomicInteger()));
    }

    private RecoveryTimer getRecoveryTimer(final String connectionId) {
        return recoveryTimers.computeIfAbsent(connectionId, c -> {
                log.debug("Creating new recovery timer for connection={}", c);
                return new RecoveryTimer(c, meterRegistry);
            }
        );
    }

    private DeliveryTimer getDeliveryTimer(final String channelName) {
        return deliveryTimers.computeIfAbsent(channelName, c -> new DeliveryTimer(c, meterRegistry));
    }

    private static class RecoveryTimer {
        /**
         * -1 means recovery has not started yet; stop checks for it so it records nothing without
         * a start.
         */
        private long recoveryStarted = -1;
        private final Timer recoveryTimer;

        private RecoveryTimer(final String connectionId, final MeterRegistry registry) {
            this.recoveryTimer = registry.timer(METRIC_PREFIX + ".recovery.time", "connectionId", connectionId);
        }

        private void start() {
            this.recoveryStarted = System.nanoTime();
        }

        private void stop() {
            log.debug("Recovery timer stopped, started at time={}", recoveryStarted);
            if (recoveryStarted != -1) {
                // For example, a start at 1,000 ns and a stop at 5,000 ns record 4,000 ns.
                recoveryTimer.record(System.nanoTime() - recoveryStarted, TimeUnit.NANOSECONDS);
            }
        }
    }

    private static class DeliveryTimer {
        private long lastDeliveryTime = -1;
        private long lastDeliveryComplete = -1;
        private LongTaskTimer.Sample idleSample;
        private final Timer deliveryTimer;
        private final Timer idleTimer;
        private final LongTaskTimer longIdleTimer;

        private DeliveryTimer(final String channel, final MeterRegistry registry) {
            // Pool name is the channel name without its trailing number
            final String poolName = channel.replaceAll("\\d*$", "");
            this.deliveryTimer = registry.timer(METRIC_PREFIX + ".message.delivered", CHANNEL, channel, POOL, poolName);
            this.idleTimer = registry.timer(METRIC_PREFIX + ".channel.idle", CHANNEL, channel, POOL, poolName);
            // Shows how long the channel has been idle so far while it waits, whereas idleTimer
            // records only idle periods that have ended.
            this.longIdleTimer = registry.more().longTaskTimer(METRIC_PREFIX + ".channel.current.idle",
                    CHANNEL, channel, POOL, poolName);
        }

        public void startIdleTimer(long now) {
            lastDeliveryComplete = now;
            idleSample = longIdleTimer.start();
        }

        public void stopIdleTimer(long now) {
            // On a channel's first delivery no earlier completion exists, so no idle period is
            // recorded.
            if (lastDeliveryComplete != -1) {
                final long duration = now - lastDeliveryComplete;
                idleTimer.record(duration, TimeUnit.NANOSECONDS);
            }
            // idleSample stays null until the first delivery completes, so the first call has
            // nothing to stop.
            if (idleSample != null) {
                idleSample.stop();
            }
        }
    }
}
