package com.ixravio.management.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs tasks of the management libraries after a delay, each on a thread of a shared pool, so that a
 * long-running task (such as a connection's reader) does not hold up the others. All threads are
 * daemon threads.
 */
public final class Scheduler {

    private static final AtomicInteger threadCount = new AtomicInteger();

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        public Thread newThread(Runnable task) {
            Thread thread = new Thread(task, "management-scheduler-" + threadCount.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    };

    /** counts the delays, then hands each task to the pool */
    private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(threadFactory);

    private static final ExecutorService pool = Executors.newCachedThreadPool(threadFactory);

    private Scheduler() {
    }

    /**
     * Runs the task once after the delay.
     *
     * @param task the task
     * @param delayMillis the delay in milliseconds; 0 or less runs it at once
     * @return the handle for {@link #cancelTaskIfNotRunning(Object)}
     */
    public static Object schedule(final Runnable task, long delayMillis) {
        return timer.schedule(new Runnable() {
            public void run() {
                pool.execute(task);
            }
        }, Math.max(delayMillis, 0L), TimeUnit.MILLISECONDS);
    }

    /**
     * Cancels a scheduled task if its delay has not run out yet.
     *
     * @param handle what {@link #schedule(Runnable, long)} returned
     * @return non-zero if the task was cancelled, 0 if it has started already, ended or is unknown
     */
    public static int cancelTaskIfNotRunning(Object handle) {
        if (handle instanceof ScheduledFuture && ((ScheduledFuture<?>) handle).cancel(false)) {
            return 1;
        }
        return 0;
    }
}
