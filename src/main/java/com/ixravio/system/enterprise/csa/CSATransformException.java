/*
 * Checked exception that CSATransformer.transform throws to wrap an IOException raised while
 * writing; it is built from a message, a cause, or both.
 */
package com.ixravio.system.enterprise.csa;

public class CSATransformException extends Exception {
  private static final long serialVersionUID = -1316801299661878823L;

  public CSATransformException(String message) {
    super(message);
  }

  public CSATransformException(Throwable cause) {
    super(cause);
  }

  public CSATransformException(String message, Throwable cause) {
    super(message, cause);
  }
}
