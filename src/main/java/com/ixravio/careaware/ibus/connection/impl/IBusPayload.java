package com.ixravio.careaware.ibus.connection.impl;

import java.util.Map;

/**
 * What messages, requests and replies have in common: a body of bytes with its encoding, and
 * string properties that travel with it as message headers.
 */
public interface IBusPayload {

    /** Property holding the encoding of the body. */
    String ENCODING = "IBUS_ENCODING";

    /** Property holding the key of the tenant the payload belongs to. */
    String TENANT_KEY = "IBUS_TENANT_KEY";

    /** Property holding the priority (0 to 9) of the payload. */
    String PRIORITY = "IBUS_PRIORITY";

    /** Property holding the correlation id of the work that sent the payload. */
    String CORRELATION_ID = "IBUS_CORRELATION_ID";

    byte[] getBytes();

    String getEncoding();

    Map<String, Object> getProperties();

    String getProperty(String key);

    int getProperty(String key, int defaultValue);

    long getProperty(String key, long defaultValue);

    Integer getPriority();

    String getTenantKey();

    /**
     * @return the body decoded by its encoding: the bytes, a string or a deserialized object
     */
    Object deserializePayload() throws Exception;

    /**
     * Builds a payload.
     *
     * @param <B> the builder's own type
     */
    interface Builder<B extends Builder<B>> {
        B payload(byte[] bytes, String encoding);

        B property(String key, String value);
    }
}
