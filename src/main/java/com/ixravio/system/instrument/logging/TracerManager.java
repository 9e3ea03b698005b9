package com.ixravio.system.instrument.logging;

/**
 * The tracer manager is used to obtain tracers by class or by name.
 */
public abstract class TracerManager {
    /**
     * Built once when the class initializes. It is null when no provider could be instantiated,
     * and it stays null for the life of this class.
     */
    private static final TracerManager INSTANCE = ServiceProviders.newTracerManager();

    /**
     * Returns the tracer manager
     *
     * @return the tracer manager.
     * @throws MissingLoggingServiceProviderError
     *             if a suitable TracerManager implementation cannot be found/created for the current configuration.
     */
    public static TracerManager getManager() throws MissingLoggingServiceProviderError {
        // A missing provider does not fail class loading. It surfaces here, on every call.
        if (INSTANCE == null) {
            throw new MissingLoggingServiceProviderError(TracerManager.class);
        }
        return INSTANCE;
    }

    /**
     * Gets or builds a tracer for the class
     *
     * @param clazz
     *            the class of the tracer to get
     * @return a tracer for the class
     */
    public Tracer getTracer(Class<?> clazz) {
        if (clazz == null) {
            throw new NullPointerException(Messages.get("nullParameterClass"));
        }
        // The tracer is named by the fully qualified class name, so this asks for the same name as
        // getTracer(clazz.getName()).
        return getTracer(clazz.getName());
    }

    /**
     * Gets or creates the tracer for the given name.
     * <p>
     * It is preferred to use {@link #getTracer(Class)} instead.
     * </p>
     *
     * @param name
     *            the name of the tracer
     * @return the tracer instance (this will never be <code>null</code>).
     */
    public abstract Tracer getTracer(String name);

    /**
     * Returns the tracing MBean of the current implementation.
     *
     * @return an instance of Tracing MBean, or null if not supported by current implementation
     * @deprecated the tracing MBean is deprecated.
     */
    @Deprecated
    public abstract TracingMBean getTracingMBean();
}
