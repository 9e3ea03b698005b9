/*
 * Turns each delivery on a message subscription into an IBusMessage, passes it with the
 * subscription's handler to the subscription manager, and settles the delivery from the outcome. A
 * message that cannot be built is requeued once on first delivery and discarded if it is already a
 * redelivery. A RedeliverAction from the manager requeues the delivery after a delay taken from
 * the manager's redelivery delay handler; any other result acks it. A JVM Error is settled with a
 * nack before being rethrown.
 */
package com.ixravio.careaware.ibus.connection.rabbit;

import com.ixravio.careaware.ibus.connection.exception.FailureAction;
import com.ixravio.careaware.ibus.connection.message.IBusMessage;
import com.ixravio.careaware.ibus.connection.message.IBusMessageFactory;
import com.ixravio.careaware.ibus.connection.message.MessageSubscription;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Envelope;

/**
 * A {@link RabbitConsumerChannelPool.RabbitConsumer} for consuming {@link MessageSubscription}s.
 */
class RabbitMessageConsumer extends
        RabbitConsumerChannelPool.RabbitConsumer<MessageSubscription, RabbitConsumerChannelPool.RabbitMessageSubscriptionManager> {
    private static final I18N I18N = I18NFactory.createI18N(RabbitMessageConsumer.class);

    RabbitMessageConsumer(RabbitConsumerChannelPool rabbitChannelPool,
                          RabbitConsumerChannelPool.RabbitMessageSubscriptionManager manager, MessageSubscription subscription) {
        // RabbitConsumer is an inner class of RabbitConsumerChannelPool, so the qualified super
        // call makes the given pool the enclosing instance of this consumer.
        rabbitChannelPool.super(manager, subscription);
    }

    /**
     * Handles the incoming RabbitMQ message.
     *
     * @param rabbitChannel the RabbitMQ channel
     * @param envelope      the RabbitMQ envelope
     * @param properties    the RabbitMQ properties
     * @param body          the RabbitMQ message body
     */
    @Override
    void handleMessage(RabbitConsumerChannel rabbitChannel, Envelope envelope,
                       AMQP.BasicProperties properties, byte[] body) {
        long deliveryTag = envelope.getDeliveryTag();
        String channel = envelope.getRoutingKey();
        // Stays null until the build succeeds, so the Error handler below logs the routing key
        // instead of the message.
        IBusMessage message = null;
        try {
            I18N.trace("Published message received on channel={0}", channel);
            try {
                IBusMessage.Builder builder = IBusMessageFactory.newFactory().newBuilder(channel, null);
                RabbitUtils.updateBuilder(builder, envelope, properties, body);
                message = builder.build();
            } catch (Exception e) {
                // The broker's redelivered flag gives a malformed message exactly one more try:
                // the first delivery is requeued, and a second failure drops it.
                if (envelope.isRedeliver()) {
                    I18N.error("error.readMsgDiscard", "An error occurred reading the received message. Message will be discarded.", e);
                    nackMessage(rabbitChannel, envelope, properties, false);

                } else {
                    I18N.error("error.readMsgRetry", "An error occurred reading the received message. "
                            + "Message will be re-delivered 1 time.", e);
                    nackMessage(rabbitChannel, envelope, properties, true);
                }
                return;
            }

            // The manager runs the handler and reports a FailureAction; only a RedeliverAction
            // causes a requeue, and every other action, including null, acks.
            FailureAction action = manager.handleMessage(subscription.getHandler(), message);
            if (action instanceof FailureAction.RedeliverAction) {
                nackMessage(rabbitChannel, envelope, properties, true);
            } else {
                rabbitChannel.ackMessage(deliveryTag);
            }

        } catch (Error e) {
            // Only Error subclasses reach here. Durable subscriptions always requeue; otherwise
            // the count decides, e.g. with a maximum of 3, delivery count 3 requeues and count 4
            // is discarded.
            boolean requeue = manager.getMode().isDurable()
                    || RabbitUtils.getDeliveryCount(envelope, properties) <= manager.getMaxRedeliveryCount();
            I18N.error("error.handleMsg", "Error encountered while handling received message={0}. Redelivering={1}.", e,
                    message == null ? channel : message, requeue);
            nackMessage(rabbitChannel, envelope, properties, requeue);
            // Rethrown after the nack so the caller still sees the Error while the delivery is
            // already settled.
            throw e;
        }
    }

    private void nackMessage(RabbitConsumerChannel channel, Envelope envelope,
                             AMQP.BasicProperties props, boolean requeue) {
        long deliveryTag = envelope.getDeliveryTag();
        if (requeue) {
            // The delay grows from the delivery count and is slept on the consuming thread, so
            // later deliveries on this consumer wait too.
            int deliveryCount = RabbitUtils.getDeliveryCount(envelope, props);
            IBusUtils.sleep(manager.getRedeliveryDelayHandler().getDelayMillis(deliveryCount));
        }

        // With requeue false the broker drops or dead-letters the message instead of returning it
        // to the queue.
        channel.nackMessage(deliveryTag, requeue);
    }
}
