package com.ixravio.system.util.collections;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Helpers for enumerations.
 */
public final class EnumerationAssistant {

    /**
     * Drains the enumeration into a new array, in enumeration order.
     */
    public static Object[] toArray(Enumeration<?> enumeration) {
        List<Object> list = new ArrayList<Object>();
        while (enumeration.hasMoreElements()) {
            list.add(enumeration.nextElement());
        }
        return list.toArray();
    }

    private EnumerationAssistant() {}
}
