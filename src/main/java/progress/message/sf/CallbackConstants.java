package progress.message.sf;

/**
 * Holds the int callback ids reported by SaveAndRestoreSupportManager.
 */
public class CallbackConstants {

  /**
   * Callback id for the point at which the SaveAndRestoreSupportManager
   * has made its initial connection.
   */
  public final static int SaveAndRestoreSupportManager_ON_INITIAL_CONNECTION = 0;
}
