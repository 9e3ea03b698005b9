package com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedinstatement;

import com.ixravio.careaware.dataaccess.jdbc.ManagedConnection;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedParameter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * One IN clause of a {@link PreparedInStatement}: its columns with their values, and the position of
 * the clause among the statement's parameters. The rows are split into batches whose sizes come
 * from a {@link BatchBucket}; the last batch is filled up to the next bucket size with copies of its
 * last row, so that only a few statement shapes are prepared.
 */
class InClause {
    private final ManagedConnection connection;
    private final int parameterIndex;
    private final boolean returnAllIfEmpty;
    private final InClauseColumn[] columns;

    InClause(ManagedConnection connection, int parameterIndex, boolean returnAllIfEmpty, InClauseColumn[] columns) {
        this.connection = connection;
        this.parameterIndex = parameterIndex;
        this.returnAllIfEmpty = returnAllIfEmpty;
        this.columns = columns;
    }

    int getParameterIndex() {
        return parameterIndex;
    }

    /**
     * @return true if an empty clause matches every row, false if it matches none
     */
    boolean isReturnAllIfEmpty() {
        return returnAllIfEmpty;
    }

    /**
     * Splits the rows of this clause into batches. A clause without rows gives one empty batch.
     *
     * @param maxBatchSize the most rows in a batch, or 0 for the connection's limit
     */
    List<InClauseBatchedParameter> buildBatches(int maxBatchSize) {
        List<PreparedParameter[]> rows = readRows();
        List<InClauseBatchedParameter> batches = new ArrayList<InClauseBatchedParameter>();
        if (rows.isEmpty()) {
            batches.add(new InClauseBatchedParameter(columns, new LinkedList<PreparedParameter>()));
            return batches;
        }

        BatchBucket bucket = new BatchBucket(connection, maxBatchSize);
        int max = bucket.getMaxBatchSize() > 0 ? bucket.getMaxBatchSize() : rows.size();
        for (int start = 0; start < rows.size(); start += max) {
            int end = Math.min(start + max, rows.size());
            // a count above every bucket keeps its own size
            int size = Math.max(bucket.getBatchSize(end - start), end - start);
            LinkedList<PreparedParameter> parameters = new LinkedList<PreparedParameter>();
            for (int i = 0; i < size; i++) {
                for (PreparedParameter parameter : rows.get(Math.min(start + i, end - 1))) {
                    parameters.add(parameter);
                }
            }
            batches.add(new InClauseBatchedParameter(columns, parameters));
        }
        return batches;
    }

    private List<PreparedParameter[]> readRows() {
        List<PreparedParameter[]> rows = new ArrayList<PreparedParameter[]>();
        for (InClauseColumn column : columns) {
            column.reset();
        }
        while (columns.length > 0 && columns[0].hasNextParameter()) {
            PreparedParameter[] row = new PreparedParameter[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = columns[i].getNextParameter();
            }
            rows.add(row);
        }
        for (InClauseColumn column : columns) {
            column.reset();
        }
        return rows;
    }
}
