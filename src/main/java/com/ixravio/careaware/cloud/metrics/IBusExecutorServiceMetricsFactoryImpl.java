/*
 * Creates per-executor metrics helpers that all share the one MeterRegistry given at construction.
 * Each newInstance call returns a fresh IBusExecutorServiceMetricsImpl for the given executor and
 * name, which the caller must then bind or use for monitoring.
 */
package com.ixravio.careaware.cloud.metrics;

import com.ixravio.careaware.ibus.core.concurrent.IBusExecutorServiceMetrics;
import com.ixravio.careaware.ibus.core.concurrent.IBusExecutorServiceMetricsFactory;

import io.micrometer.core.instrument.MeterRegistry;

import java.util.concurrent.ExecutorService;

public class IBusExecutorServiceMetricsFactoryImpl implements IBusExecutorServiceMetricsFactory {
    private final MeterRegistry meterRegistry;

    public IBusExecutorServiceMetricsFactoryImpl(MeterRegistry meterRegistry) {
        this.meterRegistry = meterRegistry;
    }

    @Override
    public IBusExecutorServiceMetrics newInstance(ExecutorService executor, String executorServiceName) {
        return new IBusExecutorServiceMetricsImpl(meterRegistry, executor, executorServiceName);
    }
}
