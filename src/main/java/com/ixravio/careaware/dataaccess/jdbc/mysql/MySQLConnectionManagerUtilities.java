package com.ixravio.careaware.dataaccess.jdbc.mysql;

import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessException;
import com.ixravio.careaware.dataaccess.jdbc.ConnectionManagerUtilities;
import com.ixravio.careaware.dataaccess.jdbc.JDBCConnection;
import com.ixravio.careaware.dataaccess.jdbc.JDBCUtils;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.ixravio.edc.logging.DeviceDiagnosticContext;
import com.ixravio.system.instrument.diagnosticcontext.DiagnosticContextManager;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

/**
 * This class implements the use cases alluded to using the ConnectionManagerUtilities
 * interface.
 * 
 */
public class MySQLConnectionManagerUtilities implements ConnectionManagerUtilities {

   /**
    * Lower bound of heartbeat interval.
    * Can not be less than 1 second.
    */
   private static final long MIN_HEARTBEAT_INTERVAL = TimeUnit.SECONDS.toMillis(1);
   
   /**
    * Upper bound of heartbeat interval.
    * Can not be more than 1 day.
    */
   private static final long MAX_HEARTBEAT_INTERVAL = TimeUnit.DAYS.toMillis(1);
   
   /**
    * Internationalization object for translating log messages and errors
    */
   private static final I18N I18N = I18NFactory.createI18N(MySQLConnectionManagerUtilities.class);
   
   /**
    * The diagnostic context is put in place only around the interval log line and removed right
    * after.
    */
   private static final Object contextKey = new Object();
   private static final DeviceDiagnosticContext context = 
      new DeviceDiagnosticContext("DBConnectionManager", "DBConnectionManager");
   
   /**
    * Heartbeat interval in milliseconds.
    */
   private long heartbeatInterval = TimeUnit.SECONDS.toMillis(30);
   
   /**
    * Flag to indicate that the database connection
    * manager is in standalone mode.
    */
   private boolean standalone = false;
   
   /** {@inheritDoc} */
   @Override
   public boolean heartbeatingRequired() {
      // Heartbeats are only written when more than one URL was configured.
      return !standalone;
   }
   
   /**
    * @return true if the connection string holds a single URL
    */
   public boolean isStandalone() {
      return standalone;
   }
   
   /** {@inheritDoc} */
   @Override
   public void initialize(String[] urls, String connectionString, long interval, TimeUnit timeUnit) {
      // Exactly one URL engages standalone mode and keeps the 30 second default interval. An empty
      // array takes the multi-node branch. standalone is never reset to false by a later call.
      if (urls.length == 1) {
         I18N.log("LOG.standalone", "Connection contains a single URL. Standalone mode is engaged.");
         standalone = true;
      } else {
         I18N.log("LOG.multinode", "Connection contains multiple URLs. Standalone mode is NOT engaged.");
         // For example, 500 ms is raised to 1000 ms and 2 days is cut to 86,400,000 ms. A negative
         // interval becomes 1 second, and a conversion that overflows saturates at Long.MAX_VALUE,
         // which gives 1 day.
         heartbeatInterval = coerceRange(timeUnit.toMillis(interval), MIN_HEARTBEAT_INTERVAL, MAX_HEARTBEAT_INTERVAL);
         
         DiagnosticContextManager.getManager().put(contextKey, context);
         I18N.log("LOG.interval", "Heartbeat Interval is {0}.", heartbeatInterval);
         DiagnosticContextManager.getManager().remove(contextKey);
      }
   }
   
   /** Clamps the given value to the provided range.
    * @param value The target value.
    * @param minimum Lower bound of the range.
    * @param maximum Upper bound of the range.
    * @return The same value or a value that is within the given range.
    */
   private static long coerceRange(long value, long minimum, long maximum) {
      // This assumes minimum <= maximum. If not, minimum is returned.
      return Math.max(minimum, Math.min(maximum, value));
   }
   
   /** {@inheritDoc} */
   @Override
   public void checkReplicationSchema(JDBCConnection connection) {
      // Errors here are only logged, never thrown. The outer catch covers a failure from
      // createStatement itself.
      try {
         Statement stmt = connection.createStatement();
         ResultSet rs = null;
         
         try {
            // check for versioned replication, clean up if not versioned
           stmt.executeUpdate("USE replication");
           rs = stmt.executeQuery("SHOW TABLE STATUS WHERE NAME = 'db_mgmt_mgmt'");
           // need to handle scenario where not exactly one result is returned
           int count = 0;
           while (rs.next())
           {
              count++;
           }
           // The db_mgmt_mgmt table marks a versioned schema. Zero matching rows, or more than
           // one, causes the whole replication database to be dropped.
           if (count != 1)
           {
              I18N.trace("DBConnectionManager has detected unversioned replication " +
                                     "schema on MySQL.  It will now drop it and add a versioned one.");
              stmt.executeUpdate("DROP DATABASE IF EXISTS replication");
           }
         } catch (Exception ex) {
            I18N.error("ERROR.checkReplicationSchema", "Replication Error: {0}", ex);
            return;
         } finally {
	         JDBCUtils.close(rs, stmt);
         }
      } catch (Exception e) {
         I18N.error("ERROR.checkReplicationSchema", "Replication Error: {0}", e);
      }
   }
   
