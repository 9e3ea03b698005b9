package com.ixravio.careaware.ibus.connection.message;

import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;

import java.util.concurrent.TimeUnit;

/**
 * The acknowledgement of an asynchronous publish.
 */
public interface FutureAck {
    /**
     * Waits until the broker has taken the message.
     *
     * @throws IBusConnectionException if the publish failed, or timed out and nothing took care of
     *             the message
     */
    void await(long timeout, TimeUnit unit) throws InterruptedException, IBusConnectionException;
}
