package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessException;
import com.ixravio.careaware.core.dataaccess.DataAccessConfig;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.DBSchemaDef;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.ixravio.edc.logging.DeviceDiagnosticContext;
import com.ixravio.system.instrument.diagnosticcontext.DiagnosticContextManager;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class controls the heartbeat of the given database environment noting
 * the primary and secondary hosts. Also, if the connection to the primary is
 * lost, the manager will fail-over until it is able to reconnect to the 
 * primary as a new master if possible. 
 */

public class DBConnectionManager {
    /**
     * This is the upper bound for one sleep between heartbeats.
     */
    private static final long MAX_HEARTBEAT_INTERVAL = TimeUnit.DAYS.toMillis(1);

    private static final I18N i18n = I18NFactory.createI18N(DBConnectionManager.class);
    private static final Object contextKey = new Object();
    private static final DeviceDiagnosticContext context = new DeviceDiagnosticContext(DBConnectionManager.class.getSimpleName(), DBConnectionManager.class.getSimpleName());

    private final AtomicBoolean closing = new AtomicBoolean(false);
    private final Object sleeper = new Object();
    private final String[] urls;
    private final String dataDef;
    /**
     * The loop sleeps from this interval, in milliseconds, taken from the constructor arguments.
     */
    private final long heartbeatInterval;
    private final ConnectionManagerUtilities connectionManagerUtilities;
    private JDBCConnection primaryConn;
    private JDBCConnection secondaryConn;

    // Time subtracted from the heartbeat sleep time to avoid stale data.
    private static final int STALE_AVOIDANCE_FACTOR = 2 * 1000;
    // Minimum time to sleep between heartbeats.
    private static final int MIN_SLEEP_MILLIS = 200;
    // Multiplier applied to the measured processing and heartbeat time.
    private static final double FUDGE_FACTOR = 1.25;
    // Used for data tracking in heartbeating.
    private long processTime;
    private long heartbeatTotalTime;
    
    private final DataAccessConfig config;
    
    public DBConnectionManager(final DataAccessConfig config, long heartbeatInterval, final TimeUnit timeUnit) throws CareAwareDataAccessException {
    	this.config = config;
        this.heartbeatInterval = timeUnit.toMillis(heartbeatInterval);
        
    	// This is only used for the sake of connectionManagerUtilities.
        JDBCConnection connectionProvider = ConnectionFactory.getConnectionProvider(config);
        final JDBCUtilities connectionUtilities = connectionProvider.getJDBCUtilites();
        
        // Get the appropriate ConnectionManagerUtility used for mananging the Connection to the database (again, used for monitoring the active/failover host and monitoring replication)
        connectionManagerUtilities = connectionUtilities.getConnectionManagerUtilites();
                
        final String connectionString = config.getConnectionString();
        this.urls = ConnectionFactory.getUrlsFromConnectionString(connectionString);
        this.dataDef = ConnectionFactory.getReplicationDataDef(connectionString);
        
        try {
            // If initialize is unsupported, the error is logged and construction still completes.
            connectionManagerUtilities.initialize(urls, connectionString, heartbeatInterval, timeUnit);
        } catch (UnsupportedOperationException uoe) {
            i18n.error("ERROR.unsupportedOperationException", "Unable to initialize connection manager: {0}", uoe);
        }
    }
    
    public void start() {
        if(connectionManagerUtilities.heartbeatingRequired()){
            // As a daemon, the thread does not keep the JVM alive if stop is never called.
            heartbeatThread.setDaemon(true);
            heartbeatThread.start();
        }
    }

    public void stop() throws InterruptedException {
        if(connectionManagerUtilities.heartbeatingRequired()){
            // closing is set before notifying under the sleeper lock. The loop rechecks it under
            // the same lock before waiting, so a stop between the check and the wait is not
            // missed.
            closing.set(true);
            synchronized (sleeper) {
                sleeper.notifyAll();
            }
            // The join is bounded. The connections are closed after 30 s even if the thread is
            // still running.
            heartbeatThread.join(TimeUnit.SECONDS.toMillis(30));
            // The diagnostic context is set only for the shutdown log and cleared afterwards.
            DiagnosticContextManager.getManager().put(contextKey, context);
                        
            JDBCUtils.close(primaryConn, secondaryConn);
                        
            i18n.log("LOG.shutdown", "DBConnection Manager Shutdown.");
            DiagnosticContextManager.getManager().remove(contextKey);
        }
    }

