package com.ixravio.careaware.ibus.core.concurrent;

import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A pool that starts a new thread for a task whenever no thread is idle, up to its maximum size,
 * and queues tasks only once all those threads are busy. Threads idle for the keep-alive time end.
 * The maximum size may be changed later with {@link #setMaximumPoolSize(int)}. When an
 * {@link IBusExecutorServiceMetricsFactory} is bound (see there), the pool's tasks are timed.
 */
public class ScalingThreadPoolExecutor extends ThreadPoolExecutor {

    private final IBusExecutorServiceMetrics metrics;

    /**
     * @param maximumPoolSize the most threads the pool starts
     * @param keepAliveTime how long a thread may be idle before it ends
     * @param unit the unit of the keep-alive time
     * @param queueCapacity the most tasks that wait for a thread
     * @param name the pool's name, which names its (daemon) threads
     */
    public ScalingThreadPoolExecutor(int maximumPoolSize, long keepAliveTime, TimeUnit unit, int queueCapacity, String name) {
        super(0, maximumPoolSize, keepAliveTime, unit, new ScalingQueue(queueCapacity),
                IBusUtils.daemonThreadFactory(name + " - "), ScalingThreadPoolExecutor::queue);
        ((ScalingQueue) getQueue()).executor = this;
        IBusExecutorServiceMetricsFactory factory = ObjectLoader.DEFAULT.lookupByName("ExecutorServiceMetricsFactory");
        if (factory != null) {
            metrics = factory.newInstance(this, name);
            metrics.bindToRegistryAndAddTimer();
        } else {
            metrics = null;
        }
    }

    @Override
    public void execute(Runnable command) {
        super.execute(metrics == null ? command : metrics.wrapWithTimer(command));
    }

    /** Queues a task that found every thread busy and the pool at its maximum size. */
    private static void queue(Runnable task, ThreadPoolExecutor executor) {
        if (executor.isShutdown() || !((ScalingQueue) executor.getQueue()).enqueue(task)) {
            throw new RejectedExecutionException("Task rejected by " + executor);
        }
    }

    /**
     * Refuses a task while the pool can still start a thread for it, so that the pool grows before
     * it queues.
     */
    private static final class ScalingQueue extends LinkedBlockingQueue<Runnable> {

        private static final long serialVersionUID = 1L;

        private transient ThreadPoolExecutor executor;

        ScalingQueue(int capacity) {
            super(capacity);
        }

        @Override
        public boolean offer(Runnable task) {
            int poolSize = executor.getPoolSize();
            if (executor.getActiveCount() >= poolSize && poolSize < executor.getMaximumPoolSize()) {
                return false;
            }
            return super.offer(task);
        }

        boolean enqueue(Runnable task) {
            return super.offer(task);
        }
    }
}
