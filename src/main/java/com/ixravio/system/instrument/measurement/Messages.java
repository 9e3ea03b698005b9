/*
 * Resolves a message by key from the package bundle and formats it with MessageFormat when
 * arguments are given. A missing bundle, a missing key or a formatting failure is logged at
 * FINEST, and a marker string is returned instead.
 */
package com.ixravio.system.instrument.measurement;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

class Messages {
    static final String BUNDLE_NAME = "com.ixravio.system.instrument.measurement.messages";

    /**
     * The bundle is requested on every call. For example, get("nullParameterName") with no bundle
     * available returns "!nullParameterName!".
     */
    static String get(String key, Object... args) {
        ResourceBundle rb = Messages.getResourceBundle();
        if (rb == null) {
            return toErrorString(key, args);
        }
        String message;
        try {
            message = rb.getString(key);
        } catch (Exception e) {
            Logger logger = Logger.getLogger(Messages.class.getName());
            logger.log(Level.FINEST, e.toString(), e);
            return toErrorString(key, args);
        }
        // Without arguments the raw pattern is returned unformatted, so quotes and braces appear
        // exactly as stored.
        if (args == null || args.length == 0) {
            return message;
        }
        try {
            return MessageFormat.format(message, args);
        } catch (Exception e) {
            Logger logger = Logger.getLogger(Messages.class.getName());
            logger.log(Level.FINEST, e.toString(), e);
            // Here the marker wraps the message text rather than the key, since the key was
            // already resolved.
            return toErrorString(message, args);
        }
    }

    private static ResourceBundle getResourceBundle() {
        try {
            return ResourceBundle.getBundle(Messages.BUNDLE_NAME);
        } catch (Exception e) {
            Logger logger = Logger.getLogger(Messages.class.getName());
            logger.log(Level.FINEST, e.toString(), e);
            return null;
        }
    }

    /**
     * The marker is, for example, "!k! [1, 2]" for key k with arguments 1 and 2.
     */
    private static String toErrorString(String key, Object... args) {
        StringBuilder buffer = new StringBuilder();
        buffer.append('!');
        buffer.append(key);
        buffer.append('!');
        if (args != null && args.length > 0) {
            buffer.append(' ');
            buffer.append(Arrays.toString(args));
        }
        return buffer.toString();
    }
}
