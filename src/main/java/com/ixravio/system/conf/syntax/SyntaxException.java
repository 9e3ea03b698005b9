/*
 * Carries a syntax error message with the URL, line and column where it was found, exposing each
 * part separately while the runtime message joins them, such as "file:/a.conf[3,7]: unexpected
 * token".
 */
package com.ixravio.system.conf.syntax;

import java.net.URL;

public class SyntaxException extends RuntimeException {

    private static final long serialVersionUID = 4212400191927953107L;

    public SyntaxException(String error, URL source, int line, int column) {
        // A null source prints as "null" through the string concatenation.
        super("" + source + "[" + line + "," + column + "]: " + error);
        this.error = error;
        this.source = source;
        this.line = line;
        this.column = column;
    }

    public String getError() {
        return error;
    }

    public URL getSource() {
        return source;
    }

    public int getLine() {
        return line;
    }

    public int getColumn() {
        return column;
    }

    private final String error;
    private final URL source;
    private final int line, column;
}
