/*
 * Wraps a delegate broker connection and, when the delegate is offline or refuses a send under
 * flow control, saves outgoing envelopes to a local store through a save and restore support
 * object. Requests sent while offline get a locally built reply. The delegate's callbacks
 * (connected, disconnected, the drop interceptors) switch m_sendingLive, and send reads it under
 * the restore mutex after waiting for any restoration. Each connect variant first creates the
 * support object and defers the connected callback, then connects the delegate, calls
 * logicallyConnected and only then forwards the deferred connection. On a socket drop the drop
 * interceptor locks the job table, pulls out the last publication and request jobs and saves a
 * clone of the last online envelope. The post drop interceptor then unlocks the table and wakes
 * blocked addJob and addRequest calls.
 */
package progress.message.sf;

import java.io.IOException;
import java.security.Principal;

import progress.message.client.EAlreadyConnected;
import progress.message.client.EAnonymousConnectionDisallowed;
import progress.message.client.EBrokerRedirected;
import progress.message.client.EBrokerVersionMismatch;
import progress.message.client.EConnectionLimitExceeded;
import progress.message.client.ECredentialInUse;
import progress.message.client.EDefaultHandlerNotSet;
import progress.message.client.EGeneralException;
import progress.message.client.EInauthenticBroker;
import progress.message.client.EInauthenticClient;
import progress.message.client.EInterrupted;
import progress.message.client.EInvalidApplicationId;
import progress.message.client.EInvalidUserId;
import progress.message.client.ENetworkFailure;
import progress.message.client.ENoSubscribersFound;
import progress.message.client.ENotConnected;
import progress.message.client.EParameterIsNull;
import progress.message.client.EPasswordExpired;
import progress.message.client.ESecurityGeneralException;
import progress.message.client.ESecurityPolicyViolation;
import progress.message.client.EUnknownBrokerHost;
import progress.message.client.EUnusableConnection;
import progress.message.client.EUserAlreadyConnected;
import progress.message.msg.IMgram;
import progress.message.net.http.client.tunnel.IHttpProxyConfig;
import progress.message.util.DebugState;
import progress.message.zclient.ClientData;
import progress.message.zclient.Connection;
import progress.message.zclient.ConnectionListener;
import progress.message.zclient.DelegatingConnection;
import progress.message.zclient.EFlowControlException;
import progress.message.zclient.ENoTrackingNum;
import progress.message.zclient.Envelope;
import progress.message.zclient.IMgramEnqueuedToSendListener;
import progress.message.zclient.ISubject;
import progress.message.zclient.Job;
import progress.message.zclient.Label;
import progress.message.zclient.Message;
import progress.message.zclient.MessageHandler;
import progress.message.zclient.SessionConfig;

/**
 * After connect has run this object is its own delegate connection listener, so connected and
 * disconnected below track the delegate's socket state rather than this object's.
 */
public class SFConnection extends DelegatingConnection implements ConnectionListener {
	
	/**
	 * Supplied by the constructor; it creates the per-connection support object and reports the
	 * global restoring state, the recovery list and the sender wait time.
	 */
	private SaveAndRestoreSupportManager m_srMgr;
	/**
	 * Assigned only by the connect variants, so send, disconnect and the delegate callbacks need
	 * connect to have run first.
	 */
	private ISaveAndRestoreSupport m_offlineSupport;
	
	// flag indicating the state of a sender i.e. live(online) or offline
	private boolean m_sendingLive = false;
	
	// true while connecting; the connected callback to the save and restore support is deferred until connect finishes
	private boolean m_deferConnectedCallback = false;
	
	// if > 0, flow control is disabled once restoration completes and this bounds the wait for restoration on send
	private long m_sendWaitTime = 0;
	
	// tracking numbers of the last jobs added, used to recover them when the socket drops
	private long m_lastPublicationTrackingAdded = -1;
	private int m_lastRequestTrackingAdded = -1;
	
	/**
	 * Tracking number of the publication job the drop interceptor removed, or -1 when none was
	 * removed; sendOffline compares against it to update the removed job instead of terminating
	 * one in the table.
	 */
	private long m_lastRecoveredPublicationTracking = -1;

	// set by the drop interceptor when removed from the job table
	private Job m_lastRecoveredPublication = null;
	/**
	 * replyInternal answers this job when a reply's tracking number is no longer in the job table.
	 */
	private Job m_lastRecoveredRequest = null;
	
