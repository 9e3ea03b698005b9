package com.ixravio.system.instrument.measurement;

/**
 * Represents a single measurement.
 */
public interface Measurement {
    /**
     * Indicates the start of the latency measurement.
     * <p>
     * Calling this method should cause the current clock value to be stashed for later use.
     */
    void start();

    /**
     * Indicates the end of the latency measurement.
     * <p>
     * Calling this method should cause the elapsed difference of the current clock value and the earlier clock value to be computed.
     */
    void stop();
}
