/*
 * Hands out error reporters by looking up an SLF4J logger by name and wrapping it in a new
 * Slf4jErrorReporter, after rejecting null or empty names.
 */
package com.ixravio.careaware.system.instrument.logging.slf4j;

import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;

import org.slf4j.LoggerFactory;

/**
 * The manager for acquiring error reporters that use SLF4J to actually log the error.
 */
public class Slf4jErrorReporterManager extends ErrorReporterManager
{
    /**
     * {@inheritDoc}
     */
    @Override
    public ErrorReporter getErrorReporter(final String name)
    {
        if (name == null)
        {
            throw new NullPointerException("The name parameter is null.");
        }

        if (name.length() == 0)
        {
            throw new IllegalArgumentException("The name parameter is empty.");
        }

        // Each call creates a new reporter, so callers wanting one instance per name must keep it
        // themselves.
        return new Slf4jErrorReporter(LoggerFactory.getLogger(name));
    }
}
