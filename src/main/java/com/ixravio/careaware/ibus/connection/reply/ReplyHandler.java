package com.ixravio.careaware.ibus.connection.reply;

/**
 * Told when the reply to a request arrives.
 */
public interface ReplyHandler {
    void onReply(IBusReply reply) throws Exception;
}
