/*
 * Turns the characters delivered by a Scanner into Tokens for a syntax of braces, brackets,
 * commas, equal signs, '#' comments and literals, and offers match methods that check the current
 * token and advance. The field ch always holds the next character not yet part of any token, so
 * each scanning method starts with its first character in ch and leaves ch on the first character
 * after what it read. Because the current token starts as START, next() has to be called once
 * before matching against real input. Scan errors and mismatches are raised as LexerException with
 * the source URL and position.
 */
package com.ixravio.system.conf.syntax.lexer;

import com.ixravio.system.conf.syntax.Token;

import java.net.URL;

public class Lexer {

    public Lexer(String file) {
        scanner = new Scanner(file);
    }

    public Lexer(String file, String encoding) {
        scanner = new Scanner(file, encoding);
    }

    public Lexer(URL source) {
        scanner = new Scanner(source);
    }

    public Lexer(URL source, String encoding) {
        scanner = new Scanner(source, encoding);
    }

    public Lexer(Scanner scanner) {
        if (scanner == null)
            throw new NullPointerException();
        this.scanner = scanner;
    }

    /**
     * Replaces the current token; once input is exhausted each further call returns another END
     * token, because the scanner keeps yielding '\0'.
     */
    public Token next() {
        token = scan();
        return token;
    }

    /**
     * On success this consumes the current token and returns the one after it, not the matched
     * one. The error location is that of the unexpected token.
     */
    public Token match(int token) {
        if (token == this.token.getType())
            return next();
        throw new LexerException("unexpected token: " + this.token.getText() + ", expecting: " + Token.getDescription(token), scanner.getSource(), this.token.getLine(), this.token.getColumn());
    }

    /**
     * Advances if the current type equals any listed type; otherwise the message lists every
     * expected description, for example "expecting one of: '}', ','". With no types given it
     * always throws.
     */
    public Token match(int... tokens) {
        for (int i = 0; i < tokens.length; i++) {
            if (tokens[i] != token.getType())
                continue;
            return next();
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0, length = tokens.length; i < length; i++) {
            builder.append(Token.getDescription(tokens[i]));
            if (i < length - 1)
                builder.append(", ");
        }
        throw new LexerException("unexpected token: " + token.getText() + ", expecting one of: " + builder, scanner.getSource(), token.getLine(), token.getColumn());
    }

