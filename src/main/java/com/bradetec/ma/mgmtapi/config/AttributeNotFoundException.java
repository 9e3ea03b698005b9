package com.bradetec.ma.mgmtapi.config;

/**
 * The attribute is not set and its config type gives it no default. The getters that take a
 * default value catch it and return that value.
 */
public class AttributeNotFoundException extends MgmtException
{
    public AttributeNotFoundException(String message)
    {
        super(message);
    }

    public AttributeNotFoundException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
