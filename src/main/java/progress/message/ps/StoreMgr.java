package progress.message.ps;

import java.util.Enumeration;

import progress.message.ps.util.LongLimiter;
import progress.message.util.DebugState;
import progress.message.util.IndexedList;
import progress.message.util.ListNode;
import progress.message.util.LongHashTable;
import progress.message.zclient.DebugObject;

/**
 * The StoreMgr class implements the persistent store. 
 * This class acts as a proxy into a persistent storage mechanism which 
 * must implement IStoreOps. Currently this is a MultiFileStore. It provides
 * methods for adding, deleting and retrieving StoreElements. It also provides
 * a method to synchronize so that the recovery log can be updated.
 * <p>
 * Operations on the store are performed through a StoreWorkQueue. The 
 * StoreWorkQueue and the RecoveryLog in concert provide the 
 * weak synchronization. A sync is enqueued automatically after every
 * 1000 adds.
 * <p>
 * StoreElements on disk are not physically deleted when they are deleted. 
 * They are marked as deleted and only removed from the window once the 
 * oldest elements in the window are deleted.
 * <p>This class also handles the recovery of delete operations. When a delete is done a sync
 * event listing the deleted ids is written to the recovery log, so that after a crash
 * the deleted elements can be skipped when the store is read again.
 */
public class StoreMgr extends DebugObject
{
  /**
   * Instance of the persitent store implementation.
   */
  IStoreOps   m_store;

  /**
   * The directory path name for the store.
   */
  String      m_dir;    		    
  
  /**
   * List of the elements known to the store, including those marked as
   * deleted that have not been removed yet.
   * The head of the list is the oldest element. The elements are kept as
   * a list which is indexed on the elements file id. When the head of the
   * list contains an element that is deleted, then it can be removed.
   */
  IndexedList<StoreElt> m_window;    
  
  /**
   * The window size this store was created with. It is recorded in
   * the sync events.
   */
  int         	      m_windowSize;

  /**
   * storage id of the oldest storeElement still active in the store.
   */
  long       	      m_oldest;

  /**
   * Number of adds that have occurred since the last sync.
   */
  int         	      m_addsSinceLastSync;
  
  /**
   * Work queue for the operations on the persistent store, so that
   * the calling thread need not be blocked while the write operations
   * to the persistent store are occurring.
   */
  StoreWorkQueue         m_wq;

  /**
   * Reference to the recovery log. Used to recover the store when a 
   * crash occurs.
   */
  RecoveryLog m_rlog;

  /**
   * After a recovery log is restored this contains the ids of 
   * StoreElements that were deleted
   */
  LongHashTable<Long> m_recoveredDeletes;

  /**
   * The maximum size set for this store.  When this size is reached
   * no more data can be written to the store.
   */
  LongLimiter m_limiter;

  /**
   * Constructor for the StoreMgr.
   */
  public StoreMgr(AsyncWorkMgr awm, RecoveryLog rlog, String dir, 
                  String prefix, long maxFileSize,
                  int windowSize, LongLimiter limiter) 
    throws java.io.FileNotFoundException {
    // Register the queue with the AsyncWorkMgr before the store exists. Queued ops reach the store
    // only through getWriter, which returns m_store.
    super(DebugState.GLOBAL_DEBUG_ON ? "StoreMgr" : null);
    
    m_windowSize = windowSize;
    m_window = new IndexedList<StoreElt>();
    m_recoveredDeletes = new LongHashTable<Long>();
    m_rlog = rlog;
    m_dir = dir;
    m_limiter = limiter;

    //initialize store workq
    m_wq = new StoreWorkQueue(awm, this);
    m_wq.init(m_rlog);

    MultiFileStore mfs;
    try {
      mfs = new MultiFileStore(dir, prefix, 
			       maxFileSize, m_limiter);
      mfs.init();
    } catch (java.io.FileNotFoundException fnfe) {
      m_wq.cleanup();
      throw fnfe;
    }
    m_store = mfs;
    if (DEBUG) debug("Created ");
  }
   	
  /**
   * <pre>
   * Checks whether a store has any records in it.
   * @return Returns TRUE if the store is empty FALSE otherwise.
   * </pre>
   */
  public boolean isEmpty() throws java.io.IOException {
    return m_store.isEmpty();
  }
  
  /**
   * <pre>
   *@return the window size this store was created with.
   *</pre>
   */
  public int getWindowSize() {
    return m_windowSize;
  }

