/*
 * Holds the nested attribute descriptions of a description or type, keyed by name in sorted order,
 * and resolves, sets and removes them by name or by path. A path's first component is looked up
 * here, and each later component is resolved through AttributeMapImpl.childDescription. Setting or
 * removing at a deeper path first resolves the parent description and then acts on its own map.
 * When an owning config type is set, descriptions added here inherit it, and each change marks
 * that type modified. A clone or a freshly built map has no owner until setOwner is called.
 */
package com.bradetec.mx.config.impl;

import com.bradetec.mf.common.config.IAttributeSet;
import com.bradetec.mx.config.ConfigServiceException;
import com.bradetec.mx.config.IAttributeDescription;
import com.bradetec.mx.config.IConfigPath;
import com.bradetec.mx.config.IConfigType;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The nested attribute descriptions of an attribute description, by name. A path is followed
 * through the nested descriptions; a list index, or any key of an unenumerated map, leads to the
 * only description that the list or map holds.
 */
public class AttributeDescriptionMapImpl implements Cloneable
{
    /**
     * A TreeMap keeps names sorted, so toString and toAttributeSet always emit the descriptions in
     * name order.
     */
    private TreeMap m_descriptions = new TreeMap();

    private final ConfigServer m_configServer;

    /**
     * Null until setOwner is called. While it is null, changes mark nothing as modified and added
     * descriptions keep whatever owner they already had.
     */
    private IConfigType m_owner;

    public AttributeDescriptionMapImpl(ConfigServer configServer)
    {
        m_configServer = configServer;
    }

    /**
     * Every value in the source set must itself be an IAttributeSet, because the cast fails
     * otherwise. Each value is wrapped in a new AttributeDescriptionImpl under its own key, and
     * the result starts with no owner.
     */
    public AttributeDescriptionMapImpl(IAttributeSet descriptions, ConfigServer configServer)
    {
        this(configServer);
        for (Iterator it = descriptions.getAttributes().entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            m_descriptions.put(entry.getKey(), new AttributeDescriptionImpl((IAttributeSet) entry.getValue(), configServer));
        }
    }

    public IAttributeDescription getAttributeDescription(String name)
    {
        return (IAttributeDescription) m_descriptions.get(name);
    }

    /**
     * An empty path yields null. Resolution stops as soon as a step finds nothing. For example,
     * "a/b/c" looks up "a" here, then child "b" of "a", then child "c" of "b", and returns null if
     * "b" is missing.
     */
    public IAttributeDescription getAttributeDescription(IConfigPath path)
    {
        if (path.size() == 0)
        {
            return null;
        }
        IAttributeDescription description = getAttributeDescription(path.getFirstComponent());
        for (int i = 1; i < path.size() && description != null; i++)
        {
            description = AttributeMapImpl.childDescription(description, path.getComponent(i));
        }
        return description;
    }

    /**
     * The description is cast to AttributeDescriptionImpl only while an owner is set. Any
     * description already stored under the same name is replaced.
     */
    public void setAttributeDescription(String name, IAttributeDescription description) throws ConfigServiceException
    {
        if (m_owner != null)
        {
            ((AttributeDescriptionImpl) description).setOwner(m_owner);
        }
        m_descriptions.put(name, description);
        modified();
    }

    public void setAttributeDescription(IConfigPath path, IAttributeDescription description) throws ConfigServiceException
    {
        // A one-component path goes into this map; a longer path goes into the map of the
        // description that the path minus its last component resolves to.
        if (path.size() == 1)
        {
            setAttributeDescription(path.getFirstComponent(), description);
            return;
        }
        parent(path).setAttributeDescription(path.getLastComponent(), description);
    }

    /**
     * A missing name returns null and marks nothing modified. A removed description has its owner
     * cleared so it no longer points at this type.
     */
    public IAttributeDescription removeAttributeDescription(String name) throws ConfigServiceException
    {
        AttributeDescriptionImpl removed = (AttributeDescriptionImpl) m_descriptions.remove(name);
        if (removed != null)
        {
            removed.setOwner(null);
            modified();
        }
        return removed;
    }

    public IAttributeDescription removeAttributeDescription(IConfigPath path) throws ConfigServiceException
    {
        if (path.size() == 1)
        {
            return removeAttributeDescription(path.getFirstComponent());
        }
        return parent(path).removeAttributeDescription(path.getLastComponent());
    }

    /**
     * Resolves every component but the last. For "a/b/c" that is "a/b", and the error carries the
     * full path when that prefix does not resolve.
     */
    private AttributeDescriptionImpl parent(IConfigPath path) throws ConfigServiceException
    {
        IAttributeDescription parent = getAttributeDescription(path.subPath(0, path.size() - 1));
        if (parent == null)
        {
            throw new ConfigServiceException("ad-path-not-found", new Object[] {path});
        }
        return (AttributeDescriptionImpl) parent;
    }

    /**
     * Returns a new HashSet, so callers can change it without touching the map, but its iteration
     * order is not sorted.
     */
    public Set getAttributeDescriptionNames()
    {
        return new HashSet(m_descriptions.keySet());
    }

    public int size()
    {
        return m_descriptions.size();
    }

    /**
     * One "name [Type] = {...}" block per description, indented by four spaces a level.
     */
    public String toString(int indent)
    {
        // For example, an indent of 2 puts eight spaces before each name; the description's own
        // toString(indent) writes the rest of the block.
        StringBuffer buffer = new StringBuffer();
        for (Iterator it = m_descriptions.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            for (int i = 0; i < indent; i++)
            {
                buffer.append("    ");
            }
            buffer.append(entry.getKey()).append(' ');
            buffer.append(((AttributeDescriptionImpl) entry.getValue()).toString(indent));
        }
        return buffer.toString();
    }

    /**
     * A copy of the descriptions, owned by no type.
     */
    public Object clone()
    {
        // Each description is cloned, and the owner is not copied, so the copy starts unowned.
        AttributeDescriptionMapImpl copy = new AttributeDescriptionMapImpl(m_configServer);
        for (Iterator it = m_descriptions.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            copy.m_descriptions.put(entry.getKey(), ((IAttributeDescription) entry.getValue()).clone());
        }
        return copy;
    }

    public void toAttributeSet(IAttributeSet attrSet) throws ConfigServiceException
    {
        try
        {
            for (Iterator it = m_descriptions.entrySet().iterator(); it.hasNext();)
            {
                // Each description writes itself into a nested attribute set created under its
                // name.
                Map.Entry entry = (Map.Entry) it.next();
                ((AttributeDescriptionImpl) entry.getValue()).toAttributeSet(attrSet.createAttributeSet((String) entry.getKey()));
            }
        }
        catch (com.bradetec.mf.common.config.ConfigException e)
        {
            // A failure part way through leaves the sets already written in place.
            throw new ConfigServiceException("ad-to-attr-set-failed", e);
        }
    }

    /**
     * Passes the type to every current description before storing it. Descriptions added later
     * pick it up in setAttributeDescription.
     */
    public void setOwner(IConfigType configType) throws ConfigServiceException
    {
        for (Iterator it = m_descriptions.values().iterator(); it.hasNext();)
        {
            ((AttributeDescriptionImpl) it.next()).setOwner(configType);
        }
        m_owner = configType;
    }

    /**
     * The owner must be a ConfigTypeImpl for this cast to work.
     */
    private void modified()
    {
        if (m_owner != null)
        {
            ((ConfigTypeImpl) m_owner).setModified();
        }
    }
}
