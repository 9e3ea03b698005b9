/*
 * Wraps one byte array as a parameter that binds itself at a given placeholder and returns the
 * next index. The array reference is kept as passed, so changes to it before binding change what
 * is sent. The static getInClause builds one parameter per array in a collection, inside an
 * InClauseColumn.
 */
package com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter;

import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedinstatement.InClauseColumn;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;
import java.util.Collection;
import java.util.Queue;

public class PreparedBytes implements PreparedParameter {
    private final byte[] value;

    public PreparedBytes(byte[] value) {
        this.value = value;
    }

    @Override
    public int addToStatement(int startIdx, PreparedStatement statement) throws SQLException {
        if (statement == null) {
            return startIdx;
        }
        if (value != null) {
            statement.setBytes(startIdx, value);
        } else {
            // A null array binds SQL NULL declared as VARBINARY and still consumes one index.
            statement.setNull(startIdx, Types.VARBINARY);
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
                                             Collection<byte[]> collValues) {
        // A null collection returns null; an empty one returns a column with an empty queue.
        if (collValues == null) {
            return null;
        }

        Queue<PreparedParameter> parameters = new java.util.LinkedList<PreparedParameter>();
        for (byte[] value : collValues) {
            parameters.add(new PreparedBytes(value));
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

        PreparedBytes that = (PreparedBytes) o;

        // Arrays.equals compares contents, so two distinct arrays {1,2} and {1,2} make equal
        // wrappers, and two null arrays also match.
        return Arrays.equals(value, that.value);

    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Arrays.hashCode is content-based too, keeping hashCode consistent with the content-based
        // equals.
        return value != null ? Arrays.hashCode(value) : 0;
    }
}
