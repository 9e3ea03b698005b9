package com.bradetec.mf.common.config;

/**
 * A change was tried on a read-only element.
 */
public class ReadOnlyException extends ConfigException
{
    private static final long serialVersionUID = 1L;

    public ReadOnlyException(String message)
    {
        super(message);
    }
}