    /**
     * This thread is created once per manager, so start can succeed only once. A second
     * Thread.start throws IllegalThreadStateException.
     */
    private final Thread heartbeatThread = new Thread("DBConnectionManagerThread") {
        private ConnectionManagerUtilities.HeartbeatInfo previous;
        @Override
        public void run() {
            DiagnosticContextManager.getManager().put(contextKey, context);
            boolean updatedReplicationSchema = false;
            while (!closing.get()) {
                // Try to make sure that a replication schema exists.
                // If one was not detected at startup, attempt to create it again.
                try {
                    // The schema check is retried every cycle until one URL succeeds, and is never
                    // run again after that.
                    if(!updatedReplicationSchema) {
                        i18n.trace("DBConnectionManager needs to check that replication schema is updated.");
                        DBSchemaDef schemaDef = new DBSchemaDef.Builder().dataDef(dataDef).build();
                        // Iterate through all instances, if there are more than one.
                        for(String url : urls){
                            if(url != null) {
                                JDBCConnection connection = null;
                                try {
                                    connection = ConnectionFactory.getConnection(url, config);
                                    // Check the replication schema if relevant.
                                    connectionManagerUtilities.checkReplicationSchema(connection);
                                    // Update this iBus schema if applicable (updates replication schema programmatically if appropriate).
                                    connection.getDBSchemaManager().createOrUpdateSchema(connection, schemaDef);
        
                                    // successfully finished creation / update - doesn't need to be run again
                                    updatedReplicationSchema = true;
                                    // If successful, then break out of the for loop.
                                    break;
                                } catch (CareAwareDataAccessException cdae) {
                                    i18n.log("LOG.errorEstablishingConnection", "Error establishing connection to {0}.", cdae, JDBCUtils.maskConnectionURL(url));
                                } catch(Throwable t) {
                                    i18n.log("LOG.errorEstablishingConnection", "Error establishing connection to {0}.", t, JDBCUtils.maskConnectionURL(url));
                                } finally {
                                    // Always close this connection.
                                    JDBCUtils.close(connection);            
                                }
                            }
                        }
                    }
                } catch(Throwable t) {
                    i18n.trace("Unexpected exception in DBConnectionManager.", t);
                }
                
                try {
                    // processTime is updated with this cycle's duration after the secondary
                    // checks.
                    long processStart = System.currentTimeMillis();
                    
                    // Contact the database to make sure the instance we think is master is up and is still currently the master?
                    // What if a reelection occurs before we get this far?
                    
                    if (primaryConn == null || !primaryConn.isAlive()) {
                        // Closing here makes isClosed true, so the block below reopens the
                        // connection through modifyPrimary.
                        i18n.trace("Closing primaryConn as it is no longer alive, or is null");
                        JDBCUtils.close(primaryConn);
                    } else if (!primaryConn.getJDBCUtilites().isCurrentMaster(primaryConn)) {
                        i18n.trace("Closing primaryConn as it is not currently the master");
                        JDBCUtils.close(primaryConn);
                    }
                    
                    // We don't have a primaryConn open, or we just closed our broken one.
                    // *NOTE* In a failover scenario, this may just open another closed connection to the newMaster, or potentially open the primaryConn. What if the new primary doesn't want to or can't replicate?
                    if(primaryConn == null || primaryConn.isClosed()) {
                        i18n.trace("No primary connection open. Finding and opening new primary connection.");
                        // If modifyPrimary throws, the secondary checks and heartbeats are skipped
                        // for this cycle, and the error is logged by the outer catch.
                        modifyPrimary();
                    }
                    
                    // A secondary is tracked only when more than one URL is configured.
                    if(urls.length > 1) {
                        if (secondaryConn == null || !secondaryConn.isAlive()) {
                            // We are checking for only the availability of the current secondary connection.
                            i18n.trace("Closing secondaryConn as it is no longer alive, or is null");
                            JDBCUtils.close(secondaryConn);
                        } else if(!secondaryConn.getJDBCUtilites().isCurrentSecondary(secondaryConn) || (urls.length != 1 && secondaryConn.getURL().equals(primaryConn.getURL()))) {
                            // I don't trust that this might be due to a reelection on the second datacenter, or a jdbcurl change...
                            // Or a reelection while we might currently have the primaryConn pointing to who we thought was master
                            i18n.trace("Closing secondaryConn as it is not currently the secondary");
                            // A secondary that reports it is not secondary, or that shares the
                            // primary's URL, is closed and chosen again below.
                            JDBCUtils.close(secondaryConn);
                        }
                        
                        // *NOTE* This probably needs to use the same primaryConn from above re master contact.
                        // We just closed our broken one in this failover scenario.
                        if(secondaryConn == null || secondaryConn.isClosed()) {
                            i18n.trace("No secondary connection open. Finding and opening new secondary connection.");
                            modifySecondary();
                        }
                    }
                    
                    // *NOTE* Does this actually return early in the event this still thinks it has a bad connection?
                    // We're not dealing with an active DB connection at this point. Not sure this timing is the best way to go about this here since we only have two sets of values to deal with.
                    processTime = System.currentTimeMillis() - processStart;
                    
                    // Both heartbeats receive this same timestamp.
                    long heartbeatTime = System.currentTimeMillis();
                    ConnectionManagerUtilities.HeartbeatInfo info = getHeartbeatInfo();
                    // The state is logged once at startup; after that, it is logged only when the
                    // snapshot changes.
                    if(previous==null) {
                        i18n.log("log.heartbeat.startup", "Primary/Secondary DB State at startup: [{0}]", info);
                    } else if(!info.equals(previous)) {
                        i18n.log("log.heartbeat.transition", "Primary/Secondary DB State transition from [{0}] to [{1}]", previous, info);
                    }
                    previous = info;
                    
                    i18n.trace("Performing heartbeat on primary connection URL: {0}", JDBCUtils.maskConnectionURL(primaryConn.getSuperURL()));
                    connectionManagerUtilities.heartbeat(primaryConn, info, heartbeatTime);
                    
                    if(secondaryConn != null) {
                        i18n.trace("Performing heartbeat on secondary connection URL: {0}", JDBCUtils.maskConnectionURL(secondaryConn.getSuperURL()));
                        connectionManagerUtilities.heartbeat(secondaryConn, info, heartbeatTime);
                    }
                    
                    heartbeatTotalTime = System.currentTimeMillis() - heartbeatTime;

                } catch (Throwable e) {
                    try {
                        i18n.error("ERROR.genericHeartbeatError", "Heartbeat Error: {0}", e);
                    } catch (Throwable ignore) {
                    }
                }

                // Heartbeat time counts twice, and the 1.25 factor and the 2 s buffer are taken
                // off. For example, with 400 ms processing and 200 ms heartbeat: (400 + 400) *
                // 1.25 = 1000, and 30000 - 1000 - 2000 = 27000 ms. If a cycle threw before
                // processTime was measured, it keeps the previous cycle's duration.
                try {
                    // Sleep for the heartbeat interval minus the measured processing
                    // and heartbeat time (scaled by the fudge factor) and the stale
                    // avoidance buffer.
                    long sleep = (long) ((heartbeatInterval - ((processTime + (heartbeatTotalTime * 2)) * FUDGE_FACTOR)) - STALE_AVOIDANCE_FACTOR);
                    // Keep the sleep time between the minimum and the maximum interval.
                    sleep = coerceRange(sleep, MIN_SLEEP_MILLIS, MAX_HEARTBEAT_INTERVAL);

					i18n.trace("DB Connection Manager is sleeping " + sleep + " milliseconds.");

                    synchronized( sleeper ) { 
                        // The recheck under the lock pairs with stop, so a stop issued before the
                        // wait skips it.
                        if(!closing.get()){
                            sleeper.wait( sleep );
                        }
                    }
                    i18n.trace("DB Connection Manager is waking up.");
                } catch (InterruptedException e) {
                    // The interrupt status is restored, but the loop keeps running; only closing
                    // ends it.
                    Thread.currentThread().interrupt();
                }
            }
        }
    };

