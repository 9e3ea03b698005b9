package com.bradetec.mx.config;

/**
 * An attribute was refused: its value or its path is not right for the map or list. The message
 * leads with the path of the attribute when one is known.
 */
public class ConfigAttributeException extends ConfigServiceException
{
    private static final long serialVersionUID = 1L;

    private final IConfigPath m_path;

    public ConfigAttributeException(IConfigPath path, String errorKey)
    {
        this(path, errorKey, null, null);
    }

    public ConfigAttributeException(IConfigPath path, String errorKey, Object[] errorArgs)
    {
        this(path, errorKey, errorArgs, null);
    }

    public ConfigAttributeException(IConfigPath path, String errorKey, Object[] errorArgs, Exception ex)
    {
        super(errorKey, errorArgs, ex);
        m_path = path;
    }

    /**
     * @return the path of the attribute, or null
     */
    public IConfigPath getAttributePath()
    {
        return m_path;
    }

    public String getMessage()
    {
        return m_path == null ? super.getMessage() : m_path + ": " + super.getMessage();
    }
}
