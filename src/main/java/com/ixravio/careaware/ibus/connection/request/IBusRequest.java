package com.ixravio.careaware.ibus.connection.request;

import com.ixravio.careaware.ibus.connection.impl.AbstractPayload;

import java.io.File;

/**
 * A request sent on a channel for one transaction. The reply comes back on the requester's
 * reply-to queue.
 */
public class IBusRequest extends AbstractPayload {
    private static final long serialVersionUID = 1L;

    /** Property holding the transaction name; it travels as a message header. */
    public static final String TRANSACTION_NAME = "TRANSACTION_NAME";

    /** Property holding the time to live of the request in milliseconds, which is also its reply timeout. */
    public static final String TIME_TO_LIVE = "IBUS_TTL";

    /** The time to live when none is set, in milliseconds. */
    public static final long DEFAULT_TIME_TO_LIVE = 30000L;

    private final String channel;
    private final File incomingFile;

    private IBusRequest(Builder builder) {
        super(builder);
        this.channel = builder.channel;
        this.incomingFile = builder.incomingFile;
    }

    public String getChannel() {
        return channel;
    }

    public String getTransactionName() {
        return getProperty(TRANSACTION_NAME);
    }

    public long getTimeToLive() {
        return getProperty(TIME_TO_LIVE, DEFAULT_TIME_TO_LIVE);
    }

    /**
     * @return the local file that the file sent back by the responder is written to; null when the
     *         request is no file transfer
     */
    public File getIncomingFile() {
        return incomingFile;
    }

    public boolean isFileTransfer() {
        return incomingFile != null;
    }

    @Override
    public String toString() {
        return "IBusRequest[channel=" + channel + ",properties=" + getProperties() + "]";
    }

    /**
     * Builds a request; see {@link IBusRequestFactory}.
     */
    public static class Builder extends AbstractPayload.Builder<Builder> {
        private String channel;
        private File incomingFile;

        public Builder(String channel, String transactionName) {
            this.channel = channel;
            transactionName(transactionName);
        }

        /**
         * Starts from a copy of the given request.
         */
        public Builder(IBusRequest request) {
            super(request);
            this.channel = request.channel;
            this.incomingFile = request.incomingFile;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder transactionName(String transactionName) {
            return property(TRANSACTION_NAME, transactionName);
        }

        /**
         * Makes the request a file transfer: the responder's file is written to the given file.
         */
        public Builder incomingFile(File incomingFile) {
            this.incomingFile = incomingFile;
            return this;
        }

        public IBusRequest build() {
            return new IBusRequest(this);
        }
    }
}
