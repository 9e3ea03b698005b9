/*
 * Checks that ScalingThreadPoolExecutor starts a new thread for each task while it is below its
 * maximum and queues tasks only once every thread is busy. It also checks that raising the maximum
 * later lets the pool grow again, and that all queued work still finishes on shutdown.
 */
package com.ixravio.careaware.ibus.core.concurrent;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

/**
 * The pool starts threads up to its maximum before it queues tasks.
 */
class ScalingThreadPoolExecutorTest {

    @Test
    void busyThreadsMakeThePoolGrowToItsMaximumThenTasksWait() throws Exception {
        ScalingThreadPoolExecutor pool = new ScalingThreadPoolExecutor(3, 1, TimeUnit.MINUTES, Integer.MAX_VALUE, "scaling-test");
        CountDownLatch release = new CountDownLatch(1);
        AtomicInteger done = new AtomicInteger();
        try {
            // Five tasks that block on the latch: three of them fill the pool up to its 3 threads,
            // and the remaining two wait in the queue.
            for (int i = 0; i < 5; i++) {
                pool.execute(() -> {
                    try {
                        release.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    done.incrementAndGet();
                });
            }
            assertThat(pool.getPoolSize()).isEqualTo(3);
            assertThat(pool.getQueue()).hasSize(2);

            // After the maximum is raised to 4, the sixth task gets a fourth thread instead of
            // joining the queue.
            pool.setMaximumPoolSize(4);
            pool.execute(done::incrementAndGet);
            assertThat(pool.getPoolSize()).isEqualTo(4);

            // Releasing the latch lets all six tasks finish, so the counter reaches 6 before
            // termination.
            release.countDown();
            pool.shutdown();
            assertThat(pool.awaitTermination(10, TimeUnit.SECONDS)).isTrue();
            assertThat(done).hasValue(6);
        } finally {
            pool.shutdownNow();
        }
    }
}
