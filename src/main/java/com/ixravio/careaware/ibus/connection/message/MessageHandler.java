package com.ixravio.careaware.ibus.connection.message;

import com.ixravio.careaware.ibus.connection.exception.IBusHandlerException;

/**
 * Receives the messages of a subscription.
 */
public interface MessageHandler {
    /**
     * @throws IBusHandlerException to choose what happens to the message, e.g. redelivery
     * @throws Exception any other failure; the message is redelivered while the subscription is
     *             durable or has been delivered fewer times than the maximum
     */
    void onMessage(IBusMessage message) throws IBusHandlerException, Exception;
}
