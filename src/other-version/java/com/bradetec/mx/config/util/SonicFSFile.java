/*
 * Represents an entry in a slash-separated file system as a value object. Factories set the
 * directory flag and, for files built from a directory element, copy creation time, modification
 * time, size and creator from its attributes. Path helpers split a full name on "/" and rejoin a
 * prefix to derive a parent path, which getParentFile wraps as a directory entry that isParent
 * then compares with equals. A static helper normalizes directory paths by collapsing repeated
 * slashes and adding a trailing one.
 */
package com.bradetec.mx.config.util;

import com.bradetec.mf.common.config.IAttributeSet;
import com.bradetec.mf.common.dirconfig.IDirElement;

import java.util.StringTokenizer;

/**
 * SonicFSFile
 * 
 * Describes a file or directory in the Sonic file system by its full path
 * and, for files, its creation time, modification time, size and creator.
 */

public class SonicFSFile
{


    protected long          m_creationTimestamp;
    protected long          m_lastModified;
    protected int          m_size;
    protected String        m_createdBy;
    protected String        m_fullname;
    /**
     * Part of equals and hashCode, so a file and a directory with the same full name are distinct
     * entries.
     */
    protected boolean       m_isDir = false;
    
    
    /**
     * Copies all six fields, so the copy is equal to the source and has the same hash code.
     */
    protected SonicFSFile(SonicFSFile copy) {
        m_creationTimestamp = copy.m_creationTimestamp;
        m_lastModified = copy.m_lastModified;
        m_size = copy.m_size;
        m_createdBy = copy.m_createdBy;
        m_fullname = copy.m_fullname;
        m_isDir = copy.m_isDir;
    }

    protected SonicFSFile(String name) {
        m_fullname = name;
    }


    static SonicFSFile createFile (String fullname) {
        SonicFSFile info = new SonicFSFile(fullname);
        info.m_isDir = false;
        return info;
    }

    static SonicFSFile createDirectory (String fullname) {
        SonicFSFile info = new SonicFSFile(fullname);
        info.m_isDir = true;
        return info;
    }
    
    static SonicFSFile createFile (IDirElement file) {
        SonicFSFile info = createFile(file.getIdentity().getName());
        
        IAttributeSet attributes = file.getAttributes();
        // Each attribute must hold the boxed type cast here; a value of another type throws
        // ClassCastException.
        info.m_creationTimestamp = ((Long)attributes.getAttribute("CREATION_TIME")).longValue();
        info.m_lastModified = ((Long) attributes.getAttribute("LAST_MODIFIED_TIME")).longValue();
        info.m_size = ((Integer) attributes.getAttribute("SIZE")).intValue();
        info.m_createdBy = (String) attributes.getAttribute("CREATED_BY");
        return info;
    }
    
    
    public static String toName(String fullname) {
        // lastIndexOf gives -1 when there is no slash, so the whole string is returned; "/a/b"
        // gives "b", while "/a/" gives an empty name.
        return fullname.substring(fullname.lastIndexOf('/')+1);
    }
    
    public long getCreationTimestamp() {
        return m_creationTimestamp;
    }
    
    public long getLastModified() {
        return m_lastModified;
    }
    
    public String getName() {
        return toName(getFullName());
    }
    
    public String getFullName() {
        return m_fullname;
    }
    
    public int getSize() {
        return m_size;
    }
    
    public String getCreatedBy() {
        return m_createdBy;
    }
    
    public boolean isFile() {
        return !m_isDir;
    }
    
    public boolean isDirectory() {
        return m_isDir;
    }
    
    
    public boolean isAbsolute() {
        return getFullName().startsWith("/");
    }
    
    public boolean isParent(SonicFSFile f) {
        if (f != null) {
            SonicFSFile p = f.getParentFile();
            // getParentFile always builds a directory, so this matches only when this entry is a
            // directory with the parent's exact full name.
            if (p != null && p.equals(this))
                return true;
        }
        return false;
    }

    public String getParent() {
        return toParent(getFullName());
        
    }
    
    public static String toParent(String fullname) {
        // split drops empty tokens: "/a/b" gives ["a","b"], and combine of the first one gives
        // "/a"; "/a" gives "/"; "/" or "" gives no tokens and so null. A trailing slash does not
        // change the result, and a relative "a/b" still yields "/a".
        String[] c = split(fullname);
        if (c.length < 1)
            return null;
        else
            return combine(c, 0, c.length - 1);
        
    }
    
    public SonicFSFile getParentFile() {
        String par = getParent();
        if (par != null) {
            return SonicFSFile.createDirectory(par);
        } else 
            return null;
    }

    protected static String[] split(String fullname) {
        StringTokenizer st = new StringTokenizer(fullname, "/");
        String [] res = new String[st.countTokens()];
        int i = 0;
        while (st.hasMoreTokens())
            res[i++] = st.nextToken();
        return res;
    }

    protected static String combine(String[] s, int start, int stop) {
        // The leading "/" makes every result absolute; stop is exclusive, so start equal to stop
        // yields just "/".
        StringBuffer sb = new StringBuffer("/");
        for (int i = start; i < stop; i++) {
            if (i != start)
                sb = sb.append('/');
            sb = sb.append(s[i]);
        }
        return sb.toString();
    }


    public String toURL() {
        return "sonicfs://" + getFullName();
    }
    
    @Override
    public String toString() {
        return getFullName();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        if (!(o instanceof SonicFSFile))
            return false;
        if (((SonicFSFile) o).isDirectory() != this.isDirectory())
            return false;
        // Full names are compared as exact strings, so "/a" and "/a/" are not equal.
        return ((SonicFSFile)o).getFullName().equals(getFullName());
    }

    @Override
    public int hashCode() {
        String name = getFullName();
        int h = (name == null) ? 0 : name.hashCode();
        // Mixes in the directory flag so that entries equal under equals, which also checks that
        // flag, share a hash.
        return 31 * h + (isDirectory() ? 1 : 0);
    }
    
    /**
     * Returns the canonical version of the specified directory path. 
     * Repeated slashes (//) anywhere in the path are collapsed into a single
     * slash, and a "/" is appended at the end of the path if not present (to
     * denote that this is a directory).
     * 
     * @throws SonicFSException if the path does not start with "/"
     */
    static String getCanonicalDirPath(String path) throws SonicFSException {
        if (!path.startsWith("/")) {
            throw new SonicFSException("\"" + path + "\" does not start with /");
        }

        StringBuffer sb = new StringBuffer();
        int pathLength = path.length();
        boolean prevWasSeparator = false;
        for (int i=0; i<pathLength; i++) {
            // remove double slashes
            char c = path.charAt(i);
            // A slash is skipped only when the previous kept character was a slash; for example
            // "//a///b" becomes "/a/b", then "/a/b/" below.
            if (!prevWasSeparator || c != '/') {
                sb.append(c);
                prevWasSeparator = (c == '/');
            }
        }

        // convert from string buffer to string and append final slash
        String canonical = sb.toString();
        int canonicalLength = canonical.length();
        // The path starts with "/", so canonical holds at least one character and charAt is within
        // range.
        if (canonical.charAt(canonicalLength-1) != '/') {
            canonical = canonical + "/";
        }

        return canonical;
    }


}
