/*
 * Logs the connection's client id and connect id, when debugging is on, each time the local store
 * goes online or offline.
 */
package progress.message.sf;

import progress.message.jclient.Connection;
import progress.message.zclient.DebugObject;

public class DefaultLocalStoreListener extends DebugObject implements ILocalStoreListener
{

  Connection m_con = null;

  public DefaultLocalStoreListener(javax.jms.Connection con) {
    super("DefaultLocalStoreListener");
    m_con = (Connection)con;
  }

  public void online() {

    String cid = "UNKNOWN";

    // If getClientID throws, the exception is swallowed and the log shows UNKNOWN instead.
    try {
      cid = m_con.getClientID();
    }
    catch (Exception e) {
    }

    if (DEBUG)
      debug("online !:" + cid + ":" + m_con.getConnectID());
  }

  public void offline() {
	  
    String cid = "UNKNOWN";

    try {
      cid = m_con.getClientID();
    }
    catch (Exception e) {
    }

    if (DEBUG)
      debug("offline !:" + cid + ":" + m_con.getConnectID());
  }
}
