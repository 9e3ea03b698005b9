/*
 * Wraps a real-number literal, parsing its text to a double once at construction. getValue renders
 * that double with String.valueOf, so it can differ from the source text kept by getText, e.g.
 * '1e3' gives '1000.0'.
 */
package com.ixravio.system.conf.tree;

public class RealValue extends Value {

    /*============================================================================
     * data
     *============================================================================*/
    
    private double _value;
    
    /*============================================================================
     * constructors
     *============================================================================*/

    public RealValue(String text) {
        super(text);
        // Double.parseDouble throws NumberFormatException on malformed text, accepts forms such as
        // 'NaN' or a trailing 'd', and turns values too large for a double into Infinity instead
        // of failing.
        _value = Double.parseDouble(text);
    }
    
    /*============================================================================
     * main interface 
     *============================================================================*/
    
    public String getValue() {
        return String.valueOf(_value);
    }
    
    public double getDouble() {
        return _value;
    }
    
    /*============================================================================
     * class interface 
     *============================================================================*/
    
    public String toString() {
        StringBuilder string = new StringBuilder();
        string.append("[real: ").append(_value).append(']');
        return string.toString();
    }
}
