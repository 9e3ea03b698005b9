package com.ixravio.system.instrument.measurement;

/**
 * A Measurable whose name is derived from a class, a method name and optional argument types.
 * Subclasses supply run() and those parts.
 */
public abstract class MeasurableMethod<T> implements Measurable<T> {
    /**
     * Returns the class with the method being measured.
     *
     * @return the class
     */
    protected abstract Class<?> getMeasuredClass();

    /**
     * Returns the name of the method being measured.
     *
     * @return the name
     */
    protected abstract String getMeasuredMethodName();

    /**
     * Returns the ordered array of method argument types being measured. This method returns null by default for methods that take no
     * arguments, or, alternatively, if the name is unambiguous.
     *
     * @return the ordered array of method argument types being measured, or null if the method does not accept arguments or the name of
     *         the method to be measured is unambiguous.
     */
    protected Class<?>[] getMeasuredMethodArgumentTypes() {
        return null;
    }

    /**
     * Final so the name always follows the Measurements.createName format. A null class or method
     * name throws NullPointerException on every call.
     */
    @Override
    public final String getName() {
        return Measurements.createName(getMeasuredClass(), getMeasuredMethodName(), getMeasuredMethodArgumentTypes());
    }
}
