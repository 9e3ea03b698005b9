package com.ixravio.careaware.ibus.container;

import com.ixravio.icommand.ContextKey;

/**
 * Names of the container's settings.
 */
public final class ContainerUtils {

    /** The system property that sets the largest JDBC pool size and so turns pooling on. */
    public static final ContextKey<String> JDBC_POOL_SIZE_MAX = ContextKey.of("ibus.container.jdbc.pool.size.max");

    private ContainerUtils() {
    }
}