    /**
     * Points the primary connection at the current master from the list of
     * database urls provided at construction.
     * @throws CareAwareDataAccessException
     */
    public void modifyPrimary() throws CareAwareDataAccessException {
        // A failure here propagates to the caller, leaving the previous primaryConn field in
        // place, or the new one closed, so the next cycle opens it again.
        String currentMasterURL = ConnectionFactory.getPrimaryCandidate(urls, config);
        primaryConn = ConnectionFactory.getConnection(currentMasterURL, config);
        try {
            connectionManagerUtilities.setProperDBConnection(primaryConn);
        } catch (CareAwareDataAccessException | RuntimeException e) {
            JDBCUtils.close(primaryConn);
            throw e;
        }
    }
    
    /**
     * If appropriate, modifies the secondary connection to another slave.
     */
    public void modifySecondary() {
        // So long as our urls isn't just the one primaryUrl, consider the jdbc url for our replicas in given data-center.
        secondaryConn = null;
        // The secondary is reset first, so if no URL connects, no secondary remains and the next
        // cycle tries again. Any URL other than the primary's super URL may be chosen, and the
        // first one that connects wins. primaryConn must be non-null here.
        if(urls.length != 1) {
            String primaryConnURL = primaryConn.getSuperURL();
            for(String url : urls) {
                if(!(url.equals(primaryConnURL))) {
                    try {
                        secondaryConn = ConnectionFactory.getConnection(url, config);
                        connectionManagerUtilities.setProperDBConnection(secondaryConn);
                        
                        // Got a new connection, break out of the for loop; our secondary connection is set.
                        break;
                    } catch (Throwable e) {
                        JDBCUtils.close(secondaryConn);
                        secondaryConn = null;
                        i18n.log("LOG.secondaryConnectionError", "Error establishing secondary connection.", e);
                    }
                }
            }
        }
    }
        
