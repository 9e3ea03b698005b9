package com.ixravio.system.registry;

import java.util.Arrays;

/**
 * Helpers for registry paths, whose keys are separated by '/'. A path that starts with '/' is absolute (it starts at
 * the top of the registry); any other is relative to the context it is looked up in.
 */
public final class Keys {

    private static final char DELIMITER = '/';

    /**
     * Splits a path into its keys; runs of '/' count as one, and a leading '/' is dropped (the lookups walk from the
     * top for an absolute path): "/a//b/" and "a/b" both give ["a", "b"].
     */
    public static String[] parse(String path) {
        String[] keys = com.ixravio.system.conf.util.Keys.parse(path, DELIMITER);
        return keys.length > 0 && keys[0].length() == 0 ? Arrays.copyOfRange(keys, 1, keys.length) : keys;
    }

    public static boolean isAbsolute(String path) {
        return path != null && path.length() > 0 && path.charAt(0) == DELIMITER;
    }

    /**
     * Joins the non-empty keys with '/': ["", "a", "b"] gives "a/b".
     */
    public static String constructRelativeKey(String[] keys) {
        StringBuilder path = new StringBuilder();
        for (String key : keys) {
            if (key.length() > 0) {
                if (path.length() > 0) {
                    path.append(DELIMITER);
                }
                path.append(key);
            }
        }
        return path.toString();
    }

    /**
     * Joins the non-empty keys with '/' after a leading '/': ["", "a", "b"] and ["a", "b"] both give "/a/b".
     */
    public static String constructAbsoluteKey(String[] keys) {
        return DELIMITER + constructRelativeKey(keys);
    }

    /**
     * Collapses runs of '/' and drops a trailing one, keeping a leading one: "/a//b/" gives "/a/b".
     */
    public static String canonicalize(String path) {
        return com.ixravio.system.conf.util.Keys.canonicalize(path, DELIMITER);
    }

    private Keys() {}
}
