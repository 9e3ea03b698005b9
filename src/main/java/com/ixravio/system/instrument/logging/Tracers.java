package com.ixravio.system.instrument.logging;

/**
 * This class handles much of the boiler plate code for tracing method entry and exit.
 * <p>
 * Usage:
 *
 * <pre>
 * public void doStuff(int requestNum, long currentTime) {
 *     final boolean trace = TRACER.isEnabled();
 *     if (trace) {
 *         Tracers.entering(TRACER, this.getClass(), "doStuff");
 *     }
 *     ..
 *     // do great stuff
 *     ...
 *     if (trace) {
 *         Tracers.exiting(TRACER, this.getClass(), "doStuff");
 *     }
 * }
 * </pre>
 */
public class Tracers {
    // Exclude this class from the logging context's caller inspection.
    static {
        // Runs once, when Tracers is first loaded, so the exclusion is in place before any
        // entering or exiting call.
        LoggingContext.getInstance().registerIgnoreClass(Tracers.class);
    }

    /**
     * Traces "ENTERING: " followed by the method in the form my.package.MyClass#method() if this tracer is enabled.
     * <p>
     * This should be used in conjunction with an isEnabled check in the calling method as well.
     *
     * @param tracer
     *            the tracer to use
     * @param clazz
     *            the class of method called
     * @param methodName
     *            the method entered
     */
    public static void entering(Tracer tracer, Class<?> clazz, String methodName) {
        // The cast passes a null array rather than an array holding one null, so the output ends
        // in "()" and not "(null)".
        entering(tracer, clazz, methodName, (Class<?>[]) null);
    }

    /**
     * Traces "ENTERING: " followed by the method in the form my.package.MyClass#method(int) if this tracer is enabled.
     * <p>
     * This should be used in conjunction with an isEnabled check in the calling method as well.
     *
     * @param tracer
     *            the tracer to use
     * @param clazz
     *            the class of method called
     * @param methodName
     *            the method entered
     * @param paramTypes
     *            the types of parameters to display, or null
     */
    public static void entering(Tracer tracer, Class<?> clazz, String methodName, Class<?>... paramTypes) {
        // Arguments are checked even when the tracer is disabled, so a null argument fails at
        // every trace level.
        if (tracer == null) {
            throw new NullPointerException(Messages.get("nullParameterTracer"));
        }
        if (clazz == null) {
            throw new NullPointerException(Messages.get("nullParameterClass"));
        }
        if (methodName == null) {
            throw new NullPointerException(Messages.get("nullParameterMethodName"));
        }
        // The string is built only when enabled. The caller's own isEnabled check avoids even this
        // call.
        if (tracer.isEnabled()) {
            tracer.trace(buildString("ENTERING: ", clazz, methodName, paramTypes));
        }
    }

    /**
     * Traces "EXITING: " followed by the method in the form my.package.MyClass#method() if this tracer is enabled.
     * <p>
     * This should be used in conjunction with an isEnabled check in the calling method as well.
     *
     * @param tracer
     *            the tracer to use
     * @param clazz
     *            the class of method called
     * @param methodName
     *            the method exited
     */
    public static void exiting(Tracer tracer, Class<?> clazz, String methodName) {
        // The cast passes a null array, giving "()" rather than "(null)".
        exiting(tracer, clazz, methodName, (Class<?>[]) null);
    }

    /**
     * Traces "EXITING: " followed by the method in the form my.package.MyClass#method(int) if this tracer is enabled.
     * <p>
     * This should be used in conjunction with an isEnabled check in the calling method as well.
     *
     * @param tracer
     *            the tracer to use
     * @param clazz
     *            the class of method called
     * @param methodName
     *            the method exited
     * @param paramTypes
     *            the types of parameters to display, or null
     */
    public static void exiting(Tracer tracer, Class<?> clazz, String methodName, Class<?>... paramTypes) {
        if (tracer == null) {
            throw new NullPointerException(Messages.get("nullParameterTracer"));
        }
        if (clazz == null) {
            throw new NullPointerException(Messages.get("nullParameterClass"));
        }
        if (methodName == null) {
            throw new NullPointerException(Messages.get("nullParameterMethodName"));
        }
        if (tracer.isEnabled()) {
            tracer.trace(buildString("EXITING: ", clazz, methodName, paramTypes));
        }
    }

    /**
     * This method should be called at the beginning of every initializer instance.
     * <p>
     * This should be used in conjunction with an isEnabled check in the calling method as well.
     *
     * @param tracer
     *            the tracer to use
     * @param clazz
     *            the class entered
     */
    public static void enteringInitializer(Tracer tracer, Class<?> clazz) {
        // "<init>" and "<clinit>" are the JVM names for constructors and static initializers, e.g.
        // "ENTERING: com.foo.Bar#<init>()".
        entering(tracer, clazz, "<init>");
    }

    /**
     * This method should be called at the end of every initializer call.
     * <p>
     * This should be used in conjunction with an isEnabled check in the calling method as well.
     *
     * @param tracer
     *            the tracer to use
     * @param clazz
     *            the class exited
     */
    public static void exitingInitializer(Tracer tracer, Class<?> clazz) {
        exiting(tracer, clazz, "<init>");
    }

    /**
     * This method should be called at the beginning of every static initializer instance.
     * <p>
     * This should be used in conjunction with an isEnabled check in the calling method as well.
     *
     * @param tracer
     *            the tracer to use
     * @param clazz
     *            the class entered
     */
    public static void enteringStaticInitializer(Tracer tracer, Class<?> clazz) {
        entering(tracer, clazz, "<clinit>");
    }

    /**
     * This method should be called at the end of every static initializer call.
     * <p>
     * This should be used in conjunction with an isEnabled check in the calling method as well.
     *
     * @param tracer
     *            the tracer to use
     * @param clazz
     *            the class exited
     */
    public static void exitingStaticInitializer(Tracer tracer, Class<?> clazz) {
        exiting(tracer, clazz, "<clinit>");
    }

    /**
     * Example: prefix "ENTERING: ", class com.foo.Bar, method "doStuff" and types {int.class,
     * String.class} give "ENTERING: com.foo.Bar#doStuff(int,String)". A null or empty type array
     * gives "doStuff()".
     */
    private static String buildString(String prefix, Class<?> clazz, String methodName, Class<?>... paramTypes) {
        // 1024 is only the initial capacity, and longer names grow the buffer.
        StringBuilder name = new StringBuilder(1024);
        name.append(prefix);
        name.append(clazz.getName());
        name.append('#');
        name.append(methodName);
        name.append('(');
        if (paramTypes != null) {
            for (int i = 0; i < paramTypes.length; i++) {
                name.append(getTypeName(paramTypes[i]));
                // A comma goes between entries, never after the last one.
                if (i + 1 < paramTypes.length) {
                    name.append(',');
                }
            }
        }
        name.append(')');
        return name.toString();
    }

    /**
     * A null element prints as "null". Simple names drop the package, so same-named types from
     * different packages print alike.
     */
    private static String getTypeName(Class<?> clazz) {
        if (clazz == null) {
            return "null";
        }
        return clazz.getSimpleName();
    }

    private Tracers() {}
}
