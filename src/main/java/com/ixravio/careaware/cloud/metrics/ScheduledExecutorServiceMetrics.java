/*
 * Extends Micrometer's executor metrics so a ScheduledExecutorService can be monitored and still
 * be handed back as a scheduled executor. Both monitor overloads first bind the executor gauges to
 * the registry, then wrap the executor in a timed scheduled wrapper under the same name and tags.
 */
package com.ixravio.careaware.cloud.metrics;

import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.Tag;
import io.micrometer.core.instrument.binder.jvm.ExecutorServiceMetrics;
import io.micrometer.core.instrument.internal.TimedScheduledExecutorService;

import java.util.Arrays;
import java.util.concurrent.ScheduledExecutorService;

public class ScheduledExecutorServiceMetrics extends ExecutorServiceMetrics {

    public ScheduledExecutorServiceMetrics(ScheduledExecutorService executorService, String executorServiceName, Iterable<Tag> tags) {
        super(executorService, executorServiceName, tags);
    }

    public static ScheduledExecutorService monitor(MeterRegistry registry, ScheduledExecutorService executor, String executorServiceName, Tag... tags) {
        // The varargs form turns the tags into a list and delegates, so calling it with no tags
        // gives an empty list.
        return monitor(registry, executor, executorServiceName, Arrays.asList(tags));
    }

    public static ScheduledExecutorService monitor(MeterRegistry registry, ScheduledExecutorService executor, String executorServiceName, Iterable<Tag> tags) {
        (new ScheduledExecutorServiceMetrics(executor, executorServiceName, tags)).bindTo(registry);
        return new TimedScheduledExecutorService(registry, executor, executorServiceName, "", tags);
    }
}