   /** {@inheritDoc} */
   @Override
   public void setProperDBConnection(JDBCConnection connection) throws CareAwareDataAccessException {
      connection.getDBSchemaManager().getProperDB(connection, "replication", false);
   }
   
   /** {@inheritDoc} */
   @Override
   public void heartbeat(JDBCConnection connectionToBeat, HeartbeatInfo heartBeat, long time) {
      PreparedStatement countStmt = null;
      PreparedStatement writeStmt = null;
      
      ResultSet rs = null;
      
      try {
         // The status table is meant to hold one row. The count decides whether to insert, update,
         // or clear and insert.
         countStmt = connectionToBeat.prepareStatement("SELECT COUNT(*) FROM status");
         rs = countStmt.executeQuery();
         rs.next();
         int count = rs.getInt(1);

         // The host name is only used in the trace below, so it falls back to empty on any
         // failure.
         String heartBeatTo = "";

         try {
            heartBeatTo = connectionToBeat.getHostName();
         } catch (Throwable t) {
            //host name is only used for logging, the heartbeat can still be performed
         }

         GregorianCalendar heartbeatDT = new GregorianCalendar();
         heartbeatDT.setTimeInMillis(time);
         I18N.trace("Heartbeating to {0} - Current DB Manager State: {1}", heartBeatTo, heartBeat);
         
         //ENSURE THAT THERE IS ONLY EVER ONE ROW BY CHECKING FOR CURRENT NUMBER OF ROWS
         //IF ZERO, INSERT, IF ONE, UPDATE, IF > 1, DELETE AND RESET (SHOULD NEVER OCCUR)
         if (count == 0)
         {
            writeStmt = connectionToBeat.prepareStatement("INSERT INTO status (master_id, secondary_id, primary_hostname, secondary_hostname, heartbeat_time, heartbeat_freq) "
                                                                    + "VALUES (?, ?, ?, ?, ?, ?)");
            writeStmt.setInt(1, heartBeat.primaryId);
            writeStmt.setInt(2, heartBeat.secondaryId);
            writeStmt.setString(3, heartBeat.getPrimaryName());
            writeStmt.setString(4, heartBeat.getSecondaryName());
            writeStmt.setLong(5, time);
            // heartbeat_freq stores the clamped interval in milliseconds.
            writeStmt.setLong(6, heartbeatInterval);
         }
         else if (count == 1)
         {
            // The WHERE clause only updates when the stored time is older than this one, so a
            // heartbeat with the same or an older time changes no row and raises no error.
            writeStmt = connectionToBeat.prepareStatement("UPDATE status SET master_id = ?, secondary_id = ?, primary_hostname = ?, "
                                                                    + "secondary_hostname = ?, heartbeat_time = ?, heartbeat_freq = ? WHERE heartbeat_time < ?");
            writeStmt.setInt(1, heartBeat.primaryId);
            writeStmt.setInt(2, heartBeat.secondaryId);
            writeStmt.setString(3, heartBeat.getPrimaryName());
            writeStmt.setString(4, heartBeat.getSecondaryName());
            writeStmt.setLong(5, time);
            writeStmt.setLong(6, heartbeatInterval);
            writeStmt.setLong(7, time);
         }
         else
         {
            // DB is in an inconsistent state, this should never happen
            // nuke all rows and reset
            writeStmt = connectionToBeat.prepareStatement("DELETE FROM status");
            writeStmt.executeUpdate();
            writeStmt.close();
            writeStmt = connectionToBeat.prepareStatement("INSERT INTO status (master_id, secondary_id, primary_hostname, secondary_hostname, heartbeat_time, heartbeat_freq) "
                                                                    + "VALUES (?, ?, ?, ?, ?, ?)");
            writeStmt.setInt(1, heartBeat.primaryId);
            writeStmt.setInt(2, heartBeat.secondaryId);
            writeStmt.setString(3, heartBeat.getPrimaryName());
            writeStmt.setString(4, heartBeat.getSecondaryName());
            writeStmt.setLong(5, time);
            writeStmt.setLong(6, heartbeatInterval);            
         }
         // SQL errors are logged and not passed on, so the caller cannot tell whether the
         // heartbeat was written.
         writeStmt.executeUpdate();
      } catch (SQLException e) {
         I18N.error("ERROR.settingHeartbeat", "SQL error setting heartbeat.", e);
      } finally {
	      JDBCUtils.close(rs, countStmt, writeStmt);
      }
   }
}
