/*
 * Implements an ordered attribute list that is usable both as a java.util.List and through
 * IAttributeList. Values are kept in AttributeMapImpl's inner form and converted back on each
 * read. Every add or set rejects null, converts the value, checks it against the item description,
 * and attaches nested maps and lists to this list's owner and item path before it is stored. The
 * java.util.List methods wrap the checked ConfigAttributeException in a
 * ConfigServiceRuntimeException. Path access, value conversion, XML and directory output all go
 * through AttributeMapImpl's static helpers, and successful changes mark the owning element
 * modified.
 */
package com.bradetec.mx.config.impl;

import com.bradetec.mf.common.config.ConfigException;
import com.bradetec.mx.config.ConfigAttributeException;
import com.bradetec.mx.config.ConfigServiceException;
import com.bradetec.mx.config.ConfigServiceRuntimeException;
import com.bradetec.mx.config.IAttributeDescription;
import com.bradetec.mx.config.IAttributeList;
import com.bradetec.mx.config.IAttributeMap;
import com.bradetec.mx.config.IAttributeMetaData;
import com.bradetec.mx.config.IConfigPath;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * An attribute list of a configuration element, kept in the same inner form as AttributeMapImpl.
 * Where the list has a description, its items are checked against the description of the items,
 * the only one that the list description holds.
 */
public class AttributeListImpl extends AbstractList implements IAttributeList
{
    /**
     * Used to convert values and to build new nested maps and lists.
     */
    protected ConfigServer m_configServer;

    /**
     * The element whose modified flag changes here; it may be null, in which case changes mark
     * nothing.
     */
    protected ConfigElementImpl m_owner;

    /**
     * Only passed on when nested items are attached.
     */
    protected ConfigElementImpl m_instanceOwner;

    /**
     * The list's own description, or null when the list is not described. Its only child is the
     * description used for every item.
     */
    protected IAttributeDescription m_description;

    /**
     * The list's place in its element, used to build item paths and in error messages; it may be
     * null.
     */
    protected IConfigPath m_path;

    /**
     * Holds values in inner form. Reads convert them back with AttributeMapImpl.fromInner.
     */
    private ArrayList m_items = new ArrayList();

    public AttributeListImpl(ConfigServer configServer)
    {
        m_configServer = configServer;
    }

    /**
     * Converts each directory item into inner form, keeping the order. The result has no
     * description, owner or path, so nested items are attached only later through adoptItems.
     */
    static AttributeListImpl fromDirectory(com.bradetec.mf.common.config.IAttributeList dsList, ConfigServer configServer)
    {
        AttributeListImpl list = new AttributeListImpl(configServer);
        AttributeMapImpl converter = new AttributeMapImpl(configServer);
        ArrayList items = dsList.getItems();
        for (int i = 0; i < items.size(); i++)
        {
            list.m_items.add(converter.toInner(items.get(i)));
        }
        return list;
    }

    //*****************************************************
    // java.util.List

    public Object get(int index)
    {
        return getAttribute(index);
    }

    public int size()
    {
        return m_items.size();
    }

    /**
     * The old value is read first, so a bad index fails with ArrayList's IndexOutOfBoundsException
     * before any conversion or check runs.
     */
    public Object set(int index, Object value)
    {
        Object old = getAttribute(index);
        try
        {
            setAttribute(index, value);
        }
        catch (ConfigAttributeException e)
        {
            throw new ConfigServiceRuntimeException("config-attr-put-failed", e);
        }
        return old;
    }

    /**
     * AbstractList routes add(Object) here with index size(), so plain appends also pass through
     * the checks.
     */
    public void add(int index, Object value)
    {
        try
        {
            addAttribute(index, value);
        }
        catch (ConfigAttributeException e)
        {
            throw new ConfigServiceRuntimeException("config-attr-put-failed", e);
        }
    }

    public Object remove(int index)
    {
        try
        {
            return removeAttribute(index);
        }
        catch (ConfigAttributeException e)
        {
            throw new ConfigServiceRuntimeException("config-attr-remove-failed", e);
        }
    }

    //*****************************************************
    // IAttributeList

    public void addAttribute(Object obj) throws ConfigAttributeException
    {
        // Appending uses index size(), which checkIndex allows for an add.
        addAttribute(m_items.size(), obj);
    }

    /**
     * An insert may use any index from 0 to size. For example, a list of 3 items accepts 0 through
     * 3, and 3 appends.
     */
    public void addAttribute(int index, Object obj) throws ConfigAttributeException
    {
        checkIndex(index, m_items.size());
        m_items.add(index, checked(index, obj));
        setModified();
    }

    /**
     * Only existing indexes are accepted, from 0 to size-1. An empty list therefore rejects every
     * index, because the maximum is -1.
     */
    public void setAttribute(int index, Object value) throws ConfigAttributeException
    {
        checkIndex(index, m_items.size() - 1);
        m_items.set(index, checked(index, value));
        setModified();
    }