	// the last envelope sent online
	private Envelope m_lastEnvelopeSentOnline = null;

	// set while the delegate socket is dropped; addJob and addRequest wait until it is released
	// by the post drop interceptor
	private BooleanHolder m_jobTableLocked = null;
	
	/**
	 * Optional observer told online or offline on delegate state changes; its runtime exceptions
	 * are swallowed so they cannot break the callbacks.
	 */
	private ILocalStoreListener m_localStoreListener = null;
	
	/**
	 * Set once in the constructor from debug flag bit 64 and gates the verbose traces, while the
	 * inherited DEBUG flag gates the rest.
	 */
	private boolean DEBUG1;
	
	public SFConnection(String applicationId,
			Principal principal, MessageHandler defaultMessageHandler, SaveAndRestoreSupportManager srmgr) throws EGeneralException, EDefaultHandlerNotSet, EInvalidApplicationId, EInvalidUserId
	{
		super(applicationId, principal, defaultMessageHandler);
		// Must exist before any addJob or addRequest call, because both synchronize on it.
		m_jobTableLocked = new BooleanHolder(false);
		getDelegate().setSocketDropHandlerChainFactory(new SFDelegateDropChainFactory(this));
    	m_srMgr = srmgr;
    	if (DebugState.GLOBAL_DEBUG_ON) {
    		debugName("SFConnection");
    	}
    	DEBUG1 = checkDebugFlags(64);
    	if ( DEBUG1 )
    		debug("Created; appid= " + applicationId + "; hash= "+hashCode());
	}


	/**
	 * Host-list connect. When the manager has a recovery list and a positive sender wait time, the
	 * delegate connects initially disconnected, and the deferred connected callback is not
	 * forwarded at the end.
	 */
	public void connect(String []hostlist_, boolean enableLoadBalancing, boolean enableRandomize, int []RandomFactors, 
			ClientData clientData, IHttpProxyConfig httpProxyConfig) 
			throws EAlreadyConnected, EUnusableConnection,
				EParameterIsNull, ECredentialInUse, EUnknownBrokerHost,
				EUserAlreadyConnected, EBrokerVersionMismatch,
				EInauthenticClient, EInauthenticBroker, EAnonymousConnectionDisallowed,
				EConnectionLimitExceeded, ENetworkFailure, EPasswordExpired,
				ESecurityPolicyViolation, ESecurityGeneralException,
				EBrokerRedirected, EGeneralException {

		if (DEBUG1) {
			debug("connect : " + getApplicationId());
		}
		
		m_offlineSupport = m_srMgr.createSaveAndRestoreSupport(this, true);
		m_srMgr.setInternalExceptionHandler(this);
		
		// handles state change callbacks from the delegate
		super.setDelegateConnectionListener(this);
		
		// while this is set, connected() only marks the sender live; the save and restore support
		// is told about the connection at the end of connect()
		m_deferConnectedCallback = true;
		// Host-list connects reset the wait to zero. As a result send waits without limit for
		// restoration, and notifyRestoreComplete leaves the delegate's flow control alone.
		m_sendWaitTime = 0;
		
		// With a recovery list and a sender wait time of 5000 ms this becomes true; with no
		// recovery list, or a wait time of 0, the delegate connects normally.
		boolean connectInitiallyDisconnected = false;
		if (m_srMgr.hasRecoveryList()) {
			long sendWaitTime = m_srMgr.getSenderWaitTime();
			if (sendWaitTime > 0) {
				connectInitiallyDisconnected = true;
			}
		}
		
		if (DEBUG1) {
			debug("connect : " + getApplicationId() +" initiallyDisconnected= " + connectInitiallyDisconnected);
		}
		// If this throws, nothing below runs, so m_deferConnectedCallback stays true and
		// enableConnect is not called.
		super.connect(hostlist_, enableLoadBalancing, enableRandomize, RandomFactors, clientData, httpProxyConfig,
				connectInitiallyDisconnected);
		
		// Runs before the deferred connection is forwarded, so the support object learns it is
		// logically connected even when the delegate is not yet online.
		m_offlineSupport.logicallyConnected();
		
		if (DEBUG1) {
			debug("connect : " + getApplicationId() +" initiallyDisconnected= " + connectInitiallyDisconnected+" m_sendingLive= " + m_sendingLive);
		}
		// Forwards the deferred connection only when the delegate came up during connect.
		// m_sendingLive is cleared first so that send stores offline until notifyRestoreComplete
		// sets it again.
		if ( (! connectInitiallyDisconnected) && m_sendingLive ) {
			try {
				m_sendingLive = false;
				m_offlineSupport.connected();
			}catch(ENetworkFailure ex) {
				if (DEBUG) {
					debug("NetworkFailure in connected !! "+onlineStr() + getApplicationId());
				}
				m_deferConnectedCallback = false;
				getDelegateManager().enableConnect();
				// let the connect succeed anyway
				m_state = 0;
				return;
			}
		}
		
		// The deferral ends only here, so later connected callbacks from reconnects go straight to
		// the support object.
		m_deferConnectedCallback = false;
		getDelegateManager().enableConnect();
		m_state = 0;
		if (DEBUG1) {
    		debug("connected !! " +onlineStr() + getApplicationId() + " chan= " + getChannel());
		}
	}


