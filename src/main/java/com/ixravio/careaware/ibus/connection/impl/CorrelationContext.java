package com.ixravio.careaware.ibus.connection.impl;

import java.util.UUID;

/**
 * The correlation id of the work on the current thread. Payloads built on the thread carry it, and
 * their handlers run with it.
 */
public final class CorrelationContext {
    private static final ThreadLocal<String> ID = new ThreadLocal<>();

    private CorrelationContext() {
    }

    /**
     * @return the id of the current thread, or null
     */
    public static String getId() {
        return ID.get();
    }

    /**
     * Sets the id; for the code that starts a unit of work.
     */
    public static final class Advanced {
        private Advanced() {
        }

        /**
         * @param id the id, or null to clear it
         */
        public static void setId(String id) {
            if (id == null) {
                ID.remove();
            } else {
                ID.set(id);
            }
        }

        public static void generateAndSet() {
            setId(UUID.randomUUID().toString());
        }
    }
}
