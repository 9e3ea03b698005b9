package com.ixravio.careaware.ibus.core.concurrent;

import java.util.concurrent.ExecutorService;

/**
 * The metrics of one executor service.
 */
public interface IBusExecutorServiceMetrics {

    /** Registers the executor's metrics and makes the timer that {@link #wrapWithTimer(Runnable)} uses. */
    void bindToRegistryAndAddTimer();

    /** The task, timed by the executor's timer when it runs. */
    Runnable wrapWithTimer(Runnable task);

    /** The executor, wrapped so that its tasks are measured. */
    ExecutorService monitor();
}
