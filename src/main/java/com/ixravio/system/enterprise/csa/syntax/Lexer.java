/*
 * Turns an input stream into tokens, one per nextToken call, by pulling characters from a Scanner
 * and using its one-character look-ahead to decide where longer tokens stop. Whitespace is
 * skipped. Slash-star comments and double-quoted strings are read up to their closing marks.
 * Single punctuation characters become tokens of their own, and anything else is gathered into an
 * identifier. The last token is kept, so getToken can return it and an end-of-input token is
 * repeated.
 */
package com.ixravio.system.enterprise.csa.syntax;

import java.io.InputStream;

/**
 * The lexer portion of a lexer/parser combination. This class produces tokens
 * from an input stream.
 * 
 * @see com.ixravio.system.enterprise.csa.syntax.Token
 * 
 */
public class Lexer {

	private Scanner scanner;

	/**
	 * Most recent token returned by nextToken; null until the first call.
	 */
	private Token token;
	
	public Lexer(InputStream input) throws SyntaxException {
		
		scanner = new Scanner(input);
		
	}

	public Token getToken() {
		return token;
	}

	public Token nextToken() throws SyntaxException {
		
		// Once EOF has been produced, every later call returns that same token without reading the
		// scanner again.
		if ((token != null) && (token.getType() == Token.EOF)) {
			return token;
		}
		
		for (;;) {
	
			char curr = scanner.next();
			// The scanner yields '\0' at end of input, so a NUL character read from the input also
			// ends tokenizing here.
			if (curr == '\0') {
				return token = new Token(Token.EOF, curr, scanner.getColumn(), scanner.getLine(), scanner.getIndex(), scanner.getIndex());
			}
			
			if (Character.isWhitespace(curr)) {
				continue;
			}
			
			if ((curr == '/')&&(scanner.lookAhead(1) == '*')) {
				
				int beginIndex = scanner.getIndex();
				int beginCol = scanner.getColumn();
				int beginLine = scanner.getLine();
				
				StringBuffer buffer = new StringBuffer();
				
				buffer.append(curr);
				
				char temp;
				for (;;) {
					
					temp = scanner.next();
					buffer.append(temp);
					
					if ((temp == '*')&&(scanner.lookAhead(1) == '/')&&(buffer.length() > 2)) {
						buffer.append(scanner.next());
						return token = new Token(Token.COMMENT, buffer.toString(), beginCol, beginLine, scanner.getColumn(), 
								scanner.getLine(), beginIndex, scanner.getIndex());
					}
					if (temp == '\0') {
						unexpectedSyntax();
					}	
				}
				
			}
			
			// No escape handling: the first following double quote ends the string, and both
			// quotes stay in the image.
			if (curr == '"') {
				
				int beginIndex = scanner.getIndex();
				int beginCol = scanner.getColumn();
				int beginLine = scanner.getLine();
				
				StringBuffer buffer = new StringBuffer();
				
				buffer.append(curr);
				
				char temp;
				for (;;) {
					
					temp = scanner.next();
					buffer.append(temp);
					
					if (temp == '"') {
						return token = new Token(Token.STRING, buffer.toString(), beginCol, beginLine, scanner.getColumn(), 
								scanner.getLine(), beginIndex, scanner.getIndex());
					}
					
					if (temp == '\0') {
						unexpectedSyntax();
					}
					
				}
				
			}
			
			if (curr == '{') {
				return token = new Token(Token.BLOCK_BEGIN, curr, scanner.getColumn(), scanner.getLine(), scanner.getIndex(), scanner.getIndex());
			}
	
			if (curr == '}') {
				return token = new Token(Token.BLOCK_END, curr, scanner.getColumn(), scanner.getLine(), scanner.getIndex(), scanner.getIndex());
			}
	
			if (curr == ',') {
				return token = new Token(Token.COMMA, curr, scanner.getColumn(), scanner.getLine(), scanner.getIndex(), scanner.getIndex());
			}
	
			if (curr == '=') {
				return token = new Token(Token.EQUAL, curr, scanner.getColumn(), scanner.getLine(), scanner.getIndex(), scanner.getIndex());
			} 
			
			if (curr == '(') {
				return token = new Token(Token.QUAL_BEGIN, curr, scanner.getColumn(), scanner.getLine(), scanner.getIndex(), scanner.getIndex());
			}
	
			if (curr == ')') {
				return token = new Token(Token.QUAL_END, curr, scanner.getColumn(), scanner.getLine(), scanner.getIndex(), scanner.getIndex());
			}
	
			if (curr == '=') {
				return token = new Token(Token.EQUAL, curr, scanner.getColumn(), scanner.getLine(), scanner.getIndex(), scanner.getIndex());
			}
			
			if (curr == ';') {
				return token = new Token(Token.STATEMENT_END, curr, scanner.getColumn(), scanner.getLine(), scanner.getIndex(), scanner.getIndex());
			}
			
			// Any other character starts an identifier, whose position is taken from its first
			// character.
			int beginIndex = scanner.getIndex();
			int beginCol = scanner.getColumn();
			int beginLine = scanner.getLine();
			
			StringBuffer buffer = new StringBuffer();
			
			buffer.append(curr);
			
			char temp;
			for (;;) {
				
				// Peeks before consuming, so the terminator stays unread for the next call; for
				// input abc"x" followed by a space, the quote is not a terminator, so the image is
				// abc"x".
				if (isIdentifierEnd(scanner.lookAhead(1))) {
					return token = new Token(Token.IDENTIFIER, buffer.toString(), beginCol, beginLine, scanner.getColumn(), 
							scanner.getLine(), beginIndex, scanner.getIndex());
				}
				
				buffer.append(temp = scanner.next());
				// Reaching end of input before a terminator raises a syntax error.
				if (temp == '\0') {
					unexpectedSyntax();
				}
				
			}
		}
		
	}

	/**
	 * '/' ends an identifier so that a comment can follow it directly; whitespace and the
	 * single-character token marks also end it.
	 */
	private static boolean isIdentifierEnd(char c) {
		
		if (Character.isWhitespace(c)) {
			return true;
		}
		
		switch (c) {
		case '(':
		case ')':
		case ',':
		case '/':
		case ';':
		case '=':
		case '{':
		case '}':
			return true;
		default:
			return false;
		}
		
	}

	/**
	 * Reports the scanner's current character and position; at end of input getCurrent gives 0.
	 */
	private void unexpectedSyntax() throws SyntaxException {
		throw new SyntaxException("Unexpected character, " + scanner.getCurrent() + ", at line, " + scanner.getLine() + ", and column, " + scanner.getColumn() + ".");
	}
		
}
