/*
 * Builds a new DefaultLocalStoreListener per call; its constructor casts the JMS connection to the
 * client's own Connection type, so other types fail there.
 */
package progress.message.sf;

import javax.jms.Connection;

import progress.message.zclient.DebugObject;

public class DefaultLocalStoreListenerFactory extends DebugObject implements ILocalStoreListenerFactory
{

  public DefaultLocalStoreListenerFactory() {
    super("DefaultLocalStoreListenerFactory");
  }

  /**
   * Just return a DefaultLocalStoreListener for the given connection.
   */
  public ILocalStoreListener create(Connection con) {
    return new DefaultLocalStoreListener(con);
  }
}
