/*
 * Holds one possibly null Time and an optional Calendar as a single statement parameter;
 * addToStatement fills the given 1-based slot and returns the next, so parameters chain by passing
 * each return value on.
 */
package com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Types;
import java.util.Calendar;

/**
 * Binds one Time, through the given calendar when there is one. A null value becomes NULL typed
 * TIME and still uses one slot.
 */
public class PreparedTime implements PreparedParameter {
    private final Time value;
    private final Calendar calendar;

    public PreparedTime(Time value) {
        this(value, null);
    }

    public PreparedTime(Time value, Calendar calendar) {
        this.value = value;
        this.calendar = calendar;
    }

    @Override
    public int addToStatement(int startIdx, PreparedStatement statement) throws SQLException {
        if (statement == null) {
            return startIdx;
        }
        if (value == null) {
            statement.setNull(startIdx, Types.TIME);
        } else if (calendar == null) {
            statement.setTime(startIdx, value);
        } else {
            // The driver reads the time in the calendar's time zone.
            statement.setTime(startIdx, value, calendar);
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

        PreparedTime that = (PreparedTime) o;

        return (value != null ? value.equals(that.value) : that.value == null)
                && (calendar != null ? calendar.equals(that.calendar) : that.calendar == null);
    }

    @Override
    public int hashCode() {
        // Only the value is hashed; equals also checks the calendar.
        return value != null ? value.hashCode() : 0;
    }
}
