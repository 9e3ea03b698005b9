package com.ixravio.careaware.ibus.container;

/**
 * The state of a multi-tenant container: whether it has started, and how many tenant containers are
 * in each state.
 */
public class ContainerStatus {

    /** Whether the container has been started (and not stopped). */
    public boolean started;

    public Summary summary;

    /**
     * The number of tenant containers in each state; total is their sum.
     */
    public static class Summary {

        public long total;
        /** Being created and started. */
        public long starting;
        /** All services started. */
        public long startedSuccessfully;
        /** Some services started, some failed. */
        public long startedWithErrors;
        /** No service started, or the container could not be created. */
        public long failed;
        /** The scenario holds no services. */
        public long notConfigured;
    }
}