    public Object getAttribute(int index)
    {
        return AttributeMapImpl.fromInner(m_items.get(index));
    }

    /**
     * Returns the same non-key metadata for every index; the index is not used.
     */
    public IAttributeMetaData getAttributeMetaData(int index)
    {
        return AttributeMapImpl.metaData(false);
    }

    /**
     * Checks the index before reading the old value, so an out-of-range index gives a
     * ConfigAttributeException instead of an ArrayList exception.
     */
    public Object removeAttribute(int index) throws ConfigAttributeException
    {
        checkIndex(index, m_items.size() - 1);
        Object old = getAttribute(index);
        m_items.remove(index);
        setModified();
        return old;
    }

    /**
     * indexOf compares values in their outer form with equals, and only the first match is
     * removed.
     */
    public boolean removeAttribute(Object obj) throws ConfigAttributeException
    {
        int index = indexOf(obj);
        if (index < 0)
        {
            return false;
        }
        removeAttribute(index);
        return true;
    }

    public void setAttribute(IConfigPath path, Object value) throws ConfigAttributeException
    {
        AttributeMapImpl.setPathValue(this, path, value);
    }

    public Object getAttribute(IConfigPath path)
    {
        return AttributeMapImpl.getPathValue(this, path, path.size());
    }

    /**
     * Returns null when nothing is found at the path, and non-key metadata otherwise.
     */
    public IAttributeMetaData getAttributeMetaData(IConfigPath path)
    {
        return AttributeMapImpl.getPathValue(this, path, path.size()) == null ? null : AttributeMapImpl.metaData(false);
    }

    public Object removeAttribute(IConfigPath path) throws ConfigAttributeException
    {
        return AttributeMapImpl.removePathValue(this, path);
    }

    public void addAttributes(IAttributeList attributeList) throws ConfigAttributeException
    {
        addAttributes(m_items.size(), attributeList);
    }

    /**
     * Inserts each item at index+i so the source order is kept. For example, adding [x, y] at 1 to
     * [a, b] gives [a, x, y, b]. An item that fails leaves the earlier items inserted.
     */
    public void addAttributes(int index, IAttributeList attributeList) throws ConfigAttributeException
    {
        for (int i = 0; i < attributeList.size(); i++)
        {
            addAttribute(index + i, attributeList.getAttribute(i));
        }
    }

    /**
     * Walks backwards so that removing an item does not shift the indexes still to be visited.
     * Every match is removed, so [a, b, a] minus [a] leaves [b].
     */
    public boolean removeAttributes(IAttributeList attributeList) throws ConfigAttributeException
    {
        boolean removed = false;
        for (int i = m_items.size() - 1; i >= 0; i--)
        {
            if (attributeList.contains(getAttribute(i)))
            {
                removeAttribute(i);
                removed = true;
            }
        }
        return removed;
    }

    public IAttributeDescription getAttributeDescription()
    {
        return m_description;
    }

    /**
     * The new map is neither added to the list nor attached. Its description is derived from the
     * list's description and the prototyped type, and the list's path is used for any error.
     */
    public IAttributeMap createAttributeMap(String prototypedType) throws ConfigAttributeException
    {
        AttributeMapImpl map = new AttributeMapImpl(m_configServer);
        map.m_description = AttributeMapImpl.createdDescription(m_description, prototypedType, IAttributeMap.class, m_path);
        return map;
    }

    public IAttributeList createAttributeList(String prototypedType) throws ConfigAttributeException
    {
        AttributeListImpl list = new AttributeListImpl(m_configServer);
        list.m_description = AttributeMapImpl.createdDescription(m_description, prototypedType, IAttributeList.class, m_path);
        return list;
    }

    /**
     * Checks the number of items against the item description's minOccurs and maxOccurs, and
     * every item.
     */
    public void validateComplete() throws ConfigAttributeException
    {
        // A null argument picks the list's one item description; it is null when the list has
        // none, and then the size check is skipped.
        IAttributeDescription item = AttributeMapImpl.childDescription(m_description, null);
        if (item != null)
        {
            Long min = (Long) item.getProperty(IAttributeDescription.MIN_OCCURS_PROPERTY);
            Long max = (Long) item.getProperty(IAttributeDescription.MAX_OCCURS_PROPERTY);
            // LENGTH_UNBOUNDED lifts the upper limit. For example, with min 1 and max 3, a list of
            // 4 items fails with the arguments (4, 1, 3).
            if ((min != null && m_items.size() < min.longValue())
                || (max != null && !IAttributeDescription.LENGTH_UNBOUNDED.equals(max) && m_items.size() > max.longValue()))
            {
                throw new ConfigAttributeException(m_path, "config-attr-list-size", new Object[] {new Integer(m_items.size()), min, max});
            }
        }
        for (int i = 0; i < m_items.size(); i++)
        {
            Object value = m_items.get(i);
            // Each item is checked against the item description, and nested maps and lists are
            // then validated recursively.
            AttributeMapImpl.checkValue(itemPath(i), item, value);
            if (value instanceof IAttributeMap)
            {
                ((IAttributeMap) value).validateComplete();
            }
            else if (value instanceof IAttributeList)
            {
                ((IAttributeList) value).validateComplete();
            }
        }
    }

