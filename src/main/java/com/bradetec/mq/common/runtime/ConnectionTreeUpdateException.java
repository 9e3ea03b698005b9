package com.bradetec.mq.common.runtime;

/**
 * A connection tree could not be changed as asked.
 */
public class ConnectionTreeUpdateException extends Exception
{
    public ConnectionTreeUpdateException(String message)
    {
        super(message);
    }
}
