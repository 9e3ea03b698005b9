/*
 * Wraps a string literal whose text is the value itself: the same reference is stored here and in
 * the base class, so getText, getValue and getString all return that one string, with no
 * conversion applied in this class.
 */
package com.ixravio.system.conf.tree;

public class StringValue extends Value {
    
    /*============================================================================
     * data
     *============================================================================*/
    
    private String _value;

    /*============================================================================
     * constructors 
     *============================================================================*/
    
    public StringValue(String text) {
        super(text);
        _value = text;
    }
    
    /*============================================================================
     * main interface 
     *============================================================================*/
    
    public String getValue() {
        return _value;
    }
    
    public String getString() {
        return _value;
    }
    
    /*============================================================================
     * class interface 
     *============================================================================*/
    
    public String toString() {
        // Length plus 16 covers the text and the 10 characters of '[string: ' and ']'.
        StringBuilder string = new StringBuilder(_value.length() + 16);
        string.append("[string: ").append(_value).append(']');
        return string.toString();
    }
}