    /**
     * A copy with the same description, held by no element.
     */
    public Object clone()
    {
        // The description is shared, while the items are copied. Owner, instance owner and path
        // are left null until the copy is attached.
        AttributeListImpl copy = new AttributeListImpl(m_configServer);
        copy.m_description = m_description;
        for (int i = 0; i < m_items.size(); i++)
        {
            copy.m_items.add(AttributeMapImpl.copyValue(m_items.get(i)));
        }
        return copy;
    }

    public String toXML()
    {
        StringBuffer buffer = new StringBuffer();
        AttributeMapImpl.appendXML(buffer, this);
        return buffer.toString();
    }

    public String toString(int indent)
    {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < m_items.size(); i++)
        {
            // Each item is labelled with its index, for example "[0] = ".
            AttributeMapImpl.appendValue(buffer, indent, "[" + i + "] = ", m_items.get(i), false);
        }
        return buffer.toString();
    }

    //*****************************************************
    // Element support

    void toAttributeList(com.bradetec.mf.common.config.IAttributeList dsList) throws ConfigServiceException, ConfigException
    {
        // Writes the items in order: AttributeMapImpl items become new attribute-set items,
        // AttributeListImpl items become new list items filled recursively, and any other value is
        // converted with toDirectoryValue.
        for (int i = 0; i < m_items.size(); i++)
        {
            Object value = m_items.get(i);
            if (value instanceof AttributeMapImpl)
            {
                ((AttributeMapImpl) value).toAttributeSet(dsList.addNewAttributeSetItem());
            }
            else if (value instanceof AttributeListImpl)
            {
                ((AttributeListImpl) value).toAttributeList(dsList.addNewAttributeListItem());
            }
            else
            {
                dsList.addObjectItem(AttributeMapImpl.toDirectoryValue(value));
            }
        }
    }

    /**
     * Collects into the caller's set whatever elements each item refers to.
     */
    void getSubElements(Set subElements) throws ConfigServiceException
    {
        for (Iterator it = m_items.iterator(); it.hasNext();)
        {
            AttributeMapImpl.addSubElements(it.next(), subElements);
        }
    }

    /**
     * Replaces each item with AttributeMapImpl's renamed result. The owner is not marked modified
     * here.
     */
    void renameReferences(String oldName, String newName)
    {
        for (int i = 0; i < m_items.size(); i++)
        {
            m_items.set(i, AttributeMapImpl.renamedReferences(m_items.get(i), oldName, newName, m_configServer));
        }
    }

    /**
     * Attaches nested items to the current owner, description and path, which a list built by
     * fromDirectory or clone does not yet have.
     */
    void adoptItems()
    {
        for (int i = 0; i < m_items.size(); i++)
        {
            adopt(i, m_items.get(i));
        }
    }

    /**
     * Returns plain values unchanged. Only AttributeMapImpl and AttributeListImpl items are
     * attached, each under its own index path.
     */
    private Object adopt(int index, Object value)
    {
        if (value instanceof AttributeMapImpl || value instanceof AttributeListImpl)
        {
            AttributeMapImpl.attach(value, m_owner, m_instanceOwner, AttributeMapImpl.childDescription(m_description, null), itemPath(index));
        }
        return value;
    }

    /**
     * Null values are refused with the path of the item. The value is converted to inner form
     * before the check, so the check and the stored value both use that form.
     */
    private Object checked(int index, Object value) throws ConfigAttributeException
    {
        if (value == null)
        {
            throw new ConfigAttributeException(itemPath(index), "config-attr-val-is-null");
        }
        Object inner = AttributeMapImpl.toInner(value, m_configServer);
        AttributeMapImpl.checkValue(itemPath(index), AttributeMapImpl.childDescription(m_description, null), inner);
        return adopt(index, inner);
    }

    /**
     * A list at "A/B" gives "A/B/2" for index 2, and a list with no path gives just "2". The path
     * is built on a new ConfigPathImpl, so m_path itself stays unchanged.
     */
    private IConfigPath itemPath(int index)
    {
        return (m_path == null ? new ConfigPathImpl() : new ConfigPathImpl(m_path)).append(String.valueOf(index));
    }

    private void checkIndex(int index, int max) throws ConfigAttributeException
    {
        if (index < 0 || index > max)
        {
            // The error reports the index that was asked for and the current size, not the maximum
            // index allowed.
            throw new ConfigAttributeException(m_path, "config-attr-index-out-of-range", new Object[] {new Integer(index), new Integer(m_items.size())});
        }
    }

    private void setModified()
    {
        if (m_owner != null)
        {
            m_owner.setModified();
        }
    }
}
