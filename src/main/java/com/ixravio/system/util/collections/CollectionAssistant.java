package com.ixravio.system.util.collections;

import java.util.Collection;

/**
 * Helpers for collections.
 */
public final class CollectionAssistant {

    /**
     * Copies the strings, in iteration order, into a new array.
     * 
     * @throws ArrayStoreException if an element is not a String
     */
    public static String[] toStringArray(Collection<?> collection) {
        return collection.toArray(new String[collection.size()]);
    }

    private CollectionAssistant() {}
}
