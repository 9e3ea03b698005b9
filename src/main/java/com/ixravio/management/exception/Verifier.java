package com.ixravio.management.exception;

/**
 * Argument checks of the management libraries.
 */
public final class Verifier {

    private Verifier() {
    }

    /**
     * @throws NullPointerException if the value is null
     */
    public static void verifyNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("value is null");
        }
    }
}