	/**
	 * Runs the same sequence as the host-list connect above for a single host string, and returns
	 * true whenever no exception is thrown.
	 */
	public boolean connect(String hostlist_) throws EAlreadyConnected,
				EUnusableConnection, EParameterIsNull, ECredentialInUse,
				EUnknownBrokerHost, EUserAlreadyConnected,
				EBrokerVersionMismatch,
				EInauthenticClient, EInauthenticBroker, EAnonymousConnectionDisallowed,
				EConnectionLimitExceeded, ENetworkFailure, EPasswordExpired,
				ESecurityPolicyViolation, ESecurityGeneralException,
				EBrokerRedirected, EGeneralException {
		if (DEBUG1) {
			debug("connect  " + getApplicationId());
		}
		
		m_offlineSupport = m_srMgr.createSaveAndRestoreSupport(this, true);
		m_srMgr.setInternalExceptionHandler(this);

		// handles state change callbacks from the delegate
		super.setDelegateConnectionListener(this);
		
		// while this is set, connected() only marks the sender live; the save and restore support
		// is told about the connection at the end of connect()
		m_deferConnectedCallback = true;
		m_sendWaitTime = 0;
		
		boolean connectInitiallyDisconnected = false;
		if (m_srMgr.hasRecoveryList()) {
			long sendWaitTime = m_srMgr.getSenderWaitTime();
			if (sendWaitTime > 0) {
				connectInitiallyDisconnected = true;
			}
		}
		
		if (DEBUG1) {
			debug("connect  " + getApplicationId() +" initiallyDisconnected= " + connectInitiallyDisconnected);
		}

		super.connect(hostlist_, connectInitiallyDisconnected);
		
		m_offlineSupport.logicallyConnected();
		
		if (DEBUG1) {
			debug("connect  " + getApplicationId()+" initiallyDisconnected= " + connectInitiallyDisconnected+" m_sendingLive= " + m_sendingLive);
		}
		if ( (! connectInitiallyDisconnected) && m_sendingLive ) {
			try {
				m_sendingLive = false;
				m_offlineSupport.connected();
			}catch(ENetworkFailure ex) {
				if (DEBUG) {
		    		debug("NetworkFailure in connected !! " +onlineStr() + getApplicationId());
				}
				m_deferConnectedCallback = false;
				// let the connect succeed anyway
				getDelegateManager().enableConnect();
				m_state = 0;
				return true;
			}
		}
		
		m_deferConnectedCallback = false;
		m_state = 0;
		getDelegateManager().enableConnect();
		if (DEBUG) {
    		debug("connected !! " +onlineStr() + getApplicationId() + " chan= " + getChannel());
		}
		return true;
	}
	
	
	/**
	 * Unlike the host-list variants, this reads the manager's sender wait time and never connects
	 * initially disconnected, so a connected callback raised during the delegate connect is always
	 * forwarded below.
	 */
	@Override
	public void connect( Connection con ) throws EAlreadyConnected,
				EAnonymousConnectionDisallowed,
				EConnectionLimitExceeded, EGeneralException, ENetworkFailure,
				ENoSubscribersFound, ESecurityPolicyViolation,
				EUserAlreadyConnected {

		if (DEBUG1) {
			debug("connect  " + getApplicationId());
		}
		
		m_offlineSupport = m_srMgr.createSaveAndRestoreSupport(this);
		m_sendWaitTime = m_srMgr.getSenderWaitTime();
		super.setDelegateConnectionListener(this);
		// while this is set, connected() only marks the sender live; the save and restore support
		// is told about the connection at the end of connect()
		m_deferConnectedCallback = true;
		
		super.connect(con);
		
		m_offlineSupport.logicallyConnected();
		
		if ( m_sendingLive ) {
			try {
				m_sendingLive = false;
				m_offlineSupport.connected();
			}catch(ENetworkFailure ex) {
				if (DEBUG) {
		    		debug("NetworkFailure in connected !! " +onlineStr() + getApplicationId());
				}
				m_deferConnectedCallback = false;
				// let the connect succeed anyway
				m_state = 0;
				return;
			}
		}
		
		m_deferConnectedCallback = false;
		if (DEBUG1) {
    		debug("connected !! " +onlineStr() + getApplicationId() + " chan= " + getChannel());
		}
		m_state = 0;
	}
	

