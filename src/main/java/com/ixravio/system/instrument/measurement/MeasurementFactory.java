package com.ixravio.system.instrument.measurement;

/**
 * Factory used to construct new {@link Measurement}s.
 */
public abstract class MeasurementFactory {
    /**
     * The singleton measurement factory instance.
     */
    private static final MeasurementFactory INSTANCE = ServiceProviders.newMeasurementFactory();

    /**
     * Returns the measurement factory instance.
     *
     * @return the measurement factory instance.
     */
    public static MeasurementFactory getInstance() {
        // Never null: when no provider can be instantiated, the lookup falls back to a no-op
        // factory, so callers need no null check.
        return INSTANCE;
    }

    /**
     * Returns a new measurement with the specified name.
     *
     * @param name
     *            the name of the measurement
     *
     * @return the new measurement
     *
     * @throws NullPointerException
     *             if the name is null.
     */
    public abstract Measurement newMeasurement(String name);
}