    /**
     * Coerces a value onto a range.
     * 
     * @param value     value to coerce [required]
     * @param minimum   lower bound for the range to include [required]
     * @param maximum   upper bound for the range to include [required; may equal lower bound]
     * @return      value, if minimum <= value <= maximum; minimum, if value < minimum;
     *              maximum, if value > maximum
     */
    private static long coerceRange(long value, long minimum, long maximum) {
        // If minimum exceeds maximum, minimum wins.
        return Math.max(minimum, Math.min(maximum, value));
    }

    /**
     * Returns some information about the current state of the primary and secondary connections.
     */
    private ConnectionManagerUtilities.HeartbeatInfo getHeartbeatInfo() {
        // A fresh snapshot is built each cycle, so it can be compared with the previous one. A
        // failed lookup leaves that field at its default.
        ConnectionManagerUtilities.HeartbeatInfo info = new ConnectionManagerUtilities.HeartbeatInfo();
        
        try {
            info.primaryId = primaryConn.getInstanceId();
        } catch(Throwable t) {
            i18n.trace("Primary Id error", t);
        }
        try {
            info.setPrimaryName(primaryConn.getHostName());
        } catch(Throwable t) {
            i18n.trace("Primary Name error", t);
        }
        
        if(secondaryConn==null) {
            // With no secondary, the primary's values are mirrored, so a single instance reports
            // the same id and name twice. The name copied here is already normalised.
            info.secondaryId = info.primaryId;
            info.secondaryName = info.primaryName;
        } else {
            try {
                info.secondaryId = secondaryConn.getInstanceId();
            } catch(Throwable t) {
                i18n.trace("Secondary Id error", t);
            }
            try {
                info.setSecondaryName(secondaryConn.getHostName());
            } catch(Throwable t) {
                i18n.trace("Secondary Name error", t);
            }
        }
        return info;
    }
}
