/*
 * Builds an ILocalStoreListener for a given JMS connection.
 */
package progress.message.sf;

import javax.jms.Connection;

public interface ILocalStoreListenerFactory {

  ILocalStoreListener create(Connection con);
}
