package progress.message.ps;

import java.util.Enumeration;
import java.util.Hashtable;

import progress.message.util.DebugState;
import progress.message.util.EAssertFailure;
import progress.message.zclient.DebugObject;
import progress.message.zclient.DebugThread;

/**
 * An asynchronous work manager. Registered work providers are assigned to worker
 * threads in round robin order and are called on their thread when work is requested.
 */

public class AsyncWorkMgr extends DebugObject {

    /** mapping between IWorkProvider providers and WorkThread support threads */
    private Hashtable<IWorkProvider, WorkThread> m_workProvidersToThreads;

    /** worker threads */
    private WorkThread[] m_threads;

    /**
     * round robin counter. incremented each time an IWorkProvider provider registers with us.
     * used to assign each IWorkProvider to a WorkThread in a round robin by iterating
     * over all threads.
     */

    private int m_RRCounter;

    /**
     * creates a new work mgr with the given number of worker threads. A work mgr must be initialized
     * using init() before use.
     *
     * @param numThreads	the number of work threads associated with this work mgr
     */

    public AsyncWorkMgr(int numThreads) {
        super(DebugState.GLOBAL_DEBUG_ON ? "AsyncWriteMgr" : null);
        // numThreads must be at least 1, since register() takes the round robin counter modulo the
        // thread count and zero would throw.
        m_threads = new WorkThread[numThreads];
        m_workProvidersToThreads = new Hashtable<IWorkProvider, WorkThread>();
    }

    /**
     * initialize the work mgr. must be called before first use.
     */

    public void init() {
        for (int i = 0; i < m_threads.length; i++) {
            // Thread ids start at 1 and appear only in the thread names and debug output.
            m_threads[i] = new WorkThread(i + 1);
            // Daemon threads do not keep the JVM alive if shutdown() is never called.
            m_threads[i].setDaemon(true);
            m_threads[i].start();
        }
    }

    /** register an IWorkProvider provider */

    public synchronized void register(IWorkProvider w) {

        // Registering a provider again keeps its first thread and does not advance the round robin
        // counter.
        if (!m_workProvidersToThreads.containsKey(w)) {

            // With 3 threads, successive new providers get threads 0, 1, 2, 0, 1 and so on. init()
            // must have run first, or the slot is still null.
            int assignedThreadId = m_RRCounter++ % m_threads.length;

            if (DEBUG) {
                debug("Registered " + w.toString() + " assignedThreadId= " + assignedThreadId);
            }

            m_workProvidersToThreads.put(w, m_threads[assignedThreadId]);
        }
    }

    /** 
     * stop all threads, must be called to stop the work mgr.
     */

    public synchronized void shutdown() {
        for (int i = 0; i < m_threads.length; i++) {
            if (m_threads[i].isAlive()) {
                // A thread waiting for work stops at once. A thread inside doWork finishes its
                // current batch and then leaves the loop.
                m_threads[i].interrupt();
            }
        }
    }

    /** deregister an IWorkProvider provider */

    public synchronized void deregister(IWorkProvider w) {
        // A provider already queued on its thread may still get one more doWork call after this.
        m_workProvidersToThreads.remove(w);
    }

    /** called by a IWorkProvider provider, notifying it should do work */

    public void beginWork(IWorkProvider w) {

        WorkThread wt;

        // Only the lookup holds the manager lock, so the manager and thread locks are never held
        // together.
        synchronized (this) {
            wt = m_workProvidersToThreads.get(w);
        }

        // Calling this for a provider that was never registered, or was deregistered, is an
        // assertion failure.
        if (wt == null) {
            throw new EAssertFailure("IWorkProvider not registered");
        }

        wt.beginWork(w);
    }

    ///////////
    // inner class, asynchronous worker
    ///////////
	
    static class WorkThread extends DebugThread {

        private int m_id = 0;

        /** collection of IWorkProviders to be called next time through */

        private Hashtable<IWorkProvider, IWorkProvider> m_workProviders;

        WorkThread(int id) {
            super("WorkThread " + id);
            m_id = id;
            m_workProviders = new Hashtable<IWorkProvider, IWorkProvider>();
        }

        /** called by the work mgr to cause a provider to do its work */

        synchronized void beginWork(IWorkProvider w) {

            // Repeated requests before the thread takes the batch collapse into a single doWork
            // call.
            if (!m_workProviders.containsKey(w)) {
                m_workProviders.put(w, w);
            }

            notifyAll();

            if (DEBUG) {
                debug("Begin Work called ");
            }
        }

        public void threadMain() throws InterruptedException {

            if (DEBUG) {
                debug("starting " + m_id);
            }

            Hashtable<IWorkProvider, IWorkProvider> workProviderList;

            while (!interrupted()) {
                synchronized (this) {

                    // if there aren't any IWorkProviders then wait
                    // until we get one

                    try {
                        while (m_workProviders.isEmpty()) {
                            wait();
                        }
                    }
                    catch (InterruptedException e) {		    
                        // An interrupt while idle ends the thread.
                        break;
                    }

                    // use local variable, want to free this list up in case any come
                    // in while we're working

                    workProviderList = m_workProviders;
                    // Swapping in a fresh table lets beginWork queue providers while doWork runs
                    // without the lock. Those providers run on the next pass.
                    m_workProviders = new Hashtable<IWorkProvider, IWorkProvider>();
                }

                // Providers in a batch run in hashtable key order, not in request order.
                Enumeration<IWorkProvider> workProviders = workProviderList.keys();
                IWorkProvider w;
                int ct = 0;

                while (workProviders.hasMoreElements()) {
                    w = workProviders.nextElement();

                    // call into provider to do its work

                    w.doWork();

                    if (DEBUG) {
                        debug("Calling IWorkProvider " + w.toString());
                    }
                    ct++;
                }

                if (DEBUG) {
                    debug("" + ct + " IWorkProviders called");
                }
            }
        }
    }
}
