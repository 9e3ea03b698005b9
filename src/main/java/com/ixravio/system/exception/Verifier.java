/*
 * Static argument checks that throw IllegalArgumentException with the caller's message when a
 * value is null, empty or blank. The one-argument forms pass a fixed default message, and the
 * private constructor prevents instances.
 */
package com.ixravio.system.exception;

import java.util.Collection;

/**
 * Argument checks. Each throws {@link IllegalArgumentException}, with the given message, when the check fails.
 */
public final class Verifier {

    public static void verifyNotNull(Object value) {
        verifyNotNull(value, "value is null");
    }

    public static void verifyNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void verifyNotEmpty(Object[] value, String message) {
        // Null and a length of zero fail alike; testing null first keeps the length read from
        // throwing NullPointerException.
        if (value == null || value.length == 0) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void verifyNotEmpty(Collection<?> value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void verifyNotEmpty(String value, String message) {
        if (value == null || value.length() == 0) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void verifyNotBlank(String value) {
        verifyNotBlank(value, "value is null, empty or blank");
    }

    public static void verifyNotBlank(String value, String message) {
        // Blank means nothing but whitespace: trim drops characters up to U+0020, so "  " fails
        // while a lone non-breaking space passes.
        if (value == null || value.trim().length() == 0) {
            throw new IllegalArgumentException(message);
        }
    }

    private Verifier() {}
}
