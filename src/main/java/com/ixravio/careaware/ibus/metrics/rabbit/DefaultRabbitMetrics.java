package com.ixravio.careaware.ibus.metrics.rabbit;

import com.rabbitmq.client.MetricsCollector;
import com.rabbitmq.client.NoOpMetricsCollector;

/**
 * Dummy version of IBusRabbitMetrics that does nothing
 */
public class DefaultRabbitMetrics implements IBusRabbitMetrics {
    /**
     * A single no-op collector is shared by every instance, so the Rabbit client gets a collector
     * that records nothing.
     */
    private static final MetricsCollector NO_OP_COLLECTOR = new NoOpMetricsCollector();
    @Override
    public MetricsCollector getMetricsCollector() {
        return NO_OP_COLLECTOR;
    }

    /**
     * Delivery and recovery events are accepted and discarded, so callers need no null checks when
     * metrics are off.
     */
    @Override
    public void messageDelivered(String channelName) {
        // Do nothing
    }

    @Override
    public void messageDeliveryComplete(String channelName) {
        // Do nothing
    }

    @Override
    public void recoveryStarted(String connectionId) {
        // Do nothing
    }

    @Override
    public void recoveryComplete(String connectionId, boolean success) {
        // Do nothing
    }

    /**
     * Pool callbacks from PoolMetrics are ignored as well.
     */
    public void setPoolIdleCount(String poolName, int count) {
        // Do nothing
    }

    public void setPoolSize(String poolName, int size) {
        // Do nothing
    }

    public void setMaxSize(String poolName, int maxSize) {
        // Do nothing
    }
}
