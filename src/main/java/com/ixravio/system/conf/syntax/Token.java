/*
 * Describes one lexical token by an int type code, its text and a source position, and keeps a
 * static table from type codes to readable descriptions used in error messages. Factory methods
 * build tokens; the position is -1,-1 unless given and can be set later with setLocation. Type
 * codes fall in three bands: 0 and 1 for the stream markers, 32 to 37 for punctuation and 64 to 68
 * for literals.
 */
package com.ixravio.system.conf.syntax;

import java.util.HashMap;
import java.util.Map;

public class Token {

    public static final int START = 0;
    public static final int END = 1;
    public static final int LEFT_BRACE = 32;
    public static final int RIGHT_BRACE = 33;
    public static final int LEFT_BRACKET = 34;
    public static final int RIGHT_BRACKET = 35;
    public static final int COMMA = 36;
    public static final int EQUAL = 37;
    public static final int LITERAL = 64;
    public static final int INT_LITERAL = 65;
    public static final int REAL_LITERAL = 66;
    public static final int STRING_LITERAL = 67;
    public static final int BINARY_LITERAL = 68;

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public int getLine() {
        return line;
    }

    public int getColumn() {
        return column;
    }

    /**
     * Lets a caller record the start position before building the token with the two-argument
     * factory and stamp it on afterwards.
     */
    public void setLocation(int line, int column) {
        this.line = line;
        this.column = column;
    }

    public String getDescription() {
        return getDescription(type);
    }

    @Override
    public String toString() {
        // Sized for the text plus room for the fixed labels; yields, for example, "[token ',',
        // text=,, line=2, column=5]".
        StringBuilder string = new StringBuilder(text.length() + 128);
        string.append("[token ");
        string.append(getDescription());
        string.append(", text=");
        string.append(text);
        string.append(", line=");
        string.append(line);
        string.append(", column=");
        string.append(column);
        string.append(']');
        return string.toString();
    }

    public static Token create(int type, String text) {
        return new Token(type, text);
    }

    public static Token create(int type, String text, int line, int column) {
        return new Token(type, text, line, column);
    }

    /**
     * Looks up the table built by createTokens; a code with no entry, such as 99, gives
     * "<unknown>".
     */
    public static String getDescription(int type) {
        String descrip = TOKENS.get(type);
        return descrip != null ? descrip : "<unknown>";
    }

    protected Token(int type, String text) {
        this(type, text, -1, -1);
    }

    protected Token(int type, String text, int line, int column) {
        this.type = type;
        this.text = text;
        this.line = line;
        this.column = column;
    }

    private static Map<Integer, String> createTokens() {
        Map<Integer, String> tokens = new HashMap<>();
        registerToken(tokens, START, "<start>");
        registerToken(tokens, END, "<end>");
        registerToken(tokens, LEFT_BRACE, "{");
        registerToken(tokens, RIGHT_BRACE, "}");
        registerToken(tokens, LEFT_BRACKET, "[");
        registerToken(tokens, RIGHT_BRACKET, "]");
        registerToken(tokens, COMMA, ",");
        registerToken(tokens, EQUAL, "=");
        registerToken(tokens, LITERAL, "<literal>");
        registerToken(tokens, INT_LITERAL, "<int literal>");
        registerToken(tokens, REAL_LITERAL, "<real literal>");
        registerToken(tokens, STRING_LITERAL, "<string literal>");
        registerToken(tokens, BINARY_LITERAL, "<binary literal>");
        return tokens;
    }

    /**
     * Punctuation descriptions are wrapped in single quotes, so "{" is stored as "'{'", while
     * descriptions already in angle brackets such as "<end>" are stored as given; registering the
     * same type again replaces the earlier entry.
     */
    private static void registerToken(Map<Integer, String> tokens, int type, String descrip) {
        Integer key = type;
        if (!descrip.startsWith("<") || !descrip.endsWith(">"))
            tokens.put(key, '\'' + descrip + '\'');
        else
            tokens.put(key, descrip);
    }

    /**
     * Built once during class initialisation and only read afterwards.
     */
    private static final Map<Integer, String> TOKENS = createTokens();

    private int type;
    private String text;
    private int line, column;
}
