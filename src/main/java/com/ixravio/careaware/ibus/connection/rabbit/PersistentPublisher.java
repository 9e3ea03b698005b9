package com.ixravio.careaware.ibus.connection.rabbit;

import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.connection.impl.ClientPersistence;
import com.ixravio.careaware.ibus.connection.impl.CompletableFutureAck;
import com.ixravio.careaware.ibus.connection.impl.SessionPool;
import com.ixravio.careaware.ibus.connection.message.FutureAck;
import com.ixravio.careaware.ibus.connection.message.IBusMessage;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.core.observable.Observers;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.ConfirmListener;
import com.rabbitmq.client.ShutdownListener;
import com.rabbitmq.client.ShutdownSignalException;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

/**
 * The Persistent Publisher handles all persistence publishing
 */
class PersistentPublisher implements Closeable {
    private static final I18N I18N = I18NFactory.createI18N(PersistentPublisher.class);

    private final RabbitIBusConnection ibusConnection;
    /**
     * Volatile because failover swaps the connection while publishing threads and the pool factory
     * read it.
     */
    private volatile AmqpConnection amqpConnection;//NOSONAR
    private final long publishAckTimeout;
    private final SessionPool<PersistentChannel> persistPubChannels;
    private final ClientPersistence clientPersistence;
    private final CompletableFutureAck.AckTimeoutHandler ackTimeoutHandler;

    /**
     * Creates a new publisher, on the given connection manager.
     *
     * @throws IBusConnectionException If an error occurs creating the publisher
     */
    PersistentPublisher(AmqpConnectionManager connMgr) throws IBusConnectionException {
        this.ibusConnection = connMgr.getIbusConnection();
        this.amqpConnection = connMgr.getPubConnection();
        // Blocking publishes (no caller ack) wait this many milliseconds for the broker confirm,
        // 5000 unless configured.
        this.publishAckTimeout = ibusConnection.getConfig().advanced()
                .get(RabbitConfig.PUB_ACK_TIMEOUT, 5000L);
        int poolMaxSize = ibusConnection.getConfig().request().getPoolSize();
        long poolExpire = ibusConnection.getConfig().request().getPoolExpireTime(TimeUnit.SECONDS);
        this.persistPubChannels = new SessionPool<PersistentChannel>(poolMaxSize, poolExpire, TimeUnit.SECONDS,
                amqpConnection.getMetrics(), "persistPub") {
            @Override
            protected PersistentChannel createSession() throws IBusConnectionException {
                // Reads the field at creation time, so channels created after a failover open on
                // the new connection.
                return new PersistentChannel(amqpConnection);
            }
        };

        // Replays messages from the downtime store. They are published with retryFailures false,
        // so a failure is thrown back here instead of being written to the store again.
        this.clientPersistence = new ClientPersistence(ibusConnection.getLoader(), "RabbitMQDowntimeStore") {
            @Override
            protected void forwardMessages(List<IBusMessage> messages) throws Exception {
                //The ClientPersistence encapsulates the publish failure handling so we need to directly communicate
                //the success or failure of the publishing requests.
                List<CompletableFutureAck> futureAcks = new ArrayList<CompletableFutureAck>(messages.size());
                // Each message publishes under its own tenant key, so the caller's key is saved
                // here and restored in finally.
                String previous = TenantContext.getKey();
                try {
                    for (IBusMessage message : messages) {
                        TenantContext.Advanced.setKey(message.getTenantKey());
                        CompletableFutureAck futureAck = new CompletableFutureAck(
                                ibusConnection.getAsyncReplyExecutor(), message, ibusConnection.getLoader()
                        );
                        futureAcks.add(futureAck);
                        publishInternal(message, futureAck, false);
                    }

                    //All messages have been sent, now block until each one is confirmed
                    for (FutureAck futureAck : futureAcks) {
                        //A failure here is thrown up to the ClientPersistence
                        futureAck.await(30, TimeUnit.SECONDS);
                    }
                } catch (IBusConnectionException e) {
                    //There is a problem with the channel or connection, so we'll wake up all the blocked
                    // publish acks and make them rethrow the exception
                    for (CompletableFutureAck future : futureAcks) {
                        // Completing the acks exceptionally stops a late confirm or shutdown from
                        // handling them again.
                        future.completeExceptionally(e);
                    }

                    //Rethrow the exception to the ClientPersistence
                    throw e;
                } finally {
                    TenantContext.Advanced.setKey(previous);
                }
            }
        };

        //Called on any ack that completes exceptionally and has not received the publish ack message from MQ Server
        //within the configured timeout.  Here we persist the message to the local persistence store so it can be later
        //retried.
        this.ackTimeoutHandler = (ack, e) -> {
            try {
                // Handles acks that time out on the retry path: the message goes to the downtime
                // store and the ack completes normally.
                I18N.error("error.ackTimeout", "Persistent pub ack timed out. Persisting message with channels={0} to downtime " +
                        "store.", ack.getMessage().getChannels());
                clientPersistence.persistMessage(ack.getMessage());

                //We have managed to handle the failure, so lets complete the ack.
                ack.complete();
            } catch (Exception e2) {
                I18N.error("error.ackTimeoutPersist", "Failed to persist message with channels={0} to downtime store after a pub ack" +
                        " timeout.", e2, ack.getMessage().getChannels());
                // Completes with the original timeout cause e. The persist failure e2 is only
                // logged.
                ack.completeExceptionally(e);
            }
        };
    }

