/*
 * Abstract node of a configuration tree in which each node keeps a link to its parent, an optional
 * name, a read-only flag and transient new/modified flags. A node without a stored name asks its
 * parent for one, and full and compound names are built by recursing up to the root. Subclassing
 * and modified-list queries are passed up the parent chain, so only the root's overrides decide
 * them. Change tracking climbs the tree through markModified, with each node reporting at most
 * once. Deep copies are made by Java serialization, so the custom writeObject/readObject pair
 * decides what a copy keeps.
 */
package com.bradetec.mf.common.config.impl;

import com.bradetec.mf.common.config.query.AttributeName;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

abstract class ElementNode implements IDeltaBookKeeper, Serializable
{
    private static final long serialVersionUID = 0L;

    private ElementNode m_parent;

    protected String m_name;

    protected boolean m_readOnly;

    /**
     * Defaults to true through the two-argument constructor; readObject resets it to false, so
     * every copy counts as an existing node.
     */
    protected transient boolean m_isNew;

    protected transient boolean m_isModified;

    ElementNode( String name, ElementNode parent )
    {
        this(name, parent, true);
    }
    
    ElementNode( String name, ElementNode parent, boolean isNew )
    {
        m_parent = parent;
        m_readOnly = false;
        m_isModified = false;
        m_isNew = isNew;
        m_name = name;
    }

    /**
     * Writes this node to a byte array and reads it back. Because writeObject includes m_parent,
     * the whole reachable parent chain is copied too. Any failure surfaces as an Error rather than
     * a checked exception.
     */
    ElementNode deepClone()
    {
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            ObjectOutputStream objectOut = new ObjectOutputStream(out);
            objectOut.writeObject(this);

            byte[] bytes = out.toByteArray();
            objectOut.close();

            ByteArrayInputStream in = new ByteArrayInputStream(bytes);
            ObjectInputStream objectIn = new ObjectInputStream(in);

            return (ElementNode) objectIn.readObject();
        }
        catch (Exception e)
        {
            throw new Error("deepClone failed.");
        }
    }

    /**
     * Clears m_parent only while serializing, so the copy holds this subtree alone with a null
     * parent, then restores the link on the original.
     */
    protected Object cloneWithoutParent()
    {
        ElementNode parent = m_parent;

        m_parent = null;

        ElementNode cloned = deepClone();

        m_parent = parent;

        return cloned;
    }

    /**
     * Fields must be written in the same order readObject reads them: parent, name, read-only
     * flag.
     */
    private void writeObject(ObjectOutputStream s) throws IOException
    {
        s.writeObject(m_parent);
        s.writeObject(m_name);
        s.writeBoolean(m_readOnly);
    }

    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException
    {
        m_parent = (ElementNode) s.readObject();
        m_name = (String) s.readObject();
        m_readOnly = s.readBoolean();
        
        m_isNew = false;
        m_isModified = false;
    }

    String getName()
    {
        return getTypedName().toString();
    }

    /**
     * May return a non-String supplied by the parent, such as the Integer that getCompoundName
     * turns into an index component. It falls back to "?" for an unnamed detached node.
     */
    Object getTypedName()
    {
        if (m_name != null)
        {
            return m_name;
        }
        else if (m_parent != null)
        {
            return m_parent.getNameFromParent(this);
        }

        return "?";
    }

    boolean checkSubclassingDelta(AttributeName name)
    {
        if (m_parent != null)
        {
            return m_parent.checkSubclassingDelta(name);

        }

        return false;
    }

    String[] checkSubclassingDeletedAttributes(AttributeName name)
    {
        if (m_parent != null)
        {
            return m_parent.checkSubclassingDeletedAttributes(name);

        }

        return new String[0];
    }

    boolean underModifiedList()
    {
        if (m_parent != null)
        {
            return m_parent.underModifiedList();
        }

        return false;
    }

    /**
     * Recurses to the root, prefixing each level with "|". For example, a root named "a" with
     * child "b" gives "|a|b".
     */
    String getFullName()
    {
        String fullParentName = "";

        if (m_parent != null)
        {
            fullParentName = m_parent.getFullName();
        }
        return fullParentName + "|" + getName();
    }

    public AttributeName getCompoundName()
    {
        // The root has no parent, so its component comes from the element identity's name.
        if (m_parent == null)
        {
            return new AttributeName(((Element) this).getIdentity().getName(), true);
        }

        AttributeName parentName = m_parent.getCompoundName();
        Object myName = getTypedName();
        String myNameS = myName == null ? null : myName.toString();

        // A node named "|" adds no component and passes its parent's name through unchanged.
        if (myNameS.equals("|"))
        {
            return parentName;
        }

        if (myName instanceof Integer)
        {
            return parentName.setNextComponent(((Integer) myName).intValue());
        }
        else if (myName instanceof String)
        {
            return parentName.setNextComponent(myNameS);
        }

        throw new Error();
    }

    void setNewParent(ElementNode newParent)
    {
        m_parent = newParent;
    }

    /**
     * Deletes first, then locks the node, and only then detaches it, so delete() still sees the
     * parent.
     */
    void removeFromTree()
    {
        delete();
        setReadOnly(true);
        m_parent = null;
    }

    void markTreeModified()
    {
        // New nodes report nothing, because the whole node is already treated as a change.
        if (m_isNew)
        {
            return;
        }

        // Once a node is marked, later calls stop here, so the parent hears about each child only
        // once.
        if (m_isModified)
        {
            return;
        }

        m_isModified = true;

        if (m_parent != null)
        {
            m_parent.markModified(getName(), true, false);
        }
    }

    abstract void setReadOnly(boolean readOnly);
    
    abstract void delete();

    abstract Object getNameFromParent(Object child);

    abstract void markModified(String childName, boolean modified, boolean recursive);
    
    public boolean isNew()
    {
        return m_isNew;
    }
}
