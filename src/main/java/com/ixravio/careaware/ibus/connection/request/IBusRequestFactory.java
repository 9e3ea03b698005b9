package com.ixravio.careaware.ibus.connection.request;

import com.ixravio.careaware.ibus.connection.impl.AbstractPayload;
import com.ixravio.careaware.ibus.connection.impl.InternalUtils;

import java.io.IOException;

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
     * Creates builders of requests for the transactions of a client class: the channel is the
     * client's name, on which a service marked {@link HandleClient} with that client answers.
     */
    public static IBusRequestFactory newFactory(Class<?> client) {
        return newFactory(client.getName());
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

    /**
     * @param transaction the transaction class requested; its name is the transaction name
     * @param request the request model, the body as {@link InternalUtils#prepare} sets it
     */
    public IBusRequest.Builder newBuilder(Class<?> transaction, Object request) throws IOException {
        IBusRequest.Builder builder = newBuilder(transaction.getName(), null);
        InternalUtils.prepare(builder, request);
        return builder;
    }
}
