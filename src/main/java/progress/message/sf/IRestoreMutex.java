package progress.message.sf;

/**
 * Flag used to mark that a restore operation is in progress.
 */
public interface IRestoreMutex {

  /**
   * Sets the restore-in-progress flag that isRestoring reports.
   */
  void setRestoring(boolean r);
  boolean isRestoring();
}
