package com.ixravio.system.enterprise.csa.syntax;

/**
 * Checked exception for characters that the CSA scanner or lexer cannot read. It carries a
 * message or the cause, such as the {@code IOException} of the underlying stream.
 */
public class SyntaxException extends Exception {
  private static final long serialVersionUID = -2170530921565419386L;

  public SyntaxException(String message) {
    super(message);
  }

  public SyntaxException(Throwable cause) {
    super(cause);
  }
}