    @Override
    public void close() {
        // clean up sessions
        RabbitUtils.close(persistPubChannels.clear().toArray());

        // close down the client persistence
        RabbitUtils.close(clientPersistence);
    }

    void cleanup() {
        // Closes without logging the sessions the pool reports as stale.
        RabbitUtils.closeNoLog(persistPubChannels.cleanupStale().toArray());
    }

    /**
     * Switch publishing to the given {@link AmqpConnection} and remove the pooled channels.
     */
    void failoverPublishConnection(AmqpConnection newConnection) {
        // Channels already checked out stay on the old connection. returnPersistentPubChannel
        // drops them because their owningConnection no longer matches.
        this.amqpConnection = newConnection;

        //Remove the channels of the old connection from the pool
        persistPubChannels.clear();
    }

    void publish(IBusMessage message, CompletableFutureAck futureAck) throws IBusConnectionException {
        // While in downtime nothing reaches the broker. The message is stored and the ack
        // completes at once.
        if (clientPersistence.isInDowntime()) {
            I18N.trace("In downtime so persisting message with channels={0} to downtime store.", message.getChannels());
            clientPersistence.persistMessage(message);
            if (futureAck != null) {
                futureAck.complete();
            }
        } else {
            publishInternal(message, futureAck, true);
        }
    }

