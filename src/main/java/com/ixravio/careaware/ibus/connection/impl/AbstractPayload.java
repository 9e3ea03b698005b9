/*
 * Holds a byte body and an ordered, unmodifiable copy of string-keyed properties for messages,
 * requests and replies. A self-typed Builder collects the body and properties; a new builder seeds
 * the encoding as RawBytes plus the thread's tenant key and correlation id when they are set.
 * Readers get properties back as text, parse ints and longs from that text, and turn the body into
 * bytes, a String or a deserialized object according to the encoding property.
 */
package com.ixravio.careaware.ibus.connection.impl;

import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The common state of messages, requests and replies. A built payload does not change.
 */
public abstract class AbstractPayload implements IBusPayload, Serializable {
    private static final long serialVersionUID = 1L;

    /** Encoding of a body that is passed on as it is. */
    public static final String RAW_BYTES = "RawBytes";
    /** Encoding of a body that is UTF-8 text. */
    public static final String UTF8 = "UTF-8";
    /** Encoding of a body that is a serialized Java object. */
    public static final String JAVA_SERIALIZED = "JavaSerialized";

    /**
     * Shared empty body: it is the builder's default and replaces a null passed to payload(), so
     * bytes.length in toString works for payloads built that way.
     */
    private static final byte[] EMPTY = new byte[0];

    private final byte[] bytes;
    private final Map<String, Object> properties;

    protected AbstractPayload(Builder<?> builder) {
        this.bytes = builder.bytes;
        // Copied at build time, so later changes to the builder do not reach this payload;
        // LinkedHashMap keeps insertion order for iteration and toString.
        this.properties = Collections.unmodifiableMap(new LinkedHashMap<>(builder.properties));
    }

    @Override
    public byte[] getBytes() {
        return bytes;
    }

    @Override
    public String getEncoding() {
        return getProperty(ENCODING);
    }

    @Override
    public Map<String, Object> getProperties() {
        return properties;
    }

    @Override
    public String getProperty(String key) {
        Object value = properties.get(key);
        // Any stored type comes back as its String.valueOf text; for example, a Long 1700 set
        // through rawProperty reads as "1700", which the numeric overloads then parse.
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public int getProperty(String key, int defaultValue) {
        return IBusUtils.parseInt(getProperty(key), defaultValue);
    }

    @Override
    public long getProperty(String key, long defaultValue) {
        return IBusUtils.parseLong(getProperty(key), defaultValue);
    }

    @Override
    public Integer getPriority() {
        String priority = getProperty(PRIORITY);
        // Absent priority gives null; text that is not an integer makes Integer.valueOf throw
        // NumberFormatException.
        return priority == null ? null : Integer.valueOf(priority);
    }

    @Override
    public String getTenantKey() {
        return getProperty(TENANT_KEY);
    }

    @Override
    public Object deserializePayload() throws IOException, ClassNotFoundException {
        String encoding = getEncoding();
        // A missing encoding is handled like RawBytes: the body is returned as the array itself.
        if (encoding == null || RAW_BYTES.equals(encoding)) {
            return bytes;
        } else if (UTF8.equals(encoding)) {
            return new String(bytes, StandardCharsets.UTF_8);
        } else if (JAVA_SERIALIZED.equals(encoding)) {
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
                return in.readObject();
            }
        }
        // Any other encoding name fails with an IOException that names it.
        throw new IOException("Unsupported payload encoding=" + encoding);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[properties=" + properties + ",bytes=" + bytes.length + "]";
    }

    /**
     * A new builder takes the tenant and the correlation id of the current thread.
     *
     * @param <B> the builder's own type
     */
    public abstract static class Builder<B extends Builder<B>> implements IBusPayload.Builder<B> {
        private byte[] bytes = EMPTY;
        private final Map<String, Object> properties = new LinkedHashMap<>();

        protected Builder() {
            // Set first so that payload() can override it; a builder with no payload call
            // describes its empty body as raw bytes.
            properties.put(ENCODING, RAW_BYTES);
            // Added only when present, so an unset tenant means no TENANT_KEY entry at all rather
            // than a null value.
            if (TenantContext.getKey() != null) {
                properties.put(TENANT_KEY, TenantContext.getKey());
            }
            if (CorrelationContext.getId() != null) {
                properties.put(CORRELATION_ID, CorrelationContext.getId());
            }
        }

        /**
         * Starts from a copy of the given payload.
         */
        protected Builder(IBusPayload payload) {
            // Unlike the no-argument constructor, this neither seeds the encoding nor adds the
            // current tenant or correlation id; all of these come from the given payload.
            this.bytes = payload.getBytes();
            this.properties.putAll(payload.getProperties());
        }

        @Override
        public B payload(byte[] bytes, String encoding) {
            // A null encoding is stored as a null value, which getEncoding returns as null and
            // deserializePayload treats as raw bytes.
            this.bytes = bytes == null ? EMPTY : bytes;
            this.properties.put(ENCODING, encoding);
            return self();
        }

        @Override
        public B property(String key, String value) {
            return rawProperty(key, value);
        }

        /**
         * Sets a property of any type, e.g. a timestamp that the broker sends as a number.
         */
        B rawProperty(String key, Object value) {
            // A null value removes the key; for example, property(TENANT_KEY, null) drops the
            // tenant that the constructor seeded.
            if (value == null) {
                properties.remove(key);
            } else {
                properties.put(key, value);
            }
            return self();
        }

        @SuppressWarnings("unchecked")
        private B self() {
            // The unchecked cast holds as long as each subclass names itself as B.
            return (B) this;
        }
    }
}
