/*
 * Describes one requested directory change as a kind code from the constants, the target name, and
 * the extra fields that kind uses. The private constructor leaves the static factories as the only
 * way to build one. Each factory sets the kind and name and fills only its kind's fields, so the
 * fields of other kinds stay null or false. Callers branch on getKind to know which getters carry
 * data; deleteElement and deleteFolder need nothing beyond the name.
 */
package com.bradetec.mf.common.dirconfig;

import com.bradetec.mf.common.config.IBasicElement;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One change that a client asks of the directory. The directory applies a list of them as one
 * transaction: all or none.
 */
public final class DirectoryOperation implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** Create an element (its version is 0) or replace the stored version of it. */
    public static final int STORE_ELEMENT = 0;
    public static final int DELETE_ELEMENT = 1;
    public static final int CREATE_FOLDER = 2;
    /** Deletes the folder with all it holds. */
    public static final int DELETE_FOLDER = 3;
    /** Renames an element or a folder. */
    public static final int RENAME = 4;
    public static final int SET_META_ATTRIBUTES = 5;
    public static final int SET_BLOB = 6;

    private final int m_kind;
    private final String m_name;
    /**
     * Set only by rename; null for every other kind.
     */
    private String m_newName;
    private IBasicElement m_element;
    /**
     * Filled by createFolder and setMetaAttributes; null for the other kinds.
     */
    private HashMap m_attributes;
    private boolean m_createParents;
    private byte[] m_blob;

    private DirectoryOperation(int kind, String name)
    {
        m_kind = kind;
        m_name = name;
    }

    public static DirectoryOperation storeElement(IBasicElement element)
    {
        // The target name is taken from the element's identity, so a null element, or one without
        // an identity, fails here with a NullPointerException.
        DirectoryOperation op = new DirectoryOperation(STORE_ELEMENT, element.getIdentity().getName());
        op.m_element = element;
        return op;
    }

    public static DirectoryOperation deleteElement(String name)
    {
        return new DirectoryOperation(DELETE_ELEMENT, name);
    }

    public static DirectoryOperation createFolder(String path, Map metaAttributes, boolean createParents)
    {
        DirectoryOperation op = new DirectoryOperation(CREATE_FOLDER, path);
        // The map is copied, so later changes to the caller's map don't reach the operation; a
        // null map is kept as null.
        op.m_attributes = metaAttributes == null ? null : new HashMap(metaAttributes);
        op.m_createParents = createParents;
        return op;
    }

    public static DirectoryOperation deleteFolder(String path)
    {
        return new DirectoryOperation(DELETE_FOLDER, path);
    }

    public static DirectoryOperation rename(String oldName, String newName)
    {
        DirectoryOperation op = new DirectoryOperation(RENAME, oldName);
        op.m_newName = newName;
        return op;
    }

    public static DirectoryOperation setMetaAttributes(String path, Map attributes)
    {
        DirectoryOperation op = new DirectoryOperation(SET_META_ATTRIBUTES, path);
        // Unlike createFolder, a null map is not accepted here, because new HashMap(null) throws a
        // NullPointerException.
        op.m_attributes = new HashMap(attributes);
        return op;
    }

    public static DirectoryOperation setBlob(String name, byte[] blob)
    {
        DirectoryOperation op = new DirectoryOperation(SET_BLOB, name);
        // The array is kept as given, not copied, so later changes to it by the caller show
        // through getBlob.
        op.m_blob = blob;
        return op;
    }

    public int getKind()
    {
        return m_kind;
    }

    public String getName()
    {
        return m_name;
    }

    public String getNewName()
    {
        return m_newName;
    }

    public IBasicElement getElement()
    {
        return m_element;
    }

    public HashMap getAttributes()
    {
        return m_attributes;
    }

    public boolean isCreateParents()
    {
        return m_createParents;
    }

    public byte[] getBlob()
    {
        return m_blob;
    }
}
