/*
 * Forwards RabbitMQ cluster upgrade events from the Spring application context to the RabbitMQ
 * connections held by ConnectionManager. For each event it gathers those connections. Then, in
 * parallel, it skips any connection not attached to the event's cluster and calls the connection
 * method that matches the event's step. The listener keeps no state between events, so the
 * sequence of begin, failover, complete and cancel comes entirely from the order in which events
 * arrive.
 */
package com.ixravio.careaware.cloud.bus;

import com.ixravio.careaware.ibus.connection.ConnectionManager;
import com.ixravio.careaware.ibus.connection.rabbit.RabbitIBusConnection;

import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.bus.event.RabbitUpgradeEvent;
import org.springframework.context.ApplicationListener;

public class RabbitUpgradeListener implements ApplicationListener<RabbitUpgradeEvent> {
    private static final Logger log = LoggerFactory.getLogger(RabbitUpgradeListener.class);

    @Override
    public void onApplicationEvent(RabbitUpgradeEvent event) {
        log.info("Received {}", event);
        // Keeps only RabbitIBusConnection instances; collecting into a set means a connection
        // reached twice is handled once.
        Set<RabbitIBusConnection> rabbitConns =
                ConnectionManager.getAllConnections().stream().filter(RabbitIBusConnection.class::isInstance)
                        .map(RabbitIBusConnection.class::cast).collect(Collectors.toSet());

        // Apply the upgrade step of the event to every RabbitMQ connection.
        rabbitConns.parallelStream().forEach(conn -> {
            // The try sits inside the lambda, so an exception on one connection is logged with
            // that connection's environment and the other connections still receive the step.
            try {
                // skip any connection that doesn't care about the cluster that was affected
                if (!conn.isConnectedToCluster(event.getClusterName())) {
                    log.info(
                            "Skiping cluster upgrade event for connection={} because it is not connected to "
                                    + "clusterName={}",
                            conn.getEnvironment(), event.getClusterName());
                    // Returning here ends only this connection's lambda call; the parallel loop
                    // goes on with the others.
                    return;
                }
                // A step matching none of these branches leaves the connection untouched and logs
                // nothing.
                if (RabbitUpgradeEvent.Step.BEGIN_UPGRADE == event.getStep()) {
                    conn.beginClusterFailover(event.getClusterName(), event.getNewClusterUrl());
                } else if (RabbitUpgradeEvent.Step.FAILOVER_PUBLISHERS == event.getStep()){
                    conn.failoverPublishConnection(event.getClusterName());
                } else if (RabbitUpgradeEvent.Step.COMPLETE_UPGRADE == event.getStep()) {
                    conn.completeClusterFailover(event.getClusterName());
                } else if (RabbitUpgradeEvent.Step.CANCEL_UPGRADE == event.getStep()) {
                    conn.cancelClusterFailover(event.getClusterName());
                }
            } catch (Exception e) {
                log.error("Error executing RabbitMQ cluster upgrade event={} on connection={}", event,
                        conn.getEnvironment(), e);
            }
        });
    }
}
