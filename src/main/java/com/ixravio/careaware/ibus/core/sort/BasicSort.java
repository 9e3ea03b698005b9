package com.ixravio.careaware.ibus.core.sort;

/**
 * The order of names: alphabetical without regard to case, nulls first; names that differ only in
 * case are ordered by their characters, so that only equal names compare as equal.
 */
public final class BasicSort {

    private BasicSort() {
    }

    public static int compare(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        int result = a.compareToIgnoreCase(b);
        return result != 0 ? result : a.compareTo(b);
    }
}
