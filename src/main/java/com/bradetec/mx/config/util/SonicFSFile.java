package com.bradetec.mx.config.util;

import com.bradetec.mf.common.config.IAttributeSet;
import com.bradetec.mf.common.dirconfig.IDirElement;

import java.util.Objects;
import java.util.StringTokenizer;

public class SonicFSFile
{
    protected boolean  m_isDir = false;

	// File information.
	protected long     m_creationTimestamp;
	protected long     m_lastModified;
    protected int      m_size;
    protected String   m_createdBy;
	protected String   m_fullname; // Full name of the file.

    /** Copy ctor... copies all fields. */
    protected SonicFSFile( SonicFSFile copy )
    {
        m_creationTimestamp = copy.m_creationTimestamp;
        m_lastModified      = copy.m_lastModified;
        m_size              = copy.m_size;
        m_createdBy         = copy.m_createdBy;
        m_fullname          = copy.m_fullname;
        m_isDir             = copy.m_isDir;
    }
    
	/** Constructor. */
	protected SonicFSFile( String name )
	{
		m_fullname = name;
	}
    
    /** 
     * Create a file. 
     * If the name contains any '/'s, it does not matter... The name is 
     * simly from the last '/' in the name to the end of the string. 
     * All other '/'s are included as part of the name.
     */
    static SonicFSFile createFile( String name )
    {
        SonicFSFile info = new SonicFSFile(name);
        info.m_isDir = false;
        return info;
    }

    /**
     * Create a directory. 
     * Directory depth is determined by the number of '/'s in the name.
     */
    static SonicFSFile createDirectory( String name )
    {
        SonicFSFile info = new SonicFSFile(name);
        info.m_isDir = true;
        return info;
    }

    /**
     * Create a file from a directory element, reading its creation time,
     * modification time, size and creator from the element's attributes.
     */
    static SonicFSFile createFile( IDirElement element )
    {
        SonicFSFile info = SonicFSFile.createFile( element.getIdentity().getName() );
        IAttributeSet set = element.getAttributes();
        // Each attribute must be present with this exact type. A missing numeric one fails on
        // unboxing, and a wrong type fails the cast. CREATED_BY may be null.
        info.m_creationTimestamp = ((Long)set.getAttribute("CREATION_TIME")).longValue();
        info.m_lastModified      = ((Long)set.getAttribute("LAST_MODIFIED_TIME")).longValue();
        info.m_size              = ((Integer)set.getAttribute("SIZE")).intValue();
        info.m_createdBy         = (String)set.getAttribute("CREATED_BY");
        return info;
    }    

