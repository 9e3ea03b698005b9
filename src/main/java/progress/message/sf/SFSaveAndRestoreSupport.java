/*
 * Saves messages offline through a StoreHelper and later resends them over the delegate
 * connection, either synchronously inside connected() or, when built as async, on a daemon
 * background thread. The inner SFRestoreState holds two flags, isRestoring and needRestore, and
 * its monitor coordinates callers with that thread. startAsyncRestore sets both flags and
 * notifies; the RestoreThread waits for needRestore, clears it, sends all stored messages, then
 * calls restoreCompleted, which clears isRestoring, tells the connection the outcome and wakes
 * waiters. The thread is only started from connected(), while disconnected() stops it and
 * logicallyDisconnected() cleans up the store and informs the manager.
 */
package progress.message.sf;

import progress.message.client.EGeneralException;
import progress.message.client.EInterrupted;
import progress.message.client.ENetworkFailure;
import progress.message.ps.RecoveryLog;
import progress.message.util.DebugState;
import progress.message.util.EAssertFailure;
import progress.message.zclient.DebugObject;
import progress.message.zclient.Envelope;

///////////////////////////////////////////////////////////////////////////////
//
// Class SFSaveAndRestoreSupport
//
///////////////////////////////////////////////////////////////////////////////

public class SFSaveAndRestoreSupport extends DebugObject implements ISaveAndRestoreSupport
{
    private StoreHelper m_storeHelper;
    private RecoveryLog m_rlog;
    /**
     * Starts with isRestoring false; its monitor guards both flags and is the object the restore
     * thread waits on.
     */
    SFRestoreState m_restoreMutex = new SFRestoreState(false);

    private SaveAndRestoreSupportManager m_mgr = null;
    private SFConnection m_con = null;
    private Thread m_restoreThread;
    
    /**
     * Cleared by stopRestoreThread; the restore thread checks it before and after waiting, so it
     * exits rather than sending after a stop. Because it is volatile, the thread sees the change
     * without taking this object's lock.
     */
    private volatile boolean m_running;

   
    
//  ------------------  private variables --------------------------------------  
    private boolean DEBUG1; 
    /**
     * True selects background restore on RestoreThread; false makes connected() send the stored
     * messages on the caller's thread.
     */
    private boolean m_async;
        
    ///////////////////////////////////////////////////////////////////////////
    //
    // SFSaveAndRestoreSupport: constructor
    //
    ///////////////////////////////////////////////////////////////////////////
    public SFSaveAndRestoreSupport(SaveAndRestoreSupportManager mgr, SFConnection con, 
            StoreHelper sh, boolean async)
    {
        super(DebugState.GLOBAL_DEBUG_ON ? "SFSaveAndRestoreSupport " + con.getApplicationId() : null);
        
        m_mgr = mgr;
        m_con = con;
        
        m_storeHelper = sh;
       
        m_async = async;
        // DEBUG1 gates the more detailed trace messages and is read once here from
        // checkDebugFlags.
        DEBUG1 = checkDebugFlags(64);
        if (DEBUG) debug("Created con: " + con.getApplicationId() + "async= " + async + " storeHelper: " + sh);
        
    }
    
//  ------------------ implementation methods ---------------------------
    
    public synchronized void logicallyConnected() throws EStoreException
    {
        String uid = "";
        String appid = "";
        long parentId = 0;
        int channel = 0;
        // The connection identity is read on a best-effort basis: any Throwable is swallowed,
        // values read before the failure are kept, and the rest keep their initial values when
        // passed to the StoreHelper.
        try
        {
            uid = m_con.getEffectiveUid();
            appid = m_con.getApplicationId();
            parentId = m_con.getParentId();
            channel = m_con.getChannel();
        }
        catch (Throwable t)
        {}
        
        debugName("SFSaveAndRestoreSupport " + m_con.getApplicationId());
        if (DEBUG1) debug(  "logicallyConnected uid= " + uid + 
                            " appid= " + appid + " parent= " + parentId + " "
                            + " channel= " + channel);
        
        m_storeHelper.setNewConnectionData(uid, appid, parentId, channel);
    }
    
    public synchronized void logicallyDisconnected() 
    {
        if (DEBUG) debug("logicallyDisconnected");
           
        // A live restore thread is interrupted before the store helper is cleaned up; this call
        // does not wait for the thread to finish.
        if (m_restoreThread != null && m_restoreThread.isAlive()) {
            m_restoreThread.interrupt();
        }
        
        m_storeHelper.cleanup();
        
        m_mgr.userDisconnect(m_con);
    }
    