    /**
     * Succeeds only when both the type and the exact text agree, such as a LITERAL whose text is
     * one of the given words; the error message lists just the quoted texts, not the type.
     */
    public Token match(int token, String... expecting) {
        if (token == this.token.getType()) {
            String text = this.token.getText();
            for (int i = 0; i < expecting.length; i++) {
                if (text.equals(expecting[i]))
                    return next();
            }
        }
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < expecting.length; i++) {
            buffer.append('\'');
            buffer.append(expecting[i]);
            buffer.append('\'');
            if (i < expecting.length - 1)
                buffer.append(", ");
        }
        throw new LexerException("unexpected token: " + this.token.getText() + ", expecting one of: " + buffer, scanner.getSource(), this.token.getLine(), this.token.getColumn());
    }

    public Token getToken() {
        return token;
    }

    public Scanner getScanner() {
        return scanner;
    }

    /**
     * Clears the shared text buffer that the scanning methods append to, then skips whitespace and
     * any number of '#' comments, each running to the end of its line.
     */
    private Token scan() {
        text.setLength(0);
        while (Character.isWhitespace(ch))
            ch = scanner.advance();
        while (ch == '#') {
            while (ch != '\n' && ch != '\0')
                ch = scanner.advance();
            while (Character.isWhitespace(ch))
                ch = scanner.advance();
        }
        Token result;
        int line = scanner.getLine();
        // The scanner's column already counts ch, which has been read, so one is subtracted to get
        // the column where the token starts.
        int column = scanner.getColumn() - 1;
        switch (ch) {
            // ch is left at '\0' here, so the next scan returns END again.
            case '\0':
                result = Token.create(Token.END, "<end>");
                break;
            case '{':
                ch = scanner.advance();
                result = Token.create(Token.LEFT_BRACE, "{");
                break;
            case '}':
                ch = scanner.advance();
                result = Token.create(Token.RIGHT_BRACE, "}");
                break;
            case '[':
                ch = scanner.advance();
                result = Token.create(Token.LEFT_BRACKET, "[");
                break;
            case ']':
                ch = scanner.advance();
                result = Token.create(Token.RIGHT_BRACKET, "]");
                break;
            case ',':
                ch = scanner.advance();
                result = Token.create(Token.COMMA, ",");
                break;
            case '=':
                ch = scanner.advance();
                result = Token.create(Token.EQUAL, "=");
                break;
            case '"':
                ch = scanner.advance();
                result = scanString();
                break;
            case '\'':
                ch = scanner.advance();
                result = scanBinary();
                break;
            default:
                // A sign, digit or dot only suggests a number; scanNumber falls back to a plain
                // literal when the rest does not fit.
                if (Character.isDigit(ch) || ch == '.' || ch == '+' || ch == '-')
                    result = scanNumber();
                else
                    result = scanLiteral();
        }
        result.setLocation(line, column);
        return result;
    }

    /**
     * Entered with ch just past the opening quote; collects characters with escapes resolved until
     * the closing quote, which is consumed. A line break or end of input before it is an error
     * reported at the scanner's current position.
     */
    private Token scanString() {
        skipContinuations();
        while (ch != '\0' && ch != '\n' && ch != '"') {
            text.append(scanChar());
            skipContinuations();
        }
        if (ch == '\n')
            throw new LexerException("string not closed before end of line", scanner);
        if (ch == '\0')
            throw new LexerException("string not closed before end of file", scanner);
        ch = scanner.advance();
        return Token.create(Token.STRING_LITERAL, text.toString());
    }

    /**
     * Reads a single-quoted string like scanString but stores each character as two lowercase hex
     * digits, so 'AB' gives the text "4142" and '\xff' gives "ff"; a character above 0xFF cannot
     * be stored this way and is rejected.
     */
    private Token scanBinary() {
        skipContinuations();
        while (ch != '\0' && ch != '\n' && ch != '\'') {
            char c = scanChar();
            if (c > 0xFF)
                throw new LexerException("invalid binary character: " + c, scanner);
            text.append(HEX_DIGITS[c >> 4]);
            text.append(HEX_DIGITS[c & 0xF]);
            skipContinuations();
        }
        if (ch == '\n')
            throw new LexerException("string not closed before end of line", scanner);
        if (ch == '\0')
            throw new LexerException("string not closed before end of file", scanner);
        ch = scanner.advance();
        return Token.create(Token.BINARY_LITERAL, text.toString());
    }

    /**
     * Accepts an optional sign, digits, an optional fraction and an optional exponent, and returns
     * INT_LITERAL or REAL_LITERAL only when the next character ends a token. Any other shape keeps
     * what was already appended to text and continues as a literal: "-abc" and "1.2.3" become
     * LITERAL, "12," gives INT_LITERAL "12", while "1e5" and ".5" give REAL_LITERAL.
     */
    private Token scanNumber() {
        int digits = 0;
        boolean real = false;
        if (ch == '+' || ch == '-') {
            text.append(ch);
            ch = scanner.advance();
        }
        if (!Character.isDigit(ch) && ch != '.')
            return scanLiteral();
        while (Character.isDigit(ch)) {
            digits++;
            text.append(ch);
            ch = scanner.advance();
        }
        if (ch == '.') {
            text.append(ch);
            ch = scanner.advance();
            while (Character.isDigit(ch)) {
                digits++;
                text.append(ch);
                ch = scanner.advance();
            }
            real = true;
        }
        // A lone dot, or a sign followed only by a dot, has no digits and is therefore a literal.
        if (digits == 0)
            return scanLiteral();
        if (ch == 'e' || ch == 'E') {
            text.append(ch);
            ch = scanner.advance();
            if (ch == '+' || ch == '-') {
                text.append(ch);
                ch = scanner.advance();
            }
            if (!Character.isDigit(ch))
                return scanLiteral();
            do {
                text.append(ch);
                ch = scanner.advance();
            }
            while (Character.isDigit(ch));
            real = true;
        }
        if (isFollow(ch))
            return Token.create(real ? Token.REAL_LITERAL : Token.INT_LITERAL, text.toString());
        return scanLiteral();
    }

    /**
     * Takes characters, with escapes and line continuations resolved by scanChar, until one that
     * can end a token; quotes and '#' are not in that set, so "a#b" is one literal.
     */
    private Token scanLiteral() {
        while (!isFollow(ch))
            text.append(scanChar());
        return Token.create(Token.LITERAL, text.toString());
    }

    /**
     * Skips backslash line continuations so that ch holds the next real character. The scanner
     * folds "\r\n" only when it advances, so a CRLF line break is looked for here too.
     */
    private void skipContinuations() {
        while (ch == '\\' && (scanner.look(1) == '\n' || scanner.look(1) == '\r' && scanner.look(2) == '\n')) {
            scanner.advance();
            ch = scanner.advance();
        }
    }

    /**
     * Returns the next character of a string or literal and moves ch past it. A backslash followed
     * by anything but a line break starts an escape; a backslash and line break are dropped and
     * the loop repeats, except when that line break is the last character of input, where the
     * backslash is returned as itself.
     */
    private char scanChar() {
        // a backslash before a line break continues the line
        while (ch == '\\') {
            ch = scanner.advance();
            if (ch != '\n')
                return scanEscaped();
            if (scanner.look(1) != '\0') {
                ch = scanner.advance();
                continue;
            }
            ch = '\\';
            break;
        }
        char result = ch;
        ch = scanner.advance();
        return result;
    }

    /**
     * Entered with ch on the character after the backslash. Letters known to mapEscape give
     * control characters, any other non-octal character such as '"' or '\\' stands for itself, and
     * octal digits, 'x' and '^' choose the numeric and caret forms; only '\0' reaches the final
     * branch.
     */
    private char scanEscaped() {
        char result;
        if (isEscape(ch)) {
            result = mapEscape(ch);
            ch = scanner.advance();
        }
        else if (isOctal(ch))
            result = scanOctal();
        else if (ch == 'x') {
            ch = scanner.advance();
            result = scanHex();
        }
        else if (ch == '^') {
            ch = scanner.advance();
            result = scanControl();
        }
        else {
            result = ch;
            ch = scanner.advance();
        }
        return result;
    }

    /**
     * Reads up to three octal digits, peeking with look(1) and advancing only when a digit is
     * used, and allows a third digit only while the value is below 32 so the result stays within 0
     * to 255: "\377" gives 255, while "\400" stops at 32 and leaves the last '0' as an ordinary
     * character.
     */
    private char scanOctal() {
        int value = mapOctal(ch);
        ch = scanner.look(1);
        if (isOctal(ch)) {
            value = (value << 3) + mapOctal(ch);
            scanner.advance();
            ch = scanner.look(1);
            if (isOctal(ch) && value < 32) {
                value = (value << 3) + mapOctal(ch);
                scanner.advance();
            }
        }
        ch = scanner.advance();
        return (char)value;
    }

    /**
     * Takes one or two hex digits after 'x', so "\x41" gives 'A' and "\x4g" gives 4 with 'g' left
     * in ch; no digit at all is an error.
     */
    private char scanHex() {
        if (isHex(ch)) {
            int value = mapHex(ch);
            ch = scanner.look(1);
            if (isHex(ch)) {
                value = (value << 4) + mapHex(ch);
                scanner.advance();
            }
            ch = scanner.advance();
            return (char)value;
        }
        throw new LexerException("invalid hexadecimal character: " + ch, scanner);
    }

    /**
     * Caret notation: a letter of either case gives its place in the alphabet, so ^A and ^a give
     * 1, while '@', '[', '\\', ']', '^' and '_' give 0 and 0x1B to 0x1F.
     */
    private char scanControl() {
        if (isControl(ch)) {
            char result = mapControl(ch);
            ch = scanner.advance();
            return result;
        }
        throw new LexerException("invalid control character: " + ch, scanner);
    }

    /**
     * Characters that end a number or literal: end of input, whitespace controls, space and the
     * structural punctuation.
     */
    private static boolean isFollow(char c) {
        return c == '\0'
            || c == '\t'
            || c == '\n'
            || c == 0x0B
            || c == 0x0C
            || c == '\r'
            || c == ' '
            || c == ','
            || c == '='
            || c == '['
            || c == ']'
            || c == '{'
            || c == '}';
    }

    private static boolean isEscape(char c) {
        return c != '\0'
            && (c < '0' || c > '7')
            && c != '^'
            && c != 'x';
    }

    private static char mapEscape(char c) {
        if (c == 'a')
            return '\007';
        if (c == 'b')
            return '\b';
        if (c == 'e')
            return 0x1B;
        if (c == 'f')
            return 0x0C;
        if (c == 'n')
            return '\n';
        if (c == 'r')
            return '\r';
        if (c == 't')
            return '\t';
        if (c == 'v')
            return 0x0B;
        return c;
    }

    private static boolean isOctal(char c) {
        return c >= '0' && c <= '7';
    }

    private static int mapOctal(char c) {
        if (c >= '0' && c <= '7')
            return c - '0';
        return -1;
    }
    
    private static boolean isHex(char c) {
        return (c >= '0' && c <= '9')
            || (c >= 'A' && c <= 'F')
            || (c >= 'a' && c <= 'f');
    }
    
    private static int mapHex(char c) {
        if (c >= '0' && c <= '9')
            return c - '0';
        if (c >= 'A' && c <= 'F')
            return c - 'A' + 10;
        if (c >= 'a' && c <= 'f')
            return c - 'a' + 10;
        return -1;
    }

    private static boolean isControl(char c) {
        return (c >= 'A' && c <= 'Z')
            || (c >= 'a' && c <= 'z')
            || c == '@'
            || c == '['
            || c == '\\'
            || c == ']'
            || c == '^'
            || c == '_';
    }

    private static char mapControl(char c) {
        if (c >= 'A' && c <= 'Z')
            return (char)(c - 'A' + 1);
        if (c >= 'a' && c <= 'z')
            return (char)(c - 'a' + 1);
        if (c == '@')
            return '\0';
        if (c == '[')
            return 0x1B;
        if (c == '\\')
            return 0x1C;
        if (c == ']')
            return 0x1D;
        if (c == '^')
            return 0x1E;
        if (c == '_')
            return 0x1F;
        return c;
    }

    private static final char[] HEX_DIGITS = {'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};

    @Deprecated
    public static final char[] DIGITS = HEX_DIGITS.clone();

    private Scanner scanner;
    /**
     * Starts as START with empty text, so a match before the first next() compares against START.
     */
    private Token token = Token.create(Token.START, "");
    /**
     * A space, so the first scan treats it as whitespace and reads the first real character.
     */
    private char ch = ' ';
    /**
     * Reused for every token and cleared at the start of scan.
     */
    private final StringBuilder text = new StringBuilder();
}
