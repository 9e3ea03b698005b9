package progress.message.sf;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import progress.message.msg.IMgram;
import progress.message.msg.MgramFactory;
import progress.message.ps.EInvalidStoreElement;
import progress.message.ps.StoreElement;
import progress.message.util.DebugState;
import progress.message.zclient.EMgramFormatError;

/**
 * An entry in the log store that holds a message
 */

public class MsgElt extends StoreElement
{

  private IMgram m_msg;
  private byte m_priority;
  private long m_tracking;

  public MsgElt() {
  if (DebugState.GLOBAL_DEBUG_ON)
    debugName("MsgElt ");
  }

  public MsgElt(IMgram m, byte prio, long tracking) {

  if (DebugState.GLOBAL_DEBUG_ON)
    debugName("MsgElt ");

    m_msg = m;
    m_priority = prio;
    m_tracking = tracking;
  }

  IMgram getMsg() {
    return m_msg;
  }
    
  long getTracking() {
  	return m_tracking;
  }
  // --- StoreElement abstract methods

  protected short type() {
    // Type code 1 marks message records; SFConnectEvt uses 3.
    return MSG_TYPE;
  }

  /**
   * Field order must match readbody: a priority byte, a tracking long, then the message.
   */
  protected void writebody(DataOutput out) throws IOException {
    // write priority, tracking, msg
    out.writeByte(m_priority);
    out.writeLong(m_tracking);
    // The cast requires the DataOutput to also be an OutputStream.
    m_msg.writeMgramToStream((OutputStream)out);
  }

  /**
   * read the priority, tracking value and message from the data stream
   */
  protected void readbody(DataInput in)
    throws IOException, EInvalidStoreElement
  {
    m_priority = in.readByte();
    m_tracking = in.readLong();

    try {
      m_msg = MgramFactory.getMgramFactory().createMgram((InputStream)in);
    }
    catch (EMgramFormatError e) {
      // A malformed message is reported as an invalid store element.
      throw new EInvalidStoreElement(e.getMessage());
    }
  }

  /**
   * Must match writebody: a 100-byte message gives 1 + 8 + 100 = 109, if networkLength equals the
   * bytes written.
   */
  protected int sizeBody() {
    // body length is 1 byte for priority, 8 bytes for tracking,
    // then number of bytes needed for the message
    return 1 + 8 + m_msg.networkLength();
  }

  public String toString()
  {
    return super.toString() + " MsgElt ";
  }

}
