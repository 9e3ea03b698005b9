/*
 * Wraps one nullable Double as a parameter that binds itself at a given placeholder and returns
 * the next index, letting a caller chain bindings by feeding each result into the next call. The
 * static getInClause turns a collection into one such parameter per element, in iteration order,
 * inside an InClauseColumn. Equality and hashing follow Double.equals and Double.hashCode.
 */
package com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter;

import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedinstatement.InClauseColumn;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Collection;
import java.util.Queue;

public class PreparedDouble implements PreparedParameter {
    private final Double value;

    public PreparedDouble(Double value) {
        this.value = value;
    }

    @Override
    public int addToStatement(int startIdx, PreparedStatement statement) throws SQLException {
        if (statement == null) {
            return startIdx;
        }
        if (value != null) {
            statement.setDouble(startIdx, value);
        } else {
            // A null Double binds SQL NULL of DOUBLE type and still advances the index by one.
            statement.setNull(startIdx, Types.DOUBLE);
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
                                             Collection<Double> collValues) {
        // A null collection returns null; an empty one returns a column with an empty queue.
        if (collValues == null) {
            return null;
        }

        Queue<PreparedParameter> parameters = new java.util.LinkedList<PreparedParameter>();
        for (Double value : collValues) {
            parameters.add(new PreparedDouble(value));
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

        PreparedDouble that = (PreparedDouble) o;

        // Double.equals treats NaN as equal to NaN and 0.0 as unequal to -0.0, unlike the ==
        // operator.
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
