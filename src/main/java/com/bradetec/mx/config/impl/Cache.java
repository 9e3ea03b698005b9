/*
 * Caches objects by path and version while holding them only through weak references, so an entry
 * lasts only while something else keeps the object reachable. Every public method except size and
 * toString first calls scavange, which drains the reference queue and drops entries whose objects
 * were collected. CacheRef ties each weak reference back to its CacheKey so the queue can find the
 * map entry. CacheKey makes a null name or version equivalent to an empty one.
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

public class Cache
{
	private HashMap m_map = new HashMap();
	private ReferenceQueue m_refQueue = new ReferenceQueue();

	/**
	 * Builds a fresh HashSet of the objects still reachable; entries whose referent is already
	 * cleared are skipped but left in the map.
	 */
	public Set getObjects()
	{
		scavange();

		HashSet ret = new HashSet();

		Iterator it = m_map.values().iterator();
		while (it.hasNext())
		{
			CacheRef ref = (CacheRef)it.next();
			if (ref.get() != null)
			{
				ret.add(ref.get());
			}
		}

		return ret;
	}

	public Object lookup(String path, String version)
	{
		scavange();

		CacheKey key = new CacheKey(path, version);

		CacheRef ref = (CacheRef)m_map.get(key);

		Object o = (ref != null) ? ref.get() : null;

		if (o == null)
		{
			// A missing or cleared entry is removed here so a later add with the same key does not
			// hit the duplicate check.
			m_map.remove(key);
		}

		return o;
	}

    /**
     * Returns the cached objects of the element at "path" and of its
     * sub elements, i.e. the entries named "path" or under "path/".
     */
    public Object[] lookup(String path)
    {
        scavange();

        List list = new ArrayList();

        Iterator i = m_map.keySet().iterator();
        while(i.hasNext())
        {
            CacheKey key = (CacheKey)i.next();
            // Matches the exact name or any name ConfigServer.isUnder reports as under path,
            // across all versions; cleared entries are skipped.
            if(key.getName().equals(path) || ConfigServer.isUnder(key.getName(), path))
            {
                Object obj = m_map.get(key);
                obj = (obj != null) ? ((CacheRef)obj).get() : null;
                if(obj != null)
                {
                    list.add(obj);
                }
            }
        }

        return list.toArray();
    }

	public void add(String path, String version, Object obj) throws ConfigServiceException
	{
		scavange();

		CacheKey key = new CacheKey(path, version);
		// Put first, then restore: if the key was present, the old ref is put back and the call
		// fails. An existing entry blocks a new add, even one whose object was cleared but not yet
		// queued.
		Object previous = m_map.put(key, new CacheRef(key, obj, m_refQueue));

		if (previous != null)
		{
			// undo change
			m_map.put(key, previous);

			throw new ConfigServiceException("Named instance of config objects already exists");
		}
	}

	public void remove(String path, String version)
	{
		scavange();

		m_map.remove(new CacheKey(path, version));
	}

	/**
	 * There is no scavange here, so the count can include entries whose objects are already gone.
	 */
	public int size()
	{
		return m_map.size();
	}

	/**
	 * Using the weak reference queue to find all references
	 * (CacheRef) that point to null.  These refs along with their
	 * keys are removed.
	 */
	private void scavange()
	{
		Reference ref = null;

		while ((ref = m_refQueue.poll()) != null)
		{
			CacheKey key = ((CacheRef)ref).getKey();
			// The identity check stops a newer ref stored under the same key, after a remove and
			// re-add, from being dropped when the old ref is dequeued.
			if (m_map.get(key) == ref)
			{
				m_map.remove(key);
			}
		}
	}

	@Override
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();

		String className = this.getClass().getName();
		String typeName = className.substring(className.lastIndexOf(".") + 1);

		buffer.append("[" + typeName +"] =\n");
		buffer.append("{\n");

		Iterator it = m_map.keySet().iterator();
		while (it.hasNext())
		{
			buffer.append("  ").append(it.next().toString()).append("\n");
		}

		buffer.append("}\n");

		return buffer.toString();
	}

	static class CacheRef extends WeakReference
	{
		private CacheKey m_key;

		public CacheRef(CacheKey key, Object referent)
		{
			super(referent);
			m_key = key;
		}

		public CacheRef(CacheKey key, Object referent, ReferenceQueue queue)
		{
			super(referent, queue);
			m_key = key;
		}

		public CacheKey getKey()
		{
			return m_key;
		}
	}

	static class CacheKey
	{
		private String m_name;
		private String m_version;

		public CacheKey(String name, String version)
		{
			// Nulls become empty strings, so lookup(null, v) and lookup("", v) reach the same
			// entry.
			m_name = (name != null) ? name : "";
			m_version = (version != null) ? version : "";
		}

		public String getName()
		{
			return m_name;
		}

		public String getVersion()
		{
			return m_version;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (obj instanceof CacheKey)
			{
				CacheKey key = (CacheKey)obj;

				if (m_name.equals(key.m_name) &&
					m_version.equals(key.m_version)) {
					return true;
				}
			}

			return false;
		}

		@Override
		public int hashCode()
		{
			// Hashes the name only, which stays consistent with equals and puts all versions of
			// one path in the same hash bucket.
			return m_name.hashCode();
		}

		@Override
		public String toString()
		{
			return "(" + m_name + "," + m_version + ")";
		}
	}
}
