package progress.message.ps;

import java.io.DataInput;
import java.io.DataOutput;

import progress.message.util.DebugState;

/**
 * A StoreSyncEvt is an event that contains the startId of store which is still 
 * in use by the StoreMgr and the Id to which the StoreMgr has performed all writes
 */
public class StoreSyncEvt extends LogEvt {

  long             	m_startId;           // id to which the store is still alive
  long             	m_nextWriteId;       // last write point
  int              	m_windowSize;		 // window size of the store
  long[]        	m_deletedIds;        // ids of all deleted elements from the log file
  int                   m_countDeleted;
  private StoreMgr 	m_storeMgr;

  public StoreSyncEvt() {
    if(DebugState.GLOBAL_DEBUG_ON) debugName("StoreSyncEvt ");
  }

  /**
   * deleted may be longer than countDeleted. Only the first countDeleted entries are written.
   */
  public StoreSyncEvt(StoreMgr sm, long start, long next, int window, long[] deleted, int countDeleted) {    
    if(DebugState.GLOBAL_DEBUG_ON) debugName("StoreSyncElt ");
    m_startId = start;
    m_nextWriteId = next;
    m_windowSize = window;
    m_deletedIds = deleted;
    m_storeMgr = sm;
    m_countDeleted = countDeleted;
  }

  protected short type() {
    return STORESYNCEVT_TYPE;
  }
    
  /**
   * Layout: startId and nextWriteId at 8 bytes each, windowSize at 4, the deleted count at 4, then
   * 8 bytes per deleted id. readbody reads the fields in this same order.
   */
  protected void writebody(DataOutput out) throws java.io.IOException {
    out.writeLong(m_startId); 
    out.writeLong(m_nextWriteId);
    out.writeInt(m_windowSize);

    out.writeInt(m_countDeleted);
    for (int i=0; i<m_countDeleted; i++)
      out.writeLong(m_deletedIds[i]);
  }
  
  protected void readbody(DataInput in) 
    throws java.io.IOException, EInvalidStoreElement {
    m_startId = in.readLong();
    m_nextWriteId = in.readLong();
    m_windowSize = in.readInt();

    // The array is sized from the stored count, so after reading it holds exactly the ids that
    // were written.
    m_deletedIds = new long[in.readInt()];
    m_countDeleted = m_deletedIds.length;
    for (int i=0; i<m_deletedIds.length; i++)
      m_deletedIds[i] = in.readLong();

  }
  
  /**
   *Returns size of the body of the store sync element.
   *@return The size of this element body.
   */
  protected int sizeBody() {
    return (8 * 2) + 4 + 4 + (8 * m_countDeleted);
  }
  
  public String toString() {
    return super.toString() +  " StoreSyncEvt ";
  }
}
