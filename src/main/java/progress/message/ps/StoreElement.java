/*
 * Abstract base for the records held in the store and log files. It frames each subclass's body
 * with a header of type code (short), FSN (long) and timestamp (long), and ends it with a
 * four-byte trailer. writeToStream and readFromStream are an exact inverse pair. The static reader
 * maps the type code to a new subclass instance, fills in the header fields, lets readbody consume
 * the body, then checks the trailer against the timestamp.
 */
package progress.message.ps;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import progress.message.sf.MsgElt;
import progress.message.sf.SFConnectEvt;
import progress.message.sf.SendExcElt;
import progress.message.util.DebugState;
import progress.message.zclient.DebugObject;

public abstract class StoreElement extends DebugObject {
  /**
   * 2 + 8 + 8 + 4 = 22 bytes of fixed framing around every body. writeToStream puts the int-cast
   * timestamp in the four-byte slot.
   */
  final static int BASELENGTH  =
    (Short.SIZE / Byte.SIZE) +
    (Long.SIZE / Byte.SIZE) +
    (Long.SIZE / Byte.SIZE) +    // Timestamp
    (Integer.SIZE / Byte.SIZE);  // Checksum

  /**
   * The negative codes are marker elements with no payload meaning; the readers in this package
   * treat them as end of data and rewind.
   */
  final static short EOF_TYPE = -2;
  final static short EOL_TYPE = -1;
  public final static short MSG_TYPE = 1;
  public final static short STORESYNCEVT_TYPE = 2;
  public final static short SFCONNECTEVT_TYPE = 3;
  public final static short SENDEXC_TYPE = 4;

  private long m_fsn;
  private int m_size;
  private long m_timestamp;

  public synchronized long getFSN() {
    return m_fsn;
  }

  synchronized void setFSN(long fsn)   {
    m_fsn = fsn;
  }

  void setTimestamp(long timestamp) {
    m_timestamp = timestamp;
  }

  long getTimestamp() {
    return m_timestamp;
  }
 
  protected StoreElement() {
    super(DebugState.GLOBAL_DEBUG_ON ? "StoreElement" : null);
  }

  protected abstract short type();
  protected abstract void writebody(DataOutput out) throws IOException;
  protected abstract void readbody(DataInput in) throws IOException, EInvalidStoreElement;

  /**
   * Computes the size of the descendant's body
   * @return size of the descendant's body, without header information
   */
  protected abstract int sizeBody();

  /**
   * Computes the size of this entire element
   * @return the size of this element
   */
  int size() {

    // Zero means the size has not been computed yet. A computed size is at least 22, so it is
    // computed only once, and the body must not change size afterwards.
    if (m_size == 0) {
      //Slowly compute this the first time and then cache results
      m_size = BASELENGTH + sizeBody();
    }
    return m_size;
  }

  public void writeToStream(DataOutput out) throws IOException {
    out.writeShort(type());
    out.writeLong(m_fsn);
    out.writeLong(m_timestamp);
    writebody(out);
    // The trailer is the low 32 bits of the timestamp; for example, timestamp 0x100000005 writes
    // 5.
    out.writeInt( (int) m_timestamp);
  }


  public static StoreElement readFromStream(DataInput in)
  throws EInvalidStoreElement, IOException
  {
    short type = in.readShort();
    long fsn = in.readLong();
    long timestamp = in.readLong();
    StoreElement elt = null;

    switch (type) {
      case EOF_TYPE:
        elt = new EOFElement();
        break;
      case EOL_TYPE:
        elt = new EOLElement();
        break;
      case MSG_TYPE:
        elt = new MsgElt();
        break;
      case STORESYNCEVT_TYPE:
        elt = new StoreSyncEvt();
        break;
      case SFCONNECTEVT_TYPE:
        elt = new SFConnectEvt();
        break;
      case SENDEXC_TYPE:
        elt = new SendExcElt();
        break;
      // An unknown code fails after the 18 header bytes have been consumed but before any body
      // bytes are read.
      default: throw new EUnknownElementType("" + type);
    }
    elt.m_timestamp = timestamp;
    elt.m_fsn = fsn;
    elt.readbody(in);
    // A mismatch means the body read a different number of bytes than were written, or the data is
    // damaged.
    if (in.readInt() != (int) timestamp) {
      throw new ECorruptStoreElement();
    }      
    return elt;
  }

  @Override
public String toString() {
    return "StoreElement " + Long.toHexString(m_fsn) + ": ";
  }
}
