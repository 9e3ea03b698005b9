package com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter;

import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedinstatement.InClauseColumn;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Collection;
import java.util.Queue;

/**
 * Binds one Integer. A null value becomes NULL typed INTEGER and still uses one slot.
 */
public class PreparedInt implements PreparedParameter {
    private final Integer value;

    public PreparedInt(Integer value) {
        this.value = value;
    }

    @Override
    public int addToStatement(int startIdx, PreparedStatement statement) throws SQLException {
        // Without a statement nothing is bound, and the index is returned unchanged.
        if (statement == null) {
            return startIdx;
        }
        if (value != null) {
            statement.setInt(startIdx, value);
        } else {
            statement.setNull(startIdx, Types.INTEGER);
        }
        startIdx++;
        return startIdx;
    }

    /**
     * Handles Integer collections.
     * 
     * @param sColumnName
     *            - The column name or display statement.
     * @param collValues
     *            - The values to prepare.
     * 
     * @return The in clause object, loaded with all the values.
     */
    public static InClauseColumn getInClause(String sColumnName,
            Collection<Integer> collValues) {
        // A null collection yields null, and an empty one yields a clause with no parameters. Null
        // elements become NULL binds, in iteration order.
        if (collValues == null) {
            return null;
        }

        Queue<PreparedParameter> parameters = new java.util.LinkedList<PreparedParameter>();
        for (Integer value : collValues) {
            parameters.add(new PreparedInt(value));
        }

        return new InClauseColumn(sColumnName, parameters);
    }

    /**
     * Handles enum collections by turning them into int statements.
     *
     * @param columnDisplay
     *            - The name of the column.
     * @param collection
     *            - The values to prepare.
     * @return The in clause object, loaded with all the values.
     */
    public static InClauseColumn getInClauseEnums(String columnDisplay,
                                                  Collection<? extends Enum<?>> collection) {

        // A null collection yields null, not an empty clause.
        if (collection == null) {
            return null;
        }

        Queue<PreparedParameter> parameters = new java.util.LinkedList<PreparedParameter>();
        for (Enum<?> value : collection) {
            if (value != null) {
                // Enums are bound by ordinal, so the third declared constant binds 2. Reordering
                // or inserting constants changes the numbers that are bound.
                parameters.add(new PreparedInt(value.ordinal()));
            } else {
                // A null enum element is kept as a NULL bind rather than dropped, so the element
                // count is preserved.
                parameters.add(new PreparedInt(null));
            }
        }

        return new InClauseColumn(columnDisplay, parameters);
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

        PreparedInt that = (PreparedInt) o;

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
