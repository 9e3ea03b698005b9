package com.ixravio.careaware.ibus.connection.message;

import com.ixravio.careaware.ibus.connection.impl.AbstractPayload;

/**
 * Creates message builders.
 */
public class IBusMessageFactory {

    private IBusMessageFactory() {
    }

    public static IBusMessageFactory newFactory() {
        return new IBusMessageFactory();
    }

    /**
     * @param channel the channel to publish on
     * @param bytes the body, passed on as raw bytes; null leaves it empty
     */
    public IBusMessage.Builder newBuilder(String channel, byte[] bytes) {
        IBusMessage.Builder builder = new IBusMessage.Builder(channel);
        if (bytes != null) {
            builder.payload(bytes, AbstractPayload.RAW_BYTES);
        }
        return builder;
    }
}
