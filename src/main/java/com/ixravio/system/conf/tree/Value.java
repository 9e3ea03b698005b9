/*
 * Base of the typed literal values: it keeps the raw source text, returned by getText, while each
 * subclass decides in getValue how its converted value is rendered as a string.
 */
package com.ixravio.system.conf.tree;

public abstract class Value {
    
    /*============================================================================
     * data
     *============================================================================*/
    
    private String _text;
    
    /*============================================================================
     * constructor
     *============================================================================*/
    
    protected Value(String text) {
        _text = text;
    }

    /*============================================================================
     * main interface 
     *============================================================================*/
    
    public String getText() {
        return _text;
    }
    
    /**
     * May return a normalized form rather than the source text, as IntValue and RealValue do.
     */
    public abstract String getValue();
    
}
