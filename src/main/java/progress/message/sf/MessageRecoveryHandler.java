package progress.message.sf;

import java.io.IOException;

import progress.message.client.EGeneralException;
import progress.message.ps.RecoveryLog;
import progress.message.ps.StoreMgr;
import progress.message.resources.prMessageFormat;
import progress.message.util.DebugState;
import progress.message.zclient.Connection;
import progress.message.zclient.DebugObject;
import progress.message.zclient.MessageHandler;
import progress.message.zclient.SessionConfig;

/**
 * API for (re)recovering messages from a ClientRecoveryLog.
 */

public class MessageRecoveryHandler extends DebugObject
{
  private String m_dir;
  private StoreHelper m_storeHelper;
  private RecoveryLog m_rlog;
  private Connection m_parent;
  private SaveAndRestoreSupportManager m_srmgr;

  /**
   * create message recovery handler
   */
  MessageRecoveryHandler(SaveAndRestoreSupportManager srmgr, String dir, Connection parent)
    {
      // The debug name is set only when global debug is on.
      super(DebugState.GLOBAL_DEBUG_ON ? "MessageRecoveryHandler " : null);
      m_srmgr = srmgr;
      m_dir = dir;
      m_parent = parent;
      
      if (DEBUG)
	    debug("Created; dir= " + m_dir + " parentAppId= " + 
	    m_parent.getApplicationId() + " parentUserId= " + m_parent.getEffectiveUid());
    }

  /**
   * recover messages; Use the appid, uid, channel, in the SFConnectEvt in
   * the log to connect to the broker with the correct parentid.
   * 
   * @throws EGeneralException
   */
  public void recoverMessages() throws EGeneralException
  {
    if (DEBUG)
      debug("recoverMessages starting ");


    // Declared outside the try so the later connect and send steps can use the log, the store and
    // the recorded ids.
    RecoveryLog rlog = null;
    StoreMgr storeMgr = null;
    String appid = null;
    String userid = null;
    int channel = 0;
    long parent = 0L;

    // open and read the log; open the store and restore it from the log
    try {
      rlog = new RecoveryLog(m_dir, "ClientRecoveryLog",
          SFConstants.RLOG_BLOCKSIZE, true);

      storeMgr = m_srmgr.createStore(rlog, m_dir);

      if (DEBUG)
	    debug("Created Store " + m_dir);

      // Without a log the store cannot be replayed, so the store is deleted and recovery ends.
      if (!rlog.exists()) {
        storeMgr.delete();

        if (DEBUG)
          debug("recoverMessages: Nothing to do; Log file does not exist");

        return;
      }
      else if (storeMgr.isEmpty()) {
        rlog.delete();
        storeMgr.delete();

        if (DEBUG)
          debug("recoverMessages: No messages to send");

        return;
      }

      // Get connection app info from the first log record (log event)
      rlog.beginRead();
      SFConnectEvt evt = null;

      // The first record must be an SFConnectEvt; any other type fails this cast with an unchecked
      // ClassCastException.
      evt = (SFConnectEvt)rlog.readNextEvent();

      // With no record, appid and userid stay null and channel and parent stay 0.
      if (evt != null) {
        appid = evt.getAppId();
        userid = evt.getUserId();
        channel = evt.getChannel();
        parent = evt.getParentId();

        if (DEBUG)
          debug("recoverMessages: Read SFConnectEvt: " + " Appid= " + appid + " Userid= " + userid + " channel= " + channel + " parentId= " + parent);
      }

      // read the store
      storeMgr.restore(rlog);

      if (DEBUG)
	    debug("recoverMessages:  restored " + storeMgr);

      // create a StoreHelper
      m_storeHelper = new StoreHelper(rlog, storeMgr, m_srmgr,
          m_srmgr.getWindowSize(), true);
    }
    catch (IOException e) {
      // close the log and the store so they can be recovered again
      try {
        if (rlog != null)
          rlog.close();
      }
      catch (IOException ex) {
      }
      if (storeMgr != null)
        storeMgr.close();

      // An IOException from opening, reading or restoring becomes store error 2500.
      throw new EStoreException(
          2500,
          prMessageFormat.format(prAccessor.getString("STORE_ERROR"),
              new Object[]{e.toString()}));
    }

    // A recovered JMS session connects with the generic session app id.
    String newAppid = appid;
    if (SessionConfig.isJMSSession(appid)) {
      newAppid = "$SESSION$";
    }
    else if (DEBUG) {
      debug("MessageRecoveryHandler: ***** recoveredappid is NOT jms Session: " + appid);
    }

    // attempt to create new connection using recovered app id
    Connection newconn = null;

    try {
      MessageHandler mh = new MessageHandler();
      mh.setName("MessageRecovery handler");
      mh.setGuaranteed(true);
      
      newconn = new Connection(newAppid, null, mh);

      if (DEBUG)
	    debug("MessageRecoveryHandler: Creating zConnection with appid= " + newAppid);

      // Connect as a child of the parent connection.
      newconn.connect(m_parent, m_parent.getClientId());

      if (DEBUG)
	    debug("Connection connected to Broker");

      if (DEBUG)
	    debug("Recovered appid= " + appid + " new appid= " + newconn.getApplicationId());

      if (DEBUG)
	    debug("Recovered userid= " + userid + " new userid= " + m_parent.getEffectiveUid());

      if (DEBUG)
	    debug("Recovered parentid= " + parent + " new parentid= " + newconn.getParentId() + " parentAppid= " + m_parent.getApplicationId());

      if (DEBUG)
	    debug("Recovered channel= " + channel + " new channel= " + newconn.getChannel());

    }
    catch (EGeneralException e) {

      // close the store so it can be recovered again
      try {
        rlog.close();
        storeMgr.close();
      }
      catch (IOException ex) {
      }

      if (DEBUG)
        debug("MessageRecoveryHandler: Exception creating connection: " + e);

      // Close failures are ignored so the original connect error is the one rethrown.
      throw e;
    }

    try {
      // Even when the new connection data cannot be stored, the finally block still cleans up and
      // disconnects.
      try {

        // give the store helper the data of the new connection
        m_storeHelper.setNewConnectionData(newconn.getEffectiveUid(),
            newconn.getApplicationId(), newconn.getParentId(),
            newconn.getChannel());
        
        rlog.beginWrite();
        storeMgr.initGet();
      }
      catch (IOException e) {
        throw new EStoreException(
            2500,
            prMessageFormat.format(prAccessor.getString("STORE_ERROR"),
                new Object[]{e.toString()}));
      }

      // send all the stored messages
      int ct = m_storeHelper.sendAllStoredMessages(newconn);
      
      // The sent count is logged only under debug flag 64.
      if (checkDebugFlags(64)) {
        debug("All messages sent " + newconn.getApplicationId() + " numSent= " + ct);
      }
    }
    finally {
      // cleanup the store, close the log etc.
      m_storeHelper.cleanup();
      // Runs only if cleanup returns normally; a disconnect IOException is ignored so it cannot
      // hide an earlier exception.
      try {
        newconn.disconnect(true);
        if (DEBUG) {
          debug("Disconnected " + newconn.getApplicationId());
        }
      }
      catch (IOException e) {}
    }
  }
}
