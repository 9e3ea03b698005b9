/*
 * Static helpers for delimited key paths, built on KeyParser. parse splits a path into segments,
 * construct joins segments back into a path, and concatenate and canonicalize combine the two.
 * Splitting collapses runs of delimiters and keeps a leading delimiter as an empty first segment.
 * Joining skips empty segments after the first, so an empty first segment comes back as a leading
 * delimiter. The private constructor keeps the class from being instantiated.
 */
package com.ixravio.system.conf.util;

public class Keys {
    
    /*============================================================================
     * class interface 
     *============================================================================*/

    public static String[] parse(String path, char delimiter) {
        return new KeyParser(path, delimiter).drain();
    }
    
    public static String[] parse(String path) {
        return parse(path, KeyParser.DEFAULT_DELIMITER);
    }
    
    public static String construct(String[] keys, char delimiter) {
        // A null array and an empty array both yield the empty string.
        int keycnt = (keys == null) ? 0 : keys.length;
        
        if (keycnt == 0) {
            return "";
        }
        if (keycnt == 1) {
            assert keys != null;
            // A lone empty segment stands for the root and becomes just the delimiter, e.g. [""],
            // which is what parse("/") returns, gives '/'.
            return keys[0].length() == 0 ? String.valueOf(delimiter) : keys[0];
        }
        
        assert keys != null;
        // One extra character per segment for its delimiter, an upper bound on the result length.
        int size = 0;
        for (int i = 0; i < keycnt; ++i) {
            size += keys[i].length() + 1;
        }
        StringBuilder string = new StringBuilder(size);
        string.append(keys[0]);
        for (int i = 1; i < keys.length; ++i) {
            // Empty segments after the first are skipped so no doubled delimiters appear, e.g.
            // ['', 'a', '', 'b'] gives '/a/b' and ['a', ''] gives 'a'.
            if (keys[i].length() > 0) {
                string.append(delimiter).append(keys[i]);
            }
        }
        
        return string.toString();
    }
    
    public static String construct(String[] keys) {
        return construct(keys, KeyParser.DEFAULT_DELIMITER);
    }
    
    public static String concatenate(
            String[] first,
            String[] second,
            char delimiter)
    {
        int firstcnt = first == null ? 0 : first.length;
        int secondcnt = second == null ? 0 : second.length;
        // Both segment lists go into one array joined by construct, so a leading empty segment of
        // the second path is dropped: '/a' with '/b' gives '/a/b', and 'a' with '/b' gives 'a/b'.
        String[] keys = new String[firstcnt + secondcnt];
        if (firstcnt > 0) {
            System.arraycopy(first, 0, keys, 0, firstcnt);
        }
        if (secondcnt > 0) {
            System.arraycopy(second, 0, keys, firstcnt, secondcnt);
        }
        
        return construct(keys, delimiter);
    }
    
    public static String concatenate(String[] first, String[] second) {
        return concatenate(first, second, KeyParser.DEFAULT_DELIMITER);
    }
    
    public static String concatenate(String first, String second, char delimiter)
    {
        return concatenate(parse(first, delimiter), parse(second, delimiter), delimiter);
    }
    
    public static String concatenate(String first, String second) {
        return concatenate(parse(first), parse(second), KeyParser.DEFAULT_DELIMITER);
    }
    
    public static String concatenate(String first, String[] second, char delimiter)
    {
        return concatenate(parse(first, delimiter), second, delimiter);
    }
    
    public static String concatenate(String first, String[] second) {
        return concatenate(parse(first), second, KeyParser.DEFAULT_DELIMITER);
    }
    
    public static String concatenate(String[] first, String second, char delimiter)
    {
        return concatenate(first, parse(second, delimiter), delimiter);
    }
    
    public static String concatenate(String[] first, String second) {
        return concatenate(first, parse(second), KeyParser.DEFAULT_DELIMITER);
    }
    
    public static String canonicalize(String path, char delimiter) {
        // Splitting and rejoining normalizes a path, e.g. 'a//b/' gives 'a/b' and '//a' gives
        // '/a'; a null or empty path gives the empty string.
        String[] keys = new KeyParser(path, delimiter).drain();
        return construct(keys, delimiter);
    }
    
    public static String canonicalize(String path) {
        return canonicalize(path, KeyParser.DEFAULT_DELIMITER);
    }

    /*============================================================================
     * constructor
     *============================================================================*/
    
    private Keys() {}
    
}
