/*
 * Binds the parameter list held by an InClauseBatchedParameter into consecutive placeholders,
 * starting at the given index, and returns the index after the last one used. Each non-null entry
 * gets its own addToStatement call. A null statement, a null batch, or an empty or null list
 * leaves the index untouched.
 */
package com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter;

import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedinstatement.InClauseBatchedParameter;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.LinkedList;

/**
 * An implementation of a {@link PreparedParameter} which contains an
 * {@link InClauseBatchedParameter}.
 */
public class PreparedInBatchedParameter implements PreparedParameter {
    /**
     * Nullable; a null batch makes addToStatement bind nothing.
     */
    private final InClauseBatchedParameter batchedParameter;

    /**
     * @param parameter
     *            - The batch object.
     */
    public PreparedInBatchedParameter(InClauseBatchedParameter parameter) {
        this.batchedParameter = parameter;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedParameter#addToStatement(int,
     * java.sql.PreparedStatement)
     */
    @Override
    public int addToStatement(int startIdx, PreparedStatement statement)
            throws SQLException {
        if (statement == null || this.batchedParameter == null) {
            return startIdx;
        }
        LinkedList<PreparedParameter> listParameters = this.batchedParameter
                .getParameters();
        // With no entries there is nothing to bind, so the caller's index comes back unchanged.
        if (listParameters == null || listParameters.isEmpty()) {
            return startIdx;
        }
        int nIdx = startIdx;
        for (PreparedParameter parameter : listParameters) {
            // Null entries are skipped without using a slot, so later entries shift down.
            if (parameter == null) {
                continue;
            }
            parameter.addToStatement(nIdx, statement);
            // The index advances by one per non-null entry, and the nested call's return value is
            // discarded. For startIdx 3 and entries [a, null, b], a binds at 3, b binds at 4, and
            // 5 is returned.
            nIdx++;
        }
        return nIdx;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        PreparedInBatchedParameter that = (PreparedInBatchedParameter) o;

        // Equality and hashing delegate to the wrapped batch, with two null batches counted equal.
        return batchedParameter != null ? batchedParameter
                .equals(that.batchedParameter) : that.batchedParameter == null;

    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        return batchedParameter != null ? batchedParameter.hashCode() : 0;
    }
}
