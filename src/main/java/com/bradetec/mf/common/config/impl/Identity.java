/*
 * Holds an element's name, type and release version, all fixed at construction except the name,
 * plus a storage version and a creation time that start at zero until their setters are called.
 * toString combines name, type, release version and version into one line.
 */
package com.bradetec.mf.common.config.impl;

import com.bradetec.mf.common.config.IElementIdentity;

/**
 * The identity of a directory element. The directory sets the version and the creation time
 * when it stores the element.
 */
public class Identity implements IElementIdentity
{
    private static final long serialVersionUID = 1L;

    private String m_name;

    private final String m_type;

    private final String m_releaseVersion;

    private long m_version;

    private long m_creationTimestamp;

    public Identity(String name, String type, String releaseVersion)
    {
        m_name = name;
        m_type = type;
        m_releaseVersion = releaseVersion;
    }

    public String getName()
    {
        return m_name;
    }

    /**
     * Element.setName uses this after building the new full name.
     */
    public void setName(String name)
    {
        m_name = name;
    }

    public String getType()
    {
        return m_type;
    }

    public String getReleaseVersion()
    {
        return m_releaseVersion;
    }

    public long getVersion()
    {
        return m_version;
    }

    public void setVersion(long version)
    {
        m_version = version;
    }

    public long getCreationTimestamp()
    {
        return m_creationTimestamp;
    }

    public void setCreationTimestamp(long creationTimestamp)
    {
        m_creationTimestamp = creationTimestamp;
    }

    public String toString()
    {
        // Example: name /a/b, type T, release 1.0 and version 3 give "/a/b (T, 1.0, version 3)".
        return m_name + " (" + m_type + ", " + m_releaseVersion + ", version " + m_version + ")";
    }
}
