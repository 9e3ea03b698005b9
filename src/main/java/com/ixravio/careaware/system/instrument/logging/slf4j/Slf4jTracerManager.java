package com.ixravio.careaware.system.instrument.logging.slf4j;

import com.ixravio.system.instrument.logging.Tracer;
import com.ixravio.system.instrument.logging.TracerManager;
import com.ixravio.system.instrument.logging.TracingMBean;

import org.slf4j.LoggerFactory;

/**
 * The manager for acquiring tracers that use SLF4J to actually log the trace messages.
 */
public class Slf4jTracerManager extends TracerManager
{
    /**
     * {@inheritDoc}
     */
    @Override
    public Tracer getTracer(final String name)
    {
        // Null and empty names are rejected before LoggerFactory is asked; each call returns a new
        // tracer, not a cached one.
        if (name == null)
        {
            throw new NullPointerException("The name parameter is null.");
        }

        if (name.length() == 0)
        {
            throw new IllegalArgumentException("The name parameter is empty.");
        }

        // Return the tracer which effectively wraps the default logging system logger.
        return new Slf4jTracer(LoggerFactory.getLogger(name));
    }

    /**
     * {@inheritDoc}
     * 
     * @deprecated This method is not supported; use {@link #getTracer(String)} instead.
     */
    @Override
    @Deprecated
    public TracingMBean getTracingMBean()
    {
        // Always throws, whatever the state; callers must use getTracer instead.
        throw new UnsupportedOperationException("Cannot retrieve TracingBean. Instead call getTracer(\"Class.class\")");
    }
}
