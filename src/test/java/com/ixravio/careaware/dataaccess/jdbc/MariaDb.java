package com.ixravio.careaware.dataaccess.jdbc;

import static org.assertj.core.api.Assertions.assertThat;

import com.ixravio.careaware.core.dataaccess.DefaultDataAccessConfigImpl;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The MariaDB of the tests (see .ci/services): the user careaware/careaware on this machine's
 * server, which must store names in lower case (lower_case_table_names=1) as the schema code expects.
 * The system property careaware.test.mysql (host:port) points the tests at another server.
 */
public final class MariaDb {
    public static final String HOST = System.getProperty("careaware.test.mysql", "localhost:3306");
    public static final String URL = "jdbc:mysql://" + HOST + "/";
    public static final String USER = "careaware";
    public static final String PASSWORD = "careaware";

    private MariaDb() {
    }

    public static DefaultDataAccessConfigImpl config(String connectionString) {
        DefaultDataAccessConfigImpl config = new DefaultDataAccessConfigImpl();
        config.setConnectionString(connectionString);
        config.setConnectionUsername(USER);
        config.setConnectionPassword(PASSWORD);
        return config;
    }

    /** Runs a query as the test user and returns its rows, each column as a string. */
    public static List<List<String>> query(String sql, Object... parameters) throws SQLException {
        try (Connection connection = DriverManager.getConnection(URL, USER, PASSWORD);
                PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < parameters.length; i++) {
                statement.setObject(i + 1, parameters[i]);
            }
            List<List<String>> rows = new ArrayList<>();
            if (statement.execute()) {
                ResultSet rs = statement.getResultSet();
                while (rs.next()) {
                    List<String> row = new ArrayList<>();
                    for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                        row.add(rs.getString(i));
                    }
                    rows.add(row);
                }
            }
            return rows;
        }
    }

    /** Fails unless the server keeps names in lower case, which the schema code needs. */
    public static void requireLowerCaseNames() throws SQLException {
        assertThat(query("SELECT @@lower_case_table_names").get(0).get(0))
                .as("MariaDB must run with lower_case_table_names=1 (see .ci/services)").isEqualTo("1");
    }
}
