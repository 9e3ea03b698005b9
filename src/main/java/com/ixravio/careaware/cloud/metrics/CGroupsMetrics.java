/*
 * Publishes the container memory limit as a Micrometer gauge named cgroup.memory.limit, in bytes.
 * The gauge holds the MemoryLimit instance and calls getMemoryLimitInBytes each time the registry
 * samples it.
 */
package com.ixravio.careaware.cloud.metrics;

import com.ixravio.careaware.cloud.metrics.cgroups.MemoryLimit;

import io.micrometer.core.instrument.Gauge;
import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.binder.MeterBinder;

public class CGroupsMetrics implements MeterBinder {

    private final MemoryLimit memoryLimit = new MemoryLimit();

    @Override
    public void bindTo(MeterRegistry registry) {
        Gauge.builder("cgroup.memory.limit", this.memoryLimit, MemoryLimit::getMemoryLimitInBytes)
                .description("The maximum amount of memory in bytes available for a container. " +
                        "This limit is set by -m or -memory option in Docker.")
                .baseUnit("bytes")
                .register(registry);
    }


}
