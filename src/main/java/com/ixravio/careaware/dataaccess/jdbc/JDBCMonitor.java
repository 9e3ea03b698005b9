/*
 * Builds monitoring components that check one ManagedConnection's health on demand by revalidating
 * it and running a test query. register gives the component to MonitorManager. monitor stores it
 * on the connection and registers it with a given MonitorDelegate. Every status callback goes
 * through validateConnection. When a mutex is supplied, the check runs while holding it, so it
 * cannot interleave with other code synchronized on the same object. Any exception from validation
 * or the query propagates out of status to the monitoring caller.
 */
package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.careaware.datamodel.monitoring.ComponentReport;
import com.ixravio.careaware.datamodel.monitoring.MonitorDelegate;
import com.ixravio.careaware.datamodel.monitoring.MonitorManager;
import com.ixravio.careaware.datamodel.monitoring.MonitoredComponent;
import com.ixravio.system.instrument.logging.Tracer;
import com.ixravio.system.instrument.logging.TracerManager;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class JDBCMonitor {

    private static final Tracer TRACER = TracerManager.getManager().getTracer(JDBCMonitor.class);

    /**
     * Register the given connection as monitored, if the mutex is null an unsynchronized report is generated.
     *
     * @param mutex
     *            object to be used for synchronizing
     * @param conn
     *            connection to be monitored
     * @param description
     *            description for report
     */
    @Deprecated
    public static void register(Object mutex, ManagedConnection conn, String description) {
        // A null mutex selects the unsynchronized component, because synchronized(null) would
        // throw NullPointerException inside every status call.
        if (mutex == null) {
            MonitorManager.register(register(conn, description));
        } else {
            MonitorManager.register(registerSynchronized(mutex, conn, description));
        }
    }
    /***
     * This method registers a connection directly without synchronization.
     */
    private static MonitoredComponent register(final ManagedConnection conn, final String description) {

        TRACER.trace("Registration of non-synchronized connection.");

        MonitoredComponent component = new MonitoredComponent() {
            @Override
            public void status(ComponentReport.Builder report) throws Exception {
                validateConnection(report, conn, description);
            }
        };
        return component;
    }
    /***
     * This method registers a connection directly with synchronization.
     */
    private static MonitoredComponent registerSynchronized(final Object mutex, final ManagedConnection conn, final String description) {

        TRACER.trace("Registration of synchronized connection.");

        return new MonitoredComponent() {
            @Override
            public void status(ComponentReport.Builder report) throws Exception {
                synchronized (mutex) {
                    validateConnection(report, conn, description);
                }
            }
        };
    }
    /***
     * This method registers a monitor directly with synchronization.
     */
    public static void monitor(MonitorDelegate monitor, final Object mutex, final ManagedConnection conn, final String description) {

        TRACER.trace("Registration of synchronized connection.");

        // Stores both the delegate and the component on the connection's fields, so the connection
        // holds a reference to exactly what was registered for it.
        conn.monitor = monitor;
        conn.monitored = new MonitoredComponent() {
            @Override
            public void status(ComponentReport.Builder report) throws Exception {
                synchronized (mutex) {
                    validateConnection(report, conn, description);
                }
            }
        };
        monitor.register(conn.monitored);
    }

    /**
     * The component name is set before anything can throw, so a failed report still carries the
     * description. validateConnection runs before the test query, and any failure in either is
     * thrown to the caller.
     */
    private static void validateConnection(ComponentReport.Builder report, ManagedConnection conn, String description) throws Exception {
        report.componentName(description);
        conn.validateConnection();

        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            // Run a test query against the database
            if (conn instanceof SchemaManagedConnection) {
                stmt = conn.getPreparedStatement("SELECT version FROM db_mgmt");
                rs = stmt.executeQuery();
            } else {
                stmt = conn.getPreparedStatement(conn.getConnection().getConnectionAliveTestSQL());
                rs = stmt.executeQuery();
            }
        } finally {
            JDBCUtils.closeResultSet(rs);
            JDBCUtils.clearStatement(stmt);

            // This runs in the finally block, so it happens even when the query fails. Write
            // connections are committed so the check leaves no pending transaction.
            if (conn instanceof ManagedWriteConnection) {
                conn.commitSilent();
            }

            // Force pooled connections to be closed and returned to the pool.
            if (conn instanceof PooledManagedReadConnection || conn instanceof PooledManagedWriteConnection) {
                conn.closeDB();
            }
        }
    }

}
