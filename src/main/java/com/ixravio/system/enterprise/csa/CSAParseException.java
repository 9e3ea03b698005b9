/*
 * Checked exception built from a message, a cause, or both, each passed straight to Exception.
 */
package com.ixravio.system.enterprise.csa;

public class CSAParseException extends Exception {
  private static final long serialVersionUID = 7010507365134697977L;

  public CSAParseException(String message) {
    super(message);
  }

  public CSAParseException(Throwable cause) {
    super(cause);
  }

  public CSAParseException(String message, Throwable cause) {
    super(message, cause);
  }
}
