/*
 * Wraps an integer literal, parsing its text to an int once at construction. getValue renders that
 * int again, so it can differ from the source text kept by getText, e.g. '+007' gives '7'.
 */
package com.ixravio.system.conf.tree;

public class IntValue extends Value {

    /*============================================================================
     * data
     *============================================================================*/

    private int _value;
    
    /*============================================================================
     * constructors
     *============================================================================*/

    public IntValue(String text) {
        super(text);
        // Integer.parseInt throws NumberFormatException for text that is not a decimal int in
        // range, e.g. '2147483648', so construction fails instead of wrapping the value.
        _value = Integer.parseInt(text);
    }
    
    /*============================================================================
     * main interface 
     *============================================================================*/
    
    public String getValue() {
        return String.valueOf(_value);
    }
    
    public int getInt() {
        return _value;
    }
    
    /*============================================================================
     * class interface 
     *============================================================================*/
    
    public String toString() {
        StringBuilder string = new StringBuilder();
        string.append("[int: ").append(_value).append(']');
        return string.toString();
    }
}
