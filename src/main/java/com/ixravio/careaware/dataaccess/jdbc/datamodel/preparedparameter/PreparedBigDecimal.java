/*
 * Wraps one BigDecimal as a parameter that binds itself at a given placeholder and returns the
 * following index, so callers chain parameters by passing each return value into the next call.
 * The static getInClause builds one such parameter per collection element, queued in iteration
 * order, inside an InClauseColumn. Equality and hashing follow the wrapped value.
 */
package com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter;

import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedinstatement.InClauseColumn;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Collection;
import java.util.Queue;

public class PreparedBigDecimal implements PreparedParameter {
    private final BigDecimal value;

    public PreparedBigDecimal(BigDecimal value) {
        this.value = value;
    }

    @Override
    public int addToStatement(int startIdx, PreparedStatement statement) throws SQLException {
        if (statement == null) {
            return startIdx;
        }
        if (value != null) {
            statement.setBigDecimal(startIdx, this.value);
        } else {
            // A null value still uses one slot and is bound as NULL of NUMERIC type.
            statement.setNull(startIdx, Types.NUMERIC);
        }
        startIdx++;
        return startIdx;
    }

    /**
     * Handles generic collections.
     * 
     * @param sColumnName
     *            - The column name or display statement.
     * @param collValues
     *            - The values to prepare.
     * 
     * @return The in clause object, loaded with all the values.
     */
    public static InClauseColumn getInClause(String sColumnName,
            Collection<BigDecimal> collValues) {
        // A null collection yields null, but an empty collection still yields a column with an
        // empty queue.
        if (collValues == null) {
            return null;
        }

        Queue<PreparedParameter> parameters = new java.util.LinkedList<PreparedParameter>();
        for (BigDecimal value : collValues) {
            // Null elements are kept as NULL-binding parameters, so the queue has one entry per
            // element.
            parameters.add(new PreparedBigDecimal(value));
        }

        return new InClauseColumn(sColumnName, parameters);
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

        PreparedBigDecimal that = (PreparedBigDecimal) o;

        // BigDecimal.equals compares scale too, so wrappers of 2.0 and 2.00 are not equal.
        return value != null ? value.equals(that.value) : that.value == null;

    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }
}
