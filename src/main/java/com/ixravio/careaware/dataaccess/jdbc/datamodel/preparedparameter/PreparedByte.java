/*
 * Wraps one nullable Byte as a parameter that binds itself at a given placeholder and returns the
 * next index, so successive calls fill consecutive slots. The static getInClause turns a
 * collection into one such parameter per element, in iteration order, inside an InClauseColumn.
 * Equality and hashing delegate to the wrapped Byte, with two nulls counted equal.
 */
package com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter;

import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedinstatement.InClauseColumn;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Collection;
import java.util.Queue;

public class PreparedByte implements PreparedParameter {
    private final Byte value;

    public PreparedByte(Byte value) {
        this.value = value;
    }

    @Override
    public int addToStatement(int startIdx, PreparedStatement statement) throws SQLException {
        if (statement == null) {
            return startIdx;
        }
        if (value != null) {
            statement.setByte(startIdx, value);
        } else {
            // A null Byte binds SQL NULL declared as TINYINT and still consumes one index.
            statement.setNull(startIdx, Types.TINYINT);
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
                                             Collection<Byte> collValues) {
        // A null collection returns null; an empty one still returns a column, with an empty
        // queue.
        if (collValues == null) {
            return null;
        }

        Queue<PreparedParameter> parameters = new java.util.LinkedList<PreparedParameter>();
        for (Byte value : collValues) {
            // Null elements become NULL-binding parameters, so every element keeps its own slot.
            parameters.add(new PreparedByte(value));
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

        PreparedByte that = (PreparedByte) o;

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
