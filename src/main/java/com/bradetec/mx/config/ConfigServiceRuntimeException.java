package com.bradetec.mx.config;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The unchecked form of a configuration service error, for methods that may not throw a checked
 * one. The message is looked up as for ConfigServiceException.
 */
public class ConfigServiceRuntimeException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    private final String m_errorKey;

    private final Exception m_linkedException;

    public ConfigServiceRuntimeException(String errorKey)
    {
        this(errorKey, null);
    }

    public ConfigServiceRuntimeException(String errorKey, Exception ex)
    {
        super(errorKey, ex);
        m_errorKey = errorKey;
        m_linkedException = ex;
    }

    public String getErrorKey()
    {
        return m_errorKey;
    }

    public Exception getLinkedException()
    {
        return m_linkedException;
    }

    public String getMessage()
    {
        String text = m_errorKey;
        try
        {
            text = ResourceBundle.getBundle(ConfigServiceException.CONFIG_SERVICE_ERRORS).getString(m_errorKey);
        }
        catch (MissingResourceException e)
        {
            // the key is the text
        }
        return m_linkedException == null ? text : text + ": " + m_linkedException.getMessage();
    }
}
