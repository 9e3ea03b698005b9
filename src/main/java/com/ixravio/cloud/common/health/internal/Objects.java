package com.ixravio.cloud.common.health.internal;

/**
 * Argument checks shared by the health check classes.
 */
public final class Objects {

    private Objects() {
    }

    /**
     * @param object the argument to check
     * @param message the message of the exception
     * @param <T> the type of the argument
     * @return {@code object}
     * @throws IllegalArgumentException when {@code object} is null
     */
    public static <T> T requireNonNull(final T object, final String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
        return object;
    }
}
