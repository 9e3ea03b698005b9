package com.bradetec.mf.common.config;

/**
 * A name could not be mapped because an object is already mapped at one of its parents.
 */
public class NameMapperPathException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    private final String m_triedPath;

    private final transient Object m_blockingPayload;

    public NameMapperPathException(String message, String triedPath, Object blockingPayload)
    {
        super(message);
        m_triedPath = triedPath;
        m_blockingPayload = blockingPayload;
    }

    public String getTriedPath()
    {
        return m_triedPath;
    }

    public Object getBlockingPayload()
    {
        return m_blockingPayload;
    }
}
