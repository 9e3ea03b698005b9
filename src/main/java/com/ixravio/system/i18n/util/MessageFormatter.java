package com.ixravio.system.i18n.util;

import java.text.MessageFormat;

/**
 * Fills the {0}-style placeholders of a message.
 */
public final class MessageFormatter {

    /**
     * Formats the pattern with {@link MessageFormat}. Without arguments the pattern is returned as it is, so its braces
     * and apostrophes stay literal.
     * 
     * @throws IllegalArgumentException if the pattern is malformed
     */
    public static String formatMessage(String pattern, Object... args) {
        if (pattern == null || args == null || args.length == 0) {
            return pattern;
        }
        return MessageFormat.format(pattern, args);
    }

    private MessageFormatter() {}
}
