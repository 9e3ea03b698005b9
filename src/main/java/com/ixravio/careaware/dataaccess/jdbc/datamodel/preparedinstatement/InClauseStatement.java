package com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedinstatement;

import com.ixravio.careaware.dataaccess.jdbc.JDBCUtilities;

import java.util.Map;
import java.util.TreeMap;

/**
 * One statement generated from a {@link PreparedInStatement}: one batch of each of its IN clauses.
 */
public class InClauseStatement {
    private static final String IN_MARKER = "{in}";

    private final TreeMap<Integer, InClause> clauses = new TreeMap<Integer, InClause>();
    private final TreeMap<Integer, InClauseBatchedParameter> parameters = new TreeMap<Integer, InClauseBatchedParameter>();

    InClauseStatement() {
    }

    InClauseStatement(InClauseStatement copy) {
        clauses.putAll(copy.clauses);
        parameters.putAll(copy.parameters);
    }

    void put(InClause clause, InClauseBatchedParameter batch) {
        clauses.put(clause.getParameterIndex(), clause);
        parameters.put(clause.getParameterIndex(), batch);
    }

    /**
     * Replaces the {in} markers of the query, in order, with the conditions of this statement's
     * batches, in the order of their parameter indexes. An empty batch becomes a condition that is
     * always true or always false, as its clause asks.
     *
     * @param query the query with its {in} markers
     * @param utilities the utilities of the database, which format a batch
     * @return the query to prepare
     */
    public String formatQuery(String query, JDBCUtilities utilities) {
        StringBuilder formatted = new StringBuilder();
        int from = 0;
        for (Map.Entry<Integer, InClauseBatchedParameter> entry : parameters.entrySet()) {
            int marker = query.indexOf(IN_MARKER, from);
            if (marker < 0) {
                break;
            }
            formatted.append(query, from, marker);
            InClauseBatchedParameter batch = entry.getValue();
            if (batch.getBatchParameterCnt() == 0) {
                formatted.append(clauses.get(entry.getKey()).isReturnAllIfEmpty() ? "1=1" : "1=0");
            } else {
                utilities.formatMultipleInQueryParameter(batch, formatted);
            }
            from = marker + IN_MARKER.length();
        }
        formatted.append(query.substring(from));
        return formatted.toString();
    }

    /**
     * @return the batches of this statement by the parameter index of their clause
     */
    public Map<Integer, InClauseBatchedParameter> getParameters() {
        return parameters;
    }
}
