/*
 * Store-failure exception passing an error id and message to EGeneralException.
 */
package progress.message.sf;

import progress.message.client.EGeneralException;

/**
 * @exclude
 */
public class EStoreException extends EGeneralException {
  public EStoreException(int errorId, String s) {
    super(errorId, s);
  }
}
