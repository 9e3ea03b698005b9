package com.ixravio.careaware.ibus.connection.exception;

/**
 * What the connection does with a message or request whose handler failed. A handler chooses one
 * by throwing an {@link IBusHandlerException} that carries it.
 */
public abstract class FailureAction {

    /**
     * Puts the message back on its queue, so that it is delivered again.
     */
    public static class RedeliverAction extends FailureAction {
    }

    /**
     * Sends the request on to another channel and transaction. The request keeps its reply-to, so
     * the handler of that channel answers the original requester.
     */
    public static class ForwardAction extends FailureAction {
        private final String channel;
        private final String transaction;

        public ForwardAction(String channel, String transaction) {
            this.channel = channel;
            this.transaction = transaction;
        }

        public String getChannel() {
            return channel;
        }

        public String getTransaction() {
            return transaction;
        }
    }
}
