package com.bradetec.ma.mgmtapi.config;

/**
 * A management call failed: a bean, an attribute or the configuration behind it could not be
 * read, changed, saved or deleted, or a bean refused the change.
 */
public class MgmtException extends Exception
{
    public MgmtException(String message)
    {
        super(message);
    }

    public MgmtException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