    public static String toName(String name)
    {
        // With no '/', lastIndexOf gives -1, so the whole name is returned. With a trailing '/',
        // the result is empty.
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /** Get creation timestamp of file. */
	public long getCreationTimestamp()
	{
		return m_creationTimestamp;
	}

    /** Get last modification timestamp of file. */
	public long getLastModified()
	{
		return m_lastModified;
	}

    /** 
     * Returns the name of this directory entry (without path).
     */
	public String getName()
	{
        return toName(getFullName());
	}

    /** Returns the full name of the file including path and name. */
	public String getFullName()
	{
		return m_fullname;
	}

    /** Get size of file in bytes. */
	public int getSize()
	{
		return m_size;
	}

    /** Get string of person who created the file. */
	public String getCreatedBy()
	{
		return m_createdBy;
	}
    
    /** Is this representation a file. */
    public boolean isFile()
    {
        return ! m_isDir;
    }

    /** Is this representation a directory. */
    public boolean isDirectory()
    {
        return m_isDir;
    }

    /** Is this representation specified from root. for example, /my/file.txt vs file.txt or ../file.txt). */
    public boolean isAbsolute()
    {
        return getFullName().startsWith("/");
    }

    /**
     * True only when this is a directory whose full name exactly equals the derived parent path.
     * For "/a/b" that is "/a"; a directory named "/a/" does not match.
     */
    public boolean isParent( SonicFSFile file )
    {
        if (file != null)
        {
            SonicFSFile parent = file.getParentFile();
            if (parent != null)
            {
                return parent.equals(this);
            }
        }
        
        return false;
	}

    /** Returns the parent path. Returns null if the name has no components (root). */
    public String getParent()
    {
        return toParent(getFullName());
    }

    /** 
     * Returns the parent path of the given name, always starting with '/'.
     * Returns null if the name has no components (root).
     */
    public static String toParent( String name )
    {
        String[] c = split(name);

        // Worked example: "/a/b" gives "/a", "/a" gives "/", and "/" or "" gives null. A trailing
        // '/' is ignored, so "/a/b/" also gives "/a". A relative "a/b" still gives "/a".
        return (c.length >= 1)? combine(c, 0, c.length-1) : null;
    }


    public SonicFSFile getParentFile()
    {
        String res = getParent();
        return (res != null) ? SonicFSFile.createDirectory( res ) : null;
    }

    /** Returns names between '/'s. */
    protected static String[] split( String name )
    {
        // StringTokenizer skips empty tokens, so leading, trailing and doubled '/'s never yield
        // empty names.
        StringTokenizer st = new StringTokenizer(name, "/");
        String res[] = new String[st.countTokens()];

        int i=0;
        while (st.hasMoreTokens())
        {
            res[i++] = st.nextToken();
        }

        return res;
    }

    /** Returns names combined with start inclusive and stop exclusive. */
    protected static String combine( String[] s, int start, int stop )
    {
        // Starts with '/', so when start equals stop the result is "/" rather than an empty
        // string.
        StringBuffer sb = new StringBuffer("/");

        for (int i=start; i<stop; i++)
        {
            if (i != start)
            {
                sb.append('/');
            }
            sb.append(s[i]);
        }

        return sb.toString();
    }

    /** Returns sonic fs url. */
    public String toURL()
    {
        return "sonicfs://" + getFullName();
    }
    
    /** Returns full name. */
    public String toString()
    {
        return getFullName();
    }
    
    /** Overriden to return composit of isDirectory and getFullName. */
    public int hashCode()
    {
        // Uses the same two fields as equals, keeping equal objects' hash codes equal.
        return Objects.hash(isDirectory(), getFullName());
    }

    /** Overriden to be only if isDirectory() and getFullName() match. */
    public boolean equals( Object o )
    {
        if (o == null) return false;
        
        // check class
        if (this.getClass() != o.getClass()) return false;
        
        // check isDir
        if (((SonicFSFile)o).isDirectory() != isDirectory()) return false;
        
        // check content
        return ((SonicFSFile)o).getFullName().equals( getFullName() );
    }

    /**
     * Get the canonical path for the directory represented by the supplied 
     * name. '/a//b' and '/a/b' are equivelent. The result always ends with
     * a '/'. It is required that the name start with a '/'.
     */
    static String getCanonicalDirPath( String path ) throws SonicFSException
    {
        if (!path.startsWith("/"))
        {
            throw new SonicFSException( "\"" + path + "\" does not start with /" );
        }

        // replace all // with single 
        StringBuffer sb = new StringBuffer();
        int pathLength = path.length();
        // Starting false lets the leading '/' through; only a '/' that follows another is dropped.
        // For example, "/a//b" gives "/a/b/".
        boolean prevWasSeparator = false; // not really true, but works for begin condition.
        for (int i=0; i<pathLength; i++)
        {
            char c = path.charAt(i);
            if (!prevWasSeparator || c != '/')
            {
                sb.append(c);
                prevWasSeparator = (c == '/');
            }
        }
        String canonical = sb.toString();
        
        // add / to end if not provided
        int canonicalLength = canonical.length();
        // Safe because the check above guarantees at least one character.
        if (canonical.charAt(canonicalLength-1) != '/')
        {
            canonical = canonical + "/";
        }
        
        return canonical;
    }
}