	/**
	 * Runs the same sequence as connect(Connection) but passes the parent id to the delegate
	 * connect.
	 */
	@Override
	public void connect(Connection con, long parentID) throws EAlreadyConnected, EUnusableConnection,
			EParameterIsNull, ECredentialInUse, EUnknownBrokerHost,
			EUserAlreadyConnected, EBrokerVersionMismatch,
			EInauthenticClient, EInauthenticBroker, EAnonymousConnectionDisallowed,
			EConnectionLimitExceeded, ENetworkFailure, EPasswordExpired,
			ESecurityPolicyViolation, ESecurityGeneralException,
			EGeneralException {
		if (DEBUG1) {
			debug("connect : " + getApplicationId());
		}
		m_offlineSupport = m_srMgr.createSaveAndRestoreSupport(this);
		m_sendWaitTime = m_srMgr.getSenderWaitTime();
		super.setDelegateConnectionListener(this);
		// while this is set, connected() only marks the sender live; the save and restore support
		// is told about the connection at the end of connect()
		m_deferConnectedCallback = true;
		
		super.connect(con, parentID);
		
		m_offlineSupport.logicallyConnected();
		
		if ( m_sendingLive ) {
			try {
				m_sendingLive = false;
				m_offlineSupport.connected();
			}catch(ENetworkFailure ex) {
				if (DEBUG) {
		    		debug("NetworkFailure in connected !! " +onlineStr() + getApplicationId());
				}
				m_deferConnectedCallback = false;
				// let the connect succeed anyway
				m_state = 0;
				return;
			}
		}
		
		m_deferConnectedCallback = false;
		m_state = 0;
		if (DEBUG1) {
    		debug("connected !! " +onlineStr() + getApplicationId() + " chan= " + getChannel());
		}
	}


	/**
	 * Waits without limit for any restoration in progress, then disconnects the delegate and tells
	 * the support object. Because send holds the same mutex, no send can interleave with the
	 * teardown.
	 */
	@Override
	public void disconnect(boolean immediate) throws ENotConnected,
				ENetworkFailure, ESecurityPolicyViolation,
				EGeneralException {

		if (DEBUG1) {
    		debug("disconnect: " + immediate);
		}
    	
    	IRestoreMutex mutex = m_offlineSupport.getRestoreMutex();
    	// When the support object supplies no mutex, disconnect returns at once without
    	// disconnecting the delegate.
    	if ( mutex == null ) {
    		return;
    	}
    	
    	// Locks are taken in the order delegate manager, then mutex; other code that takes both
    	// must keep this order to avoid deadlock.
    	synchronized(getDelegateManager()) {
	    	synchronized(mutex) {
				if ( mutex.isRestoring() || m_srMgr.isRestoring() ) {
					// waitRestored re-enters the same mutex monitor. Its wait releases the mutex,
					// but the delegate manager lock stays held for the whole wait.
					waitRestored(mutex);
				}
				super.disconnect(immediate);
	    		m_offlineSupport.logicallyDisconnected();
	    	}
    	}
	}


	/**
	 * Blocks while the drop interceptor holds the job table lock, then records jobNum as the last
	 * publication tracking number so that a drop can pull this job back out.
	 */
	@Override
	public void addJob(long jobNum, Job j) {
		// The lock flag is read and written only under the holder's own monitor, which
		// waitUnlocked waits on and the post drop interceptor notifies.
		synchronized(m_jobTableLocked) {
			if ( m_jobTableLocked.get() ) {
				waitUnlocked(m_jobTableLocked);
			}
			m_lastPublicationTrackingAdded = jobNum;
			super.addJob(jobNum, j);
		}
	}

