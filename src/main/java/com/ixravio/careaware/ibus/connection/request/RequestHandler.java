package com.ixravio.careaware.ibus.connection.request;

import com.ixravio.careaware.ibus.connection.reply.IBusReply;

/**
 * Answers the requests of a subscription.
 */
public interface RequestHandler {
    /**
     * @return the reply; an {@link com.ixravio.careaware.ibus.connection.exception.IBusHandlerException}
     *         with a forward action sends the request on instead, and any other exception answers
     *         with an error reply
     */
    IBusReply onRequest(IBusRequest request) throws Exception;
}
