/*
 * Carries a parse error message together with the source URL and the line and column where it
 * arose, passing all four unchanged to SyntaxException. It is marked deprecated and adds no state
 * or behaviour of its own.
 */
package com.ixravio.system.conf.syntax.parser;

import com.ixravio.system.conf.syntax.SyntaxException;

import java.net.URL;

@Deprecated
public class ParserException extends SyntaxException {
    
    /*============================================================================
     * class data
     *============================================================================*/
    
    private static final long serialVersionUID = -7599718871660148959L;
    
    /*============================================================================
     * constructors
     *============================================================================*/
    
    public ParserException(String error, URL source, int line, int column) {
        super(error, source, line, column);
    }
    
}
