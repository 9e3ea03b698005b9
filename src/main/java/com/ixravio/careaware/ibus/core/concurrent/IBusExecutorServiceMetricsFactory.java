package com.ixravio.careaware.ibus.core.concurrent;

import java.util.concurrent.ExecutorService;

/**
 * Makes the metrics of executor services. When one is bound to the name
 * "ExecutorServiceMetricsFactory" in the default ObjectLoader, the framework's pools
 * ({@link ScalingThreadPoolExecutor}) are measured.
 */
public interface IBusExecutorServiceMetricsFactory {

    IBusExecutorServiceMetrics newInstance(ExecutorService executor, String executorServiceName);
}
