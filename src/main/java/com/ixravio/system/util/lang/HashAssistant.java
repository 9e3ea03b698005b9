package com.ixravio.system.util.lang;

import java.util.Arrays;

/**
 * Hash codes for use in hashCode methods: seed * multiplier + the hash of each value in turn. A null value hashes to 0
 * and an array by its content, so the result agrees with {@link EqualityAssistant#equal(Object, Object)}.
 */
public final class HashAssistant {

    public static int hash(int seed, int multiplier, Object value) {
        return seed * multiplier + Arrays.deepHashCode(new Object[] {value});
    }

    public static int hash(int seed, int multiplier, Object[] values) {
        int result = seed;
        if (values != null) {
            for (Object value : values) {
                result = hash(result, multiplier, value);
            }
        }
        return result;
    }

    private HashAssistant() {}
}
