package com.ixravio.careaware.ibus.connection.impl;

/**
 * Receives the sizes of a {@link SessionPool} whenever they change.
 */
public interface PoolMetrics {
    void setPoolSize(String poolName, int size);

    void setPoolIdleCount(String poolName, int count);

    void setMaxSize(String poolName, int maxSize);
}
