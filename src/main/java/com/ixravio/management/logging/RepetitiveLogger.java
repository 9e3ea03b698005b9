package com.ixravio.management.logging;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs messages that may come again and again, and remembers when each key was last logged, so that
 * a caller can log a repeat within the interval at a lower level.
 */
public class RepetitiveLogger {

    private final Logger logger;

    private final long intervalMillis;

    /** key => time it was last logged */
    private final Map<Object, Long> lastLogged = new HashMap<Object, Long>();

    /**
     * @param logger the logger to write to
     * @param intervalMillis how long a logged key counts as a repeat
     */
    public RepetitiveLogger(Logger logger, long intervalMillis) {
        this.logger = logger;
        this.intervalMillis = intervalMillis;
    }

    /**
     * @param key the key of the message
     * @return true if the key was logged less than the interval ago
     */
    public synchronized boolean isRepeat(Object key) {
        Long last = lastLogged.get(key);
        return last != null && System.currentTimeMillis() - last.longValue() < intervalMillis;
    }

    /**
     * Logs the message and records the time for its key.
     */
    public synchronized void logRepetitive(Object key, Level level, String message) {
        logger.log(level, message);
        lastLogged.put(key, Long.valueOf(System.currentTimeMillis()));
    }
}
