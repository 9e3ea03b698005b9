package com.ixravio.system.enterprise.csa.syntax;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

/**
 * An internal class used to scan an {@code InputStream} of characters, 
 * keeping track of the line and column for error reporting and line
 * and column information.
 * 
 */
class Scanner {
	
	/**
	 * Once a character is read, lines and columns count from 1 and the index counts from 0. The
	 * index starts at -1 so the first character gets index 0.
	 */
	private Reader reader;
	
	private char current;
	
	private int line;
	
	private int column;
	
	private int index;
	
	private boolean eof;
	
	private boolean isNewLine;
	
	Scanner(InputStream input) {
		
		if (input == null) {
			throw new NullPointerException("The InputStream parameter is null.");
		}
		
		try {
			reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support.
			throw new AssertionError(e);
		}
		
		line = 0;
		column = 0;
		index = -1;
		current = 0;
		isNewLine = true;
		
	}
	
	public int getLine() {
		return line;
	}

	public int getColumn() {
		return column;
	}
	
	public int getIndex() {
		return index;
	}
	
	public char getCurrent() {
		if (eof) {
			return 0;
		}
		return current;
	}

	/**
	 * Gets the next character from the input stream, updating the
	 * line, column, and index accordingly.
	 * 
	 * @return the next character.
	 * @throws SyntaxException
	 */
	public char next() throws SyntaxException {
		
		if (eof) {
			return 0;
		}
		
		// The line advances on the read after a '\n', so the newline itself carries the line it
		// ends.
		if (isNewLine) {
			line++;
			column = 0;
			isNewLine = false;
		}
		
		try {
			int c = reader.read();
			if (c == -1) {
				current = 0;
				eof = true;
			} else {
				index++;
				current = (char)c;
				// CRLF is folded into a single '\n'. The index and column each advance by two, so
				// for "a\r\n" the '\n' has index 2 and column 3.
				if ((current == '\r')&&(lookAhead(1) == '\n')) {
					column++;
					reader.read();
					index++;
					current = '\n';
				}
			}
		} catch (IOException e) {
			throw new SyntaxException(e);
		}
		
		// Reaching end of input leaves the column and index at their last values.
		if (!eof) {
			if (current == '\n') {
				isNewLine = true;
			}
			column++;
		}
		
		return current;
		
	}

	/**
	 * Looks ahead {@code offset} characters in the stream, returning
	 * that character and leaving the underlying reader in the same
	 * place.
	 * 
	 * @param offset The offset to look ahead.
	 * @return The character from the scanner.
	 * @throws SyntaxException
	 */
	public char lookAhead(int offset) throws SyntaxException {
		
		if (offset <= 0) {
			throw new SyntaxException("The look ahead offset must be greater than 0.");
		}
		
		
		if (eof) {
			return 0;
		}
		
		try {
			
			// The read-ahead limit equals offset, so reset() can return to this point after
			// reading offset characters.
			reader.mark(offset);
			
			char c = 0;
			for (int i = 0; i < offset; i++) {
				
				int ci = reader.read();
				// Returns 0 when the stream ends before offset characters are read.
				if (ci == -1) {
					c = 0;
					break;
				}
				c = (char)ci;
				
			}
			
			reader.reset();
			
			return c;
			
		} catch (IOException e) {
			throw new SyntaxException(e);
		}
		
	}
	
}
