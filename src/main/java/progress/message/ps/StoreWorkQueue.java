package progress.message.ps;

import java.io.IOException;

import progress.message.util.DebugState;
import progress.message.zclient.DebugObject;
import progress.message.zclient.QueueLimiter;

/**
 * StoreWorkQueue which can be used for asynchronous disk writes.
 * Clients enqueue an operation (a StoreOp) in this queue. The queue
 * implements IWorkProvider and is registered with an AsyncWorkMgr,
 * which calls back into doWork when the queued operations can be 
 * performed. During the work call getNext is called repeatedly until
 * all of the queued operations are completed.
 * This queue is internal to the StoreMgr disk store class and is not
 * meant to be directly used by another class.
 * The Store Queue is also responsible for writing syncpoints to the 
 * recovery log. 
 */
public class StoreWorkQueue extends DebugObject implements IWorkProvider {
  /**
   * Capacity given to the QueueLimiter, in the same units as StoreOp.size().
   */
  private static final int DEFAULT_WORKQUEUESIZE = 4096;   

  /**
   *First element in the queue.
   */
  private StoreOp m_qHead;         // Q head 

  /**
   *Last element in the queue. The queue is FIFO.
   */
  private StoreOp m_qTail;         // Q tail 


  private int m_QueueSize;		

  /**
   * Limits the total size of the operations in the queue. This
   * is used to prevent too many writes being queued at once.
   */
  private QueueLimiter m_limiter;

  /**
   * The AsyncWorkMgr that this queue is registered with. 
   */
  private AsyncWorkMgr         m_awm;

  /**
   * Reference to the recovery log. This is used to write sync
   * events for the store.
   */
  private RecoveryLog m_rlog;

  /**
   * Instance of the StoreMgr associated with this queue.
   */
  private StoreMgr  m_storeMgr;

  /**
   * True when init method has been called
   */
  private boolean m_initialized;

  public StoreWorkQueue(AsyncWorkMgr awm, StoreMgr sm) {   
    super(DebugState.GLOBAL_DEBUG_ON ? "StoreWorkQueue" : null);

    m_awm = awm;
    m_storeMgr = sm;
    m_limiter = new QueueLimiter(DEFAULT_WORKQUEUESIZE);
  }

  /**
   * Method to initialize a work queue so that it can be added to.
   * Registers this queue as a work provider with the AsyncWorkMgr.
   */
  public void init(RecoveryLog rlog) {
    m_rlog = rlog;
    m_awm.register(this);
    m_initialized = true;
  }

  /**
   * Add a StoreAddOp to the work queue. If the wait parameter it set to true, 
   * it waits for this operation to successfully complete before returning from 
   * this call.
   * @param elt StoreElement that is added to the store.
   * @param wait Wait for completition. Set the notify flag on op.
   */
  public void enqueueAdd(StoreElement elt, boolean wait) {    
    StoreAddOp op = new StoreAddOp(elt);
    //set this so that the thread that added to queue
    //will be notified when add operation is completed.
    if (wait) op.setNotify(true);
    enqueueOp(op);
    if (wait)
      waitForFlush(op);
  }
	
  /**
   *Enqueues a StoreDeleteOp onto the queue.
   * If the wait parameter it set to true, it waits for this operation to 
   * successfully complete.
   * @param fsn id of a StoreElement to be delete
   * @param wait Wait for completition. Set the notify flag on op.
   */
  public void enqueueDelete(long fsn, boolean wait) {
    StoreDeleteOp op = new StoreDeleteOp(fsn);
    //set this so that the thread that added to queue
    //will be notified when delete operation is completed.
    if (wait) op.setNotify(true);
    enqueueOp(op);
    if (wait)
      waitForFlush(op);
  }
	
  /**
     * <pre>
     * Enqueues a sync op. When performed, it writes a log event representing
     * the current state of the persistent store, i.e. the oldest element
     * still in use, the next write id and the deleted ids, to a new
     * recovery log file and syncs the log.
     * </pre>
     * @param wait Wait for completition. Set the notify flag on op.
     */
  public void enqueueSync(boolean wait) {
    StoreSyncOp op = new StoreSyncOp();
    if (wait)
      op.setNotify(true);
    
    enqueueOp(op);
    if (wait)	
      waitForFlush(op);
  }
  	
