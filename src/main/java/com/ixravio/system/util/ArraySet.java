package com.ixravio.system.util;

import java.util.LinkedHashSet;

/**
 * A set meant for few elements, iterated in insertion order.
 */
public class ArraySet<E> extends LinkedHashSet<E> {

    private static final long serialVersionUID = 1L;

    public ArraySet() {
        super();
    }

    public ArraySet(int initialCapacity) {
        super(initialCapacity);
    }
}
