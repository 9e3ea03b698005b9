package com.ixravio.careaware.dataaccess.jdbc.impl;

import java.sql.Timestamp;

/**
 * Functions made available to Derby SQL statements.
 */
public class DerbyFunctions {

    /**
     * Converts a timestamp to milliseconds since the epoch.
     *
     * @param ts the timestamp, may be null
     * @return the time in milliseconds, or null if ts is null
     */
    public static Long convertToUnixTime(Timestamp ts) {
        // Null in gives null out, so NULL column values stay NULL instead of failing.
        return ts == null ? null : ts.getTime();
    }
}
