package com.bradetec.mf.common.config.impl;

import com.bradetec.mf.common.config.IAttributeSet;
import com.bradetec.mf.common.config.IBasicElement;
import com.bradetec.mf.common.config.IDeltaElement;
import com.bradetec.mf.common.config.IElement;
import com.bradetec.mf.common.config.IElementIdentity;
import com.bradetec.mf.common.config.INextVersionToken;
import com.bradetec.mf.common.config.ReadOnlyException;
import com.bradetec.mf.common.dirconfig.IDirElement;

/**
 * The root of an element tree: the identity and the top attribute set, which is the child named
 * "|". A new element is dirty from the start; a loaded one once something in its tree changes.
 */
public class Element extends ElementNode implements IDirElement
{
    private static final long serialVersionUID = 1L;

    private final Identity m_identity;

    private final AttributeSet m_attributes;

    private final boolean m_isTemplate;

    private final String m_superElementName;

    private String[] m_subclassedList = new String[0];

    public Element(String name, String type, String releaseVersion, boolean isTemplate, String superElementName)
    {
        super(null, null);
        m_identity = new Identity(name, type, releaseVersion);
        m_isTemplate = isTemplate;
        m_superElementName = superElementName;
        m_attributes = new AttributeSet("|", this);
    }

    public IElementIdentity getIdentity()
    {
        return m_identity;
    }

    public IAttributeSet getAttributes()
    {
        return m_attributes;
    }

    /**
     * Replaces the last component of the element's name.
     */
    public void setName(String name) throws ReadOnlyException
    {
        if (m_readOnly)
        {
            throw new ReadOnlyException(m_identity.getName() + " is read-only");
        }
        if (name.indexOf('/') >= 0)
        {
            throw new IllegalArgumentException("'/' is not allowed in " + name);
        }
        String fullName = m_identity.getName();
        m_identity.setName(fullName.substring(0, fullName.lastIndexOf('/') + 1) + name);
        markModified("|", true, false);
    }

    public IElement createWritableClone()
    {
        Element copy = (Element) cloneWithoutParent();
        copy.setReadOnly(false);
        return copy;
    }

    /**
     * Makes the element read-only and hands it back whole, or null if nothing changed.
     */
    public IBasicElement doneUpdate() throws ReadOnlyException
    {
        if (m_readOnly)
        {
            throw new ReadOnlyException(m_identity.getName() + " is read-only");
        }
        if (!isDirty())
        {
            return null;
        }
        setReadOnly(true);
        return this;
    }

    /**
     * The element keeps no record of single changes, so it is handed back whole, as doneUpdate
     * does.
     */
    public IBasicElement doneUpdateForSubclassing() throws ReadOnlyException
    {
        return doneUpdate();
    }

    public boolean isDirty()
    {
        return m_isNew || m_isModified;
    }

    public String[] getSubclassedList()
    {
        return m_subclassedList.clone();
    }

    /**
     * Set by the directory: the names of the elements that subclass this template.
     */
    public void setSubclassedList(String[] names)
    {
        m_subclassedList = names.clone();
    }

    public String getSuperElementName()
    {
        return m_superElementName;
    }

    /**
     * The element holds no link back to the directory, so it cannot fetch a newer version.
     */
    public IDirElement getNextVersion(INextVersionToken token)
    {
        return null;
    }

    public boolean isTemplate()
    {
        return m_isTemplate;
    }

    public boolean isSubclassedElement()
    {
        return m_superElementName != null;
    }

    /**
     * @return null, as the element carries its subclassing changes merged into its attributes
     */
    public IDeltaElement getSubclassingDelta()
    {
        return null;
    }

    void setReadOnly(boolean readOnly)
    {
        m_readOnly = readOnly;
        m_attributes.setReadOnly(readOnly);
    }

    void delete()
    {
        m_attributes.delete();
    }

    Object getNameFromParent(Object child)
    {
        return "|";
    }

    void markModified(String childName, boolean modified, boolean recursive)
    {
        m_isModified = true;
    }

    public String toString()
    {
        return m_identity.toString();
    }
}
