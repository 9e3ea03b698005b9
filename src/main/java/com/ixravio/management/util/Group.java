package com.ixravio.management.util;

import java.util.Arrays;

/**
 * A key made of several values: two groups are equal when their values are equal, in order.
 */
public final class Group {

    private final Object[] values;

    public Group(Object[] values) {
        this.values = values.clone();
    }

    public boolean equals(Object obj) {
        return obj instanceof Group && Arrays.equals(values, ((Group) obj).values);
    }

    public int hashCode() {
        return Arrays.hashCode(values);
    }

    public String toString() {
        return Arrays.toString(values);
    }
}