	/**
	 * Uses the same gate as addJob, and keeps the tracking number the table assigns so a later
	 * drop can remove this request job.
	 */
	@Override
	public int addRequest(Job j) {
		synchronized(m_jobTableLocked) {
			if ( m_jobTableLocked.get() ) {
				waitUnlocked(m_jobTableLocked);
			}
			m_lastRequestTrackingAdded = super.addRequest(j);
			return m_lastRequestTrackingAdded;
		}
	}

	@Override
	public void send ( Envelope env ) throws ENetworkFailure, EInterrupted, EFlowControlException {
		send(env, null);
	}
	
	/**
	 * This determines if the message is to be sent online or offline, and then performs 
	 * the actual send.
	 */
	public void send(Envelope env, IMgramEnqueuedToSendListener l) throws ENetworkFailure, EInterrupted, EFlowControlException {
		// The whole decision and send run under the restore mutex, so two sends, or a send and
		// disconnect, never interleave.
		final IRestoreMutex mutex = m_offlineSupport.getRestoreMutex();
    	synchronized (mutex) {
    		// Becomes true only when the envelope was written to the local store; a save made
    		// during a restore starts a new restore at the end.
    		boolean saved = false; 
	    	if ( mutex.isRestoring() || m_srMgr.isRestoring() ) {
	    		// With m_sendWaitTime 0 this waits without limit. With 5000 it gives up after
	    		// about 5 s, and the send then follows m_sendingLive as it stands.
	    		waitRestored(mutex, m_sendWaitTime);
	    	}
	    	// The online path needs both the flag, set by connected while deferred or by
	    	// notifyRestoreComplete, and a connected delegate; otherwise the envelope goes to the
	    	// local store.
	    	if ( m_sendingLive && delegateConnected() ) {
	    		
	    		if (DEBUG1) {
	    			final boolean fc = getDelegate().isFlowControlDisabled();
	    			if ( (! fc) && (m_sendWaitTime > 0) ) {
	    				debug("Flow control should be disabled " + getApplicationId());
	    			}
	    		}
	    		
	    		try {
             
	    			// Recorded before the send so that, if the socket drops mid-send, the drop
	    			// interceptor can match it to the recovered job, save a clone and clear this
	    			// field. The cleared field tells the network failure handler below not to save
	    			// it a second time.
	    			m_lastEnvelopeSentOnline = env;
	    			
	    			if ( (! m_sendingLive) ) {
	    				// went offline in the meantime; take the offline path
                        throw new ENetworkFailure( 0, "DUMMY");
	    			}
	    			
                    try {
                    	Job j = null;
                    	// Waits only for guaranteed, synchronous queue messages with a bounded
                    	// wait whose tracking number is the job last added. For example, tracking
                    	// 42 with last added 42 fetches job 42; otherwise j stays null and the
                    	// send does not wait.
                    	if (env.isQueueMessage() && env.isGuaranteed() && ! env.isAsyncDelivery()) {
                    		if (m_sendWaitTime > 0) {
                    			long trk = env.getGuarTracking();
                    			if (m_lastPublicationTrackingAdded == trk) {
                    			j = getJob(trk);
                    			}
                    		}
	           			}
                    	
                    	// throws ENetworkFailure | FC
	                    getDelegate().send(env);
	                        
	                    if (j != null) {
	                    	// wait for the broker's answer to the guaranteed queue message
	                    	try {
	                    		// Blocks until the job completes, so a flow control refusal for
	                    		// this message surfaces here while the envelope can still be
	                    		// stored.
	                    		j.join();
	                    	} catch(EFlowControlException fce) {
	                    		if (DEBUG1) {
	        		    			debug("calling offline send; got FlowControlException while waiting for job: " + getApplicationId());
	                    		}
	                        	saved = sendOffline(env);
	                        	if (saved) {
		                        	m_offlineSupport.startNewRestore();
		                        	m_sendingLive = false;
		                        	j.setStatus(0);
	                        	}
                    		} catch(EGeneralException ex) {
                    			if (DEBUG1) {
                    				ex.printStackTrace();
                    			}
                    		}
	                    }

	                } catch(EFlowControlException fce) {
	        			if (DEBUG1) {
	        				debug("got FlowControlException; calling offline send(): " + getApplicationId());
	        			}
                    	saved = sendOffline(env);
                    	if (saved) {
                        	m_offlineSupport.startNewRestore();
                        	m_sendingLive = false;
                    	}
	                }

	            } catch(ENetworkFailure e) {
	                if (DEBUG) {
	                    debug("calling offline send(possibly successfully sent): " + getApplicationId() + ", holding lock:"+mutex);
	                }
	                // The delegate may already have sent the envelope before failing. It is saved
	                // offline unless the drop interceptor already saved a clone of it.
	                if (m_lastEnvelopeSentOnline == env) {
	                	saved = sendOffline(env);
	                }
	            }
	                 
	        } else {
	        	
	            if (DEBUG) {
	            	debug("calling offline send: " + getApplicationId() + ", holding lock:"+mutex);
	            }
	            saved = sendOffline(env);
	            
	        }

	        if ( saved && mutex.isRestoring() ) {
	        	m_offlineSupport.startNewRestore();
	        }
    	}
	}

	
	/**
	 * Mgram sends are not supported; both overloads end in a RuntimeException.
	 */
	public void send(IMgram m) {
		send(m, null);
	}
	public void send(IMgram m, final IMgramEnqueuedToSendListener listener ) {
		throw new RuntimeException("SFConnection.send(m, listener): unsupported");
	}

