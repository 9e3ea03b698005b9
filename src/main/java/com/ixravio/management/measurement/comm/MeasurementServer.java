/*
 * Receives checkpoints as a queue subscriber and routes them to a server connection, a file
 * connection or both, after filtering them with a rule obtained from the file connection. One
 * lazily created instance sets up the file connection when it is built and schedules background
 * attempts to get the server connection from the current service rule, retrying every five minutes
 * until it is connected. Each time connections are resolved, the message broker is rebuilt if
 * needed, so that the two connections are paired and registered for their message types. The class
 * also reads its own API version from a bundled resource and raises a global disable flag when the
 * server reports a higher minimum version.
 */
package com.ixravio.management.measurement.comm;

import com.ixravio.management.logging.ManagementLogger;
import com.ixravio.management.logging.RepetitiveLogger;
import com.ixravio.management.measurement.Checkpoint;
import com.ixravio.management.measurement.MeasurementManager;
import com.ixravio.management.measurement.comm.message.BrokerPairingListener;
import com.ixravio.management.measurement.comm.message.Message;
import com.ixravio.management.measurement.comm.message.MessageBroker;
import com.ixravio.management.measurement.comm.message.MessageFactory;
import com.ixravio.management.measurement.comm.message.MessageType;
import com.ixravio.management.measurement.comm.message.impl.BasicMessage;
import com.ixravio.management.measurement.file.MeasurementPropertyManager;
import com.ixravio.management.measurement.impl.SimpleCheckpoint;
import com.ixravio.management.measurement.queue.Subscriber;
import com.ixravio.management.measurement.rule.FilterRule;
import com.ixravio.management.measurement.rule.MeasurementRuleFactory;
import com.ixravio.management.measurement.rule.ServiceRule;
import com.ixravio.management.measurement.rule.impl.BasicServiceRule;
import com.ixravio.management.measurement.rule.impl.FilterRuleNoBlock;
import com.ixravio.management.util.ClassLoaderUtil;
import com.ixravio.management.util.Group;
import com.ixravio.management.util.JREUtil;
import com.ixravio.management.util.Scheduler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MeasurementServer implements Subscriber {
	private final static Logger logger = ManagementLogger.getLogger("com.ixravio.management.measurement.comm"); //$NON-NLS-1$
	/**
	 * Delay between background connection attempts: 5 * 60 * 1000 = 300000 ms.
	 */
	private static final int connectRetryMillis = 5 * 60 * 1000; // 5 minutes
	
	private final FileConnection fileConn;
	/**
	 * Replaced on every initConnections call by the connection the service rule provides, and null
	 * until the first resolution.
	 */
	private MeasurementConnection serverConn = null;
	
	/**
	 * The same argument object is passed to every ServiceRule.execute call.
	 */
	private final static Object ruleParam = new Object();
	/**
	 * Fallback used when there is no connection or the rule factory returns no service rule.
	 */
	private final ServiceRule basicServiceRule = new BasicServiceRule();
    private static ClassLoaderUtil.Version apiVersion;
	
	private final FilterRule basicFilterRule = new FilterRuleNoBlock();
	/**
	 * The rule executed last time; when equals reports a different rule, the current server
	 * connection is shut down before the new rule runs.
	 */
	private ServiceRule lastKnownServiceRule = null;
	
	private static MeasurementServer singleton = null;
	
	/**
	 * Becomes true after the first background connection attempt ends, whether or not it
	 * connected, or at once when init is disabled; until then internalIsFiltered reports nothing
	 * as filtered.
	 */
	private AtomicBoolean hasInit = new AtomicBoolean(false);
	private boolean initSetupDisabled;
	{
		MeasurementPropertyManager instance = MeasurementPropertyManager.getInstance();
		// When true, setup skips background connection init, so connections are first resolved by
		// receive.
		initSetupDisabled=instance.getBooleanValue("rtms.connection.init_disabled");
	}
	
	private static long occurrenceIntervalMillis;
	static{
        try {
            // A missing or non-numeric property makes parseLong throw NumberFormatException, which
            // falls back to one hour.
            occurrenceIntervalMillis = Long.parseLong(MeasurementPropertyManager.getInstance().get("rtms.repetitive.logger.interval.millis"));
        } catch (NumberFormatException e) {
            occurrenceIntervalMillis = Long.parseLong("3600000"); // an hour in milliseconds
        }

        ClassLoaderUtil.Version version = null;
        // The resource is looked up relative to this class's package.
        InputStream resourceStream = MeasurementServer.class.getResourceAsStream("resources.properties");
        try{
            if(resourceStream != null){
                byte contents[] = new byte[resourceStream.available()];
                int offset = 0;
                int count;
                // Reads until the buffer sized by available() is full or read returns no more
                // bytes.
                while (offset < contents.length
                        && (count = resourceStream.read(contents, offset, contents.length - offset)) > 0) {
                    offset += count;
                }
                String fileData = new String(contents, "UTF-8");
                if(fileData.indexOf('=') > -1){
                    // Everything after the first '=' is taken as the version text, so the content
                    // key=2.1 yields 2.1.
                    String versionString = fileData.substring(fileData.indexOf('=') + 1);
                    version = ClassLoaderUtil.parseVersion(versionString);
                }
            }
        } catch (IOException e) {
            logger.log(Level.SEVERE,"Api version could not be parsed"+ e);
        }finally{
            // Assigned in finally, so apiVersion stays null when the resource is missing,
            // unreadable or has no '='; a null version makes checkApiDisabled skip its check.
            apiVersion = version;
            logger.log(Level.FINE,"Api version "+ apiVersion);
            try {
                if(resourceStream != null){
                    resourceStream.close();
                }
            } catch (IOException e) {
                logger.log(Level.FINER,"Could not close Stream",e);
            }
        }
	}
	/**
	 * Instance initializers run after the static block, so the interval is already set here.
	 */
	private final RepetitiveLogger repetitiveLogger = new RepetitiveLogger(logger, occurrenceIntervalMillis);	
	/**
	 * The server connection from before the latest initConnections, kept so initBroker can remove
	 * its stale broker source.
	 */
	private MeasurementConnection previousServerConn;

	private class BrokerPairingListenerImpl implements BrokerPairingListener {
		/**
		 * Returns null for a message whose body is an empty byte or Object array; any other
		 * message is returned unchanged.
		 */
		public Message prepMessage(Message message) {
			Object body = message.getBody();
			
			if (body instanceof byte[])
				return ((byte [])body).length > 0 ? message : null;
			else if (body instanceof Object[]) 
				return ((Object[])body).length > 0 ? message : null;
			return message;
		}
		
		public void receiveEvent(BrokerPairingListener.BrokerEvent event) {
			if (event.getMessage().getMessageType().equals(MessageType.MESSAGE_CHECKPOINT_REPLY) ) {
				int code = event.getResultCode();
				// Result code 0 on a checkpoint reply flushes stored checkpoints, code 1 logs the
				// exception at FINE, and other codes are ignored.
				if (code == 0) {
					MeasurementFileManager.getInstance().flushCheckpoints();
				} else if (code == 1) {
					logger.logp(Level.FINE, getClass().getName(), "receiveEvent", "", event.getException());
				}
			}
		}
	}

    /**
     * Synchronized so at most one instance is built; building it sets up the file connection and
     * schedules server connection init.
     */
    public synchronized static MeasurementServer getInstance() {
        if (singleton == null) {
            singleton = new MeasurementServer();
        }
        return singleton;
    }

    private MeasurementServer() {
        fileConn = JREUtil.isJ2EE() ? new J2EEFileConnection() : new FileConnection();
        fileConn.setup();
        setup();
    }

    /**
     * @param filterRule Use the rule to prep the list.
     * @param checkpoints Checkpoints of information 
     * @return Modified list of checkpoints.
     */
    private synchronized Checkpoint[] prepareFilteredList(FilterRule filterRule, Checkpoint[] checkpoints) {
        // Returns null when the rule is blocking or no checkpoint survives; e.g. three checkpoints
        // where the rule filters two and none has passed its check give an array of one.
        if (!filterRule.isBlocking()) {
            ArrayList<Checkpoint> filterList = new ArrayList<Checkpoint>();
            for (int i = 0; i < checkpoints.length; i++) {
                Checkpoint cp = checkpoints[i];
                /*
                 * If the checkpoint has passed the check then we want to send
                 * it to the server, even if the checkpoint currently is being
                 * filtered in the client code
                 * 
                 * (SimpleCheckpoint only)
                 */
                if ((cp instanceof SimpleCheckpoint && ((SimpleCheckpoint) cp).hasPassedCheck()) 
                        || !filterRule.isFiltered(checkpoints[i])) {
                    filterList.add(checkpoints[i]);
                }
            }
            if (!filterList.isEmpty())
                return filterList.toArray(new Checkpoint[filterList.size()]);
        }
        return null;
    }
	
	/**
	 * Rebuilds broker wiring only when the server connection, or outside J2EE the file connection,
	 * is not yet registered as a broker source.
	 */
	private void initBroker() {
		MessageBroker broker = MessageBroker.getInstance();
		boolean haveNewServerConn = broker.getSource(serverConn) == null;
		boolean haveNewFileConn = JREUtil.isJ2EE() ? false : broker.getSource(fileConn) == null;
		if (haveNewServerConn || haveNewFileConn) {
			// The previous server connection is removed rather than the current one, because the
			// current one is the connection that is not registered yet.
			broker.removeSource(previousServerConn);
			broker.removeSource(fileConn);
			// Pairings and message types are added only when both connections are connected;
			// otherwise the broker is left without these sources until a later call.
			if (serverConn.isConnected() && fileConn.isConnected()) {
				broker.addPairing(serverConn, fileConn, null);
				if (JREUtil.isJ2EE()) {
					// Message types for the J2EE version
					broker.addMessageType(serverConn, MessageType.MESSAGE_FILTERDATA_DATAGRAM);
					broker.addMessageType(serverConn, MessageType.MESSAGE_FILTERDATA_REPLY);
				} else {
					// Message types for the Java version
					broker.addMessageType(serverConn, MessageType.MESSAGE_FILTER_DATAGRAM);
					broker.addMessageType(serverConn, MessageType.MESSAGE_FILTER_REPLY);
					broker.addMessageType(serverConn, MessageType.MESSAGE_SERVICE_DATAGRAM);
					broker.addMessageType(serverConn, MessageType.MESSAGE_SERVICE_REPLY);
					broker.addMessageType(serverConn, MessageType.MESSAGE_MINIMUM_SUPPORTED_API_DATAGRAM);
					broker.addMessageType(serverConn, MessageType.MESSAGE_MINIMUM_SUPPORTED_API_REPLY);

					// serverConn Messages
					broker.addPairing(fileConn, serverConn, new BrokerPairingListenerImpl());
					// fileConn Messages
					broker.addMessageType(fileConn, MessageType.MESSAGE_CHECKPOINT_REPLY);
				}
				// The minimum supported API is checked only for a server connection that was just
				// registered.
				if (haveNewServerConn) {
					getServiceRule(serverConn);
					getFilterRule(serverConn);
					checkApiDisabled(getMinimumSupportedAPI(serverConn));
				}
			}
		}
	}

	private ClassLoaderUtil.Version getMinimumSupportedAPI(MeasurementConnection conn){
	    // With no connection, the class's own API version is returned.
	    if(conn != null)
	        return MeasurementRuleFactory.getFactory(conn).getMinimumSupportedApi();
	    else
	        return apiVersion;
	}
	
	private ServiceRule getServiceRule(MeasurementConnection conn){
		// A null connection or a null rule from the factory both yield the basic fallback rule.
		if (conn == null)
			return basicServiceRule;
		ServiceRule rule = MeasurementRuleFactory.getFactory(conn).getServiceRule();
		return rule == null ? basicServiceRule : rule;
	}
	
	private FilterRule getFilterRule(MeasurementConnection conn){
		if (conn == null)
			return basicFilterRule;
		FilterRule rule = MeasurementRuleFactory.getFactory(conn).getFilteringRule();
		return rule == null ? basicFilterRule : rule;
	}
	
	/**
	 * @param minimumSupportedVersion Minimum version of the API that should be 
	 * working with the application.
	 */
	public void checkApiDisabled(ClassLoaderUtil.Version minimumSupportedVersion) {
	    // Either version being null leaves the disable flag untouched.
	    if (minimumSupportedVersion == null || apiVersion == null) /* cant be checked */
	        return;
		// A key that repetitiveLogger.isRepeat reports as a repeat is logged at FINE instead of
		// INFO; the disable flag is set and never cleared here.
		if (minimumSupportedVersion.compareTo(apiVersion) > 0) {
			Group key = new Group(new Object[] { "version_not_supported" });
			Level level = repetitiveLogger.isRepeat(key) ? Level.FINE : Level.INFO;
			
			repetitiveLogger.logRepetitive(key, level,
					"API version " + apiVersion + " is not supported upgrade to Version:"+minimumSupportedVersion);
			MeasurementManager.apiDisable.set(true);
		}
	}
	
	/**
	 * Normalizes a List, a Checkpoint array or a single Checkpoint into an array; any other data
	 * is logged at FINE and dropped.
	 */
	public void receive(Object data) {
		Checkpoint[] newCheckpoints;
		if (data instanceof List) {
			List dataList = (List) data;
			// Every list element must be a Checkpoint, or toArray throws ArrayStoreException.
			newCheckpoints = (Checkpoint[]) dataList
					.toArray(new Checkpoint[dataList.size()]);
		} else if (data instanceof Checkpoint[]) {
			newCheckpoints = (Checkpoint[]) data;
		} else if (data instanceof Checkpoint) {
			newCheckpoints = new Checkpoint[] { (Checkpoint) data };
		} else {
			String error = new StringBuffer("Received data is unsupported (").append(data.toString()).append(')').toString();
				logger.logp(Level.FINE, getClass().getName(), "receive", error);
			return;
		}

            try {
                // Resolving connections and writing happen under one lock, so concurrent receive
                // calls do not interleave.
                synchronized (this) {
                initConnections();
                // With both connected, the file connection is asked for its stored checkpoints and
                // the new checkpoints go straight to the server; with one connected, they go to
                // that one only.
                if (fileConn.isConnected() && serverConn.isConnected()) {
                    logger.logp(Level.FINE, getClass().getName(), "receive", "Requesting checkpoints from file.");
                    fileConn.write(MessageFactory.getFactory().getCheckpointRequest(MessageFactory.MESSAGE_DEFAULT));
                    logger.logp(Level.FINE, getClass().getName(), "receive", "Writing checkpoints to server");
                    writeCheckpoints(serverConn, newCheckpoints);	
                } else if (fileConn.isConnected()) {
                    logger.logp(Level.FINE, getClass().getName(), "receive", "Persisting checkpoints to file.");
                    writeCheckpoints(fileConn, newCheckpoints);
                } else if (serverConn.isConnected()) {
                    writeCheckpoints(serverConn, newCheckpoints);
                } else {
                    // Neither connection is available
                        logger.logp(Level.INFO,getClass().getName(),
                                "receive","Failed to persist checkpoints.");
                }
                }
            } catch (CommunicationException e) {
                // A CommunicationException, including the one thrown when the service rule
                // supplies no server connection, falls back to persisting to the file if it is
                // connected.
                try {
					if (fileConn.isConnected()) {
						logger.logp(Level.FINE,getClass().getName(), "receive", "Persisting checkpoints to file.");
	                    writeCheckpoints(fileConn, newCheckpoints);
	                }
                } catch (CommunicationException e1) {
                        logger.logp(Level.INFO,getClass().getName(), "receive", "Failed to persist checkpoints.",e1);
                }
            }catch(Throwable t){
                // Other throwables propagate unchanged.
                throw t;
            }
  }

    private void writeCheckpoints(MeasurementConnection connection,
			final Checkpoint[] checkpoints) throws CommunicationException {
		// The filter rule always comes from the file connection, whichever connection is written
		// to.
		FilterRule filterRule = getFilterRule(fileConn);
		final Checkpoint[] filteredArray = prepareFilteredList(filterRule, checkpoints);
		if (filteredArray != null) {
			// The datagram wraps an anonymous message whose body is the filtered array; nothing is
			// written when filtering leaves nothing.
			Message tran = MessageFactory.getFactory().getCheckpointDatagram(
					new BasicMessage() {
						@Override
						public Object getBody() {
							return filteredArray;
						}
					});
			connection.write(tran);
		}
	}

	private synchronized void initConnections() throws CommunicationException {
	    /*
         * If the checker has been resolved lets run it.
         */
	    final ServiceRule rule = getServiceRule(fileConn);
	    if (lastKnownServiceRule == null || !lastKnownServiceRule.equals(rule)) {
	        lastKnownServiceRule = rule;
			 /* a new rule has been applied */
			if (serverConn != null)
				serverConn.shutdown();
		}
	    // The rule is executed on every call, even when it is unchanged, and then supplies the
	    // server connection.
	    lastKnownServiceRule.execute(ruleParam);
		// Saved before replacement so initBroker can unregister the old connection.
		previousServerConn = serverConn;
	    serverConn = lastKnownServiceRule.getConnection();
		if (serverConn == null)
			throw new CommunicationException(logger,
					"Server connection is null");
		// A shutdown failure above propagates as CommunicationException, and initBroker is not
		// reached then.
		initBroker();
	}

    /**
     * Setup the pipeline and the connections to the server in the background.
     */
    private void setup() {
    	/*
    	 * Configurable by property initSetupDisabled, if it is enabled then
    	 * connection init will not happen during MS creation
    	 */
    	if(initSetupDisabled)
    		hasInit.set(true);
    	else{
	        // Runs at once and reschedules itself every five minutes while the attempt fails or
	        // the server is not connected.
	        Scheduler.schedule(new Runnable() {
	        	public void run() {
	        		boolean reschedule = true;
	        		try {
	        		    initConnections();
	        		    if(serverConn.isConnected())
	        		      reschedule = false;
	        		} catch (CommunicationException e) {
	        		    logger.logp(Level.FINE,
	        		            MeasurementServer.class.getName(),"setup",
	        		            "Will try again in 5 minutes.",e);
	        		}
                    // Set after the first attempt either way, so filtering checks start working
                    // even when no server was reached.
                    hasInit.set(true);
                    if (reschedule)
                        Scheduler.schedule(this, connectRetryMillis);
	        	}
	        }, 0);
    	}
    }

    /**
     * A failed server shutdown is logged at FINER and does not stop the file connection from being
     * shut down.
     */
    public void tearDown() {
        if (serverConn != null) {
            try {
                serverConn.shutdown();
            } catch (CommunicationException e) {
            	logger.log(Level.FINER, "could not shutdown server connection", e);
            }
        }
        if (fileConn != null) {
            fileConn.shutdown();
        }
    }
    
    public MeasurementConnection getFileConnection(){
    	return fileConn;
    }

    /**
     * Returns true if the measurement services are being utilized and the
     * filter rule is blocking, otherwise false. The measurement services are
     * utilized if a File connection or Server connection has been made.
     * 
     * @return did blocking occur
     */
    public boolean isFilterBlocking() {
        // A null checkpoint makes only the rule's blocking flag count.
        return internalIsFiltered(null);
    }

    /**
     * Tells the caller if the checkpoint is going to be filtered inside of the
     * client code or will be shipped to the server.(
     * {@link FilterRule#isFiltered(Checkpoint)})
     * 
     * @param cp check to determine blocking
     * @return whether checkpoint is filtered
     */
    private boolean internalIsFiltered(Checkpoint cp) {
        if (!hasInit.get())
            return false;

        FilterRule rule = null;
        // The rule is read only from a connected file connection; otherwise the platform default
        // below applies.
        if (fileConn.isConnected()) {
            rule = MeasurementRuleFactory.getFactory(fileConn).getFilteringRule();
        }
        // A blocking rule filters every checkpoint; otherwise the rule decides for each
        // checkpoint.
        if (rule != null)
            return cp == null ? 
                    rule.isBlocking() : (rule.isBlocking() || rule.isFiltered(cp));
        else
            // rule will be null if it hasn't been set yet
            return !JREUtil.isJ2EE(); // in J2EE return false, in Java return true
    }
	
    /**
     * Calls the internalIsFiltered method, and returns true if the chekpoint is
     * filtered. This is true in either of two cases; The filter rule says to
     * filter this checkpoint, or no filter rule exists yet outside of J2EE.
     * 
     * @param cp - the checkpoint to check
     * @return true if the checkpoint is being filtered, otherwise false
     */
	public boolean isCheckpointFiltered(final Checkpoint cp) {
		return internalIsFiltered(cp);
	}

	/**
	 * Null when the bundled version resource could not be read or parsed.
	 */
	public static ClassLoaderUtil.Version getApiversion() {
		return apiVersion;
	}
}
