package com.ixravio.careaware.cloud.metrics.cgroups;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class for reading the amount of memory in bytes available for a container.
 *
 * This value is provided from a file through a CGroup which is setup by Docker/Kubernetes. This does
 * NOT work for Windows.
 */
public class MemoryLimit {
    private static final Logger LOG = LoggerFactory.getLogger(MemoryLimit.class);

    /*
     * Location of the memory limit file within the CGroup root.
     */
    private static final String DIR_NAME = "memory";
    private static final String FILE_NAME = "memory.limit_in_bytes";

    /*
     * The max memory limit for the server that the docker container is running on
     * is 2^63. When docker calculates memory limit for idle cgroup it overflows
     * to this value in bytes.
     */
    private static final long MAXIMUM_OVERFLOW_VALUE = 9223372036854771712L;

    private long limitInBytes = 0L;
    /**
     * Cleared after the first attempt whether or not it succeeded. A failed read is never retried,
     * so the value stays 0.
     */
    private boolean isRefresh = true;
    private final CGroupReader reader;

    /**
     * Default No-arg constructor.  Uses defaults for file location.
     */
    public MemoryLimit() {
        this.reader = new CGroupReader(DIR_NAME, FILE_NAME);
    }

    /**
     * Specify the root directory of CGroups.
     */
    MemoryLimit(final Path root) {
        this.reader = new CGroupReader(root, DIR_NAME, FILE_NAME);
    }

    /*
     * The first time the method is called it will read the limit from the file and
     * then will no longer attempt to read from the file again.  This method returns 0
     * if the value is 0, if docker/OS has put the value to 2^63, or if the file
     * can't be read or parsed.
     */
    public double getMemoryLimitInBytes() {

        if (isRefresh) {

            try {
                final List<String> result = reader.read();

                // Only a single-line file is accepted; empty or multi-line content leaves the
                // limit at 0.
                if (result != null && result.size() == 1) {
                    // For example, "536870912" parses to 536870912 bytes (512 MiB). Leading or
                    // trailing spaces throw NumberFormatException.
                    final long tmp = Long.parseLong(result.get(0));
                    /*
                     * Checking that the value hasn't overflowed 2^63
                     * or that it isn't 0
                     */
                    if (tmp > 0L && tmp != MAXIMUM_OVERFLOW_VALUE) {
                        limitInBytes = tmp;
                    }
                }

            } catch (NumberFormatException e) {
                LOG.warn("Error converting value from /sys/fs/cgroup/memory/memory.limit_in_bytes to long", e);
            } catch (IOException e) {
                LOG.warn("Error reading /sys/fs/cgroup/memory/memory.limit_in_bytes" , e);
            } finally {
                isRefresh = false;
            }
        }

        // Returned as double for the gauge; long values up to 2^53 convert exactly.
        return limitInBytes;
    }
}
