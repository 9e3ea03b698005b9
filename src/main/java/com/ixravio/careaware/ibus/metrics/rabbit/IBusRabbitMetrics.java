package com.ixravio.careaware.ibus.metrics.rabbit;

import com.ixravio.careaware.ibus.connection.impl.PoolMetrics;
import com.rabbitmq.client.MetricsCollector;

/**
 * Rabbit metrics on top of the standard metrics collector
 */
public interface IBusRabbitMetrics extends PoolMetrics {
    /**
     * Implementations also receive pool callbacks through PoolMetrics. For each channel,
     * messageDelivered is expected before messageDeliveryComplete, because the time between them
     * is what gets measured.
     */
    String RABBIT_METRICS_NAME = "RabbitMetricsCollector";

    /**
     * @return the standard metrics collector
     */
    MetricsCollector getMetricsCollector();

    /**
     * Track message being delivered
     *
     * @param channelName must be unique across pools
     */
    void messageDelivered(String channelName);

    /**
     * Track message delivery complete
     *
     * @param channelName channelName must be unique across pools
     */
    void messageDeliveryComplete(String channelName);

    /**
     * Track rabbit connection id recovery commencement
     *
     * @param connectionId the id of the connection being recovered
     */
    void recoveryStarted(String connectionId);

    /**
     * Track rabbit connection id recovery completion
     *
     * @param connectionId the id of the connection being recovered
     * @param success whether or not recovery was successful
     */
    void recoveryComplete(String connectionId, boolean success);
}
