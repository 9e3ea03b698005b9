package com.ixravio.system.util.lang;

import java.util.Objects;

/**
 * Null-safe equality for use in equals methods.
 */
public final class EqualityAssistant {

    /**
     * Two nulls are equal; arrays, nested ones included, are compared by content; anything else by equals.
     */
    public static boolean equal(Object first, Object second) {
        return Objects.deepEquals(first, second);
    }

    /**
     * The negation of {@link #equal(Object, Object)}.
     */
    public static boolean notEqual(Object first, Object second) {
        return !equal(first, second);
    }

    private EqualityAssistant() {}
}