  /**
   * <pre>
   * Get the current store instance backing this StoreMgr.
   * @return the store instance.
   * </pre>
   */
  IWriter getWriter()
  {
    return m_store;
  }	

  /**
   * Like beginFlush, but waits for the flush to occur.
   */
  public void flush() {
    m_wq.flush();
  }
	
  /**
   * <pre>
   * Signal the work queue to process its queued operations without
   * waiting for them to complete.
   * </pre>
   */
  public void beginFlush() {
    m_wq.beginFlush();
  }

  public void initGet(long id) throws java.io.IOException {
    m_store.beginRead(id);
  }

  public void initGet() throws java.io.IOException {
    m_store.beginRead();
  }

  /**
   * <pre>
   * Add a new element to the store. Takes care of a sync and hides information
   * about files, windows etc. It enqueues the element on StoreWorkQueue which 
   * then gets appended to a disk file, and waits for the write to complete.
   * @param elt StoreElement to be added
   * @return the FSN of the added element
   * @exception EStoreSizeExceeded thrown if the element is too large or the
   * store cannot take any more data based on its limiter
   * </pre>
   */
  public long addElement(StoreElement elt) 
    throws EStoreSizeExceeded {
    // The limit is strict, so an element exactly getMaxElementSize() long is rejected. The limiter
    // is asked only when the size check passes, so an element rejected for its size is never
    // counted against the limiter.
    if ((elt.size() < m_store.getMaxElementSize())
	&& m_limiter.addIfOk(elt.size())) {
      boolean doSync = false;
      synchronized (this) {
        // The counter is updated under the lock, so concurrent adders trigger exactly one sync for
        // every 1000 adds. syncDeletes and syncAll also reset it to 0.
        if(++m_addsSinceLastSync == 1000) {	
          doSync = true;
          m_addsSinceLastSync = 0;
        }
      }
      
      // The sync is enqueued outside the lock because enqueueOp can block waiting for queue room.
      // It is queued ahead of this add, so it covers earlier adds but not this one.
      if(doSync) {
        m_wq.enqueueSync(false);	
      }
      // This blocks until the worker has written the element and called the writer's sync. The FSN
      // is read only after that.
      m_wq.enqueueAdd(elt, true);
      long fsn = elt.getFSN();
      if (DEBUG) debug ("addElement: added elt " + fsn
			+ " size= " + elt.size()
			+ " StoreSize= " + m_limiter.getSize() 
			+ " max= " + m_limiter.getMaxSize());
      return fsn;
    } else {
      if (DEBUG) debug("Exceeded size; StoreSize= " + m_limiter.getSize() 
		       + " max= " + m_limiter.getMaxSize()
		       + " elt size= " + elt.size());
      throw new EStoreSizeExceeded();
    }
  }


  /**
   * <pre>
   * Retrieves the next element in the store. Elements whose deletion was
   * recovered from the recovery log are skipped and marked as deleted.
   *
   * @return The next Element. If no more elements exist in the store, this method
   * will return null.
   * </pre>
   */
  public StoreElement getNextElement() throws java.io.IOException {
    boolean hasSkipped = false;
    StoreElement elt = null;
    long lastDelFsn = 0;
    
    synchronized(this) {
      long fsn = 0;
      elt = m_store.readNextElement(); 
      
      while (elt != null) {
	fsn = elt.getFSN();
	StoreElt se = new StoreElt(fsn);
        
        // Every element read is appended, skipped ones included, so the window follows the read
        // order from the oldest element read. appendNoDup keeps an id that is read again from
        // being listed twice.
        m_window.appendNoDup(fsn, se);

	// Each recovered delete is consumed once. From here on the window entry carries the deleted
	// flag, and buildSyncEvt lists it from the window.
	if (m_recoveredDeletes.remove(fsn) != null) {
	  hasSkipped = true;
	  lastDelFsn = fsn;
	  if (DEBUG) debug ("getNextElement: skipping " + Long.toHexString(fsn));
	  se.setDeleted(true);
	  elt = m_store.readNextElement();
	} else {
	  break;
	}
      } 
    }

    // Only the last skipped id is queued. syncDeletes builds the event from the whole window, so
    // one delete op records every skipped element. It is queued outside the lock because enqueueOp
    // can block.
    if (hasSkipped) {
      //if we had a deleted message in the persistent store, 
      //do a sync of deletes
      m_wq.enqueueDelete(lastDelFsn, false);
      //start processing the queued delete
      m_wq.beginFlush();
    }
    
    if (DEBUG) debug ("getNextElement: retrieved " + elt);
    return elt;      
  }
   	
