package com.bradetec.mf.common.config;

/**
 * A failure of the directory or of a change to one of its elements.
 */
public class ConfigException extends Exception
{
    private static final long serialVersionUID = 1L;

    public ConfigException(String message)
    {
        super(message);
    }

    public ConfigException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