	/**
	 * Saves the envelope to the local store (requests are answered locally instead)
	 * and terminates its job.
	 */
	boolean sendOffline(Envelope env) {
		
		boolean saved = false;
		
		// Prepares the envelope for the local store. An IOException here is only printed, and the
		// save is still attempted.
		try {
            env.setNonSecure();
		    env.syncConnection(this);
            env.syncEnvelopeData();
		    
            env.getMgram().sync();
		}
		catch(IOException ioe) {
			ioe.printStackTrace();
		}
		
		long trackingNum = env.getGuarTracking();

    	// Status 0 with no message is passed on when the save succeeds, and also for requests,
    	// which are never stored.
    	int status = 0;
    	String errmessage = null;
		
		// Requests are not stored; after their job is handled, offlineRequestHandler gives them a
		// local reply.
		if ( ! env.isRequest() ) {
			try {
				m_offlineSupport.saveOffline(env);
				saved = true;
			} catch (EStoreException esse) {
				// A store failure becomes a job error through SFConstants, so store error 2501
				// gives job status -21 and the envelope counts as not saved.
				status = SFConstants.mapStoreErrorToJobError(esse.getErrorId());
				errmessage = esse.getMessage();
			}
		}

		if (trackingNum == m_lastRecoveredPublicationTracking) {
			// the job was removed from the job table when the socket dropped
			m_lastRecoveredPublication.setStatus(status, errmessage);
		} else {
			terminateJob(trackingNum, status, errmessage);
		}
        
        if ( env.isRequest() ) {
			// offlineRequestHandler replies through replyInternal, which falls back to
			// m_lastRecoveredRequest when the request job is gone from the table.
			offlineRequestHandler(env);
        }
        
		return saved;
	}

	/**
	 * Loops until neither the mutex nor the manager reports restoring. The one-second timeout
	 * makes it recheck both flags even if no notify arrives, and interrupts do not end the wait.
	 */
	private void waitRestored(IRestoreMutex mutex) {
		if ( DEBUG ) {
			debug("Waiting for message restoration ! ");
		}
		synchronized(mutex) {
			while ( mutex.isRestoring() || m_srMgr.isRestoring() ) {
				try {
					mutex.wait(1000);
				} catch (InterruptedException ie) {
				}
			}
		}
		if ( DEBUG ) {
			debug("Released from message restoration wait ! ");
		}
	}

	/**
	 * Bounded variant: msec 0 means no limit. Otherwise it waits until the deadline or an
	 * interrupt, whichever comes first.
	 */
	private void waitRestored(IRestoreMutex mutex, final long msec) {
		
		if (msec == 0) {
			// infinite
			waitRestored(mutex);
			return;
		}
		
		if (DEBUG) {
			debug("waitRestored: ; maxWait=  " + msec);
		}
		
		synchronized(mutex) {
			// For example, msec 3000 started at t=1000 gives end 4000; a wake at 2500 with
			// restoration still running waits another 1500.
			long strt = System.currentTimeMillis();
			long end = strt+msec;
			while ( (mutex.isRestoring() || m_srMgr.isRestoring()) && (strt < end)) {
				try {
					mutex.wait(end-strt);
					strt = System.currentTimeMillis();
				} catch (InterruptedException ie) {
					return;
				}
			}
		}
		if ( DEBUG ) {
			debug("Released from message restoration wait ! ");
		}
	}
	
