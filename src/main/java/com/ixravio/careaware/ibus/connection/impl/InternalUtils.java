package com.ixravio.careaware.ibus.connection.impl;

import com.ixravio.careaware.ibus.connection.reply.IBusReply;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Helpers shared by the connection implementations.
 */
public final class InternalUtils {

    /** Header carrying the send time of a payload in milliseconds; the broker gets it as a number. */
    static final String TIMESTAMP_HEADER = "timestamp_in_ms";

    private InternalUtils() {
    }

    /**
     * Creates daemon threads named "name-N" that run without the tenant and correlation id of the
     * thread that created them.
     */
    public static ThreadFactory nonContextualThreadFactory(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(() -> {
                TenantContext.Advanced.setKey(null);
                CorrelationContext.Advanced.setId(null);
                runnable.run();
            }, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }

    /**
     * Shortens a name longer than maxLength to its first keepLength characters, a dash and a hash
     * of the whole name. The same name always gives the same short name.
     */
    public static String shorten(String name, int maxLength, int keepLength) {
        if (name.length() <= maxLength) {
            return name;
        }
        String hash = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        return name.substring(0, Math.min(keepLength, maxLength - hash.length() - 1)) + "-" + hash;
    }

    /**
     * Stamps the send time on a payload about to be sent, and sets its body from the given object:
     * bytes are sent raw, a string as UTF-8 text and any other serializable object serialized.
     * A null object leaves the body as it is.
     */
    public static void prepare(IBusPayload.Builder<?> builder, Object payload) throws IOException {
        AbstractPayload.Builder<?> payloadBuilder = (AbstractPayload.Builder<?>) builder;
        payloadBuilder.rawProperty(TIMESTAMP_HEADER, System.currentTimeMillis());
        if (payload == null) {
            return;
        }
        if (payload instanceof byte[]) {
            payloadBuilder.payload((byte[]) payload, AbstractPayload.RAW_BYTES);
        } else if (payload instanceof String) {
            payloadBuilder.payload(((String) payload).getBytes(StandardCharsets.UTF_8), AbstractPayload.UTF8);
        } else if (payload instanceof Serializable) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(payload);
            }
            payloadBuilder.payload(bytes.toByteArray(), AbstractPayload.JAVA_SERIALIZED);
        } else {
            throw new IllegalArgumentException("Payload of type " + payload.getClass().getName() + " is not serializable");
        }
    }

    /**
     * Appends one received block of a file transfer to the file. Blocks are numbered from 1 and
     * must arrive in order; the last one carries the MD5 hash of the whole file.
     *
     * @return true when the last block has been written and the hash matches
     * @throws IOException if a block is out of order, writing fails or the hash differs
     */
    public static boolean writeFilePart(File file, IBusReply part, int totalBlocks, int blockNum, FileWrapper fileWrapper,
            String md5Hash) throws IOException {
        if (totalBlocks < 1 || blockNum != fileWrapper.getLastBlock() + 1 || blockNum > totalBlocks) {
            throw new IOException("Unexpected block=" + blockNum + " of totalBlocks=" + totalBlocks + " for file=" + file
                    + " after block=" + fileWrapper.getLastBlock());
        }
        fileWrapper.write(file, blockNum, part.getBytes());
        if (blockNum < totalBlocks) {
            return false;
        }
        fileWrapper.close();
        String actual = fileWrapper.getMd5Hash();
        if (!actual.equalsIgnoreCase(md5Hash)) {
            throw new IOException("MD5 hash of file=" + file + " is " + actual + " but the sender sent " + md5Hash);
        }
        return true;
    }
}