    public void connected() throws EGeneralException
    {
        String uid = "";
        String appid = "";
        long parentId = 0;
        int channel = 0;
        try
        {
            uid = m_con.getEffectiveUid();
            appid = m_con.getApplicationId();
            parentId = m_con.getParentId();
            channel = m_con.getChannel();
        }
        catch (Throwable t)
        {}

        if (DEBUG1) debug(  "connected uid= " + uid + 
                " appid= " + appid + " parent= " + parentId + " "
                + " channel= " + channel);

        m_storeHelper.setNewConnectionData(uid, appid, parentId, channel);
        
        // Async mode starts the thread (only once while m_running is set) and then requests a
        // restore. Sync mode sends everything before connected() returns, and any exception from
        // the send reaches the caller.
        if (m_async) {
            startRestoreThread();
            startAsyncRestore(); 
        }
        else {
            doSyncRestore();
        }
    }

    public void startNewRestore()
    {
        if (!m_async) {
            throw new EAssertFailure("unsupported: startNewRestore");
        }
        startAsyncRestore();
    }

    public void disconnected(int reason)
    {
        if (DEBUG1) debug("disconnected");
        // Stops the background thread; a pending restore is reported to the connection as failed
        // by the thread on its way out.
        stopRestoreThread();
    }
    
    public IRestoreMutex getRestoreMutex()
    {
        if (DEBUG) debug("getRestoreMutex");
        return m_restoreMutex;
    }


    ///////////////////////////////////////////////////////////////////////////
    //
    // +++SaveFeature implementation++++
    //
    ///////////////////////////////////////////////////////////////////////////
    public void saveOffline(Envelope env) throws EStoreException
    {
        m_storeHelper.save(env);
        
        if (DEBUG) {
            try {
                debug("saveOffline: wrote msg to file; subj= " + env.getMessage().getSubject() + " len= " + env.getMgram().networkLength()); 
            }
            catch (Throwable t) {}
        }
    }

    
    private void startAsyncRestore()
    {
        synchronized(m_restoreMutex)
        {
            // A request made while a restore is already running sets needRestore again, so the
            // thread's finally block runs one more pass instead of reporting completion.
            if (DEBUG && m_restoreMutex.isRestoring()) {
                debug("startAsyncRestore: " + " isRestoring = true; restore is active");
            }
            m_restoreMutex.setRestoring(true);
            m_restoreMutex.setDoRestore(true);
            m_restoreMutex.notifyAll();
        }
    }
    
    private void doSyncRestore() throws EGeneralException
    {
        // The mutex lock is held for the whole send, so any thread that synchronizes on the mutex,
        // such as one waiting for the restore to end, blocks until restoreCompleted has run.
        synchronized(m_restoreMutex)
        {
            if (DEBUG)
                debug("Setting message restoration wait state, holding lock: " + m_restoreMutex);
            m_restoreMutex.setRestoring(true);
            
            int ct = 0;
            boolean recoveryComplete = false;
            try
            {
                ct = m_storeHelper.sendAllStoredMessages(m_con.getDelegate());
                // If sending throws, recoveryComplete stays false, so the finally block reports a
                // failed restore while the exception still propagates.
                recoveryComplete = true;
            }
            finally
            {
                restoreCompleted(recoveryComplete);
                if (DEBUG1) debug("doSyncRestore: Ending message restoration wait state  ! numSent= " + ct);
            }
        }
    }
    
//  -----------------  RESTORE thread------------------------------------------
    
    private synchronized void startRestoreThread()
    {
        // start the thread that sends stored messages in the background
        if (!m_running)
        {
            // m_running is set before the thread starts so its first loop check sees it; the
            // synchronized method and the !m_running check keep a second call from starting
            // another thread.
            m_running = true;
            m_restoreThread = new RestoreThread();
            m_restoreThread.setDaemon(true);
            m_restoreThread.start();
        }
    }

    private synchronized void stopRestoreThread()
    {
        if (DEBUG1) debug("Stopping restore thread");
        // Clearing m_running first means the interrupted thread sees the stop whether it was
        // waiting, sending or between passes. join waits at most 1000 ms, so this can return while
        // the thread is still finishing; an interrupt of the calling thread is swallowed.
        m_running = false;
        if (m_restoreThread != null)
        {
            try
            {
                m_restoreThread.interrupt();
                m_restoreThread.join(1000);
            }
            catch (InterruptedException ie)
            {
            }
        }
    }

    private void restoreCompleted(boolean completed)
    {
        // Callers such as doSyncRestore and the restore thread's finally block already hold this
        // lock; Java monitors are reentrant, so the nested lock is allowed.
        synchronized (m_restoreMutex)
        {
            m_restoreMutex.setRestoring(false);
            m_con.notifyRestoreComplete(completed);
            m_restoreMutex.notifyAll();
        }
    }
    
     
//  ----------------- utility -------------------------------------------------
    
    private class SFRestoreState implements IRestoreMutex
    {
        private boolean m_isRestoring;
        /**
         * Set by startAsyncRestore and consumed by the restore thread; it is a single flag, so
         * requests are not counted.
         */
        private boolean m_needRestore;
        
        SFRestoreState(boolean b)
        {
            m_isRestoring = b;
        }

        public boolean isRestoring()
        {
            return m_isRestoring;
        }

