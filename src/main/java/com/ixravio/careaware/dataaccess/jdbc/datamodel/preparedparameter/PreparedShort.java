/*
 * Holds one possibly null Short as a single statement parameter; addToStatement fills the given
 * 1-based slot and returns the next, so parameters chain by passing each return value on.
 */
package com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Binds one Short. A null value becomes NULL typed SMALLINT and still uses one slot.
 */
public class PreparedShort implements PreparedParameter {
    private final Short value;

    public PreparedShort(Short value) {
        this.value = value;
    }

    @Override
    public int addToStatement(int startIdx, PreparedStatement statement) throws SQLException {
        if (statement == null) {
            return startIdx;
        }
        if (value != null) {
            statement.setShort(startIdx, value);
        } else {
            statement.setNull(startIdx, Types.SMALLINT);
        }
        startIdx++;
        return startIdx;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        PreparedShort that = (PreparedShort) o;

        // Two null values count as equal.
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }
}
