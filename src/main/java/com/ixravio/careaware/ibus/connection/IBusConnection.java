package com.ixravio.careaware.ibus.connection;

import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.connection.impl.CompletableFutureReply;
import com.ixravio.careaware.ibus.connection.message.FutureAck;
import com.ixravio.careaware.ibus.connection.message.IBusMessage;
import com.ixravio.careaware.ibus.connection.message.MessageSubscriptionManager;
import com.ixravio.careaware.ibus.connection.reply.IBusReply;
import com.ixravio.careaware.ibus.connection.request.IBusRequest;
import com.ixravio.careaware.ibus.connection.request.RequestSubscriptionManager;
import com.ixravio.careaware.ibus.connection.state.ConnectionState;
import com.ixravio.careaware.ibus.core.EnvironmentDetails;

/**
 * The connection of a process to the bus of one environment; see {@link ConnectionManager}.
 * Messages and requests go to the exchange of the tenant they were built for, and subscription
 * managers receive from the exchange of the tenant current when they were created.
 */
public interface IBusConnection {

    String getEnvironment();

    EnvironmentDetails getEnvironmentDetails();

    ConnectionState getState();

    void connect() throws IBusConnectionException;

    void disconnect();

    /**
     * Publishes the message and returns once it is sent.
     */
    void publish(IBusMessage message) throws IBusConnectionException;

    /**
     * Publishes the message; the returned ack completes once the broker has taken it.
     */
    FutureAck publishAsync(IBusMessage message);

    /**
     * Sends the request and waits for the reply, at most the request's time to live.
     */
    IBusReply invoke(IBusRequest request) throws IBusConnectionException, InterruptedException;

    /**
     * Sends the request; the returned future completes with the reply, or fails once the request's
     * time to live has passed.
     */
    <P> CompletableFutureReply<P> invokeAsync(IBusRequest request);

    /**
     * @return a manager of message subscriptions in the default delivery pool
     */
    MessageSubscriptionManager newMessageManager() throws IBusConnectionException;

    /**
     * @return a manager of message subscriptions in the delivery pool of the data group and name
     */
    MessageSubscriptionManager newMessageManager(String dataGroup, String dataName) throws IBusConnectionException;

    /**
     * @return a manager of request subscriptions in the default delivery pool
     */
    RequestSubscriptionManager newRequestManager() throws IBusConnectionException;

    /**
     * @return a manager of request subscriptions in the delivery pool of the data group and name
     */
    RequestSubscriptionManager newRequestManager(String dataGroup, String dataName) throws IBusConnectionException;
}
