/*
 * Opens and closes a write connection whose replication URL names the test server twice, then
 * polls replication.status until a heartbeat row written since the test began appears. Because
 * both addresses reach one server, the expected master and secondary ids are both that server's
 * @@server_id.
 */
package com.ixravio.careaware.dataaccess.jdbc;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The first data source made for a connection string of two URLs starts its replication heartbeat,
 * which creates the replication database and writes the status row.
 */
class DBConnectionManagerTest {

    private static final String DATADEF = "<DatabaseConfig><Database><DatabaseName>heartbeattest</DatabaseName>"
            + "<DatabaseVersion>1.0.0</DatabaseVersion><TABLES><Table><TableName>thing</TableName><TableVersion>1.0.0</TableVersion>"
            + "<Fields><Field><FieldName>AUTOINC_PK</FieldName></Field></Fields></Table></TABLES></Database></DatabaseConfig>";

    @Test
    void heartbeatWritesTheStatusRow() throws Exception {
        MariaDb.requireLowerCaseNames();
        // Rows with an earlier heartbeat_time, such as those of a previous run, are ignored.
        long start = System.currentTimeMillis();
        String twoUrls = "jdbc:mysql:replication://" + MariaDb.HOST + "," + MariaDb.HOST.replace("localhost", "127.0.0.1") + "/";

        ConnectionFactory.getManagedWriteConnection(MariaDb.config(twoUrls), DATADEF).closeDB();

        List<List<String>> rows = status(start);
        // The row is written after the connection has closed, so the loop waits up to 100 tries
        // 200 ms apart, about 20 seconds.
        for (int i = 0; i < 100 && rows.isEmpty(); i++) {
            Thread.sleep(200);
            rows = status(start);
        }
        String serverId = MariaDb.query("SELECT @@server_id").get(0).get(0);
        // Exactly one row, with a heartbeat_freq of 30000.
        assertThat(rows).containsExactly(Arrays.asList(serverId, serverId, "30000"));
    }

    private static List<List<String>> status(long since) throws Exception {
        try {
            return MariaDb.query("SELECT master_id, secondary_id, heartbeat_freq FROM replication.status WHERE heartbeat_time >= ?", since);
        } catch (java.sql.SQLException e) {
            return java.util.Collections.emptyList();
        }
    }
}
