package com.ixravio.system.instrument.logging;

/**
 * This interface provides access to a provider's tracing mechanism (if the provider offers tracing).
 */
@Deprecated
public interface TracingMBean {
    /**
     * This enables one tracer or all tracers
     *
     * @param tracerName
     *            the tracer to enable.
     */
    void enableTracers(String tracerName);

    /**
     * This disables one tracer or all tracers
     *
     * @param tracerName
     *            the tracer to disable.
     */
    void disableTracers(String tracerName);

    /**
     * This returns the names of all tracers
     *
     * @return all names of the tracers known by the logging implementation
     */
    String[] getTracerNames();

    /**
     * This returns the names of all active tracers
     *
     * @return the tracers with the {@link Tracer#isEnabled()} return true
     */
    String[] getEnabledTracerNames();
}
