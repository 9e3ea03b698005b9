package com.ixravio.system.conf.util;

import com.ixravio.system.util.Stack;

/**
 * Splits a delimited path into keys, one per next() call. An instance only moves forward; after
 * drain() it has no keys left.
 */
public class KeyParser {
    
    /*============================================================================
     * class data
     *============================================================================*/
    
    private static final char[] EMPTY_CHARS = new char[0];
    
    private static final String[] EMPTY_STRINGS = new String[0];
    
    public static final char DEFAULT_DELIMITER = '/';
    
    /*============================================================================
     * data
     *============================================================================*/
    
    private final char _delimiter;
    
    private char[] _path;
    private int _length;
    private int _pos;
    
    /*============================================================================
     * constructors
     *============================================================================*/
    
    public KeyParser(String path) {
        this(path, DEFAULT_DELIMITER);
    }
    
    public KeyParser(String path, char delimiter) {
        // Null and empty paths are treated alike: next() returns null on the first call.
        if ((path == null) || (path.length() == 0)) {
            _path = EMPTY_CHARS;
            _length = 0;
        }
        else {
            _path = path.toCharArray();
            _length = _path.length;
        }
        
        _delimiter = delimiter;
    }

    /*============================================================================
     * class interface
     *============================================================================*/
    
    /**
     * Returns the next sub-path in this keypath.  Lack of more sub-paths is 
     * signalled by a <code>null</code> return.
     * 
     * @return  The next sub-path in this keypath, or <code>null</code> if no 
     *          more sub-paths are available. 
     */
    public String next() {
        if (_pos == _length) {
            return null;
        }
        
        /*
         * All delimiters following a key are skipped, so runs of delimiters 
         * collapse into one.  A leading delimiter yields an empty first key.
         */
        
        int start = _pos;
        
        while ((_pos < _length) && (_path[_pos] != _delimiter)) {
            ++_pos;
        }
        
        String key = new String(_path, start, _pos - start);
        
        // Trailing delimiters are consumed here, so "a/" yields only "a" and no empty final key.
        while ((_pos < _length) && (_path[_pos] == _delimiter)) {
            ++_pos;
        }
        
        return key;
    }
    
    /**
     * Returns the keys left in path order, for example "/a//b/" gives ["", "a", "b"]. An empty
     * path gives a shared zero-length array.
     */
    public String[] drain() {
        String key = next();
        
        if (key == null) {
            return EMPTY_STRINGS;
        }
        
        Stack<String> stack = new Stack<String>();
        
        do {
            stack.push(key);
            
            key = next();
        } while (key != null);
        
        String[] keys = new String[stack.size()];
        
        // Filling from the last slot backwards puts the last-in-first-out pops back in push order.
        for (int i = keys.length; i > 0; --i) {
            keys[i-1] = stack.pop();
        }
        
        return keys;
    }
}
