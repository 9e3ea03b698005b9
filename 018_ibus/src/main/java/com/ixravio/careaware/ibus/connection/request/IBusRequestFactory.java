package com.ixravio.careaware.ibus.connection.request;

import com.ixravio.careaware.ibus.connection.impl.AbstractPayload;

/**
 * Creates builders of requests on one channel.
 */
public class IBusRequestFactory {
    private final String channel;

    private IBusRequestFactory(String channel) {
        this.channel = channel;
    }

    public static IBusRequestFactory newFactory(String channel) {
        return new IBusRequestFactory(channel);
    }

    /**
     * @param transactionName the transaction requested
     * @param bytes the body, passed on as raw bytes; null leaves it empty
     */
    public IBusRequest.Builder newBuilder(String transactionName, byte[] bytes) {
        IBusRequest.Builder builder = new IBusRequest.Builder(channel, transactionName);
        if (bytes != null) {
            builder.payload(bytes, AbstractPayload.RAW_BYTES);
        }
        return builder;
    }
}
