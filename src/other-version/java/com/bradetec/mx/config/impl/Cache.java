/*
 * Maps (name, version) keys to weakly referenced objects, so cached elements can be garbage
 * collected once nothing else holds them. Each CacheRef carries its own key and is registered with
 * one shared ReferenceQueue. getObjects, both lookups, add and remove first call scavange, which
 * drains that queue and drops the entries of collected objects. Objects can be found either by
 * exact name and version or by a name prefix across all versions.
 */
package com.bradetec.mx.config.impl;

import com.bradetec.mx.config.ConfigServiceException;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/*
 *  This is Cache used for caching ConfigElements and ConfigPrototypes
 */

public class Cache 
{
    /**
     * Holds CacheKey to CacheRef entries; a value's referent may already be null if it was
     * collected but not yet scavenged.
     */
    private HashMap         m_map;
    private ReferenceQueue  m_refQueue;

    public Cache()
    {
        m_map     = new HashMap();
        m_refQueue = new ReferenceQueue();
    }

    public Set getObjects()
    {
        scavange();
        HashSet set = new HashSet();

        for ( Iterator it = m_map.values().iterator(); it.hasNext(); )
        {
            CacheRef ref = (CacheRef) it.next();
            // The referent can be collected at any time, so collected entries are skipped rather
            // than added as null.
            if (ref.get() != null)
                set.add( ref.get() );
        }
            
        return set;
    }

    public Object lookup( String name, String version )
    {
        scavange();

        Object value = null;
        CacheKey key = new CacheKey( name, version );

        CacheRef ref = (CacheRef) m_map.get( key );
        if ( ref != null )
        {
            value = ref.get();
        }
            
        // Object has been collected, so remove its key.
        if (value == null)
        {
            // This statement is not needed because scavange() will
            // do this when it is called, but it is done here
            // just to help minimize the reference window and
            // reduce the overall number of stale references in
            // the reference map which will reduce the work of
            // scavange() by avoiding stale references.
            m_map.remove(key);
        }

        return value;
    }

    public Object[] lookup( String elementName )
    {
        scavange();
        List list = new ArrayList();
        
        // A trailing '/' on elementName is not doubled: "/a/" matches names starting with "/a/",
        // plus "/a/" itself.
        for ( Iterator i = m_map.keySet().iterator(); i.hasNext(); ) 
        {
            CacheKey key = (CacheKey)i.next();

            // Matches the element and its sub elements, across all versions: "/a" matches "/a"
            // and "/a/b", not "/ab".
            if ( key.getName().equals( elementName ) ||
                 key.getName().startsWith( elementName.endsWith( "/" ) ? elementName : elementName + "/" ) )
            {
                // note that the element might have been garbage
                // collected just before this loop
                Object obj = m_map.get( key );
                if ( obj != null )
                {
                    obj = ((CacheRef)obj).get();
                }
                if ( obj != null )
                {
                    list.add( obj );
                }
            }
        }
        
        return list.toArray();
    }
    
    public void add( String name, String version, Object obj ) 
        throws ConfigServiceException
    {
        scavange();
        CacheKey key = new CacheKey( name, version );
            
        // On a duplicate key, the earlier entry is put back before throwing, so the existing
        // cached object is kept and the new one is not cached.
        Object previous = m_map.put( key, new CacheRef( key, obj, m_refQueue ) );
        if ( previous != null )
        {
            m_map.put( key, previous );
            throw new ConfigServiceException( 
                "Named instance of config objects already exists" );
        }
    }

    public void remove( String name, String version )
    {
        scavange();

        m_map.remove( new CacheKey( name, version ) );
    }

    public int size()
    {
        // Does not scavenge, so the count may include entries whose objects were already
        // collected.
        return m_map.size();
    }

    private void scavange()
    {
        Reference ref = null;
        
        while ( (ref = m_refQueue.poll()) != null )
        {
            CacheKey key = ((CacheRef) ref).getKey();
            // Only the entry still holding this exact reference is removed, so a newer entry added
            // under the same key after the old object was collected survives.
            if ( m_map.get( key ) == ref )
            {
                m_map.remove( key );
            }
        }
    }

    static class CacheRef extends WeakReference
    {
        private CacheKey m_key;
        
        public CacheRef( CacheKey key, Object referent )
        {
            super( referent );
            m_key = key;
        }
        
        public CacheRef( CacheKey key, Object referent, ReferenceQueue queue )
        {
            super( referent, queue );
            m_key = key;
        }
        
        public CacheKey getKey()
        {
            return m_key;
        }
    }
    
    /**
     * Null name or version becomes the empty string, so null and "" are the same key.
     */
    static class CacheKey
    {
        private String  m_name;
        private String  m_version;
        
        public CacheKey( String name, String version )
        {
            m_name = name == null ? "" : name;
            m_version = version == null ? "" : version;
        }
        
        public String getName()
        {
            return m_name;
        }
        
        public String getVersion()
        {
            return m_version;
        }
        
        public boolean equals( Object obj )
        {
            if ( (obj == null) || (getClass() != obj.getClass()) )
                return false;
                
            CacheKey key = (CacheKey) obj;
            if ( !m_name.equals( key.m_name ) ||
                 !m_version.equals( key.m_version ) )
            {
                return false;
            }

            return true;
        }
        
        public int hashCode()
        {
            // Hashes on the name only, so every version of one name lands in the same bucket,
            // while equals still tells them apart by version.
            return m_name.hashCode();
        }
        
        public String toString()
        {
            return "(" + m_name + "," + m_version + ")";
        }
    }

    public String toString()
    {
        StringBuffer    buffer = new StringBuffer();
        String          className = getClass().getName();
        String          typeName = className.substring( className.lastIndexOf( "." ) + 1 );

        buffer.append( "[" + typeName + "] =\n" );
        buffer.append( "{\n" );

        for ( Iterator it = m_map.keySet().iterator() ; it.hasNext() ; ) {
            buffer.append( "  " ).append( it.next().toString() ).append( "\n" );
        }
        buffer.append( "}\n" );

        return buffer.toString();
    }
}
