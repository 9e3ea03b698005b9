package com.ixravio.system.instrument.measurement;

/**
 * Handles the basics for monitoring the execution time of a {@link Measurable}.
 */
public class Measurer {
    /**
     * Executes the specified measurable within a started measurement, stopping the measurement once it completes.
     *
     * @param measurable
     *            the measurable to execute
     *
     * @param <T>
     *            the return type of the measurable
     *
     * @return the result of the measurable
     *
     * @throws NullPointerException
     *             if the executable is null.
     * @throws Exception
     *             if an exception occurs during the execution of the measurable.
     */
    public static <T> T execute(Measurable<T> measurable) throws Exception {
        // Checked before a measurement is started, so a null argument leaves nothing running.
        if (measurable == null) {
            throw new NullPointerException(Messages.get("nullParameterMeasurable"));
        }

        // getName runs before start, so its cost is not measured. If getName or the factory
        // throws, run is never called.
        Measurement measurement = Measurements.startMeasurement(measurable.getName());
        try {
            return measurable.run();
        } finally {
            measurement.stop();
        }
    }

    /**
     * Executes the specified measurable as {@link #execute(Measurable)} does, but never throws; the value or exception and the elapsed
     * time are returned in a Result.
     *
     * @param measurable
     *            the measurable to execute
     *
     * @param <T>
     *            the return type of the measurable
     *
     * @return the Result of executing the measurable
     */
    public static <T> Result<T> executeQuietly(Measurable<T> measurable) {
        // Only Exception is captured, so Errors still propagate. A null measurable's
        // NullPointerException is an Exception and ends up in the Result.
        T result = null;
        Exception exception = null;
        // This timing wraps execute, so it includes name creation, start and stop overhead,
        // independent of the provider's own timing.
        long start = System.nanoTime();
        try {
            result = Measurer.execute(measurable);
        } catch (Exception x) {
            exception = x;
            // Reset so that the value is always null whenever an exception is recorded.
            result = null;
        }
        long nanosElapsed = (System.nanoTime() - start);
        return new Result<>(result, exception, nanosElapsed);
    }

    /**
     * Represents the results of a method call using the {@link #executeQuietly(Measurable) executeQuietly} method.
     *
     * @param <T>
     *            the value type
     */
    public static final class Result<T> {
        /**
         * The result of the method call.
         */
        private final T value;

        /**
         * The exception thrown by the method call or <code>null</code> if no exception was thrown.
         */
        private final Exception exception;

        /**
         * The number of nanoseconds that elapsed during the method call.
         */
        private final long nanosecondsElapsed;

        /**
         * Creates an instance of {@code Result}.
         *
         * @param value
         *            the value
         * @param exception
         *            the exception
         * @param nanosecondsElapsed
         *            the nanoseconds elapsed
         */
        Result(T value, Exception exception, long nanosecondsElapsed) {
            this.value = value;
            this.exception = exception;
            this.nanosecondsElapsed = nanosecondsElapsed;
        }

        /**
         * Gets the result of the method call.
         *
         * @return the result, or <code>null</code> if an {@link #hasException() exception} was thrown.
         */
        public T getValue() {
            return this.value;
        }

        /**
         * Indicates whether an exception was thrown by the method call.
         *
         * @return <code>true</code> if an exception was thrown; <code>false</code>, otherwise.
         */
        public boolean hasException() {
            return this.exception != null;
        }

        /**
         * Gets the exception thrown by the method call.
         *
         * @return the exception, or <code>null</code> if no exception was thrown.
         */
        public Exception getException() {
            return this.exception;
        }

        /**
         * Gets the number of nanoseconds that elapsed during the method call.
         *
         * @return the nanoseconds
         */
        public long getNanosecondsElapsed() {
            return this.nanosecondsElapsed;
        }

        /**
         * Gets the number of milliseconds that elapsed during the method call.
         *
         * @return the milliseconds
         */
        public long getMillisecondsElapsed() {
            // Integer division truncates, so 1,999,999 ns gives 1 ms.
            return this.nanosecondsElapsed / 1000000L;
        }

        /**
         * Gets a string representation of this instance.
         */
        @Override
        public String toString() {
            return "Result[" + "value=" + this.value + ",nanosecondsElapsed=" + this.nanosecondsElapsed + ",exception=" + this.exception
                    + "]";
        }
    }

    private Measurer() {}
}
