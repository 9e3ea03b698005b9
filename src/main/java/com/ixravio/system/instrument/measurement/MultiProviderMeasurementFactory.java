package com.ixravio.system.instrument.measurement;

import java.util.List;

/**
 * A {@link MeasurementFactory} that wraps multiple implementations of {@link MeasurementFactory} and multiple implementations of
 * {@link Measurement} into one logical factory and measurement.
 */
final class MultiProviderMeasurementFactory extends MeasurementFactory {
    /**
     * A measurement that wraps other measurement instances into one logical measurement.
     */
    private static final class MultiProviderMeasurement implements Measurement {
        /**
         * The measurements to which operations are delegated.
         */
        private final Measurement[] measurements;

        /**
         * Creates an instance of {@code MultiProviderMeasurement}.
         *
         * @param measurements
         *            the measurements
         */
        MultiProviderMeasurement(Measurement[] measurements) {
            // These asserts are checked only when assertions are enabled.
            assert measurements != null;
            assert measurements.length != 0;
            this.measurements = measurements;
        }

        @Override
        public void start() {
            // Delegates start and stop in provider order. If one throws, the delegates after it
            // are neither started nor stopped by that call.
            for (Measurement measurement : this.measurements) {
                measurement.start();
            }
        }

        @Override
        public void stop() {
            for (Measurement measurement : this.measurements) {
                measurement.stop();
            }
        }
    }

    /**
     * The factories to which operations are delegated.
     */
    private final MeasurementFactory[] factories;

    /**
     * Creates an instance of {@code MultiProviderMeasurementFactory}.
     *
     * @param factories
     *            the delegate factories
     */
    MultiProviderMeasurementFactory(List<? extends MeasurementFactory> factories) {
        assert factories != null;
        assert !factories.isEmpty();
        // Copied into an array, so later changes to the list do not affect this factory.
        this.factories = factories.toArray(new MeasurementFactory[factories.size()]);
    }

    @Override
    public Measurement newMeasurement(String name) {
        if (name == null) {
            throw new NullPointerException(Messages.get("nullParameterName"));
        }
        // Each call creates one new delegate measurement per factory. A factory that throws aborts
        // the whole call.
        Measurement[] measurements = new Measurement[this.factories.length];
        for (int i = 0; i < this.factories.length; i++) {
            measurements[i] = this.factories[i].newMeasurement(name);
        }
        return new MultiProviderMeasurement(measurements);
    }
}
