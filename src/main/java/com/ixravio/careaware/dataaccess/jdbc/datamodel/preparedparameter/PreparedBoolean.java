/*
 * Wraps one nullable Boolean as a parameter that binds itself at a given placeholder and returns
 * the next index, letting callers chain bindings. The static getInClause maps each element of a
 * collection, in iteration order, to one such parameter and hands the queue to an InClauseColumn.
 * Two wrappers are equal, and hash alike, when their Boolean values match or both are null.
 */
package com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter;

import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedinstatement.InClauseColumn;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Collection;
import java.util.Queue;

public class PreparedBoolean implements PreparedParameter {
    private final Boolean value;

    public PreparedBoolean(Boolean value) {
        this.value = value;
    }

    @Override
    public int addToStatement(int startIdx, PreparedStatement statement) throws SQLException {
        if (statement == null) {
            return startIdx;
        }
        if (value != null) {
            statement.setBoolean(startIdx, value);
        } else {
            // A null Boolean binds SQL NULL declared as TINYINT and still advances the index by
            // one.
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
                                             Collection<Boolean> collValues) {
        // A null collection returns null; an empty one returns a column with no parameters.
        if (collValues == null) {
            return null;
        }

        Queue<PreparedParameter> parameters = new java.util.LinkedList<PreparedParameter>();
        for (Boolean value : collValues) {
            // Null elements are kept as NULL-binding parameters, so the queue size equals the
            // collection size.
            parameters.add(new PreparedBoolean(value));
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

        PreparedBoolean that = (PreparedBoolean) o;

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
