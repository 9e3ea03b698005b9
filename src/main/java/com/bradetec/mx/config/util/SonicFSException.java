package com.bradetec.mx.config.util;

/**
 * A path of the file store is not valid.
 */
public class SonicFSException extends Exception
{
    private static final long serialVersionUID = 1L;

    public SonicFSException(String message)
    {
        super(message);
    }
}
