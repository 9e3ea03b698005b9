package progress.message.sf;

/**
 * Listener notified when the local store goes online or offline.
 */
public interface ILocalStoreListener {

  /**
   * Store is back online.
   */
  void online();

  /**
   * Store is now offline.
   */
  void offline();

}
