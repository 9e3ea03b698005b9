/*
 * Provides save-and-restore support for a connection's initial connection. On connect it marks a
 * restore as in progress through the manager, runs the manager's initial-connection step on the
 * delegate connection, then clears the flag and wakes any waiters on the restore mutex. Offline
 * saving and starting a new restore are not supported and throw an assertion failure, and a
 * logical disconnect asks the manager to clean up.
 */
package progress.message.sf;

import progress.message.client.EGeneralException;
import progress.message.util.DebugState;
import progress.message.util.EAssertFailure;
import progress.message.zclient.DebugObject;
import progress.message.zclient.Envelope;

///////////////////////////////////////////////////////////////////////////////
//
// Class SFInitialConSupport
//
///////////////////////////////////////////////////////////////////////////////

public class SFInitialConSupport extends DebugObject implements ISaveAndRestoreSupport
{
    /**
     * The restore flag lives in the manager: this mutex only forwards isRestoring and setRestoring
     * to it, and its monitor is the object that waiters block on.
     */
    IRestoreMutex m_restoreMutex = new SFRestoreState();

    private SaveAndRestoreSupportManager m_mgr = null;
    private SFConnection m_con = null;
    
    private volatile boolean m_running;

    ///////////////////////////////////////////////////////////////////////////
    //
    // SFInitialConSupport: constructor
    //
    ///////////////////////////////////////////////////////////////////////////
    public SFInitialConSupport(SaveAndRestoreSupportManager mgr, SFConnection con)
    {
        super(DebugState.GLOBAL_DEBUG_ON ? "SFInitialConSupport" : null);
        
        m_mgr = mgr;
        m_con = con;
        
        if (DEBUG) debug("Created");        
    }
    
//  ------------------ implementation methods ---------------------------
    
    public synchronized void logicallyConnected() throws EStoreException
    {
        if (DEBUG) debug(  "logicallyConnected uid= " + m_con.getEffectiveUid() + 
                " appid= " + m_con.getApplicationId() + " parent= " + m_con.getParentId() + " "
                + " channel= " + m_con.getChannel());
    }
    
    public synchronized void logicallyDisconnected() 
    {
        if (DEBUG) debug("logicallyDisconnected");
        // Cleanup is handed entirely to the manager; this class keeps no store of its own.
        m_mgr.cleanup();
    }
    

    public void connected() throws EGeneralException
    {
        if (DEBUG) debug(  "connected uid= " + m_con.getEffectiveUid() + 
                " appid= " + m_con.getApplicationId() + " parent= " + m_con.getParentId() + " "
                + " channel= " + m_con.getChannel());

        // Restoring is set before the manager call so other threads see a restore in progress. If
        // onInitialConnection throws, recoveryComplete stays false, so the finally block reports a
        // failed restore while the exception still propagates.
        m_restoreMutex.setRestoring(true);
        boolean recoveryComplete = false;
        try
        {
            m_mgr.onInitialConnection(m_con.getDelegate());
            recoveryComplete = true;
        }
        finally
        {
            // Clearing the flag, notifying the connection and calling notifyAll all happen under
            // the mutex's lock, which notifyAll requires. A waiter that checks isRestoring under
            // the same lock therefore cannot miss the wake-up.
            synchronized (m_restoreMutex)
            {
                m_restoreMutex.setRestoring(false);
                m_con.notifyRestoreComplete(recoveryComplete);
                m_restoreMutex.notifyAll();
                if (DEBUG) debug("Recovery restore complete*** ");
            }
        }
    }

    public void disconnected(int reason)
    {
        if (DEBUG) debug("disconnected");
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
        throw new EAssertFailure("unsupported: saveOffLine");
    }



    ///////////////////////////////////////////////////////////////////////////
    //
    // Class SFRestoreState
    //
    ///////////////////////////////////////////////////////////////////////////
     private class SFRestoreState implements IRestoreMutex
     {
         SFRestoreState()
         {
         }

         public boolean isRestoring()
         {
             return m_mgr.isRestoring();
         }

         public void setRestoring(boolean b)
         {
             m_mgr.setRestoring(b);
         }
     }


    @Override
    public void startNewRestore()
    {
        throw new EAssertFailure("unsupported: startNewRestore");
    }

} // class SFInitialConSupport
