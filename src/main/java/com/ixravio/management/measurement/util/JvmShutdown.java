package com.ixravio.management.measurement.util;

import com.ixravio.management.logging.ManagementLogger;
import com.ixravio.management.util.ShutdownHooks;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A manager for hooks related to when the JVM is shutting down. Aggregates our hooks into one registered shutdown hook
 * and provides another avenue to close instances on shutdown.
 * <P/>
 * This class is thread-safe.
 */
public class JvmShutdown {
    private static final Logger logger = ManagementLogger.getLogger("com.ixravio.management.measurement.util");
    
    private static final LinkedList<ShutdownHook> shutdownHooks = new LinkedList<ShutdownHook>();
    static {
        // One runnable is registered when this class loads and runs every hook added here.
        ShutdownHooks.add(new Runnable() {
            @Override
            public void run() {
                callShutdownHooks();
            }
        });
    }
    
    /**
     * Adds a shutdown hook to run on shutdown.
     * 
     * @param hook the hook to add
     */
    public static void addShutdownHook(ShutdownHook hook) {
        synchronized (shutdownHooks) {
            shutdownHooks.add(hook);
        }
    }
    
    /**
     * Removes a previously added shutdown hook.
     * 
     * @param hook the hook to remove
     */
    public static void removeShutdownHook(ShutdownHook hook) {
        synchronized (shutdownHooks) {
            shutdownHooks.remove(hook);
        }
    }
    
    /**
     * Calls all pending shutdown hooks. Hooks that complete without error are removed.
     */
    public static void callShutdownHooks() {
        // Hooks run while holding the list lock, so they must not add or remove hooks themselves.
        synchronized (shutdownHooks) {
            Iterator<ShutdownHook> it = shutdownHooks.iterator();
            while (it.hasNext()) {
                try {
                    ShutdownHook hook = it.next();
                    hook.onMeasurementShutdown();
                    // Removal happens only after the hook returns normally, so a hook that throws
                    // stays registered and runs again on the next call, including the one at JVM
                    // exit.
                    it.remove();
                } catch (Throwable t) {
                    // A failing hook is only logged, and the remaining hooks still run.
                    logger.logp(Level.FINE, JvmShutdown.class.getName(), "callShutdownHooks", "Error in shutdown hook", t);
                }
            }
        }
    }
    
    /**
     * A hook called when the JVM is shutting down.
     */
    public interface ShutdownHook {
        /**
         * This method is called when the JVM is shutting down.
         */
        void onMeasurementShutdown();
    }
}
