package com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedinstatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Builds the statements of a {@link PreparedInStatement}: one for each combination of the batches
 * of its IN clauses, so that with clauses in AND every matching row is found once.
 */
public class InClauseBuilder {
    private final List<InClause> clauses = new ArrayList<InClause>();
    private int maxBatchSize;

    public void addClause(InClause clause) {
        clauses.add(clause);
    }

    /**
     * @param maxBatchSize the most rows of a clause in one statement; 0 or less keeps the
     *            connection's limit
     */
    public void setMaxBatchSize(int maxBatchSize) {
        this.maxBatchSize = maxBatchSize;
    }

    /**
     * @return the statements to execute, none when no clause was added
     */
    public Collection<InClauseStatement> buildStatements() {
        LinkedList<InClauseStatement> statements = new LinkedList<InClauseStatement>();
        if (clauses.isEmpty()) {
            return statements;
        }
        statements.add(new InClauseStatement());
        for (InClause clause : clauses) {
            LinkedList<InClauseStatement> combined = new LinkedList<InClauseStatement>();
            for (InClauseBatchedParameter batch : clause.buildBatches(maxBatchSize)) {
                for (InClauseStatement statement : statements) {
                    InClauseStatement copy = new InClauseStatement(statement);
                    copy.put(clause, batch);
                    combined.add(copy);
                }
            }
            statements = combined;
        }
        return statements;
    }

    /**
     * Drops the clauses added so far.
     */
    public void reset() {
        clauses.clear();
    }
}
