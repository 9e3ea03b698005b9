/*
 * Attaches Micrometer metrics to one named executor. bindToRegistryAndAddTimer registers the
 * executor gauges and creates a timer tagged with the executor's name, and wrapWithTimer needs
 * that timer, so it must be called after binding. monitor does not use the timer; it returns a
 * timed wrapper and picks the scheduled variant when the executor supports scheduling.
 */
package com.ixravio.careaware.cloud.metrics;

import com.ixravio.careaware.ibus.core.concurrent.IBusExecutorServiceMetrics;

import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.Tags;
import io.micrometer.core.instrument.Timer;
import io.micrometer.core.instrument.binder.jvm.ExecutorServiceMetrics;

import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public class IBusExecutorServiceMetricsImpl implements IBusExecutorServiceMetrics {
    private final MeterRegistry meterRegistry;
    private final ExecutorService executor;
    private final String executorServiceName;
    /**
     * Null until bindToRegistryAndAddTimer runs, and wrapWithTimer checks for null to detect that
     * the call is missing.
     */
    private Timer timer;

    public IBusExecutorServiceMetricsImpl(MeterRegistry meterRegistry, ExecutorService executorService, String executorServiceName) {
        this.meterRegistry = meterRegistry;
        this.executor = executorService;
        this.executorServiceName = executorServiceName;
    }

    @Override
    public void bindToRegistryAndAddTimer() {
        new ExecutorServiceMetrics(this.executor, this.executorServiceName, Collections.emptyList())
                .bindTo(this.meterRegistry);
        this.timer = meterRegistry.timer("executor", Tags.concat(Tags.empty(),
                "name", this.executorServiceName));
    }

    @Override
    public Runnable wrapWithTimer(Runnable f) {
        if (this.timer == null) {
            throw new IllegalStateException("bindToRegistryAndAddTimer must be called first");
        }

        return this.timer.wrap(f);
    }

    @Override
    public ExecutorService monitor() {
        // The plain monitor returns only an ExecutorService wrapper, so this branch keeps the
        // result castable to ScheduledExecutorService for callers that schedule tasks.
        if (this.executor instanceof ScheduledExecutorService) {
            return ScheduledExecutorServiceMetrics.monitor(this.meterRegistry,
                    (ScheduledExecutorService) this.executor, this.executorServiceName);
        } else {
            return ExecutorServiceMetrics.monitor(this.meterRegistry, this.executor, this.executorServiceName);
        }
    }
}
