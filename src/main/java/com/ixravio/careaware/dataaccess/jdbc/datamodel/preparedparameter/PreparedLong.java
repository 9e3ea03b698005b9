/*
 * Wraps one nullable Long as a parameter that binds itself at a given placeholder and returns the
 * next index, so callers chain bindings by passing each result on. A second constructor stores a
 * GregorianCalendar as its epoch milliseconds, so calendars and longs bind the same way. The
 * static getInClause and getInClauseCalendars each turn a collection into one parameter per
 * element, in iteration order, inside an InClauseColumn. Equality and hashing follow the stored
 * Long.
 */
package com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter;

import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedinstatement.InClauseColumn;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.Queue;

public class PreparedLong implements PreparedParameter {
    private final Long value;

    public PreparedLong(Long value) {
        this.value = value;
    }

    /**
     * Only the instant is kept, not the calendar's time zone. A calendar one second after the
     * epoch is stored as 1000L and equals new PreparedLong(1000L).
     */
    public PreparedLong(GregorianCalendar value) {
        // A null calendar is stored as null, so it later binds as SQL NULL.
        if (value == null) {
            this.value = null;
        } else {
            this.value = value.getTimeInMillis();
        }
    }

    @Override
    public int addToStatement(int startIdx, PreparedStatement statement) throws SQLException {
        if (statement == null) {
            return startIdx;
        }
        if (value != null) {
            statement.setLong(startIdx, value);
        } else {
            // A null value binds SQL NULL of BIGINT type and still advances the index by one.
            statement.setNull(startIdx, Types.BIGINT);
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
            Collection<Long> collValues) {
        // A null collection returns null; an empty one returns a column with an empty queue.
        if (collValues == null) {
            return null;
        }

        Queue<PreparedParameter> parameters = new java.util.LinkedList<PreparedParameter>();
        for (Long value : collValues) {
            // Null elements become NULL-binding parameters, so each element keeps its own slot.
            parameters.add(new PreparedLong(value));
        }

        return new InClauseColumn(sColumnName, parameters);
    }

    /*
     * Handles GregorianCalendar collections.
     */
    public static InClauseColumn getInClauseCalendars(String sColumnName,
                                                      Collection<GregorianCalendar> collValues) {
        // Same null and empty handling as getInClause. Each calendar goes through the calendar
        // constructor, so nulls become NULL-binding parameters and the rest become
        // epoch-millisecond longs.
        if (collValues == null) {
            return null;
        }

        Queue<PreparedParameter> parameters = new java.util.LinkedList<PreparedParameter>();
        for (GregorianCalendar value : collValues) {
            parameters.add(new PreparedLong(value));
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

        PreparedLong that = (PreparedLong) o;

        // Because calendars are reduced to millis, two different calendar objects for the same
        // instant give equal wrappers.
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
