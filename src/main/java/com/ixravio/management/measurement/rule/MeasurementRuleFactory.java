package com.ixravio.management.measurement.rule;

import com.ixravio.management.exception.Verifier;
import com.ixravio.management.logging.ManagementLogger;
import com.ixravio.management.measurement.comm.CommunicationException;
import com.ixravio.management.measurement.comm.MeasurementConnection;
import com.ixravio.management.measurement.comm.RuleUpdatingConnection;
import com.ixravio.management.measurement.comm.message.Message;
import com.ixravio.management.measurement.comm.message.MessageFactory;
import com.ixravio.management.measurement.comm.message.MessageFilter;
import com.ixravio.management.measurement.comm.message.MessageListener;
import com.ixravio.management.measurement.comm.message.MessageType;
import com.ixravio.management.measurement.file.MeasurementPropertyManager;
import com.ixravio.management.measurement.rule.impl.FilterRuleNoBlock;
import com.ixravio.management.util.ClassLoaderUtil;
import com.ixravio.management.util.JREUtil;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Factory used for the creation of Service Rule instances.
 *
 */
public final class MeasurementRuleFactory {
    
    /**
     * Used to synchronized request for data from remote system. Similar to a Semaphore
     * except that the wait is notified to continue (or timeout) vs strict synchronized
     * access as prescribed by a Semaphore.  In this Factory implementation, it is a 
     * request response. A basic synchronized(object) would suffice if not for requiring
     * a domain object to become available to the ReplyListener for time-stamped
     * result data.
     */
    private class SyncObject {
        
        /**
         * Read and written only while holding this object's monitor. That lets a reply that
         * finished before wait() was reached be detected.
         */
        private boolean isComplete = false;
        
        /**
         * True if completed
         * @return boolean as explained
         */
        private boolean isComplete() {
            return this.isComplete;
        }
        
        /**
         * If called, then completion sets to true
         */
        private void setComplete() {
            this.isComplete=true;
        }
    }

    
    /**
     * Message Listener implementation used for requesting remote Service Rule data.
     */
    private class ReplyListener implements MessageListener {
        
    	private final MessageFilter filter;
        private final SyncObject sync;
        
        // Set by receiveMessage depending on the kind of reply received
        private Object rule=null;
        /**
         * Set only when a String reply parses as a version.
         */
        private ClassLoaderUtil.Version minimumSupportedApi=null;
    
        /**
         * Constructs a new Message Listener instance.
         * @param msgFilter associated with message
         * @param notifyObj when request has been fulfilled
         */
        private ReplyListener(MessageFilter msgFilter, SyncObject notifyObj) {
        	this.sync = notifyObj;
        	this.filter = msgFilter;
        }
        
        /**
         * Returns the filter associated with this message listener instance.
         * @return MessageFilter associated with this listener
         */
        public MessageFilter getFilter() {
    		return this.filter;
    	}
        
        /**
         * Returns the rule received in the reply, if any.
         * @return the received service or filter rule, or null
         */
        private Object getRule() {
            return this.rule;
        }
	
	private ClassLoaderUtil.Version getMinimumSupportedApi() {
	    return this.minimumSupportedApi;  
	}
        
        /**
         * Intercepts an inbound reply and performs the necessary tasks in fulfilling
         * the request; then sets the sync object to complete.
         */
        public void receiveMessage(Message message) {
        	//----------------------------------------------------
        	//	Notify the caller that all work is completed
        	//----------------------------------------------------
            synchronized (this.sync) {
                try {
                    // Any Throwable while decoding is logged. The finally block still marks
                    // completion and notifies, so the waiting caller wakes on failure as well.
                    Object obj = message.getSequenceType().getBuffer().getObject(message.getBody());
                    // Either rule kind is stored whatever was requested. Callers keep it only if
                    // it is the type they asked for.
                    if (obj instanceof ServiceRule || obj instanceof FilterRule) {	
                        this.rule = obj;
                    }
		    //check for minimum api version message
		    else if (obj instanceof String) {
			// A String that does not parse is logged, and minimumSupportedApi stays null.
			ClassLoaderUtil.Version version = ClassLoaderUtil.parseVersion((String) obj);
			if (version != null) {
			    this.minimumSupportedApi = version;
			}
			else {
			    String error = new StringBuffer("Retrieved (")
			                        .append(obj.toString()).append(") intead of ")
			                        .append(ClassLoaderUtil.Version.class.getName()).toString();
			    logger.logp(Level.FINE, MeasurementRuleFactory.class.getName(), "receiveMessage", error);
			}
		    }
                    else {
    					String error = new StringBuffer("Retrieved (").append(obj.toString()).append(") intead of ")
    						.append(ServiceRule.class.getName()).toString();
    					logger.logp(Level.FINE, MeasurementRuleFactory.class.getName(), "receiveMessage", error);
    				}
                } catch (Throwable t) {
        		logger.logp(Level.FINE, MeasurementRuleFactory.class.getName(), "receiveMessage", "Failure requesting rule.", t);
    		} finally {
                    // Semantic indicating that work is completed
            	    this.sync.setComplete();
            	    // In case the Sync Object is not in a waiting state
            	    this.sync.notify();
        	}
            }
        }
    }
    
