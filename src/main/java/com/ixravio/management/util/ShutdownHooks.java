package com.ixravio.management.util;

/**
 * Runs tasks when the JVM shuts down.
 */
public final class ShutdownHooks {

    private ShutdownHooks() {
    }

    /**
     * @param task run once, in its own thread, at JVM shutdown
     */
    public static void add(Runnable task) {
        Runtime.getRuntime().addShutdownHook(new Thread(task, "management-shutdown"));
    }
}
