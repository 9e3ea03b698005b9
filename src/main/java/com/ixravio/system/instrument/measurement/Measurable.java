package com.ixravio.system.instrument.measurement;

/**
 * Represents a bit of logic that a user wishes to have measured with instrumentation. The name of the measurable should come from
 * {@link Measurements#createName(Class, String, Class[])} unless the measurable does not have a good mapping back to the container.
 *
 * @param <T>
 *            the return type of the executable
 */
public interface Measurable<T> {
    /**
     * Gets the name of the measurable.
     *
     * @return the name of the measurable
     */
    String getName();

    /**
     * Runs the logic of the measurable. The measurement will be started just before this method is called and will be stopped just after
     * this method completes.
     *
     * @return the result of this method
     * @throws Exception
     *             if an exception occurs during the execution of this method
     */
    T run() throws Exception;
}