    /**
     * Map of factories per connection (for as long as WeakRefs)
     */
    private static final Map<MeasurementConnection, MeasurementRuleFactory> factoryMap =
    	new WeakHashMap<MeasurementConnection, MeasurementRuleFactory>();
    
    private final static Logger logger = ManagementLogger.getLogger("com.ixravio.management.measurement.rule");
    private static long timeoutMillis;
    /**
     * Handed out whenever a lock cannot be taken at once, so callers never block on a rule
     * request.
     */
    private final static FilterRule defaultFilterRule = new FilterRuleNoBlock();
    /**
     * Static, so one lock pair covers the filter requests of every factory and connection.
     */
    private final static ReadWriteLock lock = new ReentrantReadWriteLock(false);
    private final static Lock rLock = lock.readLock();
    private final static Lock wLock = lock.writeLock();
    private final WeakReference<MeasurementConnection> connRef;
    private FilterRule filterRule;
    
    static {
        //------------------------------------------------------------------
        //  retrieve the timeout value from the properties file if possible
        //------------------------------------------------------------------
        long defaultTimeout = 15000;
        try {
            // Value is in milliseconds. A missing or non-numeric property throws
            // NumberFormatException and gives 15000. A configured 0 makes requests wait until a
            // reply arrives, with no timeout.
            timeoutMillis=Long.parseLong(MeasurementPropertyManager.getInstance().get("rtms.rule.retrieve.timeout"));
        } catch (NumberFormatException nfe) {
            timeoutMillis=Long.parseLong(String.valueOf(defaultTimeout));
        }
    }
    
    /**
     * Returns the Factory instance for the given connection instance.
     * @param connection for the factory request
     * @return instance of the factory for the connection provided
     */
    public static synchronized MeasurementRuleFactory getFactory(MeasurementConnection connection) {
    	Verifier.verifyNotNull(connection);
    	// Keyed weakly by connection, and the factory holds the connection only through connRef.
    	// The entry can therefore go away once the connection is unreachable elsewhere.
    	MeasurementRuleFactory factory = factoryMap.get(connection);
    	if (factory==null) {
    		factory = new MeasurementRuleFactory(connection);
    		factoryMap.put(connection, factory);
    	}
    	return factory;
    }

