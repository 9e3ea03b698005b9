/*
 * Reads characters from a URL through a decoding reader into a fixed buffer and hands them out one
 * at a time with line and column tracking, folding a CRLF pair into one '\n'. advance refills the
 * buffer whenever fewer than LOOK_SIZE characters remain past the read position, so look can peek
 * ahead without consuming. At end of input one '\n' is appended, and advance then returns '\0' on
 * every call.
 */
package com.ixravio.system.conf.syntax.lexer;

import com.ixravio.system.exception.ExceptionAdapter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;

public class Scanner {

    private static final String DEFAULT_ENCODING = "UTF-8";

    private static final int BUFFER_SIZE = 16384;
    private static final int BLOCK_SIZE = 4096;
    private static final int LOOK_SIZE = 32;

    public Scanner(String file) {
        this(file, null);
    }

    /**
     * A file path is turned into a file URL, so every constructor reads through open with a URL.
     */
    public Scanner(String file, String encoding) {
        try {
            source = new File(file).toURI().toURL();
        }
        catch (MalformedURLException e) {
            throw new ExceptionAdapter(e);
        }
        input = open(source, encoding);
    }

    public Scanner(URL source) {
        this.source = source;
        input = open(source, null);
    }

    public Scanner(URL source, String encoding) {
        this.source = source;
        input = open(source, encoding);
    }

    public char advance() {
        // Refill step: unread characters are moved to the front, then the free space is read in
        // whole BLOCK_SIZE chunks when possible; for example, with 100 characters kept there are
        // 16284 free and 12288 are requested.
        if (next >= trigger && !eof) {
            if (next > 0) {
                System.arraycopy(buffer, next, buffer, 0, end - next);
                end -= next;
                next = 0;
            }
            int actual = BUFFER_SIZE - end;
            int recommend = actual / BLOCK_SIZE * BLOCK_SIZE;
            if (recommend == 0)
                recommend = actual;
            if (input == null)
                throw new IllegalStateException();
            try {
                actual = input.read(buffer, end, recommend);
            }
            catch (IOException e) {
                throw new ExceptionAdapter(e);
            }
            if (actual > 0)
                end += actual;
            else {
                buffer[end++] = '\n';
                eof = true;
            }
            // The next refill happens once fewer than LOOK_SIZE characters are left ahead of next.
            trigger = end < LOOK_SIZE ? 0 : end - LOOK_SIZE;
        }
        if (next == end)
            return '\0';
        char c = buffer[next++];
        // A '\r' directly followed by a buffered '\n' is skipped, so only the '\n' is returned and
        // counted as a line break.
        if (c == '\r' && next < end && buffer[next] == '\n')
            return advance();
        if (c == '\n') {
            line += 1;
            column = 1;
        }
        else
            column += 1;
        return c;
    }

    /**
     * Peeks without consuming: look(1) is the character the next advance would read, before CRLF
     * folding; positions past the buffered data give '\0'.
     */
    public char look(int count) {
        if (count < 0)
            throw new IllegalArgumentException();
        if (count <= end - next)
            return buffer[next + count - 1];
        return '\0';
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

    /**
     * After closing, any further advance that needs a refill throws IllegalStateException.
     */
    public void close() {
        if (input == null)
            return;
        try {
            input.close();
            input = null;
        }
        catch (IOException e) {
            throw new ExceptionAdapter(e);
        }
    }

    /**
     * A null encoding means UTF-8; if the encoding is unsupported, the opened stream is closed
     * before the error is rethrown wrapped.
     */
    private static InputStreamReader open(URL source, String encoding) {
        if (encoding == null)
            encoding = DEFAULT_ENCODING;
        InputStream stream;
        try {
            stream = source.openStream();
        }
        catch (IOException e) {
            throw new ExceptionAdapter(e);
        }
        try {
            return new InputStreamReader(new BufferedInputStream(stream), encoding);
        }
        catch (UnsupportedEncodingException e) {
            try {
                stream.close();
            }
            catch (IOException x) {
                // do nothing
            }
            throw new ExceptionAdapter(e);
        }
    }

    private URL source;
    private final char[] buffer = new char[BUFFER_SIZE];
    private int next = 0;
    private int trigger = 0;
    private int end = 0;
    private boolean eof = false;
    private InputStreamReader input;
    private int line = 1;
    private int column = 1;
}
