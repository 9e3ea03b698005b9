/*
 * Handles request deliveries by building an IBusRequest, running the subscription handler through
 * the manager, and publishing the outcome on a pooled AMQP channel. A normal result or an error
 * reply goes straight to the requester's reply-to queue through the default exchange. A handler
 * ForwardAction instead republishes the request to the forward channel on the original exchange
 * and keeps the requester's reply-to. When a reply carries an outgoing file, the file follows as
 * blocks through RabbitFileTransfer. The delivery is acked however sending went, and nacked
 * without requeue only when an Error escapes before that ack.
 */
package com.ixravio.careaware.ibus.connection.rabbit;

import com.ixravio.careaware.ibus.connection.exception.FailureAction;
import com.ixravio.careaware.ibus.connection.exception.IBusHandlerException;
import com.ixravio.careaware.ibus.connection.impl.FileTransfer;
import com.ixravio.careaware.ibus.connection.impl.IBusPayload;
import com.ixravio.careaware.ibus.connection.impl.InternalUtils;
import com.ixravio.careaware.ibus.connection.reply.IBusReply;
import com.ixravio.careaware.ibus.connection.reply.IBusReplyFactory;
import com.ixravio.careaware.ibus.connection.request.IBusRequest;
import com.ixravio.careaware.ibus.connection.request.IBusRequestFactory;
import com.ixravio.careaware.ibus.connection.request.RequestSubscription;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Envelope;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * A {@link RabbitConsumerChannelPool.RabbitConsumer} for consuming {@link RequestSubscription}s.
 */
