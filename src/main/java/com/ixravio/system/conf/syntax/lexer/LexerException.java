/*
 * Marks syntax errors raised while scanning or matching tokens; the Scanner constructor takes the
 * position just after the last character the scanner read.
 */
package com.ixravio.system.conf.syntax.lexer;

import com.ixravio.system.conf.syntax.SyntaxException;

import java.net.URL;

public class LexerException extends SyntaxException {

    private static final long serialVersionUID = 4198861056363551015L;

    public LexerException(String error, URL source, int line, int column) {
        super(error, source, line, column);
    }

    public LexerException(String error, Scanner scanner) {
        super(error, scanner.getSource(), scanner.getLine(), scanner.getColumn());
    }
}
