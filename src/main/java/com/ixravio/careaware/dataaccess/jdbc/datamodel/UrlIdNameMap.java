/*
 * Gives global static access, by URL, to stored name and id pairs. They are held in a synchronized
 * OverflowLastAccessCache built with the argument 32.
 */
package com.ixravio.careaware.dataaccess.jdbc.datamodel;

import com.ixravio.careaware.utils.cache.OverflowLastAccessCache;

import java.util.Collections;
import java.util.Map;

public class UrlIdNameMap {
    private static final Map<String, NameIdPair> map = Collections.synchronizedMap(new OverflowLastAccessCache(32));
    private UrlIdNameMap() {}

    /**
     * Returns -1 when the URL has no entry.
     */
    public static int getId(final String url) {
        final NameIdPair pair = map.get(url);
        return pair == null ? -1 : pair.getId(); 
    }

    public static String getName(final String url) {
        final NameIdPair pair = map.get(url);
        return pair == null ? null : pair.getName();
    }

    public static NameIdPair getNameIdPair(final  String url) {
        return map.get(url);
    }

    public static void put(final String url, final NameIdPair pair) {
        map.put(url, pair);
    }
}
