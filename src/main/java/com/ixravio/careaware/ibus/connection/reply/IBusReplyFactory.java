package com.ixravio.careaware.ibus.connection.reply;

import com.ixravio.careaware.ibus.connection.impl.AbstractPayload;
import com.ixravio.careaware.ibus.connection.impl.IBusPayload;
import com.ixravio.careaware.ibus.connection.request.IBusRequest;

import java.nio.charset.StandardCharsets;

/**
 * Creates replies.
 */
public class IBusReplyFactory {

    private IBusReplyFactory() {
    }

    public static IBusReplyFactory newFactory() {
        return new IBusReplyFactory();
    }

    /**
     * @param request the request answered; the reply belongs to its tenant. May be null.
     * @param bytes the body, passed on as raw bytes; null leaves it empty
     */
    public IBusReply.Builder newBuilder(IBusRequest request, byte[] bytes) {
        IBusReply.Builder builder = new IBusReply.Builder();
        if (request != null) {
            builder.property(IBusPayload.TENANT_KEY, request.getTenantKey());
        }
        if (bytes != null) {
            builder.payload(bytes, AbstractPayload.RAW_BYTES);
        }
        return builder;
    }

    /**
     * @return a failure reply whose body is the text of the exception
     */
    public IBusReply newErrorReply(IBusRequest request, Exception exception) {
        return newBuilder(request, null)
                .payload(String.valueOf(exception).getBytes(StandardCharsets.UTF_8), AbstractPayload.UTF8)
                .property(IBusReply.FAILURE, "true")
                .build();
    }
}
