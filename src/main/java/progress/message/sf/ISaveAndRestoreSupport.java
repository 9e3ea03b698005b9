package progress.message.sf;

import progress.message.client.EGeneralException;
import progress.message.zclient.Envelope;

/**
 * Interface for save and restore support implementations.
 */
public interface ISaveAndRestoreSupport {

  /**
   * Called when the application transitions from offline to online mode.
   */
  public void logicallyConnected() throws EGeneralException;

  /**
   * Called when the application goes from online to offline mode.
   */
  public void logicallyDisconnected();

  /**
   * Called when a connection has been established with the broker.
   */
  public void connected() throws EGeneralException;

  /**
   * @param reason reason code as to why connection was severed
   */
  public void disconnected(int reason);

  /**
   * Returns the mutex used while a restore is in progress.
   */
  public IRestoreMutex getRestoreMutex();

  /**
   * Stores the passed envelope. 
   */
  public void saveOffline(Envelope env) throws EStoreException;

  /**
   * Notifies that a new restore operation is starting.
   */
  public void startNewRestore();
}