  /**
   * <pre>
   * Delete an element from the store. The element is marked as deleted and a
   * delete operation is enqueued in the work queue. Its effect on the store will
   * not be felt until the operations before it in the queue are processed.
   * The delete operation writes a sync event to the recovery log, which is used
   * after a crash to skip elements that were deleted.
   * Unknown ids are ignored.
   * @param fsn The StorageId of the element to be deleted.
   * </pre>
   */
  public void deleteElement(long fsn) {
    // Ids not in the window only get flagged if present; otherwise nothing is queued.
    synchronized(this) {
      StoreElt se = m_window.get(fsn);
      if (se != null)
	se.setDeleted(true);
      else {
	return;
      }
    }

    // The element is only flagged here. It leaves the window later, on the worker thread, once the
    // delete op reaches removeDeletedElements.
    m_wq.enqueueDelete(fsn, false);
    //start processing the queued delete without waiting for it
    m_wq.beginFlush();
    if (DEBUG) debug("deleteElement: " + Long.toHexString(fsn) + " added sync event ");
  }
	
  /**
   * The oldest in use is the window head's id, or m_oldest when the window is empty. The event
   * also lists every deleted id still known.
   */
  synchronized LogEvt buildSyncEvt() {
    long firstInUse;
    firstInUse = m_oldest;
    int numDeleted = 0;

    int count1 = 0;
    int count2 = 0;
    // Sized for the worst case, where every window entry and every recovered delete is listed.
    // numDeleted tells how many slots are filled.
    long[] deleted = new long[m_window.count() + m_recoveredDeletes.size()];
    ListNode node = m_window.head();

    if (node != null) {
      firstInUse = ((StoreElt)node.obj).getId();
      
      //get list of deleted elements though so that they can be 
      //recovered by log in event of crash.
      Enumeration elements = m_window.elements(); 
      while (elements.hasMoreElements()) {
	StoreElt se = (StoreElt)elements.nextElement();
	if (se.getDeleted()) {
	  deleted[numDeleted] = se.getId();
	  count1++;
	  numDeleted++;
	}
      }
    }

    //now copy in the deletes we recovered from the last log
    Enumeration<Long> deletes = (Enumeration<Long>)
      ((LongHashTable<Long>) m_recoveredDeletes.clone()).elements();
    while (deletes.hasMoreElements()) {
      Long id2 = deletes.nextElement();
      // A recovered id at or before firstInUse is dropped for good, so later sync events no longer
      // carry it.
      if (m_store.compare(firstInUse, id2) < 0) {
	//only deliver recovered ids that are newer than this or else
	//the "firstInUse" pointer will be wrong
	deleted[numDeleted] = id2;
	numDeleted++;
	count2++;
      } else {
	//remove the id we don't want now
	m_recoveredDeletes.remove(id2);
      }
    }
	     
    StoreSyncEvt evt = new StoreSyncEvt (this, firstInUse, m_store.getNextWriteId(), m_windowSize, deleted, numDeleted);
    if (DEBUG) debug("buildSyncEvent: active deleted= "+ count1 + " recovered deletes= " + count2);
    return evt;
  }

  /**
   * Take a syncpoint. Enqueues a sync operation and waits for it
   * to complete.
   */
  public void doSyncpoint() {
    if (DEBUG) debug("doSyncpoint: Taking syncpoint");
    m_wq.enqueueSync(true);
    if (DEBUG) debug("doSyncpoint: added sync event");
  }
		
  /**
   * Removes the deleted elements at the head of the window and advances
   * the oldest in use id of the store.
   */
  public synchronized void removeDeletedElements() throws java.io.IOException {
    if (DEBUG) debug("removeDeletedElements() starting; numActiveElts= " + m_window.count());
    int removed = 0;
    long rID = 0;
    ListNode node = m_window.head();
    // Nothing changes and no notify is sent when the head is live or the window is empty.
    if ((node != null) && ((StoreElt)node.obj).getDeleted()) {				   
      long nextid;
      StoreElt se = (StoreElt)node.obj;
      //go through list and remove all elements which have been deleted 
      while (se != null && se.getDeleted()) {
	rID = se.getId();
	m_window.remove(rID);
	removed++;
	node = m_window.head();
	se = null;
	if (node != null) se = (StoreElt)node.obj;	    
      } 

      if (se != null) {
	nextid =  se.getId();  
	m_store.setOldestInUse(nextid);
	m_oldest = nextid;
	if (DEBUG) debug("removeDeletedElts: setOldestInUse " + Long.toHexString(m_oldest));
      } else {
	//no elements left in the window; let the store pick the oldest in use
	m_store.setOldestInUse();
	m_oldest = m_store.getOldestInUse();
	if (DEBUG) debug("removeDeletedElements: setOldestInUse() m_oldest= " + Long.toHexString(m_oldest));
      }

      if (checkDebugFlags(64))
	if (removed > 0) debug("removed " + removed + " m_oldest= " + Long.toHexString(m_oldest));
      notifyAll();
    }
  }

