package com.bradetec.mx.config;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * <code>ConfigServiceException</code> carries an error key, its arguments and a linked exception.
 * The message is the key's text in the resource bundle, formatted with the arguments; a key that
 * the bundle lacks is taken as the message text itself.
 */
public class ConfigServiceException extends Exception
{
    private static final long serialVersionUID = 1L;

    /** Resource of the error texts of the configuration service */
    public static final String CONFIG_SERVICE_ERRORS = "com.bradetec.mx.config.ConfigServiceErrors";

    private final String m_bundleName;

    private final String m_errorKey;

    private final Object[] m_errorArgs;

    private final Exception m_linkedException;

    public ConfigServiceException(String errorKey)
    {
        this(CONFIG_SERVICE_ERRORS, errorKey, null, null);
    }

    public ConfigServiceException(String errorKey, Object[] errorArgs)
    {
        this(CONFIG_SERVICE_ERRORS, errorKey, errorArgs, null);
    }

    public ConfigServiceException(String errorKey, Exception ex)
    {
        this(CONFIG_SERVICE_ERRORS, errorKey, null, ex);
    }

    public ConfigServiceException(String errorKey, Object[] errorArgs, Exception ex)
    {
        this(CONFIG_SERVICE_ERRORS, errorKey, errorArgs, ex);
    }

    /**
     * @param bundleName the resource bundle holding the text of the key
     */
    public ConfigServiceException(String bundleName, String errorKey, Object[] errorArgs, Exception ex)
    {
        super(errorKey, ex);
        m_bundleName = bundleName;
        m_errorKey = errorKey;
        m_errorArgs = errorArgs;
        m_linkedException = ex;
    }

    public String getErrorKey()
    {
        return m_errorKey;
    }

    public Object[] getErrorArgs()
    {
        return m_errorArgs;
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
            text = ResourceBundle.getBundle(m_bundleName).getString(m_errorKey);
        }
        catch (MissingResourceException e)
        {
            // the key is the text
        }
        if (m_errorArgs == null || m_errorArgs.length == 0)
        {
            return text;
        }
        return MessageFormat.format(text, m_errorArgs);
    }
}
