package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessException;
import com.ixravio.careaware.ibus.core.IBusUtils;

import java.util.concurrent.TimeUnit;

/**
 * Used to define the standard utilities to be used by the
 * {@link DBConnectionManager} (i.e. to setting up connection heartbeating). 
 */

public interface ConnectionManagerUtilities {
    
    /**
     * Sets up the JDBC providers heartbeating capability (if supported).
     * 
     * @param urls
     *            used with heartbeating to provide details of other
     *            databases (such as a slave or fail-over database) 
     *            (must not be null)
     * @param connectionString
     *            (must not be null)
     * @param heartbeatInterval
     *            "default" time interval for heartbeating (must be > 0)
     * @param timeUnit
     *            the date/time unit for heartbeating (must be non-null)
     * 
     * Note: since certain implementation of ConnectionProviders support heartbeating,
     *       the heartbeating will be timed appropriately in
     *       {@link DBConnectionManager#heartbeatThread}.  This will allow for the synchronization
     *       of heartbeats for whatever implementation of the Heartbeat Interface is needed
     */
    void initialize(String[] urls, String connectionString, long heartbeatInterval, TimeUnit timeUnit)
            throws UnsupportedOperationException;
    
    /**
     * Indicates if Heartbeating is required by this or other implementations of the
     * DBConnectionManagerUtilites interface 
     * 
     * @return whether heartbeating is required
     */
    boolean heartbeatingRequired();

    /**
     * This is the method that will be called from the main heartbeating thread,
     * allowing for the timing of the heartbeats in the main DBConnectionManager thread 
     * for whatever implementations of the interface are used. 
     * 
     * @param conn Connection used to access the given database provider. 
     * @param heartbeatData Information regarding the state of the current primary secondary
     *        environment (must be non-null).
     * @param heartbeatTime Timestamp in milliseconds for heartbeating (must be > 0).
     */
    void heartbeat(JDBCConnection conn, HeartbeatInfo heartbeatData, long heartbeatTime);

    /**
     * Sets the given connection to the proper connection (i.e. the correct primary or 
     * secondary connection). 
     * 
     * @param conn   connection to a database (must be non-null)
     * @throws CareAwareDataAccessException  when setting the {@code conn} to a proper {@code DBConnection} fails 
     * for whatever reason.
     */
    void setProperDBConnection(JDBCConnection conn) throws CareAwareDataAccessException;
    
    /**
     * Performs a replication schema check if relevant.
     *
     * @param conn   connection to a database (must be non-null)
     */

    void checkReplicationSchema(JDBCConnection conn);
    
    /**
     * A simple class used for tracking the current state of the primary and
     * secondary environments for a given Heartbeat implementation
     */
    class HeartbeatInfo {
        /**
         * The defaults -1 and "UNKNOWN" mark an id or name that could not be read. They are kept
         * when lookups fail, so states with failed lookups still compare equal.
         */
        private static final String UNKNOWN = "UNKNOWN";
        public int primaryId = JDBCConnection.INVALID_ID;
        protected String primaryName = UNKNOWN;
        public int secondaryId = JDBCConnection.INVALID_ID;
        protected String secondaryName = UNKNOWN;

        public String getPrimaryName() {
            return primaryName;
        }

        public void setPrimaryName(String primaryName) {
            // Null or blank names collapse to "UNKNOWN", and others are trimmed, so " db1 " and
            // "db1" compare equal.
            this.primaryName = (primaryName==null || primaryName.trim().length()==0?UNKNOWN:primaryName.trim());
        }

        public String getSecondaryName() {
            return secondaryName;
        }

        public void setSecondaryName(String secondaryName) {
            this.secondaryName = (secondaryName==null || secondaryName.trim().length()==0?UNKNOWN:secondaryName.trim());
        }

        @Override
        public String toString() {
            return "HeartbeatInfo[primaryId="+primaryId+", primaryName="+primaryName+", secondaryId="+secondaryId+", secondaryName="+secondaryName+"]";
        }

        /**
         * DBConnectionManager logs a state transition whenever two consecutive snapshots are not
         * equal. Every field, therefore, takes part in equality.
         */
        @Override
        public boolean equals(Object obj) {
            if(this==obj) return true;
            if(!(obj instanceof HeartbeatInfo)) return false;
            HeartbeatInfo other = (HeartbeatInfo)obj;
            return primaryId==other.primaryId && IBusUtils.equal(primaryName, other.primaryName) && secondaryId==other.secondaryId && IBusUtils.equal(secondaryName, other.secondaryName);
        }

        @Override
        public int hashCode() {
            // The names are dereferenced directly, so they must never be null. The defaults and
            // setters keep them non-null; a direct field assignment must do the same.
            int result = primaryId;
            result = 31 * result + primaryName.hashCode();
            result = 31 * result + secondaryId;
            result = 31 * result + secondaryName.hashCode();
            return result;
        }
    }
}
