package com.ixravio.system.util;

import java.nio.charset.StandardCharsets;

/**
 * Base64 on bytes, through the program's own codec {@link com.ixravio.careaware.encryption.Base64} (RFC 1521; lines
 * of 76 characters).
 */
public final class Base64 {

    /**
     * @return the Base64 text of the data, as ASCII bytes
     */
    public static byte[] encodeData(byte[] data) {
        return com.ixravio.careaware.encryption.Base64.encode(data).getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * @param data Base64 text as ASCII bytes; line breaks are ignored
     * @return the decoded data
     * @throws IllegalArgumentException if the text is not Base64
     */
    public static byte[] decodeData(byte[] data) {
        return com.ixravio.careaware.encryption.Base64.decode(new String(data, StandardCharsets.US_ASCII));
    }

    private Base64() {}
}
