/*
 * Reports HikariCP pool health through the monitoring framework using cached health-check results,
 * not a query per status call. executePoolHealthCheck runs every check in a metrics
 * HealthCheckRegistry and records, per pool name, the first unhealthy result among the
 * connectivity and 99th-percentile checks, or null. monitor resolves the pool name once from the
 * connection's data source. It then registers a component whose status throws when the map holds a
 * non-null result for that pool. Until executePoolHealthCheck has run for a pool, status finds no
 * entry and passes.
 */
package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.careaware.datamodel.monitoring.ComponentReport;
import com.ixravio.careaware.datamodel.monitoring.MonitorDelegate;
import com.ixravio.careaware.datamodel.monitoring.MonitoredComponent;
import com.ixravio.system.instrument.logging.Tracer;
import com.ixravio.system.instrument.logging.TracerManager;
import com.codahale.metrics.health.HealthCheck;
import com.codahale.metrics.health.HealthCheckRegistry;
import com.zaxxer.hikari.HikariDataSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;

public class JDBCPoolMonitor {

    private static final Tracer TRACER = TracerManager.getManager().getTracer(JDBCPoolMonitor.class);

    /**
     * Shared between the writer, executePoolHealthCheck, and the readers, the status callbacks, so
     * each put and get is synchronized.
     */
    private static Map<String, HealthCheck.Result> healthResultMap = Collections.synchronizedMap(new HashMap<String, HealthCheck.Result>());

    /**
     * Register with the given {@link com.ixravio.careaware.datamodel.monitoring.MonitorDelegate} to verify the given
     * managed connection.
     *
     * @param monitor
     *            The connection monitor
     * @throws Exception
     *             Failure to unwrap underlying db connection pool
     */
    public static void monitor(MonitorDelegate monitor, final ManagedConnection conn, final String description)
            throws Exception {

        TRACER.trace("Registration of monitoring for connection pool.");
        // The pool name is fetched once at registration. unwrap throws when the data source is not
        // backed by a HikariDataSource, which is why monitor declares Exception.
        final String hikariPoolName = conn.getDataSource().unwrap(HikariDataSource.class).getPoolName();
        conn.monitor = monitor;
        conn.monitored = new MonitoredComponent() {
            @Override
            public void status(ComponentReport.Builder report) throws Exception {
                validateConnectionPool(report, description, hikariPoolName);
            }
        };
        monitor.register(conn.monitored);
    }

    private static void validateConnectionPool(ComponentReport.Builder report, String description, String poolName)
            throws Exception {
        report.componentName(description);
        HealthCheck.Result healthResult = healthResultMap.get(poolName);
        if (healthResult != null) {
            // Rethrows the stored failure's message and cause as a plain Exception.
            throw new Exception(healthResult.getMessage(), healthResult.getError());
        }
    }

    public static void executePoolHealthCheck(HealthCheckRegistry registry, String poolName) {

        SortedMap<String, HealthCheck.Result> healthChecks = registry.runHealthChecks();
        // Keys are the pool name plus a fixed suffix; for example, pool "main" looks up
        // "main.pool.ConnectivityCheck".
        HealthCheck.Result connectivityResult = healthChecks.get(poolName + ".pool.ConnectivityCheck");
        HealthCheck.Result percentileResult = healthChecks.get(poolName + ".pool.Connection99Percent");

        // Connectivity is checked first, so when both checks are unhealthy the connectivity result
        // is the one stored. Storing null on success clears any earlier failure for the pool.
        if (!connectivityResult.isHealthy()) {
            healthResultMap.put(poolName, connectivityResult);
        } else if (!percentileResult.isHealthy()) {
            healthResultMap.put(poolName, percentileResult);
        } else {
            healthResultMap.put(poolName, null);
        }
    }

}
