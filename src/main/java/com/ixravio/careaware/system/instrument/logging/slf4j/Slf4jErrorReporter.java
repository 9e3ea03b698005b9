package com.ixravio.careaware.system.instrument.logging.slf4j;

import com.ixravio.system.instrument.logging.ErrorReporter;

import org.slf4j.Logger;

/**
 * An error reporter that writes errors using SLF4J Logger.
 * <p>
 * The reporter uses a logger and writes error using the ERROR level of the backing logging framework.
 */
class Slf4jErrorReporter implements ErrorReporter
{
    /** The logger associated with this error reporter. */
    private final Logger logger;

    /**
     * Creates a new error reporter with the specified logger.
     * 
     * @param logger
     *            The logger with which this error reporter is associated.
     */
    Slf4jErrorReporter(final Logger logger)
    {
        // The logger is not null-checked; a null logger fails with NullPointerException on the
        // first report call.
        this.logger = logger;
    }

    /**
     * {@inheritDoc}
     */
    public void report(final String resourceKey)
    {
        // Forward this to the method that provides all the functionality to ensure consistency.
        report(resourceKey, (Throwable) null, (Object[]) null);
    }

    /**
     * {@inheritDoc}
     */
    public void report(final String resourceKey, final Object... args)
    {
        // Forward this to the method that provides all the functionality to ensure consistency.
        report(resourceKey, (Throwable) null, args);
    }

    /**
     * {@inheritDoc}
     */
    public void report(final String resourceKey, final Throwable t)
    {
        // Forward this to the method that provides all the functionality to ensure consistency.
        report(resourceKey, t, (Object[]) null);
    }

    /**
     * {@inheritDoc}
     * 
     * @deprecated Use {@link #report(String, Throwable, Object...)} instead.
     */
    @Deprecated
    public void report(final String resourceKey, final Object[] args, final Throwable t)
    {
        // Forward this to the method that provides all the functionality to ensure consistency.
        report(resourceKey, t, args);
    }

    /**
     * {@inheritDoc}
     */
    public void report(final String resourceKey, final Throwable t, final Object... args)
    {
        // Checked before the level test so a null key is rejected even when ERROR is disabled; the
        // assistant would also dereference it.
        if (resourceKey == null)
        { 
            throw new NullPointerException("The resource key parameter is null.");
        }

        // If error messages are not needed then just return without doing more.
        if (!logger.isErrorEnabled()) 
        {
            // Skips bundle lookup and formatting when nothing would be written; writeMessage
            // checks the level again.
            return; 
        }

        // args is null when reached from the shorter overloads; formatting treats null like an
        // empty array and returns the text unformatted.
        Slf4jAssistant.report(logger, resourceKey, t, args);
    }
}
