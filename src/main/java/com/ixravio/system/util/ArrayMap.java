package com.ixravio.system.util;

import java.util.LinkedHashMap;

/**
 * A map meant for few entries, iterated in insertion order.
 */
public class ArrayMap<K, V> extends LinkedHashMap<K, V> {

    private static final long serialVersionUID = 1L;

    public ArrayMap() {
        super();
    }

    public ArrayMap(int initialCapacity) {
        super(initialCapacity);
    }
}
