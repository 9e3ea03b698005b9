package com.ixravio.management.util;

import java.util.Map;
import java.util.TreeMap;

/**
 * A map whose String keys are compared without regard to case; a key keeps the case it was first
 * put with.
 */
public class CaseInsensitiveMap extends TreeMap<String, Object> {

    private static final long serialVersionUID = -4310374618651932263L;

    public CaseInsensitiveMap() {
        super(String.CASE_INSENSITIVE_ORDER);
    }

    public CaseInsensitiveMap(Map<String, ?> map) {
        this();
        putAll(map);
    }
}
