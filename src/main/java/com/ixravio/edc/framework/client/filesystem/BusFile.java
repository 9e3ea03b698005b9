package com.ixravio.edc.framework.client.filesystem;

import com.ixravio.system.i18n.util.ResourceAssistant;

import java.io.File;

/**
 * BusFile encapsulates information about a {@link BusFileSystem file} such as the name, size, and
 * creation date.
 * 
 * @see BusFileSystem
 */
@Deprecated
public class BusFile {

    /**
     * The simple name of the file, without its path.
     */
    private final String m_name;

    /**
     * The full path of the file.
     */
    private final String m_fullPath;

    /**
     * The creation time in milliseconds of the file.
     */
    private final long m_creationDateTime;

    /**
     * The last modified time in milliseconds the of file.
     */
    private final long m_lastModifiedDateTime;

    /**
     * The size of the file in bytes.
     * <p>
     * The file size is defaulted to -1 when not set.
     */
    private final long m_size;

    /**
     * Creates a BusFile with the specified full path. The full path of the file must not be null.
     * 
     * @param _fullyQualifiedName the full path and name of the file
     * @throws IllegalArgumentException if the full path is null
     */
    public BusFile(String _fullyQualifiedName) {
        // -1 in each of the three slots means "not known", which is the value the getters document
        // for a time or size that was never supplied.
        this(_fullyQualifiedName, -1, -1, -1);
    }

    /**
     * Creates a BusFile with the specified information. The full path of the file must not be null.
     * 
     * @param _fullyQualifiedName the full path and name of the file
     * @param _creationDateTime the creation time in milliseconds of the file
     * @param _lastModifiedDateTime the last modified time in milliseconds of the file
     * @param _size the size of the file in bytes
     * @throws IllegalArgumentException if the full path is null
     */
    public BusFile(String _fullyQualifiedName, long _creationDateTime, long _lastModifiedDateTime,
        long _size) {
        // Checked before anything else so a null path fails with IllegalArgumentException, rather
        // than with the NullPointerException that new File(null) would throw on the next steps.
        if (_fullyQualifiedName == null) {
            throw new IllegalArgumentException(
                ResourceAssistant.getString(BusFile.class.getName() + ".error.nullName"));
        }
        m_fullPath = _fullyQualifiedName;
        // Derive the simple file name from the full path.
        m_name = new File(_fullyQualifiedName).getName();
        m_creationDateTime = _creationDateTime;
        m_lastModifiedDateTime = _lastModifiedDateTime;
        m_size = _size;
    }

    /**
     * Returns the name of this file.
     * 
     * @return the name of this file
     */
    public String getName() {
        return m_name;
    }

    /**
     * Returns the full name of this file which is a path name including the filename.
     * 
     * @return the full name of this file
     */
    public String getFullName() {
        return m_fullPath;
    }

    /**
     * Returns the parent directory path of this file or the empty string if it is unknown.
     * 
     * @return the parent directory path of this file or the empty string if it is unknown
     */
    public String getParentPath() {

        // Copy the full path and chop off the end slash if it exists.
        String temp = m_fullPath.endsWith("/") ? m_fullPath.substring(0, m_fullPath.length() - 1)
                : m_fullPath;

        // Find the index of the filename in the full path string.
        int idx = temp.lastIndexOf("/");
        // Only '/' counts as a separator here, and the result keeps its trailing slash. For
        // example, "/a/b/c.txt" gives "/a/b/", and "/a/b/" first becomes "/a/b" and then gives
        // "/a/". idx > 0 excludes a match at index 0, so "/c.txt" gives "" rather than "/", and a
        // path with no slash also gives "".
        return idx > 0 ? temp.substring(0, idx + 1) : "";
    }

    /**
     * Returns the creation time in milliseconds of this file, or <code>-1</code> if it is not known
     * by this BusFile.
     * 
     * @return the creation time of this file in milliseconds if known by this BusFile; otherwise
     *         <code>-1</code>
     */
    public long getCreationDateTime() {
        return m_creationDateTime;
    }

    /**
     * Returns the last modified time in milliseconds of this file, or <code>-1</code> if it is not
     * known by this BusFile.
     * 
     * @return the last modified time of this file in milliseconds if known by this BusFile;
     *         otherwise <code>-1</code>
     */
    public long getLastModifiedDateTime() {
        return m_lastModifiedDateTime;
    }

    /**
     * Returns the size in bytes of this file, or <code>-1</code> if it is not known by this
     * BusFile.
     * 
     * @return the size of this file in bytes if that size is known by this BusFile; otherwise
     *         <code>-1</code>
     */
    public long getSize() {
        return m_size;
    }

    /**
     * Returns whether this BusFile and the specified object are equal. This BusFile and the given
     * object are equal if and only if the given object is a BusFile with the same full name,
     * creation and last modified date times, and size as this BusFile.
     * 
     * @param _obj the object to be compared with this BusFile
     * @return <code>true</code> if <code>_obj</code> is a BusFile with the same full name, creation
     *         and last modified date, and size as this BusFile; otherwise <code>false</code>
     * @see #hashCode()
     */
    @Override
    public boolean equals(Object _obj) {
        if (!(_obj instanceof BusFile)) {
            return false;
        }
        BusFile that = (BusFile) _obj;
        // Compares the full path, not the simple name, plus all metadata. The same path with
        // unknown (-1) metadata is not equal to one with known times or size.
        return m_fullPath.equals(that.m_fullPath) && m_creationDateTime == that.m_creationDateTime
                && m_lastModifiedDateTime == that.m_lastModifiedDateTime && m_size == that.m_size;
    }

    /**
     * Returns the hash code for this BusFile.
     * 
     * @return the hash code for this BusFile
     * @see #equals(Object)
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 31 * hash + m_fullPath.hashCode();
        // The (int) cast keeps only the low 32 bits of each long. Equal longs still hash alike, as
        // equals requires, but values differing only in their high bits collide.
        hash = 31 * hash + (int) m_creationDateTime;
        hash = 31 * hash + (int) m_lastModifiedDateTime;
        hash = 31 * hash + (int) m_size;

        return hash;
    }

    @Override
    public String toString() {
        return "[Name: " + m_name + ", Full Name: " + m_fullPath + ", Create DateTime: "
                + m_creationDateTime + ", Last Modified DateTime: " + m_lastModifiedDateTime
                + ", Size: " + m_size + "]";
    }

}
