/*
 * Holds one possibly null Date and an optional Calendar as a single statement parameter;
 * addToStatement fills the given 1-based slot and returns the next, so parameters chain by passing
 * each return value on.
 */
package com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Calendar;

/**
 * Binds one Date, through the given calendar when there is one. A null value becomes NULL typed
 * DATE and still uses one slot.
 */
public class PreparedDate implements PreparedParameter {
    private final Date value;
    private final Calendar calendar;

    public PreparedDate(Date value) {
        this(value, null);
    }

    public PreparedDate(Date value, Calendar calendar) {
        this.value = value;
        this.calendar = calendar;
    }

    @Override
    public int addToStatement(int startIdx, PreparedStatement statement) throws SQLException {
        if (statement == null) {
            return startIdx;
        }
        if (value == null) {
            statement.setNull(startIdx, Types.DATE);
        } else if (calendar == null) {
            statement.setDate(startIdx, value);
        } else {
            // The driver reads the date in the calendar's time zone.
            statement.setDate(startIdx, value, calendar);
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

        PreparedDate that = (PreparedDate) o;

        return (value != null ? value.equals(that.value) : that.value == null)
                && (calendar != null ? calendar.equals(that.calendar) : that.calendar == null);
    }

    @Override
    public int hashCode() {
        // Hashes only the value, so dates that differ just in calendar share a hash.
        return value != null ? value.hashCode() : 0;
    }
}
