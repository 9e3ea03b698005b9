/*
 * Holds one possibly null String as a single statement parameter, set at a 1-based slot by
 * addToStatement, which returns the next slot so parameters chain.
 */
package com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Binds one String. A null value becomes NULL typed VARCHAR and still uses one slot.
 */
public class PreparedString implements PreparedParameter {
    private final String value;

    public PreparedString(String value) {
        this.value = value;
    }

    @Override
    public int addToStatement(int startIdx, PreparedStatement statement) throws SQLException {
        if (statement == null) {
            return startIdx;
        }
        if (value != null) {
            statement.setString(startIdx, value);
        } else {
            statement.setNull(startIdx, Types.VARCHAR);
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

        PreparedString that = (PreparedString) o;

        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        // Null hashes to 0, matching equals, which treats two nulls as equal.
        return value != null ? value.hashCode() : 0;
    }
}
