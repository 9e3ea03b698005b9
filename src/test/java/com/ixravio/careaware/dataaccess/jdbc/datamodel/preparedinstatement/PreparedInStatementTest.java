/*
 * Creates the intest database from a datadef whose table pair is keyed on both columns, inserts
 * four rows once for all tests, and runs PreparedInStatement queries on one shared write
 * connection that is closed after the last test. Results are collected as strings such as 1x, int
 * column then text column, and sorted.
 */
package com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedinstatement;

import static org.assertj.core.api.Assertions.assertThat;

import com.ixravio.careaware.dataaccess.jdbc.ConnectionFactory;
import com.ixravio.careaware.dataaccess.jdbc.ManagedWriteConnection;
import com.ixravio.careaware.dataaccess.jdbc.MariaDb;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedInt;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedParameter;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedString;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The IN clause rules that DAO queries rest on: rows of several columns, empty clauses, and several
 * clauses split into batches.
 */
class PreparedInStatementTest {

    /**
     * Primary key on a and b together, so (1, x) and (1, y) can both exist.
     */
    private static final String DATADEF = "<DatabaseConfig><Database><DatabaseName>intest</DatabaseName>"
            + "<DatabaseVersion>1.0.0</DatabaseVersion><TABLES><Table><TableName>pair</TableName><TableVersion>1.0.0</TableVersion>"
            + "<Fields><Field><FieldName>a</FieldName><FieldType>13</FieldType><FieldNullAllowed>false</FieldNullAllowed></Field>"
            + "<Field><FieldName>b</FieldName><FieldType>0</FieldType><FieldCharSize>5</FieldCharSize><FieldNullAllowed>false</FieldNullAllowed></Field>"
            + "</Fields><Indexes><Index><IndexName>xpk_pair</IndexName><IndexPrimaryKey>true</IndexPrimaryKey>"
            + "<IndexField>a</IndexField><IndexField>b</IndexField></Index></Indexes></Table></TABLES></Database></DatabaseConfig>";

    private static ManagedWriteConnection connection;

    @BeforeAll
    static void rows() throws Exception {
        MariaDb.requireLowerCaseNames();
        // A leftover database would make the insert below fail on the composite key.
        MariaDb.query("DROP DATABASE IF EXISTS intest");
        connection = ConnectionFactory.getManagedWriteConnection(MariaDb.config(MariaDb.URL), DATADEF);
        // The rows (1, x), (1, y), (2, x) and (3, z), committed so later queries see them.
        connection.getPreparedStatement("INSERT INTO pair (a, b) VALUES (1, 'x'), (1, 'y'), (2, 'x'), (3, 'z')").executeUpdate();
        connection.commit();
    }

    @AfterAll
    static void close() throws Exception {
        connection.closeDB();
    }

    @Test
    void rowsOfSeveralColumnsMatchWholeRows() throws Exception {
        PreparedInStatement statement = connection.getPreparedInStatement("SELECT a, b FROM pair WHERE {in}");
        // The two columns are paired by position into (1, y), (2, x), (2, x) and (3, q); only 1y
        // and 2x match, the duplicate pair adds no row, (3, q) has no row, and 1x is not returned
        // although 1 and x both occur in separate pairs.
        statement.setInClause(1, column("a", new PreparedInt(1), new PreparedInt(2), new PreparedInt(2), new PreparedInt(3)),
                column("b", new PreparedString("y"), new PreparedString("x"), new PreparedString("x"), new PreparedString("q")));

        assertThat(rows(statement)).containsExactly("1y", "2x");
    }

    @Test
    void emptyClauseMatchesNoRowOrEveryRow() throws Exception {
        PreparedInStatement none = connection.getPreparedInStatement("SELECT a, b FROM pair WHERE {in}");
        // With no values, false makes the clause match no row and true makes it match every row.
        none.setInClause(1, false, PreparedInt.getInClause("a", Collections.<Integer>emptyList()));
        PreparedInStatement all = connection.getPreparedInStatement("SELECT a, b FROM pair WHERE {in}");
        all.setInClause(1, true, PreparedInt.getInClause("a", Collections.<Integer>emptyList()));

        assertThat(rows(none)).isEmpty();
        assertThat(rows(all)).containsExactly("1x", "1y", "2x", "3z");
    }

    @Test
    void batchesOfTwoClausesAreCombined() throws Exception {
        // Parameter indexes count the two {in} placeholders and the plain ? together: 1, 2, 3.
        PreparedInStatement statement = connection.getPreparedInStatement("SELECT a, b FROM pair WHERE {in} AND b <> ? AND {in}");
        // With batches of one value each, the queries cover every pairing of a in {1, 2} with b in
        // {x, y}; 2y has no row, leaving 1x, 1y and 2x.
        statement.setMaxBatchSize(1);
        statement.setInClause(1, PreparedInt.getInClause("a", Arrays.asList(1, 2)));
        statement.setString(2, "q");
        statement.setInClause(3, column("b", new PreparedString("x"), new PreparedString("y")));

        assertThat(rows(statement)).containsExactly("1x", "1y", "2x");
    }

    /**
     * Wraps the values in a LinkedList for an InClauseColumn with the given column name.
     */
    private static InClauseColumn column(String name, PreparedParameter... values) {
        return new InClauseColumn(name, new LinkedList<>(Arrays.asList(values)));
    }

    /**
     * Drains every batch, then clears the statement; sorting removes any dependence on batch
     * order.
     */
    private static List<String> rows(PreparedInStatement statement) throws Exception {
        List<String> rows = new ArrayList<>();
        while (statement.hasNext()) {
            ResultSet rs = statement.next();
            while (rs.next()) {
                rows.add(rs.getInt(1) + rs.getString(2));
            }
        }
        statement.clear();
        Collections.sort(rows);
        return rows;
    }
}