	/**
	 * Waits with no timeout for the post drop interceptor's notifyAll. Callers already hold this
	 * monitor, so the nested synchronized is a re-entry.
	 */
	private void waitUnlocked(BooleanHolder mutex) {
		if ( DEBUG ) {
			debug("Waiting for job table unlock ! ");
		}
		synchronized(mutex) {
			while ( mutex.get() ) {
				try {
					mutex.wait();
				} catch (InterruptedException ie) {
				}
			}
		}
		if ( DEBUG ) {
			debug("Released job table lock ! ");
		}
	}

    /**
     * During connect this only sets m_sendingLive, which connect then forwards. Afterwards each
     * delegate reconnect goes straight to the support object, and sending stays offline until
     * notifyRestoreComplete.
     */
    public void connected(Connection con) throws EGeneralException {
		if ( DEBUG1 ) {
    		debug("Connected: Delegate online !! " + con.getApplicationId() + " appid= " + this.getApplicationId() + " chan= " + con.getChannel());
		}
    	
        if (! m_deferConnectedCallback) {
       	    m_offlineSupport.connected();
        } else {
        	if ( DEBUG1 ) {
        		debug("Connected: setting m_sendingLive=true  appid= " + this.getApplicationId());
        	}
        	m_sendingLive = true;
        }       
        if (m_localStoreListener != null) {
        	try {
        		m_localStoreListener.online();
        	} catch(ThreadDeath td) {
        		throw td;
    		} catch(RuntimeException rte) {
    			
    		}
		}
    }

    /**
     * Switches sending back online only for a successful restore while the delegate is connected;
     * a failed outcome leaves send on the offline path.
     */
    public void notifyRestoreComplete(boolean outcome) {
    	if (outcome && delegateConnected() ) {
    		if ( DEBUG1 ) {
    			debug("notifyRestoreComplete: setting online=true  outcome= " + outcome + " appid= " + this.getApplicationId());
    		}
    		if (m_sendWaitTime > 0) {
    			// With a bounded sender wait the delegate's flow control is turned off. This
    			// class's own setFlowControlDisabled ignores calls, so only this path changes it.
    			getDelegate().setFlowControlDisabled(true);
    		}
    		m_sendingLive = true;
    	}
    }
    
    /**
     * Tells the support object first and then forces offline sending, so any later send stores
     * locally.
     */
    public void disconnected(Connection con, String reason, int error) {
        if (DEBUG) {
        	debug("Delegate offline !! " + con.getApplicationId());
        }
        m_offlineSupport.disconnected(error);
        m_sendingLive = false;

        if (m_localStoreListener != null) {
        	try {
        		m_localStoreListener.offline();
        	} catch(ThreadDeath td) {
        		throw td;
    		} catch(RuntimeException rte) {
    			
    		}
		}
        
        // no notification for error 0 and -5
        if ( (error != 0) && (error != -5) ) {
				
        	if (DEBUG1) {
        		debug("disconnected " + this.getApplicationId() + " reason= " + error + " desc= "+reason);
        	}
        	
			// Builds a local notice on a client-prefixed subject carrying the error as a byte, an
			// int 0 and the reason text when present, and dispatches it locally.
			Message m = new Message(SessionConfig.getClientPrefix() + "brokerConnectionDropped");
	        m.writeByte(error);
	        m.writeInt(0);
			if ( reason != null ) {
				try {
					m.writeUTF(reason);
				} catch(Exception e) {}
			}
			
			dispatchLocalEnv(new Envelope(m));

        }
    }

    /**
     * Clears the job table lock and wakes every addJob or addRequest blocked in waitUnlocked.
     */
    public void delegateConnectionPostDropInterceptor() {
        if (DEBUG) {
        	debug("delegateConnectionPostDropInterceptor");
        }
        synchronized(m_jobTableLocked) {
        	m_jobTableLocked.set(false); 
        	m_jobTableLocked.notifyAll();
        }
        
    }
    
