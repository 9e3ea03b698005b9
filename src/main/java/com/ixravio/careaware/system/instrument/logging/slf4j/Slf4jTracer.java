package com.ixravio.careaware.system.instrument.logging.slf4j;

import com.ixravio.system.instrument.logging.Tracer;

import org.slf4j.Logger;

/**
 * A tracer that writes trace messages for SLF4J.
 * <p>
 * The tracer uses a logger and writes trace messages using the DEBUG level of the backing logging framework.
 */
public class Slf4jTracer implements Tracer
{

    /** The logger associated with this tracer. */
    private final Logger logger;

    
    /**
     * Creates a new tracer with the specified SLF4J logger.
     * 
     * @param logger
     *            The logger with which this tracer is associated.
     */
    Slf4jTracer(final Logger logger)
    {
        // The logger is not null-checked; a null logger fails with NullPointerException on the
        // first isEnabled or trace call.
        this.logger = logger;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isEnabled()
    {
        // Trace output is written at SLF4J DEBUG, so only DEBUG is checked; a logger enabled for
        // TRACE but not DEBUG writes no trace messages through this class.
        return logger.isDebugEnabled();
    }

    /**
     * {@inheritDoc}
     */
    public void trace(final String traceMessage)
    {
        // Forward this to the method that provides all the functionality to ensure consistency.
        trace(traceMessage, (Throwable) null, (Object[]) null);
    }

    /**
     * {@inheritDoc}
     */
    public void trace(final String traceMessage, final Object... args)
    {
        // Forward this to the method that provides all the functionality to ensure consistency.
        trace(traceMessage, (Throwable) null, args);
    }

    /**
     * {@inheritDoc}
     */
    public void trace(final String traceMessage, final Throwable t)
    {
        // Forward this to the method that provides all the functionality to ensure consistency.
        trace(traceMessage, t, (Object[]) null);
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    public void trace(final String traceMessage, final Object[] args, final Throwable t)
    {
        // Forward this to the method that provides all the functionality to ensure consistency.
        trace(traceMessage, t, args);
    }

    /**
     * {@inheritDoc}
     */
    public void trace(final String traceMessage, final Throwable t, final Object... args)
    {
        // traceMessage is plain text, not a resource key; null is rejected even when tracing is
        // disabled.
        if (traceMessage == null)
        {
            throw new NullPointerException("The trace message parameter is null.");
        }

        // If trace messages are not needed then just return without doing more.
        if (!isEnabled())
        {
            // Skips MessageFormat work when DEBUG is off.
            return;
        }

        // Execute the class that contains all the reusable logic for SLF4J tracers.
        Slf4jAssistant.trace(logger, traceMessage, t, args);
    }

}
