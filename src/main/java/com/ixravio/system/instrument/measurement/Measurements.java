package com.ixravio.system.instrument.measurement;

/**
 * Utility class for making measurements.
 */
public class Measurements {
    /**
     * Returns a new measurement with the specified name, with its start() method already invoked.
     * <p>
     * This is a convenience method for executing..
     *
     * <pre>
     * Measurement measurement = MeasurementFactory.getInstance().newMeasurement("com.foo.Boo#bar(String)");
     * measurement.start();
     * </pre>
     *
     * @param name
     *            the name of the measurement
     *
     * @return the started measurement
     *
     * @throws NullPointerException
     *             if the name is null.
     */
    public static Measurement startMeasurement(String name) {
        // A null name fails in newMeasurement, before anything is started.
        Measurement measurement = MeasurementFactory.getInstance().newMeasurement(name);
        measurement.start();
        return measurement;
    }

    /**
     * Returns a new measurement with the name of
     * {@link #createName(Class, String, Class[]) createName(clazz, methodName, null)}, with its start() method already invoked.
     * <p>
     * This is a convenience method for executing..
     *
     * <pre>
     * Measurement measurement = MeasurementFactory.getInstance().newMeasurement(name);
     * measurement.start();
     * </pre>
     *
     * @param clazz
     *            the class with the measured method
     * @param methodName
     *            the name of the measured method
     *
     * @return the started measurement
     *
     * @throws NullPointerException
     *             if the class or method name is null.
     */
    public static Measurement startMeasurement(Class<?> clazz, String methodName) {
        // The cast selects the varargs overload with a null array, so the name ends in "()".
        return startMeasurement(createName(clazz, methodName, (Class[]) null));
    }

    /**
     * Returns a new measurement with the name of {@link #createName(Class, String, Class[]) createName(clazz, methodName, argTypes)},
     * with its start() method already invoked.
     * <p>
     * This is a convenience method for executing..
     *
     * <pre>
     * Measurement measurement = MeasurementFactory.getInstance().newMeasurement(name);
     * measurement.start();
     * </pre>
     *
     * @param clazz
     *            the class with the measured method
     * @param methodName
     *            the name of the measured method
     * @param argTypes
     *            the ordered array of method argument types, or null
     *
     * @return the started measurement
     *
     * @throws NullPointerException
     *             if the class or method name is null.
     */
    public static Measurement startMeasurement(Class<?> clazz, String methodName, Class<?>... argTypes) {
        // For example (com.foo.Boo.class, "bar", String.class) starts a measurement named
        // "com.foo.Boo#bar(String)".
        return startMeasurement(createName(clazz, methodName, argTypes));
    }

    /**
     * Creates a name for a measurement of the specified method including a list of argument types.
     *
     * @param clazz
     *            the class of the measured method
     * @param methodName
     *            the name of the measured method
     * @param argTypes
     *            the ordered array of method argument types, or null
     * @return the string
     */
    public static String createName(Class<?> clazz, String methodName, Class<?>... argTypes) {
        // These checks run before any measurement is created, so the class-based startMeasurement
        // overloads fail without starting anything.
        if (clazz == null) {
            throw new NullPointerException(Messages.get("nullParameterClass"));
        }
        if (methodName == null) {
            throw new NullPointerException(Messages.get("nullParameterName"));
        }
        // Example: (com.foo.Boo.class, "bar", String.class, int.class) gives
        // "com.foo.Boo#bar(String,int)". A null or empty array gives "com.foo.Boo#bar()", and a
        // null element prints as "null".
        StringBuilder name = new StringBuilder(1024);
        name.append(clazz.getName());
        name.append('#');
        name.append(methodName);
        name.append('(');
        if (argTypes != null) {
            for (int i = 0; i < argTypes.length; i++) {
                name.append(getTypeName(argTypes[i]));
                if (i + 1 < argTypes.length) {
                    name.append(',');
                }
            }
        }
        name.append(')');

        return name.toString();
    }

    /**
     * Simple names drop the package. Array types print as, for example, "String[]".
     */
    private static String getTypeName(Class<?> clazz) {
        if (clazz == null) {
            return "null";
        }
        return clazz.getSimpleName();
    }

    private Measurements() {}
}