class RabbitRequestConsumer extends
        RabbitConsumerChannelPool.RabbitConsumer<RequestSubscription, RabbitConsumerChannelPool.RabbitRequestSubscriptionManager> {
    private static final I18N I18N = I18NFactory.createI18N(RabbitRequestConsumer.class);
    /**
     * Shared across deliveries to wrap any read or handler failure into an error reply for the
     * requester.
     */
    private static final IBusReplyFactory ERROR_REPLY_FACTORY = IBusReplyFactory.newFactory();

    RabbitRequestConsumer(RabbitConsumerChannelPool rabbitChannelPool,
                                 RabbitConsumerChannelPool.RabbitRequestSubscriptionManager manager, RequestSubscription subscription) {
        rabbitChannelPool.super(manager, subscription);
    }

    /**
     * Handles the incoming RabbitMQ request.
     *
     * @param rabbitChannel the RabbitMQ channel
     * @param envelope the RabbitMQ envelope
     * @param properties the RabbitMQ properties
     * @param body the RabbitMQ message body
     */
    @Override
    void handleMessage(RabbitConsumerChannel rabbitChannel, Envelope envelope,
            AMQP.BasicProperties properties, byte[] body) {
        String channel = envelope.getRoutingKey();
        IBusRequest request = null;
        // Set once the finally block has acked, so the Error handler does not also nack an already
        // acked delivery.
        boolean acked = false;
        try {
            // Empty by default so logging still works when the header read fails; a missing header
            // yields the text "null" through String.valueOf.
            String transaction = "";
            try {
                transaction = String.valueOf(properties.getHeaders().get("TRANSACTION_NAME"));
            } catch (Exception e) {
                I18N.error("error.getMsgProp", "Error occurred reading required message property", e);
            }
            I18N.trace("Request received on channel={0} for transaction={1}", channel, transaction);

            IBusPayload result;
            // Non-null means the result is a request to forward rather than a reply.
            FailureAction.ForwardAction forwardAction = null;
            try {
                IBusRequest.Builder builder = IBusRequestFactory.newFactory(channel).newBuilder(transaction, null);
                try {
                    RabbitUtils.updateBuilder(builder, envelope, properties, body);
                } finally {
                    // Built in finally so request is set even when updating the builder throws,
                    // letting the error reply and the Error log refer to it.
                    request = builder.build();
                }
                try {
                    result = manager.handleRequest(subscription.getHandler(), request);
                } catch (IBusHandlerException e) {
                    // The cast expects a ForwardAction; any other action type raises
                    // ClassCastException, which the outer catch turns into an error reply.
                    forwardAction = (FailureAction.ForwardAction) e.getFailureAction();
                    // A copy of the request retargeted to the forward channel and transaction; it
                    // is published in place of a reply.
                    result = new IBusRequest.Builder(request).channel(forwardAction.getChannel())
                            .transactionName(forwardAction.getTransaction()).build();
                }
            } catch (Exception e) {
                I18N.error("error.readMsg", "Error occurred reading request message for transaction={0}:{1}", e,
                        channel, transaction);
                // Cleared so a failure after a forward was chosen sends an error reply to the
                // requester instead of forwarding.
                forwardAction = null;
                result = ERROR_REPLY_FACTORY.newErrorReply(request, e);
            }

            Channel amqpChannel = null;
            try {
                // The empty name is the AMQP default exchange, which routes directly to the queue
                // named by the reply-to; forwards go back through the exchange the request arrived
                // on.
                String replyExchange = forwardAction == null ? "" : envelope.getExchange();
                String replyRoutingKey = forwardAction == null ? properties.getReplyTo() : forwardAction.getChannel();

                AMQP.BasicProperties.Builder props = RabbitUtils.newMessageProps(result);
                // Delivery mode 1 marks the message non-persistent, so the broker keeps it only in
                // memory.
                props.deliveryMode(1);

                if (forwardAction == null) {
                    // Replies expire after 20000 ms in the reply queue if nobody consumes them.
                    props.expiration(String.valueOf(20000));
                    I18N.trace("Attempting to send reply for transaction={0}:{1} to exchange={2}, routingKey={3}",
                            channel, transaction, replyExchange, replyRoutingKey);
                } else {
                    // A forward keeps the original request's time-to-live and the original
                    // reply-to, so the target replies directly to the first requester.
                    props.expiration(String.valueOf(request.getTimeToLive()));
                    props.replyTo(properties.getReplyTo());
                    I18N.trace("Attempting to forward request to transaction={0}:{1}", forwardAction.getChannel(),
                            forwardAction.getTransaction());
                }

                // Publishing uses a pooled channel separate from the consuming one; it is handed
                // back in the finally block.
                amqpChannel = rabbitChannel.getAmqpConnection().getPooledChannel();
                amqpChannel.basicPublish(replyExchange, replyRoutingKey, props.build(), result.getBytes());
                I18N.trace("Done sending reply for request transaction={0}:{1}", channel, transaction);

                // Only replies can carry a file, so forwarded requests never trigger a transfer;
                // the blocks go to the same reply-to after the main reply.
                if ((result instanceof IBusReply) && ((IBusReply) result).getOutgoingFile() != null) {
                    performFileTransfer(amqpChannel, request, ((IBusReply) result).getOutgoingFile(),
                            properties.getReplyTo());
                }
            } catch (Exception e) {
                I18N.error("error.sendReply", "Failed to send a reply back to requester for transaction={0}:{1}", e,
                        channel, transaction);
            } finally {
                // Runs whether or not publishing succeeded, so the request is acked even when the
                // reply or file transfer failed.
                rabbitChannel.getAmqpConnection().returnPooledChannel(amqpChannel);
                rabbitChannel.ackMessage(envelope.getDeliveryTag());
                acked = true;
            }
        } catch (Error e) {
            I18N.error("error.handleReq", "Error encountered while handling received request={0}. Discarding the request.",
                    e, request == null ? channel : request);
            // Only an Error thrown before the ack leads to a nack, and it is never requeued.
            if (!acked) {
                rabbitChannel.nackMessage(envelope.getDeliveryTag(), false);
            }
            throw e;
        }
    }

    private static void performFileTransfer(Channel amqpChannel, IBusRequest request, File sendFile, String replyTo)
            throws Exception {
        // The requester can choose the block size through a request property; otherwise 1048576 is
        // used.
        int blockSize = request.getProperty("IBUS_FILE_TRANS_BLOCK_SIZE", 1048576);
        new RabbitFileTransfer(amqpChannel, replyTo).performFileTransfer(blockSize, sendFile);
    }

    // Publishes each file block as a reply to the requester's reply queue
    private static class RabbitFileTransfer extends FileTransfer {
        private final Channel amqpChannel;
        private final String replyTo;

        public RabbitFileTransfer(Channel amqpChannel, String replyTo) {
            this.amqpChannel = amqpChannel;
            this.replyTo = replyTo;
        }

        @Override
        protected void sendFileBlock(byte[] payload, File sendFile, int blockSize, int blockNum, int totalBlocks,
                String md5Hash) throws Exception {
            // The factory comes from FileTransfer; each block is a reply with no channel whose
            // body is that block's payload.
            IBusReply.Builder builder = factory.newBuilder(null, payload);
            InternalUtils.prepare(builder, null);
            builder.property("IBUS_FILE_TRANS_BLOCK_SIZE", String.valueOf(blockSize));
            builder.property("IBUS_FILE_TRANS_TOTAL_BLOCKS", String.valueOf(totalBlocks));
            builder.property("IBUS_FILE_TRANS_BLOCK_NUM", String.valueOf(blockNum));
            // Only the block whose number equals the total count carries the MD5 hash, letting the
            // receiver verify the file once every block has arrived.
            if (blockNum == totalBlocks) {
                builder.property("IBUS_FILE_TRANS_MD5HASH", md5Hash);
            }
            IBusReply reply = builder.build();

            AMQP.BasicProperties.Builder props = RabbitUtils.newMessageProps(reply);
            props.deliveryMode(1);
            // Blocks live ten minutes (600000 ms) in the queue, much longer than the 20000 ms
            // allowed for the main reply.
            props.expiration(String.valueOf(TimeUnit.MINUTES.toMillis(10L)));

            I18N.trace("Sending file={0}, block={1}", sendFile.getPath(), blockNum);
            // Sent through the default exchange on the same channel as the reply, so the blocks
            // reach the reply queue after it.
            amqpChannel.basicPublish("", replyTo, props.build(), reply.getBytes());
        }
    }
}
