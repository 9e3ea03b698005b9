package com.ixravio.careaware.system.instrument.logging.slf4j;

import com.ixravio.system.instrument.logging.Logger;
import com.ixravio.system.instrument.logging.LoggerManager;

import org.slf4j.LoggerFactory;

/**
 * The manager for acquiring loggers that use SLF4J to actually log the messages.
 */
public class Slf4jLoggerManager extends LoggerManager
{
    /**
     * {@inheritDoc}
     */
    @Override
    public Logger getLogger(final String name)
    {
        // Null and empty names are rejected before LoggerFactory is asked; each call then returns
        // a new, uncached wrapper.
        if (name == null)
        {
            throw new NullPointerException("The name parameter is null.");
        }

        if (name.length() == 0)
        {
            throw new IllegalArgumentException("The name parameter is empty.");
        }

        // Return the logger which effectively wraps the default logging system logger.
        return new Slf4jLogger(LoggerFactory.getLogger(name));
    }
}