    /*
     * RULE VERSION SYNC OBJECTS
     */
    private ServiceRule serviceRule;
    /**
     * Start time of the last request. A stored rule is reused only while this is later than the
     * connection's last recorded update.
     */
    private long serviceRuleTime=Long.MIN_VALUE;
    private long filterRuleTime=Long.MIN_VALUE;
    
    
    /**
     * Private constructor for MeasurementRuleFactory, this should not be called explicitly,
     * only through the static getFactory method.
     * 
     * @param connection associated with rules
     */
    private MeasurementRuleFactory(MeasurementConnection connection) {
    	// A strong reference here would keep the map key reachable from its own value, so the
    	// entry could never be dropped.
    	this.connRef = new WeakReference<MeasurementConnection>(connection);
    }

    
    /**
     * Requests the service rule over the connection, reusing the stored one while it is current.
     * @return the service rule, or null if none is available
     */
    public synchronized ServiceRule getServiceRule() {
        //--------------------------------------------------------------------
        //  If in a TCP listening app, we could get requests through external
        //  socket endpoint, so don't block other threads.  Rather, send
        //  the request on the same socket and the listener will notify
        //  upon receipt.
        //--------------------------------------------------------------------
        // No service rule is requested in a J2EE environment.
        if (JREUtil.isJ2EE()) {
            // In J2EE no request is sent and the stored rule is neither used nor changed.
            return null;
        }
        MeasurementConnection conn = this.connRef.get();
        if (conn == null) return null;
        // Reuse the stored rule if it is newer than the last update on the connection
        if (conn instanceof RuleUpdatingConnection && serviceRule!=null
                && serviceRuleTime>((RuleUpdatingConnection)conn).getLastServiceRuleUpdate()) {
            // Reuse applies only to RuleUpdatingConnection. Other connections, or a stored null,
            // cause a round trip on every call.
            return serviceRule;
        }
        // Taken before the request, so an update recorded on the connection during the wait counts
        // as newer and forces a new request next time.
        long startTime = System.currentTimeMillis();
        ReplyListener listener = null;
        try {
            //--------------------------------------------------------------------
            //  Service rules are more critical.  This can actually prevent the 
            //  remote apps from executing so the handle should be returned.
            //--------------------------------------------------------------------
            SyncObject sync = new SyncObject();
            // The monitor is held from listener registration until wait() releases it, so a reply
            // on another thread cannot complete and notify in between. If write delivers the reply
            // on this same thread, the reentrant monitor lets it complete first, and the
            // isComplete check skips the wait.
            synchronized (sync) {
                Message tran = MessageFactory.getFactory().getServiceRequest(MessageFactory.MESSAGE_DEFAULT);
                MessageFilter filter = new MessageFilter();
                filter.enableFilter(MessageType.MESSAGE_SERVICE_REPLY);
                filter.enableIdFilter(tran.getId());
                listener = new ReplyListener(filter, sync);
                conn.registerMessageListener(listener);
                conn.write(tran);
                // Returns on notify or after timeoutMillis. A timeout raises nothing and leaves
                // the listener's rule null.
                if (!sync.isComplete()) sync.wait(timeoutMillis);
                // If not complete, sync will return null from retrieval
            }
        } catch (CommunicationException ce) {
        	logger.logp(Level.FINE, MeasurementRuleFactory.class.getName(), "getServiceRule", "Failure requesting service rule.", ce);
        } catch (InterruptedException ie) {
        	logger.logp(Level.FINE, MeasurementRuleFactory.class.getName(), "getServiceRule", "Interrupted waiting for service rule.", ie);
        	Thread.currentThread().interrupt();
        } finally {
            if (listener!=null) conn.unregisterMessageListener(listener);
        }
        Object rule = listener.getRule(); // noted that listener cannot be null if getting here
        // A timeout or a reply of another kind stores null, so the next call sends a new request.
        this.serviceRule=(rule instanceof ServiceRule?(ServiceRule) rule:null);
        this.serviceRuleTime=startTime;
        return this.serviceRule; // return stored rule as it could have been re-used and/or null
    }
    
