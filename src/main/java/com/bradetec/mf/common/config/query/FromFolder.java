package com.bradetec.mf.common.config.query;

/**
 * The elements held directly in one folder.
 */
public class FromFolder extends From
{
    private static final long serialVersionUID = 1L;

    private final String m_folder;

    public FromFolder(String folder)
    {
        m_folder = folder;
    }

    public String getFolder()
    {
        return m_folder;
    }
}
