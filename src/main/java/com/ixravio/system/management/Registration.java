package com.ixravio.system.management;

/**
 * The handle of an MBean registered through {@link MBeans}.
 */
public interface Registration {

    /**
     * Removes the MBean from the server it was registered with.
     */
    void unregister();
}
