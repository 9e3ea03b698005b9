package com.ixravio.cloud.common.health.jsoup;

import java.util.Date;

/**
 * Formats the dates shown on the pages.
 */
final class DateFormatter {

    private DateFormatter() {
    }

    /**
     * @param date the date to format
     * @return the date as an ISO-8601 instant in UTC, e.g. {@code 2024-05-01T12:30:00Z}
     */
    static String format(Date date) {
        return date.toInstant().toString();
    }
}
