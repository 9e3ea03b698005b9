package com.ixravio.management.logging;

import java.util.logging.Logger;

/**
 * Hands out the java.util.logging loggers of the management libraries.
 */
public final class ManagementLogger {

    private ManagementLogger() {
    }

    /**
     * @param name the logger name, usually a package name
     * @return the logger of that name
     */
    public static Logger getLogger(String name) {
        return Logger.getLogger(name);
    }
}
