/*
 * Holds list items in insertion order. Every add goes through one method, which refuses changes
 * while the list is read-only and then marks the tree modified. Nested sets and lists are created
 * with this list as parent and no name; getNameFromParent later names each one by its position.
 * The read-only flag and deletion are passed down to nested nodes.
 */
package com.bradetec.mf.common.config.impl;

import com.bradetec.mf.common.config.ConfigException;
import com.bradetec.mf.common.config.IAttributeList;
import com.bradetec.mf.common.config.IAttributeSet;
import com.bradetec.mf.common.config.ReadOnlyException;

import java.util.ArrayList;

/**
 * An ordered list of attribute values in an element tree. Its items are named by their index.
 */
public class AttributeList extends ElementNode implements IAttributeList
{
    private static final long serialVersionUID = 1L;

    private final ArrayList m_items = new ArrayList();

    AttributeList(String name, ElementNode parent)
    {
        super(name, parent);
    }

    public int getCount()
    {
        return m_items.size();
    }

    public Object getItem(int index)
    {
        return m_items.get(index);
    }

    public ArrayList getItems()
    {
        return new ArrayList(m_items);
    }

    public void addObjectItem(Object value) throws ConfigException
    {
        // The type check runs before the read-only check, so an unsupported type fails even on a
        // read-only list.
        AttributeSet.checkSimpleValue(value);
        add(value);
    }

    public IAttributeSet addNewAttributeSetItem() throws ConfigException
    {
        // No name is given, because a list item is identified by its index.
        AttributeSet set = new AttributeSet(null, this);
        add(set);
        return set;
    }

    public IAttributeList addNewAttributeListItem() throws ConfigException
    {
        AttributeList list = new AttributeList(null, this);
        add(list);
        return list;
    }

    private void add(Object value) throws ReadOnlyException
    {
        if (m_readOnly)
        {
            throw new ReadOnlyException(getFullName() + " is read-only");
        }
        m_items.add(value);
        markTreeModified();
    }

    void setReadOnly(boolean readOnly)
    {
        m_readOnly = readOnly;
        for (int i = 0; i < m_items.size(); i++)
        {
            if (m_items.get(i) instanceof ElementNode)
            {
                ((ElementNode) m_items.get(i)).setReadOnly(readOnly);
            }
        }
    }

    void delete()
    {
        for (int i = 0; i < m_items.size(); i++)
        {
            if (m_items.get(i) instanceof ElementNode)
            {
                ((ElementNode) m_items.get(i)).delete();
            }
        }
    }

    /**
     * Matches by identity, so equal but distinct items are not confused. Example: the third item
     * gives Integer 2; an object not in the list gives "?".
     */
    Object getNameFromParent(Object child)
    {
        for (int i = 0; i < m_items.size(); i++)
        {
            if (m_items.get(i) == child)
            {
                return new Integer(i);
            }
        }
        return "?";
    }

    /**
     * Any child change marks the tree, whatever the arguments.
     */
    void markModified(String childName, boolean modified, boolean recursive)
    {
        markTreeModified();
    }

    public String toString()
    {
        return m_items.toString();
    }
}
