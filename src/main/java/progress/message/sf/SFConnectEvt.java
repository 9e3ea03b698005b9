package progress.message.sf;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import progress.message.ps.EInvalidStoreElement;
import progress.message.ps.LogEvt;
import progress.message.util.DebugState;

/** 
 * Stored as part of record for the local application's connect event
 * The id of the parent connection and the channel are kept so that they
 * can be read back on recovery.
 */
public class SFConnectEvt extends LogEvt
{
  private String m_userId;
  private String m_appId;
  private long m_parentId;
  private int m_channel;
  private long m_timestamp; // not set by the constructors
  public SFConnectEvt() {
    if (DebugState.GLOBAL_DEBUG_ON)
      debugName("SFConnectEvt ");
  }

  public SFConnectEvt(String userid, String appid, long parent, int channel) {

   if (DebugState.GLOBAL_DEBUG_ON)
    debugName("SFConnectEvt ");

    m_userId = userid;
    m_appId = appid;
    m_parentId = parent;
    m_channel = channel;
  }

  /**
   * @return user id of Connect request.
   */
  public String getUserId() {
    return m_userId;
  }

  /**
   * @return application id of Connect request.
   */
  public String getAppId() {
    return m_appId;
  }

  /**
   * @return parent id of logical connection.
   */
  public long getParentId() {
    return m_parentId;
  }

  /**
   * @return channel id of Connect request.
   */
  public int getChannel() {
    return m_channel;
  }

  // --- StoreElement methods

  protected short type() {
    // Type code 3 marks connect records; MsgElt uses 1.
    return SFCONNECTEVT_TYPE;
  }

  protected void writebody(DataOutput out) throws IOException
  {
    out.writeUTF(m_userId);
    out.writeUTF(m_appId);
    out.writeLong(m_parentId);
    out.writeInt(m_channel);
    // Objects built by a constructor write a timestamp of 0; only readbody sets a real value.
    out.writeLong(m_timestamp);
  }


  protected void readbody(DataInput in)
    throws IOException, EInvalidStoreElement
  {
      // Read order mirrors writebody; changing one requires changing the other.
      m_userId = in.readUTF();
      m_appId = in.readUTF();
      m_parentId = in.readLong();
      m_channel = in.readInt();
      m_timestamp = in.readLong();
  }

  /**
   * Both ids must be non-null or length() throws; user id "bob" and app id "app1" give 8 + 4 + 8 +
   * 5 + 6 = 31.
   */
  protected int sizeBody() {
    // 8 bytes for parentId, 4 bytes for channel, 8 bytes for timestamp,
    // plus the writeUTF length of user id and application id
    
    return 8 + 4 + 8 + utfSize(m_userId) + utfSize(m_appId);
  }

  private static int utfSize(String s) {
    int size = 2;
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c >= 0x0001 && c <= 0x007F)
        size += 1;
      else if (c > 0x07FF)
        size += 3;
      else
        size += 2;
    }
    return size;
  }

  public String toString()
  {
    return super.toString() + " SFConnectEvt ";
  }

}