    /**
     * With retryFailures true, any failure stores the message and completes the ack, so nothing is
     * thrown. With false, failures are wrapped and thrown. A null futureAck blocks for up to
     * publishAckTimeout.
     */
    private void publishInternal(IBusMessage message, CompletableFutureAck futureAck, boolean retryFailures)
            throws IBusConnectionException {
        PersistentChannel persistentChannel = null;
        try {
            persistentChannel = getPersistentPubChannel();

            //if a future ack was given use the publisher confirms version of publish
            if (futureAck != null) {
                if (retryFailures) {
                    // Only the retry path gets the timeout handler. forwardMessages needs await to
                    // fail so the store keeps the message.
                    futureAck.timeoutHandler(ackTimeoutHandler);
                }
                persistentChannel.basicPublish(futureAck, retryFailures);
            } else { // no future ack given - block until confirmed or timed out
                CompletableFutureAck blockingAck = new CompletableFutureAck(ibusConnection.getAsyncReplyExecutor(), message,
                        ibusConnection.getLoader());
                try {
                    persistentChannel.basicPublish(blockingAck, retryFailures);
                    //We're expecting the confirm to come back pretty quickly
                    blockingAck.await(publishAckTimeout, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt(); // Restore state since InterruptedException was thrown
                    throw new IBusConnectionException(I18N.translate("error.interrupt", "Interrupted while waiting for publish acknowledgement"), e);
                } finally {
                    // Completing here means a confirm or shutdown that arrives later finds the ack
                    // complete and does nothing.
                    blockingAck.complete();
                }
            }
        } catch (Exception e) {
            if (retryFailures) {
                I18N.error("error.publishAndCache", "Failed to publish message on channels={0}. Flowing messages to downtime persisted " +
                        "message store.", e, message.getChannels());
                clientPersistence.persistMessage(message);
                if (futureAck != null) {
                    futureAck.complete();
                }
            } else {
                throw new IBusConnectionException(I18N.translate("error.persistentPub", "Error performing persistent publish on channels={0}",
                        message.getChannels()), e);
            }
        } finally {
            // Runs even when checkout failed, in which case the channel is null and is ignored.
            returnPersistentPubChannel(persistentChannel);
        }
    }

    private PersistentChannel getPersistentPubChannel() throws IBusConnectionException {
        PersistentChannel chan;
        // Closed channels are closed and removed, then checkout is tried again. The loop stops
        // with an exception once the connection itself is down.
        while (!(chan = persistPubChannels.checkout(5, TimeUnit.SECONDS)).isOpen()) {
            //It's not open so check to see if we should close it
            if (!amqpConnection.getConnection().isOpen()) {
                throw new IBusConnectionException(I18N.translate("error.isReconnecting", "iBus is currently trying to establish a new " +
                        "connection."));
            }
            RabbitUtils.closeNoLog(chan);
            persistPubChannels.remove(chan);
        }
        return chan;
    }

    private void returnPersistentPubChannel(PersistentChannel chan) {
        // A channel from a connection replaced by failover is never checked back in.
        if (chan == null || chan.owningConnection != amqpConnection) {
            return;
        }

        //If the channel was closed, check the underlying connection, if the connection is healthy close the individual
        //channel
        if (!chan.isOpen() && amqpConnection.getConnection().isOpen()) {
            // A closed channel on a healthy connection is discarded. If the connection is down
            // too, the channel is checked back in.
            RabbitUtils.closeNoLog(chan);
            persistPubChannels.remove(chan);
        } else {
            persistPubChannels.checkin(chan);
        }
    }

    class PersistentChannel implements Closeable {//NOSONAR
        private final AmqpConnection owningConnection;
        private final Channel amqpChannel;
        /**
         * Keyed by publish sequence number and sorted, so a multiple confirm can take a head map.
         * Compound operations lock on the map itself.
         */
        private final SortedMap<Long, UnconfirmedMessage> unconfirmedMessages = Collections
                .synchronizedSortedMap(new TreeMap<Long, UnconfirmedMessage>());

        PersistentChannel(final AmqpConnection connection) throws IBusConnectionException {
            this.owningConnection = connection;
            this.amqpChannel = connection.createChannel();
            try {
                //Set the persistent flag and add our ConfirmListener so we can handle responses
                amqpChannel.confirmSelect();
                amqpChannel.addConfirmListener(new ConfirmListener() {
                    @Override
                    public void handleAck(final long deliveryTag, boolean multiple) throws IOException {
                        confirmMessages(deliveryTag, multiple, true);
                    }

                    @Override
                    public void handleNack(final long deliveryTag, boolean multiple) throws IOException {
                        confirmMessages(deliveryTag, multiple, false);
                    }
                });

                amqpChannel.addShutdownListener(new ShutdownListener() {
                    @Override
                    public void shutdownCompleted(ShutdownSignalException cause) {
                        if (!cause.isInitiatedByApplication()) {
                            I18N.error("error.persistChannel", "Error occurred on a persist publisher channel for environment={0}. " +
                                    "Error={1}", cause, ibusConnection.getEnvironment(), cause.getReason());
                        }

                        // Shutdown counts as a nack for everything still pending. Messages are
                        // copied out under the lock and completed outside it.
                        Set<UnconfirmedMessage> messagesToNack = new LinkedHashSet<UnconfirmedMessage>();
                        synchronized (unconfirmedMessages) {
                            messagesToNack.addAll(unconfirmedMessages.values());
                            unconfirmedMessages.clear();
                        }

                        for (UnconfirmedMessage unconfirmedMessage : messagesToNack) {
                            completeFuture(unconfirmedMessage, false);
                        }
                    }
                });
            } catch (Exception e) {
                // A channel whose confirm setup failed is closed, not handed to the pool.
                RabbitUtils.closeNoLog(amqpChannel);
                throw new IBusConnectionException(I18N.translate("error.createPersistChannel", "Error setting publisher confirms on channel"), e);
            }
        }

        @Override
        public void close() throws IOException {
            IBusUtils.closeNoLog(amqpChannel);
        }

        boolean isOpen() {
            return amqpChannel.isOpen();
        }

        void basicPublish(CompletableFutureAck futureAck, boolean retryFailures) throws Exception {//NOSONAR
            //Lookup the tenant exchange
            String exchangeName = RabbitUtils.getTenantExchange(amqpConnection, amqpChannel, futureAck.getMessage().getTenantKey());

            AMQP.BasicProperties.Builder props = RabbitUtils.newMessageProps(futureAck.getMessage());
            // Delivery mode 2 marks the message persistent in AMQP.
            props.deliveryMode(2);

            List<String> channels = futureAck.getMessage().getChannels();

            // One entry is shared by all channel publishes of this message. It completes only when
            // every one of its tags is acked.
            UnconfirmedMessage unconfirmedMessage = new UnconfirmedMessage(futureAck, retryFailures);

            //Reserve enough publish sequence numbers for this publish operation.
            long nextPublishSeqNo = amqpChannel.getNextPublishSeqNo();
            Queue<Long> publishSeqNos = new LinkedList<Long>();
            for (int i = 0; i < channels.size(); i++) {
                publishSeqNos.add(nextPublishSeqNo++);
            }
            unconfirmedMessage.deliveryTags.addAll(publishSeqNos);

            for (String channel : channels) {
                long publishSeqNo = publishSeqNos.poll();
                //The RabbitMQ server may ack our basicPublish before the method call returns to us, so the message
                //has to be inserted into the unconfirmed messages collection ahead of time so it can be ack'd properly
                try {
                    unconfirmedMessages.put(publishSeqNo, unconfirmedMessage);
                    amqpChannel.basicPublish(exchangeName, channel, props.build(), futureAck.getMessage().getBytes());
                } catch (Exception e) {
                    unconfirmedMessages.remove(publishSeqNo);
                    //Remove this and all delivery tags after this point from the unconfirmedMessage queue because the
                    //publishes did not succeed so we shouldn't wait for confirmation of messages that haven't been sent.
                    unconfirmedMessage.deliveryTags.tailSet(publishSeqNo).clear();
                    throw Observers.notify(e);
                }
            }
        }

        private void confirmMessages(long deliveryTag, boolean multiple, boolean isAck) {
            Map<Long, UnconfirmedMessage> msgs;
            if (multiple) {
                synchronized (unconfirmedMessages) {
                    // headMap(tag + 1) includes tag itself. For example, a multiple ack of 9
                    // confirms every key up to 9. Clearing the view removes those entries from the
                    // backing map.
                    SortedMap<Long, UnconfirmedMessage> allAcked = unconfirmedMessages.headMap(deliveryTag + 1);
                    msgs = new LinkedHashMap<Long, UnconfirmedMessage>(allAcked);
                    allAcked.clear();
                }
            } else {
                // The remove returns null when the tag was already taken by a shutdown or a failed
                // publish, and then nothing is confirmed.
                UnconfirmedMessage unconfirmedMessage = unconfirmedMessages.remove(deliveryTag);
                msgs = (unconfirmedMessage == null) ? Collections.<Long, UnconfirmedMessage>emptyMap() :
                        IBusUtils.asMap(deliveryTag, unconfirmedMessage);
            }

            // A set, because one message can own several tags in the same multiple confirm.
            Set<UnconfirmedMessage> futuresToComplete = new LinkedHashSet<UnconfirmedMessage>();
            for (Map.Entry<Long, UnconfirmedMessage> entry : msgs.entrySet()) {
                UnconfirmedMessage unconfirmedMessage = entry.getValue();
                unconfirmedMessage.deliveryTags.remove(entry.getKey());
                if (isAck) {
                    //If everything has been ack'd we can finish this message
                    if (unconfirmedMessage.deliveryTags.isEmpty()) {
                        futuresToComplete.add(unconfirmedMessage);
                    }
                } else {
                    //If something has been nacked we immediate finish the message so something can potentially deal with
                    //the failure.
                    futuresToComplete.add(unconfirmedMessage);
                }
            }

            for (UnconfirmedMessage unconfirmedMessage : futuresToComplete) {
                completeFuture(unconfirmedMessage, isAck);
            }
        }

        private void completeFuture(UnconfirmedMessage unconfirmedMessage, boolean isAck) {
            final CompletableFutureAck futureAck = unconfirmedMessage.futureAck;
            // Acks already completed, for example a blocking ack that timed out, are left as they
            // are.
            if (futureAck.isComplete()) {
                return;
            }

            if (isAck) {
                futureAck.complete();
            } else if (unconfirmedMessage.retryFailures) {
                // Writing to the store runs on the async executor, not on the confirm listener's
                // thread.
                ibusConnection.getAsyncReplyExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            I18N.trace("Received message nack from MQ server for message id={0}. Saving to persistent message store to be retried.", futureAck.getMessage().getId());
                            clientPersistence.persistMessage(futureAck.getMessage());
                            futureAck.complete();
                        } catch (Exception e) {
                            I18N.error("error.persistMsgAfterNack", "Failed to persist message to local store after receiving a nack from " +
                                            "MQ server for message id={0}", e,
                                    futureAck.getMessage().getId());
                            futureAck.completeExceptionally(e);
                        }
                    }
                });
            } else {
                // Without retry, a nack fails the ack, which makes a waiting await throw.
                futureAck.completeExceptionally(new IBusConnectionException(I18N.translate("error.nack", "Received message nack from MQ " +
                        "server for message id={0}", futureAck.getMessage().getId())));
            }
        }
    }

    private static class UnconfirmedMessage {
        private final CompletableFutureAck futureAck;
        private final boolean retryFailures;
        /**
         * Synchronized because the publishing thread and the confirm listener both change it.
         */
        private final SortedSet<Long> deliveryTags = Collections.synchronizedSortedSet(new TreeSet<Long>());

        UnconfirmedMessage(CompletableFutureAck futureAck, boolean retryFailures) {
            this.futureAck = futureAck;
            this.retryFailures = retryFailures;
        }
    }
}