        public void setRestoring(boolean b)
        {
            m_isRestoring = b;
        }
        
        void setDoRestore(boolean b)
        {
            m_needRestore = b;
        }
        
        boolean isRestoreNeeded()
        {
            return m_needRestore;
        }
        
        public String toString()
        {
            return "SFRestoreState: isRestoring= " + m_isRestoring + " needRestore= " + m_needRestore;
        }
    }
 
//  ---- thread class   -------------------------------------------------------
    
    private final class RestoreThread extends Thread
    {
        RestoreThread()
        {
            super("Local Store Send Thread");
        }
        
        private void waitToStartRestore() throws InterruptedException
        {
            synchronized (m_restoreMutex)
            {
                // The loop guards against spurious wake-ups and against notifyAll from
                // restoreCompleted, which never sets needRestore. Clearing needRestore under the
                // lock consumes the request, so a new request made during the send is seen
                // afterwards.
                while (!m_restoreMutex.isRestoreNeeded())
                {
                    m_restoreMutex.wait();
                }
                m_restoreMutex.setDoRestore(false);
            }   
        }
      
        

        public void run()
        {
            if (DEBUG1) debug("RestoreThread: starting... " + m_con.getApplicationId());
            int ct = 0;
            
            // Each pass serves one restore request; the loop ends when the thread is stopped or
            // interrupted, or when sending throws.
            while (1 == 1)
            {
                if (m_running)
                {
                    boolean completed = false;

                    try
                    {
                        waitToStartRestore();
                    }
                    catch (InterruptedException ex)
                    {
                        // An interrupt while waiting ends the thread, and restoreCompleted(false)
                        // tells the connection that no restore finished.
                        restoreCompleted(false);
                        if (DEBUG1) debug("RestoreThread: interrupted; m_running= "
                            + m_running + " exiting...");
                        break;
                    }

                    if (!m_running)
                    {
                        restoreCompleted(false);
                        break;
                    }

                    if (DEBUG1) debug("RestoreThread: Starting message restore ");
                    int numSent = 0;
                    try
                    {
                        // Flow-control disabling on the delegate is turned off before the stored
                        // messages are sent.
                        m_con.getDelegate().setFlowControlDisabled(false);
                        numSent = m_storeHelper.sendAllStoredMessages(m_con.getDelegate());
                        ct += numSent;
                        completed = true;
                    }
                    catch (ENetworkFailure enf)
                    {
                        // Network failures and interrupts end the thread without reaching the
                        // manager; only other EGeneralExceptions are passed to reportException. In
                        // every case the finally block still reports a failed restore.
                        if (DEBUG1) debug("RestoreThread: Got ENetworkFailure " +
                            enf.toString() + " m_running= " + m_running);
                        break;
                    }
                    catch (EInterrupted ei)
                    {
                        if (DEBUG1) debug("RestoreThread: Got EInterrupted " +
                            ei.toString() + " m_running= " + m_running);
                        break;
                    }
                    catch (EGeneralException ege)
                    {
                        if (DEBUG1) debug("RestoreThread: Got EGeneralException " +
                            ege.toString() + " m_running= " + m_running);
                        
                        m_mgr.reportException(m_con, ege);
                        break;
                    }
                    finally
                    {
                        synchronized (m_restoreMutex)
                        {
                            if (completed)
                            {
                                // If a new request arrived during the send, completion is not
                                // reported and isRestoring stays true, so the next pass picks it
                                // up. For example, two requests made during one pass merge into a
                                // single further pass, because needRestore is only a flag.
                                if (!m_restoreMutex.isRestoreNeeded())
                                {
                                    restoreCompleted(completed);
                                    if (DEBUG1) debug("RestoreThread: Restore completed successfully; numSent= "
                                            + numSent + " tot= " + ct);
                                    // ct adds up messages across continued passes and is reset
                                    // only when a pass ends with no request pending.
                                    ct = 0;
                                }
                                else
                                {
                                   if (DEBUG1) debug("RestoreThread: Restore continuing... numsent= " + numSent + " tot= " + ct);
                                }
                            }
                            else
                            {
                                restoreCompleted(completed);
                                if (DEBUG1) debug("RestoreThread: Restore completed with errors; totSent= "
                                        + ct + " m_running= " + m_running);
                            }
                        }
                    }
                }
                else
                {
                    // m_running was cleared outside a wait; a pending restore is reported as failed
                    // before the thread exits.
                    synchronized (m_restoreMutex)
                    {
                        // Failure is reported only when a restore is marked in progress, so a stop
                        // with nothing pending sends no notification.
                        if (m_restoreMutex.isRestoring())
                        {
                            restoreCompleted(false);
                        }
                    }
                    break;
                }
            }

            if (DEBUG1) debug("RestoreThread: exiting; " + m_con.getApplicationId() 
               + " m_running= " + m_running + " " + m_restoreMutex.toString());
        }
    } // thread

} // class