  //removes the deleted elements and builds a sync event, unless the
  //element is no longer in the window.
  synchronized LogEvt syncDeletes(long fsn) throws java.io.IOException { 
    LogEvt evt = null;
    StoreElt se = m_window.get(fsn); 
    if(null == se) {
      return null;  //The delete must have already been processed.
    }
    removeDeletedElements();
    evt = buildSyncEvt();
    // A sync event was just built, so the next automatic sync comes after another 1000 adds.
    m_addsSinceLastSync = 0;
    return evt;    
  }

  synchronized LogEvt syncAll() throws java.io.IOException { 
     LogEvt evt = null;
     removeDeletedElements();
     evt = buildSyncEvt();
     m_addsSinceLastSync = 0;
     return evt;    
  }


  /**
   * Init point for add operations. Needed in case store has been
   * restored and is on a different file than the current 
   * write point
   */
  public void initAdd() throws java.io.IOException {
    m_store.beginWrite();
  }

  
  /**
   * Restores the store to a point at which it last synced
   * This method should be called before any adds or gets are done. 
   */
  public synchronized void restore(RecoveryLog rlog) throws java.io.IOException {    
    long nextWriteId = 0;
    if (DEBUG) debug("restore: starting");

    try {
      StoreSyncEvt evt = (StoreSyncEvt)rlog.readNextEvent(); 
      if (DEBUG) debug("restore: read evt from log evt= " + evt);
      if (evt != null) {
	if (DEBUG) debug("restore: sync Evt startId = " + Long.toHexString(evt.m_startId));
	m_store.setOldestInUse(evt.m_startId);
	m_oldest = evt.m_startId;
	nextWriteId = evt.m_nextWriteId;
	//store the ids for deletes which happened in the persistent
	//store so that they are skipped when reading.
	long[] deleted = evt.m_deletedIds;	
	for (int i=0; i<deleted.length; i++) {
	  // These ids are consumed by getNextElement as elements are read. Until then, buildSyncEvt
	  // carries them into new sync events as long as they are newer than the oldest in use.
	  m_recoveredDeletes.put(deleted[i], new Long(deleted[i]));
	  if (DEBUG) debug("restore:  sync Evt deletedId= " + Long.toHexString(deleted[i]));
	}
      } 
    } catch (java.io.IOException  ioe) {
      throw ioe;
    }

    //truncate the file so that its ready for writing
    try {
      if (DEBUG) debug("Validating Store, starting at " + Long.toHexString(nextWriteId));
      // This also runs when no event was read, using nextWriteId 0.
      m_store.validateEnd(nextWriteId);
      if (DEBUG) debug("Validated Store");
    } catch (java.io.IOException ioe) {
      throw ioe;
    }
  }
  
  /**
   * Method to call if entire store is to be shutdown.
   */
  public void close() {
    m_wq.cleanup();
    m_store.close(); //close the iStore also
  }

  /**
   * Entire store is to be shutdown. Deletes memory and on disk
   * structures.
   */
  public void delete() {
    // The queue is deregistered before the on-disk store is removed.
    m_wq.cleanup();
    m_store.delete();
  }
    
  public String toString() {
    return "StoreMgr for " + m_dir; 
  }
    
  /**
   * Simple wrapper class for the ids cached in the m_window list,
   * with a flag telling whether the element has been deleted.
   */
  static class StoreElt {
    long m_id;
    boolean m_deleted;
    
    StoreElt(long id) {
      m_id = id;
      m_deleted = false;
    }
    
    void setDeleted(boolean value) {
      m_deleted = value;
    }

    boolean getDeleted() {
      return m_deleted;
    }
    
    long getId() {
      return m_id;
    }    
  }
}
