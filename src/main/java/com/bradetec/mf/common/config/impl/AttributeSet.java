/*
 * Keeps attribute values in a map, next to two records for subclassed elements: the names supplied
 * by the template and the template names deleted locally. Every write goes through replace or
 * deleteAttribute, which check the read-only flag, keep both records in step and mark the tree
 * modified. Nested sets and lists are created with this set as parent; replacing or deleting one
 * detaches the old node from the tree. MergeUtil depends on getAttributes returning a copy and on
 * the metadata built from these records.
 */
package com.bradetec.mf.common.config.impl;

import com.bradetec.mf.common.config.ConfigException;
import com.bradetec.mf.common.config.IAttributeList;
import com.bradetec.mf.common.config.IAttributeMetaData;
import com.bradetec.mf.common.config.IAttributeSet;
import com.bradetec.mf.common.config.ReadOnlyException;
import com.bradetec.mf.common.config.Reference;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * A set of named attributes in an element tree. In a subclassed element the set also knows which
 * attributes come from the template and which template attributes were deleted.
 */
public class AttributeSet extends ElementNode implements IAttributeSet
{
    private static final long serialVersionUID = 1L;

    private final HashMap m_values = new HashMap();

    /**
     * Names whose current value came from the template; a local write or delete drops the name.
     */
    private final HashSet m_fromTemplate = new HashSet();

    /**
     * Template names deleted in this subclassed set, in deletion order and without repeats; a
     * later write of the same name removes it again.
     */
    private final ArrayList m_deleted = new ArrayList();

    AttributeSet(String name, ElementNode parent)
    {
        super(name, parent);
    }

    public Object getAttribute(String name)
    {
        return m_values.get(name);
    }

    public HashMap getAttributes()
    {
        return new HashMap(m_values);
    }

    public IAttributeSet createAttributeSet(String name) throws ConfigException
    {
        // The new empty set replaces any value under the name, including an existing nested set,
        // whose content is then gone.
        AttributeSet set = new AttributeSet(name, this);
        replace(name, set);
        return set;
    }

    public IAttributeList createAttributeList(String name) throws ConfigException
    {
        AttributeList list = new AttributeList(name, this);
        replace(name, list);
        return list;
    }

    /**
     * A null value deletes the attribute.
     */
    public void setStringAttribute(String name, String value) throws ConfigException
    {
        setObjectAttribute(name, value);
    }

    /**
     * A null value deletes the attribute.
     */
    public void setObjectAttribute(String name, Object value) throws ConfigException
    {
        // Null becomes a delete before the type check, so null never reaches checkSimpleValue.
        if (value == null)
        {
            deleteAttribute(name);
            return;
        }
        checkSimpleValue(value);
        replace(name, value);
    }

    /**
     * Deleting an attribute that came from the template, or one that is not there, records the
     * name as deleted in this subclassed set.
     */
    public void deleteAttribute(String name) throws ConfigException
    {
        // The read-only check comes first, so a read-only set records nothing, even for an absent
        // name.
        checkWritable();
        boolean present = m_values.containsKey(name);
        // Example: deleting template attribute "port" adds "port" to the deleted list; deleting a
        // local-only attribute records nothing; deleting a name that is not present records it,
        // but only once.
        if ((!present || m_fromTemplate.contains(name)) && !m_deleted.contains(name))
        {
            m_deleted.add(name);
        }
        if (present)
        {
            Object old = m_values.remove(name);
            m_fromTemplate.remove(name);
            // A removed nested set or list is detached from the tree.
            if (old instanceof ElementNode)
            {
                ((ElementNode) old).removeFromTree();
            }
            // Only an actual removal marks the tree; deleting an absent name changes just the
            // deleted list.
            markTreeModified();
        }
    }

    public IAttributeMetaData getAttributeMetaData(String name)
    {
        if (!m_values.containsKey(name))
        {
            return null;
        }
        // Each call builds a new metadata object that holds the template flag as it is at that
        // moment.
        return new MetaData(m_fromTemplate.contains(name));
    }

    public String[] getDeletedAttributesInThisSubclassed()
    {
        return (String[]) m_deleted.toArray(new String[m_deleted.size()]);
    }

    /**
     * Set by the directory when it builds a subclassed element from its template.
     */
    public void setFromTemplate(String name, boolean fromTemplate)
    {
        // No read-only check and no tree marking here; only the template record changes.
        if (fromTemplate)
        {
            m_fromTemplate.add(name);
        }
        else
        {
            m_fromTemplate.remove(name);
        }
    }

    private void replace(String name, Object value) throws ConfigException
    {
        checkWritable();
        // put returns the previous value, which is detached only when it is a different node, so
        // putting the same node again keeps it attached.
        Object old = m_values.put(name, value);
        if (old instanceof ElementNode && old != value)
        {
            ((ElementNode) old).removeFromTree();
        }
        // A written value is now local: it stops counting as from the template, and its name
        // leaves the deleted list.
        m_fromTemplate.remove(name);
        m_deleted.remove(name);
        markTreeModified();
    }

    private void checkWritable() throws ReadOnlyException
    {
        if (m_readOnly)
        {
            throw new ReadOnlyException(getFullName() + " is read-only");
        }
    }

    static void checkSimpleValue(Object value) throws ConfigException
    {
        // The allowed simple types, also used by AttributeList; sets and lists must be made with
        // createAttributeSet or createAttributeList.
        if (!(value instanceof String || value instanceof Integer || value instanceof Long
            || value instanceof Boolean || value instanceof BigDecimal || value instanceof byte[]
            || value instanceof Date || value instanceof Reference))
        {
            throw new ConfigException("Unsupported attribute value type " + value.getClass().getName());
        }
    }

    void setReadOnly(boolean readOnly)
    {
        m_readOnly = readOnly;
        // Passes the flag into every nested set and list, so the whole subtree agrees.
        for (Iterator it = m_values.values().iterator(); it.hasNext();)
        {
            Object value = it.next();
            if (value instanceof ElementNode)
            {
                ((ElementNode) value).setReadOnly(readOnly);
            }
        }
    }

    void delete()
    {
        for (Iterator it = m_values.values().iterator(); it.hasNext();)
        {
            Object value = it.next();
            if (value instanceof ElementNode)
            {
                ((ElementNode) value).delete();
            }
        }
    }

    Object getNameFromParent(Object child)
    {
        // Linear search by identity; "?" when the child is not a value of this set.
        for (Iterator it = m_values.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getValue() == child)
            {
                return entry.getKey();
            }
        }
        return "?";
    }

    void markModified(String childName, boolean modified, boolean recursive)
    {
        markTreeModified();
    }

    public String toString()
    {
        return m_values.toString();
    }

    /**
     * Holds one attribute's template flag as it stood when getAttributeMetaData was called.
     */
    private static final class MetaData implements IAttributeMetaData
    {
        private final boolean m_isFromTemplate;

        MetaData(boolean isFromTemplate)
        {
            m_isFromTemplate = isFromTemplate;
        }

        public boolean isFromTemplate()
        {
            return m_isFromTemplate;
        }
    }
}
