package com.ixravio.careaware.system.instrument.logging.slf4j;

import com.ixravio.system.instrument.logging.Logger;

/**
 * A logger that writes the generated log messages using SLF4J.
 * <p>
 * The logger uses a logger and writes log messages using the INFO level of the backing logging framework.
 */
class Slf4jLogger implements Logger
{
    /** The logger associated with this reviewer. */
    private final org.slf4j.Logger logger;

    /**
     * Creates a new logger reporter with the specified SLF4J logger.
     * 
     * @param logger
     *            The logger with which this logger reporter is associated.
     */
    Slf4jLogger(final org.slf4j.Logger logger)
    {
        // The logger is not null-checked; a null logger fails with NullPointerException only when
        // log is first called.
        this.logger = logger;
    }

    /**
     * {@inheritDoc}
     */
    public void log(final String resourceKey)
    {
        // Forward this to the method that provides all the functionality to ensure consistency.
        log(resourceKey, (Throwable) null, (Object[]) null);
    }

    /**
     * {@inheritDoc}
     */
    public void log(final String resourceKey, final Object... args)
    {
        // Forward this to the method that provides all the functionality to ensure consistency.
        log(resourceKey, (Throwable) null, args);
    }

    /**
     * {@inheritDoc}
     */
    public void log(final String resourceKey, final Throwable t)
    {
        // Forward this to the method that provides all the functionality to ensure consistency.
        log(resourceKey, t, (Object[]) null);
    }
    
    /**
     * {@inheritDoc}
     * 
     * @deprecated Use {@link #log(String, Throwable, Object...)} instead.
     */
    @Deprecated
    public void log(final String resourceKey, final Object[] args, final Throwable t)
    {
        // Forward this to the method that provides all the functionality to ensure consistency.
        log(resourceKey, t, args);
    }
    
    /**
     * {@inheritDoc}
     */
    public void log(final String resourceKey, final Throwable t, final Object... args)
    {
        // Rejected before the INFO check, so a null key fails the same way whether or not logging
        // is enabled.
        if (resourceKey == null)
        { 
            throw new NullPointerException("The resource key parameter is null.");
        }

        // If log messages are not needed then just return without doing more.
        if (!logger.isInfoEnabled()) 
        {
            // Returns before resource lookup and MessageFormat work when INFO is off; the
            // assistant repeats the same check.
            return; 
        }

        // Execute the class that contains all the reusable logic for SLF4J loggers.
        Slf4jAssistant.log(logger,resourceKey,t,args);
    }
}
