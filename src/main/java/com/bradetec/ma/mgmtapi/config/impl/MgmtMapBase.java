package com.bradetec.ma.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.AttributeNotFoundException;
import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.IMgmtMapBase;
import com.bradetec.ma.mgmtapi.config.MgmtException;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A map of a bean, whose items are keyed by name: simple values, groups, or beans held as
 * references to their elements.
 */
public abstract class MgmtMapBase extends MgmtPartBase implements IMgmtMapBase
{
    public MgmtMapBase(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
        super(parent, name, isNew, false);
    }

    /**
     * @return the item, a bean for a reference; null if there is none
     */
    public Object getAttribute(String key) throws MgmtException
    {
        return toBean(getValue(key));
    }

    /**
     * Adds the item under the key, or replaces the item there.
     */
    public void add(String key, Object value) throws MgmtException
    {
        putValue(key, value);
    }

    /**
     * @throws AttributeNotFoundException if there is no item under the key
     */
    public void delete(String key) throws MgmtException
    {
        if (getValue(key) == null)
        {
            throw new AttributeNotFoundException("There is no item '" + key + "' in " + getConfigBeanName());
        }
        removeAttribute(key);
    }

    public List getKeyNames() throws MgmtException
    {
        ArrayList keys = new ArrayList();
        for (Iterator it = getNames(); it.hasNext();)
        {
            keys.add(it.next());
        }
        Collections.sort(keys);
        return new KeyNames(keys);
    }

    /**
     * The keys; removing one removes its item.
     */
    private final class KeyNames extends AbstractList
    {
        private final ArrayList m_keys;

        KeyNames(ArrayList keys)
        {
            m_keys = keys;
        }

        public Object get(int index)
        {
            return m_keys.get(index);
        }

        public int size()
        {
            return m_keys.size();
        }

        public Object remove(int index)
        {
            Object key = m_keys.get(index);
            try
            {
                removeAttribute((String) key);
            }
            catch (MgmtException e)
            {
                throw new IllegalStateException(e.getMessage(), e);
            }
            return m_keys.remove(index);
        }
    }
}