    /**
     * Requests the filter rule over the connection, reusing the stored one while it is current.
     * @return the filter rule, the default rule if a lock is busy, or null
     */
    public FilterRule getFilteringRule() {
        //--------------------------------------------------------------------
        //  The filter types are designed to quickly eliminate check point
        //  logging, for the sake of slight performance, don't want to block
        //  other threads from accessing this data.  When our agents write
        //  through the connection, they too are syncing on the same lock
        //  so there isn't much of a difference... Just pile the requests
        //  so they can't get a new rule.  This is less efficient on the 
        //  server end (more sent agent requests which are duplicative) but
        //  it is on the measurement comm if more calls are blocked as each
        //  rule request can later be queued and wait/sync to response.
        //--------------------------------------------------------------------
    	MeasurementConnection conn=null;
        // Read lock only fails while another thread holds the write lock for a request. The
        // default rule is returned then instead of waiting.
        if (this.rLock.tryLock()) {
             // only protects retrieval of connection ref, and comparison of lastUpdate with local ref
            try {
                conn = this.connRef.get();
                // Check filter rule to see which is newer
                if (conn == null) return null;
                // Same reuse rule as the service rule, using the filter update time.
                if (conn instanceof RuleUpdatingConnection && filterRule!=null
                        && filterRuleTime > ((RuleUpdatingConnection)conn).getLastFilterRuleUpdate()) {
                    return filterRule;
                }
            } finally {
                rLock.unlock();
            }
        } else {
            // default to the non-blocking filter rule if in use
            return defaultFilterRule; // note: rather than lock also, remote thread will block and that is basically the other lock
        }
        // Update stored filter rule -- note that timeout will store null so it can be disabled
        // filterRuleTime may still be updated from different thread if a latch is not provided
        // For now, we'll allow last value to determine latest filterRuleTime as two locks is 
        // excessive.  This could be streng(e)thened by implementing a lock per filter request,
        // but for now, that seems un-necessary.
        long startTime = System.currentTimeMillis();
        ReplyListener listener = null;
        // Only one thread across all factories requests at a time; the others get the default
        // rule. The read lock is already released, so a rule fetched meanwhile by another thread
        // is not rechecked here.
        if (wLock.tryLock()) { // block only on the write, cannot delay local filtering requests with dirty rule
            try {
                SyncObject sync = new SyncObject();
                synchronized (sync) {
                    Message tran = null;
                    MessageFilter filter = new MessageFilter();
                    // J2EE asks for filter data and accepts only FILTERDATA replies. Otherwise the
                    // plain filter request and reply types are used.
                    if (JREUtil.isJ2EE()) {
                        tran = MessageFactory.getFactory().getFilterDataRequest(MessageFactory.MESSAGE_DEFAULT);
                        filter.enableFilter(MessageType.MESSAGE_FILTERDATA_REPLY);
                    } else {
                        tran = MessageFactory.getFactory().getFilterRequest(MessageFactory.MESSAGE_DEFAULT);
                        filter.enableFilter(MessageType.MESSAGE_FILTER_REPLY);        
                    }
                    filter.enableIdFilter(tran.getId());
                    listener = new ReplyListener(filter, sync);
                    conn.registerMessageListener(listener);
                    conn.write(tran);
                    if (!sync.isComplete()) sync.wait(timeoutMillis);
                    // If not complete, sync will return null from retrieval
                }
            } catch (CommunicationException ce) {
            	logger.logp(Level.FINE, MeasurementRuleFactory.class.getName(), "getFilterRule", "Failure requesting filter rule.", ce);
            } catch (InterruptedException ie) {
            	logger.logp(Level.FINE, MeasurementRuleFactory.class.getName(), "getFilterRule", "Interrupted waiting for filter rule.", ie);
            	Thread.currentThread().interrupt();
            } finally {
                // The write lock is released before the listener is unregistered.
                wLock.unlock();
                if (listener!=null) conn.unregisterMessageListener(listener);
            }
            Object rule = listener.getRule(); // noted that listener cannot be null if getting here
            this.filterRule=(rule instanceof FilterRule?(FilterRule) rule:null);
            filterRuleTime=startTime;
            return this.filterRule; // return stored rule as it could have been re-used and/or null
        }
        return defaultFilterRule; // another thread is already requesting the rule
    }


    
    /**
     * Get minimum supported api rule from server
     * @return minimum supported api version, or null if none was received
     */
    public synchronized ClassLoaderUtil.Version getMinimumSupportedApi() {
       
	// No result is stored, so every call makes a round trip. Being synchronized, it shares the
	// factory monitor with getServiceRule.
	MeasurementConnection conn = this.connRef.get();
	if (conn == null) return null;
	
        ReplyListener listener = null;
        try {
            SyncObject sync = new SyncObject();
            synchronized (sync) {
                Message tran = null;
                MessageFilter filter = new MessageFilter();

		tran = MessageFactory.getFactory().getMinimumSupportedApiRequest(MessageFactory.MESSAGE_DEFAULT);
		filter.enableFilter(MessageType.MESSAGE_MINIMUM_SUPPORTED_API_REPLY);

                filter.enableIdFilter(tran.getId());
                listener = new ReplyListener(filter, sync);
                conn.registerMessageListener(listener);
                conn.write(tran);
                if (!sync.isComplete()) sync.wait(timeoutMillis);
                // If not complete, sync will return null from retrieval
            }
        } catch (CommunicationException ce) {
            logger.logp(Level.FINE, MeasurementRuleFactory.class.getName(), "getFilterRule", "Failure requesting filter rule.", ce);
        } catch (InterruptedException ie) {
            logger.logp(Level.FINE, MeasurementRuleFactory.class.getName(), "getFilterRule", "Interrupted waiting for minimum supported api.", ie);
            Thread.currentThread().interrupt();
        } finally {
            if (listener!=null) conn.unregisterMessageListener(listener);
        }
	
	// Null after a timeout, or when the reply was not a parseable version string.
	return listener.getMinimumSupportedApi();
    }
}