  /**
   * Appends an op to the queue, waiting while the queue has no room for it.
   */
  private synchronized void enqueueOp(StoreOp op) {
    int size = op.size();
    
    try {
      while(!m_limiter.hasRoom(size)) {
	m_awm.beginWork(this);
	wait();
      }
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    m_limiter.add(size);
    m_QueueSize++;
    
    // An empty queue has both head and tail null, so the first op becomes both.
    if (m_qTail == null) {
      m_qTail = op;
      m_qHead = op;  
    } else {
      m_qTail.setNext(op);
      op.setPrev(m_qTail);
      m_qTail = op;
    }
  }   

  /* need synchronization bwt waitForFlush and setFlushed
   */
  void waitForFlush(StoreOp op) {
    // beginWork comes first so the op gets processed even if nothing else starts the worker. The
    // flag is checked again under the op's lock, and postProcess notifies under that same lock, so
    // a completion between the check and wait() is not missed. Interrupts are ignored, and the
    // loop waits until the op completes.
    if (!op.isCompleted()) {
      m_awm.beginWork(this);
      synchronized(op) {
	while (!op.isCompleted()) {
	  try {
	    op.wait();
	  }
          catch (InterruptedException ex) {
	  }
	}
      }
    }
  }

  /**
   * Wait for the currently queued StoreOps to be completed.
   */
  public void flush() {
    StoreFlushOp op = new StoreFlushOp();
    enqueueOp(op);
    waitForFlush(op);
  }
	
  /**
   * Signal that work is ready to be done and then return
   * without waiting for the work to complete.
   */
  public synchronized void beginFlush() {
    // Does nothing on an empty queue.
    if (m_qHead != null)
      m_awm.beginWork(this);
  }

  /**
   *Gets the next operation in the queue.
   */
  synchronized StoreOp getNext(StoreOp op) {
    // Read under the queue lock because enqueueOp links new ops onto the tail while doWork walks
    // the list.
    return (op.getNext());
  }
  
  synchronized StoreOp getFirst() {
    return m_qHead;
  }
  
  /**
   * Removes the ops from start to end from the queue, releases their size
   * from the limiter and post processes them.
   */
  void setFlushed(StoreOp start, StoreOp end) throws java.io.IOException {
    StoreOp op = start;
    synchronized (this) {
    //if the queue had items
      if (end!= null) {
	//set the head of the queue to the element after the flushed list.
	m_qHead = end.getNext();
	// Cutting this link makes the size loop and the postProcess loop stop at end.
	end.setNext(null);
	if (m_qHead != null)
	  m_qHead.setPrev(null);
	else
	  m_qTail = null; //then queue is empty
      }
      //decrement size
      while (op != null) {
	// Frees limiter room; the notifyAll below wakes enqueuers blocked in enqueueOp.
	m_limiter.add(-op.size());
	m_QueueSize--;
	op = op.getNext();
      }		
      notifyAll(); 		//need to notify threads waiting on queue size
    }
      
    //do the actions for the ops outside of the lock
    op = start;
    while (op != null) {
      op.postProcess();		
      StoreOp last = op ;
      op = op.getNext();
      // Each op is unlinked after it is post-processed, so finished ops hold no references into
      // the list.
      last.setNext(null);
      last.setPrev(null);
    }
  }

  /**
   * Called on a worker thread. Performs all of the operations enqueued on
   * this queue, syncing the store after each op that requires it, and then
   * marks the performed ops as flushed.
   */
  public void doWork() {
    StoreOp start = null; //start of the flushed list
    start = getFirst(); 
    StoreOp end = start;
    StoreOp next= start;

    boolean doSync = false;
	
    try {
      while (next != null) {
	//call doit to do the operation
	next.doit();
	if (DEBUG) debug("Performed " + next.toString()); 
	  
	// Add ops call the writer's sync after each write, so enqueueAdd with wait returns only after
	// that sync.
	if(next.doSync()) {
	  //force the written data to disk
	  m_storeMgr.getWriter().sync();
	}
	
	end = next;
	next = getNext(next);
      }
    } catch (IOException e) {
      e.printStackTrace();
      System.exit(1);
    }

    /* set all of the ops flushed status. This is used to release the waitForFlush */
    try {
      setFlushed(start,end);
    } catch (IOException e) {
	e.printStackTrace();
        System.exit(1);
    }
  }	

  void cleanup() {
    if (m_initialized) {
      m_awm.deregister(this);
      m_initialized = false;
    }
  }

  /**
   * This class wraps all operations that are enqueued on the queue.
   */
  public abstract class StoreOp extends DebugObject {
    private StoreOp m_next;
    private StoreOp m_prev;
    protected int m_size;
    //set when the op has been performed and post processed
    protected boolean m_completed; 
    //if notify is true, threads waiting on the op will be notified after its completion
    protected boolean m_notify;

    StoreOp getPrev() {
      return m_prev;
    }
		
    StoreOp getNext() {
      return m_next;
    }
		
    void setNext(StoreOp next) {
      m_next = next;		
    }
		
    void setPrev(StoreOp prev) {
      m_prev = prev;		
    }

    /** 
     * Perform the operation.
     */
    abstract void doit() throws IOException;

    /** 
     * Whether the store must be synced after this op is performed.
     */
    boolean doSync() {
      return false;
    }

    /** 
     * Called after the operation has been performed. Marks the op as
     * completed and notifies waiting threads if the notify flag is set.
     */
    void postProcess()throws IOException {
      // Completion is set before the notify, so a woken waiter sees the flag.
      m_completed = true;
      if (m_notify) {
	synchronized (this) {
	  notifyAll();
	}
      }
    }
		
    /**
     * Set whether waiting threads are notified in the postProcess method.
     */
    void setNotify(boolean value) {
      m_notify = value;
    }

    boolean isCompleted() {
      return m_completed;
    }
		
    /**
     * Returns the size of the store op, as counted by the queue limiter.
     */
    int size() {
      return m_size;
    }
  }
	
  final class StoreAddOp extends StoreOp {
    private StoreElement 	m_elt;

    StoreAddOp(StoreElement elt) {
      m_size = elt.size();
      m_elt = elt;
    }

    void doit() throws IOException{
      if (DEBUG) debug ("StoreAddOp: saving storeElement " + m_elt.toString());
      m_storeMgr.getWriter().writeElement(m_elt);
    }

    boolean doSync() {
      return true;
    }

    public String toString() {
      return "StoreAddOp " + m_elt.getFSN();
    }
  }
	
  class StoreDeleteOp extends StoreOp {
     long 	m_fsn;

     StoreDeleteOp(long fsn) {
	// Fixed limiter charge for an op that carries no element data.
	m_size = 10;
	m_fsn = fsn;
      }

    void doit() throws IOException{
      //trim the head of the list
      LogEvt evt = m_storeMgr.syncDeletes(m_fsn);
      // A null event means the delete was already covered, so nothing is written to the recovery
      // log.
      if (evt != null) {
	//must do a sync here because after the crash, messages should 
	//not be truncated from the store file if they where deleted
	m_rlog.startNewFile();
	m_rlog.writeElement(evt);
	m_rlog.sync();
      }
    }

    void postProcess() throws IOException {
      //notify the waiting threads
      super.postProcess();
    } 
    
    public String toString() {
      return "StoreDeleteOp ";
    }
  }

  /**
   * This does a sync operation: it removes the deleted elements of the
   * StoreMgr and writes a sync event to a new recovery log file.
   */
  class StoreSyncOp extends StoreOp {
    StoreSyncOp() {
      m_size = 10;
    }

    void doit() throws IOException {
      // syncAll always builds an event, so every sync op writes one to a new recovery log file.
      LogEvt evt = m_storeMgr.syncAll();
      m_rlog.startNewFile();
      m_rlog.writeElement(evt);
      //sync at the end of this operation is needed
      m_rlog.sync();
    }

    void postProcess() throws IOException{
      //notify the waiting threads
      super.postProcess();
    } 

    public String toString() {
      return "StoreSyncOp ";
    }
  };
	
  /**
   * Op that does nothing; it is used by flush to wait for all the
   * ops queued before it to complete.
   */
  final class StoreFlushOp extends StoreOp {
    StoreFlushOp() {
      // Always notifies, because flush always waits for this op.
      m_notify = true;
    }
		
    void doit() {
      if (DEBUG) debug ("StoreFlushOp: flush completed");
    }
		
    public String toString() {
      return "StoreFlushOp ";
    }
  }  	
}