    /**
     * Locks the job table first so no job is added while the last publication and request are
     * removed. The lock stays set until the post drop interceptor runs.
     */
    public void delegateConnectionDropInterceptor() {
		if (DEBUG) {
			debug("delegateConnectionDropInterceptor:entered last added jid:"+m_lastPublicationTrackingAdded);
		}
        synchronized(m_jobTableLocked) {
        	m_jobTableLocked.set(true);
        }
        // Sending goes offline at once, so a send that catches the resulting network failure takes
        // the offline route.
        m_sendingLive = false;

        // take the last publication and request jobs out of the job table
        m_lastRecoveredPublication = removeJob(m_lastPublicationTrackingAdded);
        m_lastRecoveredRequest = removeJob(m_lastRequestTrackingAdded);
        // When no publication job came back, -1 marks that nothing was recovered and the method
        // stops without saving anything.
        if (m_lastRecoveredPublication != null) {
        	m_lastRecoveredPublicationTracking = m_lastPublicationTrackingAdded;
        } else {
        	m_lastRecoveredPublicationTracking = -1;
        }

        if (m_lastRecoveredPublicationTracking==-1) {
        	return;
        }
       	if (DEBUG) {
        	debug("delegateConnectionDropInterceptor:recovered from job table:"+m_lastRecoveredPublicationTracking);
       	}

        if (m_lastEnvelopeSentOnline != null && m_lastEnvelopeSentOnline.getGuarTracking() == m_lastRecoveredPublicationTracking) {
        	// the last envelope sent online belongs to the recovered job; save a clone offline
        	Envelope clone = (Envelope) m_lastEnvelopeSentOnline.protectedClone(); 
        	sendOffline(clone);
        	m_lastEnvelopeSentOnline = null;
        }
    }


	public void setLocalStoreListener(ILocalStoreListener l) {
		m_localStoreListener = l;
	}
	
	protected ILocalStoreListener getLocalStoreListener() {
		return m_localStoreListener;
	}

	// answers requests made while offline with a locally built reply
	private void offlineRequestHandler(Envelope env) {
		
		try {
			ISubject s = env.getMessage().getSubject();
			// Multi-subject requests get no reply at all.
			if ( s.isMultiSubject() ) {
				return;
			}
			
			String subject = s.getSubjectString();
			if ( DEBUG ) {
				debug("Handling offline request !! " + subject);
			}
			
			Message rep = new Message();
			
			// Replies by subject suffix. openSender gets true, getConnectionID gets a broker id
			// and a timestamp connection id, and the subscribe variants get an int 0; any other
			// request is logged and still answered with an empty message.
			if(subject.endsWith(".openSender")){
				rep.writeBoolean(true);
			}
			else if ( subject.endsWith(".getConnectionID")) {
				rep.writeLong(createOfflineBrokerId());
				rep.writeLong(createOfflineConnid());
			}
			else if ( subject.endsWith(".subscribe") || subject.endsWith(".subscribeP28")){
				rep.writeInt(0);
			} else {
				debug("WARNING: offlineRequestHandler intercepted unhandled request:"+subject);
			}
			// The reply copies the request's label and is linked to the request, so replyInternal
			// can read its tracking number.
			Envelope response = new Envelope(rep, (Label) env.getLabel().clone());
			response.setReply(env);
			
			replyInternal(response);
		} catch (Exception e) {
			debug("Should not happen !" + e);
		}
	}
	
    protected void replyInternal( Envelope reply ) throws ENoTrackingNum {
    	int replyTracking = reply.getReplyTracking();
		// map the int tracking number to an unsigned long job id
        long jid = replyTracking & 0xffffffffL;
        Job j = getJob( jid );
        // A missing job means the request was removed from the table at the socket drop, so the
        // job kept by the drop interceptor is answered instead.
        if ( j == null ) {
        	j = m_lastRecoveredRequest;
        }
		replyInternal(j, reply);
    }


    private String onlineStr() {
    	if ( m_sendingLive ) {
    		return "(ONLINE)";
    	} else {
    		return "(OFFLINE)";
    	}
    }
    
    private long createOfflineBrokerId() {
        // Built from the broker URL, the principal name and the application id, with no broker
        // round trip.
        String brokeruid = getBrokerURL() + ":" + getPrincipal().getName();
        return SessionConfig.stringToClientId(brokeruid, getApplicationId());
    }

    private long createOfflineConnid() {
        return System.currentTimeMillis(); // Timestamp is the connection id
    }
    

	/**
	 * Ignored on this connection, and isFlowControlDisabled always reports false; the delegate's
	 * setting changes only in notifyRestoreComplete.
	 */
	@Override
	public void setFlowControlDisabled(boolean b) {
		if (DEBUG1) {
			debug("setFlowControlDisabled; ignored ");
		}
	}
	
	@Override
	public boolean isFlowControlDisabled() {
		return false;
	}

	
}
